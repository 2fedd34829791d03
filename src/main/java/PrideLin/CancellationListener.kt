/*
 * Single-method callback; the confirm dialog calls onCancel when its positive button is tapped.
 */
package PrideLin

interface CancellationListener {
    fun onCancel()
}
