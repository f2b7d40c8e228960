package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.replace
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Service class; getCartItems builds display-ready cart rows by joining the cart table with
 * products, shops and SKUs in separate queries.
 */
open class SupabaseService : IUTSSourceMap {
    /**
     * Never rejects: not logged in, a failed cart query, an empty cart or any thrown exception all
     * resolve to an empty array, so callers cannot tell an error from an empty cart.
     */
    open fun getCartItems(): UTSPromise<UTSArray<CartItem>> {
        return wrapUTSPromise(suspend w@{ try {
            val userId = getCurrentUserId()
            if (userId == null) {
                console.warn("用户未登录，无法获取购物车", " at utils/supabaseService.uts:1928")
                return@w UTSArray<CartItem>()
            }
            // Rows are sorted by created_at descending, and the final list is built in this same
            // order, so the newest item stays first.
            val response = await(supaInstance.from("ml_shopping_cart").select("*").eq("user_id", userId).order("created_at", OrderOptions(false)).execute()) // 获取最新添加的在前面
            if (response.error != null) {
                console.error("获取购物车失败:", response.error, " at utils/supabaseService.uts:1944")
                return@w UTSArray<CartItem>()
            }
            // The cast assumes data is an array whenever error is null; if it is not, the cast
            // throws and the outer catch returns an empty list.
            val cartData = response.data as UTSArray<Any>
            if (numberEquals(cartData.length, 0)) {
                return@w UTSArray<CartItem>()
            }
            // 手动查询关联的商品、商家、SKU信息
            val productIds = UTSArray<String>()
            val skuIds = UTSArray<String>()
            var i: Number = 0
            // Collects distinct non-empty product and SKU ids so each follow-up query is sent once
            // with an IN list rather than once per cart row.
            while(i < cartData.length){
                val item = cartData[i]
                var pid: String = ""
                var sid: String = ""
                // Rows may come back either as UTSJSONObject or as another object type; the else
                // branch round-trips through JSON to get a UTSJSONObject. The same pattern repeats
                // for every row read below.
                if (item is UTSJSONObject) {
                    pid = item.getString("product_id") ?: ""
                    sid = item.getString("sku_id") ?: ""
                } else {
                    val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1836") as UTSJSONObject
                    pid = itemObj.getString("product_id") ?: ""
                    sid = itemObj.getString("sku_id") ?: ""
                }
                // includes makes deduplication quadratic in the number of cart rows, which is
                // acceptable for cart-sized inputs.
                if (pid != "" && !productIds.includes(pid)) {
                    productIds.push(pid)
                }
                if (sid != "" && !skuIds.includes(sid)) {
                    skuIds.push(sid)
                }
                i++
            }
            // 查询商品信息
            val productMap = Map<String, Any>()
            if (productIds.length > 0) {
                // The in() filter takes UTSArray<Any>, so the string ids are copied element by
                // element into an untyped array.
                val productIdsAny: UTSArray<Any> = UTSArray();
                var idx: Number = 0
                while(idx < productIds.length){
                    productIdsAny.push(productIds[idx])
                    idx++
                }
                val productRes = await(supaInstance.from("ml_products").select("*").`in`("id", productIdsAny).execute())
                console.log("[getCartItems] 商品查询结果:", if (productRes.error != null) "error" else "success", productRes.error, " at utils/supabaseService.uts:1994")
                // A failed product query is only logged; the affected items still appear with
                // empty name, image and a price of 0.
                if (productRes.error == null && productRes.data != null) {
                    val products = productRes.data as UTSArray<Any>
                    console.log("[getCartItems] 商品数量:", products.length, " at utils/supabaseService.uts:1997")
                    var j: Number = 0
                    while(j < products.length){
                        val p = products[j]
                        var pid: String = ""
                        var pname: String = ""
                        if (p is UTSJSONObject) {
                            pid = p.getString("id") ?: ""
                            pname = p.getString("name") ?: ""
                        } else {
                            val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(p)), " at utils/supabaseService.uts:1873") as UTSJSONObject
                            pid = pObj.getString("id") ?: ""
                            pname = pObj.getString("name") ?: ""
                        }
                        console.log("[getCartItems] 商品:", pid, pname, " at utils/supabaseService.uts:2012")
                        if (pid != "") {
                            // Keyed by product id; if duplicate ids are returned, the last row
                            // wins.
                            productMap.set(pid, p)
                        }
                        j++
                    }
                }
            }
            // 查询商家信息
            val shopMap = Map<String, String>()
            val merchantIds = UTSArray<String>()
            // Merchant ids are taken from the fetched products, not from the cart rows, so a cart
            // row whose product is missing never contributes a merchant to the shop lookup.
            productMap.forEach(fun(p: Any, pid: String){
                var mid: String = ""
                if (p is UTSJSONObject) {
                    mid = p.getString("merchant_id") ?: ""
                } else {
                    val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(p)), " at utils/supabaseService.uts:1894") as UTSJSONObject
                    mid = pObj.getString("merchant_id") ?: ""
                }
                if (mid != "" && !merchantIds.includes(mid)) {
                    merchantIds.push(mid)
                }
            }
            );
            if (merchantIds.length > 0) {
                val merchantIdsAny: UTSArray<Any> = UTSArray();
                var idx: Number = 0
                while(idx < merchantIds.length){
                    merchantIdsAny.push(merchantIds[idx])
                    idx++
                }
                // Only merchant_id and shop_name are selected; shopMap maps each merchant id to
                // its shop name, and the last row wins on duplicates.
                val shopRes = await(supaInstance.from("ml_shops").select("merchant_id,shop_name").`in`("merchant_id", merchantIdsAny).execute())
                if (shopRes.error == null && shopRes.data != null) {
                    val shops = shopRes.data as UTSArray<Any>
                    var i: Number = 0
                    while(i < shops.length){
                        val s = shops[i]
                        var mid: String = ""
                        var sname: String = ""
                        if (s is UTSJSONObject) {
                            mid = s.getString("merchant_id") ?: ""
                            sname = s.getString("shop_name") ?: ""
                        } else {
                            val sObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(s)), " at utils/supabaseService.uts:1922") as UTSJSONObject
                            mid = sObj.getString("merchant_id") ?: ""
                            sname = sObj.getString("shop_name") ?: ""
                        }
                        if (mid != "") {
                            shopMap.set(mid, sname)
                        }
                        i++
                    }
                }
            }
            // 查询 SKU 信息
            val skuMap = Map<String, Any>()
            if (skuIds.length > 0) {
                val skuIdsAny: UTSArray<Any> = UTSArray();
                var idx: Number = 0
                while(idx < skuIds.length){
                    skuIdsAny.push(skuIds[idx])
                    idx++
                }
                // A failed SKU query leaves skuMap empty, so items fall back to the product's
                // price and image with an empty spec.
                val skuRes = await(supaInstance.from("ml_product_skus").select("*").`in`("id", skuIdsAny).execute())
                if (skuRes.error == null && skuRes.data != null) {
                    val skus = skuRes.data as UTSArray<Any>
                    var i: Number = 0
                    while(i < skus.length){
                        val s = skus[i]
                        var sid: String = ""
                        if (s is UTSJSONObject) {
                            sid = s.getString("id") ?: ""
                        } else {
                            val sObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(s)), " at utils/supabaseService.uts:1953") as UTSJSONObject
                            sid = sObj.getString("id") ?: ""
                        }
                        if (sid != "") {
                            skuMap.set(sid, s)
                        }
                        i++
                    }
                }
            }
            // 处理数据
            val cartItems = UTSArray<CartItem>()
            // Second pass over the same cart rows, now that all three lookup maps are filled.
            val cartArray: UTSArray<Any> = cartData
            var c: Number = 0
            while(c < cartArray.length){
                val item = cartArray[c]
                var itemId: String = ""
                var userIdVal: String = ""
                var productId: String = ""
                var skuId: String = ""
                var cartMerchantId: String = ""
                var quantity: Number = 0
                var selected: Boolean = false;
                var createdAt: String = ""
                var updatedAt: String = "";
                if (item is UTSJSONObject) {
                    itemId = item.getString("id") ?: ""
                    userIdVal = item.getString("user_id") ?: ""
                    productId = item.getString("product_id") ?: ""
                    skuId = item.getString("sku_id") ?: ""
                    // Missing quantity becomes 0 and missing selected becomes false, so a row is
                    // never dropped for absent fields.
                    quantity = item.getNumber("quantity") ?: 0
                    selected = item.getBoolean("selected") ?: false
                    createdAt = item.getString("created_at") ?: ""
                    updatedAt = item.getString("updated_at") ?: ""
                    cartMerchantId = item.getString("merchant_id") ?: ""
                } else {
                    val iObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1989") as UTSJSONObject
                    itemId = iObj.getString("id") ?: ""
                    userIdVal = iObj.getString("user_id") ?: ""
                    productId = iObj.getString("product_id") ?: ""
                    skuId = iObj.getString("sku_id") ?: ""
                    quantity = iObj.getNumber("quantity") ?: 0
                    selected = iObj.getBoolean("selected") ?: false
                    createdAt = iObj.getString("created_at") ?: ""
                    updatedAt = iObj.getString("updated_at") ?: ""
                    cartMerchantId = iObj.getString("merchant_id") ?: ""
                }
                val product = productMap.get(productId)
                // A null result covers both "no sku_id on the row" and "sku_id not found in
                // skuMap".
                val sku = if (skuId != "") { val skuVal = skuMap.get(skuId); if (skuVal != null) { skuVal } else { null } } else { null }
                console.log("[getCartItems] 处理购物车项:", itemId, "productId:", productId, "product存在:", product != null, "sku存在:", sku != null, " at utils/supabaseService.uts:2144")
                // 优先使用 cartItem 自身存储的 merchant_id
                var merchantId = cartMerchantId
                var productName: String = ""
                var productImage: String = ""
                var productPrice: Number = 0
                var productSpec: String = ""
                var shopName = "未知店铺"
                // The shop name is resolved only when the product was found, even if the cart row
                // carries its own merchant_id; otherwise it stays "未知店铺".
                if (product != null) {
                    console.log("[getCartItems] product类型:", UTSAndroid.`typeof`(product), "instanceof UTSJSONObject:", product is UTSJSONObject, " at utils/supabaseService.uts:2154")
                    if (product is UTSJSONObject) {
                        // 优先用 cartItem 的 merchant_id，如果没有再用 product 的
                        if (merchantId == "") {
                            merchantId = product.getString("merchant_id") ?: ""
                        }
                        productName = product.getString("name") ?: ""
                        productImage = product.getString("main_image_url") ?: ""
                        // base_price is the default price; a positive SKU price replaces it
                        // further down.
                        productPrice = product.getNumber("base_price") ?: 0
                        console.log("[getCartItems] 从UTSJSONObject获取: name=", productName, "price=", productPrice, " at utils/supabaseService.uts:2163")
                    } else {
                        val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(product)), " at utils/supabaseService.uts:2022") as UTSJSONObject
                        if (merchantId == "") {
                            merchantId = pObj.getString("merchant_id") ?: ""
                        }
                        productName = pObj.getString("name") ?: ""
                        productImage = pObj.getString("main_image_url") ?: ""
                        productPrice = pObj.getNumber("base_price") ?: 0
                        console.log("[getCartItems] 从普通对象获取: name=", productName, "price=", productPrice, " at utils/supabaseService.uts:2172")
                    }
                    // The has() check comes first because shopMap.get returns nothing for absent
                    // keys; the cast with a fallback also covers a null value.
                    if (merchantId != "" && shopMap.has(merchantId)) {
                        shopName = shopMap.get(merchantId) as String? ?: "未知店铺"
                    }
                }
                // 如果有 SKU，格式化规格文本, 并覆盖价格和现实图片
                if (sku != null) {
                    if (sku is UTSJSONObject) {
                        val skuPrice = sku.getNumber("price")
                        // Only a positive SKU price overrides the product price; 0 or a missing
                        // price keeps base_price.
                        if (skuPrice != null && skuPrice > 0) {
                            productPrice = skuPrice
                        }
                        val skuImg = sku.getString("image_url")
                        if (skuImg != null && skuImg != "") {
                            productImage = skuImg
                        }
                        // specifications may be a plain string, a JSON object or another JSON
                        // value such as an array; each shape is turned into space-separated text.
                        val specRaw = sku["specifications"]
                        if (specRaw != null) {
                            if (UTSAndroid.`typeof`(specRaw) == "string") {
                                productSpec = specRaw as String
                            } else if (specRaw is UTSJSONObject) {
                                // Known keys are read in this fixed order so the label order is
                                // stable, e.g. {"颜色":"红","尺码":"L"} gives "红 L". Only the values
                                // are shown, not the keys.
                                val keys = _uA("规格", "颜色", "尺码", "容量", "版本", "型号")
                                val result = UTSArray<String>()
                                var k: Number = 0
                                while(k < keys.length){
                                    val key = keys[k]
                                    val kVal = (specRaw as UTSJSONObject)[key as String]
                                    if (kVal != null && kVal != "") {
                                        result.push("" + kVal.toString(10))
                                    }
                                    k++
                                }
                                if (result.length > 0) {
                                    productSpec = result.join(" ")
                                } else {
                                    // Fallback when none of the known keys has a value: all values
                                    // are joined in the object's own key order, e.g. {"材质":"棉"}
                                    // gives "棉".
                                    val allKeys = UTSJSONObject.keys(specRaw)
                                    val parts = UTSArray<String>()
                                    var k: Number = 0
                                    while(k < allKeys.length){
                                        val kVal = (specRaw as UTSJSONObject)[allKeys[k]]
                                        if (kVal != null) {
                                            parts.push("" + kVal.toString(10))
                                        }
                                        k++
                                    }
                                    productSpec = parts.join(" ")
                                }
                            } else {
                                try {
                                    val jsonStr = JSON.stringify(specRaw)
                                    // Strips quotes and braces and turns commas and colons into
                                    // spaces, e.g. ["a","b"] becomes "[a b]". Brackets are not
                                    // removed.
                                    val cleaned = jsonStr.replace(UTSRegExp("[\"{}]", "g"), "").replace(UTSRegExp(",", "g"), " ").replace(UTSRegExp(":", "g"), " ");
                                    productSpec = cleaned;
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    } else {
                        // Same logic as the UTSJSONObject branch above, except a missing price or
                        // image defaults to 0 or "" before the same positivity and non-empty
                        // checks.
                        val sObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(sku)), " at utils/supabaseService.uts:2087") as UTSJSONObject
                        val skuPrice = sObj.getNumber("price") ?: 0
                        if (skuPrice > 0) {
                            productPrice = skuPrice
                        }
                        val skuImg = sObj.getString("image_url") ?: ""
                        if (skuImg != "") {
                            productImage = skuImg
                        }
                        val specRaw = sObj["specifications"]
                        if (specRaw != null) {
                            if (UTSAndroid.`typeof`(specRaw) == "string") {
                                productSpec = specRaw as String
                            } else if (specRaw is UTSJSONObject) {
                                val keys = _uA("规格", "颜色", "尺码", "容量", "版本", "型号")
                                val result = UTSArray<String>()
                                var k: Number = 0
                                while(k < keys.length){
                                    val key = keys[k]
                                    val kVal = (specRaw as UTSJSONObject)[key as String]
                                    if (kVal != null && kVal != "") {
                                        result.push("" + kVal.toString(10))
                                    }
                                    k++
                                }
                                if (result.length > 0) {
                                    productSpec = result.join(" ")
                                } else {
                                    val allKeys = UTSJSONObject.keys(specRaw)
                                    val parts = UTSArray<String>()
                                    var k: Number = 0
                                    while(k < allKeys.length){
                                        val kVal = (specRaw as UTSJSONObject)[allKeys[k]]
                                        if (kVal != null) {
                                            parts.push("" + kVal.toString(10))
                                        }
                                        k++
                                    }
                                    productSpec = parts.join(" ")
                                }
                            } else {
                                try {
                                    val jsonStr = JSON.stringify(specRaw)
                                    val cleaned = jsonStr.replace(UTSRegExp("[\"{}]", "g"), "").replace(UTSRegExp(",", "g"), " ").replace(UTSRegExp(":", "g"), " ");
                                    productSpec = cleaned;
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }
                // shopId is never empty: items without any merchant id are grouped under
                // "unknown_shop", while merchantId itself stays "".
                val shopIdStr = if (merchantId != "") { merchantId } else { "unknown_shop" }
                cartItems.push(CartItem(id = itemId, userId = userIdVal, merchantId = merchantId, productId = productId, skuId = skuId, quantity = quantity, selected = selected, productName = productName, productImage = productImage, productPrice = productPrice, productSpec = productSpec, shopId = shopIdStr, shopName = shopName, createdAt = createdAt, updatedAt = updatedAt))
                c++
            }
            return@w cartItems
        }
         catch (e: Throwable) {
            // Any exception, including a failed cast, is logged and falls through to the
            // empty-array return below.
            console.error("获取购物车异常:", e, " at utils/supabaseService.uts:2296")
        }
        return@w UTSArray<CartItem>()
        })
    }
}
