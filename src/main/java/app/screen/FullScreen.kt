package app.screen

import android.app.Activity
import app.window.WindowUtils

/** [WindowUtils.setFullScreen] in the extension form the dialogs call it by: content behind a transparent status bar. */
fun Activity.setFullScreen(dark: Boolean) = WindowUtils.setFullScreen(this, dark)
