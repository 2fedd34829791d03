/*
 * Holds a parsed reply: code, message and an optional list of details.
 */
package api.response

import api.response.CityResult as LineDetail

data class ApiResponse(
    var code: String,
    var msg: String,
    var data: List<LineDetail>?
) {
}
