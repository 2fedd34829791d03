/*
 * Holds a novice flag that is fixed at construction and read-only.
 */
package app.reward.dialog

class NoviceStatus(private val isNovice: Boolean) {
    fun isNovice(): Boolean = isNovice
}
