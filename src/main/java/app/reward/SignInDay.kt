/*
 * One sign-in row: a day number and its displayed money text.
 */
package app.reward

data class SignInDay(
    var day: Int = 0,
    var money: String = ""
)
