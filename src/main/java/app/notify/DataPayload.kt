/*
 * Immutable holder of one nullable string, set once at construction.
 */
package app.notify

class DataPayload(val dataString: String?)
