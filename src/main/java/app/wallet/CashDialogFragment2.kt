/*
 * Shows a full-screen, undimmed dialog that displays a cash string passed in through its
 * arguments, plays a scale-and-fade entrance, and then loops pulse animations on the action
 * button, a pulse image and a pointer. `newInstance` puts the string into the arguments, and
 * `setUpViews` reads it back under the same key. The dialog cannot be dismissed by back press or
 * outside touch. The close icon is revealed two seconds later, and either button dismisses it,
 * with the action button first showing another dialog from `createDialog`.
 */
package app.wallet

import loader.AdSlotManager as AppServices
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.util.ViewUtils
import com.task.mobile.ui.core.createTaskForPosition as createDialog
import app.window.WindowUtils
import app.databinding.DialogCashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDialogFragment2 : BaseBindingDialogFragment<DialogCashBinding>() {
    @JvmField
    var cashText: String = Strings.decode("", "")

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float get() = 0f

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCashBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        // Calls `loadAd(2000)` on the shared instance before any view setup.
        AppServices.instance.loadAd(2000)
        // The key must match the one written in `newInstance`. A missing or null value falls back
        // to the default.
        cashText = arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
        // With both flags off, only the two click handlers below can close the dialog.
        isCancelOnTouchOutside = false
        isCancelable = false

        // 1.0 -> 0.9 呼吸缩放
        val anim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float
                binding.btnAction.scaleX = scaleValue
                binding.btnAction.scaleY = scaleValue
            }
            // REVERSE with INFINITE makes each cycle run 1 to 0.9 and back, at 350 ms per
            // direction, forever.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Same duration and repeat mode as the button animation, so the pulse image shrinks to
        // zero and regrows in step with it.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.ivPulse.scaleX = scale
                binding.ivPulse.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        val translateAnim = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                // The same value goes to both axes, so the pointer moves diagonally.
                binding.ivPointer.translationX = value
                binding.ivPointer.translationY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        val scaleUpAnim = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float
                binding.contentLayout.scaleX = scaleValue
                binding.contentLayout.scaleY = scaleValue
                // Alpha follows the scale, so the content fades in from 0.3 as it grows.
                binding.contentLayout.alpha = scaleValue
            }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The looping animations start only once the entrance finishes.
                override fun onAnimationEnd(animation: Animator) {
                    anim.start()
                    scaleAnim.start()
                    translateAnim.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        scaleUpAnim.start()
        // the close button only appears after a delay
        lifecycleScope.launch {
            delay(2000)
            ViewUtils.visible(binding.ivClose)
        }
        binding.tvCash.text = cashText
        binding.btnAction.setOnClickListener {
            val shownDialog = createDialog(Strings.decode("", ""))
            // Shown on the activity's fragment manager, not this fragment's, so it stays up after
            // this dialog is dismissed on the next line.
            shownDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        WindowUtils.updateWindow(requireActivity(), true)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    companion object {
        // Storing `cashNum` in the arguments lets it survive fragment recreation. A null value is
        // allowed and leads to the fallback text.
        fun newInstance(cashNum: String?): CashDialogFragment2 {
            return CashDialogFragment2().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), cashNum)
                }
            }
        }
    }
}
