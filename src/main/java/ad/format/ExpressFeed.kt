/*
 * A feed ad that exposes its view, its typed data and an AdContent.
 */
package ad.format

import android.view.View

interface ExpressFeed<T> {
    fun getView(): View?

    fun getError(): AdContent? = getTrackInfo()

    fun getTrackInfo(): AdContent? = getError()

    fun getData(): T
}
