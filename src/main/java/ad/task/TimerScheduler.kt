package ad.task

import ad.cache.FlyweightAd
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/** Keeps a loaded ad on a screen for a limited time (the home base's interstitial, app.ads.BaseBindingFragment). */
object TimerScheduler {

    /**
     * Shows [ad] in [owner]'s view (as the home base's other copies show it) and destroys it once [minutes] have
     * passed while the owner is alive.
     */
    fun scheduleTimeout(ad: FlyweightAd, owner: Fragment, minutes: Long) {
        ad.show(owner.requireActivity(), owner.view as? ViewGroup, null)
        owner.lifecycleScope.launch {
            delay(TimeUnit.MINUTES.toMillis(minutes))
            ad.destroy()
        }
    }
}
