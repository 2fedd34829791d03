/*
 * Room queries on group_message: fetch rows by exact _id or by an upper _id bound, and set one
 * row's type to 6.
 */
package app.groupchat.db

import androidx.room.Dao
import androidx.room.Query
import app.messages2.GroupMessage

@Dao
interface GroupMessageDao {

    /**
     * 按 _id 查询消息
     */
    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun findById(id: Int): List<GroupMessage>

    /**
     * 查询 _id 不大于给定值的全部消息
     */
    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun findUpToId(id: Int): List<GroupMessage>

    /**
     * 将指定消息的 type 置为 6
     */
    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateType(id: Int)

}
