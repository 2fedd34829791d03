/*
 * Progress bar that fills progress/maxProgress of its width with a rounded, clipped band of
 * slanted stripes in two alternating colors. Values come from XML attributes in init and can be
 * changed later through setters. A looping ValueAnimator feeds a pixel offset into phaseOffset and
 * redraws each frame, so the stripes slide to the right. Calling start, either from the setters'
 * owner or from init when autoStart is set, creates the animator, and detaching from the window
 * cancels it.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.task.mobile.ui.core.R

class StripedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var progress = 0
    private var maxProgress = 100

    private var padding = 0f

    private var autoStart = false

    /**
     * Read when the animator is first created, so changes after start have no effect on its speed.
     */
    private var duration = 3000L

    private var cornerRadius = 20f

    /**
     * Horizontal shift in pixels applied to every stripe; the animator sweeps it from 0 to 360.
     */
    private var phaseOffset = 0f
    private var stripeWidth = 20f

    /**
     * How far the bottom of each stripe is shifted to the left of its top.
     */
    private var slantOffset = 45f

    protected val primaryPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    protected val secondaryPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val path = Path()

    private fun setPhase(angle: Float) {
        phaseOffset = angle
        invalidate()
    }

    /**
     * Created on the first start call, which also switches the view to a hardware layer at that
     * moment.
     */
    protected val animator: ValueAnimator? by lazy {
        // Enable hardware acceleration
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // With the default 20 px stripe width, a 360 px sweep is 18 stripes, an even count, so
        // jumping back to 0 on restart shows the same color pattern.
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@StripedProgressView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                setPhase(animation.animatedValue as Float)
            }
        }
    }

    init {
        // Load custom attributes
        context.theme.obtainStyledAttributes(attrs, R.styleable.A239oAo8ooo, 0, 0).apply {
            // The attributes are read inside try so the typed array is recycled even if a lookup
            // throws.
            try {
                progress = getInt(R.styleable.A8529Appppp, 0)
                maxProgress = getInt(R.styleable.A8334yyyyyA, 100)
                cornerRadius = getDimension(R.styleable.A604ooooo8A, 20f)
                stripeWidth = getDimension(R.styleable.A8y780yyAyy, 20f)
                slantOffset = getDimension(R.styleable.A8xAxxx819x, 45f)
                padding = getDimension(R.styleable.A950ppApp8p, 0f)
                autoStart = getBoolean(R.styleable.A498yyyy8Ay, false)
                // The attribute's default of 2000 ms overrides the field's 3000 ms whenever the
                // view is inflated through this constructor.
                duration = getInteger(R.styleable.A2728jAjjjj, 2000).toLong()
                primaryPaint.color = getColor(R.styleable.A8Am637mmmm, 0x00000000)
                secondaryPaint.color = getColor(R.styleable.A8xAx512xxx, 0x00000000)
            } finally {
                recycle()
            }
        }
        if (autoStart) {
            start()
        }
    }

    /**
     * No invalidate here, so the new color shows on the next redraw, which the running animation
     * triggers every frame.
     */
    fun setPrimaryColor(color1: Int) {
        primaryPaint.color = color1
    }

    fun setSecondaryColor(color2: Int) {
        secondaryPaint.color = color2
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Only replaces a plain color background; any other drawable, or none, is left as is. It uses
     * the corner radius at call time, so later setCornerRadius calls do not reshape this
     * background.
     */
    fun setRoundedBackground(bgColor: Int, sColor: Int) {
        if (background is ColorDrawable) {
            val roundedDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.setColor(bgColor)
                setStroke(resources.getDimension(R.dimen.A604ooooo8A).toInt(), sColor)
                cornerRadius = this@StripedProgressView.cornerRadius
            }

            // Apply the drawable as background
            background = roundedDrawable
        }
    }

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    /**
     * Cancelling stops the update listener from invalidating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Calculate progress width based on current progress value and max progress value (can be set by user)
        val progressFraction = progress.toFloat() / maxProgress
        val progressWidth = width * progressFraction

        // Padding is applied to the right end of the filled width too, so the band is inset on all
        // four sides.
        val rect = RectF(padding, padding, progressWidth - padding, height - padding)

        canvas.save()

        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The rounded shape is applied as the clip first, so the same path object can then be
        // reset and reused for each stripe.
        canvas.clipPath(path)

        // Calculate the number of stripes we need to fill the progress bar
        val stripeCount = (progressWidth / stripeWidth).toInt() + 2
        // Starting 24 stripes to the left, 480 px with the default width, keeps the left edge
        // covered even when phaseOffset reaches 360 and the slant pushes the bottom corners
        // further left.
        val startPoint = -24
        for (i in startPoint until stripeCount) {
            val x = phaseOffset + i * stripeWidth
            // Each stripe is widened by one pixel on each side so neighbors overlap and no gap
            // appears between them.
            val adjustLeft = x - 1
            val adjustRight = adjustLeft + stripeWidth + 1
            // In Kotlin, odd negative i gives a remainder of -1, which still selects
            // secondaryPaint, so the colors keep alternating across zero.
            val paint = if (i % 2 == 0) primaryPaint else secondaryPaint
            path.reset()
            // top left
            path.moveTo(adjustLeft, padding)
            // top right
            path.lineTo(adjustRight, padding)
            // bottom right (slant offset)
            path.lineTo(
                adjustRight - slantOffset,
                height - padding
            )
            // bottom left (slant offset)
            path.lineTo(
                adjustLeft - slantOffset,
                height - padding
            )
            path.close()
            canvas.drawPath(path, paint)

        }
        // Restoring removes the clip so it does not affect anything drawn after this view.
        canvas.restore()
    }
}
