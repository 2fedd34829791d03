package app.base

import androidx.viewbinding.ViewBinding
import app.wallet.WalletItemCallback

abstract class ControllerBoundAdapter<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    var controller: WalletItemCallback? = null

    /** [controller] under the name some dialogs read it by. */
    val rewardListener: WalletItemCallback? get() = controller
}
