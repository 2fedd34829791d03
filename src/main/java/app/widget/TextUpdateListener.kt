/*
 * Writes each animated value into the TextView on every animation frame, using the given format
 * pattern.
 */
package app.widget

import android.animation.ValueAnimator
import android.widget.TextView

public class TextUpdateListener(val view: TextView, val format: String) : ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator): Unit = view.setText(format.format(animation.getAnimatedValue()))
}
