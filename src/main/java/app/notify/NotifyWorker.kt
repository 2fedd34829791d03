package app.notify

/** Posted on the event bus under its class name when an ad was clicked while the app was in the background. */
class NotifyWorker
