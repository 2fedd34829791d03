/*
 * Opens the idiom and word Room databases and keeps their DAOs for later reads. The object is also
 * a Callable, so Room uses call() to get each database's initial contents from a decoded asset.
 * seed must run before idiomDao or wordDao is read, because both are lateinit and throw until it
 * assigns them.
 */
package app.crossword.store

import android.content.Context
import androidx.room.Room
import app.assets.decodeAssetBytes
import app.context.AppContextHolder as ResourceHub
import app.strings.Strings
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseSeeder : Callable<InputStream> {
    lateinit var idiomDao: IdiomDao

    lateinit var wordDao: WordDao

    // Supplies the prepackaged database contents that Room copies on first open.
    override fun call(): InputStream {
        // The whole asset is decoded into a byte array in memory before Room reads it as a stream.
        val fileBytes = decodeAssetBytes(
            context = ResourceHub.lazyInstance.requireContext(),
            assetName = Strings.decrypt("", "")
        )
        return fileBytes.inputStream()
    }

    /**
     * Room opens a database lazily, so call() runs when that database is first accessed, not
     * during build.
     */
    fun seed(context: Context) {
        val idiomDb = Room.databaseBuilder(
            context,
            IdiomDatabase::class.java,
            Strings.decrypt("", "")
        )
            .createFromInputStream(this@DatabaseSeeder)
            .build()
        this@DatabaseSeeder.idiomDao = idiomDb.getIdiomDao()

        val wordDb = Room.databaseBuilder(
            context,
            WordDatabase::class.java,
            Strings.decrypt("", "")
        )
            .createFromInputStream(this@DatabaseSeeder)
            .build()
        this@DatabaseSeeder.wordDao = wordDb.getWordDao()
    }

    /** The seeder as the crossword view model names it. */
    val instance: DatabaseSeeder get() = this
}
