package app.messages

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// B15: a task run pays by the run count c (base 5000 - 1332 with the default remote config); the plain cap is 666
// and a cash unit is 100 coins.
@RunWith(RobolectricTestRunner::class)
class RewardTableTest {

    @Test
    fun rewardByRunCountAtEachStepEdge() {
        val expected = linkedMapOf(
            0 to 487, 2 to 487, 3 to 267, 5 to 267, 6 to 102, 9 to 102, 10 to 47, 13 to 47,
            14 to 18, 17 to 18, 18 to 3, 21 to 3, 22 to 1, 100 to 1
        )
        expected.forEach { (count, reward) ->
            assertEquals("run count $count", reward, ConfigRewardPolicy.calcReward(count))
        }
        assertEquals(666, ConfigRewardPolicy.getCap(false))
        assertEquals(100f, ConfigRewardPolicy.ratio)
    }
}
