/*
 * Draws a ring-shaped progress indicator: a full track arc in one color and a progress arc over
 * it, both stroked with one shared Paint. Settings come from XML attributes in initAttributes or
 * from the setters. applyProgress turns the progress value into a sweep angle and may start an
 * animator that moves currentSweep toward it. Each onDraw sizes the arc to fit the view, rotates
 * the canvas, draws the track and then the progress arc, and reports the shown progress to the
 * listener. Most setters only store a value, so it takes effect on the next redraw or
 * applyProgress call.
 */
package RalvaTra

import app.strings.Strings
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.b.w.mob.ui.home.R

/**
 * A circular arc progress view.
 */
class ArcProgressView : View {

    /**
     * Used as the paint's stroke width and also reserved twice per axis when measuring and when
     * fitting the radius, so the stroke is not clipped.
     */
    @JvmField
    var strokeWidth = 0f
    /**
     * Mapped in applyPaintStyle: 1 is round, 2 is square, and 0 or any other value is butt.
     */
    @JvmField
    var strokeCap = 0
    @JvmField
    var radius = 0f
    /**
     * In drawArc degrees: 0 points to three o'clock and angles grow clockwise.
     */
    @JvmField
    var startAngle = 0f
    /**
     * Rotates the whole canvas around the view center before both arcs are drawn.
     */
    @JvmField
    var rotationOffset = 0f
    @JvmField
    var progressColor = 0
    @JvmField
    var gradientEnabled = false
    @JvmField
    var trackColor = 0
    @JvmField
    var gradientStartColor = 0
    @JvmField
    var gradientEndColor = 0
    @JvmField
    var animated = false
    @JvmField
    var progress = 0f
    /**
     * Sweep in degrees that matches progress, set only by applyProgress.
     */
    @JvmField
    var targetSweep = 0f
    /**
     * Sweep actually drawn while animated is true; it is moved from 0 toward targetSweep by the
     * animator.
     */
    @JvmField
    var currentSweep = 0f
    @JvmField
    var progressListener: ProgressListener? = null
    @JvmField
    var animator: ObjectAnimator? = null
    @JvmField
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Full length of the track; a progress equal to maxProgress fills exactly this many degrees.
     */
    @JvmField
    var sweepAngle = 360f
    @JvmField
    var animationDuration: Long = 500
    @JvmField
    var maxProgress = 1f

    /**
     * Called from every draw of the progress arc, so it fires once per frame during an animation.
     */
    interface ProgressListener {
        fun onProgress(progress: Float)
    }

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * The shader is cleared because the paint is shared and may still hold the gradient from the
     * previous progress draw.
     */
    fun drawBackground(canvas: Canvas, pieRect: RectF) {
        paint.setShader(null)
        paint.setColor(trackColor)
        canvas.drawArc(pieRect, startAngle, sweepAngle, false, paint)
    }

    fun drawProgress(canvas: Canvas, centerX: Int, centerY: Int, pieRect: RectF) {
        paint.setColor(progressColor)
        // When a gradient is set, the shader replaces the plain color, centered on the view so
        // colors follow the angle.
        if (gradientEnabled) {
            paint.setShader(SweepGradient(centerX.toFloat(), centerY.toFloat(), gradientStartColor, gradientEndColor))
        }
        if (animated) {
            canvas.drawArc(pieRect, startAngle, currentSweep, false, paint)
            if (progressListener != null) {
                // Mid-animation the value is derived from the drawn sweep, for example
                // currentSweep 135 with sweepAngle 270 and maxProgress 1 reports 0.5; once the
                // sweep reaches the target, the stored progress is reported.
                progressListener!!.onProgress(if (currentSweep == targetSweep) (progress) else (currentSweep * maxProgress / sweepAngle))
            }
        } else {
            canvas.drawArc(pieRect, startAngle, targetSweep, false, paint)
            if (progressListener != null) {
                progressListener!!.onProgress(progress)
            }
        }
    }

    /**
     * Calculates the width/height of the View when it is in an AT_MOST state. This is because it is drawing a Circle and
     * does not want to take up more space than needed.
     *
     * @param measureSpec The spec to measure within
     *
     * @return Width/Height of the View
     */
    fun measureDimension(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val measureSize = MeasureSpec.getSize(measureSpec)
        // Only AT_MOST wraps the circle; for example radius 40, stroke 8 and padding 4 on each
        // side give ceil(96) + 8 = 104, capped by the spec size. EXACTLY and UNSPECIFIED return
        // the spec size as is.
        return if (mode == MeasureSpec.AT_MOST) Math.min(
            (Math.ceil((radius.toDouble() + strokeWidth) * 2) + paddingLeft + paddingRight).toInt(),
            measureSize
        ) else measureSize
    }

    /**
     * Parses the attributes set in the AttributeSet
     *
     * @param attrs AttributeSet to read from
     */
    fun initAttributes(attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgressView)
        strokeWidth = typedArray.getDimension(R.styleable.ArcProgressView_strokeWidth, 0f)
        strokeCap = typedArray.getInt(R.styleable.ArcProgressView_strokeCap, 0)
        radius = typedArray.getDimension(R.styleable.ArcProgressView_radius, 0f)
        startAngle = typedArray.getFloat(R.styleable.ArcProgressView_startAngle, 0f)
        rotationOffset = typedArray.getFloat(R.styleable.ArcProgressView_rotationOffset, 0f)
        sweepAngle = typedArray.getFloat(R.styleable.ArcProgressView_sweepAngle, 360f)
        progressColor = typedArray.getColor(R.styleable.ArcProgressView_progressColor, Color.parseColor(Strings.decrypt("", "")))
        gradientEnabled = typedArray.getBoolean(R.styleable.ArcProgressView_gradientEnabled, false)
        trackColor = typedArray.getColor(R.styleable.ArcProgressView_trackColor, Color.parseColor(Strings.decrypt("", "")))
        gradientStartColor =
            typedArray.getColor(R.styleable.ArcProgressView_trackColor, Color.parseColor(Strings.decrypt("", "")))
        gradientEndColor = typedArray.getColor(R.styleable.ArcProgressView_trackColor, Color.parseColor(Strings.decrypt("", "")))
        animated = typedArray.getBoolean(R.styleable.ArcProgressView_animated, false)
        animationDuration = typedArray.getInt(R.styleable.ArcProgressView_animationDuration, 500).toLong()
        maxProgress = typedArray.getFloat(R.styleable.ArcProgressView_maxProgress, 1.0f)
        progress = typedArray.getFloat(R.styleable.ArcProgressView_progress, 0.0f)
        // Paint style is applied before progress so the first draw, which applyProgress requests,
        // already uses the parsed stroke.
        applyPaintStyle()
        applyProgress()
    }

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
    }

    /**
     * Each call redraws the view, so the animator setting this value produces one frame per step.
     */
    fun setCurrentSweep(progress: Float) {
        currentSweep = progress
        invalidate()
    }

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun setGradientEndColor(gradientEndColor: Int) {
        this.gradientEndColor = gradientEndColor
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    fun setProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }

    fun applyPaintStyle() {
        paint.setStrokeWidth(strokeWidth)
        when (strokeCap) {
            0 -> paint.setStrokeCap(Paint.Cap.BUTT)
            1 -> paint.setStrokeCap(Paint.Cap.ROUND)
            2 -> paint.setStrokeCap(Paint.Cap.SQUARE)
            else -> paint.setStrokeCap(Paint.Cap.BUTT)
        }
        paint.setStyle(Paint.Style.STROKE)
    }

    /**
     * Sets the progress of the slice.
     *
     * @param progress Specifies the progress of the slice. This should be in the range 0 to [maxProgress]
     */
    fun setProgress(progress: Float) {
        // Any new value restarts the fill from an empty arc when animated is true.
        this.progress = progress
        applyProgress()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setRotationOffset(rotationOffset: Float) {
        this.rotationOffset = rotationOffset
    }

    fun setGradientStartColor(gradientStartColor: Int) {
        this.gradientStartColor = gradientStartColor
    }

    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        applyPaintStyle()
    }

    fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
    }

    fun setGradientEnabled(gradientEnabled: Boolean) {
        this.gradientEnabled = gradientEnabled
    }

    /**
     * Clamps the progress, computes the target sweep and starts the animation if enabled.
     */
    fun applyProgress() {
        // Only the upper bound is clamped; for example 1.5 with maxProgress 1 becomes 1, and a
        // negative value passes through unchanged.
        progress = Math.min(progress, maxProgress)
        // For example progress 0.75, maxProgress 1 and sweepAngle 270 give a target of 202.5
        // degrees.
        targetSweep = (progress / maxProgress) * sweepAngle
        // Resetting to 0 makes each animation grow from an empty arc rather than from the previous
        // value.
        currentSweep = 0f
        if (animated) {
            // A running animation is cancelled first so two animators never write currentSweep at
            // the same time.
            if (animator != null) {
                animator!!.cancel()
            }
            // Animates a float property of this view, named by the decrypted string, toward
            // targetSweep over animationDuration milliseconds.
            animator = ObjectAnimator.ofFloat(
                this,
                Strings.decrypt("", ""),
                targetSweep
            )
            animator!!.setDuration(animationDuration)
            animator!!.start()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val centerX = width / 2
        val centerY = height / 2
        // Largest radius that fits inside the padding with room for the stroke on both sides; for
        // example width 200, padding 10 and 10, stroke 8 gives (200 - 20 - 16) / 2 = 82.
        val maxRadius = Math.min(
            width.toFloat() - paddingLeft - paddingRight - 2 * strokeWidth,
            height.toFloat() - paddingTop - paddingBottom - 2 * strokeWidth
        ) / 2
        // This overwrites the field itself, so the radius shrinks to fit the view and does not
        // grow back on its own when the view gets larger.
        radius = Math.min(Math.floor(maxRadius.toDouble()).toFloat(), radius)

        // Save the canvas state.
        canvas.save()
        // The rotation is skipped when it is zero; save and restore around it keep the rotation
        // from leaking into later drawing on this canvas.
        if (rotationOffset != 0f) {
            canvas.rotate(rotationOffset, centerX.toFloat(), centerY.toFloat())
        }
        val pieRect = RectF(
            centerX.toFloat() - radius, centerY.toFloat() - radius,
            centerX.toFloat() + radius, centerY.toFloat() + radius
        )
        drawBackground(canvas, pieRect)
        drawProgress(canvas, centerX, centerY, pieRect)

        // Restore the canvas.
        canvas.restore()
    }

    /**
     * Each axis is measured on its own, so a view given different width and height specs can end
     * up rectangular, with the circle centered inside.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureDimension(widthMeasureSpec)
        val height = measureDimension(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
