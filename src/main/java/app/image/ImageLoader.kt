package app.image

import android.content.Context
import coil.Coil
import coil.request.ImageRequest as CoilRequest

/** The profile tab's image loader spelling (ImageLoader.with(ctx).load(request)): Coil's singleton loader. */
object ImageLoader {

    @JvmStatic
    fun with(context: Context): Loader = Loader(context)

    class Loader internal constructor(private val context: Context) {
        fun load(request: CoilRequest) = Coil.imageLoader(context).enqueue(request)
    }
}
