/*
 * Releases a locked screen orientation when true is emitted by setting it to unspecified, and
 * leaves the orientation unchanged when false is emitted.
 */
package app.wallet

import android.content.pm.ActivityInfo

import app.window.WindowUtils

import kotlinx.coroutines.flow.FlowCollector

class ToggleCollector(
    private val activity: RewardCoinActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value)
            WindowUtils.setOrientation(
                activity,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            )
    }
}
