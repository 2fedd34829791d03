/*
 * Holds parallel size and time settings together with an optional AdData list.
 */
package ad.config2

data class ParallelConfig(
    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: List<AdData?>?
)
