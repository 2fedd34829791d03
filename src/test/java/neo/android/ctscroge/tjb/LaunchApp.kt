package neo.android.ctscroge.tjb

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher would, under Robolectric: the LAUNCHER activity of the manifest, then each screen it
 * opens until the home screen. Prints the home screen's view tree and writes a screenshot to target/screen.png.
 * `-Dtab=N` selects the home screen's tab N first; `-Dcard=N` then taps home card N and shows what it opens
 * (a screen, a dialog or a popup) instead. Run: `mvn test -Dtest=LaunchApp` (surefire leaves it out otherwise).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class LaunchApp {

    @Test
    fun start() {
        // Frames come 16 ms apart as on a device, so an animation takes its duration in the looper's clock
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.toHome()
        System.getProperty("tab")?.toIntOrNull()?.let { tab ->
            activity.viewBinding.tabMain.getTabAt(tab)?.select() ?: error("no tab $tab")
            AppStart.idle(500)
        }
        println("LaunchApp: ${activity.javaClass.name}, tab ${activity.viewBinding.viewPager.currentItem} of " +
                "${activity.pagerAdapter.currentItemList.size}: " +
                activity.pagerAdapter.currentItemList.joinToString { it.fragment.javaClass.simpleName })
        val cards = AppStart.homeTab(activity).cards
        cards.forEachIndexed { i, card -> println("LaunchApp: card $i ${activity.getString(card.titleRes)}") }

        var root: View = activity.window.decorView
        System.getProperty("card")?.toIntOrNull()?.let { index ->
            val before = AppStart.dialogs(activity)
            println("LaunchApp: tapping card $index, ${activity.getString(cards[index].titleRes)}")
            AppStart.tapCard(activity, index)
            AppStart.idle(6000)
            // a permission request starts the system's dialog, an intent with no component
            val started = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
            val dialog = AppStart.dialogs(activity).firstOrNull { it !in before }
            root = when {
                started != null -> {
                    println("LaunchApp: card $index opened ${started.component?.className}")
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(started.component!!.className) as Class<out Activity>
                    val screen = Robolectric.buildActivity(cls, started).setup().get()
                    AppStart.idle(500)
                    screen.window.decorView
                }
                dialog != null -> {
                    println("LaunchApp: card $index opened ${dialog.javaClass.name}")
                    dialog.dialog?.window?.decorView ?: dialog.requireView()
                }
                shadowOf(activity).lastRequestedPermission != null -> {
                    val request = shadowOf(activity).lastRequestedPermission
                    println("LaunchApp: card $index asked for ${request.requestedPermissions.joinToString()}, code ${request.requestCode}")
                    root
                }
                ShadowDialog.getLatestDialog()?.isShowing == true -> ShadowDialog.getLatestDialog().window!!.decorView
                shadowOf(app).latestPopupWindow?.isShowing == true -> shadowOf(app).latestPopupWindow.contentView
                else -> { println("LaunchApp: card $index opened nothing on screen"); root }
            }
        }
        printTree(root, "")

        val width = root.width.takeIf { it > 0 } ?: activity.window.decorView.width
        val height = root.height.takeIf { it > 0 } ?: activity.window.decorView.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("LaunchApp: screenshot ${png.absolutePath} (${width}x${height})")
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id ushr 24 == 0x7f || view.id ushr 24 == 0x01) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val shown = when (view.visibility) { View.VISIBLE -> ""; View.INVISIBLE -> " invisible"; else -> " gone" }
        println("$indent${view.javaClass.name}${id?.let { " #$it" } ?: ""} [${view.left},${view.top} ${view.width}x${view.height}]$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
