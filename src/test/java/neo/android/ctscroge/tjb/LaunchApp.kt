package neo.android.ctscroge.tjb

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher would, under Robolectric: the LAUNCHER activity of the manifest, then each screen it
 * opens until the home screen. Prints the home screen's view tree and writes a screenshot to target/screen.png.
 * `-Dtab=N` selects the home screen's tab N first. Run: `mvn test -Dtest=LaunchApp` (surefire leaves it out otherwise).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        var screen: Activity? = null
        repeat(5) {
            if (screen is MainActivity) return@repeat
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            println("LaunchApp: starting ${cls.name}")
            screen = Robolectric.buildActivity(cls, intent).setup().get()
            if (screen is MainActivity) return@repeat
            var next: Intent? = null
            for (step in 0 until 600) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
                Thread.sleep(50)
            }
            intent = next ?: error("${cls.name} opened no other screen")
        }
        val activity = screen as? MainActivity ?: error("the start did not reach the home screen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        System.getProperty("tab")?.toIntOrNull()?.let { tab ->
            activity.viewBinding.tabMain.getTabAt(tab)?.select() ?: error("no tab $tab")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        val root = activity.window.decorView
        println("LaunchApp: ${activity.javaClass.name}, tab ${activity.viewBinding.viewPager.currentItem} of " +
                "${activity.pagerAdapter.currentItemList.size}: " +
                activity.pagerAdapter.currentItemList.joinToString { it.fragment.javaClass.simpleName })
        printTree(root, "")

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("LaunchApp: screenshot ${png.absolutePath} (${root.width}x${root.height})")
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id ushr 24 == 0x7f || view.id ushr 24 == 0x01) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val shown = when (view.visibility) { View.VISIBLE -> ""; View.INVISIBLE -> " invisible"; else -> " gone" }
        println("$indent${view.javaClass.name}${id?.let { " #$it" } ?: ""} [${view.left},${view.top} ${view.width}x${view.height}]$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
