package app.context

import android.content.Context

class AppContextHolder() {

    companion object{
        private val lazyInstance: Lazy<AppContextHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {AppContextHolder()}

        fun getInstance():AppContextHolder{
            return lazyInstance.value
        }
    }

    lateinit var appContext: Context

    fun getContext(): Context {
        return appContext
    }
}
