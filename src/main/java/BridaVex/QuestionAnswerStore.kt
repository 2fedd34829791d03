/*
 * Builds the Room database from bytes decoded out of an asset and exposes its DAO through a
 * singleton. initialize must run before dao is read, because dao is lateinit and reading it
 * earlier throws. Room calls call() for the prepackaged data when it has to create the database
 * file.
 */
package BridaVex

import android.content.Context
import androidx.room.Room
import app.assets.decodeAssetBytes
import com.b.w.mobile.ui.qa.db.QADatabase
import app.context.AppContextHolder
import app.strings.Strings as Decoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * Serves as the callback that returns the input stream from which Room creates its
 * prepackaged database.
 */
object QuestionAnswerStore : Callable<InputStream> {
    lateinit var dao: QuestionAnswerDao

    override fun call(): InputStream {
        val context = AppContextHolder.get().requireContext()
        return ByteArrayInputStream(
            context.decodeAssetBytes(Decoder.decrypt("", ""))
        )
    }

    fun initialize(context: Context) {
        val db = Room.databaseBuilder(context, QADatabase::class.java, Decoder.decrypt("", ""))
            .createFromInputStream(this)
            .build()
        dao = db.qaDao()
    }
}
