package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: the one last resumed ([currentActivity]) and how many are open
 * ([countedActivities], created and not yet destroyed). The Application registers [instance]
 * with registerActivityLifecycleCallbacks.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    var countedActivities = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        countedActivities++
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        countedActivities--
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    companion object {
        /** Cleared before the app opens a system screen it returns from (e.g. the settings). */
        var shouldNotify = true

        @get:JvmName("lazyInstanceField")
        val lazyInstance: ActivityTracker by lazy { ActivityTracker() }

        @get:JvmName("instanceField")
        val instance: ActivityTracker get() = lazyInstance

        fun getInstance(): ActivityTracker = lazyInstance

        fun getLazyInstance(): ActivityTracker = lazyInstance
    }
}
