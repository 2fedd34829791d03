/*
 * Immutable holder of one presence flag, fixed at construction.
 */
package app.notify

class PresenceState(val isPresent: Boolean)
