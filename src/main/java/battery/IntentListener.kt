package battery

import android.content.Intent

/**
 * Contract for classes that consume raw [Intent] objects.
 */
fun interface IntentListener {
    /**
     * Called when an intent is received.
     *
     * @param intent The received [Intent].
     */
    fun onIntent(intent: Intent)
}
