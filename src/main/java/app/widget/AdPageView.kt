package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A screen's ad area: ads are shown into it (FlyweightAd.show3); the host names the page it is on
 * when it resumes (loadPage) and pauses it when it leaves. Callers also know it as widget.AdWidget,
 * widget.PageAdWidget and app.widget.AdRefreshWidget.
 */
class AdPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var page: String? = null
        private set

    var isPaused: Boolean = true
        private set

    fun loadPage(page: String) {
        this.page = page
        isPaused = false
    }

    fun pause() {
        isPaused = true
    }
}
