/*
 * Shows a countdown dialog whose close button stays dimmed and unclickable while a three-second
 * animator counts from 3 to 0 in the text view. When the animator ends, the button becomes fully
 * opaque and clickable, and the text is replaced. setUpViews attaches the dismiss listener and
 * sets the disabled state before startCountdown runs, so the dialog cannot be closed until the
 * count finishes.
 */
package QuanoRio

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import databinding.CountdownBinding
import app.strings.Strings

class CountdownDialog : BaseBindingDialogFragment<CountdownBinding>() {

    companion object {
        fun newInstance(): CountdownDialog {
            return CountdownDialog()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownBinding {
        return CountdownBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String {
        return Strings.decrypt("", "")
    }

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        
        binding.closeButton.setAlpha(0.5f)
        // setOnClickListener makes a view clickable again, so this call has to come after it for
        // the button to start disabled.
        binding.closeButton.setClickable(false)
        
        startCountdown()
    }

    fun startCountdown() {
        // ofInt interpolates integers over 3000 ms, so updates show 3, then 2, 1 and finally 0,
        // each formatted into the countdown text.
        val animator = ValueAnimator.ofInt(3, 0)
        animator.setDuration(3000L)
        
        animator.addUpdateListener { animation ->
            val currentValue = animation.getAnimatedValue() as Int
            
            binding.countdownText.setText(
                String.format(Strings.decrypt("", ""), currentValue.toString())
            )
        }
        
        animator.addListener(object : Animator.AnimatorListener {
            // onAnimationEnd also runs after a cancel, so the button is re-enabled whether the
            // count completes or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.setAlpha(1.0f)
                binding.closeButton.setClickable(true)
                binding.countdownText.setText(Strings.decrypt("", ""))
            }
            
            override fun onAnimationStart(animation: Animator) {
            }
            
            override fun onAnimationCancel(animation: Animator) {
            }
            
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        
        animator.start()
    }
}
