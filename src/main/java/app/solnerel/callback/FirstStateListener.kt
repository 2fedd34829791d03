/*
 * Callback interface that hands its implementer one boolean through onFirstState.
 */
package app.solnerel.callback

interface FirstStateListener {
    fun onFirstState(isFirst: Boolean)
}
