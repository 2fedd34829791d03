/*
 * Shows an undimmed panel with a title and content at the top centre of the screen, sized to the
 * screen width less a margin. newInstance puts both strings into the arguments, and setUpViews
 * copies each into its own text view.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.window.WindowUtils as ScreenUtils
import app.util.AppContextHolder
import app.databinding.InfoBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

class InfoDialog : BaseBindingDialogFragment<InfoBinding>() {
    override fun getScreenName(): String
        = Strings.decode("", "")

    override val dimAmount: Float
        get() = 0f

    override val gravity: Int
        get() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    /**
     * Height is not overridden here, so only the width is fixed: screen width minus 70sp,
     * converted to pixels and truncated.
     */
    override val width: Int
        get() = requireContext().run {
            (ScreenUtils.getScreenWidth(this) - AppContextHolder.UnitConverter.spToPx(70f, this)).toInt()
        }

    override fun setUpViews() {
        // Each argument is applied on its own; a missing one leaves that view's layout text.
        arguments?.getString(Strings.decode("", ""))?.let { title ->
            binding.titleText.text = title
        }
        arguments?.getString(Strings.decode("", ""))?.let { content ->
            binding.contentText.text = content
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): InfoBinding {
        return InfoBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): InfoDialog {
            return InfoDialog().apply {
                val bundle = Bundle()
                bundle.putString(Strings.decode("", ""), hintTitle)
                bundle.putString(Strings.decode("", ""), hintContent)
                arguments = bundle
            }
        }
    }
}
