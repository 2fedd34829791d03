/*
 * Runs when a dialog is dismissed. If WalletManager.AdManager reports cash disabled, it asks the
 * coin activity to request a pinned widget.
 */
package app.wallet

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.DismissListener

class PermissionCallback(
    private val coinActivity: CoinRewardActivity
) : DismissListener {
    /**
     * The widget request needs Android O (API 26) or later.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onDismiss(activity: FragmentActivity) {
        if (!WalletManager.AdManager.isCashEnabled()) {
            coinActivity.onRequestPinWidgetClick()
        }
    }
}
