package com.dravorio.mobile.ui.flop

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.ui.binding.FrameBinding
import app.flop.FlopFragment
import strings.Strings
import util.WindowUtils

class FlopActivity : BaseDialogActivity() {
    private val flopViewModel: BaseViewModel by viewModels()

    private val frameBinding: FrameBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FrameBinding.inflate(layoutInflater)
    }

    override fun provideAnalyticsName(): String {
        return Strings.decrypt("", "")
    }

    override fun getViewModel(): BaseViewModel {
        return flopViewModel
    }

    override fun setupViews() {
        WindowUtils.setFullScreen(this, false)
        getBinding().actionView.layoutParams.let { layoutParams ->
            // Push the action view below the status bar
            (layoutParams as FrameLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        }
        getBinding().actionView.show()
        FlopFragment().run {
            supportFragmentManager.beginTransaction()
                .add(R.id.flopContainer, this)
                .commitAllowingStateLoss()
        }
    }

    override fun getBinding(): FrameBinding {
        return frameBinding
    }
}
