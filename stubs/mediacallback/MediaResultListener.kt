package mediacallback

/** Stand-in for PictureSelector's result callback. */
interface MediaResultListener<T> {
    fun onResult(result: ArrayList<T?>?)

    fun onCancel()
}
