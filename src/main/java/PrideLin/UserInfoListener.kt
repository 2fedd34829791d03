package PrideLin

import androidx.core.app.proto.GetUinfo

interface UserInfoListener {
    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) = onUserInfo(userInfo)

    // The sign-in screen (wxlogin.WechatLoginActivity) takes the loaded user info under this name
    fun onUserInfo(info: GetUinfo.GetUserInfoResp) {}
    fun onRefresh()
}
