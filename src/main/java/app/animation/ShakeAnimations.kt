/*
 * Builds ObjectAnimators that shake a View, either by pulsing its scale while rocking its rotation
 * or by sliding it left and right. Each method only builds the animator and sets its duration, so
 * the caller must start it. Each keyframe track ends at scale 1, rotation 0 or translation 0.
 */
package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.annotation.NonNull as NonNull2
import androidx.annotation.Nullable as Nullable2
import com.task.mobile.ui.core.R

object ShakeAnimations {

    /**
     * Create a default shake animation for the given [view].
     */
    @Nullable2
    fun createDefaultShake(@NonNull2 view: View): ObjectAnimator? {
        // Uses a factor of 1, so the rotation swings reach ±3 degrees.
        return createShake(view, 1f)
    }

    /**
     * Create a shake animation for the given [view].
     *
     * @param view The view to animate.
     * @param shakeFactor The strength factor of the shake animation.
     */
    @NonNull2
    fun createShake(@NonNull2 view: View, shakeFactor: Float): ObjectAnimator {
        // Scale dips to 0.9 over the first 20% of the run, holds at 1.1 from 30% to 90%, then
        // returns to 1. X and Y share these keyframes, so the view keeps its proportions.
        val holderScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f)
        )
        val holderScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f)
        )
        // Rotation is in degrees, and with shakeFactor 2 the swings reach ±6. A factor of 0 leaves
        // only the scale pulse.
        val holderRotation = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -3f * shakeFactor),
            Keyframe.ofFloat(0.2f, -3f * shakeFactor),
            Keyframe.ofFloat(0.3f, 3f * shakeFactor),
            Keyframe.ofFloat(0.4f, -3f * shakeFactor),
            Keyframe.ofFloat(0.5f, 3f * shakeFactor),
            Keyframe.ofFloat(0.6f, -3f * shakeFactor),
            Keyframe.ofFloat(0.7f, 3f * shakeFactor),
            Keyframe.ofFloat(0.8f, -3f * shakeFactor),
            Keyframe.ofFloat(0.9f, 3f * shakeFactor),
            Keyframe.ofFloat(1f, 0f)
        )
        return ObjectAnimator.ofPropertyValuesHolder(
            view, holderScaleX, holderScaleY, holderRotation
        ).apply {
            // The run lasts one second, so each 0.1 step between keyframes spans 100 ms.
            setDuration(1000)
        }
    }

    /**
     * Create a horizontal shake animation for the given [view].
     */
    @NonNull2
    fun createHorizontalShake(@NonNull2 view: View): ObjectAnimator {
        // getDimension returns the resource value in pixels, which TRANSLATION_X uses.
        val distance = view.getResources().getDimension(R.dimen.shake_distance)
        // The view swaps sides every 0.16 of the run, which is 80 ms at the 500 ms duration.
        return ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.10f, -distance),
                Keyframe.ofFloat(0.26f, distance),
                Keyframe.ofFloat(0.42f, -distance),
                Keyframe.ofFloat(0.58f, distance),
                Keyframe.ofFloat(0.74f, -distance),
                Keyframe.ofFloat(0.90f, distance),
                Keyframe.ofFloat(1f, 0f)
            )
        ).setDuration(500)
    }
}
