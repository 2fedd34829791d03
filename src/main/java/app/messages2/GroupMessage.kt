package app.messages2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the group chat (table `group_message`, 7 nullable columns, `_id` first as the given MessageDatabase_Impl
 * validates them). [itemType] (`type`): 1 text ([content]), 2 red packet, 3 image ([imageUrl]), 6 opened packet;
 * [label] is the sender, [iconUrl] the avatar.
 */
@Entity(tableName = "group_message")
data class GroupMessage(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: Int?,
    @ColumnInfo(name = "type")
    var itemType: Int?,
    val iconUrl: String?,
    val label: String?,
    val content: String?,
    val imageUrl: String?,
    /** The seventh column: its name is hidden in the given MessageDatabase_Impl and no caller reads it. */
    val extra: String?
)
