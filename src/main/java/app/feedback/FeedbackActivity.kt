package app.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import neo.android.ctscroge.tjb.R

/** The feedback screen the settings page opens: what is written here goes out through the system's share sheet. */
class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback)
        val text = findViewById<EditText>(R.id.feedbackText)!!
        findViewById<View>(R.id.sendButton)!!.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.text.toString())
            startActivity(Intent.createChooser(send, getString(R.string.settings_feedback)))
            finish()
        }
    }
}
