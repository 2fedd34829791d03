/*
 * Immutable holder of one on/off flag, fixed at construction.
 */
package app.notify

class ToggleState(val isOn: Boolean)
