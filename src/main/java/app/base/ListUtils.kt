/*
 * Small helpers: a null fallback, and cyclic stepping through a list.
 */
package app.base

import app.strings.Strings

fun <T> T?.orDefault(predicate: T) = this ?: predicate

fun <T> List<T>.nextWithIndex(currentIndex: Int = 0): Pair<T, Int> {
    require(!isEmpty()) { Strings.decode("", "") }
    // Wraps around: size 3, index 2 gives 0.
    val i = (currentIndex + 1) % size
    return get(i) to i
}
