/*
 * Loads the consumer's footprint list: it fetches remote footprints, turns each raw entry into a
 * FootprintType through the supplied parser, publishes the list and caches a field-by-field copy
 * in local storage under "footprints". An empty remote result or a thrown error makes it read that
 * cache instead. isLoading is raised before any work and cleared at the end, and hasMore is set to
 * false on every path that reaches the end.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerFootprintCompanionSetupLoadFootprintsClosure1x1x1(
  val isLoading: Ref<Boolean>,
  val footprints: Ref<UTSArray<FootprintType>>,
  val hasMore: Ref<Boolean>,
  val parseFootprintItem: (item: Any) -> FootprintType
) : suspend () -> Unit {
  override suspend fun invoke() {
    isLoading.value = true
    try {
      val remoteData = supabaseService.getFootprints().await()
      // An empty remote result reads the cache instead of showing an empty list: zero remote items
      // and three cached ones still shows three.
      if (remoteData.length > 0) {
        console.log("获取到远程足迹数据:", remoteData.length, " at pages/mall/consumer/footprint.uvue:403")
        val newFootprints: UTSArray<FootprintType> = UTSArray()
        var i: Number = 0
        while (i < remoteData.length) {
          newFootprints.push(parseFootprintItem(remoteData[i]))
          i++
        }
        // This must be assigned before the save loop, because that loop reads footprints.value
        // rather than newFootprints.
        footprints.value = newFootprints
        val dataToSave: UTSArray<FootprintSaveType> = UTSArray()
        var j: Number = 0
        while (j < footprints.value.length) {
          val item = footprints.value[j]
          // Only these nine fields go into the cache, and the cached JSON is later read back
          // through parseFootprintItem.
          dataToSave.push(FootprintSaveType(
            id = item.id,
            name = item.name,
            price = item.price,
            original_price = item.original_price,
            image = item.image,
            sales = item.sales,
            shopId = item.shopId,
            shopName = item.shopName,
            viewTime = item.viewTime
          ))
          j++
        }
        setStorageSync("footprints", JSON.stringify(dataToSave))
      } else {
        val storedFootprints = getStorageSync("footprints")
        // With no cached value the list is emptied.
        if (storedFootprints != null) {
          try {
            // Malformed JSON or a non-array value throws here and is caught below, which leaves an
            // empty list.
            val data = UTSAndroid.consoleDebugError(JSON.parse(storedFootprints as String), " at pages/mall/consumer/footprint.uvue:430") as UTSArray<Any>
            val newFootprints: UTSArray<FootprintType> = UTSArray()
            var i: Number = 0
            while (i < data.length) {
              newFootprints.push(parseFootprintItem(data[i]))
              i++
            }
            footprints.value = newFootprints
          } catch (e: Throwable) {
            console.error("Failed to parse footprints", e, " at pages/mall/consumer/footprint.uvue:437")
            footprints.value = UTSArray()
          }
        } else {
          footprints.value = UTSArray()
        }
      }
    } catch (e: Throwable) {
      console.error("加载足迹失败", e, " at pages/mall/consumer/footprint.uvue:445")

      // Fall back to the locally cached footprints
      val storedFootprints = getStorageSync("footprints")
      // If nothing is cached, this path leaves footprints as it was before the call.
      if (storedFootprints != null) {
        try {
          val data = UTSAndroid.consoleDebugError(JSON.parse(storedFootprints as String), " at pages/mall/consumer/footprint.uvue:449") as UTSArray<Any>
          val newFootprints: UTSArray<FootprintType> = UTSArray()
          var i: Number = 0
          while (i < data.length) {
            newFootprints.push(parseFootprintItem(data[i]))
            i++
          }
          footprints.value = newFootprints
        } catch (e2: Throwable) {
          footprints.value = UTSArray()
        }
      }
    }
    isLoading.value = false
    // The whole list arrives in one load, so no further page is offered.
    hasMore.value = false
  }
}
