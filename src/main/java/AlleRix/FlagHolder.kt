/*
 * Holds one process-wide mutable switch, which starts off.
 */
package AlleRix

object FlagHolder {
    var enabled = false
}
