/*
 * Dismisses RewardDialogFragment2 when onDismiss fires, allowing state loss so the dismissal still
 * commits after state saving.
 */
package app.wallet

import androidx.fragment.app.FragmentActivity
import app.base.DismissListener

class FragmentDismissListener(private val fragment: RewardDialogFragment2) :
    DismissListener {
    override fun onDismiss(activity: FragmentActivity) {
        fragment.dismissAllowingStateLoss()
    }
}
