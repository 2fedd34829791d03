package MibeZo

/** Set when a reward dialog leaves for its ad: on coming back it goes on with its reward step. */
object AppFlags {
    var ready: Boolean = false
}
