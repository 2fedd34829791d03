/*
 * Checks the order in which ChannelManager looks for the channel. With no source yielding one it
 * returns a default. A channel written as a key=value line in a named entry of the APK at
 * sourceDir is returned ahead of that default. getChannelFor(SecondaryPlatform) still gives the
 * default after that.
 */
package app.channel

import app.strings.Strings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun sourcesAreAskedInTheirOrder() {
        ChannelManager.appContext = RuntimeEnvironment.getApplication()
        val context = ChannelManager.appContext!!
        // Pointing sourceDir at a file that does not exist leaves every APK-based source with
        // nothing to read.
        context.applicationInfo.sourceDir = File(folder.root, "none.apk").path

        // Nothing written anywhere: the default channel
        val fallback = ChannelManager.getChannel()

        // A channel in the APK's properties entry comes first (the Kwai and VasDolly sources have none here)
        val apk = folder.newFile("app.apk")
        // Writes a zip with one entry whose body is a single key=value line with the value
        // property.
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry(Strings.decrypt("", "")))
            it.write((Strings.decrypt("", "") + "=property\n").toByteArray())
            it.closeEntry()
        }
        context.applicationInfo.sourceDir = apk.path
        assertEquals("property", ChannelManager.getChannel())
        assertEquals(fallback, ChannelManager.getChannelFor(ChannelPlatform.SecondaryPlatform))
    }
}
