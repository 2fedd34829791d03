/*
 * A full-screen dialog that cannot be cancelled, slides its content up, shows the current user's
 * nickname and lists three award options. setUpViews runs the slide animation and attaches
 * AwardAdapter, whose fixed items each carry a title, a hint and a day count. Tapping an option's
 * action reports that day count to analytics, stores it in NoviceAwardManager, starts
 * NoviceAwardActivity, plays a sound and removes this dialog.
 */
package com.mob.ui.noviceaward

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseListAdapter
import app.dialog.bounce.NoviceAwardManager
import com.task.mobile.ui.core.R as CoreR
import databinding.AwardItemBinding
import databinding.DialogNoviceAwardBinding
import sound.SoundManager
import app.strings.Strings
import PrideLin.UserRepository
import app.window.WindowUtils

class NoviceAwardDialog : BaseBindingDialogFragment<DialogNoviceAwardBinding>() {

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNoviceAwardBinding {
        return DialogNoviceAwardBinding.inflate(inflater, container,
            false)
    }

    override fun setUpViews() {
        WindowUtils.setLightStatusBar(requireActivity(), false)
        // Outside taps and the back key are both blocked, so within this class the dialog is
        // closed only by the award action's removal.
        setCancelOnTouchOutside(false)
        isCancelable = false
        // Slide the content up from its offset into place
        val animator = ValueAnimator.ofFloat(
            resources.getDimension(CoreR.dimen.dialog_slide_offset),
            0f,
        )
        // Each frame moves the content by the current value, going from the slide offset down to
        // 0, so after 700 ms the content sits at its laid-out position.
        animator.addUpdateListener {
            binding.contentView.translationY = it.animatedValue as Float
        }
        animator.duration = 700
        animator.start()
        // If userInfo holds no value yet, the safe call gives null and the nickname view shows no
        // text.
        binding.nicknameView.text = UserRepository.userInfo.value?.nickname
        binding.awardList.adapter = AwardAdapter(requireContext())
    }

    /**
     * Together with dimAmount 0, the dialog fills the window without darkening what lies behind
     * it.
     */
    override val width = ViewGroup.LayoutParams.MATCH_PARENT
    override val height = ViewGroup.LayoutParams.MATCH_PARENT
    override val dimAmount = 0f

    /**
     * The adapter is inner so its click handler can reach the dialog's getString and
     * requireActivity and remove the dialog itself.
     */
    inner class AwardAdapter(
        context: Context
    ) : BaseListAdapter<AwardItem, AwardItemBinding>(context) {

        init {
            addItems(
                listOf(
                    AwardItem(R.string.double_video, R.string.collect_Collect, 3),
                    AwardItem(R.string.blue_video, R.string.normal_play, 7),
                    AwardItem(R.string.reward_text, R.string.video_tip, 14),
                )
            )
        }

        override fun bindItem(viewBinding: AwardItemBinding, data: AwardItem) {
            // Colour the title up to and including the first separator
            viewBinding.titleView.text = SpannableString(
                this@NoviceAwardDialog.getString(data.titleRes)
            ).apply {
                // The end index is one past the match, so the match itself is coloured; if the
                // text is not found, indexOf returns -1, the end becomes 0 and no character is
                // coloured.
                setSpan(
                    ForegroundColorSpan(Color.parseColor(Strings.decrypt("", ""))),
                    0,
                    indexOf(Strings.decrypt("", "")) + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            viewBinding.hintView.setText(data.hintRes)
            viewBinding.actionView.setOnClickListener { v ->
                Analytics.EventTracker.trackReward(
                    Strings.decrypt("", ""),
                    params = mapOf(
                        Strings.decrypt("", "") to data.day
                    )
                )
                // The chosen day count is stored before NoviceAwardActivity is launched through
                // the adapter's context.
                NoviceAwardManager.setDayMode(data.day)
                context.startActivity(
                    Intent(
                        context,
                        NoviceAwardActivity::class.java
                    )
                )
                SoundManager.instance.play(CoreR.raw.flap)
                // commitAllowingStateLoss removes the dialog even after the activity's state has
                // been saved, where a plain commit would throw IllegalStateException.
                this@NoviceAwardDialog.requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this@NoviceAwardDialog)
                    .commitAllowingStateLoss()
            }
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): AwardItemBinding {
            return AwardItemBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
        }
    }

    /**
     * Links a title and hint string resource to the day count that the click handler reports and
     * stores.
     */
    data class AwardItem(
        val titleRes: Int,
        val hintRes: Int,
        val day: Int
    )
}
