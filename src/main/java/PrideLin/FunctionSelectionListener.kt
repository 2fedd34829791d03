/*
 * Callback that reports a chosen function as an integer code.
 */
package PrideLin

interface FunctionSelectionListener {
    fun onFunctionSelected(functionCode: Int)
}
