/*
 * Shows a full-screen form for a new diary entry. The back button closes it. The save button
 * checks that the title and the content both have text, then passes them to NotesViewModel.addNote
 * and closes. The binding is inflated lazily, once, and handed to the base class through
 * viewBinding.
 */
package app.notes

import android.view.View
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.event.TipEvents
import app.strings.Strings.Decoder
import app.time.TimeHelper as AppContainer
import app.util.ToastUtil.show as tip
import app.ui.binding2.DiaryAddBinding
import app.window.WindowUtils

class DiaryAddActivity : BaseDialogActivity() {

    private val binding by lazy {
        DiaryAddBinding.inflate(layoutInflater)
    }

    override val viewModel: NotesViewModel by viewModels()

    override val screenName: String get() = Decoder.decrypt("", "")

    override val viewBinding: DiaryAddBinding get() {
        return binding
    }

    override fun setupViews() {
        WindowUtils.setFullScreen(this, true)

        binding.ivBack.setOnClickListener { onCancelClicked(it) }
        binding.btnKeepDiary.setOnClickListener { onSaveClicked(it) }
    }
    
    private fun onSaveClicked(it: View) {
        // isEmpty rejects only zero-length text, so whitespace-only input passes. If either field
        // is empty, a tip is shown and the screen stays open with the typed text kept.
        if (binding.etAddDiary.text.isEmpty() || binding.etAddDiaryTitle.text.isEmpty()) {
            tip("", "", TipEvents.EVENT_EMPTY_INPUT)
        } else {
            viewModel.addNote(
                time = AppContainer.TimeHelper.elapsedMillis(),
                title = binding.etAddDiaryTitle.text.toString(),
                content = binding.etAddDiary.text.toString()
            )

            finish()
        }
    }
    
    private fun onCancelClicked(it: View) {
        finish()
    }
}
