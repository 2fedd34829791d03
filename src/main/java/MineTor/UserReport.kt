/*
 * Pairs a nullable list of users with an optional TotalData summary.
 */
package MineTor

data class UserReport(
    var users: ArrayList<User?>? = ArrayList(),
    var totalData: TotalData? = TotalData()
)
