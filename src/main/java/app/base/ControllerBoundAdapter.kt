package app.base

import androidx.viewbinding.ViewBinding
import app.wallet.WalletItemCallback

abstract class ControllerBoundAdapter<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    var controller: WalletItemCallback? = null
        @JvmName("assignController") set

    fun setController(callback: WalletItemCallback?) {
        controller = callback
    }

    /** [controller] under the name some dialogs read it by. */
    val rewardListener: WalletItemCallback? get() = controller
}
