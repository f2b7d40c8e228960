/*
 * Loads the signed-in user's row from the ak_users table into the profile refs, or creates that
 * row when none exists. It reads the auth user from supaInstance, selects by id, and either copies
 * the row into profile and userAvatar and calls setUserProfile, or builds a minimal profile from
 * the auth user, inserts it, and calls setUserProfile only if the insert succeeds. isLoading is
 * raised first and lowered on each return path written here.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.split

class GenPagesUserProfileCompanionSetupLoadProfileClosure1x1x1(private val isLoading: Ref<Boolean>, private val profile: Ref<UserProfile>, private val userAvatar: Ref<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        this.isLoading.value = true
        val user = supaInstance.getUser()
        // With no signed-in user, only email is cleared; the other profile fields keep their
        // previous values.
        if (user == null) {
            this.profile.value.email = ""
            this.isLoading.value = false
            return
        }
        val u_email = user.getString("email")
        if (u_email == null || u_email == "") {
            this.profile.value.email = ""
            this.isLoading.value = false
            return
        }
        // The id is cast directly to String and used to build the row filter, for example
        // "id=eq.abc".
        val u_uid = user["id"] as String
        val datares = supaInstance.select("ak_users", "id=eq." + u_uid, AkSupaSelectOptions(single = true)).await()
        val data = datares.data
        val error = datares.error
        // On a query error the profile is left untouched and loading just stops.
        if (error != null) {
            this.isLoading.value = false
            return
        }
        // Only a non-empty array counts as a found user, and only its first element is read.
        if (UTSArray.isArray(data) && compareTo((data as UTSArray<Any>).length, 0) > 0) {
            // User found
            val prodata = data.get(0) as UTSJSONObject
            // Missing columns get defaults: gender "other", numbers 0, avatar "/static/logo.png"
            // and language "zh-CN".
            val p = UserProfile(id = user["id"] as String, username = prodata.getString("username") ?: "", email = prodata.getString("email") ?: "", gender = prodata.getString("gender") ?: "other", birthday = prodata.getString("birthday") ?: "", height_cm = prodata.getNumber("height_cm") ?: 0, weight_kg = prodata.getNumber("weight_kg") ?: 0, bio = prodata.getString("bio") ?: "", avatar_url = prodata.getString("avatar_url") ?: "/static/logo.png", preferred_language = prodata.getString("preferred_language") ?: "zh-CN")
            this.profile.value = p
            val avatar_url = p.avatar_url
            // userAvatar changes only for a non-empty URL, which here means the column held an
            // empty string.
            if (avatar_url != null && avatar_url != "") {
                this.userAvatar.value = avatar_url
            }
            setUserProfile(p)
            this.isLoading.value = false
            return
        } else {
            // user not found, create one
            this.profile.value.id = user.getString("id") ?: ""
            this.profile.value.username = user.getString("username") ?: ""
            this.profile.value.email = user.getString("email") ?: ""
            if (this.profile.value.username == "") {
                val emailStr = this.profile.value.email
                if (emailStr != null && emailStr != "") {
                    val a_email = split(emailStr, "@")
                    if (compareTo(a_email.length, 0) > 0) {
                        this.profile.value.username = a_email.get(0)
                    }
                }
            }
            val newProfile = UTSJSONObject(object : UTSJSONObject() {
                // The id was set just above to a non-null value (at least ""), so the !! holds
                // here.
                var id: String = profile.value.id!!
                var username = profile.value.username
                var email = profile.value.email
                // Gender and language are not read from the auth user; they keep whatever the
                // profile already had.
                var gender: String? = profile.value.gender
                var preferred_language: String? = profile.value.preferred_language
            }, UTSSourceMapPosition("newProfile", "pages/user/profile.uvue", 220, 11))
            val createdres = supaInstance.from("ak_users").insert(newProfile).execute().await()
            // A failed insert is not reported; the global profile is simply not set.
            if (createdres.error == null) {
                val profileData = UserProfile(id = this.profile.value.id, username = this.profile.value.username, email = this.profile.value.email, gender = this.profile.value.gender, preferred_language = this.profile.value.preferred_language)
                setUserProfile(profileData)
            }
            this.isLoading.value = false
        }
    }
}
