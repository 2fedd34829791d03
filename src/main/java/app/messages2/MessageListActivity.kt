/*
 * Shows a scrolling list of messages for a type passed in the launch intent, and plays sound tied
 * to the activity lifecycle. The launcher packs a title, a title resource and an item type into
 * intent extras. setupViews reads them back, starts three collectors that feed the adapter from
 * view-model flows, then asks the view model to load messages. A message click opens a reward
 * dialog and stores the message id and position in fields, which onReward hands to the view model
 * and then resets to zero.
 */
package app.messages2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.FragmentDialogs
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.databinding.ActivityMessageListBinding
import sound.SoundPlayer as MessageController
import app.reward.dialog.RewardListener
import app.strings.StringDecoder
import app.window.WindowUtils
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.flow.collect

class MessageListActivity : BaseDialogActivity(), MessageListener, RewardListener {

    companion object Launcher {
        /**
         * Extras written here are read back through StringDecoder.decode in setupViews and in the
         * adapter initializer.
         */
        fun launch(title: String, titleResId: Int, itemType: Int, context: Context) {
            val intent = Intent(context, MessageListActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), title)
                putExtra(StringDecoder.decode("", ""), titleResId)
                putExtra(StringDecoder.decode("", ""), itemType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Inflated once on first access and returned by viewBinding, so the base class and setupViews
     * share one view tree.
     */
    private val binding: ActivityMessageListBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMessageListBinding.inflate(layoutInflater)
    }

    override val viewModel: MessageListViewModel by viewModels()

    private val adapter by lazy {
        // Reads the item type extra, falling back to 0 when the launching intent lacks it.
        ShortcutAdapter(this, intent.getIntExtra(StringDecoder.decode("", ""), 0), this)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val controller by lazy { MessageController() }

    override val screenName: String get() = StringDecoder.decode("", "")

    override val viewBinding: ActivityMessageListBinding get() = binding


    override fun setupViews() {
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)

        binding.backButton.setOnClickListener(::onBackClicked)
        title = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.titleView.text = title

        // Anchors the list at its bottom, so the newest items show first without any scrolling.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Each collector is paused while the lifecycle is below CREATED, and null emissions are
        // ignored.
        lifecycleScope.launchWhenCreated {
            viewModel.messages.collect { messages ->
                if (messages != null) {
                    adapter.updateItems(messages, false)
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.newMessage.collect { message ->
                if (message != null) {
                    adapter.addItem(message)

                    // Skips the jump while a smooth scroll is running, so that scroll is not cut
                    // short by each new item.
                    if (!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.rangeUpdates.collect { rangeUpdate ->
                if (rangeUpdate != null) {
                    // The pair's first value is both setItemType's first argument and the position
                    // scrolled to.
                    adapter.setItemType(rangeUpdate.first, rangeUpdate.second)

                    layoutManager.scrollToPosition(rangeUpdate.first)
                }
            }
        }

        val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // If the title extra is missing, title is null and toString passes the text "null".
        viewModel.loadMessages(type, title.toString())

        controller.play(R.raw.AAmmmm5178m, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player after the base class has finished its own teardown.
        controller.release()
    }

    override fun onPause() {
        super.onPause()
        controller.pause()
    }

    override fun onRestart() {
        super.onRestart()
        // setupViews does not run again after a stop, so the sound is started here when the
        // activity comes back.
        controller.play(R.raw.AA8ssss12s, 0)
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setTransparentStatusBar(this, true)
        controller.resume()
    }

    override fun onMessageClick(id: Int, position: Int) {
        EventTracker.trackScreen(StringDecoder.decode("", ""))

        val rewardDialog = createRewardDialog(StringDecoder.decode("", ""))
        rewardDialog.setOnRewardListener(this)

        FragmentDialogs.showDialog("", "", supportFragmentManager, "", "", rewardDialog, supportFragmentManager)

        // Remember the clicked message until the reward is granted.
        mMessageId = id
        mPos = position
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    @JvmField
    var mMessageId: Int = 0
    @JvmField
    var mPos: Int = 0

    override fun onReward() {
        // Because both fields are reset below, a second reward without a new click reports id 0 at
        // position 0.
        viewModel.reportReward(mMessageId, mPos)

        mMessageId = 0
        mPos = 0
    }
}
