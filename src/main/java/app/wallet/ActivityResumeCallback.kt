/*
 * On dismiss, calls the shared loader's loadAd with 1020 and an AdShowCallback that holds this
 * dialog and fragment.
 */
package app.wallet

import loader.AdSlotManager as AdLoader
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.DismissListener
import app.wallet.PromptAdShowCallback as AdShowCallback

// Колбэк диалога: загружает рекламу и показывает её в контейнере фрагмента
class ActivityResumeCallback(
    private val dialog: AnimatedPromptDialog,
    private val fragment: RewardDialogFragment2
) : DismissListener {
    override fun onDismiss(activity: FragmentActivity) {
        // Passes the dialog's lifecycleScope as the coroutine scope; that scope is cancelled when
        // the dialog's lifecycle is destroyed.
        AdLoader.instance.loadAd(
            1020,
            adFallOutCallback = AdShowCallback(dialog, fragment),
            coroutineScope = dialog.lifecycleScope
        )
    }
}
