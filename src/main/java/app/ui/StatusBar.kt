package app.ui

import android.content.Context
import app.window.WindowUtils

// The profile tab puts its avatar below the status bar: requireContext().statusBarHeight()
fun Context.statusBarHeight(): Int = WindowUtils.statusBarHeight(this)
