/*
 * Implements ImageEngine by building ImageRequest objects and enqueuing them on the loader that
 * ImageLoaders returns for the context. Every load method first checks ConnectionCheck.isAvailable
 * and returns without doing anything when it reports false, so no placeholder is shown offline
 * either. The rounded and thumbnail loads force CENTER_CROP and fixed request sizes with a shared
 * placeholder drawable. The prepare and release hooks do nothing.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import app.engine.ImageEngine
import app.loader.ImageLoaders
import app.request.ImageRequest
import coil.transform.RoundedCornersTransformation as RoundedCorners
import app.image.NetworkUtils as ConnectionCheck
import com.luck.picture.lib.R

class GlideImageEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ConnectionCheck.isAvailable(context)) {
            return
        }
        val builder = ImageRequest.Builder(context)
        builder.data = url
        val request = builder
            .target(imageView)
            .build()
        ImageLoaders.of(context).enqueue(request)
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ConnectionCheck.isAvailable(context)) {
            return
        }
        // A null context skips loading entirely, so nothing is enqueued.
        if (context != null) {
            val builder = ImageRequest.Builder(context)
            // Only limit the size when both bounds are given
            if (maxWidth > 0 && maxHeight > 0) {
                builder.size(maxWidth, maxHeight)
            }
            // With a null imageView the request is still built and enqueued, but without data or a
            // target.
            if (imageView != null) {
                builder.data = url
                builder.target(imageView)
            }
            val request = builder.build()
            ImageLoaders.of(context).enqueue(request)
        }
    }

    override fun loadRoundedImage(context: Context, url: String, imageView: ImageView) {
        if (!ConnectionCheck.isAvailable(context)) {
            return
        }
        // Set on the view itself, so the crop applies to the placeholder and to the loaded image
        // alike.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data = url
        // Rounds all four corners by 8 px and requests the image at 180 by 180 px.
        val request = builder
            .transformations(RoundedCorners(8.0f, 8.0f, 8.0f, 8.0f))
            .size(180, 180)
            .placeholder(R.drawable.CrrrCrr7416)
            .target(imageView)
            .build()
        ImageLoaders.of(context).enqueue(request)
    }

    override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        if (!ConnectionCheck.isAvailable(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data = url
        // Same as the rounded load, but with no transformation and a larger 270 by 270 px size.
        val request = builder
            .size(270, 270)
            .placeholder(R.drawable.CrrrCrr7416)
            .target(imageView)
            .build()
        ImageLoaders.of(context).enqueue(request)
    }

    /**
     * No setup or teardown is needed, since the loader is looked up on each call.
     */
    override fun prepare(context: Context?) {}

    override fun release(context: Context?) {}
}
