/*
 * Holds the four top-level fields that parseResponse reads from JSON.
 */
package api.response

data class Response(
    var returnCode: String,
    var errorCode: String,
    var errorMsg: String,
    var returnList: ItemList?
)
