package streak

/**
 * The names the check-in screens call [StreakManager] by: `CheckInManager.DEFAULT`, `StreakStore.DEFAULT`,
 * `RewardTimer`, `Streak` are this one object.
 */
val StreakManager.DEFAULT: StreakManager
    get() = this

/** [StreakManager.consumeOne] as CheckInActivity calls it. */
fun StreakManager.consumeRemaining() = consumeOne()

/** [StreakManager.hasRemaining] as CheckInActivity calls it. */
fun StreakManager.canSignToday(): Boolean = hasRemaining()

/** [StreakManager.hasRemainingStored] as CheckInActivity calls it. */
fun StreakManager.hasUnsavedProgress(): Boolean = hasRemainingStored()

/** [StreakManager.weightOf] as RewardInfoDialog calls it. */
fun StreakManager.sessionMillis(time: Int): Int = weightOf(time)
