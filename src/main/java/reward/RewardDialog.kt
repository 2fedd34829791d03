package reward

import androidx.fragment.app.FragmentActivity

/**
 * The reward dialog's dismiss callback in the no-argument form the wheel (com.app.mobile.ui.pwheel.WheelFragment)
 * implements as `RewardDialog.DismissListener`. It is an [app.base.DismissListener], so the reward dialogs'
 * setDismissListener (app.base.BaseBindingDialogFragment) takes it and calls it when the dialog goes away.
 */
object RewardDialog {
    interface DismissListener : app.base.DismissListener {
        fun onDismiss()

        override fun onDismiss(activity: FragmentActivity) = onDismiss()
    }
}
