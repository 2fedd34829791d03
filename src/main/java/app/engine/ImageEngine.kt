/*
 * Declares the loading calls an image picker makes into an ImageView: plain, size-bounded, rounded
 * and thumbnail loads. It also declares prepare and release hooks that bracket their use.
 */
package app.engine

import android.content.Context
import android.widget.ImageView

/** How the image picker (PictureSelectionConfig's engine) loads its pictures (app.image.GlideImageEngine). */
interface ImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)

    fun loadImage(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int)

    fun loadRoundedImage(context: Context, url: String, imageView: ImageView)

    fun loadThumbnail(context: Context, url: String, imageView: ImageView)

    fun prepare(context: Context?)

    fun release(context: Context?)
}
