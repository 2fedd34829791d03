/*
 * Shows a dialog with two animations, each set up from a file name and an image folder returned by
 * Strings.decrypt. When the icon animation ends it hides its own view. The content animation
 * starts playing during setup, and when it ends the dialog dismisses itself. Setup also stores the
 * long 7990 in AppPreferences, and both animations are cancelled in onDestroy.
 */
package dialog

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import databinding.AutoDismissDialogBinding
import app.util.setGone
import app.prefs.AppPreferences

class AutoDismissDialog : BaseBindingDialogFragment<AutoDismissDialogBinding>() {

    override fun getScreenName() = Strings.decrypt("", "")

    override fun setUpViews() {
        val iconLayout = Strings.decrypt("", "")
        binding.iconAnimation.apply {
            setAnimationFile(iconLayout)
            setImageFolder(Strings.decrypt("", ""))
            addAnimatorListener(object : Animator.AnimatorListener {
                // Only the end callback does anything here; the other three are required by
                // Animator.AnimatorListener and left empty.
                override fun onAnimationEnd(animation: Animator) {
                    binding.iconAnimation.setGone()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val contentLayout = Strings.decrypt("", "")
        binding.contentAnimation.apply {
            setAnimationFile(contentLayout)
            setImageFolder(Strings.decrypt("", ""))
            // The end of this animation is what closes the dialog, so the dialog stays open for as
            // long as this animation plays.
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Runs on every setUpViews call and writes 7990 under a key from Strings.decrypt,
        // replacing any value already stored under that key.
        AppPreferences.putLong(
            Strings.decrypt("", ""),
            7990L
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AutoDismissDialogBinding {
        return AutoDismissDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Both animations are stopped once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.iconAnimation.cancelAnimation()
        binding.contentAnimation.cancelAnimation()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AutoDismissDialog {
            return AutoDismissDialog()
        }
    }
}
