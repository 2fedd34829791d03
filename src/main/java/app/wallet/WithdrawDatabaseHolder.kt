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
import kotlinx.coroutines.launch

/**
 * 取现配置的数据库存储
 */
object WithdrawDatabaseHolder {
    private val databaseLazy: Lazy<WithdrawItemDatabase> = lazy {
        val context = AppContext.context!!
        val builder: RoomDatabase.Builder<WithdrawItemDatabase> = Room.databaseBuilder(
            context,
            WithdrawItemDatabase::class.java, Strings.decrypt("", "")
        )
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
