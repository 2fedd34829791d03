package app.messages

/** Bus event: the running task's progress changed (the coin task dialog refreshes on it). */
class TaskProgressEvent
