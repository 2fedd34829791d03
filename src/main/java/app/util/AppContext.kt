/*
 * Holds one process-wide Context that init sets; requireContext and every direct reader throw
 * NullPointerException until init has run.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    @JvmField
    var context: Context? = null

    fun requireContext(): Context {
        return context!!
    }

    fun init(context: Context) {
        this.context = context
    }
}
