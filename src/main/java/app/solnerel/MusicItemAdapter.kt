/*
 * Binds each Track to an item_music row. It loads img1 with Coil into the row image with rounded
 * corners and fills the title and time text. A tap starts SolneRelActivity, passing the track
 * serialized by toJson as a string extra.
 */
package app.solnerel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseListAdapter
import app.databinding.ItemMusicBinding
import app.strings.Strings
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.mob.ui.solnerel.SolneRelActivity
import com.task.mobile.ui.core.R

class MusicItemAdapter(context: Context) : BaseListAdapter<Track?, ItemMusicBinding>(context) {

    override fun bindItem(viewBinding: ItemMusicBinding, data: Track?) {
        // Load the first image into the item's image view
        val imageView: AppCompatImageView = viewBinding.imageView
        val url = data?.img1
        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(url)
        val targetBuilder = builder.target(imageView)
        // getDimension returns pixels, and this one corner_radius value is used for all four
        // corners.
        val dimension = context.resources.getDimension(R.dimen.corner_radius)
        targetBuilder.transformations(RoundedCornersTransformation(dimension, dimension, dimension, dimension))
        imageLoader.enqueue(targetBuilder.build())
        viewBinding.textView.text = data?.title
        viewBinding.timeTextView.text = data?.time

        viewBinding.root.setOnClickListener { v ->
            val intent = Intent(context, SolneRelActivity::class.java)
            intent.putExtra(
                Strings.decrypt("", ""),
                data?.toJson().toString()
            )
            context.startActivity(intent)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMusicBinding {
        // Passing false leaves attaching the row to the caller, while the parent still supplies
        // layout params.
        return ItemMusicBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
