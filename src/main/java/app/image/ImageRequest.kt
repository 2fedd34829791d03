package app.image

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation
import coil.request.ImageRequest as CoilRequest

/** An image request as the profile tab builds it (data, target, transform, crossfade), built into a Coil request. */
object ImageRequest {
    class Builder(context: Context) {
        private val builder = CoilRequest.Builder(context)

        fun data(data: Any?): Builder = apply { builder.data(data) }

        fun target(imageView: ImageView): Builder = apply { builder.target(imageView) }

        fun transform(transformation: Transformation): Builder = apply { builder.transformations(transformation) }

        fun crossfade(enable: Boolean): Builder = apply { builder.crossfade(enable) }

        fun build(): CoilRequest = builder.build()
    }
}
