package ad.status

/** Result codes the wrapper reports for a failed show (render) or a failed load (request). */
enum class AdResultCode(private val status: Int) {
    AD_REQUEST_FAILURE(StatusCodes.CODE_2),
    AD_RENDER_FAILURE(StatusCodes.CODE_3);

    fun getStatus(): Int = status
}
