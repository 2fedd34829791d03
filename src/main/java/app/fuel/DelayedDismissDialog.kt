/*
 * Shows a small tip dialog pinned to the top centre of the screen that closes itself after 3.5
 * seconds. onCreate sets the window's animation, gravity, no dim, non-focusable flag, no title,
 * non-cancelable behaviour, content and transparent background, then starts the timer. onStart
 * then applies the width, height and top offset from dimension resources. The timer runs on a
 * scope built from the process-wide lifecycle owner rather than this dialog, so it checks the host
 * activity before dismissing.
 */
package app.fuel

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import BradaNia.lifecycleScopeOf
import app.ui.binding2.NoviceTipBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

/**
 * 顶部居中显示、3.5 秒后自动关闭的提示弹窗
 */
class DelayedDismissDialog(
    private val activity: Activity,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 将 Dialog 设为顶部居中的提示条
        window?.let {
            it.attributes?.apply {
                windowAnimations = R.style.TipDialogAnimation // Dialog 显示与隐藏的动画
                // 顶部居中
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }
        // 去掉背景遮罩
        window?.setDimAmount(0f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) // 弹窗不获取焦点
        // This has to run before setContentView below; requesting a window feature after content
        // is added throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val binding = NoviceTipBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val procOwner = ProcessLifecycleOwner.get()
        // The scope comes from the process lifecycle owner, not this dialog, so the countdown
        // keeps running after the dialog is closed some other way.
        lifecycleScopeOf("", "", procOwner, procOwner).launch {
            delay(3500L) // 3.5 秒后自动关闭
            // If the activity is finishing or destroyed when the 3.5 seconds end, dismiss is
            // skipped.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }
    }

    /**
     * onStart runs after onCreate every time the dialog is shown, so the size and offset are set
     * again on each show.
     */
    override fun onStart() {
        super.onStart()
        window?.let { w ->
            w.attributes?.apply {
                // 宽高
                width = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_tip_width).toInt()
                // getDimension returns pixels as a Float; toInt truncates, so 120.7 px becomes
                // 120.
                height = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_tip_height).toInt()
                // 顶部边距（dimen 资源）
                y = context.resources.getDimension(2131100287).toInt()
            }
        }
    }
}
