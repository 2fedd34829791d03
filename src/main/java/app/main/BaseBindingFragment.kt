/*
 * An abstract fragment base that gets its view binding from the subclass's createBinding and
 * shares the activity-scoped SplashViewModel, so state set here is seen by the host activity and
 * its other fragments. showLoading and showEmpty each log an analytics event before writing the
 * state flow. The two message methods open WebViewActivity with a string resource.
 */
package app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.launch.LaunchState
import app.launch.SplashViewModel
import app.strings.Strings as StringCipher
import app.webview.WebPageActivity as WebViewActivity
import neo.android.ctscroge.tjb.R

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    override fun getScreenName(): String
        = StringCipher.decrypt("", "")

    /**
     * activityViewModels scopes this to the host activity, so every fragment in that activity gets
     * the same instance.
     */
    val viewModel: SplashViewModel by activityViewModels()

    /** The binding, made by [createBinding] (the dialogs' name for the base's inflateBinding). */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Sends the base class's inflation hook to createBinding, so subclasses implement only that
     * one method.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    @JvmName("requireViewBinding")
    fun getBinding(): VB = binding

    open fun showLoading() {
        Analytics.trackEvent(StringCipher.decrypt("", ""))
        viewModel.stateFlow.value = LaunchState.Loading
    }

    open fun showEmpty() {
        Analytics.trackEvent(StringCipher.decrypt("", ""))
        viewModel.stateFlow.value = LaunchState.Empty
    }

    fun showSuccessToast() {
        WebViewActivity.launch(
            requireContext(), getString(R.string.success_message)
        )
    }

    fun showErrorToast() {
        WebViewActivity.launch(
            requireContext(), getString(R.string.error_message)
        )
    }

}
