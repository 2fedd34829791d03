package PrideLin

import androidx.core.app.proto.GetUinfo

interface UserInfoListener {
    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp)
    fun onRefresh()
}
