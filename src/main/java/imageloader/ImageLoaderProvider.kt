package imageloader

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's image loader: Coil's shared one. */
object ImageLoaderProvider {
    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
