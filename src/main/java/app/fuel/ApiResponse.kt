/*
 * Shows a full-screen agreement dialog that cannot be cancelled, over a dimmed background.
 * setUpViews finds two phrases in the body text and turns each one found into a colored link. One
 * link opens a confirm dialog and the other opens a cancel dialog. Both buttons share one click
 * handler. The agree button runs the primary action, the disagree button runs the secondary
 * action, and both then dismiss the dialog.
 */
package app.fuel

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.BaseViewModelFragment
import app.strings.Strings
import app.ui.binding2.AgreementDialogBinding
import app.widget.ColorClickableSpan as LinkSpan
import neo.android.ctscroge.tjb.R

/**
 * 全屏协议对话框。
 *
 * 正文中的两个片段可点击，两个按钮点击后各自触发对应动作并关闭对话框。
 */
class ApiResponse : BaseViewModelFragment<AgreementDialogBinding>(),
    View.OnClickListener {

    /**
     * The window behind is dimmed at 0.75, on the 0 to 1 scale, where 1 is fully dark.
     */
    override val dimAmount: Float get() = 0.75f

    /**
     * Together with the width, MATCH_PARENT makes the dialog fill the window in both directions.
     */
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 初始化正文中的可点击片段和按钮监听。
     */
    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val content = getString(R.string.A8529Appppp)
        val spannable = SpannableString(content)

        // 正文中包含第一个片段时，为其设置可点击样式
        val agreePart = getString(R.string.B7dBd492ddd)
        if (content.contains(agreePart)) {
            val colorSpan = object : LinkSpan(Color.parseColor(Strings.decode("", ""))) {
                override fun onClick(widget: View) {
                    showConfirmDialog()
                }
            }
            spannable.setSpan(
                colorSpan,
                content.indexOf(agreePart),
                content.indexOf(agreePart) + agreePart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 正文中包含第二个片段时，为其设置可点击样式
        val cancelPart = getString(R.string.CqCq7557qqq)
        if (content.contains(cancelPart)) {
            val colorSpan = object : LinkSpan(Color.parseColor(Strings.decode("", ""))) {
                override fun onClick(widget: View) {
                    showCancelDialog()
                }
            }
            spannable.setSpan(
                colorSpan,
                content.indexOf(cancelPart),
                content.indexOf(cancelPart) + cancelPart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The links react to taps only once LinkMovementMethod is set, and the transparent
        // highlight keeps the text from flashing a color when pressed.
        getBinding().tvContent.movementMethod = LinkMovementMethod.getInstance()
        getBinding().tvContent.highlightColor = Color.TRANSPARENT
        getBinding().tvContent.text = spannable

        getBinding().btnAgree.setOnClickListener(this)
        getBinding().btnDisagree.setOnClickListener(this)
    }

    /**
     * 创建对话框绑定视图。
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementDialogBinding =
        AgreementDialogBinding.inflate(inflater, container, false)

    /**
     * 按钮点击后禁用该按钮、触发对应动作并关闭对话框。
     */
    override fun onClick(v: View?) {
        if (v == getBinding().btnAgree) {
            // The button stops responding before its action runs, so a repeated tap cannot fire
            // the action or the dismiss twice.
            v?.isClickable = false
            onPrimaryAction()
            dismissAllowingStateLoss()
        } else if (v == getBinding().btnDisagree) {
            v?.isClickable = false
            onSecondaryAction()
            // dismissAllowingStateLoss closes the dialog even after state has been saved, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
