/*
 * Shows a bottom-anchored dialog with two buttons and a message whose marked part is a tappable,
 * colored link that opens an in-app web page. setUpViews wires both buttons to this fragment's
 * onClick and builds the spannable message from a string resource. Tapping the negative button
 * dismisses the dialog. Tapping the positive button only forwards to the CancellationListener
 * passed in the constructor and does not dismiss the dialog here.
 */
package PrideLin

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ConfirmBinding
import app.base.BaseBindingDialogFragment
import app.screen.setFullScreen
import app.strings.Strings
import app.webview.WebPageActivity
import app.widget.ColorClickableSpan as ClickableColorSpan
import com.task.mobile.ui.core.R

class ConfirmDialogFragment(
    val cancellationListener: CancellationListener,
) : BaseBindingDialogFragment<ConfirmBinding>(), View.OnClickListener {

    override fun getScreenName() = Strings.decrypt("", "")

    override val gravity = Gravity.BOTTOM


    override fun setUpViews() {
        requireActivity().setFullScreen(false)
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)

        val messageSO = SpannableString(getString(R.string.cancellation_message))
        // The link starts one character past the index where the first decrypted marker is found.
        val firstIndex = messageSO.indexOf(Strings.decrypt("", ""), 0, false) + 1
        // The link ends, exclusive, where the second marker begins; both searches scan from index
        // 0 and are case-sensitive.
        val secondIndex = messageSO.indexOf(Strings.decrypt("", ""), 0, false)
        val textColor = Color.parseColor( Strings.decrypt(  "", ""))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // link.
        messageSO.setSpan(object:
            ClickableColorSpan(textColor) {
            override fun onClick(widget: View) {
                WebPageActivity.launch(
                    context = requireContext(),
                    url = Strings.decrypt("", "")
                )
            }
        }, firstIndex, secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is fully transparent, so pressing the link shows no selection
        // background.
        binding.messageText.highlightColor = 0
        binding.messageText.text = messageSO
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmBinding {
        return ConfirmBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    /**
     * A null view or any other id falls through to the empty branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.negativeButton -> dismissAllowingStateLoss()
            R.id.positiveButton -> {
                cancellationListener.onCancel()
            }

            else -> {}
        }
    }
}
