/*
 * Immutable wrapper around one optional string, which may be null.
 */
package app.notify

class InfoPayload(val dataString: String?)
