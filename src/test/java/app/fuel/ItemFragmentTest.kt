package app.fuel

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.strings.HostActivity
import com.task.mobile.ui.core.FragmentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemFragmentTest {

    @Test
    fun homeTabShowsItsCardGridAndACardOpensItsScreen() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ItemFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.funcList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(list.adapter!!.itemCount >= 1)
        assertEquals(list.adapter!!.itemCount, list.childCount)

        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, started.component!!.className)
        list.getChildAt(1).performClick()
        assertEquals(HostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
