/*
 * Runs IndexEnsureUserProfileClosure on the session user and returns it as a promise of a profile
 * or null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

fun ensureUserProfile(sessionUser: UTSJSONObject): UTSPromise<UserProfile?> {
    return wrapUTSPromise(IndexEnsureUserProfileClosure(sessionUser))
}
