/*
 * Keeps a server-aligned clock by storing the offset between the device clock and a fetched server
 * timestamp, and formats durations, dates and weekdays. sync launches a request on the process
 * lifecycle scope, and its result sets lastSyncElapsed and serverBaseTime, which elapsedMillis
 * reads. Until a sync completes, serverBaseTime is 0, so elapsedMillis equals the device clock.
 */
package app.time

import store.read
import app.http.RequestBuilder
import BradaNia.ClassRefFactory as Parsers
import app.strings.Strings.Decoder
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeHelper {

    private val tag = Decoder.decrypt("", "")
    /**
     * Thirty minutes, or 1,800,000 ms, between automatic syncs.
     */
    const val syncIntervalMillis = 30 * 60 * 1000

    private val nowFormatter = SimpleDateFormat(Decoder.decrypt("", ""), Locale.CHINA)
    /**
     * Server time in milliseconds recorded at the last sync, compared against elapsedMillis to
     * decide when to sync again.
     */
    var lastSyncElapsed = 0L
        private set
    private var serverBaseTime = 0L

    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - serverBaseTime
    }

    fun formatDuration(seconds: Int): String {
        // For 3725 seconds: h = 1, m = 125 / 60 = 2, s = 5.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(Decoder.decrypt("", ""), h, m, s)
    }

    fun formatNow(): String = nowFormatter.format(Date())

    val instance: TimeHelper
        get() = this

    // Callers that name it AppContainer reach it as AppContainer.TimeHelper
    val TimeHelper: TimeHelper
        get() = this

    fun getElapsedMillis(): Long = elapsedMillis()

    fun currentTimeMillis(): Long = elapsedMillis()

    fun formatSeconds(seconds: Int): String = formatDuration(seconds)

    fun weekdayName(time: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> Decoder.decrypt("", "")
            Calendar.TUESDAY -> Decoder.decrypt("", "")
            Calendar.WEDNESDAY -> Decoder.decrypt("", "")
            Calendar.THURSDAY -> Decoder.decrypt("", "")
            Calendar.FRIDAY -> Decoder.decrypt("", "")
            Calendar.SATURDAY -> Decoder.decrypt("", "")
            Calendar.SUNDAY -> Decoder.decrypt("", "")
            else -> ""
        }
    }

    fun formatTime(time: Long, pattern: String?): String {
        return SimpleDateFormat(pattern).format(Date(time))
    }

    // Fetches the server timestamp and stores its offset from the local clock.
    fun sync(ignoreInterval: Boolean = false) {
        // The first call always passes, because lastSyncElapsed starts at 0.
        if (elapsedMillis() - lastSyncElapsed > syncIntervalMillis || ignoreInterval) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                RequestBuilder.shared.dataStore(Decoder.decrypt("", "")).read(Parsers.of(String::class.java))
                    .catch { }.collect {
                        val timeData = ResponseParser.parse(it)
                        lastSyncElapsed = (timeData?.data?.timestamp ?: 0L) * 1000
                        // If the server gives 1000 s and the local clock reads 1,002,000 ms, the
                        // offset is 2,000, so elapsedMillis returns 1,000,000 plus the time since.
                        // A null parse result uses 0 instead, so elapsedMillis restarts near 0.
                        serverBaseTime = System.currentTimeMillis() - (timeData?.data?.timestamp ?: 0L) * 1000
                    }
            }
        }
    }
}
