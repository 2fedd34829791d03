package EEfff464f2f

import android.content.Context
import androidx.room.Room
import app.assets.decodeAssetBytes
import app.context.ResourceHub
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
        val context = ResourceHub.AppContextHolder.getLazyInstance().requireContext()
        val bytes = context.decodeAssetBytes(Strings.decrypt("", ""))
        return ByteArrayInputStream(bytes)
    }

    fun getDao(): NoviceAwardDayTaskDao {
        return dao ?: throw UninitializedPropertyAccessException(
            "lateinit property " + Strings.decrypt("", "") + " has not been initialized"
        )
    }

    fun initialize(context: Context) {
        val db = Room.databaseBuilder(
            context,
            NoviceAwardDayTaskDatabase::class.java,
            assetName
        ).createFromInputStream(this).build()
        setDao(db.getDayTaskDao())
    }

    fun setDao(ay: NoviceAwardDayTaskDao) {
        this.dao = ay
    }
}
