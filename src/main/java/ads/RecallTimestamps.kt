package ads

/**
 * When recall notifications were last shown (SystemClock.elapsedRealtime()): the last one of any kind, and the last
 * one per picture key. com.app.mobile.ui.recall.RecallNotifier records them after each notification.
 */
object RecallTimestamps {
    var lastSceneTimestamp: Long = 0L

    val sceneTimestamps: MutableMap<String, Long> = HashMap()
}
