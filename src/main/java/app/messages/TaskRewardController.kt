/*
 * Credits task rewards to the wallet and announces them on the event bus. A completion reward
 * comes from the policy cap, and a per-run reward depends on a persisted run counter. Both paths
 * add to WalletManager's cash state before posting their event.
 */
package app.messages

import revenue.RevenueTracker
import app.prefs.AppPreferences
import app.strings.Strings.Decoder
import app.wallet.WalletManager
import task.AdEventPayload as ServerTaskParams
import ZenvoTro.TaskController
import viewmodel.EventBus as MessageHub
import viewmodel.ServiceLocator

class TaskRewardController : TaskController {
    private val positionKey = Decoder.decrypt("", "")
    private val counterKey = Decoder.decrypt("", "")

    override fun completeTask(
        revived: Boolean,
        isCompeted: Boolean,
        serverTaskParams: ServerTaskParams?
    ) {

        // Revenue tracking is switched off before any reward is credited.
        RevenueTracker.enabled = false
        // An uncompleted task credits nothing, but still clears the active flag and posts an event
        // with reward 0.
        val reward = if (isCompeted) rewardPolicy.getCap(revived) else 0

        WalletManager.cashAmountState.value += reward

        AppPreferences.putBoolean(positionKey, false)

        val message = CompletedReward(reward)
        ServiceLocator.get(MessageHub::class.java).post(
            message::class.java.name,
            message,
            0L
        )
    }

    /**
     * Always resolves to ConfigRewardPolicy.
     */
    val rewardPolicy: RewardPolicy
        get() = ConfigRewardPolicy

    override val progress: Float
        get() = rewardPolicy.ratio

    /**
     * Reads as true until a value has been stored.
     */
    override val isActive: Boolean
        get() = AppPreferences.getBoolean(positionKey, true)

    override fun setActive(active: Boolean) {
        AppPreferences.putBoolean(positionKey, active)
    }

    override fun runTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        // The counter is read before it is incremented, so the first run is rewarded as count 0.
        // It is also saved before the reward is computed, so it advances even if the later steps
        // fail.
        val count = AppPreferences.getInt(counterKey, 0)
        AppPreferences.putInt(counterKey, count + 1)

        // task reward
        val reward = rewardPolicy.calcReward(count)

        WalletManager.cashAmountState.value += reward

        val message = TaskRewardEvent(taskPosition, reward)
        ServiceLocator.get(MessageHub::class.java).post(
            message::class.java.name,
            message,
            0L
        )
    }
}
