package app.event

/** Event tag passed with a hidden-text tip (`tip("", "", TipEvents.EVENT_EMPTY_INPUT)`). */
enum class TipEvents {
    EVENT_EMPTY_INPUT
}
