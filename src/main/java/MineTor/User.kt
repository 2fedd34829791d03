/*
 * Mutable record of a user's name, avatar, cash and time.
 */
package MineTor

data class User(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0L,
    var time: String = ""
)
