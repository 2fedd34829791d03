package androidx.lifecycle

/**
 * The app process's foreground state, from [ProcessLifecycleOwner]: a launch is cold until the process has
 * gone to the background once.
 */
object ApplicationLifecycleObserver : DefaultLifecycleObserver {

    private var wentToBackground = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        wentToBackground = true
        isInBackground = true
    }

    // The ad event sender and sign-in reach the observer as SINGLETON, read isInBackground, and turn off the
    // icon change before they send the user out to another app.
    @JvmField
    val SINGLETON: ApplicationLifecycleObserver = this

    @JvmStatic
    var isInBackground = false
        private set

    private var canChangeIcon = true

    fun setCanChangeIcon(canChange: Boolean) {
        canChangeIcon = canChange
    }

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    @JvmStatic
    fun isColdLaunch(): Boolean = !wentToBackground
}
