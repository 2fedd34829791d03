package app.wallet

import kotlin.comparisons.compareValues

/**
 * Orders WithdrawItem entries by their weight property in ascending order.
 */
class ByValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
        return compareValues(o1.weight, o2.weight)
    }
}
