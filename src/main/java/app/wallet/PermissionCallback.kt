/*
 * On dialog dismissal, requests a pinned widget from the wallet activity unless cash is already
 * enabled.
 */
package app.wallet

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.DismissListener

class PermissionCallback(private val walletActivity: WalletActivity) : DismissListener {

    /**
     * Only callable on API 26 (Android O) or later.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onDismiss(activity: FragmentActivity) {
        if (!WalletManager.AdManager.isCashEnabled) {
            walletActivity.requestPinWidget()
        }
    }


}
