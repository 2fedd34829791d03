/*
 * Gathers app-wide money and progress state in one singleton. Cash lives in WalletManager's
 * observable state, while the count and the enabled flag are read from and written to
 * AppPreferences. The stored count drives level, and cash feeds hasMinimumMoney and coinCount, so
 * later reads see any change made through addMoney.
 */
package MineTor

import app.prefs.AppPreferences as AppStorage
import app.strings.Strings

object Wallet {
    @JvmField
    val dataKey = Strings.decrypt("", "")
    @JvmField
    val countKey = Strings.decrypt("", "")

    /**
     * The Long goes through toInt before it is added, so an amount outside Int range keeps only
     * its low 32 bits.
     */
    fun addMoney(addMoney: Long) {
        app.wallet.WalletManager.cashAmountState.value = (app.wallet.WalletManager.cashAmountState.value + addMoney.toInt())
    }

    fun hasMinimumMoney(): Boolean {
        // The threshold is in cashAmount's units: 49999 returns false and 50000 returns true.
        return cashAmount() >= 50000
    }

    fun getStoredCount(): Int {
        // Returns 0 when nothing was stored, and level maps that to 1.
        return AppStorage.getInt(Strings.decrypt("", ""), 0)
    }

    fun cashAmount(): Long {
        return app.wallet.WalletManager.cashAmountState.value * 1L
    }

    fun isEnabled(): Boolean {
        // Stays true until disable has written false.
        return AppStorage.getBoolean(Wallet.enabledKey, true)
    }

    val level: Int get() {
        val count = getStoredCount()
        // when takes the first branch that matches. A count of 7 falls in 6..10 and gives 4. A
        // count of 1800 stops at 1201..1800 and gives 14. Negative counts fall through to else and
        // give 1.
        return when {
            count == 0 -> 1
            count in 1..2 -> 2
            count in 3..5 -> 3
            count in 6..10 -> 4
            count in 11..20 -> 5
            count in 21..50 -> 6
            count in 51..100 -> 7
            count in 101..200 -> 8
            count in 201..320 -> 9
            count in 321..470 -> 10
            count in 471..600 -> 11
            count in 601..800 -> 12
            count in 801..1200 -> 13
            count in 1201..1800 -> 14
            count in 1800..3000 -> 15
            count > 3000 -> 16
            else -> 1
        }
    }

    fun getRewardForCount(completeTaskNum: Int): Int {
        return app.messages.DefaultRewardPolicy.instance.calcReward(completeTaskNum)
    }

    var nickname = Strings.decrypt("", "")
    var signature = Strings.decrypt("", "")

    // The coins as the profile shows them: in cash units, as its coin collector writes them
    val coinCount: Float
        get() = ZenvoTro.TaskManager.actualRewardQuantity(cashAmount())
    fun disable() {
        AppStorage.putBoolean(Wallet.enabledKey, false)
    }

    @JvmField
    val enabledKey = Strings.decrypt("", "")
}
