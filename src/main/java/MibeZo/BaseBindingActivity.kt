package MibeZo

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class BaseBindingActivity<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    abstract fun initViews()

    fun markReady() {
        AppFlags.ready = true
    }

    // The screen name as the subclasses read it
    @get:JvmName("screenNameValue")
    val screenName: String
        get() = getScreenName()

    // Back from the ad that markReady() flagged: the dialog goes on with its reward step
    override fun onResume() {
        super.onResume()
        if (AppFlags.ready) {
            AppFlags.ready = false
            initViews()
        }
    }
}
