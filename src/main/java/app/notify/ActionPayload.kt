/*
 * Immutable holder for one optional string; null is kept as given.
 */
package app.notify

class ActionPayload(val dataString: String?)
