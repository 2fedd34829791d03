/*
 * Holds one pass-times count, which QaViewModel publishes through passTimesFlow.
 */
package AlveRio

data class PassTimesConfig(val passTimes: Int)
