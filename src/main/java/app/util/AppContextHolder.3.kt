/*
 * Gathers standalone Android extension helpers. They launch activities by reified type, register
 * activity-result launchers, and style TextView text with spans. They also build repeating
 * animators, read and set view visibility, enlarge touch areas, and convert between dp, sp and px.
 * No function keeps state, so they can be called in any order. Animators are only built here; the
 * caller starts and cancels them. The two reflection helpers catch every Exception and print its
 * stack trace instead of failing.
 */
package app.util

import ad.cache.ArgumentChecker as Tracking
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.GridSpacingItemDecoration
import app.strings.Strings
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal inline fun <reified T: AppCompatActivity> Context.startActivityFromContext() { startActivity(Intent(this, T::class.java)) }
internal inline fun <reified T: AppCompatActivity> AppCompatActivity.startActivityFromActivity() { startActivity(Intent(this, T::class.java)) }
/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is attached.
 */
internal inline fun <reified T: AppCompatActivity> Fragment.startActivityFromFragment() { startActivity(Intent(requireContext(), T::class.java)) }

/**
 * Sets the screen orientation of the activity's [ActivityInfo] to unspecified through reflection.
 */
internal fun Activity.resetScreenOrientation() { try { val field = Activity::class.java.getDeclaredField(Strings.Decoder.decrypt(
    "",
    ""
)).apply { isAccessible = true }; (field.get(this) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; field.isAccessible = false } catch (e: Exception) { e.printStackTrace() } }

/**
 * Makes the part of [str] between the first [startStr] and the last [endStr] bold
 * and changes its color to [color].
 */
internal fun buildHighlightedText(str: String, startStr: String, endStr: String, color: Int): SpannableStringBuilder = Tracking.checkArguments("", "", str, "", "", startStr, "", "", endStr).run {
    // Both markers must be present, with the start before the end, or setSpan rejects the range.
    // For example, str "Pay [5] now" with "[" and "]" gives startIndex 4+1=5 and endIndex 6, so
    // only "5" is styled.
    val startIndex = str.indexOf(startStr) + startStr.length
    val endIndex = str.lastIndexOf(endStr)
    return@run SpannableStringBuilder(str).apply {
        // Both spans share one exclusive range, so text inserted later at either edge is neither
        // colored nor bold.
        setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * This extension function should only be used in Activities. Registers for an activity result to start an activity and
 * passes the result to [callback].
 */
internal fun AppCompatActivity.registerActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

/**
 * This extension function should only be used in Fragments. Registers for an activity result to start an activity and
 * passes the result to [callback].
 */
internal fun Fragment.registerFragmentActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

/**
 * The theme-aware getColor overload needs API 23. Older devices use the one-argument form, which
 * cannot resolve theme attributes.
 */
internal fun Context.getCompatColor(resId: Int): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(resId, theme) else resources.getColor(resId)

/**
 * The property name comes from the decoded string. Linear timing keeps a constant speed through
 * each 1500 ms cycle, and RESTART jumps back to 0 on every repeat.
 */
internal fun View.createSpinAnimator(repeat: Boolean = true): ObjectAnimator = ObjectAnimator.ofFloat(this, Strings.Decoder.decrypt("", ""), 0f, 360f).apply {
    duration = 1500L
    if (repeat) {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }
    interpolator = LinearInterpolator()
}

/**
 * Gives the same 0 to 360 sweep as createSpinAnimator, but writes View.rotation itself in an
 * update listener. The listener keeps a reference to the view for as long as the animator lives.
 */
internal fun View.createRotationAnimator(repeat: Boolean = true): ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
    duration = 1500L
    interpolator = LinearInterpolator()
    if (repeat) {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }
    addUpdateListener {
        val scale = it.animatedValue as Float
        this@createRotationAnimator.rotation = scale
    }
}

/**
 * The five keyframes split the duration evenly. With the default 2000 ms, each 500 ms segment
 * grows the view 5%, returns it, shrinks it 5%, then returns it. Starting and ending at 1 makes
 * each restart seamless.
 */
internal fun View.createPulseAnimator(repeat: Boolean = true, animDuration: Long = 2000L): ValueAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f, .95f, 1f).apply {
    duration = animDuration
    interpolator = LinearInterpolator()
    if (repeat) {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }
    addUpdateListener {
        val scale = it.animatedValue as Float
        // Writing the same value to both axes keeps the view's proportions while it pulses.
        this@createPulseAnimator.scaleX = scale
        this@createPulseAnimator.scaleY = scale
    }
}

/**
 * Moves the decoded property through -10, 0, 10, 0 in 500 ms. repeatCount 1 plays this twice,
 * about 1000 ms in all, and then it stops.
 */
internal fun View.createShakeAnimator(): ValueAnimator = ObjectAnimator.ofFloat(this, Strings.Decoder.decrypt("", ""), -10f, 0f, 10f, 0f).apply {
    duration = 500L
    interpolator = AccelerateDecelerateInterpolator()
    repeatCount = 1
    repeatMode = ObjectAnimator.RESTART
}

/**
 * Shows the dialog only when the fragment's context is an AppCompatActivity. With a null context
 * or any other host it does nothing. The default tag is a decoded string.
 */
internal fun DialogFragment.showDialogFragment(tag: String = Strings.Decoder.decrypt("", "")) { if (this.context !is AppCompatActivity) return else if (this.context != null) this.show((context as AppCompatActivity).supportFragmentManager, tag) }

/**
 * The span runs from 0 to the current text length. SpannableString copies any spans the text
 * already had, so earlier styling stays.
 */
internal fun TextView.applyStrikethrough() { val text = this.text; val spannable = SpannableString(text).apply { setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }; this.text = spannable }

internal fun TextView.underlineText(targetText: String) {
    val text = this.text.toString()

    // toString drops existing spans, so earlier styling is lost when the text is replaced. An
    // empty target is skipped, since every string contains it. Only the first occurrence is
    // underlined.
    if (text.isNotEmpty() && text.contains(targetText) && targetText.isNotEmpty()) {
        val spannedText = SpannableString(text)
        val startIndex = text.indexOf(targetText)
        val endIndex = startIndex + targetText.length
        spannedText.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        this.text = spannedText
    }
}


internal val View.windowFocusFlow: Flow<Boolean>
    get() = callbackFlow {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener {
            trySend(it)
        }

        viewTreeObserver.addOnWindowFocusChangeListener(listener)

        awaitClose { viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
    }


/**
 * scaledDensity includes the user's font scale. The 0.5f is added but never truncated, so 30 px at
 * scaledDensity 3 gives 10.5, not 10.
 */
internal fun Float.pxToSp(context: Context): Float = (this / context.resources.displayMetrics.scaledDensity + 0.5f)
internal fun Float.spToPx(context: Context): Float = (this * context.resources.displayMetrics.scaledDensity + 0.5f)

/**
 * Only VISIBLE counts as visible, so an INVISIBLE view is reported as neither visible nor gone.
 */
internal fun View.isVisible() = this.visibility == View.VISIBLE
internal fun View.isGone() = this.visibility == View.GONE
/**
 * A null receiver is ignored, so callers can pass views that may be absent without checking first.
 */
internal fun View?.setVisible() { this?.visibility = View.VISIBLE }
internal fun View?.setInvisible() { this?.visibility = View.INVISIBLE }
internal fun View?.setGone() { this?.visibility = View.GONE }

/**
 * Reads a boolean from the activity's styled attributes through a reflectively looked-up [ActivityInfo] method.
 */
internal fun Activity.readThemeBoolean(): Boolean { var bool = false; try { val array = Class.forName(Strings.Decoder.decrypt(
    "",
    ""
)).getField(Strings.Decoder.decrypt(
    "",
    "")).get(null) as IntArray; obtainStyledAttributes(array).run { val method = ActivityInfo::class.java.getMethod(Strings.Decoder.decrypt(
        "",
        ""), android.content.res.TypedArray::class.java).apply { isAccessible = true }; bool = method.invoke(null, this) as Boolean; method.isAccessible = false} } catch (e: Exception) { e.printStackTrace() }; return bool }

/**
 * Enlarges the touch area of the view by [size] px on each side through a [TouchDelegate] on its parent.
 */
internal fun View.extendTouchAreaOnParent(size: Int = 20) { val parent = parent as View
    // Throws if the view has no parent. The post runs after the pending layout pass, so getHitRect
    // reads real bounds instead of zeros.
    parent.post { extendTouchArea(this@extendTouchAreaOnParent, size, parent) } }

/**
 * getHitRect gives bounds in the parent's coordinates; for example (10,10,50,50) with size 20
 * grows to (-10,-10,70,70). A parent holds one TouchDelegate, so a later call for another child
 * replaces this one.
 */
private fun extendTouchArea(extendedTouchView: View, size: Int, parentView: View) { val extendedTouchArea = Rect()
    extendedTouchView.getHitRect(extendedTouchArea)
    extendedTouchArea.top -= size
    extendedTouchArea.bottom += size
    extendedTouchArea.left -= size
    extendedTouchArea.right += size
    parentView.touchDelegate = TouchDelegate(extendedTouchArea, extendedTouchView)
}

internal fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int) {
    // The same spacing value fills both spacing arguments of GridSpacingItemDecoration.
    this.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}

/**
 * Uses the system display density rather than a context's, so no Context is needed. For example,
 * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0.
 */
internal fun Float.dpToPxFloat() = this * Resources.getSystem().displayMetrics.density + 0.5f

/**
 * Adding 0.5 and then truncating with toInt rounds positive values to the nearest pixel; for
 * example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
internal fun Int.dpToPxInt() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
