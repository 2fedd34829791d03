/*
 * Orders withdraw items by ascending weight. Equal weights compare as zero.
 */
package app.wallet

class ItemComparator : Comparator<WithdrawItem> {
    override fun compare(
        o1: WithdrawItem,
        o2: WithdrawItem
    ) = compareValues(o1.weight, o2.weight)
}
