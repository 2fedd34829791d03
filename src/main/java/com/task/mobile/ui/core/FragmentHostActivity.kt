package com.task.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.strings.Strings as StringCipher
import databinding.ConsentDialog
import kotlin.LazyThreadSafetyMode

/**
 * Activity chứa một Fragment duy nhất <br></br>
 * Tên Class của Fragment được lấy từ Intent và tạo bằng reflection.
 */
class FragmentHostActivity : BaseDialogActivity() {

    override val viewModel: BaseViewModel by viewModels()


    override fun initView() {
        try {
            val fragment = Class.forName(fragmentClassName!!).newInstance() as Fragment?
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val viewBinding: ConsentDialog get() { return binding }

    /** Lấy tên màn hình; dùng giá trị mặc định khi Intent không có tên Fragment */
    override val screenName: String
        get() = fragmentName ?: StringCipher.decrypt("","")

    private val binding: ConsentDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConsentDialog.inflate(
            layoutInflater
        )
    }

    /** Lấy tên Class Fragment cần hiển thị */
    val fragmentClassName: String? by lazy { intent.getStringExtra(StringCipher.decrypt("","")) }

    /** Lấy tên Fragment (dùng làm tên màn hình) */
    val fragmentName: String? by lazy { intent.getStringExtra(StringCipher.decrypt("","")) }

    companion object {
        /**
         * Hàm tiện ích để mở nhanh Activity này
         * @param context Context gọi
         * @param fragmentClass Class của Fragment cần hiển thị
         * @param fragmentName Tên Fragment
         */
        fun launch(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, FragmentHostActivity::class.java).apply {
                putExtra(StringCipher.decrypt("",""), fragmentClass.name)
                putExtra(StringCipher.decrypt("",""), fragmentName)
            }
            context.startActivity(intent)
        }
    }
}
