package Ef2207ffffE

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The about screen shows the version PackageManager gives; the icon counts taps, and only a tap made after more
// than 7 counted ones shows the debug info, whose button copies it to the clipboard.
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    // The clipboard is asked for by a hidden service name (it decodes to "" here): the test lets "" answer as the clipboard.
    @Suppress("UNCHECKED_CAST")
    private fun fetchers(): MutableMap<String, Any> {
        val field = Class.forName("android.app.SystemServiceRegistry").getDeclaredField("SYSTEM_SERVICE_FETCHERS")
        field.isAccessible = true
        return field.get(null) as MutableMap<String, Any>
    }

    @After
    fun forgetHiddenName() {
        fetchers().remove("")
    }

    @Test
    fun tapsPastSevenShowTheDebugInfoThatIsCopied() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(version, activity.viewBinding.title.text.toString())

        repeat(8) { activity.viewBinding.icon.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(8, activity.clickCount)

        activity.viewBinding.icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(0, activity.clickCount)

        fetchers()[""] = fetchers().getValue(Context.CLIPBOARD_SERVICE)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message.isNotEmpty())
        assertEquals(message, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
