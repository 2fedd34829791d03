package ext

import android.view.View
import app.util.ViewUtils

// The view helpers in the extension form dialog/RewardDialogFragment imports from `ext` (app.util.ViewUtils).

fun View.fadeOut() = ViewUtils.fadeOut(this)

fun View.setInvisible() = ViewUtils.setInvisible(this)

fun View.setVisible() = ViewUtils.setVisible(this)
