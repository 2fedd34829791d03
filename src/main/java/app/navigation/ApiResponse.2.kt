/*
 * Response holding a status code, an optional message and an optional page.
 */
package app.navigation

data class ApiResponse @JvmOverloads constructor(
    val code: Int,
    val msg: String?,
    var data: PageResult? = null
)
