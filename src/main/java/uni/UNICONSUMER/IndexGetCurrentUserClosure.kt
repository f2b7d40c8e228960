/*
 * Loads the signed-in user's profile and writes it into the shared state object. It waits for
 * supaReady, reads the session, then queries the ak_users table by the session user's id. A found
 * row is turned into a UserProfile, stored through setUserProfile, and marks the user as logged
 * in. If the query returns no row, ensureUserProfile is tried with the session user instead. Every
 * failure path resets state.userProfile to a profile with empty username and email, sets
 * isLoggedIn to false and returns null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

// 获取当前登录用户的资料，并同步到全局状态
class IndexGetCurrentUserClosure : suspend () -> UserProfile? {
    override suspend fun invoke(): UserProfile? {
        // 确保 Supabase 已可用
        try {
            // Waiting here keeps the session read from running before initialization settles; a
            // rejected wait is swallowed so the session check still happens.
            await(supaReady)
        } catch (e: Throwable) {
            // 忽略初始化错误，继续检查会话
        }
        val sessionInfo = supaInstance.getSession_2()
        if (sessionInfo.user == null) {
            state.userProfile = UserProfile(
                username = "",
                email = ""
            )
            state.isLoggedIn = false
            return null
        }

        // A session user without a string id is handled the same as having no session.
        val userId = sessionInfo.user?.getString("id")
        if (userId == null) {
            state.userProfile = UserProfile(
                username = "",
                email = ""
            )
            state.isLoggedIn = false
            return null
        }

        // 从用户表按 user id 查询
        val res = await(
            supaInstance
                .from("ak_users")
                .select("*", UTSJSONObject())
                .eq("id", userId)
                .execute()
        )
        console.log(res, " at utils/store.uts:69")

        // 处理请求错误：状态码不在 200-299 范围内或数据为空
        if (res.status < 200 || res.status >= 300 || res.data == null) {
            state.userProfile = UserProfile(
                username = "",
                email = ""
            )
            state.isLoggedIn = false
            return null
        }

        // 返回并存到全局
        // TypeScript/UTS 中 res.data 可能是 any 类型，需要谨慎处理
        // 如果 data 是数组，取第一个元素
        var user: UTSJSONObject? = null

        // The response body may be a list or a single object. For example, [] leaves user null and
        // leads to the creation branch, while [{id: "a"}] takes the first row.
        val data = res.data as Any
        if (UTSArray.isArray(data)) {
            if ((data as UTSArray<*>).length > 0) {
                user = data[0] as UTSJSONObject
            }
        } else {
            user = data as UTSJSONObject
        }

        console.log(user, " at utils/store.uts:79")

        if (user != null) {
            console.log(user, " at utils/store.uts:102")
            // Columns missing from the row become null, except username and email, which fall back
            // to "" to match the reset profile's shape.
            val profile = UserProfile(
                id = user.getString("id"),
                username = user.getString("username") ?: "",
                email = user.getString("email") ?: "",
                gender = user.getString("gender"),
                birthday = user.getString("birthday"),
                height_cm = user.getNumber("height_cm"),
                weight_kg = user.getNumber("weight_kg"),
                bio = user.getString("bio"),
                avatar_url = user.getString("avatar_url"),
                preferred_language = user.getString("preferred_language"),
                role = user.getString("role"),
                school_id = user.getString("school_id"),
                grade_id = user.getString("grade_id"),
                class_id = user.getString("class_id")
            )
            // The found profile is stored through setUserProfile, while the failure paths assign
            // state.userProfile directly.
            setUserProfile(profile)
            state.isLoggedIn = true
            return profile
        } else {
            console.log("用户资料为空，尝试创建基础资料...", " at utils/store.uts:81")

            // 尝试创建用户资料
            val sessionUser = sessionInfo.user!!
            if (sessionUser == null) {
                console.error("会话用户信息为空", " at utils/store.uts:96")
                state.userProfile = UserProfile(
                    username = "",
                    email = ""
                )
                state.isLoggedIn = false
                return null
            }

            // A null result from ensureUserProfile is treated as a failed creation and leads to
            // the reset path below.
            val createdProfile = await(ensureUserProfile(sessionUser))
            if (createdProfile != null) {
                setUserProfile(createdProfile)
                state.isLoggedIn = true
                return createdProfile
            } else {
                console.error("创建用户资料失败", " at utils/store.uts:90")
                state.userProfile = UserProfile(
                    username = "",
                    email = ""
                )
                state.isLoggedIn = false
                return null
            }
        }
    }
}
