/*
 * Lazily opens a Room MessageDatabase the first time dao is read and exposes its GroupMessageDao.
 * A newly created database file is filled from an app asset, which call() reads fully into memory.
 */
package app.groupchat.db

import androidx.room.Room
import app.assets.decodeAssetBytes
import app.context.AppContextHolder
import app.strings.Strings
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object PrefilledDbProvider : Callable<InputStream> {

    // 懒加载的消息 Dao；数据库首次创建时通过 call() 返回的数据流导入预置数据
    val dao: GroupMessageDao by lazy {
        // The database name comes from Strings.decrypt. Room invokes this object's call() when it
        // has to create the database from the prepackaged stream.
        Room.databaseBuilder(
            AppContextHolder.lazyInstance.requireContext(),
            MessageDatabase::class.java,
            Strings.decrypt("", "")
        ).createFromInputStream(this)
            .build()
            .groupMessageDao()
    }

    override fun call(): InputStream {
        val assetPath = Strings.decrypt("", "")
        val assetContents = AppContextHolder.lazyInstance.requireContext().decodeAssetBytes(assetPath)
        // The whole asset is held as a byte array before Room copies it.
        return ByteArrayInputStream(assetContents)
    }
}
