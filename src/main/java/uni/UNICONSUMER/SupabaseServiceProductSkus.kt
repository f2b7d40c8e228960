/*
 * Loads the SKUs of one product whose status is "1" and converts each raw row into a ProductSku.
 * Fields are checked by runtime type, and any value of the wrong type falls back to an empty
 * string or 0 instead of failing. A query error, missing data or a thrown exception all produce an
 * empty array, so callers never receive null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 获取商品的SKU列表
 */
class SupabaseServiceGetProductSkusClosure(
  private val productId: String,
  private val service: SupabaseService
) : suspend () -> UTSArray<ProductSku> {
  override suspend fun invoke(): UTSArray<ProductSku> {
    try {
      console.log("[getProductSkus] 开始获取SKU，商品ID:", productId, " at utils/supabaseService.uts:855")
      // The status filter compares against the string "1".
      val response = await(getSupaInstance().from("ml_product_skus").select("*").eq("product_id", productId).eq("status", "1").execute())
      if (response.error != null) {
        console.error("获取商品SKU失败:", response.error, " at utils/supabaseService.uts:864")
        return UTSArray<ProductSku>()
      }
      val rawData = response.data
      if (rawData == null) {
        return UTSArray<ProductSku>()
      }
      val skus = UTSArray<ProductSku>()
      val rawList = rawData as UTSArray<Any>
      console.log("[getProductSkus] 获取到SKU数量:", rawList.length, " at utils/supabaseService.uts:873")
      for (item in rawList) {
        // Each row is copied through JSON into a UTSJSONObject so its fields can be read by key.
        val skuObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:826") as UTSJSONObject
        val rawId = skuObj.get("id")
        val rawSkuCode = skuObj.get("sku_code")
        val rawProdId = skuObj.get("product_id")
        val rawPrice = skuObj.get("price")
        val rawStock = skuObj.get("stock")
        val rawImageUrl = skuObj.get("image_url")
        val rawSpecs = skuObj.get("specifications")
        // Specifications are always stored as a string. A string value is kept as is, any other
        // value is serialized to JSON, and an absent value or a serialization failure gives "".
        val specsStr = if (rawSpecs != null) {
          try {
            if (UTSAndroid.`typeof`(rawSpecs) == "string") {
              rawSpecs as String
            } else {
              JSON.stringify(rawSpecs)
            }
          }
           catch (e: Throwable) {
            console.error("解析SKU规格失败", e, " at utils/supabaseService.uts:896")
            ""
          }
        } else {
          ""
        }
        // An id that is not a string, such as a numeric id, becomes "".
        skus.push(ProductSku(id = if (UTSAndroid.`typeof`(rawId) == "string") {
          rawId as String
        } else {
          ""
        }
        , product_id = if (UTSAndroid.`typeof`(rawProdId) == "string") {
          rawProdId as String
        } else {
          ""
        }
        , sku_code = if (UTSAndroid.`typeof`(rawSkuCode) == "string") {
          rawSkuCode as String
        } else {
          ""
        }
        , specifications = specsStr, price = if (UTSAndroid.`typeof`(rawPrice) == "number") {
          rawPrice as Number
        } else {
          0
        }
        , stock = if (UTSAndroid.`typeof`(rawStock) == "number") {
          rawStock as Number
        } else {
          0
        }
        , image_url = if (UTSAndroid.`typeof`(rawImageUrl) == "string") {
          rawImageUrl as String
        } else {
          ""
        }
        , status = 1))
      }
      return skus
    }
     catch (e: Throwable) {
      // The exception is only logged, and control falls through to the empty-array return.
      console.error("获取商品SKU异常:", e, " at utils/supabaseService.uts:914")
    }
    return UTSArray<ProductSku>()
  }
}
