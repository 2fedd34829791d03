package events

/** Bus event: a coin reward popup was closed. */
class RewardDialogClosedEvent
