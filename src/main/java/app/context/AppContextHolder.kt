/*
 * Process-wide singleton that stores no context of its own: every context read delegates to
 * AppContext.requireContext().
 */
package app.context

import android.content.Context
import app.util.AppContext

class AppContextHolder() {

    companion object{
        /**
         * The three companion accessors all return this one lazy instance; JvmName renames the
         * getter so it does not clash with getLazyInstance() on the JVM.
         */
        @get:JvmName("lazyInstanceValue")
        val lazyInstance: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {AppContextHolder()}

        fun getInstance():AppContextHolder{
            return lazyInstance
        }

        fun getLazyInstance(): AppContextHolder = lazyInstance

        fun get(): AppContextHolder = lazyInstance
    }

    val appContext: Context get() = AppContext.requireContext()

    fun getContext(): Context {
        return appContext
    }

    fun requireContext(): Context = appContext
}
