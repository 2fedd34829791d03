package ad.format

import android.view.View

interface ExpressFeed<T> {
    fun getView(): View?

    fun getError(): AdContent?

    fun getData(): T
}
