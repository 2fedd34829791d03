package com.b.w.mob.ui.solnerel

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import app.solnerel.MusicItemAdapter
import com.task.mobile.ui.core.FragmentHostActivity
import exit.HiddenColorShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.NoSuchAlgorithmException

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class SolneRelFragmentTest {

    @Test
    fun theCardOpensTheEmptyGridAndTheHiddenAssetNamesStopTheTrackRead() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        FragmentHostActivity.launch(home, SolneRelFragment::class.java, SolneRelFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(home).nextStartedActivity)

        // The title colour is hidden (answered with black here). The JSON asset's name is hidden too: there is no plain
        // asset "", and the digest naming its encrypted copy is itself a hidden algorithm name ("")
        assertThrows(NoSuchAlgorithmException::class.java) { host.setup() }

        val fragment = host.get().supportFragmentManager.fragments.single() as SolneRelFragment
        val grid = fragment.binding.recyclerView
        assertTrue(grid.adapter is MusicItemAdapter)
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
    }
}
