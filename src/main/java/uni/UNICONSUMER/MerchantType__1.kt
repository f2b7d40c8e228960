/*
 * Holds a merchant's id, shop name and rating as an object that can be made reactive. __v_create
 * wraps the instance in MerchantType__1ReactiveObject, and __$getOriginalPosition returns a fixed
 * source position in the consumer review page.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("INAPPLICABLE_JVM_NAME")
open class MerchantType__1 : UTSReactiveObject, IUTSSourceMap {
    constructor(id: String, shop_name: String, rating: Number) : super() {
        this.id = id
        this.shop_name = shop_name
        this.rating = rating
    }
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var shop_name: String
    @JsonNotNull
    open var rating: Number
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MerchantType", "pages/mall/consumer/review.uvue", 177, 6)
    }
    /**
     * Passes this instance as the raw record, so the wrapper reads and writes these same fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MerchantType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
