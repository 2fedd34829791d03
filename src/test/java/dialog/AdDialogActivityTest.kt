package dialog

import MibeZo.ScreenTestSupport
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.error.AdError2
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The reward host shows its binding; a second after its ad is handed over, the ad is shown in the host's
 * container and, when it fails to show, the ad button can be pressed again. Nothing in the code hands it an ad (the
 * step is private), so the test calls it.
 */
@RunWith(RobolectricTestRunner::class)
class AdDialogActivityTest {

    @Test
    fun aFailedAdFreesTheAdButtonAgain() {
        val activity = Robolectric.buildActivity(AdDialogActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertSame(activity.viewBinding.root, content.getChildAt(0))
        activity.viewBinding.adButton.isClickable = false

        var shownIn: ViewGroup? = null
        val ad = object : FlyweightAd {
            override val stateCode = 0
            override val price = 0L
            override fun load2() {}
            override fun destroy() {}
            override fun show3(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
                shownIn = parentView
                flyweightShowCallback!!.onAdFailed(AdError2(0, null))
            }
        }
        val step = AdDialogActivity::class.java.getDeclaredMethod(
            "loadAdAfterDelay", FlyweightAd::class.java, Continuation::class.java
        ).apply { isAccessible = true }
        activity.lifecycleScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { step.invoke(activity, ad, it) }
        }
        ScreenTestSupport.advance(1000)
        assertSame(activity.viewBinding.adContainer, shownIn)
        assertTrue(activity.viewBinding.adButton.isClickable)
    }
}
