package Bc2087ccccB

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * Coil's singleton entry (coil.Coil) under the shrunk names MusicItemAdapter and SolneRelActivity call:
 * `A498yyyy8Ay(context)` is `Coil.imageLoader(context)`, and on the loader `A498yyyy8Ay(request)` is `enqueue(request)`.
 */
object A2728jAjjjj_2 {
    @JvmStatic
    fun A498yyyy8Ay(context: Context): Loader = Loader(Coil.imageLoader(context))

    class Loader(val imageLoader: ImageLoader) {
        fun A498yyyy8Ay(request: ImageRequest): Disposable = imageLoader.enqueue(request)
    }
}
