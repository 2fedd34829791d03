package app.ads

/** What the home fragment (BaseBindingFragment) resumes when its window gains focus and pauses when it loses it or pauses. */
interface AdFrameView {
    fun resume()
    fun pause()
}
