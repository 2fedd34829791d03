/*
 * Builds a coin task for the given amount and shows it through FragmentDialogs, passing the
 * activity's fragment manager twice.
 */
package app.wallet

import app.ads.FragmentDialogs
import com.task.mobile.ui.core.createCoinTask

fun WalletActivity.showCoinDialogCoroutine(coinNum: Int) {
    val task = createCoinTask(coinNum)
    val manager = supportFragmentManager
    FragmentDialogs.showDialog(
        "",
        "",
        manager,
        "",
        "",
        task,
        manager
    )

}
