package com.dorvara.mobile.ui.crossword

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import com.task.mobile.ui.core.FragmentHostActivity
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The idiom crossword as the home card opens it: FragmentHostActivity.launch(ctx, CrosswordFragment, name). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class CrosswordFragmentTest {

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    /**
     * The host builds the fragment from the intent; its initViews first seeds the two Room databases, whose file
     * names are hidden strings (""): Room refuses the empty name (DatabaseSeeder.kt:28), so the screen stops there as
     * coded, before it asks for the prefilled asset (also hidden) or shows anything.
     */
    @Test
    fun theHomeCardOpensTheHostUpToTheHiddenDatabaseName() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, CrosswordFragment::class.java, CrosswordFragment::class.java.name)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component!!.className)

        val stop = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        }
        assertEquals("Cannot build a database with null or empty name. If you are trying to create an in memory " +
            "database, use Room.inMemoryDatabaseBuilder", stop.message)
    }
}
