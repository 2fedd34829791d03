/*
 * Process-wide singleton holding the application Context and the ad configuration, with helpers
 * built on them. Config reads go through getConfigOrDefault, which falls back to a lazily built
 * default. The screen and density helpers read display metrics from the stored Context, so
 * appContext must be assigned before they are called. The members after the screen helpers are
 * aliases that read and write the same two fields and call the same helpers.
 */
package ad.gather.config

import app.util.CalendarHelper.CalendarUtils
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import java.util.Calendar

/**
 * 全局持有者
 */
@SuppressLint("StaticFieldLeak")
object AppHolder {

    public var appContext: Context? = null

    var config: AdConfig? = null

    /**
     * Built once on first access and then reused. It is returned only while config is null.
     */
    val defaultConfig: AdConfig by lazy {
        AdConfig.AdConfigBuilder().build()
    }

    fun getConfigOrDefault(): AdConfig {
        return config ?: defaultConfig
    }

    // 获取 App Context，未设置时抛出异常
    fun requireAppContext(): Context {
        // Throws NullPointerException if appContext was never assigned.
        return appContext!!
    }

    // 基于时间戳取日历后清零分、秒、毫秒
    fun getHourBucketMillis(timestamp: Long): Long {
        // Whatever hour the returned calendar holds, zeroing the three smaller fields leaves the
        // result on a whole-hour boundary.
        val cal = CalendarUtils.getCalendarAt(timestamp, Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    // 屏幕dp转px
    fun dpToPx(dp: Float): Float {
        val density = appContext!!.getResources().getDisplayMetrics().density
        // The added 0.5 makes a later truncation to Int round to the nearest value, e.g. 10dp at
        // density 2.0 gives 20.5, which truncates to 20.
        return dp * density + 0.5F;
    }

    // 屏幕px转dp
    fun pxToDp(px: Float): Float {
        val density = appContext!!.getResources().getDisplayMetrics().density
        return px / density + 0.5F
    }

    fun getScreenWidth(): Int {
        return appContext!!.getResources().getDisplayMetrics().widthPixels
    }

    fun getScreenHeight(): Int {
        return appContext!!.getResources().getDisplayMetrics().heightPixels
    }

    // The same holder and values under the names the ad code uses for them.

    @get:JvmName("instanceRef")
    val instance: AppHolder get() = this

    @JvmStatic
    fun getInstance(): AppHolder = this

    var mAppContext: Context?
        get() = appContext
        set(value) {
            appContext = value
        }

    var mConfig: AdConfig?
        get() = config
        set(value) {
            config = value
        }

    val projectContext: Context? get() = appContext

    /**
     * Null when the stored Context is not an Application, such as an Activity.
     */
    val app: Application? get() = appContext as? Application

    @get:JvmName("configOrDefaultValue")
    val configOrDefault: AdConfig get() = getConfigOrDefault()

    @get:JvmName("screenWidthValue")
    val screenWidth: Int get() = getScreenWidth()

    @get:JvmName("screenHeightValue")
    val screenHeight: Int get() = getScreenHeight()

    val debug: Boolean get() = getConfigOrDefault().debug

    val activityGetter: ActivityGetter? get() = getConfigOrDefault().activityGetter

    /**
     * Returns the same config value as activityGetter.
     */
    val activityTracker: ActivityGetter? get() = getConfigOrDefault().activityGetter

    val networkSettings: PrivacyConfig get() = getConfigOrDefault().networkSettings

    /** The app id of platform [adType] in the strategy. */
    fun getAdTypeName(adType: Int): String? = StrategyStore.getInstance().getStrategyName(adType)
}
