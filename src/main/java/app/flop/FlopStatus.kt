package app.flop

/** Where a flop card stands: idle, next to pulse, to be flipped by the auto mode, or flipping. */
enum class FlopStatus {
    STILLNESS,
    STANDBY,
    FLOP,
    RUNNING,
}

/** [FlopState.flopAnimStatus] under the setter name FlopFragment calls. */
fun FlopState.setStatus(status: FlopStatus) {
    flopAnimStatus = status
}
