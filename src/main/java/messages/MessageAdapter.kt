/*
 * Binds each list row: createBinding inflates the row binding that bindItem fills with the item's
 * icon, title and a description whose marked sections are tinted. A tap on the row logs an
 * analytics event and opens MessageListActivity with the item's title, image and position.
 */
package messages

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.Analytics
import app.base.BaseListAdapter
import app.strings.StringDecoder
import databinding.ItemListBinding

class MessageAdapter(context: Context) : BaseListAdapter<ListItem, ItemListBinding>(context) {

    // Colors every section that runs from an opening marker to the next closing marker.
    fun strAuthor(text: String): SpannableString {
        val ss = SpannableString(text)
        var endIndex = 0
        while (true) {
            // Each pass resumes at the previous closing index, and the closing search starts at
            // the opening index, so a section never ends before it starts.
            val startIndex = text.indexOf(StringDecoder.decode("", ""), endIndex)
            endIndex = text.indexOf(StringDecoder.decode("", ""), startIndex)

            // The loop stops once either marker is missing from the rest of the text.
            if (startIndex < 0 || endIndex < 0) {
                break
            } else {
                // The span end is exclusive, so endIndex + 1 includes the closing marker's first
                // character: an opening marker at 3 and a closing one at 8 color characters 3
                // through 8.
                ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), startIndex, endIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return ss
    }

    override fun bindItem(viewBinding: ItemListBinding, data: ListItem) {
        viewBinding.icon.setImageResource(data.imageRes)
        viewBinding.titleView.text = data.title
        viewBinding.descriptionView.text = strAuthor(data.description)
        viewBinding.container.setOnClickListener {
            Analytics.trackEvent(StringDecoder.decode("", ""))
            // indexOf compares by equality, so equal items all report the first matching position.
            MessageListActivity.show(data.title, data.imageRes, items.indexOf(data), context)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = ItemListBinding.inflate(LayoutInflater.from(context), parent, false)
}
