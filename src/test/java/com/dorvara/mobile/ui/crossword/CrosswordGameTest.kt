package com.dorvara.mobile.ui.crossword

import MibeZo.ScreenTestSupport
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.prefs.AppPreferences
import app.reward.dialog.RewardDialogFragment
import app.time.TimeHelper
import app.util.startOfHour
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import com.task.mobile.ui.core.FragmentHostActivity
import crossword.ui.CellState
import crossword.ui.CrosswordViewModel
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The idiom crossword past its hidden database names: the test fills the two Room databases itself (levels 5
 * and 6, 2500 distractor characters) and [HiddenDbNameShadow] answers the hidden (empty) names with those files;
 * everything else runs as coded, opened as the home card opens it.
 *
 * The level key and the wallet's ad count are the same hidden key (""): 5 there starts the crossword at level 5
 * and lets the reward dialog (CoinTaskDialog in this build) build its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.room"], shadows = [HiddenColorShadow::class, HiddenDbNameShadow::class])
class CrosswordGameTest {

    private lateinit var host: FragmentHostActivity
    private lateinit var fragment: CrosswordFragment
    private lateinit var viewModel: CrosswordViewModel

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        AppPreferences.putInt("", 5)
        fillDatabases()
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        HiddenDbNameShadow.files.clear()
    }

    private fun fillDatabases() {
        val app = RuntimeEnvironment.getApplication()
        HiddenDbNameShadow.files[IdiomDatabase::class.java] = "crossword_idioms_test"
        HiddenDbNameShadow.files[WordDatabase::class.java] = "crossword_words_test"
        Room.databaseBuilder(app, IdiomDatabase::class.java, "crossword_idioms_test").build().apply {
            val db = openHelper.writableDatabase
            val insert = "INSERT INTO idiom_bank (id, first_word, second_word) VALUES (?, ?, ?)"
            db.execSQL(insert, arrayOf<Any>(5, "画龙点睛", "点石成金"))
            db.execSQL(insert, arrayOf<Any>(6, "一心一意", "三心二意"))
            close()
        }
        Room.databaseBuilder(app, WordDatabase::class.java, "crossword_words_test").build().apply {
            val db = openHelper.writableDatabase
            db.beginTransaction()
            for (id in 1..2500) {
                db.execSQL("INSERT INTO word_bank (id, word) VALUES (?, ?)", arrayOf<Any>(id, "山水风云"[id % 4].toString()))
            }
            db.setTransactionSuccessful()
            db.endTransaction()
            close()
        }
    }

    /** Opens the crossword as the home card does and waits for the board's five choices. */
    private fun open() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, CrosswordFragment::class.java, CrosswordFragment::class.java.name)
        host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        fragment = host.supportFragmentManager.fragments.single() as CrosswordFragment
        viewModel = ViewModelProvider(fragment)[CrosswordViewModel::class.java]
        ScreenTestSupport.waitFor { fragment.binding.wordList.adapter!!.itemCount == 5 }
    }

    private fun choices(): List<TextView> {
        val list = fragment.binding.wordList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(neo.android.ctscroge.tjb.R.id.word_text)!!
        }
    }

    private fun pick(text: String) {
        choices().first { it.text == text }.let { (it.parent as View).performClick() }
    }

    private fun blankTile(): TextView = fragment.binding.crossWord.findViewById<TextView>(R.id.highlightTile)!!

    @Test
    fun theBoardCrossesTwoIdiomsAtTheirSharedCharacterLeftBlank() {
        open()
        val board = fragment.binding.crossWord
        assertEquals("点", board.crossLetter)
        val blank = blankTile()
        assertEquals("", blank.text.toString())
        assertTrue(blank.background is DotsDrawable)
        // 画龙点睛 runs down column 0 (its 点 is the third), 点石成金 across row 2: the blank sits at (column 0, row 2)
        board.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        board.layout(0, 0, board.measuredWidth, board.measuredHeight)
        val step = (board.getTileSize() + board.getSpacing()).toInt()
        assertEquals(0, blank.left)
        assertEquals(2 * step, blank.top)
        assertEquals(7, board.childCount)

        // five choices: the shared character and four distractors
        val texts = choices().map { it.text.toString() }
        assertEquals(1, texts.count { it == "点" })
        assertTrue(texts.filter { it != "点" }.all { it in "山水风云" })

        // the level strip 1..10 around level 5, a reward icon every 5th level; 10 puzzles and 10 refills this hour
        val strip = fragment.binding.hintList.adapter as CrosswordItemAdapter
        assertEquals((1..10).toList(), strip.items.map { it.levelInt })
        assertEquals(listOf(CellState.ANSWERED, CellState.CURRENT, CellState.UNANSWERED),
            listOf(strip.items[3].levelStatus, strip.items[4].levelStatus, strip.items[5].levelStatus))
        assertEquals(listOf(5, 10), strip.items.filter { it.reward }.map { it.levelInt })
        assertEquals("10", fragment.binding.progressText.text.toString())
        assertEquals("10", fragment.binding.pointsText.text.toString())
    }

    /** A right pick: the reward dialog, the level moves on; once the dialog goes, the answer shows and level 6 comes. */
    @Test
    fun aRightPickOpensTheRewardDialogAndThenTheNextLevel() {
        open()
        pick("点")
        ScreenTestSupport.advance(10)
        val dialog = fragment.childFragmentManager.fragments.single()
        assertTrue(dialog is RewardDialogFragment<*>)
        assertEquals(6, viewModel.currentIndex)
        assertEquals(6, AppPreferences.getInt("", 0))
        assertEquals("9", fragment.binding.progressText.text.toString())

        (dialog as RewardDialogFragment<*>).dismiss()
        ScreenTestSupport.advance(10)
        assertEquals("点", blankTile().text.toString())
        // the tiles light ring by ring (4 x 150 ms), the end listener comes 600 ms later and loads level 6
        ScreenTestSupport.advance(1300)
        ScreenTestSupport.waitFor { fragment.binding.crossWord.crossLetter == "心" }
        assertEquals("", blankTile().text.toString())
    }

    /** A wrong pick: the blank tile shakes left and right and comes back, no dialog, the level stays. */
    @Test
    fun aWrongPickShakesTheBlankTile() {
        open()
        pick(choices().map { it.text.toString() }.first { it != "点" })
        // the shake's frames, one main-looper task at a time (an idle would run them all at once)
        val shifts = (1..40).map { shadowOf(Looper.getMainLooper()).runOneTask(); blankTile().translationX }
        assertTrue(shifts.min() < 0f && shifts.max() > 0f)
        ScreenTestSupport.advance(600)
        assertEquals(0f, blankTile().translationX)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        assertEquals(5, viewModel.currentIndex)
        assertEquals("10", fragment.binding.progressText.text.toString())
    }

    /**
     * The hour's last puzzle ends the board; the refill button asks slot 2000 for an ad, which the stand-in doesn't fill,
     * so the board stays ended; a watched ad (onAdResponse's useTip) gives the hour 10 puzzles again.
     * The puzzle and refill counts are kept under the hour's start plus a hidden key each, and both keys are "" here.
     */
    @Test
    fun theHoursLastPuzzleEndsTheBoardUntilAnAdRefillsIt() {
        val hourKey = TimeHelper.instance.elapsedMillis().startOfHour().toString()
        AppPreferences.putInt(hourKey, 1)
        open()
        assertEquals("1", fragment.binding.progressText.text.toString())
        pick("点")
        ScreenTestSupport.advance(10)
        val board = fragment.binding
        assertEquals(0, viewModel.hintCount.value)
        assertEquals(0, AppPreferences.getInt(hourKey, -1))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(board.tipButton, board.doneView, board.wordList, board.crossWord).map { it.visibility })
        assertEquals("10", board.tipButton.text.toString())

        // the host's hint dialog shows while the ad loads; the no-fill answer closes it (hideHostToolbarRequired)
        val hint = mutableListOf<String>()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f === host.defaultDialog) hint += "shown"
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f === host.defaultDialog) hint += "closed"
            }
        }, false)
        board.tipButton.performClick()
        ScreenTestSupport.waitFor { hint.size == 2 }
        assertEquals(listOf("shown", "closed"), hint)
        assertEquals(View.VISIBLE, board.doneView.visibility)

        viewModel.useTip()
        ScreenTestSupport.advance(10)
        assertEquals("10", board.progressText.text.toString())
        assertEquals(0, viewModel.tipCount.value)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(board.tipButton, board.doneView, board.wordList, board.crossWord).map { it.visibility })
    }
}
