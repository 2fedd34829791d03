/*
 * Empty class with no fields; only its type and identity matter.
 */
package app.notify

class NetworkEvent
