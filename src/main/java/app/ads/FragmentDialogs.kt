package app.ads

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment as RewardDialog
import app.strings.Strings

object FragmentDialogs {
    /**
     * 显示对话框
     * @param checkText 检查属性名
     * @param checkKey 检查密钥
     * @param checkManager 检查用的 FragmentManager
     * @param tagText 标签名
     * @param tagKey 标签密钥
     * @param dialog 要显示的对话框
     * @param manager FragmentManager
     */
    @JvmStatic
    fun showDialog(
        checkText: String, checkKey: String,
        checkManager: FragmentManager,
        tagText: String, tagKey: String,
        dialog: RewardDialog,
        manager: FragmentManager
    ){
        run {
            dialog.show(manager, Strings.decrypt(tagText, tagKey))
        }
    }
}
