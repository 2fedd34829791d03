package app.solnerel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseListAdapter
import app.databinding.ItemMusicBinding
import app.strings.Strings
import Bc2087ccccB.A2728jAjjjj_2
import Bl7l655llBl.A8xAxxx819x_2
import BllBlll7130.A604ooooo8A_2
import com.mob.ui.solnerel.SolneRelActivity
import com.task.mobile.ui.core.R

class MusicItemAdapter(context: Context) : BaseListAdapter<Track?, ItemMusicBinding>(context) {

    override fun bindItem(viewBinding: ItemMusicBinding, data: Track?) {
        // Load the first image into the item's image view
        val imageView: AppCompatImageView = viewBinding.imageView
        val url = data?.img1
        val imageLoader = A2728jAjjjj_2.A498yyyy8Ay(imageView.context)
        val builder = A8xAxxx819x_2.A239oAo8ooo_2(imageView.context)
        builder.A498yyyy8Ay_4 = url
        val targetBuilder = builder.BBrr399rrr7(imageView)
        val dimension = context.resources.getDimension(R.dimen.corner_radius)
        targetBuilder.Bcc9657cBcc(A604ooooo8A_2(dimension, dimension, dimension, dimension))
        imageLoader.A498yyyy8Ay(targetBuilder.A8529Appppp())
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
        return ItemMusicBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
