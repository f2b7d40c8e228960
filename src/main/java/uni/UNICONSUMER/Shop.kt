/*
 * Shop profile record: id, merchant_id and shop_name are required by @JsonNotNull, and each other
 * field is nullable with a null default, so a record can be built from those three alone. As a
 * plain UTSObject it has no reactive wrapper, and it reports its place in the Supabase service
 * utility.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * Shop - 店铺信息类型
 */
open class Shop(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var merchant_id: String,
    @JsonNotNull
    open var shop_name: String,
    open var shop_logo: String? = null,
    open var shop_banner: String? = null,
    open var description: String? = null,
    open var contact_name: String? = null,
    open var contact_phone: String? = null,
    open var rating_avg: Number? = null,
    open var total_sales: Number? = null,
    open var product_count: Number? = null,
    open var total_sales_count: Number? = null,
    open var created_at: String? = null
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Shop", _sourceMapPath = "utils/supabaseService.uts", 251, 13)
    }
}
