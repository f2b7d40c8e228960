package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.NumberKt
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {
  /**
   * 积分兑换商品
   */
  open fun exchangeProduct(productId: String, quantity: Number = 1, addressSnapshot: UTSJSONObject? = null): UTSPromise<UTSJSONObject> {
      return wrapUTSPromise(suspend {
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5820, 15))
        result.set("success", false)
        result.set("message", "")
        try {
          val userId = this.getCurrentUserId()
          if (userId == null) {
            result.set("message", "请先登录")
            return@suspend result
          }
          // 获取商品信息
          val productRes = await(
            getSupaInstance().from("ml_point_products").select("*")
              .eq("id", productId).single()
              .execute()
          )
          if (productRes.getError() != null || productRes.getData() == null) {
            result.set("message", "商品不存在")
            return@suspend result
          }
          // 解析商品数据（数组取第一项，否则按对象处理）
          val productRaw: Any? = productRes.getData()
          var pointsRequired: Number = 0
          var stock: Number = 0
          var productType: String = ""
          var productObj: UTSJSONObject? = null
          if (UTSArray.isArray(productRaw)) {
            val arr = productRaw as UTSArray<Any>
            if (arr.length > 0) {
              val firstItem = arr.get(0)
              if (firstItem is UTSJSONObject) {
                productObj = firstItem
              } else {
                productObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(firstItem)), " at utils/supabaseService.uts:5854") as UTSJSONObject
              }
            }
          } else if (productRaw is UTSJSONObject) {
            productObj = productRaw
          } else {
            productObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(productRaw)), " at utils/supabaseService.uts:5863") as UTSJSONObject
          }
          if (productObj != null) {
            pointsRequired = productObj.getNumber("points_required") ?: 0
            stock = productObj.getNumber("stock") ?: 0
            productType = productObj.getString("product_type") ?: ""
          }
          val totalPoints = pointsRequired * quantity
          // 检查库存
          if (stock < quantity) {
            result.set("message", "库存不足")
            return@suspend result
          }
          // 检查用户积分
          val userPoints = await(this.getUserPoints())
          if (userPoints < totalPoints) {
            result.set("message", "积分不足")
            return@suspend result
          }
          // 创建兑换记录
          val exchangeRecord = UTSJSONObject(UTSSourceMapPosition("exchangeRecord", "utils/supabaseService.uts", 5885, 19))
          exchangeRecord.set("user_id", userId)
          exchangeRecord.set("product_id", productId)
          exchangeRecord.set("quantity", quantity)
          exchangeRecord.set("points_used", totalPoints)
          exchangeRecord.set("status", 0)
          // 实物商品保存地址快照
          if (addressSnapshot != null && productType == "physical") {
            exchangeRecord.set("address_snapshot", (JSON.stringify<UTSJSONObject>(addressSnapshot)))
          }
          val insertRes = await(
            getSupaInstance().from("ml_point_exchanges")
              .insert(exchangeRecord)
              .execute()
          )
          if (insertRes.getError() != null) {
            console.error("[exchangeProduct] 创建兑换记录失败:", insertRes.getError(), " at utils/supabaseService.uts:6383")
            result.set("message", "兑换失败")
            return@suspend result
          }
          console.log("[exchangeProduct] 兑换记录创建成功", " at utils/supabaseService.uts:6388")
          console.log("[exchangeProduct] 准备扣减库存", " at utils/supabaseService.uts:6391")
          console.log("[exchangeProduct] productId 类型:", UTSAndroid.`typeof`(productId), " at utils/supabaseService.uts:6392")
          console.log("[exchangeProduct] productId 值:", productId, " at utils/supabaseService.uts:6393")
          console.log("[exchangeProduct] 当前库存:", stock, ", 扣减数量:", quantity, " at utils/supabaseService.uts:6394")
          val stockUpdateData = UTSJSONObject(UTSSourceMapPosition("stockUpdateData", "utils/supabaseService.uts", 5910, 19))
          stockUpdateData.set("stock", stock - quantity)
          console.log("[exchangeProduct] stockUpdateData:", stockUpdateData, " at utils/supabaseService.uts:6400")
          console.log("[exchangeProduct] stockUpdateData 类型:", UTSAndroid.`typeof`(stockUpdateData), " at utils/supabaseService.uts:6401")
          // 先查询商品是否存在
          val checkProduct = await(
            getSupaInstance().from("ml_point_products").select("id, stock")
              .eq("id", productId)
              .execute()
          )
          console.log("[exchangeProduct] 查询商品结果:", checkProduct.getData(), "error:", checkProduct.getError(), " at utils/supabaseService.uts:6409")
          // 使用正确的 Supabase 更新语法：UPDATE table SET field = value WHERE id = 'xxx'
          val stockUpdateRes = await(
            getSupaInstance().from("ml_point_products")
              .update(stockUpdateData)
              .eq("id", productId)
              .execute()
          )
          console.log("[exchangeProduct] 库存更新结果 error:", stockUpdateRes.getError(), " at utils/supabaseService.uts:6417")
          console.log("[exchangeProduct] 库存更新结果 data:", stockUpdateRes.getData(), " at utils/supabaseService.uts:6418")
          if (stockUpdateRes.getError() != null) {
            // 失败时仅记录错误，流程继续
            console.error("[exchangeProduct] 扣减库存失败:", stockUpdateRes.getError(), " at utils/supabaseService.uts:6421")
          }
          // 扣减积分
          console.log("[exchangeProduct] 准备扣减积分, userId:", userId, ", 积分:", totalPoints, " at utils/supabaseService.uts:6425")
          val deductResult = await(this.deductPoints(userId, totalPoints, "redeem", "积分兑换商品"))
          console.log("[exchangeProduct] 积分扣减结果:", deductResult, " at utils/supabaseService.uts:6427")
          if (!deductResult) {
            // 失败时仅记录错误，流程继续
            console.error("[exchangeProduct] 扣减积分失败", " at utils/supabaseService.uts:6430")
          }
          console.log("[exchangeProduct] 兑换流程完成", " at utils/supabaseService.uts:6433")
          result.set("success", true)
          result.set("message", "兑换成功")
          return@suspend result
        }
        catch (e: Throwable) {
          console.error("积分兑换异常:", e, " at utils/supabaseService.uts:6438")
          result.set("message", "兑换异常")
          return@suspend result
        }
      })
  }
}
