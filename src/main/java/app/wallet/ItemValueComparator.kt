/*
 * Orders WithdrawItem values by ascending weight using compareValues.
 */
package app.wallet

class ItemValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int = compareValues(o1.weight, o2.weight)
}
