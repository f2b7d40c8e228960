/*
 * Holds three Boolean switches. Unlike the plain UTSObject types, it derives from
 * UTSReactiveObject, and __v_create returns a PrivacyTypeReactiveObject built over this instance
 * with the requested flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * The three privacy switches of the settings page.
 */
open class PrivacyType(
    @JsonNotNull
    open var hidePurchase: Boolean,
    @JsonNotNull
    open var allowSearchByPhone: Boolean,
    @JsonNotNull
    open var receiveMerchantMsg: Boolean
) : UTSReactiveObject(), IUTSSourceMap {
    /**
     * Source-map position of the declaration in settings.uvue.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("PrivacyType", "pages/mall/consumer/settings.uvue", 234, 6);
    }
    /**
     * Passes this instance and the three flags straight to PrivacyTypeReactiveObject.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PrivacyTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
