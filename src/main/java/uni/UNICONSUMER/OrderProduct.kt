/*
 * Describes one product line on the orders page, and all six of its fields are required and marked
 * @JsonNotNull. __v_create passes this instance to OrderProductReactiveObject, which becomes the
 * reactive view over it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class OrderProduct(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var image: String,
    @JsonNotNull
    open var spec: String,
    @JsonNotNull
    open var quantity: Number,
    
) : UTSReactiveObject(), IUTSSourceMap {
  /**
   * Maps the type back to its declaration in the orders page source.
   */
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
      return UTSSourceMapPosition("OrderProduct", "pages/mall/consumer/orders.uvue", 202, 6)
  }

  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
      return OrderProductReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }
}
