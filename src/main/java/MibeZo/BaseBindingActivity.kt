package MibeZo

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class BaseBindingActivity<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    abstract fun initViews()

    fun markReady() {
        AppFlags.ready = true
    }
}
