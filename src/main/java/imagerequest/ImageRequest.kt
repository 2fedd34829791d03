package imagerequest

import android.content.Context
import coil.request.CachePolicy

/** Builds a Coil image request by url; cacheable(false) keeps it out of the memory and disk caches. */
class ImageRequest private constructor() {

    class Builder(context: Context) {
        private val builder = coil.request.ImageRequest.Builder(context)

        fun url(url: String?): Builder = apply { builder.data(url) }

        fun cacheable(cacheable: Boolean): Builder = apply {
            val policy = if (cacheable) CachePolicy.ENABLED else CachePolicy.DISABLED
            builder.memoryCachePolicy(policy).diskCachePolicy(policy)
        }

        fun build(): coil.request.ImageRequest = builder.build()
    }
}
