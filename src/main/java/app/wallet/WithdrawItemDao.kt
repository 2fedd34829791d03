/*
 * Room data access for the withdraw_item_2 table: a Flow of all rows that re-emits on table
 * changes, a synchronous lookup by flag, and suspending insert, update and delete.
 */
package app.wallet

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface WithdrawItemDao {

    @Query("SELECT * FROM withdraw_item_2")
    fun getAllItems(): Flow<List<WithdrawItem>>

    /**
     * SQL equality never matches NULL, so rows with a null flag, like the prefilled tiers, never
     * come back from this query.
     */
    @Query("SELECT * FROM withdraw_item_2 WHERE flag=:flag")
    fun getItemsByFlag(flag: String): List<WithdrawItem>

    @Insert
    suspend fun insertItem(withdrawItem: WithdrawItem)

    @Update
    suspend fun updateItem(withdrawItem: WithdrawItem)

    @Delete
    suspend fun deleteItem(withdrawItem: WithdrawItem)
}

/** [WithdrawItemDao.getAllItems] under the name the reward home screen reads it by. */
fun WithdrawItemDao.getAllRecords(): Flow<List<WithdrawItem>> = getAllItems()
