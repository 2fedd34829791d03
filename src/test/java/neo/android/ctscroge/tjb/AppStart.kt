package neo.android.ctscroge.tjb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.base.ActivityTracker
import app.fuel.ItemFragment
import neo.android.ctscroge.tjb.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's start as a launcher makes it, shared by LaunchApp and the tests that walk from the start. */
object AppStart {

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the manifest's LAUNCHER activity and each screen it opens, until the home screen. */
    fun toHome(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // A new process has no activity open; tests run before this one in the same JVM leave theirs counted
        ActivityTracker::class.java.getDeclaredField("countedActivities").apply { isAccessible = true }
            .setInt(ActivityTracker.getLazyInstance(), 0)
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        repeat(5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            println("LaunchApp: starting ${cls.name}")
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            if (screen is MainActivity) {
                idle(500)
                return screen
            }
            var next: Intent? = null
            for (step in 0 until 600) {
                idle(50)
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
                Thread.sleep(50)
            }
            intent = next ?: error("${cls.name} opened no other screen")
        }
        error("the start did not reach the home screen")
    }

    /** The home tab's card grid: the first page's ItemFragment. */
    fun homeTab(home: MainActivity): ItemFragment = home.pagerAdapter.currentItemList[0].fragment as ItemFragment

    /** The dialog fragments shown on the home screen: on the activity and on the home tab. */
    fun dialogs(home: MainActivity): List<DialogFragment> =
        (home.supportFragmentManager.fragments + homeTab(home).childFragmentManager.fragments)
            .filterIsInstance<DialogFragment>()

    /** Scrolls the home tab's card grid to card [index] and taps it. */
    fun tapCard(home: MainActivity, index: Int) {
        home.viewBinding.viewPager.currentItem = 0
        val list: RecyclerView = homeTab(home).binding.funcList
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        val card = list.findViewHolderForAdapterPosition(index)?.itemView ?: error("no card $index")
        card.performClick()
    }
}
