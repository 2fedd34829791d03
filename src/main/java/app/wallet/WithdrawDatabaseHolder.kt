package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.base.ConfigRepository as AppConfig
import app.strings.Strings
import app.util.AppContext
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 取现配置的数据库存储
 */
object WithdrawDatabaseHolder {
    // Callers reach the holder as WithdrawDatabaseHolder.instance and its DAO as .dao
    val instance: WithdrawDatabaseHolder
        get() = this
    @get:JvmName("dao")
    val dao: WithdrawItemDao
        get() = getDao()

    private val databaseLazy: Lazy<WithdrawItemDatabase> = lazy {
        val context = AppContext.context!!
        // The file name is a hidden string; while it stays hidden (empty) Room can't name a file: the items live in memory
        val builder: RoomDatabase.Builder<WithdrawItemDatabase> = if (Strings.decrypt("", "").isNotEmpty()) Room.databaseBuilder(
            context,
            WithdrawItemDatabase::class.java, Strings.decrypt("", "")
        ) else Room.inMemoryDatabaseBuilder(context, WithdrawItemDatabase::class.java)
        builder.addCallback(prefillCallback).build()
    }
    private val daoLazy: Lazy<WithdrawItemDao> = lazy{
        getDatabase().itemDao()
    }

    private fun getDatabase(): WithdrawItemDatabase {
        return databaseLazy.value
    }
    fun getDao(): WithdrawItemDao {
        return daoLazy.value
    }
    // rewarddialog.RewardDialog shows the coins the withdraw options add up to: database().coinsFlow()
    fun database(): WithdrawDatabaseHolder = this
    fun coinsFlow(): Flow<Int> = getDao().getAllItems().map { items -> items.sumOf { it.cash } }
    private val prefillCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // Fall back to the default amounts when the config has none
                val data = AppConfig.instance.config.prefillAmounts?.takeIf { it.isNotEmpty() } ?:
                                listOf(5000, 10000)
                data.forEach {
                    val entity = WithdrawItem(
                        id = 0,
                        flag = null,
                        cash = it,
                        cashVisible = it,
                        isNovice = false,
                        isMirage = false,
                        isFakeNovice = false,
                        isHuge = true,
                        weight = 2,
                        needViewCount = it/10
                    )
                    getDao().insertItem(entity)
                }
            }
        }
    }
}
