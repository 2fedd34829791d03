/*
 * Empty class with no state; instances differ only by identity.
 */
package app.notify

class ConnectionEvent
