/*
 * Shows a full-screen, undimmed dialog that plays an animation once and dismisses itself when the
 * animation ends. setUpViews offsets the animation view below the status bar, loads the animation,
 * attaches the end listener and only then starts playback. onResume makes the status bar visible,
 * and width, height and dimAmount feed the base dialog's sizing.
 */
package app.ads

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BaseBindingDialogFragment
import app.databinding.MenuSheetBinding
import app.window.WindowUtils
import app.strings.Strings
import com.task.mobile.ui.core.R

class MenuSheetFragment : BaseBindingDialogFragment<MenuSheetBinding>() {
    override fun setUpViews() {
        // Push the animation below the status bar
        (binding.animationView.layoutParams as FrameLayout.LayoutParams).setMargins(
            0, (WindowUtils.statusBarHeight(requireContext()) + resources.getDimension(
                R.dimen.animation_top_margin
            )).toInt(), 0, 0
        )
        binding.animationView.setImageAssetsFolder(Strings.decrypt("", ""))
        binding.animationView.setAnimation(Strings.decrypt("", ""))
        // A repeat count of 0 plays the animation a single time, so onAnimationEnd fires once and
        // closes the sheet.
        binding.animationView.setRepeatCount(0)
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Allowing state loss lets the dismissal go through even if the animation ends
                // after the host has saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.animationView.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Shows the status bar on every resume, to match the top margin that setUpViews reserves
        // for it.
        WindowUtils.setStatusBarVisible(requireActivity(), true)
    }

    override fun getScreenName(): String {
        return Strings.decrypt("", "")
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A dim amount of 0 leaves the content behind the dialog undimmed.
     */
    override val dimAmount: Float get() {
        return 0f
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MenuSheetBinding {
        return MenuSheetBinding.inflate(inflater, container, false)
    }
}
