package statusbar

import android.app.Activity
import app.window.WindowUtils

/** Dark status-bar icons on a light background (or back), as [WindowUtils.setLightStatusBar]. */
fun Activity.setLightStatusBar(light: Boolean) = WindowUtils.setLightStatusBar(this, light)
