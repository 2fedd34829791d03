/*
 * Suspend callable that builds a coin task for coinNum and shows it through FragmentDialogs with
 * the fragment manager of the withdraw fragment's activity.
 */
package app.wallet

import app.ads.FragmentDialogs
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.CoroutineScope

class CoinFlyer(
    private val coinNum: Int,
    private val fragment: WithdrawFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val task = createCoinTask(coinNum)
        // requireActivity throws IllegalStateException when the fragment is not attached.
        val manager = fragment.requireActivity().supportFragmentManager
        FragmentDialogs.showDialog("", "", manager, "", "", task, manager)
    }
}
