/*
 * Callback classes tied to a dialog or a BaseBindingFragment. DialogShowListener, once an activity
 * is ready, builds a reward dialog and passes it to FragmentDialogs.showDialog with the dialog's
 * host fragment manager. VisibilityCollector reacts to a Boolean flow by switching the activity to
 * fullscreen. The three ad load listeners each report the same event code, then wait until the
 * fragment is resumed to show the loaded ad inside its binding root.
 */
package app.ads

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import ad.loader.EventSource
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.DismissListener
import app.strings.Strings
import app.window.WindowUtils
import com.task.app.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.flow.FlowCollector

internal class DialogShowListener(
    private val dialog: BaseBindingDialogFragment<*>,
) : DismissListener {

    override fun onActivityReady(activity: FragmentActivity) {
        val rewardDialog = createRewardDialog(Strings.decrypt("", ""))
        // The same fragment manager is passed both as the source and as the target.
        val supportFragmentManager = dialog.requireActivity().supportFragmentManager
        // requireActivity throws if the dialog is no longer attached to an activity, so this must
        // run while it is.
        FragmentDialogs.showDialog(
            content = "",
            msg2 = "",
            from = supportFragmentManager,
            msg1 = "",
            pkg = "",
            rewardDialog = rewardDialog,
            fm = supportFragmentManager,
        )
    }
}

internal class VisibilityCollector(
    private val fragment: BaseBindingFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleVisibility(value)
    }

    /**
     * Only true acts; false leaves the window as it is, so fullscreen is never turned off here.
     */
    private suspend fun handleVisibility(isVisible: Boolean) {
        if (isVisible) {
            WindowUtils.setFullscreen(fragment.requireActivity(), true)
        }
    }
}

internal class ReadyListener(private val fragment: BaseBindingFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventSource.instanceLazy.report(0x3fc)
        // launchWhenResumed holds the show until the fragment is at least resumed, so an ad that
        // loads while the fragment is paused waits rather than showing.
        fragment.lifecycleScope.launchWhenResumed {
            // The cast throws if the binding root is not a ViewGroup.
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.getBinding().root as ViewGroup,
                null,
            )
        }
    }

    /**
     * A failed load reports nothing and shows nothing.
     */
    override fun onAdFailed() {}
}

internal class PrimaryAdLoadListener(private val fragment: BaseBindingFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventSource.instanceLazy.report(0x3fc)
        fragment.lifecycleScope.launchWhenResumed {
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.getBinding().root as ViewGroup,
                null,
            )
        }
    }

    override fun onAdFailed() {}
}

internal class AltAdLoadListener(private val fragment: BaseBindingFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventSource.instanceLazy.report(0x3fc)
        fragment.lifecycleScope.launchWhenResumed {
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.getBinding().root as ViewGroup,
                null,
            )
        }
    }

    override fun onAdFailed() {}
}
