package app.rates

import ZenvoTro.TaskManager

/** The coin/cash exchange rate: coins per cash unit, the task engine's ratio (TaskManager.progress). */
object ExchangeRates {

    class CashConfig {
        fun rate(): Float = TaskManager.progress
    }

    fun cashConfig(): CashConfig = CashConfig()
}
