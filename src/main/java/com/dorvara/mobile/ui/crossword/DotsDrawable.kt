/*
 * An animatable drawable that paints a background bitmap, a padded rounded rectangle and two
 * DotShape items, redrawing itself at roughly sixty frames a second while running. start sets the
 * running flag and invalidates; each draw then posts a delayed message, and the handler
 * invalidates again, so frames continue until stop clears the flag. The dots are built on the
 * first draw, since their end position depends on the canvas width.
 */
package com.dorvara.mobile.ui.crossword

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import crossword.ui.DotShape
import app.strings.Strings

class DotsDrawable(val context: Context) : Drawable(), Animatable {
    private var running = false
    private val paint = Paint()
    private var padding: Float
    private var radius: Float
    private val dots = ArrayList<DotShape>()
    /**
     * 1000 / 60f is about 16.67, and toInt truncates it to 16 ms between frames.
     */
    private val frameDelay = (1000 / 60f).toInt() //60 frames per second

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(Strings.decrypt("", ""))
        }

        padding = context.resources.getDimension(com.task.mobile.ui.core.R.dimen.padding)
        radius = context.resources.getDimension(com.task.mobile.ui.core.R.dimen.dotRadius)
    }

    /**
     * Re-reads padding and radius, then adds two dots starting at the left padding; the second
     * ends at the width minus padding and radius, e.g. width 300, padding 10 and radius 5 give
     * endX 285. It runs only while the list is empty, so the dots keep the first canvas's width.
     */
    private fun buildDots(canvas: Canvas) {
        padding = context.resources.getDimension(com.task.mobile.ui.core.R.dimen.padding)
        radius = context.resources.getDimension(com.task.mobile.ui.core.R.dimen.dotRadius)
        dots.add(DotShape().apply {
            startX = padding
            this.radius = this@DotsDrawable.radius
        })
        dots.add(DotShape().apply {
            endX = canvas.width - padding - radius
            colorId = 1003
            startX = padding
            this.radius = this@DotsDrawable.radius
        })
    }

    override fun draw(canvas: Canvas) {
        // Inset by padding on all sides, with radius also used for the corners.
        val backgroundRect = RectF(padding, padding, canvas.width - padding, canvas.height - padding)
        val rect = Rect(0, 0, canvas.width, canvas.height)
        // The resource is fetched on every frame; the cast throws ClassCastException if it is not
        // a bitmap drawable. Source and destination are the same canvas-sized rect, so the bitmap
        // is drawn unscaled from its top-left corner and cropped to the canvas.
        val background = context.resources.getDrawable(R.drawable.dots_background, null) as BitmapDrawable
        canvas.drawBitmap(background.bitmap, rect, rect, Paint())
        canvas.drawRoundRect(backgroundRect, radius, radius, paint)

        if (dots.isEmpty()) {
            buildDots(canvas)
        }

        dots.forEach {
            it.draw(canvas)
        }

        // Posting the next frame from draw ties the loop to real draws: once stop clears running,
        // no new message is posted and at most one pending invalidate remains.
        if (running) {
            handler.sendEmptyMessageDelayed(0, frameDelay.toLong())
        }
    }

    /**
     * Alpha and color filter requests are ignored; the paint keeps its own color.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * invalidateSelf asks for the first draw, which keeps the frame loop going from then on.
     */
    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean {
        return running
    }

    // Each delayed message triggers the next frame while running
    private val handler: Handler = object : Handler() {
        // The message content is ignored; every message simply requests another draw.
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }
}
