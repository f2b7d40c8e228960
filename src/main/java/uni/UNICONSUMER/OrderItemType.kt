/*
 * Carries one order as plain fields: its status, the total and discount amounts, the shop, and its
 * product lines as a typed UTSArray<OrderProduct>. It derives from UTSObject and defines no
 * __v_create, unlike the reactive types.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * One order in the "me" tab's order preview, with its product lines.
 */
open class OrderItemType(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var order_no: String,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var total_amount: Number,
    @JsonNotNull
    open var discount_amount: Number,
    @JsonNotNull
    open var merchant_id: String,
    @JsonNotNull
    open var shop_name: String,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var products: UTSArray<OrderProduct>
) : UTSObject(), IUTSSourceMap {
  /**
   * Returns a new UTSSourceMapPosition on each call, pointing at the declaration in profile.uvue.
   */
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
      return UTSSourceMapPosition("OrderItemType", "pages/main/profile.uvue", 280, 6)
  }
}
