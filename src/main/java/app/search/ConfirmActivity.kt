/*
 * Shows a confirmation dialog that can only be closed with its buttons. Cancel closes it at once,
 * while confirm needs two taps: the first changes the content background and the button label.
 * Every close resets the splash view model's hot splash and returns result code 1001.
 */
package app.search

import android.view.View
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.databinding.ConfirmBinding
import app.launch.SplashViewModel
import app.strings.Strings
import app.window.WindowUtils
import com.b.w.mobile.ui.bus.R

class ConfirmActivity : BaseDialogActivity() {
    private val binding by lazy { ConfirmBinding.inflate(layoutInflater) }
    override val viewBinding: ConfirmBinding
        get() = binding

    private val splashViewModel: SplashViewModel by viewModels()
    override val viewModel: SplashViewModel get() = splashViewModel

    /**
     * Set by the first confirm tap and never cleared, so every later confirm tap closes the
     * dialog.
     */
    private var selected = false

    override fun initViews() {
        WindowUtils.setEdgeToEdge(this, true)

        viewBinding.cancelButton.setOnClickListener(this::onCancelClicked)
        viewBinding.confirmButton.setOnClickListener(this::onConfirmClicked)
    }

    /**
     * Both buttons end here, so cancel and a second confirm give the caller the same result code,
     * with the hot splash reset before finishing.
     */
    fun finishWithResult() {
        viewModel.resetHotSplash()
        setResult(1001)
        finish()
    }

    fun onCancelClicked(view: View?) {
        finishWithResult()
    }

    // The first tap only highlights the dialog; a second tap confirms.
    fun onConfirmClicked(view: View?) {
        if (selected) {
            finishWithResult()
        } else {
            selected = true
            viewBinding.contentView.background = resources.getDrawable(R.drawable.bg_confirm_selected)
            viewBinding.confirmButton.setText(Strings.decrypt("", ""))
        }
    }

    /**
     * Because super is not called, back presses leave the dialog open.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override val screenName: String get() {
        return Strings.decrypt("", "")
    }
}
