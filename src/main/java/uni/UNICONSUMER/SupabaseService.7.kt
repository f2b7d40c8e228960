package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    // Reads the current user's row from ml_user_profiles; resolves to null when no user is signed in,
    // nothing is found or the query fails
    open fun getUserProfile(): UTSPromise<Any?> {
        return wrapUTSPromise {

            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@wrapUTSPromise null as Any?
                }

                val result = await(supaInstance.from("ml_user_profiles").select("*").eq("user_id", userId).limit(1).execute())

                // A query error resolves to null instead of rejecting, so callers cannot tell a
                // failure from a missing profile.
                if (result.error != null) {
                    return@wrapUTSPromise null as Any?
                }

                val rawData = result.data
                // A null result or an empty array both mean no profile; limit(1) caps the array at
                // one row, so only index 0 is ever read.
                if (rawData != null && !numberEquals((rawData as UTSArray<*>).length, 0)) {
                    val profileData = (rawData as UTSArray<*>)[0]
                    profileData as Any?
                } else {
                    null as Any?
                }
            }
            catch(error: Throwable){
                null as Any?
            }
        }
    }

}
