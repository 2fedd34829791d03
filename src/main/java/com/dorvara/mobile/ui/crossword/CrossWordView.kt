/*
 * Shows two words as a cross on a four-by-four grid of letter tiles and animates the cell where
 * they meet. setWords builds the tiles and finds the first matching letter pair, scanning first by
 * index and then second. It records that pair's indices in row and column. onMeasure sizes the
 * view to four tiles and three gaps; onLayout puts one set of tiles along row, the other down
 * column, and a dotted tile at the crossing. Tiles are found again through ids resolved at run
 * time from a decoded prefix plus an index, so setWords must run before layout, showAnswer or
 * animateCenterTile.
 */
package com.dorvara.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import app.animation.ShakeAnimations as Shake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.strings.StringDecoder
import kotlin.math.abs

/**
 * Lays out its children itself, and onMeasure never measures them, so each tile is measured when
 * it is created.
 */
class CrossWordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Only onAnswerRightAnimEnd must be implemented. showAnswer calls onAnimationEnd2, which
     * delegates to it by default, so an override of onAnimationEnd2 changes what showAnswer
     * triggers.
     */
    interface OnAnswerRightAnimEndListener {
        fun onAnimationEnd2() = onAnswerRightAnimEnd()
        fun onAnswerRightAnimEnd()
    }
    /**
     * Set by setWords to the letter at the crossing; readable from outside but only written here.
     */
    var crossLetter: String = ""
        private set
    private var listener: OnAnswerRightAnimEndListener? = null
    /**
     * Grid indices of the crossing cell, reset to -1 by each setWords call and left there if no
     * letter is shared; onLayout and showAnswer both read them.
     */
    private var row = -1
    private var column = -1

    /**
     * Builds one plain tile for a letter, already measured at exactly tile size.
     */
    fun createLetterTile(textStr: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = textStr
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this.resources.getDimension(com.task.mobile.ui.core.R.dimen.tile_text_size)
            )
            this.background =
                this.resources.getDrawable(R.drawable.bg_letter_tile, null)

            // Turning off clipping on this parent lets showAnswer's 1.2x scale pulse draw past a
            // tile's bounds.
            this@CrossWordView.clipToPadding = false
            this@CrossWordView.clipChildren = false
            this.gravity = Gravity.CENTER
            this.measure(
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Builds the crossing tile with an animated dot background, which is started at once; setWords
     * later gives it the fixed highlightTile id.
     */
    fun createHighlightTile(): TextView {
        return TextView(context).apply {
            val dots = DotsDrawable(context)
            background = dots
            dots.start()
            this.includeFontPadding = false
            this.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            this@CrossWordView.clipToPadding = false
            this@CrossWordView.clipChildren = false
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this.resources.getDimension(com.task.mobile.ui.core.R.dimen.tile_text_size)
            )
            this.gravity = Gravity.CENTER
            this.measure(
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }


    /**
     * Both sizes are read from dimension resources in pixels on every call; onMeasure, onLayout
     * and the tile factories all depend on them.
     */
    fun getSpacing(): Float {
        return resources.getDimension(com.task.mobile.ui.core.R.dimen.tile_spacing)
    }

    fun getTileSize(): Float {
        return resources.getDimension(com.task.mobile.ui.core.R.dimen.tile_size);
    }

    /**
     * Needs the highlight tile from setWords; the !! lookup throws if no crossing was found.
     */
    fun showAnswer(answer: String, scope: CoroutineScope) {
        val highlightTile = findViewById<TextView>(R.id.highlightTile)!!
        highlightTile.background = resources.getDrawable(R.drawable.bg_letter_tile_answered, null)
        highlightTile.text = answer;

        // Largest distance from the crossing to a grid edge, which gives the number of rings after
        // the centre. For column 1 and row 2 the distances are 1, 2, 2 and 1, so nRad is 2 and
        // rings 0, 1 and 2 are lit.
        val nRad = listOf(
            column - 0,
            abs(column - 3),
            row - 0,
            abs(row - 3)
        ).sortedDescending()[0]

        var i = 0

        // Runs in the caller's scope, so cancelling that scope stops the rings and the listener is
        // never called.
        scope.launch {
            // Light up the tiles ring by ring, starting from the crossing tile
            while (i >= 0 && i <= nRad) {
                val tiles = mutableListOf<View>()

                if (i == 0) {
                    tiles.add(findViewById(R.id.highlightTile)!!)

                } else {
                    // Each ring takes up to four tiles, at distance i above, below, left and right
                    // of the crossing; lookups that find no view are skipped, so rings near an
                    // edge hold fewer tiles.
                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (row - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .let { findViewById<View>(it) }
                        ?.let { tiles.add(it) }

                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (row + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .let { findViewById<View>(it) }
                        ?.let { tiles.add(it) }

                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (column - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .let { findViewById<View>(it) }
                        ?.let { tiles.add(it) }

                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (column + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .let { findViewById<View>(it) }
                        ?.let { tiles.add(it) }
                }

                tiles.forEach { textView ->
                    textView.background =
                        resources.getDrawable(R.drawable.bg_letter_tile_answered, null)

                    // Each tile pulses from 1.0 to 1.2 and back over 300 ms with a bounce.
                    ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                        duration = 300L
                        interpolator = BounceInterpolator()
                        addUpdateListener {
                            textView.scaleX = animatedValue as Float
                            textView.scaleY = animatedValue as Float
                        }
                        start()
                    }
                }

                // Rings start 150 ms apart, so their 300 ms pulses overlap.
                delay(150L)
                i++
            }
            // Starts only after the loop ends and waits a further (nRad - 1) * 300 ms, which is
            // 300 ms when nRad is 2.
            scope.launch {
                delay((nRad - 1) * 300L)
                listener?.onAnimationEnd2()
            }
        }

    }

    /**
     * Shakes the crossing tile; like showAnswer, it needs a highlight tile from setWords.
     */
    fun animateCenterTile() {
        val highlightTile = findViewById<View>(R.id.highlightTile)
        Shake.createHorizontalShake(highlightTile!!).start()
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setListener(listener: OnAnswerRightAnimEndListener) {
        this.listener = listener
    }

    /** [setListener] under the name the fragment calls. */
    fun setAnswerRightAnimEndListener(listener: OnAnswerRightAnimEndListener) = setListener(listener)

    /**
     * Clears all tiles and rebuilds them for a new word pair, then requests layout so onLayout
     * places them at the new row and column.
     */
    fun setWords(first: String, second: String) {
        this.removeAllViews()
        var crossed = false
        column = -1; row = -1

        for (i in first.indices) {
            // The inner scan runs only until a crossing is found. It also runs at i 0, where it
            // makes a tile for every non-crossing letter of second.
            if (column < 0) {
                for (j in second.indices) {
                    if (first[i] == second[j] && !crossed) {
                        crossLetter = first[i].toString()
                        column = j;
                        row = i
                        crossed = true

                        val highlightTile = createHighlightTile()
                        highlightTile.id = R.id.highlightTile
                        Logger.log(StringDecoder.decode("", "") + first[i] + StringDecoder.decode("", "") + column + "" + "" + row)
                        addView(highlightTile)
                        val index = resources
                            .getIdentifier(
                                StringDecoder.decode("", "") + j, StringDecoder.decode("", ""),
                                context.packageName
                            )

                        // Drops the tile built for index j under this prefix, so only the
                        // highlight tile fills the crossing cell.
                        this.removeView(this.findViewById(index))

                    } else if (i == 0) {
                        val textView = createLetterTile(second[j].toString());
                        textView.id = resources
                            .getIdentifier(
                                StringDecoder.decode("", "") + j, StringDecoder.decode("", ""),
                                context.packageName
                            )

                        addView(textView)
                        Logger.log(StringDecoder.decode("", "") + second[j])
                    }
                }
            }

            // The tile for first at the crossing row is skipped, because the highlight tile takes
            // its place.
            if (row != i) {
                val textView = createLetterTile(first[i].toString())

                textView.id = resources
                    .getIdentifier(
                        StringDecoder.decode("", "") + i, StringDecoder.decode("", ""),
                        context.packageName
                    )
                addView(textView)
                Logger.log(StringDecoder.decode("", "") + first[i])
            }
        }

        requestLayout()
    }


    /**
     * Ignores l, t, r and b and positions each tile from this view's origin at index * (tile +
     * spacing). With tile 40 and spacing 8, index 2 starts at 96 and ends at 136.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        0.until(4).forEach {
            val resourceId = resources.getIdentifier(
                StringDecoder.decode("", "") + it, StringDecoder.decode("", ""),
                context.packageName
            )
            val textView = findViewById<View>(resourceId)
            if (textView != null) {
                val xOffset = it * (getTileSize() + getSpacing())
                val yOffset = row * (getTileSize() + getSpacing())
                textView.layout(
                    xOffset.toInt(),
                    yOffset.toInt(),
                    (xOffset + getTileSize()).toInt(),
                    (yOffset + getTileSize()).toInt()
                )
            }
        }

        // The second set keeps the crossing column for x and steps down the grid in y.
        0.until(4).forEach {
            val resourceId = resources.getIdentifier(
                StringDecoder.decode("", "") + it, StringDecoder.decode("", ""),
                context.packageName
            )

            val textView = findViewById<View>(resourceId)
            if (textView != null) {
                val xOffset = column * (getTileSize() + getSpacing())
                val yOffset = it * (getTileSize() + getSpacing())
                textView.layout(
                    xOffset.toInt(),
                    yOffset.toInt(),
                    (xOffset + getTileSize()).toInt(),
                    (yOffset + getTileSize()).toInt()
                )
            }
        }

        // The crossing tile sits where row and column meet.
        val highlightTile = findViewById<View>(R.id.highlightTile)
        if (highlightTile != null) {
            val xOffset = column * (getTileSize() + getSpacing())
            val yOffset = row * (getTileSize() + getSpacing())
            highlightTile.layout(
                xOffset.toInt(),
                yOffset.toInt(),
                (xOffset + getTileSize()).toInt(),
                (yOffset + getTileSize()).toInt()
            )
        }
    }

    /**
     * Ignores the parent's specs and always asks for a square of four tiles and three gaps; tile
     * 40 and spacing 8 give 184 px.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredSize = (4 * getTileSize() + 3 * getSpacing()).toInt()
        setMeasuredDimension(desiredSize, desiredSize)
    }
}
