/*
 * Holds one process-wide mutable flag, started, initially false and shared by all callers.
 */
package MibeZo

object StartState {
    var started: Boolean = false
}
