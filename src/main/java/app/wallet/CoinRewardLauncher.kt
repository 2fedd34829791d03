/*
 * Builds a coin dialog config for coinNum and shows it through FragmentDialogs, doing nothing when
 * the fragment has no activity.
 */
package app.wallet

import app.ads.FragmentDialogs
import com.task.mobile.ui.core.createCoinDialogFor

fun CoinRewardDialogFragment.launchCoinRewardDialog(coinNum: Int) {
    val config = createCoinDialogFor(coinNum)
    this.activity?.supportFragmentManager?.let {
        FragmentDialogs.showWideAdOrNormalConfirmDialog("", "", it, "", "", config, it)
    }
}
