/*
 * Builds a coin task dialog for a fixed coin count and shows it through FragmentDialogs.
 */
package app.wallet

import app.ads.FragmentDialogs
import androidx.fragment.app.DialogFragment as RewardDialogInfo
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.CoroutineScope

class CoinDialogLambda(private val coinNum: Int, private val activity: RewardCoinActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dialogInfo: RewardDialogInfo = createCoinTask(coinNum)
        // Scoping to the activity gives access to its supportFragmentManager, which
        // FragmentDialogs uses to show the dialog.
        with(activity) {
            val manager = supportFragmentManager
            FragmentDialogs.showDialog(
                "",
                "",
                manager,
                "",
                "",
                dialogInfo,
                manager
            )
        }
    }
}
