/*
 * Holds three mutable state flows, each starting at zero, for a status, a selected index and a
 * selected cash amount.
 */
package app.wallet

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawViewModel(application: Application) : BaseViewModel(application) {
    val statusFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    val selectedIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    val selectedCashFlow: MutableStateFlow<Int> = MutableStateFlow(0)
}
