package app.wallet

import androidx.fragment.app.FragmentActivity
import app.base.ControllerBoundAdapter
import app.base.DismissListener
import app.strings.Strings

/**
 * On dismiss, shows the reward ad dialog as long as fewer than five ads have
 * been counted.
 */
class RewardAdDismissListener(
    private val host: ControllerBoundAdapter<*>,
    private val walletFragment: WalletFragment,
) : DismissListener {
    override fun onDismiss(activity: FragmentActivity) {
        val manager = WalletManager.AdManager

        if (manager.adCount >= 5) {
            return
        }

        val fragment = RewardAdFragment().newInstance(2)
        fragment.setCountdownListener(ConfirmDialogListener(walletFragment, fragment))
        fragment.show(host.requireActivity().supportFragmentManager, Strings.decode("", ""))
    }
}
