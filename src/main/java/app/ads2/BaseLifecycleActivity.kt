/*
 * Activity base that sets the shared FlagHolder.enabled to true while resumed and false once
 * paused, and turns on auto-dismiss.
 */
package app.ads2

import app.base.BaseDialogActivity
import AlleRix.FlagHolder

abstract class BaseLifecycleActivity : BaseDialogActivity() {
    override val shouldAutoDismiss = true

    override fun onPause() {
        super.onPause()
        FlagHolder.enabled = false
    }

    override fun onResume() {
        super.onResume()
        FlagHolder.enabled = true
    }
}
