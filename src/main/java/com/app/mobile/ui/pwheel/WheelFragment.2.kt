/*
 * Runs a reward wheel screen: a four-column grid of reward boxes fed by RewardViewModel, a pulsing
 * spin button, and a spin animation whose end updates the view model and opens a reward dialog. A
 * tap goes through a 400 ms press animation, then animationView playback, then onAnimationEnd,
 * which calls viewModel.onSpinEnd and shows the dialog. With auto-spin on and the reward granted,
 * closing that dialog clicks the button again, so spins repeat until the daily count runs out.
 * View-model flows drive the list contents, the switch state and a dialog when timesFlow reaches
 * zero. The fragment passes itself to the adapter and to the grid decoration, which call back
 * through IndexMapper and TimesListener.
 */
package com.app.mobile.ui.pwheel

import ads.AbsAdsListener
import ad.cache.AdInfo
import loader.AdSlotManager as AdLoader
import app.analytics.EventTracker
import app.base.BaseBindingFragment
import databinding.WheelBinding
import app.ads.FragmentDialogs.showDialog
import app.search.AnalyticsLogger
import reward.RewardDialog
import app.reward.dialog.RewardListener
import app.window.WindowUtils
import sound.SoundManager
import sound.SoundPlayer as SoundTracker
import app.strings.Strings as Decoder
import app.util.ToastUtil
import app.util.ViewUtils
import CalneVo.IndexMapper
import CalneVo.RewardViewModel
import grid.GridSpacingDecoration as SpacingItemDecoration
import CalneVo.TimesListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import com.app.mobile.ui.core.R
import com.task.mobile.ui.core.createRewardDialog

class WheelFragment : BaseBindingFragment<WheelBinding>(), IndexMapper, TimesListener {
    private val viewModel: RewardViewModel by viewModels()
    private var angle = -45f
    private val adapter by lazy { TreasureBoxAdapter(requireContext(), this) }
    val tracker: SoundTracker by lazy { SoundTracker() }
    private var canSpin = true

    /**
     * Idle pulse that scales the button 1 → 1.2 → 1 over 1300 ms with a bounce; it is started once
     * in initViews and cancelled on the first valid tap.
     */
    private val spinAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.spinButton.scaleX = animatedValue as Float
                binding.spinButton.scaleY = animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator also calls onAnimationEnd after a cancel, so a tap mid-pulse still
                // resets the scale to 1; any exception thrown during the reset is ignored.
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        binding.spinButton.clearAnimation()
                        binding.spinButton.scaleX = 1f
                        binding.spinButton.scaleY = 1f
                    } catch (_: Exception) {
                    }
                }
            })
        }
    }

    override val screenName: String get() {
        return Decoder.decrypt("", "")
    }


    override fun initViews() {
        val statusBarHeight = WindowUtils.statusBarHeight(requireContext())
        val layoutParams = binding.wheelFrame.layoutParams as ConstraintLayout.LayoutParams
        // The top margin adds the status bar height to a fixed dimension so the frame sits below
        // the status bar, e.g. a 100 px dimension and a 24 px bar give a 124 px margin; left and
        // right share one padding.
        val padding = resources.getDimension(R.dimen.NwwwNw678w2).toInt()
        layoutParams.setMargins(
            padding,
            (resources.getDimension(R.dimen.Aw224wwAww8) + statusBarHeight).toInt(),
            padding,
            0
        )
        binding.rewardList.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.rewardList.adapter = adapter
        binding.rewardList.addItemDecoration(SpacingItemDecoration(requireContext(), 4, this))
        // While the view is at least STARTED, each timesFlow value of 0 with auto-spin off shows a
        // reward dialog. Its listener passes the collected value, here 0, to claimAward.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.timesFlow.collect {
                    if (it == 0 && !viewModel.autoSpinFlow.value) {
                        EventTracker.trackEvent(Decoder.decrypt("", ""))
                        val manager = childFragmentManager
                        showDialog(
                            "",
                            "",
                            manager,
                            "",
                            "",
                            createRewardDialog(Decoder.decrypt("", "")).apply {
                                setOnRewardListener(object : RewardListener {
                                    override fun onReward() {
                                        viewModel.claimAward(it)
                                    }
                                })
                            },
                            manager
                        )
                    }
                }
            }
        }
        // Each awards list replaces the adapter contents; mapIndex reads that same list, so
        // indexes track the latest submission.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.awardsFlow.collect {
                    adapter.submitList(it)
                }
            }
        }

        // Keeps the switch in step with enabledFlow; setting isChecked also fires the change
        // listener below, which sends the same value back through setEnabled.
        lifecycleScope.launchWhenResumed {
            viewModel.enabledFlow.collect {
                binding.autoSpinSwitch.isChecked = it
            }
        }

        // The pulse starts before refresh, so it runs even while the first data is still loading.
        spinAnimator.start()
        viewModel.refresh()
        binding.spinButton.setOnClickListener {
            EventTracker.trackEvent(Decoder.decrypt("", ""))
            // With no daily spins left, the tap only logs and returns, so the pulse keeps running
            // and no spin starts.
            if (viewModel.dailyTimesFlow.value == 0) {
                AnalyticsLogger.logEvent(
                    "",
                    "",
                    ToastUtil,
                )
                return@setOnClickListener
            }
            spinAnimator.cancel()
            canSpin = false
            // The button is made unclickable for the 400 ms press animation so a second tap can't
            // start an overlapping spin; it becomes clickable again only once the spin animation
            // has been started.
            val anim = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                binding.spinButton.isClickable = false
                addUpdateListener {
                    binding.spinButton.scaleX = animatedValue as Float
                    binding.spinButton.scaleY = animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        try {
                            // Eases the scale back to 1 over 400 ms in case the press animation
                            // ended away from 1.
                            binding.spinButton.animate()
                                .scaleY(1f)
                                .scaleX(1f)
                                .setDuration(400)
                                .start()
                        } catch (_: Exception) {
                        }
                        binding.animationView.visibility = View.VISIBLE
                        binding.animationView.playAnimation()
                        binding.spinButton.isClickable = true
                    }
                })
            }
            anim.start()
        }
        // End of the spin playback: hide the view, tell the view model the spin finished, play the
        // result sound, then offer the reward dialog.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.setGone(binding.animationView)
                viewModel.onSpinEnd()
                SoundManager.play(R.raw.AyyyAy8y122)
                // Set only by the dialog's reward callback, so the dismiss listener can tell
                // whether the reward was granted before the dialog closed.
                var isRewarded = false
                val dialog = createRewardDialog(Decoder.decrypt("", "")).apply {
                    setOnRewardListener(object : RewardListener {
                        override fun onReward() {
                            isRewarded = true
                        }
                    })
                    setDismissListener(object : RewardDialog.DismissListener {
                        override fun onDismiss() {
                            // Auto-spin loop: performClick re-enters the click listener, which
                            // checks dailyTimesFlow again, so the chain ends once the count
                            // reaches 0 or the user switches auto-spin off.
                            if (viewModel.autoSpinFlow.value && isRewarded) {
                                this@WheelFragment.binding.spinButton.performClick()
                            }
                        }
                    })
                }
                val manager = childFragmentManager
                showDialog(
                    "",
                    "",
                    manager,
                    "",
                    "",
                    dialog,
                    manager
                )
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        // Writes the user's choice to the view model, and enabledFlow then echoes it back to the
        // switch.
        binding.autoSpinSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setEnabled(isChecked)
        }

        // Loads an ad once the fragment is resumed; the listener is also given lifecycleScope.
        lifecycleScope.launchWhenResumed {
            AdLoader.instance.loadAd(
                1040,
                resources.getDimension(R.dimen.JJo4395oooo).toInt(),
                0,
                object : AbsAdsListener() {
                    override fun onAdSuccess(ads: List<AdInfo>?) {
                        // The result can come back after the view is gone; in that case nothing is
                        // tracked.
                        if (view == null) {
                            return
                        }
                        // Tracks only when a non-null, non-empty ad list came back.
                        ads?.takeIf { it.isNotEmpty() }?.let {
                            EventTracker.trackEventSR(Decoder.decrypt("", ""))
                        }
                    }
                },
                lifecycleScope,
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WheelBinding {
        return WheelBinding.inflate(inflater, container, false)
    }

    /**
     * The tracker is released with the fragment itself, not with its view, and is only paused in
     * onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        tracker.release()
    }

    override fun onPause() {
        super.onPause()
        tracker.pause()
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setStatusBarMode(requireActivity(), false)
    }

    /**
     * Gives a grid position the drawable for that award's status; the index must be inside the
     * adapter's current list, or the lookup throws.
     */
    override fun mapIndex(index: Int): Int {
        val awardsEntity = adapter.currentList[index]
        return adapter.getStatusDrawable(awardsEntity.status)
    }

    /**
     * Shows a reward dialog, and only a granted reward passes the requested times to claimAward;
     * closing the dialog without a reward changes nothing.
     */
    override fun onNeedTimes(times: Int) {
        EventTracker.trackEvent(Decoder.decrypt("", ""))
        val dialog = createRewardDialog(Decoder.decrypt("", ""))
        dialog.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.claimAward(times)
            }
        })
        val manager = childFragmentManager
        showDialog(
            "",
            "",
            manager,
            "",
            "",
            dialog,
            manager
        )
    }
}
