/*
 * Holds one order line for the review page as a reactive record. sku_specifications is the only
 * field that may be null and defaults to null, while every other field is marked @JsonNotNull.
 * __v_create passes this instance to OrderItemType__2ReactiveObject, which keeps it as the storage
 * behind every access.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class OrderItemType__2(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var order_id: String,
    @JsonNotNull
    open var product_id: String,
    @JsonNotNull
    open var product_name: String,
    @JsonNotNull
    open var product_image: String,
    open var sku_specifications: Any? = null,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var quantity: Number,
    
) : UTSReactiveObject(), IUTSSourceMap {
  /**
   * Maps the type back to its OrderItemType declaration in the review page source.
   */
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
      return UTSSourceMapPosition("OrderItemType", "pages/mall/consumer/review.uvue", 160, 6)
  }

  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
      return OrderItemType__2ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }
}
