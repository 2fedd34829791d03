/*
 * Runs one crossword screen: a letter grid, a shuffled list of candidate letters and a list of
 * hint items, all fed by flows from CrosswordViewModel that initViews starts collecting. Setup
 * seeds the database, hands the view model a quota and calls loadBoard. Each board load comes back
 * through those flows as new grid words, candidate letters and counts. Tapping the grid's cross
 * letter opens a reward dialog that reveals the answer, and any other letter gives error feedback.
 * The hint buttons request an ad whose response credits the view model and reloads the board, and
 * a finished answer animation also loads the next board.
 */
package com.dorvara.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import app.analytics.EventTracker
import app.base.BaseBindingFragment
import app.base.DismissListener
import app.base.ItemCollectListener
import com.task.mobile.ui.core.R as CoreR
import com.task.mobile.ui.core.createRewardDialog
import databinding.CrosswordBinding
import app.ads.FragmentDialogs
import ad.error.AdError2 as AdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.search.AnalyticsLogger
import crossword.ui.CrosswordViewModel
import crossword.ui.TimesQuota
import crossword.ui.WordListAdapter
import app.reward.dialog.RewardListener
import sound.SoundManager
import sound.SoundPlayer
import app.crossword.store.DatabaseSeeder
import app.strings.Strings
import app.util.ToastUtil
import app.util.setHidden
import app.util.setVisible
import app.window.WindowUtils

/**
 * Acts as the word list's tap listener and as the grid's answer-animation listener, so both letter
 * taps and completed answers route back into this fragment.
 */
class CrosswordFragment : BaseBindingFragment<CrosswordBinding>(),
    ItemCollectListener<String>, CrossWordView.OnAnswerRightAnimEndListener {

    private val viewModel: CrosswordViewModel by viewModels()
    /**
     * Created on first use, paused in onPause and released in onDestroy.
     */
    private val soundPlayer by lazy { SoundPlayer() }
    private val hintAdapter by lazy {
        CrosswordItemAdapter(requireContext())
    }
    private val adapter: WordListAdapter by lazy {
        WordListAdapter(requireContext()).apply {
            listener = this@CrosswordFragment
        }
    }
    /**
     * One shared instance serves both tipButton and hintButton, so the two buttons run the same ad
     * and tracking path.
     */
    private val hintClickListener by lazy { HintClickListener() }

    override val screenName: String get() {
        return Strings.decrypt(
            "",
            ""
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CrosswordBinding {
        return CrosswordBinding.inflate(inflater, container, false)
    }

    /**
     * Loading a new board when the correct-answer animation ends is what advances the player to
     * the next puzzle.
     */
    override fun onAnswerRightAnimEnd() {
        viewModel.loadBoard()
    }

    override fun initViews() {
        // Runs before setConfig and loadBoard further down, so seeding happens ahead of the first
        // board request.
        DatabaseSeeder.seed(requireContext())

        binding.titleText.typeface = Typeface.createFromAsset(
            requireContext().assets,
            Strings.decrypt(
                "",
                ""
            )
        )
        binding.titleText.paint.isFakeBoldText = true
        binding.wordList.adapter = adapter
        binding.hintList.adapter = hintAdapter
        binding.rewardAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Replaying 1.5 s after each end makes the reward animation loop with a pause for as
            // long as lifecycleScope is active.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500L)
                    binding.rewardAnimation.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        binding.rewardAnimation.playAnimation()
        binding.rewardAnimation.setOnClickListener { onRewardClick(it) }
        binding.crossWord.setAnswerRightAnimEndListener(this)
        // Each collector below updates one part of the screen, and launchWhenCreated holds them
        // until the fragment reaches the CREATED state.
        lifecycleScope.launchWhenCreated {
            viewModel.config.collect {
                if (it != null) {
                    // The same increaseTimes value is shown raw in the title and formatted through
                    // tip_times on the tip button.
                    binding.titleText.text = it.increaseTimes.toString()
                    binding.tipButton.text =
                        getString(
                            R.string.tip_times,
                            it.increaseTimes
                        )
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.hintCount.collect {
                binding.progressText.text = getString(
                    R.string.progress_count,
                    it
                )
                // A count of zero switches to the finished state: the tip button and done view
                // appear and the word list and grid hide. Any other count reverses all four. The
                // completion sound plays only while the fragment is visible.
                if (it==0){
                    if (isVisible){
                        soundPlayer.play(
                            CoreR.raw.complete,
                            0
                        )
                    }
                    binding.tipButton.setVisible()
                    binding.doneView.setVisible()
                    binding.wordList.setHidden()
                    binding.crossWord.setHidden()
                }else{
                    binding.tipButton.setHidden()
                    binding.doneView.setHidden()
                    binding.wordList.setVisible()
                    binding.crossWord.setVisible()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.tipCount.collect {
                binding.pointsText.text = getString(
                    R.string.points_count,
                    it
                )
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.featuredClue.collect {
                if (it != null) {
                    // featuredClue is a pair whose two parts are asserted non-null, so a pair with
                    // a null part throws here even though the pair itself was checked.
                    binding.crossWord.setWords(it.first!!, it.second!!)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.suggestions.collect {
                if (!it.isNullOrEmpty()) {
                    // Appending the cross letter puts the correct choice among the options every
                    // time, and shuffling varies its position. This adds to the list object that
                    // the flow emitted.
                    it.add(binding.crossWord.crossLetter)
                    adapter.updateItems(it.shuffled(), true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.hintLevels.collect {
                if (!it.isNullOrEmpty()) {
                    hintAdapter.updateItems(it, true)
                }
            }
        }
        // The quota is set after every collector has been launched and before the first loadBoard,
        // so the config flow's emission reaches the title and tip button.
        viewModel.setConfig(
            TimesQuota(
                20,
                20,
                10,
                5
            )
        )
        viewModel.loadBoard()
        binding.tipButton.setOnClickListener(hintClickListener)
        binding.hintButton.setOnClickListener(hintClickListener)
    }

    override fun onItemClick(t: String) {
        // Only the grid's cross letter counts as correct. For it, the current index is logged
        // before resetIndex clears it below.
        if (t == binding.crossWord.crossLetter) {
            EventTracker.trackAction(
                Strings.decrypt(
                    "",
                    ""
                ),
                params = mapOf<String, Any?>(
                    Strings.decrypt(
                        "",
                        ""
                    ) to viewModel.currentIndex
                )
            )
            // Reward and dismiss both reveal the answer, but only once
            var rewarded = false
            val rewardDialog = createRewardDialog(
                Strings.decrypt(
                    "",
                    ""
                )
            )
            rewardDialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!rewarded) {
                        rewarded = true
                        // The rewarded flag is local to this tap, so each new dialog starts
                        // unrevealed, and whichever of reward or dismiss fires first shows the
                        // answer.
                        binding.crossWord.showAnswer(t, lifecycleScope)
                    }
                }
            })
            rewardDialog.setDismissListener(object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    if (!rewarded) {
                        rewarded = true
                        binding.crossWord.showAnswer(t, lifecycleScope)
                    }
                }
            })
            rewardDialog.show(
                childFragmentManager,
                Strings.decrypt(
                    "",
                    ""
                )
            )
            // Runs right after show returns, without waiting for the dialog's reward or dismiss
            // callbacks.
            viewModel.resetIndex()
        } else {
            EventTracker.trackAction(
                Strings.decrypt(
                    "",
                    ""
                )
            )
            // Wrong letters only animate the center tile and play a sound. The board and counts
            // stay unchanged.
            binding.crossWord.animateCenterTile()
            SoundManager.play(CoreR.raw.wrong_answer)
        }
    }

    inner class HintClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            EventTracker.trackAction(
                Strings.decrypt(
                    "",
                    ""
                )
            )
            // With zero tips this logs an extra event but does not stop the ad request below.
            if (viewModel.tipCount.value == 0) {
                AnalyticsLogger.logEvent(
                    "",
                    "", ToastUtil
                )
            }
            showHintText(
                Strings.decrypt(
                    "",
                    ""
                )
            )
            // The request is bound to lifecycleScope. Both the failure and the success path hide
            // the host toolbar before doing anything else.
            AdLoader.instance.loadAd(
                2_000,
                adFallOutCallback = object : AdLoadListener {
                    override fun onAdFailed() {
                        hideHostToolbarRequired()
                        AnalyticsLogger.logEvent(
                            "",
                            "", ToastUtil
                        )
                    }

                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        hideHostToolbarRequired()
                        adFlyweight.show(requireActivity(),
                            binding.rootLayout,
                            object : AdEventListener {
                                override fun onAdClicked() {

                                }

                                override fun onAdShown() {

                                }

                                // A failure while showing is only logged, so no credit is given
                                // and the board is not reloaded.
                                override fun onAdFailed(adError: AdError) {
                                    AnalyticsLogger.logEvent(
                                        "",
                                        "",
                                        ToastUtil
                                    )
                                }

                                // This callback is the only place that changes view model state
                                // after an ad. onAdWatched runs before loadBoard, so the reloaded
                                // board reflects the credit.
                                override fun onAdResponse(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    AnalyticsLogger.logEvent(
                                        "",
                                        "", ToastUtil
                                    )
                                    viewModel.onAdWatched()
                                    viewModel.loadBoard()

                                }
                            })
                    }
                },
                coroutineScope = lifecycleScope
            )

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here pairs with the lazy creation above, and any sound still playing is cut
        // off when the fragment is destroyed.
        soundPlayer.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Only pauses the sound. onResume does not resume it, so a paused sound stays silent until
        // played again.
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar style is reapplied after the user returns from
        // other screens or dialogs.
        WindowUtils.setLightStatusBar(
            requireActivity(),
            false
        )
    }

    /**
     * Shows a reward dialog through FragmentDialogs using childFragmentManager in both manager
     * slots. Unlike the dialog in onItemClick, no reward or dismiss listener is attached here.
     */
    private fun onRewardClick(view: View?) {
        val dialog = createRewardDialog(
            Strings.decrypt(
                "",
                ""
            )
        )
        FragmentDialogs.showDialog(
            "",
            "",
            childFragmentManager,
            "", "", dialog, childFragmentManager
        )
    }

}
