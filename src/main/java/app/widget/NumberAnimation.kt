/*
 * Extends TextView to animate its shown number between two values over a duration, formatting each
 * frame through TextUpdateListener.
 */
package app.widget

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.strings.Strings as StringCipher

public fun TextView.animateNumber(startNumber: Number = 0f, endNumber: Number, duration: Long): Unit {
    ValueAnimator.ofFloat(
        startNumber.toFloat(), endNumber.toFloat()).setDuration(duration).apply {
        // The pattern ends in 'f' to take the animator's Float value, and its middle part varies
        // with whether endNumber is a Float.
        val format: String = StringCipher.decrypt("", "") +
            StringCipher.decrypt(if (endNumber is Float) "" else "", "") + 'f'
        setInterpolator(AccelerateInterpolator())
        addUpdateListener(TextUpdateListener(this@animateNumber, format))
        start()
    }
}
