/*
 * Fetches the user profile from supabaseService and maps the returned JSON object into a
 * ProfileType stored in profile. It also copies a non-empty avatar_url into userAvatar. A null
 * result leaves both refs unchanged, and any thrown error is logged instead of propagating.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

//加载用户资料的主函数
internal class GenPagesUserCenterCompanionSetupLoadProfileClosure1x1x1(
    private val profile: Ref<ProfileType?>,
    private val userAvatar: Ref<String?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // 调用 getUserProfile 方法，无需传递 userId
            val res = supabaseService.getUserProfile().await()
            if (res != null) {
                // 统一用 UTSJSONObject 处理
                val profileData = res as UTSJSONObject
                // A missing id becomes an empty string, while username, email and avatar_url may
                // stay null.
                val p: ProfileType = ProfileType(
                    id = profileData.getString("id") ?: "", username = profileData.getString("username"), email = profileData.getString("email"), avatar_url = profileData.getString("avatar_url")
                )
                profile.value = p
                val avatarUrl = p.avatar_url
                if ((avatarUrl != null) && (avatarUrl != "")) {
                    userAvatar.value = avatarUrl
                }
            }
        }
         catch (e: Throwable) {
            console.error("加载用户资料失败:", e, " at pages/user/center.uvue:134")
        }
    }
}
