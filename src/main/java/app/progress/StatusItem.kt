/*
 * Holds a step's optional title and its changeable status, which uses the integer codes below.
 */
package app.progress

data class StatusItem(var status: Int = PENDING, val title: String? = null) {
    companion object {
        const val PENDING = 1
        const val IN_PROGRESS = 2
        const val COMPLETE = 3
    }
}
