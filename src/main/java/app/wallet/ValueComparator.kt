/*
 * Orders withdraw items by ascending weight for sorting the grid list.
 */
package app.wallet

class ValueComparator : Comparator<WithdrawItem> {
    override fun compare(now: WithdrawItem, after: WithdrawItem): Int {
        // Equal weights compare as 0, and with a stable sort such items keep their incoming order.
        return compareValues(now.weight, after.weight)
    }
}
