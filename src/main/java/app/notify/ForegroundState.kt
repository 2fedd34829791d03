/*
 * Immutable holder of one foreground flag, fixed at construction.
 */
package app.notify

class ForegroundState(val isForeground: Boolean)
