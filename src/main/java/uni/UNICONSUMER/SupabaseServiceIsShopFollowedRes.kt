/*
 * Options object for the follow check, with count preset to "exact".
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceIsShopFollowedRes internal constructor() : UTSJSONObject() {
    var count: String = "exact"
}
