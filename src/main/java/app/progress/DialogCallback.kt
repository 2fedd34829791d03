/*
 * Declares one callback, onCompleted, for signaling that work has finished.
 */
package app.progress

interface DialogCallback {
    fun onCompleted()
}
