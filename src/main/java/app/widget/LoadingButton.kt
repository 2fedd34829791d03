/*
 * Makes a button whose background is a LoadingDrawable and keeps that drawable's state in step
 * with touch events, enabling and visibility. startSpinner and stopSpinner run the animation.
 * Disabling the button always stops it, and hiding the button stops it while it is running. Text
 * is forced to white at 18sp on every constructor path.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton

// Spinner states: 1 = normal, 2 = pressed, 3 = disabled
class LoadingButton : AppCompatButton {

    var spinner: LoadingDrawable = LoadingDrawable()

    constructor(context: Context) : super(context) {
        setupSpinner()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupSpinner()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupSpinner()
    }

    /**
     * Each constructor calls this after super returns, because the spinner field is only
     * initialised once the superclass constructor has finished.
     */
    fun setupSpinner() {
        background = spinner
        spinner.setState(if(isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    fun startSpinner() {
        spinner.start()
    }

    fun stopSpinner() {
        spinner.stop()
    }

    /**
     * Any action other than ACTION_UP, including DOWN, MOVE and CANCEL, shows the pressed state. A
     * disabled button leaves the state unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            if (event?.action == MotionEvent.ACTION_UP) {
                spinner.setState(1)
            } else {
                spinner.setState(2)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // May be called by the super constructor before the spinner is initialized
        spinner?:return
        when {
            enabled -> spinner?.setState(1)
            else -> {
                spinner?.setState(3)
                spinner?.stop()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        spinner?:return
        spinner?.run {
            // Stops only a running spinner, and only when the view becomes INVISIBLE or GONE.
            if (isRunning && (visibility == View.INVISIBLE || visibility == View.GONE)) {
                stop()
            }
        }
    }
}
