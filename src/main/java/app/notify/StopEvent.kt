/*
 * Empty class without fields or methods; carries only its type.
 */
package app.notify

class StopEvent
