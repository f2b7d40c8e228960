/*
 * Holds one search result's eight non-null fields and can produce a reactive wrapper of itself. It
 * also reports a source position in pages/mall/consumer/search.uvue.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * The properties are open so that SearchResultTypeReactiveObject can override each one to redirect
 * it to the raw object.
 */
open class SearchResultType (
    @JsonNotNull
    open var id:String,
    @JsonNotNull
    open var name:String,
    @JsonNotNull
    open var image:String,
    @JsonNotNull
    open var price:Number,
    @JsonNotNull
    open var specification:String,
    @JsonNotNull
    open var tag:String,
    @JsonNotNull
    open var sales:Number,
    @JsonNotNull
    open var merchant_id:String,
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`():UTSSourceMapPosition? { return UTSSourceMapPosition("SearchResultType", "pages/mall/consumer/search.uvue", 273, 6) 
    }
    /**
     * The new wrapper keeps this instance as its raw object, so writes through the wrapper change
     * this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SearchResultTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
