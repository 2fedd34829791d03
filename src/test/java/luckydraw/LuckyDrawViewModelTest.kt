package luckydraw

import app.progress.DialogCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LuckyDrawViewModelTest {

    @Test
    fun theSpinStopsOnTheCellOfTheWonAmountAndReportsTheEnd() {
        val viewModel = LuckyDrawViewModel(RuntimeEnvironment.getApplication())
        var completed = 0
        viewModel.startLuckyDraw(30, object : DialogCallback {
            override fun onCompleted() {
                completed++
            }
        })

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        // the 30 cell is index 3 of the grid; the end is reported once
        assertEquals(3, viewModel.selectedIndex.value)
        assertEquals(1, completed)
    }

    @Test
    fun aDrawOfNothingStopsOnACellOfNothing() {
        val viewModel = LuckyDrawViewModel(RuntimeEnvironment.getApplication())
        // the zero cell is picked at random: enough draws to land on each of them
        repeat(30) {
            viewModel.startLuckyDraw(0, object : DialogCallback { override fun onCompleted() {} })
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            assertEquals(0, viewModel.cashItems.value[viewModel.selectedIndex.value].cashNum)
        }
    }
}
