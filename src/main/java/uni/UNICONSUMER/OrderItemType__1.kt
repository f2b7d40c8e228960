package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * One line of the order detail page; specifications is kept raw (a JSON string or an object) and
 * formatted for display.
 */
open class OrderItemType__1(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var product_id: String,
    @JsonNotNull
    open var product_name: String,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var quantity: Number,
    @JsonNotNull
    open var image_url: String,
    @JsonNotNull
    open var specifications: Any
) : UTSObject(), IUTSSourceMap {
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
      return UTSSourceMapPosition("OrderItemType", "pages/mall/consumer/order-detail.uvue", 180, 6)
  }
}
