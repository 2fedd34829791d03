package screen

import android.app.Activity
import app.window.WindowUtils

/** Keeps the activity's screen on while [on] (the coin reward dialog, app.reward.dialog.CoinRewardDialog3). */
fun Activity.setKeepScreenOn(on: Boolean) = WindowUtils.setKeepScreenOn(this, on)
