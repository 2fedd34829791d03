package ad.cache

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(@JvmField val transferCallback: ActivityChecker? = null) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    var totalForegroundMillis = 0L
    @JvmField
    var foregroundStartMillis = 0L

    fun getActivity(): Activity? {
        return currentActivity
    }
    fun getTotalForegroundTime(): Long {
        return totalForegroundMillis
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        transferCallback?.checkBannerActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        foregroundStartMillis = System.currentTimeMillis()
        currentActivity = activity
        transferCallback?.checkInterstitialActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        transferCallback?.checkResumedActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        transferCallback?.checkRewardActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        totalForegroundMillis += System.currentTimeMillis() - foregroundStartMillis
        transferCallback?.checkStoppedActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        transferCallback?.checkSplashActivity(activity)
    }
}
