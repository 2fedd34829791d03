/*
 * Holds return and error codes, an error message and optional LineDetails.
 */
package api.response

data class ApiResult(
    var returnCode: String,
    var errorCode: String,
    var errorMsg: String,
    var returnList: LineDetails?) {
    /**
     * Read-only alias of returnList that reflects reassignments and is null when it is null.
     */
    val details: LineDetails? get() = returnList
}
