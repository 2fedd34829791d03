/*
 * Shows a full-screen dialog that cannot be dismissed by the user: its card pops in, then an icon
 * spins forever. Both animations in setUpViews act on the binding returned by inflateBinding.
 * Tapping the card logs an event, opens NoviceAwardDialog on the activity's fragment manager and
 * dismisses this dialog, so the two never stay up together.
 */
package app.dialog.bounce

import databinding.NoviceAwardBinding
import app.screen.setFullScreen
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import com.mob.ui.noviceaward.NoviceAwardDialog as NoviceAwardDialogFragment

class BounceDialogFragment : BaseBindingDialogFragment<NoviceAwardBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        NoviceAwardBinding.inflate(inflater, container, false)

    /**
     * Zero dim with full width and height: the dialog fills the screen without darkening what lies
     * behind it.
     */
    override val dimAmount get() = 0F
    override val height get() = MATCH_PARENT
    override val width get() = MATCH_PARENT
    override fun getScreenName(): String = Strings.Decoder.decrypt("", "")

    override fun setUpViews() {
        requireActivity().setFullScreen(false)
        // Outside touches and back presses are both blocked, so tapping the card is the only exit
        // this code offers.
        setCancelOnTouchOutside(false)
        isCancelable = false
        // Scales the card from 20% to full size in 400 ms; overshoot tension 1.3 makes it swell
        // briefly past 1.0 before settling.
        ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.cardView.scaleX = value
                binding.cardView.scaleY = value
            }
            interpolator = OvershootInterpolator(1.3f)
            duration = 400L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The spin starts only once the pop-in has ended, so the two animations never
                // overlap.
                override fun onAnimationEnd(animation: Animator) {
                    // Drives the property with the decoded name to 360, one pass every 7000 ms at
                    // constant speed, restarting without end.
                    ObjectAnimator.ofFloat(binding.rotatingIcon, Strings.Decoder.decrypt("", ""), 360f)
                        .apply {
                            duration = 7000
                            interpolator = LinearInterpolator()
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            start()
                        }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
        // Logs the tap, adds the award dialog, then dismisses this one.
        binding.cardView.setOnClickListener {
            EventTracker.mtEvent(Strings.Decoder.decrypt("", ""))
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(NoviceAwardDialogFragment(), Strings.Decoder.decrypt("", ""))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }
}
