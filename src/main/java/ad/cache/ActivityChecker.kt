/*
 * Open hook class with one empty callback per ad format plus resumed and stopped activities;
 * subclasses override only the checks they need, and any check left alone does nothing.
 */
package ad.cache

import android.app.Activity

/**
 * 以 activity 为参数的可覆写回调，默认不做任何事
 */
open class ActivityChecker {

  open fun checkRewardActivity(activity: Activity) {

  }

  open fun checkFullscreenActivity(activity: Activity) {

  }

  open fun checkNativeActivity(activity: Activity) {

  }

  open fun checkInterstitialActivity(activity: Activity) {

  }

  open fun checkBannerActivity(activity: Activity) {

  }

  open fun checkSplashActivity(activity: Activity) {

  }

  open fun checkResumedActivity(activity: Activity) {

  }

  open fun checkStoppedActivity(activity: Activity) {

  }
}
