package app.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "withdraw_item_2")
data class WithdrawItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "cash")
    val cash: Int,
    @ColumnInfo(name = "cash_visible")
    val cashVisible: Int,
    @ColumnInfo(name = "flag")
    val flag: String?,
    @ColumnInfo(name = "weight")
    val weight: Int,

    @ColumnInfo(name = "need_view_count")
    val needViewCount: Int,

    @ColumnInfo(name = "novice")
    val isNovice: Boolean,

    @ColumnInfo(name = "huge")
    val isHuge: Boolean,
    @ColumnInfo(name = "mirage")
    val isMirage: Boolean,

    @ColumnInfo(name = "fake_novice")
    val isFakeNovice: Boolean,

    ) {

    // The tier's flag, sent as PrePayReq.flag
    val itemId: String
        get() = flag ?: ""

    // The flags and needs under the names the reward home screen reads: a tier with a flag is its own ad slot, needing its ad views
    @get:Ignore
    val novice: Boolean
        get() = isNovice

    @get:Ignore
    val fakeNovice: Boolean
        get() = isFakeNovice

    val cashEnabled: Boolean
        get() = cashVisible != 0

    val adSlot: List<WithdrawItem>?
        get() = if (flag != null) listOf(this) else null

    val resultTimes: Int
        get() = needViewCount
}