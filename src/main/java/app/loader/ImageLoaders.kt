package app.loader

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's image loader (Coil's singleton loader). */
object ImageLoaders {
    @JvmStatic
    fun of(context: Context): ImageLoader = Coil.imageLoader(context)
}
