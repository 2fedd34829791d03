package api.response

data class ApiResponse(
    var code: String,
    var msg: String,
    var data: List<LineDetail>?
) {
}
