/*
 * Mutable holder of a count and a money amount, defaulting to 8 and 128.
 */
package MineTor

data class TotalData(var count: Int = 8, var money: Int = 128)
