package app.screen

import android.content.Context
import app.window.WindowUtils

// The profile tab sizes its 1040 ad by it: requireActivity().getScreenWidth()
fun Context.getScreenWidth(): Int = WindowUtils.getScreenWidth(this)
