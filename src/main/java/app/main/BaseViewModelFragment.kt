/*
 * Serves as a base for dialog fragments that share the host activity's SplashViewModel: subclasses
 * supply the binding through createBinding, and the dialog's height wraps its content. The two
 * action handlers log an event and then set a LaunchState on the view model's stateFlow. The two
 * link handlers log an event tagged with the screen name, then open a link in a web page activity.
 */
package app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.launch.LaunchState
import app.launch.SplashViewModel
import app.strings.Strings
import app.webview.WebPageActivity as WebViewLauncher
import neo.android.ctscroge.tjb.R

abstract class BaseViewModelFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * Scoped to the host activity, so state set here reaches the activity and any other fragment
     * sharing this view model.
     */
    private val viewModel by activityViewModels<SplashViewModel>()

    /** The binding, made by [createBinding] (the dialogs' name for the base's inflateBinding). */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Routes the base's inflation hook to createBinding, so subclasses implement only that.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    /**
     * Gives this accessor the JVM name requireViewBinding for callers on the JVM side.
     */
    @JvmName("requireViewBinding")
    fun getBinding(): VB = binding

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    // Dimension resource referenced by its raw id
    override val width: Int
        get() = resources.getDimension(2131100064).toInt()

    open fun onPrimaryAction() {
        EventTracker.track(Strings.decrypt("", ""))
        viewModel.stateFlow.value = LaunchState.PrimarySelected
    }

    open fun onSecondaryAction() {
        EventTracker.track(Strings.decrypt("", ""))
        viewModel.stateFlow.value = LaunchState.SecondarySelected
    }

    fun showConfirmDialog() {
        EventTracker.track(getScreenName() + Strings.decrypt("", ""))
        // requireContext throws if the fragment is not attached, so call this only while it is
        // shown.
        WebViewLauncher.launch(requireContext(), getString(R.string.confirm_link))
    }

    fun showCancelDialog() {
        EventTracker.track(getScreenName() + Strings.decrypt("", ""))
        WebViewLauncher.launch(requireContext(), getString(R.string.cancel_link))
    }
}
