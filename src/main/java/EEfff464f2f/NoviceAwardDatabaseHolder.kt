package EEfff464f2f

import android.content.Context
import androidx.room.Room
import app.assets.decodeAssetBytes
import app.context.AppContextHolder
import app.strings.Strings
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object NoviceAwardDatabaseHolder : Callable<InputStream> {
    @JvmField
    val assetName = Strings.decrypt("", "")

    @JvmField
    var dao: NoviceAwardDayTaskDao? = null

    override fun call(): InputStream {
        val context = AppContextHolder.getLazyInstance().requireContext()
        val bytes = context.decodeAssetBytes(Strings.decrypt("", ""))
        return ByteArrayInputStream(bytes)
    }

    fun getDao(): NoviceAwardDayTaskDao {
        return dao ?: throw UninitializedPropertyAccessException(
            "lateinit property " + Strings.decrypt("", "") + " has not been initialized"
        )
    }

    fun initialize(context: Context) {
        // The asset (and file) name is a hidden string; while it stays hidden (empty) Room can neither name a file nor
        // copy the prefilled asset: the tasks then live in an empty in-memory database
        val db = if (assetName.isNotEmpty()) Room.databaseBuilder(
            context,
            NoviceAwardDayTaskDatabase::class.java,
            assetName
        ).createFromInputStream(this).build() else Room.inMemoryDatabaseBuilder(context, NoviceAwardDayTaskDatabase::class.java).build()
        setDao(db.getDayTaskDao())
    }

    fun setDao(dao: NoviceAwardDayTaskDao) {
        this.dao = dao
    }
}
