/*
 * Timber debug tree that forwards each log call only while printable is true and drops it
 * otherwise.
 */
package app.logging

import timber.log.Timber

class FilteredLogger(var printable: Boolean, var writeable: Boolean) : Timber.DebugTree() {

    /**
     * printable is checked on each call, so changing it takes effect for the next log.
     */
    override fun log(priority: Int, tag: String?, msg: String, tr: Throwable?) {
        if (printable) {
            super.log(priority, tag, msg, tr)
        }
    }

    private fun logDiscard(priority: Int, tag: String?, msg: String, tr: Throwable?) {
    }
}
