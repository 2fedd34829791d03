/*
 * Shows an undimmed hint at the top centre of the screen, with one phrase set in bold. newInstance
 * stores the text and the phrase in the arguments, and setUpViews reads both back to build a
 * styled string for the text view.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.window.WindowUtils as ScreenUtils
import app.util.AppContextHolder
import app.databinding.HintBinding
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.task.mobile.ui.core.R

class HintDialog : BaseBindingDialogFragment<HintBinding>() {
    override fun getScreenName(): String = Strings.decode("", "")

    override val dimAmount: Float
        get() = 0f

    override val gravity: Int
        get() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override val height: Int
        get() = resources.getDimension(R.dimen.hint_dialog_height).toInt()

    /**
     * Screen width less 70sp in pixels, truncated; on a 1080px screen where 70sp is 210px, this
     * gives 870.
     */
    override val width: Int
        get() = requireContext().run {
            (ScreenUtils.getScreenWidth(this) - AppContextHolder.UnitConverter.spToPx(70f, this)).toInt()
        }

    override fun setUpViews() {
        // A missing key leaves the text plain.
        val key = arguments?.getString(Strings.decode("", ""))
        arguments?.getString(Strings.decode("", ""))?.let { text ->
            SpannableString(text).apply {
                // Bold the key where it appears in the hint text
                if (key != null && text.contains(key)) {
                    // Only the first occurrence is bolded: for the text "Tap Claim now" and the
                    // key "Claim", indexOf gives 4 and the span covers 4 to 9.
                    setSpan(StyleSpan(Typeface.BOLD),
                        text.indexOf(key),
                        text.indexOf(key) + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The text is assigned whether or not a span was added; with no text argument the
                // view is left untouched.
                binding.hintText.text = this
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HintBinding {
        return HintBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(hintContent: String, hintKey: String): HintDialog {
            return HintDialog().apply {
                val bundle = Bundle()
                bundle.putString(Strings.decode("", ""), hintContent)
                bundle.putString(Strings.decode("", ""), hintKey)
                arguments = bundle
            }
        }
    }
}
