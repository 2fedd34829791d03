/*
 * Shows the stored notes in a list, and its add button opens the editor activity. The view model
 * reads and sorts the notes, and the fragment passes them to the adapter each time it resumes, not
 * only once at creation.
 */
package app.notes

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingFragment
import app.notes.DiaryAddActivity as NoteEditorActivity
import app.strings.Strings
import app.ui.binding2.NotesBinding

class NotesFragment : BaseBindingFragment<NotesBinding>() {
    override val screenName: String
        get() = Strings.decrypt("", "")
    val viewModel: NotesViewModel by viewModels()

    /**
     * Lazy, so that requireActivity is not called before the fragment is attached.
     */
    val adapter by lazy { DiaryAdapter(requireActivity()) }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NotesBinding {
        return NotesBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.apply {
            addButton.setOnClickListener { onAddClick(it) }
            recyclerView.adapter = adapter
        }
    }

    private fun onAddClick(view: View) {
        startActivity(Intent(requireActivity(), NoteEditorActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // A null result means the stored JSON could not be parsed, and in that case the adapter
        // keeps its current items.
        viewModel.sortedNotes()?.let { adapter.updateItems(it, true) }
    }
}
