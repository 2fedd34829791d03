/*
 * Dialog-style screen that adjusts the window, moves its action view below the status bar, shows
 * it and adds a FlopFragment to flopContainer. The frame binding is inflated once, lazily, and
 * handed to the base class through viewBinding.
 */
package com.dravorio.mobile.ui.flop

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.ui.binding.FrameBinding
import app.flop.FlopFragment
import app.strings.Strings
import app.window.WindowUtils

class FlopActivity : BaseDialogActivity() {
    private val flopViewModel: BaseViewModel by viewModels()

    private val frameBinding: FrameBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FrameBinding.inflate(layoutInflater)
    }

    override val screenName: String get() {
        return Strings.decrypt("", "")
    }

    override val viewModel: BaseViewModel get() {
        return flopViewModel
    }

    override fun setupViews() {
        WindowUtils.setFullScreen(this, false)
        viewBinding.actionView.layoutParams.let { layoutParams ->
            // Push the action view below the status bar
            (layoutParams as FrameLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        }
        viewBinding.actionView.show()
        // commitAllowingStateLoss lets the add run even after state is saved, at the risk of
        // losing it on restore.
        FlopFragment().run {
            supportFragmentManager.beginTransaction()
                .add(R.id.flopContainer, this)
                .commitAllowingStateLoss()
        }
    }

    override val viewBinding: FrameBinding get() {
        return frameBinding
    }
}
