/*
 * Stateless empty class; instances carry nothing beyond their type.
 */
package app.notify

class SignalEvent
