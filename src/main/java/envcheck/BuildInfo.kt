package envcheck

import android.os.Build

/** The device build as the about screen's debug info and the profile tab's device log read it. */
object BuildInfo {
    @JvmStatic
    fun getBuildId(): String = Build.ID

    @JvmStatic
    val model: String get() = Build.MODEL
}
