/*
 * Single-method sink for a nullable string; callers may omit the argument to pass null.
 */
package app.base

interface ContentReceiver {

    fun accept(content: String? = null)
}
