/*
 * Runs a two-button quiz screen: it initializes the question store, then collects the view model's
 * count and question flows to update the count text and the answer buttons. Each new question puts
 * the correct answer on a random button and marks that button with a tag, and onClick compares the
 * clicked view's tag to choose between the reward path and the wrong-answer path. A correct tap
 * shows a reward dialog whose reward and dismiss callbacks share one flag, so the count goes up
 * once per tap. Pause and destroy are passed on to the adManager instance.
 */
package com.app.mobile.ui.qa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.FragmentDialogs
import app.analytics.EventTracker
import app.animation.ShakeAnimations as Shake
import app.base.BaseBindingFragment
import app.base.DismissListener
import app.reward.dialog.RewardListener
import app.strings.Strings
import sound.SoundPlayer as AdManager
import sound.SoundManager
import AlveRio.PassTimesConfig
import AlveRio.QaViewModel
import BridaVex.QuestionAnswerStore as QuestionDataLoader
import databinding.QuizBinding
import com.task.mobile.ui.core.createRewardDialog

class QuizFragment : BaseBindingFragment<QuizBinding>(), View.OnClickListener {
    private val viewModel: QaViewModel by viewModels()
    private val adManager by lazy { AdManager() }

    override val screenName: String
        get() =  Strings.get("", "")

    override fun initViews() {
        QuestionDataLoader.initialize(requireContext())

        // launchWhenCreated suspends collection while the view lifecycle is below CREATED, and the
        // scope is cancelled when the view is destroyed, so binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.countFlow.collect { count ->
                binding.countText.text = getString(R.string.current_count, count)
            }
        }
        binding.apply {
            answerButtonOne.setOnClickListener(this@QuizFragment)
            answerButtonTwo.setOnClickListener(this@QuizFragment)
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.questionAnswerFlow.collect { question ->
                    question?.let { question ->
                        binding.questionText.text = question.question

                        // Put the correct answer on a randomly chosen button
                        if ((1..2).random() == 1) {
                            binding.answerButtonOne.styleCorrectButton(question.answerCorrect)
                            binding.answerButtonTwo.styleWrongButton(question.answerIncorrect)
                        } else {
                            binding.answerButtonTwo.styleCorrectButton(question.answerCorrect)
                            binding.answerButtonOne.styleWrongButton(question.answerIncorrect)
                        }
                    }
                }
            }

            // These requests are made after both collectors are launched in this same method, with
            // the 5 passed through unchanged to PassTimesConfig.
            viewModel.updatePassTimes(PassTimesConfig(5))
            viewModel.loadResultAsync()
        }
    }

    private fun Button.styleCorrectButton(answerCorrect: String) {
        // Resetting the background clears the quiz_button_correct drawable that onClick may have
        // set on the previous question.
        this.setBackgroundResource(R.drawable.quiz_button_default)
        this.text = answerCorrect
        // onClick treats a view as correct only when its tag equals this same Strings.get result,
        // so both places must use matching arguments.
        this.tag = Strings.get("", "")
    }

    private fun Button.styleWrongButton(answerIncorrect: String) {
        this.setBackgroundResource(R.drawable.quiz_button_default)
        this.text = answerIncorrect
        this.tag = ""
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QuizBinding =
        QuizBinding.inflate(inflater, container, false)


    override fun onClick(v: View) {
        // Any tag other than the one set by styleCorrectButton, including the one set by
        // styleWrongButton, takes the else branch.
        if (v.tag == Strings.get("", "")) {
            EventTracker.trackClick(
                Strings.get("", ""), customParams = mapOf(
                    Strings.get("", "") to viewModel.count
                )
            )
            v.setBackgroundResource(R.drawable.quiz_button_correct)

            // The point is granted at most once, by whichever callback fires first
            var isAddPoint = false
            // The flag is local to this click, so each new correct tap starts again from false,
            // and if neither callback runs the count stays unchanged.
            val rewardListener = object : RewardListener {
                override fun onReward() {
                    if (!isAddPoint) {
                        isAddPoint = true
                        viewModel.incrementCount()
                    }
                }
            }
            val dialogListener = object : DismissListener {
                override fun onDismiss(attachedActivity: FragmentActivity) {
                    if (!isAddPoint) {
                        isAddPoint = true
                        viewModel.incrementCount()
                    }
                }
            }

            val rewardDialog = createRewardDialog(Strings.get("", ""))
            rewardDialog.setOnRewardListener(rewardListener)
            rewardDialog.setDismissListener(dialogListener)
            // The dialog is shown through childFragmentManager, which ties it to this fragment
            // rather than to the activity.
            FragmentDialogs.showDialog(
                "",
                "",
                childFragmentManager,
                "",
                "",
                rewardDialog,
                childFragmentManager
            )
        } else {
            EventTracker.trackClick(
                Strings.get("", ""),
            )
            // The wrong path only shakes the button and plays a sound, and the count and the
            // button background stay as they are.
            Shake.createHorizontalShake(v).start()
            SoundManager.play(com.task.mobile.ui.core.R.raw.wrong_answer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // adManager is lazy, so this access creates the instance if nothing earlier touched it.
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.pause()
    }
}
