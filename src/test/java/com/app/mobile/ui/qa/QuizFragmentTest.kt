package com.app.mobile.ui.qa

import BridaVex.QuestionAnswerStore
import MibeZo.ScreenTestSupport
import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.prefs.AppPreferences
import app.reward.dialog.CoinTaskDialog
import com.b.w.mobile.ui.qa.db.QADatabase
import com.task.mobile.ui.core.FragmentHostActivity
import exit.HiddenColorShadow
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer

/**
 * The Q&A quiz, opened as the home card opens it (FragmentHostActivity.launch with the fragment's class).
 * Its question database is named by a hidden string (""), which Room refuses; past that stop the tests open the same
 * QADatabase in memory with the rows they insert (the shadow below takes the place of the named, prefilled file).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class QuizFragmentTest {

    /** QuestionAnswerStore.initialize with the hidden database name answered: the test's in-memory QADatabase. */
    @Implements(QuestionAnswerStore::class)
    class InMemoryQuestions {
        @Implementation
        fun initialize(context: Context) {
            QuestionAnswerStore.dao = database!!.qaDao()
        }

        companion object {
            var database: QADatabase? = null
        }
    }

    private val frameDelay = ShadowChoreographer.getFrameDelay()

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        InMemoryQuestions.database?.close()
        InMemoryQuestions.database = null
    }

    /** What the home card starts (from the home activity). */
    private fun cardIntent(): Intent {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, QuizFragment::class.java, QuizFragment::class.java.name)
        return shadowOf(home).nextStartedActivity
    }

    /** (id, question, answer_0 = right, answer_1 = wrong) rows, then the quiz from the card's intent. */
    private fun openQuiz(vararg rows: Array<Any>): QuizFragment {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), QADatabase::class.java)
            .allowMainThreadQueries().build()
        rows.forEach { db.openHelper.writableDatabase.execSQL("INSERT INTO question_answer VALUES (?, ?, ?, ?)", it) }
        InMemoryQuestions.database = db
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, cardIntent()).setup().get()
        return host.supportFragmentManager.fragments.single() as QuizFragment
    }

    @Test
    fun fromTheCardTheQuizStopsAtItsHiddenDatabaseName() {
        val intent = cardIntent()
        assertEquals(FragmentHostActivity::class.java.name, intent.component!!.className)
        val stop = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        }
        // Room.databaseBuilder(context, QADatabase, "") in QuestionAnswerStore.initialize, the quiz's first step
        assertTrue(stop.stackTrace.any { it.className == QuestionAnswerStore::class.java.name && it.methodName == "initialize" })
    }

    @Test
    @Config(instrumentedPackages = ["BridaVex"], shadows = [InMemoryQuestions::class])
    fun theRightAnswerOpensTheRewardDialogWhoseCloseMovesToTheNextQuestion() {
        // The question id is kept under a hidden key, the same one as the wallet's ad count: 5 also keeps the task
        // dialog's "n to go" span (placed around hidden markers) out of the way
        AppPreferences.putInt("", 5)
        val quiz = openQuiz(arrayOf(5, "q5", "right5", "wrong5"), arrayOf(6, "q6", "right6", "wrong6"))
        val b = quiz.binding
        ScreenTestSupport.waitFor { b.questionText.text.toString() == "q5" }
        assertEquals("5", b.countText.text.toString())
        val buttons = listOf(b.answerButtonOne, b.answerButtonTwo)
        // answer_0 is on one side, answer_1 on the other
        val right = buttons.single { it.text.toString() == "right5" }
        assertEquals("wrong5", buttons.single { it !== right }.text.toString())

        // createRewardDialog's pick for this build's channel is the watch-ads task dialog (CoinTaskDialog, the task reward dialog's sibling)
        right.performClick()
        assertEquals(R.drawable.quiz_button_correct, shadowOf(right.background).createdFromResId)
        quiz.childFragmentManager.executePendingTransactions()
        val dialog = quiz.childFragmentManager.fragments.single { it is DialogFragment } as CoinTaskDialog
        ScreenTestSupport.waitFor { dialog.isResumed }
        ScreenTestSupport.advance(3500)
        dialog.binding.closeButton.performClick()

        ScreenTestSupport.waitFor { b.questionText.text.toString() == "q6" }
        assertEquals(6, AppPreferences.getInt("", 0))
        assertEquals("6", b.countText.text.toString())
        assertEquals(setOf("right6", "wrong6"), buttons.map { it.text.toString() }.toSet())
    }

    @Test
    @Config(instrumentedPackages = ["BridaVex"], shadows = [InMemoryQuestions::class])
    fun aTapOffTheRightAnswerShakesTheButtonAndKeepsTheQuestion() {
        // No row for question 1: no question arrives, so neither button carries the right answer's tag
        val quiz = openQuiz()
        val b = quiz.binding
        ScreenTestSupport.advance(0)
        val button: Button = b.answerButtonOne

        // frames come only as the clock moves (in small steps), so the 500 ms shake is seen under way
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        button.performClick()
        repeat(10) { ScreenTestSupport.advance(10) }
        assertNotEquals(0f, button.translationX)
        assertTrue(quiz.childFragmentManager.fragments.none { it is DialogFragment })
        assertEquals("1", b.countText.text.toString())
        assertEquals(1, AppPreferences.getInt("", 1))
    }
}
