package app.strings

/** The ad actions the ad event sender reports; typeCode is the action type sent to the server (acttype). */
object AdActions {

    enum class AdAction(val typeCode: Int) {
        LOAD(1),
        LOADED(2),
        SHOW(3),
        CLICK(4),
        CLOSE(5),
    }
}
