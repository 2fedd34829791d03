/*
 * Builds a fixed set of labels and a list of User entries from Strings.decrypt when the object
 * initializes, then offers random helpers over them: picking one entry, drawing several distinct
 * entries, and splitting an amount into random positive parts. Nothing here modifies prizes, so
 * the calls need no particular order, and all randomness comes from the shared default Random.
 */
package MineTor

import app.strings.Strings
import kotlin.random.Random

object PrizeDraw {
    @JvmField
    val labelOne = Strings.decrypt("", "")
    @JvmField
    val labelTwo = Strings.decrypt("", "")
    @JvmField
    val labelThree = Strings.decrypt("", "")
    @JvmField
    val labelFour = Strings.decrypt("", "")
    @JvmField
    val labelFive = Strings.decrypt("", "")
    @JvmField
    val labelSix = Strings.decrypt("", "")
    @JvmField
    val labelSeven = Strings.decrypt("", "")
    @JvmField
    val labelEight = Strings.decrypt("", "")
    @JvmField
    val labelNine = Strings.decrypt("", "")
    @JvmField
    val prizes = arrayListOf(
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
        User(Strings.decrypt("", ""), Strings.decrypt("", "")),
    )

    // Splits amount into total random positive parts that add up to amount, in random order.
    fun splitAmount(total: Int, amount: Long): ArrayList<Long> {
        // Both values need copies because the loop counts down the remaining amount and the
        // remaining number of parts together.
        var totalLocal = total
        var amountLocal = amount
        // This guard ensures every part can be at least 1. For example, total 3 with amount 2
        // returns an empty list, and so does total 0.
        if (amountLocal < totalLocal || totalLocal < 1) return arrayListOf()

        val splitAmount = LongArray(total)
        for (i in 0 until total - 1) {
            // The bound is twice the floored remaining average, so each part falls in 1..bound-1
            // and enough remains for the parts still to fill. For total 3 and amount 10: bound 6
            // gives part 4, then 6 remains over 2 parts, bound 6 gives part 5, and the last part
            // is 1.
            val amount = amountLocal / totalLocal * 2
            splitAmount[i] = Random.nextLong(amount - 1L) + 1L
            amountLocal -= splitAmount[i]
            totalLocal--
        }
        // The last part takes whatever is left, so the parts sum exactly to amount.
        splitAmount[total - 1] = amountLocal
        val list = splitAmount.toCollection(ArrayList())
        // Shuffling means the leftover part can land in any position.
        list.shuffle()
        return list
    }

    /**
     * The pick is uniform, and repeated calls can return the same entry.
     */
    fun randomPrize(): User = prizes[Random.nextInt(0, prizes.size)]

    fun drawPrizes(count: Int): ArrayList<User> {
        val arrayList = arrayListOf<User>()
        // shuffled returns a new list, so prizes keeps its order. take yields entries from
        // distinct positions, at most prizes.size of them, and throws for a negative count.
        arrayList.addAll(prizes.shuffled().take(count))
        return arrayList
    }

    /**
     * 60000 milliseconds is one minute.
     */
    const val timeoutMillis = 60000L
}
