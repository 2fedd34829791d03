/*
 * Follows the app's activities through the platform lifecycle callbacks. It keeps the most
 * recently started activity and sums the milliseconds during which at least one activity was
 * started. Each created, started, resumed, paused, stopped and destroyed activity is passed to the
 * matching hook of the optional ActivityChecker.
 */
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
    /**
     * Holds activities between onActivityStarted and onActivityStopped. Because it is a set, a
     * second start of the same activity counts once.
     */
    private val startedActivities = HashSet<Activity>()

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
        // Timing begins when the first activity starts. Later starts while others are still
        // started leave the start time alone.
        if (startedActivities.isEmpty()) foregroundStartMillis = System.currentTimeMillis()
        startedActivities += activity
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
        // Only an activity that was in the set counts. For example, a first start at 1000 ms and
        // the last stop at 4000 ms add 3000 to the total.
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            totalForegroundMillis += System.currentTimeMillis() - foregroundStartMillis
        }
        transferCallback?.checkStoppedActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only while the destroyed activity is still the current one, so destroying an
        // older activity keeps the newer reference.
        if (currentActivity === activity) currentActivity = null
        transferCallback?.checkSplashActivity(activity)
    }
}
