/*
 * Immutable holder of one connection flag, fixed at construction.
 */
package app.notify

class ConnectedState(val isConnected: Boolean)
