/*
 * Shows each String as a word row: createBinding inflates the row without attaching it to the
 * parent, and bindItem sets the text and passes taps on that word to the adapter's listener, if
 * one is set.
 */
package crossword.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.databinding.WordItemBinding

class WordListAdapter(context: Context) : BaseListAdapter<String, WordItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WordItemBinding, data: String) = viewBinding.run {
        wordText.setText(data)
        container.setOnClickListener { handleItemClick(data) }
    }

    private fun handleItemClick(data: String) {
        listener?.onItemClick(data)
    }
}
