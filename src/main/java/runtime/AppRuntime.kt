package runtime

import ad.gather.config.AdLayer
import android.app.Application
import app.strings.BuildConfig
import app.util.AppContext

/**
 * The app's runtime: the ad layer is booted once (the Application boots it at start-up; the splash and the
 * home screen make sure of it), and the build's version and environment.
 */
class AppRuntime private constructor() {

    val version: String = BuildConfig.VERSION_NAME

    fun initialize() {
        AdLayer.boot(AppContext.requireContext().applicationContext as Application)
    }

    fun ensureInitialized() = initialize()

    /** The signed-in user as the web page's JS bridge reads it (VelbeVex.UserInfoJsBridge: userStore.getUserId()). */
    val userStore: UserStore get() = UserStore

    object UserStore {
        /** The user's id: the openid of the stored user info (PrideLin.UserRepository), empty before a sign-in. */
        fun getUserId(): String = PrideLin.UserRepository.userInfo.value?.openid ?: ""
    }

    class AppEnv private constructor() {

        fun isDebug(): Boolean = BuildConfig.DEBUG

        companion object {
            private val env = AppEnv()

            @JvmStatic
            fun env(): AppEnv = env
        }
    }

    companion object {
        private val instance = AppRuntime()

        /** The ad runtime's reporter, as the ad event sender reaches it. */
        @JvmField
        val AdReporter = ad.report.AdReporter

        @JvmStatic
        fun get(): AppRuntime = instance

        @JvmStatic
        fun getInstance(): AppRuntime = instance
    }
}
