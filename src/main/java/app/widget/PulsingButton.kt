/*
 * A button that repeatedly scales itself up and back down. playPulse builds an AnimatorSet on its
 * first call, in one of two styles chosen by useStyle2, and starts it. It then posts a delayed
 * message whose handler calls playPulse again, so the cycle repeats every zoomInterval plus a
 * fixed per-style delay. In style 2, the end listener also chains a second pulse and then a softer
 * bounce. stopPulse removes the pending message and cancels a running pulse.
 */
package app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.strings.Strings as StringCipher

public class PulsingButton : AppCompatButton {
    private var pulseSet: AnimatorSet? = null
    private var bounceSet: AnimatorSet? = null
    /**
     * In style 2 this flips on each pulse end, so pulse ends alternately trigger a repeat pulse or
     * the bounce.
     */
    private var alternate: Boolean = false
    /**
     * Milliseconds added to the per-style delay between scheduled cycles.
     */
    private var zoomInterval: Long = 2500
    private var useStyle2: Boolean = false
    /**
     * Every message it receives restarts the pulse cycle, and only what=0 is ever sent or removed.
     */
    private val messageHandler: Handler = object : Handler() {
        public override fun handleMessage(msg: Message) {
            playPulse()
        }
    }
    /**
     * The context is force-unwrapped, so a null Context throws NullPointerException.
     */
    constructor(context: Context?) : super(context!!) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs,
            defStyleAttr) {
    }

    public fun setUseStyle2(useStyle2: Boolean): Unit {
        this.useStyle2 = useStyle2
    }

    public fun setZoomInterval(zoomInterval: Long): Unit {
        this.zoomInterval = zoomInterval
    }

    public fun playPulse(): Unit {
        // The set is built once and then reused, so changing useStyle2 after the first call has no
        // effect.
        if (pulseSet == null) {
            if (useStyle2) {
                var animatorX: ObjectAnimator = ObjectAnimator.ofFloat(this,
                        StringCipher.decrypt("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                var animatorY: ObjectAnimator = ObjectAnimator.ofFloat(this,
                        StringCipher.decrypt("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                animatorX.setInterpolator(LinearInterpolator())
                animatorY.setInterpolator(LinearInterpolator())
                pulseSet = AnimatorSet()
                pulseSet!!.playTogether(animatorX, animatorY)
                pulseSet!!.setDuration(500)
                pulseSet!!.addListener(object : AnimatorListenerAdapter() {
                    public override fun onAnimationEnd(animation: Animator) {
                        if (bounceSet == null) {
                            var animatorX: ObjectAnimator = ObjectAnimator.ofFloat(this@PulsingButton,
                                    StringCipher.decrypt("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            var animatorY: ObjectAnimator = ObjectAnimator.ofFloat(this@PulsingButton,
                                    StringCipher.decrypt("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            animatorX.setInterpolator(LinearInterpolator())
                            animatorY.setInterpolator(LinearInterpolator())

                            bounceSet = AnimatorSet()
                            bounceSet!!.playTogether(animatorX, animatorY)
                            bounceSet!!.setDuration(600)
                        }

                        // Each finished pulse schedules either the bounce or the next pulse, in turn
                        if (alternate) {
                            alternate = false
                            messageHandler.postDelayed(object : Runnable {
                                public override fun run(): Unit = bounceSet!!.start()

                            }, 200)

                        } else {
                            messageHandler.postDelayed(object : Runnable {
                                public override fun run(): Unit = pulseSet!!.start()

                            }, 150)
                            alternate = true
                        }


                    }
                })
            } else {
                var animatorX: ObjectAnimator = ObjectAnimator.ofFloat(this,
                        StringCipher.decrypt("", ""), 1f, 1.15f, 1f)
                var animatorY: ObjectAnimator = ObjectAnimator.ofFloat(this,
                        StringCipher.decrypt("", ""), 1f, 1.15f, 1f)
                // setDuration on the set applies to each child, so with one repeat a style-1 pulse
                // lasts 2 × 1000 = 2000 ms.
                animatorX.setRepeatCount(1)
                animatorY.setRepeatCount(1)

                pulseSet = AnimatorSet()
                pulseSet!!.setInterpolator(LinearInterpolator())
                pulseSet!!.playTogether(animatorX, animatorY)
                pulseSet!!.setDuration(1000)
            }
        }
        // Skips starting while a pulse is already running, so repeated calls do not stack extra
        // handler messages.
        if (!pulseSet!!.isStarted()) {
            pulseSet!!.start()
            var delay: Int = if (useStyle2) 1450 else 2000
            // With the default zoomInterval of 2500, the next style-1 cycle is queued 4500 ms
            // after this start.
            messageHandler.sendEmptyMessageDelayed(0, zoomInterval + delay)
        }
    }

    public fun stopPulse(): Unit {
        // The queued restart is cleared first so that cancelling does not leave the loop to
        // resume.
        messageHandler.removeMessages(0)
        if (pulseSet != null && pulseSet!!.isStarted()) pulseSet!!.cancel()
    }
}
