package app.property

import android.content.Context
import app.strings.Strings
import java.io.IOException
import java.util.Properties
import java.util.zip.ZipFile

/**
 * The channel written into the installed APK as a properties entry (entry name and key are hidden);
 * null when the APK carries none.
 */
object ChannelPropertyReader {

    fun readChannel(context: Context?): String? {
        val apkPath = context?.applicationInfo?.sourceDir ?: return null
        return try {
            ZipFile(apkPath).use { zip ->
                val entry = zip.getEntry(Strings.decrypt("", "")) ?: return null
                val properties = Properties()
                zip.getInputStream(entry).use { properties.load(it) }
                properties.getProperty(Strings.decrypt("", ""))
            }
        } catch (e: IOException) {
            null
        }
    }
}
