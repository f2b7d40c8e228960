package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise

val state: State = State(globalNum = 0, deviceState = DeviceState(devices = UTSArray()))
fun setIsLoggedIn(value: Boolean) {
    state.isLoggedIn = value
}
fun setUserProfile(profile: UserProfile) {
    state.userProfile = profile
    // kept in storage too: settings and review read it under "userInfo"
    uni_setStorageSync("userInfo", _uO("id" to profile.id, "email" to profile.email, "nickname" to profile.username, "avatar_url" to profile.avatar_url))
}
fun getCurrentUser(): UTSPromise<UserProfile?> {
    return wrapUTSPromise(IndexGetCurrentUserClosure())
}
/**
 * Each read loads the session user's profile afresh.
 */
val currentUser: UTSPromise<UserProfile?>
    @JvmName("currentUser") get() = getCurrentUser()
/**
 * Drops the session, the stored tokens and the store's user, with its stored copy.
 */
fun logout() {
    supaInstance.signOut()
    AkReq.clearToken()
    uni_removeStorageSync("userInfo")
    state.isLoggedIn = false
    state.userProfile = null
}
