/*
 * Describes one ad slot: an id, a name, an enable flag, a time value and three optional
 * sub-configs for bidding, parallel and waterfall ads, with extra getters under other names and a
 * labelled toString.
 */
package ad.config2

import app.strings.Strings
import ad.format.StringAppender
import ad.format.TextAppender

data class AdSlot2(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val biddingAD: BiddingConfig?,
    val priceAD: ParallelConfig?,
    val bottomAD: WaterfallConfig?,
) {
    /**
     * slotType has no field of its own and returns globalTime.
     */
    val slotType: Int get() = globalTime
    val biddingAd: BiddingConfig? get() = biddingAD
    /**
     * parallelAd and parallelConfig both return priceAD.
     */
    val parallelAd: ParallelConfig? get() = priceAD
    val parallelConfig: ParallelConfig? get() = priceAD
    val bottomAd: WaterfallConfig? get() = bottomAD

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        TextAppender.appendThen(sb, slotId, "", "")
        StringAppender.appendThen(sb, slotName, "", "")
        TextAppender.appendThen(sb, enable, "", "")
        TextAppender.appendThen(sb, globalTime, "", "")
        sb.append(biddingAD)
        sb.append(Strings.decode("", ""))
        sb.append(priceAD)
        sb.append(Strings.decode("", ""))
        sb.append(bottomAD)
        sb.append(')')
        return sb.toString()
    }
}
