/*
 * Saves the editable profile fields to the ak_users row whose id matches profile.id, reporting the
 * result through the saveSuccess and saveError refs. Both messages are cleared before the request,
 * so only the latest outcome shows, and isSaving spans the whole call.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await

class GenPagesUserProfileCompanionSetupSaveProfileClosure1x1x1(private val isSaving: Ref<Boolean>, private val saveSuccess: Ref<String>, private val saveError: Ref<String>, private val profile: Ref<UserProfile>) : suspend () -> Unit {
    override suspend fun invoke() {
        this.isSaving.value = true
        this.saveSuccess.value = ""
        this.saveError.value = ""
        try {
            // A null id is sent as an empty string in the id filter.
            val userid = this.profile.value.id ?: ""
            val updateData: UTSJSONObject = object : UTSJSONObject(UTSSourceMapPosition("updateData", "pages/user/profile.uvue", 251, 11)) {
                var username = profile.value.username
                var gender: String? = profile.value.gender
                var birthday: String? = profile.value.birthday
                var height_cm: Number? = profile.value.height_cm
                var weight_kg: Number? = profile.value.weight_kg
                var bio: String? = profile.value.bio
                var avatar_url: String? = profile.value.avatar_url
                var preferred_language: String? = profile.value.preferred_language
            }
            // Id and email are not in updateData, so this save never changes them.
            val updateres = supaInstance.from("ak_users").update(updateData).eq("id", userid).execute().await()
            if (updateres.error == null) {
                this.saveSuccess.value = "保存成功"
            } else {
                this.saveError.value = "保存失败"
            }
        }
         catch (e: Throwable) {
            this.saveError.value = "保存失败"
        }
        // Reached after both success and failure, because the catch handles every Throwable.
        this.isSaving.value = false
    }
}
