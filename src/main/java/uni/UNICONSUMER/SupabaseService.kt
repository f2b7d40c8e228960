/*
 * Wraps a Supabase client for the consumer side of a shopping app: catalog, cart, orders, refunds,
 * wallet, points, favorites, footprints, addresses, coupons, chat, reviews, search and browse
 * history, daily sign-in, sharing and membership. Most methods first resolve the signed-in user
 * with getCurrentUserId, which reads the client session and falls back to the "user_id" storage
 * key that ensureSession writes, and they return an empty list, false, null or a default object
 * when there is none. Every async method runs inside wrapUTSPromise, and most map exceptions to
 * those same defaults. Some flows chain methods in a fixed order, such as signin through addPoints
 * to getUserPoints.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.NumberKt
import io.dcloud.uts.Set
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.includes
import io.dcloud.uts.indexOf
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.times
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import java.security.SecureRandom

/**
 * Review table used by toggleReviewLike, which reads and rewrites like_count on its rows. Other
 * review methods spell the same table name inline, so a rename has to change both places.
 */
const val PRODUCT_REVIEWS_TABLE = "ml_product_reviews"

/**
 * Holds one row per user and review. toggleReviewLike counts a review as liked exactly when a row
 * with both ids exists, and deletes or inserts that row to flip the state.
 */
const val REVIEW_LIKES_TABLE = "ml_review_likes"

@Suppress("invalid_type_of_component_in_extend", "invisible_reference", "invisible_member", "DUPLICATE_JVM_WRAPPER_IN_INLINE_CLASS_GENERICS", "DUPLICATE_JVM_SIGNATURE_AS_MEMBER")
open class SupabaseService : IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? = UTSSourceMapPosition("SupabaseService", "utils/supabaseService.uts", 422, 7)
    // --- Session/Auth Helpers ---
    open fun getCurrentUserId(): String? {
        // Works synchronously. A user id on the client session wins. Only when the session has no
        // user is the "user_id" storage value used, which ensureSession keeps in step. Any
        // exception, including a failed cast of a non-string stored value, is logged and becomes
        // null, and callers across the class read null as "not signed in".
        try {
            val session = supaInstance.session_2;
            if (session != null && session.user != null) {
                // The id comes from the session's user object, so it reflects the live session
                // even when storage holds an older id.
                return session.user!!.getString("id");
            }
            // The storage fallback lets calls made before the session is restored still find the
            // last known user.
            val userId = getStorageSync("user_id");
            return (if (userId != null) {
                userId as String
            } else {
                null
            })
        }
        catch (e: Throwable) {
            console.error("获取用户ID失败:", e, " at utils/supabaseService.uts:455");
            return null
        }
    }
    /**
     * Async counterpart that tries to restore the session first. When the session has no user it
     * awaits hydrateSessionFromStorage and reads session_2 again. A user id found there is stored
     * under "user_id" and returned. Otherwise the result is whatever getCurrentUserId gives, which
     * may be the stored id or null.
     */
    open fun ensureSession(): UTSPromise<String?> {
        return wrapUTSPromise(suspend w@{
            var session = supaInstance.session_2;
            if (session.user == null) {
                console.log("Session user is null, attempting to hydrate from storage...", " at utils/supabaseService.uts:464");
                await(supaInstance.hydrateSessionFromStorage());
                // session_2 is read again so that a session replaced during hydration is seen, not
                // the value captured before it.
                session = supaInstance.session_2
            }
            if (session.user != null) {
                val uid = session.user!!.getString("id");
                if (uid != null) {
                    // Writing the id here is what keeps getCurrentUserId's storage fallback useful
                    // when the session object is later empty.
                    setStorageSync("user_id", uid);
                    return@w uid
                }
            }
            // Reached when neither the current nor the hydrated session has a user id, so only the
            // storage value, or null, can come back.
            return@w getCurrentUserId()
        })
    }
    // --- Category ---
    open fun getCategories(): UTSPromise<UTSArray<Category>> {
        // The category, brand and product list queries run inside closure objects. These methods
        // only wrap them in a promise, so filters, paging and mapping for these lists are defined
        // in those closures.
        return wrapUTSPromise(SupabaseServiceGetCategoriesClosure(this))
    }
    open fun getCategoryById(categoryId: String): UTSPromise<Category?> {
        // This closure is built without a reference to this service, unlike getCategories and
        // getSubCategories, which pass this.
        return wrapUTSPromise(SupabaseServiceGetCategoryByIdClosure(categoryId))
    }
    open fun getParentCategories(): UTSPromise<UTSArray<Category>> {
        return wrapUTSPromise(SupabaseServiceGetParentCategoriesClosure(this))
    }
    open fun getSubCategories(parentId: String): UTSPromise<UTSArray<Category>> {
        // The parent id is handed on unchanged. An unknown parent is left for the closure to
        // handle.
        return wrapUTSPromise(SupabaseServiceGetSubCategoriesClosure(parentId, this))
    }
    /**
     * Chooses a display icon for a category row. An explicit icon wins, then icon_url, then an
     * emoji picked from keyword groups found in the name, and 📦 otherwise. The row is deep-copied
     * through JSON first, so a UTSJSONObject or any other serialisable object can be read with
     * safeGetString.
     */
    open fun getCategoryIcon(item: UTSJSONObject): String {
        val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:656") as UTSJSONObject
        val icon = safeGetString(itemObj, "icon")
        // An empty string counts as missing, so a row with icon "" falls through to icon_url.
        if (icon.length > 0) {
            return icon
        }
        val iconUrl = safeGetString(itemObj, "icon_url")
        if (iconUrl.length > 0) {
            return iconUrl
        }
        val name = safeGetString(itemObj, "name")
        // Groups are tested top to bottom and the first match wins. A name containing both 服装 and
        // 运动 gets 👕, never ⚽.
        if (name.includes("数码") || name.includes("电器") || name.includes("手机")) {
            return "📱"
        }
        if (name.includes("服装") || name.includes("衣服") || name.includes("鞋")) {
            return "👕"
        }
        if (name.includes("食品") || name.includes("水果") || name.includes("零食")) {
            return "🍎"
        }
        if (name.includes("美妆") || name.includes("护肤") || name.includes("化妆")) {
            return "💄"
        }
        if (name.includes("母婴") || name.includes("婴儿") || name.includes("儿童")) {
            return "👶"
        }
        if (name.includes("家居") || name.includes("家具") || name.includes("装饰")) {
            return "🏠"
        }
        if (name.includes("图书") || name.includes("文具")) {
            return "📚"
        }
        if (name.includes("运动") || name.includes("户外") || name.includes("健身")) {
            return "⚽"
        }
        if (name.includes("医药") || name.includes("保健") || name.includes("健康")) {
            return "💊"
        }
        // Default for names that match no group, including an empty name.
        return "📦"
    }
    open fun getBrands(): UTSPromise<UTSArray<Brand>> {
        return wrapUTSPromise(SupabaseServiceGetBrandsClosure(this))
    }
    // --- Product ---
    open fun getProductsByCategory(categoryId: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Product>> {
        // page and limit are forwarded as given. The defaults ask for the first page of 20 rows.
        return wrapUTSPromise(SupabaseServiceGetProductsByCategoryClosure(categoryId, page, limit, this))
    }
    open fun getProductSkus(productId: String): UTSPromise<UTSArray<ProductSku>> {
        return wrapUTSPromise(SupabaseServiceGetProductSkusClosure(productId, this))
    }
    /**
     * The defaults sort by sales, descending. The closure takes sortBy and ascending before page
     * and limit, which differs from the parameter order here, so keep the call in step when either
     * signature changes.
     */
    open fun searchProducts(keyword: String, page: Number = 1, limit: Number = 20, sortBy: String = "sales", ascending: Boolean = false): UTSPromise<PaginatedResponse<Product>> {
        return wrapUTSPromise(SupabaseServiceSearchProductsClosure(keyword, sortBy, ascending, page, limit, this))
    }
    open fun searchShops(keyword: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Shop>> {
        // Shop search pages the same way as product search, but takes no sort option.
        return wrapUTSPromise(SupabaseServiceSearchShopsClosure(keyword, page, limit, this))
    }
    /**
     * 根据ID获取商品详情
     * @param productId 商品ID
     * @returns Promise<Product|null>
     */
    open fun getProductById(productId: String): UTSPromise<Product?> {
        // Built without this, so the detail lookup does not go through other methods of this
        // service.
        return wrapUTSPromise(SupabaseServiceGetProductByIdClosure(productId))
    }
    open fun isShopFollowed(shopId: String, userId: String): UTSPromise<Boolean> {
        // The follow calls take the user id as an argument instead of reading the session, so the
        // caller decides which user is acted on.
        return wrapUTSPromise(SupabaseServiceIsShopFollowedClosure(shopId, userId))
    }
    open fun followShop(shopId: String, userId: String): UTSPromise<Boolean> {
        // The closure receives userId before shopId, the reverse of this method's parameters.
        // Swapping them would silently follow the wrong ids.
        return wrapUTSPromise(SupabaseServiceFollowShopClosure(userId, shopId))
    }
    open fun unfollowShop(shopId: String, userId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceUnfollowShopClosure(shopId, userId))
    }
    open fun getFollowedShops(userId: String): UTSPromise<UTSArray<Any>> {
        // Resolves to an untyped list, so callers read the followed-shop rows without a typed
        // model.
        return wrapUTSPromise(SupabaseServiceGetFollowedShopsClosure(userId))
    }
    open fun getShopByMerchantId(merchantId: String): UTSPromise<Shop?> {
        return wrapUTSPromise(SupabaseServiceGetShopByMerchantIdClosure(merchantId, this))
    }
    /**
     * Builds a Shop from any row through a JSON round trip. A missing or null string field becomes
     * "" and a missing number becomes 0, so every Shop field is set even from a partial row. For
     * example, {"id":"s1","rating_avg":null} gives shop_name "" and rating_avg 0.
     */
    open fun parseShopFromRaw(item: Any): Shop {
        val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1198") as UTSJSONObject
        // Both helpers close over the copied itemObj, so they read the copy, never the caller's
        // object.
        val getSafeString = fun(key: String): String {
            val value = itemObj.getString(key)
            return if (value != null) { value } else { "" }
        }
        val getSafeNumber = fun(key: String): Number {
            val value = itemObj.getNumber(key)
            return if (value != null) { value } else { 0 }
        }
        // product_count, total_sales and total_sales_count are read as separate columns; none is
        // derived from another.
        return Shop(id = getSafeString("id"), merchant_id = getSafeString("merchant_id"), shop_name = getSafeString("shop_name"), shop_logo = getSafeString("shop_logo"), shop_banner = getSafeString("shop_banner"), description = getSafeString("description"), contact_name = getSafeString("contact_name"), contact_phone = getSafeString("contact_phone"), rating_avg = getSafeNumber("rating_avg"), total_sales = getSafeNumber("total_sales"), product_count = getSafeNumber("product_count"), total_sales_count = getSafeNumber("total_sales_count"), created_at = getSafeString("created_at"))
    }
    /**
     * 根据merchant_id获取该商家的商品列表
     * @param merchantId 商家ID
     * @param page 页码
     * @param limit 每页数量
     * @returns Promise<PaginatedResponse<Product>>
     */
    open fun getProductsByMerchantId(merchantId: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Product>> {
        // Filters by merchant_id. getProductsByShopId filters by shop id, and the two ids are not
        // interchangeable.
        return wrapUTSPromise(SupabaseServiceGetProductsByMerchantIdClosure(merchantId, page, limit, this))
    }
    /**
     * 根据shop_id获取该商家的商品列表
     * @param shopId 店铺ID
     * @param page 页码
     * @param limit 每页数量
     * @returns Promise<PaginatedResponse<Product>>
     */
    open fun getProductsByShopId(shopId: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Product>> {
        return wrapUTSPromise(SupabaseServiceGetProductsByShopIdClosure(shopId, page, limit, this))
    }
    open fun getHotProducts(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        // Hot, sales, price, newest, recommended and discount lists take a plain limit and no
        // page. getSmartRecommendations calls the hot and price variants to top up its results.
        return wrapUTSPromise(SupabaseServiceGetHotProductsClosure(limit, this))
    }
    open fun getProductsBySales(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        return wrapUTSPromise(SupabaseServiceGetProductsBySalesClosure(limit, this))
    }
    open fun getProductsByPrice(limit: Number = 10, ascending: Boolean = true): UTSPromise<UTSArray<Product>> {
        // ascending defaults to true, so the cheapest products come first. getSmartRecommendations
        // passes false to get the most expensive.
        return wrapUTSPromise(SupabaseServiceGetProductsByPriceClosure(ascending, limit, this))
    }
    open fun getProductsByNewest(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        return wrapUTSPromise(SupabaseServiceGetProductsByNewestClosure(limit, this))
    }
    open fun getRecommendedProducts(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        return wrapUTSPromise(SupabaseServiceGetRecommendedProductsClosure(limit, this))
    }
    // 获取折扣商品
    open fun getDiscountProducts(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        return wrapUTSPromise(SupabaseServiceGetDiscountProductsClosure(limit, this))
    }

    open fun getCartItems(): UTSPromise<UTSArray<CartItem>> {
        // Reads the user's cart rows, then makes up to three batch lookups: products by id, shop
        // names by the products' merchant ids, and SKUs by id. It joins them in memory into
        // CartItem objects. A failed cart query gives an empty list. A failed lookup only leaves
        // its map empty, so items still come back with blank names, price 0 or the default shop
        // name.
        return wrapUTSPromise(suspend w@{ try {
            val userId = getCurrentUserId()
            if (userId == null) {
                console.warn("用户未登录，无法获取购物车", " at utils/supabaseService.uts:1928")
                return@w UTSArray<CartItem>()
            }
            // Newest first, and the returned CartItem list keeps this order.
            val response = await(supaInstance.from("ml_shopping_cart").select("*").eq("user_id", userId).order("created_at", OrderOptions(false)).execute()) // 获取最新添加的在前面
            if (response.error != null) {
                console.error("获取购物车失败:", response.error, " at utils/supabaseService.uts:1944")
                return@w UTSArray<CartItem>()
            }
            val cartData = response.data as UTSArray<Any>
            // An empty cart returns before any lookup query is made.
            if (numberEquals(cartData.length, 0)) {
                return@w UTSArray<CartItem>()
            }
            // 手动查询关联的商品、商家、SKU信息
            val productIds = UTSArray<String>()
            val skuIds = UTSArray<String>()
            var i: Number = 0
            // First pass: only collects ids. CartItem objects are built in a second pass once
            // every lookup map is filled.
            while(i < cartData.length){
                val item = cartData[i]
                var pid: String = ""
                var sid: String = ""
                // Rows may arrive as UTSJSONObject or as another object type. The else branch
                // converts through JSON so getString works either way. The same pattern recurs
                // throughout the class.
                if (item is UTSJSONObject) {
                    pid = item.getString("product_id") ?: ""
                    sid = item.getString("sku_id") ?: ""
                } else {
                    val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1836") as UTSJSONObject
                    pid = itemObj.getString("product_id") ?: ""
                    sid = itemObj.getString("sku_id") ?: ""
                }
                // Empty ids are skipped, so cart rows without a SKU add nothing to skuIds.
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
                // The `in` filter takes UTSArray<Any>, so the string ids are copied one by one
                // into an untyped array.
                val productIdsAny: UTSArray<Any> = UTSArray();
                var idx: Number = 0
                while(idx < productIds.length){
                    productIdsAny.push(productIds[idx])
                    idx++
                }
                val productRes = await(supaInstance.from("ml_products").select("*").`in`("id", productIdsAny).execute())
                console.log("[getCartItems] 商品查询结果:", if (productRes.error != null) "error" else "success", productRes.error, " at utils/supabaseService.uts:1994")
                // A failed product query leaves productMap empty and is only logged, so the cart
                // still comes back with blank product fields.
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
                            // The raw row is stored, not the converted copy. It is examined again
                            // later and may not be a UTSJSONObject.
                            productMap.set(pid, p)
                        }
                        j++
                    }
                }
            }
            // 查询商家信息
            val shopMap = Map<String, String>()
            // Merchant ids come from the fetched products, not from the cart rows' own
            // merchant_id, so the shop map covers only the products' merchants.
            val merchantIds = UTSArray<String>()
            // Map.forEach passes the value before the key, hence the (p, pid) parameter order.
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
                // Only merchant_id and shop_name are selected. shopMap maps merchant id to shop
                // name, and a later row for the same merchant overwrites an earlier one.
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
                        // Rows without merchant_id are skipped. A shop with an empty shop_name
                        // still maps to "", which then replaces the default label.
                        if (mid != "") {
                            shopMap.set(mid, sname)
                        }
                        i++
                    }
                }
            }
            // 查询 SKU 信息
            val skuMap = Map<String, Any>()
            // The SKU query is skipped when no cart row carries a sku_id.
            if (skuIds.length > 0) {
                val skuIdsAny: UTSArray<Any> = UTSArray();
                var idx: Number = 0
                while(idx < skuIds.length){
                    skuIdsAny.push(skuIds[idx])
                    idx++
                }
                // SKU rows are kept whole, because price, image_url and specifications are all
                // read from them later.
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
            // Second pass over the same cart rows, now with all maps filled. It yields one
            // CartItem per cart row, in cart order, even when the product was not found.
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
                // Every field has a fallback, so a partial cart row still yields a CartItem:
                // quantity 0, selected false and "" for the strings.
                if (item is UTSJSONObject) {
                    itemId = item.getString("id") ?: ""
                    userIdVal = item.getString("user_id") ?: ""
                    productId = item.getString("product_id") ?: ""
                    skuId = item.getString("sku_id") ?: ""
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
                // A product id the lookup did not return gives null here, and the product-derived
                // fields stay at their defaults.
                val product = productMap.get(productId)
                // sku stays null when the row has no sku_id or the SKU query did not return it.
                val sku = if (skuId != "") { val skuVal = skuMap.get(skuId); if (skuVal != null) { skuVal } else { null } } else { null }
                console.log("[getCartItems] 处理购物车项:", itemId, "productId:", productId, "product存在:", product != null, "sku存在:", sku != null, " at utils/supabaseService.uts:2144")
                // 优先使用 cartItem 自身存储的 merchant_id
                var merchantId = cartMerchantId
                var productName: String = ""
                var productImage: String = ""
                var productPrice: Number = 0
                var productSpec: String = ""
                // The default label is kept unless the merchant id is found in shopMap. That check
                // happens only inside the product branch below.
                var shopName = "未知店铺"
                if (product != null) {
                    console.log("[getCartItems] product类型:", UTSAndroid.`typeof`(product), "instanceof UTSJSONObject:", product is UTSJSONObject, " at utils/supabaseService.uts:2154")
                    // The product value may be a UTSJSONObject or another object type. Both
                    // branches read the same four fields the same way.
                    if (product is UTSJSONObject) {
                        // 优先用 cartItem 的 merchant_id，如果没有再用 product 的
                        if (merchantId == "") {
                            merchantId = product.getString("merchant_id") ?: ""
                        }
                        productName = product.getString("name") ?: ""
                        productImage = product.getString("main_image_url") ?: ""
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
                    // A row whose product was not returned keeps the default shop name, even when
                    // the cart row carries a merchant id.
                    if (merchantId != "" && shopMap.has(merchantId)) {
                        shopName = shopMap.get(merchantId) ?: "未知店铺"
                    }
                }
                // 如果有 SKU，格式化规格文本, 并覆盖价格和现实图片
                if (sku != null) {
                    if (sku is UTSJSONObject) {
                        val skuPrice = sku.getNumber("price")
                        // The SKU overrides the product only with usable values: a price only when
                        // above 0, an image only when non-empty. With base_price 99, a SKU price
                        // of 0 keeps 99 and a SKU price of 89 gives 89.
                        if (skuPrice != null && skuPrice > 0) {
                            productPrice = skuPrice
                        }
                        val skuImg = sku.getString("image_url")
                        if (skuImg != null && skuImg != "") {
                            productImage = skuImg
                        }
                        // specifications may be a string (used as is), a JSON object (formatted
                        // below) or another JSON value (stringified and cleaned).
                        val specRaw = sku["specifications"]
                        if (specRaw != null) {
                            if (UTSAndroid.`typeof`(specRaw) == "string") {
                                productSpec = specRaw as String
                            } else if (specRaw is UTSJSONObject) {
                                // The preferred keys are read in this fixed order and joined with
                                // spaces, so {尺码:"L", 颜色:"红"} yields "红 L" whatever the key order
                                // in the row.
                                val keys = _uA("规格", "颜色", "尺码", "容量", "版本", "型号")
                                val result = UTSArray<String>()
                                var k: Number = 0
                                while(k < keys.length){
                                    val key = keys[k]
                                    val kVal = specRaw[key]
                                    // An empty-string value is skipped, so an empty key does not
                                    // leave a double space in the text.
                                    if (kVal != null && kVal != "") {
                                        result.push("" + kVal.toString(10))
                                    }
                                    k++
                                }
                                if (result.length > 0) {
                                    productSpec = result.join(" ")
                                } else {
                                    // Used when none of the preferred keys is present: every value
                                    // is joined in the object's key order, so {材质:"棉"} yields "棉".
                                    val allKeys = UTSJSONObject.keys(specRaw)
                                    val parts = UTSArray<String>()
                                    var k: Number = 0
                                    while(k < allKeys.length){
                                        val kVal = specRaw[allKeys[k]]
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
                                    // Quotes and braces are stripped, then commas and colons
                                    // become spaces. An object serialising as {"a":"b","c":"d"}
                                    // turns into a b c d. A failure leaves productSpec empty.
                                    val cleaned = jsonStr.replace(UTSRegExp("[\"{}]", "g"), "").replace(UTSRegExp(",", "g"), " ").replace(UTSRegExp(":", "g"), " ");
                                    productSpec = cleaned;
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    } else {
                        // The same rules as above, for a SKU value that is not a UTSJSONObject. A
                        // missing price reads as 0 here and so never overrides.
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
                                    val kVal = specRaw[key]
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
                                        val kVal = specRaw[allKeys[k]]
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
                // shopId falls back to "unknown_shop" while merchantId stays "", so every
                // merchant-less row shares one shopId value.
                val shopIdStr = if (merchantId != "") { merchantId } else { "unknown_shop" }
                // productPrice is a unit price; nothing here multiplies it by quantity.
                cartItems.push(CartItem(id = itemId, userId = userIdVal, merchantId = merchantId, productId = productId, skuId = skuId, quantity = quantity, selected = selected, productName = productName, productImage = productImage, productPrice = productPrice, productSpec = productSpec, shopId = shopIdStr, shopName = shopName, createdAt = createdAt, updatedAt = updatedAt))
                c++
            }
            return@w cartItems
        }
         catch (e: Throwable) {
            // Any exception drops the whole cart to an empty list rather than returning partial
            // items.
            console.error("获取购物车异常:", e, " at utils/supabaseService.uts:2296")
        }
        return@w UTSArray<CartItem>()
        })
    }


    open fun getUserNotifications(type: String? = null): UTSPromise<UTSArray<Notification>> {
        // Returns the user's notifications, newest first. A type of null applies no type filter.
        return wrapUTSPromise(suspend w@{
            try {
                console.log("[getUserNotifications] 开始获取通知", " at utils/supabaseService.uts:2304")
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                var query = supaInstance.from("ml_notifications").select("*")
                    .eq("user_id", userId)
                if (type != null) {
                    // The builder is reassigned because the narrowed query is what eq returns.
                    // Dropping the assignment would ignore the type filter.
                    query = query.eq("type", type)
                }
                val promise = query.order("created_at", OrderOptions(false)).execute()
                val response = await(promise)
                if (response.error != null) {
                    console.error("获取通知失败:", response.error, " at utils/supabaseService.uts:2320")
                    return@w UTSArray()
                }
                if (response.data == null) {
                    return@w UTSArray()
                }
                val notifications = UTSArray<Notification>()
                // Rows are assumed to be objects. Each one is still copied through JSON before its
                // fields are read.
                val rawData = response.data as UTSArray<UTSJSONObject>
                console.log("[getUserNotifications] 获取到通知数量:", rawData.length, " at utils/supabaseService.uts:2329")
                var i: Number = 0
                while (i < rawData.length) {
                    val item = rawData[i]
                    // Deep copy of the row through JSON
                    var notificationData: UTSJSONObject = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:2188") as UTSJSONObject
                    // Only JSON strings pass. Null, numbers and objects all become "", so an
                    // extra_data stored as a JSON object reads as "".
                    var safeString = { key: String ->
                        var `val` = notificationData.get(key)
                        (if (`val` == null) {
                            ""
                        } else if (UTSAndroid.`typeof`(`val`) == "string") {
                            `val` as String
                        } else {
                            ""
                        })
                    }
                    // Booleans pass through, and the number 1 counts as true. Any other number or
                    // type is false, so is_read 1 gives true while 0 or 2 give false.
                    var safeBoolean = { key: String ->
                        var `val` = notificationData.get(key)
                        (if (`val` == null) {
                            false
                        } else if (UTSAndroid.`typeof`(`val`) == "boolean") {
                            `val` as Boolean
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            numberEquals(`val` as Number, 1)
                        } else {
                            false
                        })
                    }
                    // Every Notification field is filled, because the readers never return null.
                    notifications.push(Notification(
                        id = safeString("id"),
                        user_id = safeString("user_id"),
                        type = safeString("type"),
                        title = safeString("title"),
                        content = safeString("content"),
                        icon_url = safeString("icon_url"),
                        link_url = safeString("link_url"),
                        is_read = safeBoolean("is_read"),
                        extra_data = safeString("extra_data"),
                        created_at = safeString("created_at")
                    ))
                    i++
                }
                return@w notifications
            } catch (e: Throwable) {
                console.error("获取通知异常:", e, " at utils/supabaseService.uts:2373")
                return@w UTSArray<Notification>()
            }
        })
    }

    open fun getChatRooms(): UTSPromise<UTSArray<ChatRoom>> {
        // Returns the user's chat rooms by updated_at descending, so the most recently active room
        // comes first. Each row becomes a ChatRoom with "", 0 or false for missing or wrongly
        // typed fields.
        return wrapUTSPromise(suspend w@{
            try {
                console.log("[getChatRooms] 开始获取聊天会话", " at utils/supabaseService.uts:2381")
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                val promise = supaInstance.from("ml_chat_rooms").select("*")
                    .eq("user_id", userId)
                    .order("updated_at", OrderOptions(false)).execute()
                val response = await(promise)
                if (response.error != null) {
                    console.error("获取聊天会话失败:", response.error, " at utils/supabaseService.uts:2393")
                    return@w UTSArray()
                }
                if (response.data == null) {
                    return@w UTSArray()
                }
                val rooms = UTSArray<ChatRoom>()
                val rawData = response.data as UTSArray<UTSJSONObject>
                console.log("[getChatRooms] 获取到会话数量:", rawData.length, " at utils/supabaseService.uts:2402")
                var i: Number = 0
                while (i < rawData.length) {
                    val item = rawData[i]
                    // Deep copy of the row through JSON
                    var roomData: UTSJSONObject = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:2261") as UTSJSONObject
                    var safeString = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            ""
                        } else if (UTSAndroid.`typeof`(`val`) == "string") {
                            `val` as String
                        } else {
                            ""
                        })
                    }
                    // unread_count must be a JSON number. A string "3" reads as 0.
                    var safeNumber = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            0
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            `val` as Number
                        } else {
                            0
                        })
                    }
                    // The same boolean rule as for notifications: true, or the number 1, counts as
                    // set.
                    var safeBoolean = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            false
                        } else if (UTSAndroid.`typeof`(`val`) == "boolean") {
                            `val` as Boolean
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            numberEquals(`val` as Number, 1)
                        } else {
                            false
                        })
                    }
                    rooms.push(ChatRoom(
                        id = safeString("id"),
                        user_id = safeString("user_id"),
                        merchant_id = safeString("merchant_id"),
                        shop_name = safeString("shop_name"),
                        shop_logo = safeString("shop_logo"),
                        last_message = safeString("last_message"),
                        last_message_at = safeString("last_message_at"),
                        unread_count = safeNumber("unread_count"),
                        is_top = safeBoolean("is_top"),
                        created_at = safeString("created_at"),
                        updated_at = safeString("updated_at")
                    ))
                    i++
                }
                return@w rooms
            } catch (e: Throwable) {
                console.error("获取聊天会话异常:", e, " at utils/supabaseService.uts:2447")
                return@w UTSArray<ChatRoom>()
            }
        })
    }

    open fun getUserChatMessages(): UTSPromise<UTSArray<ChatMessage>> {
        // Fetches up to 50 messages the user sent or received, newest first, across all
        // conversations. The rows are returned with a bare cast, without the field-by-field
        // conversion used for rooms and notifications.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                // This or-filter matches sender_id equal to the user or receiver_id equal to the
                // user. The id is placed directly into the filter text: user u1 gives
                // sender_id.eq.u1,receiver_id.eq.u1.
                val promise = supaInstance.from("ml_chat_messages").select("*")
                    .or("sender_id.eq." + userId + ",receiver_id.eq." + userId)
                    .order("created_at", OrderOptions(false))
                    .limit(50).execute()
                val response = await(promise)
                if (response.error != null) {
                    console.error("获取聊天记录失败:", response.error, " at utils/supabaseService.uts:2467")
                    return@w UTSArray()
                }
                // With no error and null data, this cast throws, and the catch below turns that
                // into an empty list.
                return@w response.data as UTSArray<ChatMessage>
            } catch (e: Throwable) {
                console.error("获取聊天记录异常:", e, " at utils/supabaseService.uts:2472")
                return@w UTSArray<ChatMessage>()
            }
        })
    }

    open fun getChatMessages(merchantId: String, page: Number = 1, pageSize: Number = 20): UTSPromise<UTSArray<ChatMessage>> {
        // The merchant id, page and page size go to the closure, which defines the paging and
        // ordering of one conversation.
        return wrapUTSPromise(SupabaseServiceGetChatMessagesClosure(merchantId, page, this, pageSize))
    }


	// 发送聊天消息
	fun sendChatMessage(content: String, toId: String? = null, type: String = "text"): UTSPromise<Boolean> {
		// Inserts one message from the current user. Resolves false when nobody is signed in, when
		// the insert reports an error, or on exception, and true otherwise.
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				// The Elvis return leaves the block with false before any payload is built.
				val userId = this.getCurrentUserId() ?: return@w false
				
				// INSERT 类型应该是 ml_chat_messages 的 Row
				val payload = _uO(
					"__\$originalPosition" to UTSSourceMapPosition("payload", "utils/supabaseService.uts", 2406, 19),
					"sender_id" to userId,
					"content" to content,
					"msg_type" to type,
					"is_from_user" to true,
					"created_at" to Date().toISOString()
				)
				// receiver_id is set only when given, so a null toId leaves the column out of the
				// insert.
				if (toId != null) {
					payload.set("receiver_id", toId)
				}

				// created_at is set on the client from the device clock, as an ISO string.
				val response = supaInstance.from("ml_chat_messages").insert(payload).execute().await()
				
				if (response.error != null) {
					console.error("发送消息失败:", response.error, " at utils/supabaseService.uts:2571")
					return@w false
				}
				return@w true
			} catch (e: Throwable) {
				console.error("发送消息异常:", e, " at utils/supabaseService.uts:2576")
				return@w false
			}
		})
	}

	// 模拟服务端回复
	fun simulateServiceReply(content: String): UTSPromise<Boolean> {
		// Inserts a row addressed to the current user, with is_from_user false and no sender_id,
		// so it reads as a reply in the user's conversation. Resolves true exactly when the insert
		// reports no error.
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				// 检查用户ID
				val userId = this.getCurrentUserId()
				if (userId == null) return@w false

				val response = supaInstance.from("ml_chat_messages").insert(_uO(
					"receiver_id" to userId, // 顾客接收
					"content" to content,
					"msg_type" to "text",
					"is_from_user" to false, // 标记为“客服/系统”回复
					"created_at" to Date().toISOString()
				)).execute().await()
				return@w response.error == null
			} catch (e: Throwable) {
				return@w false
			}
		})
	}

	// 添加商品到购物车
	fun addToCart(productId: String, quantity: Number = 1, skuId: String = "", merchantId: String = ""): UTSPromise<Boolean> {
		// Adds a product to the cart. A row with the same user, product and SKU gets the
		// quantities added together; otherwise a new selected row is inserted. Resolves false when
		// nobody is signed in, when an existing row has no id, when the write errors, or on
		// exception.
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				val userId = this.getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法添加商品到购物车", " at utils/supabaseService.uts:2608")
					return@w false
				}

				// 空字符串视为 null
				val realSkuId: String? = if (skuId.length > 0) skuId else null
				// Likewise, an empty merchant id becomes null and is then left out of new rows.
				val realMerchantId: String? = if (merchantId.length > 0) merchantId else null

				// 1. 查询是否已存在
				var query = supaInstance.from("ml_shopping_cart")
					.select("*")
					.eq("user_id", userId)
					.eq("product_id", productId)

				if (realSkuId != null) {
					query = query.eq("sku_id", realSkuId)
				} else {
					// The is filter is used because comparing with = never matches NULL in SQL,
					// and eq would miss rows saved without a SKU.
					query = query.`is`("sku_id", null)
				}

				// An error from single(), for example when no row matches, is not inspected. Only
				// the data decides between update and insert.
				val existingResponse = query.single().execute().await()

				// 解析查询结果
				var existingItem: Any? = null
				// Data is accepted either as an array, whose first element is used, or as a single
				// object.
				if (existingResponse.data != null) {
					val rawData = existingResponse.data as Any
					if (UTSArray.isArray(rawData)) {
						if ((rawData as UTSArray<Any>).length > 0) {
							existingItem = rawData[0]
						}
					} else {
						existingItem = rawData
					}
				}

				var response: AkReqResponse<Any>

				// Update path: the existing row keeps its id, and only the quantity and the
				// closure's fields change.
				if (existingItem != null) {
					console.log("Found existing cart item:", JSON.stringify(existingItem), " at utils/supabaseService.uts:2647")

					var itemId: String? = null
					var itemQty: Number? = null

					// 安全解包
					if (existingItem is UTSJSONObject) {
						itemId = existingItem.getString("id")
						itemQty = existingItem.getNumber("quantity")
					} else {
						val json = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(existingItem)), " at utils/supabaseService.uts:2501")
						val jsonObj = json as UTSJSONObject
						itemId = jsonObj.getString("id")
						
						val qty = jsonObj.getNumber("quantity")
						itemQty = qty
					}

					if (itemId != null) {
						var currentQtyNum: Number = 0
						// Quantity may arrive as a number or as something else. Non-numbers are
						// stringified and parsed with parseInt, so "2" gives 2 and a missing
						// quantity gives 0.
						if (UTSAndroid.`typeof`(itemQty) == "number") {
							currentQtyNum = itemQty as Number
						} else {
							val qStr = "" + (itemQty ?: 0).toString(10)
							currentQtyNum = parseInt(qStr)
						}
						// For example, an existing quantity of 2 plus quantity 3 gives 5. No upper
						// bound is applied.
						val newQty = currentQtyNum + quantity
						
						// The update body comes from a closure given the new quantity and the
						// merchant id. Its exact columns are defined there.
						val updatePayload = SupabaseServiceAddToCartClosure1x1(newQty, realMerchantId)

						// The update targets the row id found by the lookup, so only that cart row
						// changes.
						response = supaInstance.from("ml_shopping_cart")
							.update(updatePayload as UTSJSONObject)
							.eq("id", itemId)
							.execute().await()
					} else {
						// A matching row without a readable id cannot be targeted, so the call
						// gives up rather than insert a duplicate.
						console.error("购物车已有商品但缺少ID，无法更新. Data:", JSON.stringify(existingItem), " at utils/supabaseService.uts:2682")
						return@w false
					}
				} else {
					// --- INSERT New Item ---
					val cartPayload = UTSJSONObject(UTSSourceMapPosition("cartPayload", "utils/supabaseService.uts", 2532, 23))
					cartPayload.set("user_id", userId)
					cartPayload.set("product_id", productId)
					// sku_id is written even when null, so the IS NULL lookup finds this row on
					// the next add.
					cartPayload.set("sku_id", realSkuId)
					cartPayload.set("quantity", quantity)
					cartPayload.set("selected", true) // 默认选中
					cartPayload.set("created_at", Date().toISOString())
					cartPayload.set("updated_at", Date().toISOString())
					
					// merchant_id is set only when given. getCartItems then falls back to the
					// product's merchant.
					if (realMerchantId != null) {
						cartPayload.set("merchant_id", realMerchantId)
					}

					response = supaInstance.from("ml_shopping_cart").insert(cartPayload).execute().await()
				}

				// Both the update and insert paths end here, so one error check covers either
				// write.
				if (response.error != null) {
					console.error("添加商品到购物车失败:", response.error, " at utils/supabaseService.uts:2706")
					return@w false
				}

				return@w true
			} catch (e: Throwable) {
				console.error("添加商品到购物车异常:", e, " at utils/supabaseService.uts:2712")
				return@w false
			}
		})
	}

	open  fun updateCartItemQuantity(cartItemId: String, quantity: Number): UTSPromise<Boolean> {
		// Sets a cart row's quantity within the current user's rows. A quantity below 1, such as 0
		// or -2, removes the row through deleteCartItem and returns that result instead.
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法更新购物车", " at utils/supabaseService.uts:2722")
					return@w false
				}
				if (quantity < 1) {
					// 数量小于1则删除商品
					val result = await(deleteCartItem(cartItemId))
					return@w result
				}
				
				// 更新购物车商品数量
				val updateResult = supaInstance.from("ml_shopping_cart").update(_uO("quantity" to quantity, "updated_at" to Date().toISOString())).eq("id", cartItemId).eq("user_id", userId).execute()
				val result = await(updateResult)
				if (result.error != null) {
					console.error("更新购物车商品数量失败:", result.error, " at utils/supabaseService.uts:2742")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("更新购物车商品数量异常:", error, " at utils/supabaseService.uts:2748")
				return@w false
			}
		})
	}
	
	/**
	 * 更新购物车商品选中状态（已登录用户）
	 * @param cartItemId 购物车商品ID
	 * @param selected 是否选中
	 * @returns 更新是否成功
	 */
	open  fun updateCartItemSelection(cartItemId: String, selected: Boolean): UTSPromise<Boolean> {
		// Uses the same scoping as the quantity update. A selection change also refreshes
		// updated_at.
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法更新购物车", " at utils/supabaseService.uts:2758")
					return@w false
				}
				
				// 更新购物车商品选中状态
				val updateResult = supaInstance.from("ml_shopping_cart").update(_uO("selected" to selected, "updated_at" to Date().toISOString())).eq("id", cartItemId).eq("user_id", userId).execute()
				val result = await(updateResult)
				if (result.error != null) {
					console.error("更新购物车商品选中状态失败:", result.error, " at utils/supabaseService.uts:2773")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("更新购物车商品选中状态异常:", error, " at utils/supabaseService.uts:2779")
				return@w false
			}
		})
	}
	
	/**
	 * 批量更新购物车商品选中状态
	 * @param cartItemIds 购物车商品ID数组
	 * @param selected 是否选中
	 * @returns 更新是否成功
	 */
	open  fun batchUpdateCartItemSelection(cartItemIds: UTSArray<String>, selected: Boolean): UTSPromise<Boolean> {
		// The batch selection, single delete and batch delete run in closures given this service.
		// createOrder and updateCartItemQuantity depend on the delete variants resolving a
		// Boolean.
		return wrapUTSPromise(SupabaseServiceBatchUpdateCartItemSelectionClosure(cartItemIds, selected, this))
	}
	
	/**
	 * 删除购物车商品
	 * @param cartItemId 购物车商品ID
	 * @returns 删除是否成功
	 */
	open  fun deleteCartItem(cartItemId: String): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceDeleteCartItemClosure(cartItemId, this))
	}
	
	/**
	 * 批量删除购物车商品
	 * @param cartItemIds 购物车商品ID数组
	 * @returns 删除是否成功
	 */
	open  fun batchDeleteCartItems(cartItemIds: UTSArray<String>): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceBatchDeleteCartItemsClosure(cartItemIds, this))
	}
	
	/**
	 * 清空购物车
	 * @returns 清空是否成功
	 */
	open  fun clearCart(): UTSPromise<Boolean> {
		// Deletes every cart row of the current user in one request. Only an error result makes it
		// resolve false, so an already empty cart counts as success.
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法清空购物车", " at utils/supabaseService.uts:2889")
					return@w false
				}
				
				// 删除用户所有购物车商品
				val deleteResult = supaInstance.from("ml_shopping_cart").eq("user_id", userId).delete().execute()
				val result = await(deleteResult)
				if (result.error != null) {
					console.error("清空购物车失败:", result.error, " at utils/supabaseService.uts:2900")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("清空购物车异常:", error, " at utils/supabaseService.uts:2906")
				return@w false
			}
		})
	}
	
	/**
	 * 获取用户收货地址列表
	 * @returns 地址列表
	 */
	open  fun getAddresses(): UTSPromise<UTSArray<UserAddress>> {
		// Address listing here runs in a closure. getAddressList further down builds its own query
		// with explicit ordering.
		return wrapUTSPromise(SupabaseServiceGetAddressesClosure(this))
	}
	
	/**
	 * 根据ID获取收货地址详情
	 * @param addressId 地址ID
	 * @returns 地址详情
	 */
	open  fun getAddressById(addressId: String): UTSPromise<UserAddress?> {
		// Fetches one address of the current user by id. The select adds aliased keys, so the row
		// also carries recipient_name, phone and detail_address next to the stored column names.
		return wrapUTSPromise(suspend w@{
			// getCurrentUserId runs outside the try, which is harmless because it catches its own
			// errors.
			val userId: String? = getCurrentUserId()
			if (userId == null) {
				console.warn("用户未登录，无法获取地址", " at utils/supabaseService.uts:2983")
				return@w null
			}
			try {
				// With single(), no match or several matches come back as an error and resolve to
				// null. An id that belongs to another user has no match under the user_id filter.
				val query = supaInstance.from("ml_user_addresses").select("*, recipient_name:receiver_name, phone:receiver_phone, detail_address:address_detail").eq("id", addressId).eq("user_id", userId).single()
				// .single() 确保只返回一条记录
				val result = await(query.execute())
				if (result.error != null) {
					console.error("获取地址详情失败:", result.error, " at utils/supabaseService.uts:2998")
					return@w null
				} else {
					// The row is cast straight to UserAddress, with no field conversion.
					return@w result.data as UserAddress
				}
			}
			catch (error: Throwable) {
				console.error("获取地址详情异常:", error, " at utils/supabaseService.uts:3004")
				return@w null
			}
		})
	}


    // Reads the current user's row from ml_user_profiles; resolves to null when no user is signed in,
    // nothing is found or the query fails
    open fun getUserProfile(): UTSPromise<Any?> {
        // The block's last expression is the resolved value, so profileData or null flows out
        // without an explicit return.
        return wrapUTSPromise {

            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@wrapUTSPromise null
                }

                // limit(1) yields an array. Its first element is the profile, which may be a
                // UTSJSONObject or another object, and getUserBalanceNumber and getUserPoints
                // handle both.
                val result = await(supaInstance.from("ml_user_profiles").select("*").eq("user_id", userId).limit(1).execute())

                if (result.error != null) {
                    return@wrapUTSPromise null
                }

                val rawData = result.data
                // Null data and an empty array both resolve to null, the same as a user without a
                // profile.
                if (rawData != null && !numberEquals((rawData as UTSArray<*>).length, 0)) {
                    val profileData = rawData[0]
                    profileData
                } else {
                    null
                }
            }
            catch(error: Throwable){
                null
            }
        }
    }


    // This file shows part of the SupabaseService class: the order creation flow, which
    // inserts the order, queries it back, inserts its items and clears the ordered cart items.
    // It uses these members, declared in other parts of the class:
    //   fun getCurrentUserId(): String?
    //   fun batchDeleteCartItems(cartItemIds: UTSArray<String>): UTSPromise<Boolean>
    open fun createOrder(orderData: CreateOrderParams): UTSPromise<String?> {
        // Resolves to the new order's id, or null on failure. The writes are separate requests. An
        // item insert that fails returns null after the order row and any earlier items are
        // already stored. An order whose items are null or empty resolves to its id with no item
        // rows and no cart cleanup.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.error("CreateOrder: User not logged in", " at utils/supabaseService.uts:3352")
                    return@w null
                }
                // The order number is "ML", the current epoch milliseconds, and an unpadded random
                // number from 0 to 999. At time T with Math.random() 0.042, it is "ML" + T + "42".
                // It is the only key used to find the row again below.
                val orderNo = "ML" + Date.now().toString(10) + Math.floor(Math.random() * 1000).toString(10)
                // 确保 merchant_id 有效，如果为空或无效则使用当前用户ID作为fallback
                var merchantId = orderData.merchant_id
                console.log("[CreateOrder] 原始 merchant_id:", merchantId, " at utils/supabaseService.uts:3359")
                // An empty, null or "unknown" merchant is replaced by the buyer's own id, so the
                // insert always carries a merchant_id.
                if (merchantId == null || merchantId == "" || merchantId == "unknown") {
                    console.warn("[CreateOrder] merchant_id 为空或无效，将使用 userId 作为 fallback", " at utils/supabaseService.uts:3361")
                    merchantId = userId
                }
                console.log("[CreateOrder] 最终使用的 merchant_id:", merchantId, " at utils/supabaseService.uts:3364")
                // 处理 shipping_address，确保是字符串
                var shippingAddrStr = "{}"
                if (orderData.shipping_address != null) {
                    if (UTSAndroid.`typeof`(orderData.shipping_address) == "string") {
                        shippingAddrStr = orderData.shipping_address as String
                    } else {
                        shippingAddrStr = JSON.stringify(orderData.shipping_address!!)
                    }
                }
                val orderPayload = UTSJSONObject(UTSSourceMapPosition("orderPayload", "utils/supabaseService.uts", 3161, 19))
                orderPayload.set("user_id", userId)
                orderPayload.set("merchant_id", merchantId)
                orderPayload.set("order_no", orderNo)
                orderPayload.set("product_amount", orderData.product_amount)
                orderPayload.set("shipping_fee", orderData.shipping_fee)
                orderPayload.set("total_amount", orderData.total_amount)
                // New orders start with paid_amount 0 and status code 1 for order, payment and
                // shipping. payOrder later sets order_status to 2.
                orderPayload.set("paid_amount", 0)
                orderPayload.set("shipping_address", shippingAddrStr)
                orderPayload.set("order_status", 1)
                orderPayload.set("payment_status", 1)
                orderPayload.set("shipping_status", 1)
                orderPayload.set("created_at", Date().toISOString())
                orderPayload.set("updated_at", Date().toISOString())
                console.log("[CreateOrder] 插入订单数据:", JSON.stringify(orderPayload), " at utils/supabaseService.uts:3390")
                console.log("[CreateOrder] 期望的订单号:", orderNo, " at utils/supabaseService.uts:3391")
                // The insert response is only checked for an error. The new id is obtained by the
                // query that follows.
                val orderPromise = supaInstance.from("ml_orders").insert(orderPayload).execute()
                val orderResponse = await(orderPromise)
                console.log("[CreateOrder] insert 完成", " at utils/supabaseService.uts:3398")
                console.log("[CreateOrder] orderResponse.error:", orderResponse.error, " at utils/supabaseService.uts:3399")
                if (orderResponse.error != null) {
                    console.error("[CreateOrder] 创建订单失败:", orderResponse.error, " at utils/supabaseService.uts:3402")
                    return@w null
                }
                // 插入成功后，通过查询获取新创建的订单ID
                console.log("[CreateOrder] 开始查询新创建的订单, order_no:", orderNo, " at utils/supabaseService.uts:3406")
                // The row is found by order_no. If several rows match, the first one returned is
                // taken.
                val orderQueryPromise = supaInstance.from("ml_orders").select("id, order_no").eq("order_no", orderNo).execute()
                val queryResponse = await(orderQueryPromise)
                
                console.log("[CreateOrder] queryResponse.error:", queryResponse.error, " at utils/supabaseService.uts:3414")
                console.log("[CreateOrder] queryResponse.data:", JSON.stringify(queryResponse.data), " at utils/supabaseService.uts:3415")
                if (queryResponse.error != null) {
                    console.error("[CreateOrder] 查询订单失败:", queryResponse.error, " at utils/supabaseService.uts:3418")
                    return@w null
                }
                // The query data must be a non-empty array. Anything else ends the flow with null,
                // even though the insert succeeded.
                val queryData = queryResponse.data as Any
                var orderId = ""
                
                console.log("[CreateOrder] queryData 类型:", UTSAndroid.`typeof`(queryData), "是否数组:", UTSArray.isArray(queryData), " at utils/supabaseService.uts:3425")
                if (UTSArray.isArray(queryData) && (queryData as UTSArray<Any>).length > 0) {
                    console.log("[CreateOrder] queryData 长度:", queryData.length, " at utils/supabaseService.uts:3428")
                    val firstItemRaw = queryData[0]
                    console.log("[CreateOrder] firstItemRaw 类型:", UTSAndroid.`typeof`(firstItemRaw), " at utils/supabaseService.uts:3430")
                    // The JSON round trip turns whatever row type arrived into a UTSJSONObject
                    // before the id is read.
                    val firstItemStr = JSON.stringify(firstItemRaw)
                    val firstItemParsed = UTSAndroid.consoleDebugError(JSON.parse(firstItemStr), " at utils/supabaseService.uts:3208")
                    if (firstItemParsed == null) {
                        console.error("[CreateOrder] 解析订单数据失败", " at utils/supabaseService.uts:3436")
                        return@w null
                    }
                    val firstItem = firstItemParsed as UTSJSONObject
                    // A row without an id leaves orderId "", and the items are then inserted with
                    // order_id "".
                    orderId = firstItem.getString("id") ?: ""
                    console.log("[CreateOrder] 找到新创建的订单, id:", orderId, " at utils/supabaseService.uts:3441")
                } else {
                    console.error("[CreateOrder] 未找到新创建的订单，插入可能失败", " at utils/supabaseService.uts:3443")
                    return@w null
                }
                console.log("[CreateOrder] 订单创建成功, orderId:", orderId, " at utils/supabaseService.uts:3447")
                
                val orderItems = UTSArray<UTSJSONObject>()
                
                // 直接使用原始的 orderData.items
                console.log("[CreateOrder] orderData.items 类型:", UTSAndroid.`typeof`(orderData.items), "是否数组:", UTSArray.isArray(orderData.items), " at utils/supabaseService.uts:3450")
                // By this point the order row exists, so missing items end the flow early with its
                // id and leave the cart untouched.
                if (orderData.items == null) {
                    console.error("[CreateOrder] orderData.items 为 null!", " at utils/supabaseService.uts:3453")
                    return@w orderId
                }
                val rawItems = orderData.items!!
                console.log("[CreateOrder] rawItems 长度:", rawItems.length, " at utils/supabaseService.uts:3458")
                if (numberEquals(rawItems.length, 0)) {
                    console.warn("[CreateOrder] rawItems 为空数组，没有商品项需要插入", " at utils/supabaseService.uts:3461")
                    return@w orderId
                }
                // Each raw item is converted on its own. One that fails to parse is skipped and
                // the rest still go into orderItems.
                for (i in 0 until rawItems.length.toInt()) {
                    val rawItem = rawItems[i]
                    val itemStr = JSON.stringify(rawItem)
                    val itemParsed = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at utils/supabaseService.uts:3237")
                    if (itemParsed == null) {
                        console.error("[CreateOrder] 商品项解析失败", " at utils/supabaseService.uts:3470")
                        continue
                    }
                    val item = itemParsed as UTSJSONObject
                    
                    val itemJson = UTSJSONObject(UTSSourceMapPosition("itemJson", "utils/supabaseService.uts", 3243, 23))
                    // An item may carry product_id or only id, as cart rows do, and product_id
                    // wins. A non-string value fails the cast and aborts the whole call through
                    // the catch below.
                    val productId = (item["product_id"] ?: item["id"] ?: "") as String
                    itemJson.set("order_id", orderId)
                    itemJson.set("product_id", productId)
                    // 只有当 sku_id 存在时才设置
                    val skuIdVal = item["sku_id"]
                    // sku_id is left out of the row when it is null or "".
                    if (skuIdVal != null && skuIdVal != "") {
                        itemJson.set("sku_id", skuIdVal as String)
                    }
                    val productName = (item["product_name"] ?: "") as String
                    itemJson.set("product_name", productName)
                    val sName = item["sku_name"]
                    itemJson.set("sku_name", (sName ?: "") as String)
                    val specVal = item["specifications"]
                    // Specifications are stored as a string in two columns, sku_snapshot and
                    // specifications. Objects are stringified, and a missing value becomes "{}".
                    var skuSnapshot = "{}"
                    if (specVal != null) {
                        if (UTSAndroid.`typeof`(specVal) == "string") {
                            skuSnapshot = specVal as String
                        } else {
                            skuSnapshot = JSON.stringify(specVal)
                        }
                    }
                    itemJson.set("sku_snapshot", skuSnapshot)
                    itemJson.set("specifications", skuSnapshot)
                    // 处理 image_url，去除多余的反引号
                    var imgUrl = (item["product_image"] ?: item["image_url"] ?: "") as String
                    // A replace with a string argument swaps one occurrence per pass, so the loop
                    // repeats until none remain. "``abc`" becomes "abc".
                    while (imgUrl.indexOf("`") >= 0) {
                        imgUrl = imgUrl.replace("`", "")
                    }
                    itemJson.set("image_url", imgUrl)
                    // 确保 price 有效，优先使用 member_price，否则使用 price
                    val price = item.getNumber("price") ?: 0
                    val memberPrice = item.getNumber("member_price") ?: 0
                    val validPrice = if (memberPrice > 0 && memberPrice < price) memberPrice else price
                    // A missing quantity defaults to 1. total_amount is the chosen price times
                    // quantity, for example 80 × 3 = 240.
                    val quantity = item.getNumber("quantity") ?: 1
                    itemJson.set("price", validPrice)
                    itemJson.set("quantity", quantity)
                    itemJson.set("total_amount", validPrice * quantity)
                    itemJson.set("created_at", Date().toISOString())
                    orderItems.push(itemJson)
                }
                console.log("[CreateOrder] 插入订单项数量:", orderItems.length, " at utils/supabaseService.uts:3530")
                // Items are inserted one request at a time, in input order. The first error stops
                // the loop and resolves null, leaving the items already inserted in place.
                for (j in 0 until orderItems.length.toInt()) {
                    console.log("[CreateOrder] 开始插入订单项", j, " at utils/supabaseService.uts:3533")
                    val itemJson = orderItems[j]
                    console.log("[CreateOrder] 序列化订单项...", " at utils/supabaseService.uts:3536")
                    // Each prepared object is serialised and parsed again, so the insert body is a
                    // fresh UTSJSONObject.
                    val itemObjStr = JSON.stringify(itemJson)
                    console.log("[CreateOrder] 订单项 JSON:", itemObjStr, " at utils/supabaseService.uts:3538")
                    val itemObjParsed = UTSAndroid.consoleDebugError(JSON.parse(itemObjStr), " at utils/supabaseService.uts:3297")
                    console.log("[CreateOrder] itemObjParsed 类型:", UTSAndroid.`typeof`(itemObjParsed), " at utils/supabaseService.uts:3540")
                    if (itemObjParsed == null) {
                        console.error("[CreateOrder] 订单项转换失败", " at utils/supabaseService.uts:3542")
                        continue
                    }
                    val itemObj = itemObjParsed as UTSJSONObject
                    console.log("[CreateOrder] 执行 insert...", " at utils/supabaseService.uts:3548")
                    val itemPromise = supaInstance.from("ml_order_items").insert(itemObj).execute()
                    val itemsResponse = await(itemPromise)
                    console.log("[CreateOrder] insert 完成, error:", itemsResponse.error, " at utils/supabaseService.uts:3555")
                    if (itemsResponse.error != null) {
                        console.error("[CreateOrder] 创建订单项失败:", itemsResponse.error, " at utils/supabaseService.uts:3557")
                        return@w null
                    }
                }
                console.log("[CreateOrder] 订单项创建成功", " at utils/supabaseService.uts:3561")
                
                // 订单创建成功后，删除购物车中已下单的商品
                // 从原始商品数据 rawItems 中提取购物车项ID（id 字段）
                val cartItemIds = UTSArray<String>()
                // Cart cleanup reads the id field of the original items, not product_id, because
                // those ids identify cart rows.
                for (i in 0 until rawItems.length.toInt()) {
                    val rawItem = rawItems[i]
                    val parsedStr = JSON.stringify(rawItem)
                    val parsedRaw: Any? = UTSAndroid.consoleDebugError(JSON.parse(parsedStr), " at utils/supabaseService.uts:3319")
                    if (parsedRaw == null) {
                        continue  // 跳过解析失败的项
                    }
                    val parsedItem = parsedRaw as UTSJSONObject
                    val itemId = parsedItem.getString("id")
                    // Only ids longer than 10 characters are treated as cart row ids. Shorter or
                    // missing ids are skipped.
                    if (itemId != null && itemId.length > 10) {
                        cartItemIds.push(itemId)  // 收集购物车项ID
                    }
                }
                // The result of batchDeleteCartItems is not checked, so a failed cleanup still
                // returns the order id.
                if (cartItemIds.length > 0) {
                    // 购物车项ID有效，删除它们
                    await(this.batchDeleteCartItems(cartItemIds))
                }
                
                return@w orderId
            }
            catch (error: Throwable) {
                console.error("[CreateOrder] 创建订单异常:", error, " at utils/supabaseService.uts:3581")
                return@w null
            }
        })
    }


	// 多店铺订单创建
	open fun createOrdersByShop ( params: ShopOrderParams ): UTSPromise<ShopOrderResponse> = wrapUTSPromise(SupabaseServiceCreateOrdersByShopClosure(params, this))
	
	// 获取用户的所有订单
	open fun getOrders ( status: Number = 0 ): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
		// Lists the user's orders newest first, each with its items and shop name embedded. A
		// status of 0, the default, lists every order; a positive status filters order_status.
		// Each item's image_url and product_image is passed through fixImageUrl before returning.
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				return@wrapUTSPromise UTSArray<Any>();
			};
			
			// The select embeds related rows: ml_order_items(*) as an array under that key and
			// ml_shops(shop_name) for the shop.
			var query = supaInstance.from("ml_orders")
				.select("*, ml_order_items(*), ml_shops(shop_name)")
				.eq("user_id", userId)
				.order("created_at", OrderOptions( ascending = false ));
			
			// A negative status also skips the filter, the same as 0.
			if (status > 0) {
				query = query.eq("order_status", status);
			};
			
			val response = query.execute().await();
			
			console.log("[getOrders] response.error:", response.error, " at utils/supabaseService.uts:3706");
			if (response.data != null && (UTSArray.isArray(response.data))) {
				console.log("[getOrders] 订单数量:", (response.data as UTSArray<Any>).length, " at utils/supabaseService.uts:3708");
			};
			
			if (response.error != null) {
				console.error("获取订单列表失败:", response.error, " at utils/supabaseService.uts:3712");
				return@wrapUTSPromise UTSArray<Any>();
			} else {
				if (response.data == null) {
					return@wrapUTSPromise UTSArray<Any>();
				};
				val orders = (response.data as UTSArray<Any>);
				
				// 修复每个订单中商品的 image_url
				var i: Number = 0;
				while(i < orders.length){
					// An order is rebuilt as a UTSJSONObject copy so its items can be replaced. An
					// order without an item array is left exactly as it came.
					val orderStr = JSON.stringify(orders[i]);
					val orderObj = UTSAndroid.consoleDebugError(JSON.parse(orderStr), " at utils/supabaseService.uts:3464") as UTSJSONObject;
					
					val itemsValue = orderObj["ml_order_items"];
					if (itemsValue != null && (UTSArray.isArray(itemsValue))) {
						val items = (itemsValue as UTSArray<Any>);
						
						var j: Number = 0;
						while(j < items.length){
							val itemStr = JSON.stringify(items[j]);
							val itemObj = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at utils/supabaseService.uts:3471") as UTSJSONObject;
							
							// 修复 image_url
							val imageUrl = itemObj.getString("image_url");
							// Only string URLs are passed to fixImageUrl. A null field stays
							// absent.
							if (imageUrl != null) {
								itemObj["image_url"] = fixImageUrl(imageUrl);
							};
							
							// 修复 product_image
							val productImage = itemObj.getString("product_image");
							if (productImage != null) {
								itemObj["product_image"] = fixImageUrl(productImage);
							};
							
							// The modified copies are written back into the arrays, so the
							// returned orders carry the fixed URLs.
							items[j] = itemObj;
							j++;
						};
						
						orderObj["ml_order_items"] = items;
						orders[i] = orderObj;
					};
					
					i++;
				};
				
				return@wrapUTSPromise orders;
			}
		} catch (error: Throwable) {
			console.error("获取订单列表异常:", error, " at utils/supabaseService.uts:3753");
			return@wrapUTSPromise UTSArray<Any>();
		}
	}
	
	// 获取订单详情
	open fun getOrderDetail ( orderId: String ): UTSPromise<Any?> {
		// The detail lookup, including any embedded rows, is defined in its closure.
		return wrapUTSPromise(SupabaseServiceGetOrderDetailClosure(orderId, this))
	}


	
	// 支付订单
	open fun payOrder ( orderId: String, paymentMethod: String, amount: Number ): UTSPromise<Boolean> = wrapUTSPromise {
		// Marks an order of the current user as paid: order_status 2, payment_status 1, plus the
		// method, time and amount. Only the order row changes; no wallet or balance is touched
		// here, even for "balance" payments.
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				console.error("[payOrder] 用户未登录", " at utils/supabaseService.uts:3836");
				return@wrapUTSPromise false;
			};
			
			console.log("[payOrder] 开始更新订单状态, orderId:", orderId, "userId:", userId, " at utils/supabaseService.uts:3840");
			
			// 更新订单状态为已支付
			// 根据表结构：order_status (订单状态), payment_status (支付状态)
			val updatePayload = UTSJSONObject(UTSSourceMapPosition("updatePayload", "utils/supabaseService.uts", 3567, 19));
			// These codes must match the ones createOrder writes and the ones getOrders' status
			// filter expects.
			updatePayload["order_status"] = 2  // 已支付
			updatePayload["payment_status"] = 1  // 已支付
			updatePayload["payment_method"] = paymentMethod
			updatePayload["payment_time"] = Date().toISOString()
			updatePayload["paid_amount"] = amount
			updatePayload["updated_at"] = Date().toISOString()
			console.log("[payOrder] 更新数据:", JSON.stringify(updatePayload), " at utils/supabaseService.uts:3850");
			
			// The user_id filter limits the update to the caller's own orders. An unknown id
			// updates nothing and still resolves true, because only the error is checked.
			val response = supaInstance.from("ml_orders")
				.update(updatePayload)
				.eq("id", orderId)
				.eq("user_id", userId)
				.execute().await();
			
			if (response.error != null) {
				console.error("[payOrder] 更新订单失败:", response.error, " at utils/supabaseService.uts:3860");
				return@wrapUTSPromise false;
			};
			
			console.log("[payOrder] 订单状态更新成功", " at utils/supabaseService.uts:3864");
			
			// 余额支付：暂不扣减用户余额，仅记录日志
			if (paymentMethod == "balance") {
				console.log("[payOrder] 余额支付，暂不扣减余额", " at utils/supabaseService.uts:3867");
			};
			
			return@wrapUTSPromise true;
		} catch (error: Throwable) {
			console.error("[payOrder] 支付异常:", error, " at utils/supabaseService.uts:3872");
			return@wrapUTSPromise false;
		}
	}
	
	// 根据ID获取订单信息
	open fun getOrderById ( orderId: String ): UTSPromise<UTSJSONObject?> = wrapUTSPromise {
		// Reads one order of the current user by id and returns it as a UTSJSONObject. Other row
		// types are converted through JSON, and a missing order gives null.
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				console.error("[getOrderById] 用户未登录", " at utils/supabaseService.uts:3882");
				return@wrapUTSPromise null;
			};
			
			console.log("[getOrderById] 查询订单, orderId:", orderId, " at utils/supabaseService.uts:3886");
			
			val response = supaInstance.from("ml_orders")
				.select("*")
				.eq("id", orderId)
				.eq("user_id", userId)
				.execute().await();
			
			if (response.error != null) {
				console.error("[getOrderById] 查询订单失败:", response.error, " at utils/supabaseService.uts:3896");
				return@wrapUTSPromise null;
			};
			
			// With no error, the data is expected to be an array. A cast failure is caught and
			// resolves null.
			val orders = ((response.data) as UTSArray<Any>);
			
			if (numberEquals(orders.length, 0)) {
				console.log("[getOrderById] 未找到订单", " at utils/supabaseService.uts:3902");
				return@wrapUTSPromise null;
			};
			
			// 确保返回的是 UTSJSONObject 类型
			val firstOrderData = orders[0];
			// The order is returned without embedded items, unlike getOrders.
			val orderJson = if (firstOrderData is UTSJSONObject) {
				firstOrderData
			} else {
				UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(firstOrderData)), " at utils/supabaseService.uts:3626") as UTSJSONObject
			};
			
			console.log("[getOrderById] 订单数据:", JSON.stringify(orderJson), " at utils/supabaseService.uts:3914");
			
			return@wrapUTSPromise orderJson;
		} catch (error: Throwable) {
			console.error("[getOrderById] 查询异常:", error, " at utils/supabaseService.uts:3917");
			return@wrapUTSPromise null;
		}
	}
	
	// 创建退款申请
	open fun createRefund ( data: Any ): UTSPromise<RefundResponse> {
		// The refund payload is untyped and read inside the closure.
		return wrapUTSPromise(SupabaseServiceCreateRefundClosure(this, data))
	}


	// 取消退款申请
	open fun cancelRefund ( orderId: String ): UTSPromise<RefundResponse> {
		return wrapUTSPromise(SupabaseServiceCancelRefundClosure(orderId, this))
	}


	// 再次购买订单商品
	open fun rePurchase ( order: Any ): UTSPromise<Boolean> {
		// Takes the whole order object. Which items are added back to the cart is decided in its
		// closure.
		return wrapUTSPromise(SupabaseServiceRePurchaseClosure(order, this))
	}


	// 申请退款
	open fun applyRefund ( orderId: String, reason: String ): UTSPromise<Boolean> {
		// Built without this, so the refund request is written without resolving the current user
		// here.
		return wrapUTSPromise(SupabaseServiceApplyRefundClosure(orderId, reason))
	}



	// --- 售后 ---

	/**
	 * 分页获取当前用户的售后记录（附带订单与商品信息）
	 */
	open fun getRefunds(statusList: UTSArray<Number> = _uA(), page: Number = 1, pageSize: Number = 10): UTSPromise<UTSArray<Any>> {
		// Pages through the user's refund records, newest first. Each carries its order number,
		// order time and order items embedded under order. An empty statusList means every status.
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				if (userId == null) {
					return@wrapUTSPromise _uA<Any>()
				}
				// 使用全局客户端实例
				var query = uni.UNICONSUMER.supaInstance.from("ml_refunds").select("\n                *,\n                order:ml_orders!inner (\n                    order_no,\n                    created_at,\n                    ml_order_items (\n                        product_id,\n                        product_name,\n                        image_url\n                    )\n                )\n            ").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
				// The status filter is applied only for a non-empty list. An empty `in` list is
				// never sent.
				if (statusList.length > 0) {
					query = query.`in`("status", statusList as UTSArray<Any>)
				}
				// The range is inclusive and zero-based: page 2 with pageSize 10 asks for rows 10
				// through 19.
				query = query.range((page - 1) * pageSize, page * pageSize - 1)
				val response = await(query.execute())
				if (response.error != null) {
					console.error("\u83b7\u53d6\u552e\u540e\u5217\u8868\u5931\u8d25:", response.error, " at utils/supabaseService.uts:4141")
					return@wrapUTSPromise _uA<Any>()
				}
				// Null data becomes an empty list. Rows are otherwise returned as the query
				// produced them.
				return@wrapUTSPromise response.data ?: _uA<Any>()
			} catch (e: Throwable) {
				console.error("\u83b7\u53d6\u552e\u540e\u5217\u8868\u5f02\u5e38:", e, " at utils/supabaseService.uts:4154")
				return@wrapUTSPromise _uA<Any>()
			}
		} as UTSPromise<UTSArray<Any>>
	}

	open fun deleteRefund(refundId: String): UTSPromise<Boolean> {
		// Built without this, so the refund row is deleted by id alone.
		return wrapUTSPromise(SupabaseServiceDeleteRefundClosure(refundId))
	}

	// --- 钱包与积分 ---

	/**
	 * 获取用户余额，钱包表无记录时回退到用户资料
	 */
	open fun getUserBalanceNumber(): UTSPromise<Number> {
		// Reads the balance from ml_user_wallets and falls back to the profile's balance when that
		// query errors or returns no data. Exceptions resolve 0.
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				console.log("[Supabase] getUserBalance userId:", userId, " at utils/supabaseService.uts:4183")
				if (userId == null) {
					return@wrapUTSPromise 0
				}
				// Data from single() is handled as either an object or an array, whose first
				// element is used.
				val walletRes = await(uni.UNICONSUMER.supaInstance.from("ml_user_wallets").select("balance").eq("user_id", userId).single().execute())
				if (walletRes.error != null) {
					console.error("[Supabase] getUserBalance error:", walletRes.error, " at utils/supabaseService.uts:4195")
				} else {
					console.log("[Supabase] getUserBalance data:", walletRes.data, " at utils/supabaseService.uts:4197")
				}
				if (walletRes.error == null && walletRes.data != null) {
					var data = walletRes.data
					if (UTSArray.isArray(data)) {
						val arr = data as UTSArray<Any>
						if (arr.length > 0) {
							data = arr[0]
						}
					}
					var kVal: Number = 0
					if (data is UTSJSONObject) {
						kVal = data.getNumber("balance") ?: 0
						// 数值为 0 时尝试按字符串解析
						if (numberEquals(kVal, 0) && data.getString("balance") != null) {
							kVal = parseFloat(data.getString("balance")!!)
						}
						// This returns even when the balance really is 0. The profile fallback is
						// reached only when the wallet query produced no data.
						return@wrapUTSPromise kVal
					}
					val jsonObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at utils/supabaseService.uts:3905") as UTSJSONObject
					kVal = jsonObj.getNumber("balance") ?: 0
					if (numberEquals(kVal, 0) && jsonObj.getString("balance") != null) {
						kVal = parseFloat(jsonObj.getString("balance")!!)
					}
					return@wrapUTSPromise kVal
				}
				console.log("[Supabase] Wallet table empty, checking profile...", " at utils/supabaseService.uts:4229")
				// getUserProfile resolves null when it finds nothing, and that ends in 0.
				val profile = await(this@SupabaseService.getUserProfile())
				if (profile != null) {
					if (profile is UTSJSONObject) {
						return@wrapUTSPromise profile.getNumber("balance") ?: 0
					}
					val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(profile)), " at utils/supabaseService.uts:3921") as UTSJSONObject
					return@wrapUTSPromise pObj.getNumber("balance") ?: 0
				}
				return@wrapUTSPromise 0
			} catch (e: Throwable) {
				console.error("[Supabase] getUserBalance exception:", e, " at utils/supabaseService.uts:4243")
				return@wrapUTSPromise 0
			}
		}
	}

	/**
	 * 获取用户积分，积分表无记录时回退到用户资料
	 */
	open fun getUserPoints(): UTSPromise<Number> {
		// Uses the same lookup pattern as the balance, on ml_user_points.points, with the
		// profile's points as fallback, but tries no string parsing. addPoints, deductPoints,
		// signin and exchangeProduct all take the current total from here.
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				console.log("[Supabase] getUserPoints userId:", userId, " at utils/supabaseService.uts:4252")
				if (userId == null) {
					return@wrapUTSPromise 0
				}
				val res = await(uni.UNICONSUMER.supaInstance.from("ml_user_points").select("points").eq("user_id", userId).single().execute())
				if (res.error != null) {
					console.error("[Supabase] getUserPoints error:", res.error, " at utils/supabaseService.uts:4264")
				} else {
					console.log("[Supabase] getUserPoints data:", res.data, " at utils/supabaseService.uts:4266")
				}
				// An error from single(), such as no row for the user, sends the lookup to the
				// profile fallback.
				if (res.error == null && res.data != null) {
					var data = res.data
					if (UTSArray.isArray(data)) {
						val arr = data as UTSArray<Any>
						if (arr.length > 0) {
							data = arr[0]
						}
					}
					if (data is UTSJSONObject) {
						return@wrapUTSPromise data.getNumber("points") ?: 0
					}
					val jsonObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at utils/supabaseService.uts:3966") as UTSJSONObject
					return@wrapUTSPromise jsonObj.getNumber("points") ?: 0
				}
				val profile = await(this@SupabaseService.getUserProfile())
				if (profile != null) {
					if (profile is UTSJSONObject) {
						return@wrapUTSPromise profile.getNumber("points") ?: 0
					}
					val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(profile)), " at utils/supabaseService.uts:3980") as UTSJSONObject
					return@wrapUTSPromise pObj.getNumber("points") ?: 0
				}
				return@wrapUTSPromise 0
			} catch (e: Throwable) {
				console.error("[Supabase] getUserPoints exception:", e, " at utils/supabaseService.uts:4304")
				return@wrapUTSPromise 0
			}
		}
	}

	/**
	 * Supabase 服务封装
	 * 
	 * 1. 资产与钱包：
	 *    - 余额管理：充值（RPC recharge_wallet）与提现（RPC withdraw_wallet）。
	 *    - 账单记录：获取交易流水（ml_wallet_transactions），按创建时间倒序分页。
	 * 2. 红包、银行卡与积分记录：按当前用户获取列表。
	 */
	
	fun getTransactions(page: Number = 1, limit: Number = 20): UTSPromise<UTSArray<Any?>> {
		// Pages the user's wallet transactions, newest first.
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
		
			try {
				val userId = this!!.getCurrentUserId()
				if (userId == null) {
					return@w UTSArray<Any?>()
				}
				
				// For example, page 3 with limit 20 gives from 40 and to 59, both inclusive.
				val from: Number = (page - 1) * limit
				val to: Number = from + limit - 1
				
				val response = supaInstance.from("ml_wallet_transactions").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.range(from, to)
					.execute().await()

				if (response.error != null) {
					console.error("获取交易记录失败:", response.error, " at utils/supabaseService.uts:4330")
					return@w UTSArray<Any?>()
				}

				val data = response.data
				if (data != null) {
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray<Any?>()
				}
			} catch (e: Throwable) {
				console.error("获取交易记录异常:", e, " at utils/supabaseService.uts:4343")
				return@w UTSArray<Any?>()
			}
		}
		)
	}
	
	fun getPointRecords(): UTSPromise<UTSArray<Any?>> {
		// Returns all of the user's point records at once, newest first, without paging. Errors
		// and exceptions give an empty list without any log.
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val u = this!!.getCurrentUserId() ?: return@w UTSArray<Any?>()
				val res = supaInstance.from("ml_point_records")
					.select("*")
					.eq("user_id", u)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()
				if (res.error != null) {
					return@w UTSArray<Any?>()
				}
				val d = res.data
				return@w if (d != null) d as UTSArray<Any?> else UTSArray<Any?>()
			} catch (e: Throwable) {
				return@w UTSArray<Any?>()
			}
		})
	}
	
	// 红包接口
	fun getUserRedPackets(): UTSPromise<UTSArray<Any?>> {
		// Returns the user's red packets, newest first and unpaged. An error gives an empty list
		// after a log entry.
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w UTSArray()
				val response = supaInstance.from("ml_user_red_packets").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()
					
				if (response.error != null) {
					console.error("获取红包失败:", response.error, " at utils/supabaseService.uts:4398")
					return@w UTSArray()
				}
				
				val data = response.data
				if (data != null) {
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray()
				}
			} catch (e: Throwable) {
				console.error("获取红包异常:", e, " at utils/supabaseService.uts:4409")
				return@w UTSArray()
			}
		}
		)
	}

	/**
	 * Returns the user's bank cards, newest first. addBankCard and deleteBankCard write to the
	 * same table.
	 */
	fun getUserBankCards(): UTSPromise<UTSArray<Any?>> {
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w UTSArray()
				val response = supaInstance.from("ml_user_bank_cards").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()

				if (response.error != null) {
					console.error("获取银行卡失败:", response.error, " at utils/supabaseService.uts:4432")
					return@w UTSArray()
				}

				val data = response.data
				if (data != null) {
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray()
				}
			} catch (e: Throwable) {
				console.error("获取银行卡异常:", e, " at utils/supabaseService.uts:4443")
				return@w UTSArray()
			}
		}
		)
	}

	/**
	 * Calls the recharge_wallet database function with a body built by a closure from the user id
	 * and the amount. Resolves true only when the function returns an object whose success field
	 * is true.
	 */
	fun rechargeBalance(amount: Number): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w false
				val response = supaInstance.rpc("recharge_wallet", SupabaseServiceRechargeBalanceResClosure1x1(userId, amount) as UTSJSONObject).await()

				if (response.error != null) {
					console.error("充值失败RPC:", response.error, " at utils/supabaseService.uts:4461")
					return@w false
				}
				
				val d = response.data
				// Array data or any other shape resolves false even without an error, so the
				// function must return a single object.
				if (d is UTSJSONObject) {
					return@w d.getBoolean("success") ?: false
				}
				return@w false
			} catch (e: Throwable) {
				console.error("充值异常:", e, " at utils/supabaseService.uts:4473")
				return@w false
			}
		}
		)
	}

	/**
	 * Follows the same rule as recharge: true only for an object result with success true from
	 * withdraw_wallet.
	 */
	fun withdrawBalance(amount: Number): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w false
				val response = supaInstance.rpc("withdraw_wallet", SupabaseServiceWithdrawBalanceResClosure1x1(userId, amount) as UTSJSONObject).await()

				if (response.error != null) {
					console.error("提现失败RPC:", response.error, " at utils/supabaseService.uts:4490")
					return@w false
				}

				val d = response.data
				if (d is UTSJSONObject) {
					return@w d.getBoolean("success") ?: false
				}
				return@w false
			} catch (e: Throwable) {
				console.error("提现异常:", e, " at utils/supabaseService.uts:4500")
				return@w false
			}
		})
	}


    /**
     * The caller's card object is changed in place. user_id is set to the signed-in user before
     * the insert, overwriting any user_id it carried.
     */
    open fun addBankCard(card: UTSJSONObject): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w false;
                }
                card.set("user_id", userId);
                val r = await<AkReqResponse<Any>>(supaInstance.from("ml_user_bank_cards").insert(card).execute());
                if (r.error != null) {
                    console.error("添加银行卡失败:", r.error, " at utils/supabaseService.uts:4520");
                    return@w false;
                }
                return@w true;
            }
            catch (e: Throwable) {
                console.error("添加银行卡异常:", e, " at utils/supabaseService.uts:4525");
                return@w false;
            }
        })
    }

    /**
     * The user_id filter confines deletion to the caller's own cards. An id of another user's card
     * deletes nothing and still resolves true.
     */
    open fun deleteBankCard(cardId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w false;
                }
                val r = await<AkReqResponse<Any>>(
                    supaInstance.from("ml_user_bank_cards")
                        .eq("id", cardId)
                        .eq("user_id", userId)
                        .delete()
                        .execute());
                if (r.error != null) {
                    console.error("删除银行卡失败:", r.error, " at utils/supabaseService.uts:4544");
                    return@w false;
                }
                return@w true;
            }
            catch (e: Throwable) {
                console.error("删除银行卡异常:", e, " at utils/supabaseService.uts:4549");
                return@w false;
            }
        })
    }

    /**
     * Resolves true when a favorite row exists for this user and product with target_type "1". A
     * returned row whose target_id differs from the requested product counts as not found.
     */
    open fun checkFavorite(productId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                console.log("[CheckFav] Checking for User: " + userId + ", Product: " + productId, " at utils/supabaseService.uts:4558");
                if (userId == null) {
                    return@w false;
                }

                // Query the favorite row for this user and product
                val response = await<AkReqResponse<Any>>(
                    supaInstance.from("ml_user_favorites")
                        .select("*")
                        .eq("user_id", userId)
                        .eq("target_id", productId)
                        .eq("target_type", "1")
                        .limit(1)
                        .execute());

                // A failed query reads as "not favorited", which makes toggleFavorite insert on
                // its next call.
                if (response.error != null) {
                    console.error("[CheckFav] Error: " + JSON.stringify(response.error), " at utils/supabaseService.uts:4574");
                    return@w false;
                }

                // Data should be array, check length
                val data = response.data;
                
                // Handle Array
                if (UTSArray.isArray(data)) {
                    // An empty array falls through to the final false.
                    val arr = data as UTSArray<Any>;
                    if (arr.length > 0) {
                        
                        val item = arr[0];
                        // Check target_id if it exists
                        var targetId = "";
                        if (item is UTSJSONObject) {
                             targetId = item.getString("target_id") ?: "";
                        } else {
                             // try parse
                             val d = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4249") as UTSJSONObject
                             targetId = d.getString("target_id") ?: "";
                        }
                        
                        // An empty target_id is accepted as a match. Only a non-empty, different
                        // id rejects the row.
                        if (targetId != "" && targetId != productId) {
                             console.error("[CheckFav] ID Mismatch! Query " + productId + ", Got " + targetId, " at utils/supabaseService.uts:4593");
                             return@w false;
                        }
                        return@w true;
                    }
                } else {
                    // Handle Object
                    if (data is UTSJSONObject) {
                        // Object-shaped data follows the same target_id rule as an array row.
                        val targetId = data.getString("target_id") ?: "";
                        if (targetId != "" && targetId != productId) return@w false;
                        return@w true;
                    }
                }
                return@w false;
            }
            catch (e: Throwable) {
                console.error("[CheckFav] Exception: " + e, " at utils/supabaseService.uts:4610");
                return@w false;
            }
        })
    }

    /**
     * Resolves to the favorite state after the call, not to success: true means the product is
     * favorited now. A failed delete therefore resolves true (still favorited), and a failed
     * insert resolves false (still not favorited).
     */
    open fun toggleFavorite(productId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w false;
                }
                console.log("[ToggleFav] Toggling for " + productId, " at utils/supabaseService.uts:4620");

                // The current state comes from checkFavorite, so a toggle takes two requests and
                // acts on the state seen at that moment.
                val isCollected = await<Boolean>(checkFavorite(productId));
                console.log("[ToggleFav] Current status: " + isCollected, " at utils/supabaseService.uts:4624");

                if (isCollected) {
                    val r = await<AkReqResponse<Any>>(
                        supaInstance.from("ml_user_favorites")
                            .eq("user_id", userId)
                            .eq("target_id", productId)
                            .eq("target_type", "1")
                            .delete()
                            .execute());

                    if (r.error != null) {
                        console.error("取消收藏失败:", r.error, " at utils/supabaseService.uts:4636");
                        return@w true;
                    }
                    return@w false;
                } else {
                    // The inserted row comes from a closure given the user and product ids.
                    val r = await<AkReqResponse<Any>>(
                        supaInstance.from("ml_user_favorites")
                            .insert(SupabaseServiceToggleFavoriteResponseClosure1x1(userId, productId))
                            .execute());

                    if (r.error != null) {
                        console.error("添加收藏失败:", r.error, " at utils/supabaseService.uts:4652");
                        return@w false;
                    }
                    return@w true;
                }
            }
            catch (e: Throwable) {
                // After an exception, the state is read again so the result still reflects what is
                // stored.
                console.error("切换收藏状态异常:", e, " at utils/supabaseService.uts:4658");
                // 出错时重新检查状态
                return@w await<Boolean>(checkFavorite(productId));
            }
        })
    }


  // 收藏相关方法
  open fun getFavorites(): UTSPromise<UTSArray<Any>> {
    // Returns the user's product favorites (target_type "1"), newest first. Each is a copy of the
    // favorite row with the product's id, name, main image, base price and sale count attached
    // under ml_products. Favorites whose product is not returned are left out.
    return wrapUTSPromise(suspend w@{
        try {
            val userId = this.getCurrentUserId()
          
            if (userId == null) {
                // 未登录时返回空数组
                return@w UTSArray<Any>()
            }
            // 直接通过 user_id 查询收藏表
            val response = getSupaInstance().from("ml_user_favorites").select("*")
                .eq("user_id", userId)
                .eq("target_type", "1")
                .order("created_at", OrderOptions(ascending = false))
                .execute().await()

            if (response.error != null) {
                return@w UTSArray<Any>()
            }

            // With no error, the favorites data is expected to be an array.
            val favorites = response.data as UTSArray<Any>
            
            if (numberEquals(favorites.length, 0)) {
                return@w UTSArray<Any>()
            }

            // 提取所有收藏的产品 ID (target_id)
            val productIds = UTSArray<String>()
            var i: Number = 0
            while (i < favorites.length) {
                val item = favorites[i]
                val itemObj = if (item is UTSJSONObject) item else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4353") as UTSJSONObject
                // target_id may be stored as a string or a number. A number is converted with
                // toString(10), so 123 becomes "123" and matches the product id "123". Any other
                // type gives "" and the favorite is skipped.
                val targetIdRaw = itemObj.get("target_id")
                var pid = ""
                if (targetIdRaw != null) {
                    if (UTSAndroid.`typeof`(targetIdRaw) === "string") {
                        pid = targetIdRaw as String
                    } else if (UTSAndroid.`typeof`(targetIdRaw) === "number") {
                        pid = (targetIdRaw as Number).toString(10)
                    }
                }
                if (pid !== "") {
                    productIds.push(pid)
                }
                i++
            }

            if (numberEquals(productIds.length, 0)) {
                return@w UTSArray<Any>()
            }

            // 批量查询产品信息
            val anyProductIds = productIds as UTSArray<Any>
            // Ids are not deduplicated here, so two favorites of one product put the same id into
            // the `in` filter twice.
            val productRes = getSupaInstance().from("ml_products")
                .select("id, name, main_image_url, base_price, sale_count")
                .`in`("id", anyProductIds)
                .execute().await()

            if (productRes.error != null) {
                return@w UTSArray<Any>()
            }

            // The raw product rows are stored in the map and attached as they are.
            val products = productRes.data as UTSArray<Any>
            val productMap = Map<String, Any>()
            var j: Number = 0
            while (j < products.length) {
                val p = products[j]
                var pid = ""
                if (p is UTSJSONObject) {
                    pid = p.getString("id") ?: ""
                } else {
                    val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(p)), " at utils/supabaseService.uts:4392") as UTSJSONObject
                    pid = pObj.getString("id") ?: ""
                }
                if (pid !== "") {
                    productMap.set(pid, p)
                }
                j++
            }

            // 将产品信息合并到收藏记录中，模拟 ml_products 字段结构
            val result = UTSArray<Any>()
            var k: Number = 0
            while (k < favorites.length) {
                val item = favorites[k]
                // Both branches copy the row through JSON, so the returned object never shares
                // state with the response data.
                val newItem = if (item is UTSJSONObject) UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4404") as UTSJSONObject else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4407") as UTSJSONObject
                val targetIdRaw = newItem.get("target_id")
                var targetId = ""
                if (targetIdRaw != null) {
                    if (UTSAndroid.`typeof`(targetIdRaw) === "string") {
                        targetId = targetIdRaw as String
                    } else if (UTSAndroid.`typeof`(targetIdRaw) === "number") {
                        targetId = (targetIdRaw as Number).toString(10)
                    }
                }
                if (targetId !== "") {
                    val product = productMap.get(targetId)
                    // This is where favorites whose product was not found are dropped.
                    if (product !== null) {
                        // 设置 ml_products 字段
                        newItem.set("ml_products", product)
                        result.push(newItem)
                    }
                }
                k++
            }
            return@w result
        }
        catch (e: Throwable) {
            console.error("获取收藏列表异常:", e, " at utils/supabaseService.uts:4779")
            return@w UTSArray<Any>()
        }
    })
  }




	/**
	 * Returns the user's 50 most recently updated footprints as display objects in footprint
	 * order. Product details come from ml_products_detail_view, or from ml_products when the view
	 * query errors or returns null.
	 */
	fun getFootprints(): UTSPromise<UTSArray<Any>> {
		return wrapUTSPromise(suspend w@{
			try {
				val userId = getCurrentUserId()
				if (userId == null) {
					console.log("[getFootprints] 用户未登录")
					return@w UTSArray<Any>()
				}
				
				console.log("[getFootprints] 查询足迹, userId:", userId)
				
				// 1. 获取足迹记录
				val footprintsRes: AkReqResponse<Any> = await(
					getSupaInstance().from("ml_user_footprints").select("*").eq("user_id", userId).order("updated_at", OrderOptions(ascending = false)).limit(50).execute()
				)
				
				console.log("[getFootprints] 足迹查询 error:", footprintsRes.error)
				console.log("[getFootprints] 足迹查询 data:", JSON.stringify(footprintsRes.`data`))
				
				if (footprintsRes.error != null) {
					console.error("[getFootprints] 获取足迹失败:", footprintsRes.error)
					return@w UTSArray<Any>()
				}

				// With no error, the data is expected to be an array, ordered by updated_at
				// descending.
				val footprints = footprintsRes.`data` as UTSArray<Any>
				if (numberEquals(footprints.length, 0)) {
					console.log("[getFootprints] 没有足迹记录")
					return@w UTSArray<Any>()
				}
				
				console.log("[getFootprints] 足迹记录数量:", footprints.length)
				
				// 2. 提取 product_id 列表 (使用 UTSJSONObject 解析)
				val productIds = UTSArray<Any>()
				for (i in 0 until footprints.length.toInt()) {
					val item = footprints[i]
					var pid = ""
					if (item is UTSJSONObject) {
						pid = item.getString("product_id") ?: ""
					} else {
						val itemObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
						pid = itemObj.getString("product_id") ?: ""
					}
					// Duplicate product ids are dropped from the lookup list only. Every footprint
					// row still yields its own entry below.
					if (pid != "" && !productIds.includes(pid)) {
						productIds.push(pid)
					}
				}
				
				if (numberEquals(productIds.length, 0)) {
					return@w UTSArray<Any>()
				}
				
				// 3. 批量查询商品详情 (使用商品View)
				// View栏位：id, name, main_image_url, base_price, market_price, sale_count, merchant_id, shop_name
				val productIdsAny = UTSArray<Any>()
				for (i in 0 until productIds.length.toInt()) {
					productIdsAny.push(productIds[i])
				}
				
				// The view supplies shop_name next to the product columns, so no separate shop
				// query is needed.
				val productsRes: AkReqResponse<Any> = await(
					getSupaInstance().from("ml_products_detail_view")
						.select("id, name, main_image_url, base_price, market_price, sale_count, merchant_id, shop_name")
						.`in`("id", productIdsAny)
						.execute()
				)
				
				var products = UTSArray<Any>()
				// The base table query has no shop_name column, so products from this fallback get
				// an empty shopName.
				if (productsRes.error != null || productsRes.`data` == null) {
					console.warn("View查询失败，尝试查询基础表")
					val basicRes: AkReqResponse<Any> = await(
						getSupaInstance().from("ml_products")
							.select("id, name, main_image_url, base_price, market_price, sale_count, merchant_id")
							.`in`("id", productIdsAny)
							.execute()
					)
					// If the fallback also errors, products stays empty and the result is an empty
					// list.
					if (basicRes.error == null) {
						products = basicRes.`data` as UTSArray<Any>
					}
				} else {
					products = productsRes.`data` as UTSArray<Any>
				}
				
				// 4. 建立 product_id -> product 的映射 (使用 UTSJSONObject)
				val productMap = Map<String, Any>()
				for (i in 0 until products.length.toInt()) {
					val p = products[i]
					var pid = ""
					if (p is UTSJSONObject) {
						pid = p.getString("id") ?: ""
					} else {
						val pObj = JSON.parse(JSON.stringify(p)) as UTSJSONObject
						pid = pObj.getString("id") ?: ""
					}
					if (pid != "") {
						productMap.set(pid, p)
					}
				}
				
				// 5. 合并数据 (使用View提供的卖场和销量栏位)
				val result = UTSArray<Any>()
				for (i in 0 until footprints.length.toInt()) {
					val fp = footprints[i]
					var pid = ""
					var viewTime: Number = 0
					
					if (fp is UTSJSONObject) {
						pid = fp.getString("product_id") ?: ""
						val dateStr = fp.getString("updated_at")
						if (dateStr != null) {
							// viewTime is in epoch milliseconds, parsed from updated_at. Rows
							// without it keep 0.
							viewTime = Date(dateStr).getTime()
						}
					} else {
						val fpObj = JSON.parse(JSON.stringify(fp)) as UTSJSONObject
						pid = fpObj.getString("product_id") ?: ""
						val dateStr = fpObj.getString("updated_at")
						if (dateStr != null) {
							viewTime = Date(dateStr).getTime()
						}
					}
					
					val product = productMap.get(pid)
					// Footprints whose product was not found are left out.
					if (product != null) {
						var pName = ""
						var pImage = ""
						var pPrice: Number = 0
						var pOriginalPrice: Number = 0
						var pSales: Number = 0
						var pShopId = ""
						var pShopName = ""
						
						if (product is UTSJSONObject) {
							pName = product.getString("name") ?: ""
							pImage = product.getString("main_image_url") ?: ""
							pPrice = product.getNumber("base_price") ?: 0
							pOriginalPrice = product.getNumber("market_price") ?: 0
							pSales = product.getNumber("sale_count") ?: 0
							pShopId = product.getString("merchant_id") ?: ""
							pShopName = product.getString("shop_name") ?: ""
						} else {
							val pObj = JSON.parse(JSON.stringify(product)) as UTSJSONObject
							pName = pObj.getString("name") ?: ""
							pImage = pObj.getString("main_image_url") ?: ""
							pPrice = pObj.getNumber("base_price") ?: 0
							pOriginalPrice = pObj.getNumber("market_price") ?: 0
							pSales = pObj.getNumber("sale_count") ?: 0
							pShopId = pObj.getString("merchant_id") ?: ""
							pShopName = pObj.getString("shop_name") ?: ""
						}
						
						// 使用 UTSJSONObject 构建结果
						val fpObj = UTSJSONObject(UTSSourceMapPosition("fpObj", "utils/supabaseService.uts", 4571, 27))
						fpObj.set("id", pid)
						fpObj.set("name", pName)
						fpObj.set("price", pPrice)
						fpObj.set("original_price", pOriginalPrice)
						fpObj.set("image", pImage)
						fpObj.set("sales", pSales)
						fpObj.set("shopId", pShopId)
						fpObj.set("shopName", pShopName)
						// The merchant id is written under both shopId and merchant_id, so either
						// key works for readers.
						fpObj.set("merchant_id", pShopId)
						fpObj.set("viewTime", viewTime)
						result.push(fpObj)
					}
				}
				
				return@w result;
			} catch (e: Throwable) {
				console.error("获取足迹异常:", e)
				return@w UTSArray<Any>()
			}
		})
	}



    /**
     * 添加足迹记录
     */
    open fun addFootprint(productId: String): UTSPromise<Boolean> {
        // Keeps one footprint row per user and product. An existing row has its timestamp
        // refreshed through an update body from a closure; otherwise a new row is inserted.
        // Resolves true whenever no exception is thrown, and errors from the update or insert are
        // only logged.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[addFootprint] 用户未登录", " at utils/supabaseService.uts:4954")
                    return@w false
                }

                console.log("[addFootprint] 添加足迹, userId:", userId, "productId:", productId, " at utils/supabaseService.uts:4958")

                // 检查是否已存在该记录
                val checkExistingPromise = supaInstance
                    .from("ml_user_footprints")
                    .select("id")
                    .eq("user_id", userId)
                    .eq("product_id", productId)
                    .execute()
                val existingRes = await(checkExistingPromise)

                console.log("[addFootprint] 检查结果 error:", existingRes.error, " at utils/supabaseService.uts:4968")
                console.log("[addFootprint] 检查结果 data:", JSON.stringify(existingRes.data), " at utils/supabaseService.uts:4969")

                // 检查数据是否为数组且有至少一条记录
                val checkData = existingRes.data as UTSArray<Any>
                // isArray is checked even after the cast, so an object-shaped result counts as no
                // data and leads to an insert.
                val hasData = UTSArray.isArray(checkData) &&
                              checkData.length > 0

                // A failed existence check also leads to the insert path.
                if (existingRes.error == null && hasData) {
                    // 已存在，更新记录
                    console.log("[addFootprint] 足迹已存在，更新时间", " at utils/supabaseService.uts:4975")
                    // The update is scoped by user and product, not by the id just fetched, so
                    // every matching row is refreshed.
                    val updateRes = supaInstance
                        .from("ml_user_footprints")
                        .update(SupabaseServiceAddFootprintUpdateResClosure1x1() as UTSJSONObject)
                        .eq("user_id", userId)
                        .eq("product_id", productId)
                        .execute()

                    console.log("[addFootprint] 更新结果 error:", await(updateRes).error, " at utils/supabaseService.uts:4983")
                } else {
                    // 不存在，插入新记录
                    console.log("[addFootprint] 足迹不存在，插入新记录", " at utils/supabaseService.uts:4985")
                    // A new row gets equal created_at and updated_at, and getFootprints orders by
                    // updated_at.
                    val insertPayload = UTSJSONObject(UTSSourceMapPosition("insertPayload", "utils/supabaseService.uts", 4626, 23))
                    insertPayload["user_id"] = userId
                    insertPayload["product_id"] = productId
                    insertPayload["created_at"] = Date().toISOString()
                    insertPayload["updated_at"] = Date().toISOString()

                    val insertRes = supaInstance
                        .from("ml_user_footprints")
                        .insert(insertPayload)
                        .execute()

                    console.log("[addFootprint] 插入结果 error:", await(insertRes).error, " at utils/supabaseService.uts:4997")
                }

                true
            } catch (e: Throwable) {
                console.error("[addFootprint] 添加足迹异常:", e, " at utils/supabaseService.uts:5001")
                false
            }
        })
    }

    /**
     * 删除单个足迹记录
     */
    open fun deleteFootprint(productId: String): UTSPromise<Boolean> {
        // Deletes the user's footprint for one product. When no row matches, it still resolves
        // true, because only the error is checked.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[deleteFootprint] 用户未登录", " at utils/supabaseService.uts:5011")
                    return@w false
                }

                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .eq("product_id", productId)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[deleteFootprint] 删除足迹失败:", response.error, " at utils/supabaseService.uts:5023")
                    return@w false
                }

                console.log("[deleteFootprint] 删除足迹成功", " at utils/supabaseService.uts:5027")
                true
            } catch (e: Throwable) {
                console.error("[deleteFootprint] 删除足迹异常:", e, " at utils/supabaseService.uts:5030")
                false
            }
        })
    }

    /**
     * 批量删除足迹记录
     */
    open fun deleteFootprints(productIds: UTSArray<String>): UTSPromise<Boolean> {
        // Deletes the given products' footprints for the user in one request.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[deleteFootprints] 用户未登录", " at utils/supabaseService.uts:5040")
                    return@w false
                }

                // 复制为无类型数组，供 in 条件使用
                val idsAny: UTSArray<Any> = UTSArray()
                // The `in` filter takes UTSArray<Any>, so the typed ids are copied one by one.
                var i: Number = 0
                while (i < productIds.length) {
                    idsAny.push(productIds[i])
                    i++
                }

                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .`in`("product_id", idsAny)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[deleteFootprints] 批量删除足迹失败:", response.error, " at utils/supabaseService.uts:5057")
                    return@w false
                }

                console.log("[deleteFootprints] 批量删除足迹成功", " at utils/supabaseService.uts:5061")
                true
            } catch (e: Throwable) {
                console.error("[deleteFootprints] 批量删除足迹异常:", e, " at utils/supabaseService.uts:5064")
                false
            }
        })
    }

    /**
     * 清空所有足迹记录
     */
    open fun clearFootprints(): UTSPromise<Boolean> {
        // Deletes every footprint row of the user in a single request.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[clearFootprints] 用户未登录", " at utils/supabaseService.uts:5074")
                    return@w false
                }

                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[clearFootprints] 清空足迹失败:", response.error, " at utils/supabaseService.uts:5085")
                    return@w false
                }

                console.log("[clearFootprints] 清空足迹成功", " at utils/supabaseService.uts:5089")
                true
            } catch (e: Throwable) {
                console.error("[clearFootprints] 清空足迹异常:", e, " at utils/supabaseService.uts:5092")
                false
            }
        })
    }



    // ========== 地址管理相关 ==========
    /**
     * 获取用户地址列表
     */
    public open fun getAddressList(): UTSPromise<UTSArray<UserAddress>> = wrapUTSPromise _x@{
        // Lists the user's addresses with the default first, then newest. is_default descending
        // puts true before false. Rows carry the same aliased keys as in getAddressById.
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            if (userId == null) {
                val __return = UTSArray<UserAddress>();
                return@_x __return;
            }
            val response = supaInstance.from("ml_user_addresses").select("*, recipient_name:receiver_name, phone:receiver_phone, detail_address:address_detail").eq("user_id", userId).order("is_default", OrderOptions(ascending = false)).order("created_at", OrderOptions(ascending = false)).execute().await()
            if (response.error != null) {
                console.error("获取地址列表失败:", response.error, " at utils/supabaseService.uts:5114");
                val __return = UTSArray<UserAddress>();
                return@_x __return;
            }
            // The rows are cast to UserAddress as they are.
            val __return = response.data as UTSArray<UserAddress>;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("获取地址列表异常:", e, " at utils/supabaseService.uts:5120");
            val __return = UTSArray<UserAddress>();
            return@_x __return;
        }
    }

    /**
     * 设置默认地址
     * @param addressId 地址ID
     */
    public open fun setDefaultAddress(addressId: String): UTSPromise<Boolean> = wrapUTSPromise _x@{
        // First awaits clearDefaultAddress for the user, then updates the chosen address with a
        // body from a closure. Both writes are scoped to the user, and the first one's result is
        // not checked.
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            if (userId == null) {
                console.error("用户未登录，无法设置默认地址", " at utils/supabaseService.uts:5131");
                val __return = false;
                return@_x __return;
            }
            // This order matters: clearing after the update would act on the address just chosen.
            this@SupabaseService.clearDefaultAddress(userId).await();
            val response = supaInstance.from("ml_user_addresses").update(SupabaseServiceSetDefaultAddressResponseClosure1x1()).eq("id", addressId).eq("user_id", userId).execute().await();
            if (response.error != null) {
                console.error("设置默认地址失败:", response.error, " at utils/supabaseService.uts:5150");
                val __return = false;
                return@_x __return;
            }
            val __return = true;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("设置默认地址异常:", e, " at utils/supabaseService.uts:5156");
            val __return = false;
            return@_x __return;
        }
    }

    // ========== 优惠券相关接口 ==========
    /**
     * 获取用户优惠券
     * @param status 优惠券状态
     */
    public open fun getUserCoupons(status: Number = 1): UTSPromise<UTSArray<UserCoupon>> = wrapUTSPromise _x@{
        // Lists the user's coupons in one status, soonest expiry first. The template name,
        // discount amount (aliased from discount_value) and minimum spend (aliased from
        // min_order_amount) are flattened into each UserCoupon.
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            if (userId == null) {
                val __return = UTSArray<UserCoupon>();
                return@_x __return;
            }
            
            // status is compared as text, so status 1 filters on "1".
            val response = supaInstance.from("ml_user_coupons").select("*, template:ml_coupon_templates(name, amount:discount_value, min_spend:min_order_amount)").eq("user_id", userId).eq("status", status.toString(10)).order("expire_at", OrderOptions(ascending = true)).execute().await();
            if (response.error != null) {
                console.error("获取优惠券失败:", response.error, " at utils/supabaseService.uts:5182");
                val __return = UTSArray<UserCoupon>();
                return@_x __return;
            }
            
            val rawData = UTSArray<Any?>();
            val respData = response.data;
            console.log("[getUserCoupons] 原始数据类型:", UTSAndroid.`typeof`(respData), "是否数组:", UTSArray.isArray(respData), " at utils/supabaseService.uts:5190");

            // The data is normalised into rawData. An array is copied, a single object is wrapped,
            // and anything else is converted through JSON and used only if it becomes an array.
            if (respData != null) {
                if (UTSArray.isArray(respData)) {
                    val arr = respData as UTSArray<Any?>;
                    console.log("[getUserCoupons] 数组长度:", arr.length, " at utils/supabaseService.uts:5194");
                    run {
                        var i: Number = 0;
                        while (i < arr.length) {
                            rawData.push(arr[i]);
                            i++;
                        }
                    }
                } else if (respData is UTSJSONObject) {
                    console.log("[getUserCoupons] 单个对象，包装成数组", " at utils/supabaseService.uts:5200");
                    rawData.push(respData);
                } else {
                    try {
                        val parsed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(respData)), " at utils/supabaseService.uts:4826");
                        console.log("[getUserCoupons] JSON转换后是否数组:", UTSArray.isArray(parsed), " at utils/supabaseService.uts:5206");
                        if (UTSArray.isArray(parsed)) {
                            val parsedArr = parsed as UTSArray<Any>;
                            console.log("[getUserCoupons] 转换后数组长度:", parsedArr.length, " at utils/supabaseService.uts:5208");
                            run {
                                var i: Number = 0;
                                while (i < parsedArr.length) {
                                    rawData.push(parsedArr[i]);
                                    i++;
                                }
                            }
                        }
                    } catch (parseErr: Throwable) {
                        console.error("解析优惠券数据异常:", parseErr, " at utils/supabaseService.uts:5214");
                    }
                }
            }

            console.log("[getUserCoupons] 最终rawData长度:", rawData.length, " at utils/supabaseService.uts:5218");
            
            val coupons = UTSArray<UserCoupon>();

            run {
                var i: Number = 0;
                while (i < rawData.length) {
                    val item = rawData[i];
                    var template: Any? = null;
                    var itemId: String = "";
                    var itemUserId: String = "";
                    var itemTmplId: String = "";
                    var itemCode: String = "";
                    var itemStatus: Number = 0;
                    var itemRecv: String = "";
                    var itemExpire: String = "";

                    // Each row is read field by field with "" and 0 fallbacks, so a partial row
                    // still produces a coupon.
                    if (item is UTSJSONObject) {
                        template = item["template"];
                        itemId = item.getString("id") ?: "";
                        itemUserId = item.getString("user_id") ?: "";
                        itemTmplId = item.getString("template_id") ?: "";
                        itemCode = item.getString("coupon_code") ?: "";
                        itemStatus = item.getNumber("status") ?: 0;
                        itemRecv = item.getString("received_at") ?: "";
                        itemExpire = item.getString("expire_at") ?: "";
                    } else {
                        val iObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4864") as UTSJSONObject;
                        template = iObj["template"];
                        itemId = iObj.getString("id") ?: "";
                        itemUserId = iObj.getString("user_id") ?: "";
                        itemTmplId = iObj.getString("template_id") ?: "";
                        itemCode = iObj.getString("coupon_code") ?: "";
                        itemStatus = iObj.getNumber("status") ?: 0;
                        itemRecv = iObj.getString("received_at") ?: "";
                        itemExpire = iObj.getString("expire_at") ?: "";
                    }

                    // A missing template becomes an empty object, so the coupon still appears,
                    // with the name 优惠券 and amounts 0.
                    if (template == null) template = UTSJSONObject();

                    var tName: String = "";
                    var tAmount: Number = 0;
                    var tMin: Number = 0;

                    val tpl = template;
                    if (tpl is UTSJSONObject) {
                        // The default name applies only when the template has no string name. An
                        // empty string is kept as it is.
                        tName = tpl.getString("name") ?: "优惠券";
                        tAmount = tpl.getNumber("amount") ?: 0;
                        tMin = tpl.getNumber("min_spend") ?: 0;
                    } else {
                        val tObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(tpl)), " at utils/supabaseService.uts:4885") as UTSJSONObject;
                        tName = tObj.getString("name") ?: "优惠券";
                        tAmount = tObj.getNumber("amount") ?: 0;
                        tMin = tObj.getNumber("min_spend") ?: 0;
                    }

                    coupons.push(
                        UserCoupon(
                            id = itemId,
                            user_id = itemUserId,
                            template_id = itemTmplId,
                            coupon_code = itemCode,
                            status = itemStatus,
                            received_at = itemRecv,
                            expire_at = itemExpire,
                            template_name = tName as String?,
                            amount = tAmount as Number?,
                            min_spend = tMin as Number?
                        )
                    );
                    i++;
                }
            }
            
            val __return = coupons;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("获取优惠券异常:", e, " at utils/supabaseService.uts:5290");
            val __return = UTSArray<UserCoupon>();
            return@_x __return;
        }
    }

    // This file shows part 17 of the SupabaseService class: its coupon, shop coupon,
    // chat message, chat image and read-status calls, each returned as a UTS promise.
    // Members used here and declared elsewhere in the class:
    // fun getCurrentUserId(): String?
    open fun getUserCouponCount(): UTSPromise<Number> = wrapUTSPromise {
        // Counts unused coupons (status "1") whose expire_at is later than now. The value is
        // response.total, not the number of rows fetched, which limit(1) caps at one. The select
        // options come from a closure.
        try {
            val userId = getCurrentUserId()
            if (userId == null) return@wrapUTSPromise 0
            val response = await(getSupaInstance().from("ml_user_coupons").select("id", SupabaseServiceGetUserCouponCountResponseClosure1x1()).eq("user_id", userId).eq("status", "1")
                .gt("expire_at", Date().toISOString())
                .limit(1)
                .execute())
            // An error resolves 0, the same as having no coupons, and so does a missing total.
            if (response.error != null) {
                return@wrapUTSPromise 0
            }
            (response.total ?: 0)
        }
        catch (e: Throwable) {
            0
        }
    }

    // ================== 店内优惠券领取/可用优惠券获取 ==================
    /**
     * 获取店铺可用优惠券（按商家）
     */
    open fun getAvailableCoupons(merchantId: String): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        // An alias that awaits fetchShopCoupons and returns its result unchanged.
        fetchShopCoupons(merchantId).await()
    }

    /**
     * 获取店铺可用优惠券模板（按商家）
     */
    open fun fetchShopCoupons(merchantId: String): UTSPromise<UTSArray<Any>> = wrapUTSPromise(SupabaseServiceFetchShopCouponsClosure(merchantId))

    /**
     * 领取店铺优惠券（创建用户券）
     */
    open fun claimCoupon(templateId: String, userId: String): UTSPromise<Boolean> = wrapUTSPromise {
        // An alias that awaits claimShopCoupon with the same arguments.
        claimShopCoupon(templateId, userId).await()
    }

    /**
     * 领取店铺优惠券（创建用户券）
     */
    open fun claimShopCoupon(templateId: String, userId: String): UTSPromise<Boolean> = wrapUTSPromise(SupabaseServiceClaimShopCouponClosure(templateId, userId))

    /**
     * 发送消息
     */
    open fun sendMessage(merchantId: String, content: String, msgType: String = "text"): UTSPromise<Boolean> = wrapUTSPromise {
        // Sends a message from the current user to a merchant, marked unread and from the user.
        // Unlike sendChatMessage, receiver_id is always set and created_at is not set by the
        // client. The user check sits outside the try.
        val userId = getCurrentUserId()
        if (userId == null) {
            console.error("sendMessage failed: user not logged in or session lost", " at utils/supabaseService.uts:5478")
            return@wrapUTSPromise false
        }
        try {
            val msg = _uO(
                "__\$originalPosition" to UTSSourceMapPosition("msg", "utils/supabaseService.uts", 5086, 19),
                "sender_id" to userId,
                "receiver_id" to merchantId,
                "content" to content,
                "msg_type" to msgType,
                "is_read" to false,
                "is_from_user" to true
            )
            val response = await(getSupaInstance().from("ml_chat_messages").insert(msg)
                .execute())
            if (response.error != null) {
                console.error("sendMessage error:", response.error, " at utils/supabaseService.uts:5502")
                return@wrapUTSPromise false
            }
            true
        }
        catch (e: Throwable) {
            console.error("sendMessage exception:", e, " at utils/supabaseService.uts:5507")
            false
        }
    }

    /**
     * 上传聊天图片
     * @param filePath 本地图片路径
     * @returns 图片URL（成功）或空字符串（失败）
     */
    open fun uploadChatImage(filePath: String): UTSPromise<String> = wrapUTSPromise {
        // Uploads a local file to the "chat" storage bucket under chat-images/ and resolves its
        // public URL, or "" on any failure. Every file is named with a .jpg extension, whatever
        // its real type.
        val userId = getCurrentUserId()
        if (userId == null) {
            console.error("uploadChatImage failed: user not logged in", " at utils/supabaseService.uts:5516")
            return@wrapUTSPromise ""
        }
        try {
            // 生成唯一文件名
            val timestamp = Date.now()
            // For example, user u1 at time T gives "chat_u1_T_" followed by up to six base-36
            // characters from Math.random.
            val randomStr = Math.random().toString(36).substring(2, 8)
            val fileName = "chat_${userId}_${timestamp.toString(10)}_${randomStr}.jpg"
            val storagePath = "chat-images/${fileName}"
            console.log("[uploadChatImage] 开始上传:", filePath, "->", storagePath, " at utils/supabaseService.uts:5527")

            // 上传到 chat 存储桶
            val response = await(getSupaInstance().getStorage().from("chat").upload(storagePath, filePath, UTSJSONObject()))
            if (response.error != null) {
                console.error("[uploadChatImage] 上传失败:", response.error, " at utils/supabaseService.uts:5534")
                return@wrapUTSPromise ""
            }
            // 构建公开访问URL
            val publicUrl = "${getSupaInstance().getBaseUrl()}/storage/v1/object/public/chat/${storagePath}"
            console.log("[uploadChatImage] 上传成功:", publicUrl, " at utils/supabaseService.uts:5540")
            publicUrl
        }
        catch (e: Throwable) {
            console.error("[uploadChatImage] 上传异常:", e, " at utils/supabaseService.uts:5543")
            ""
        }
    }

    /**
     * 标记消息已读
     */
    open fun markRead(merchantId: String): UTSPromise<Boolean> = wrapUTSPromise {
        // Updates every unread message sent by this merchant to the current user, using a body
        // from a closure. Resolves true when no error is reported, even if no row matched.
        val userId = getCurrentUserId()
        if (userId == null) return@wrapUTSPromise false
        try {
            val response = await(getSupaInstance().from("ml_chat_messages").update(SupabaseServiceMarkReadResponseClosure1x1()).eq("sender_id", merchantId)
                .eq("receiver_id", userId)
                .eq("is_read", false)
                .execute())
            if (response.error != null) {
                return@wrapUTSPromise false
            }
            true
        }
        catch (e: Throwable) {
            false
        }
    }

    /**
     * Supabase 后端服务类
     */

    // ==================== 评价 API ====================

    /**
     * 提交商品评价
     */
    fun submitProductReviews(reviews: UTSArray<UTSJSONObject>): UTSPromise<Boolean> {
        // Inserts the reviews one at a time, in array order. The first error resolves false and
        // leaves the earlier reviews inserted. An empty array resolves true without any request.
        // The review objects are inserted as given; no user id is added.
        return wrapUTSPromise {
            try {
                var i: Number = 0
                while (i < reviews.length) {
                    val result = await(
                        supaInstance
                            .from("ml_product_reviews")
                            .insert(reviews[i])
                            .execute()
                    )
                    if (result.error != null) {
                        console.error("提交商品评价失败:", result.error, " at utils/supabaseService.uts:5576")
                        return@wrapUTSPromise false
                    }
                    i++
                }
                return@wrapUTSPromise true
            } catch (e: Throwable) {
                console.error("提交商品评价失败:", e, " at utils/supabaseService.uts:5582")
                return@wrapUTSPromise false
            }
        }
    }

    /**
     * 提交店铺评价
     */
    fun submitShopReview(review: UTSJSONObject): UTSPromise<Boolean> {
        // The shop review is inserted by its closure, which receives the object as given.
        return wrapUTSPromise(SupabaseServiceSubmitShopReviewClosure(review))
    }

    // ==================== 订单状态更新 ====================

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(orderId: String, status: Number): UTSPromise<Boolean> {
        // The closure receives status before orderId, the reverse of this method's parameters.
        return wrapUTSPromise(SupabaseServiceUpdateOrderStatusClosure(status, orderId))
    }

    // ==================== 搜索 API ====================

    /**
     * 获取热搜关键词（统计最近搜索记录中出现次数最多的关键词）
     */
    fun getHotKeywords(limit: Number = 10): UTSPromise<UTSArray<String>> {
        // Counts keywords among the 100 newest search rows of all users, lowercased and trimmed,
        // and returns the most frequent, up to limit. Rows "Phone", "phone " and "case" give
        // {phone: 2, case: 1}, so limit 1 returns ["phone"].
        return wrapUTSPromise {
            // 关键词及其出现次数
            class KeywordEntry(val keyword: String, val count: Number)

            try {
                // 从 ml_search_history 表查询最近的搜索记录，用于统计热搜
                val result = await(
                    supaInstance
                        .from("ml_search_history")
                        .select("keyword")
                        .order("created_at", OrderOptions(false))
                        .limit(100)
                        .execute()
                )

                /**
                 * An error or null data resolves an empty list without a log entry.
                 */
                if (result.error != null || result.data == null) {
                    return@wrapUTSPromise utsArrayOf<String>()
                }

                // 统计关键词出现次数
                val keywordCount = Map<String, Number>()
                val dataList = result.data as UTSArray<Any>

                var i: Number = 0
                while (i < dataList.length) {
                    val item = dataList[i]
                    val jsonStr = JSON.stringify(item)
                    val obj = UTSAndroid.consoleDebugError(JSON.parse(jsonStr), " at utils/supabaseService.uts:5231") as UTSJSONObject
                    // Lowercasing and trimming merge case and spacing variants into one count.
                    // Empty keywords are skipped.
                    val keyword = safeGetString(obj, "keyword").toLowerCase().trim()

                    if (keyword.length > 0) {
                        // The map starts each new keyword at 0 before adding 1.
                        val count = keywordCount.get(keyword) ?: 0
                        keywordCount.set(keyword, count.plus(1))
                    }
                    i++
                }

                // 按出现次数排序，取前 limit 个
                val entryArray = utsArrayOf<KeywordEntry>()
                /**
                 * Map.forEach passes the value before the key.
                 */
                keywordCount.forEach({ value: Number, key: String ->
                    entryArray.push(KeywordEntry(keyword = key, count = value))
                })

                /**
                 * Sorts by count, highest first.
                 */
                entryArray.sort(fun(a: KeywordEntry, b: KeywordEntry): Number {
                    return b.count - a.count
                })

                val hotKeywords = utsArrayOf<String>()
                /**
                 * The min caps the output, so when there are fewer distinct keywords than limit,
                 * all of them are returned.
                 */
                val maxCount = Math.min(entryArray.length, limit)
                var j: Number = 0
                while (j < maxCount) {
                    hotKeywords.push(entryArray[j].keyword)
                    j++
                }

                return@wrapUTSPromise hotKeywords
            } catch (e: Throwable) {
                console.error("获取热搜词失败:", e, " at utils/supabaseService.uts:5677")
                return@wrapUTSPromise utsArrayOf<String>()
            }
        }
    }

    /**
     * 获取用户搜索历史（去重，最近使用优先）
     */
    fun getUserSearchHistory(limit: Number = 10): UTSPromise<UTSArray<String>> {
        // Returns the current user's distinct keywords, most recent first. Duplicates are detected
        // after trimming but with case kept, so "Phone" and "phone" both appear.
        return wrapUTSPromise {
            try {
                var userId = getCurrentUserId()
                if (userId == null) {
                    // 未登录时返回空数组
                    return@wrapUTSPromise utsArrayOf<String>()
                }

                val result = await(
                    supaInstance
                        .from("ml_search_history")
                        .select("keyword,user_id")
                        .eq("user_id", userId)
                        .order("created_at", OrderOptions(false))
                        .limit(limit.times(2))
                        .execute()
                )

                if (result.error == null && result.data != null) {
                    val keywords = utsArrayOf<String>()
                    val dataList = result.data as UTSArray<Any>
                    val seenKeywords = Set<String>()

                    var i: Number = 0
                    while (i < dataList.length) {
                        val item = dataList[i]
                        val jsonStr = JSON.stringify(item)
                        val obj = UTSAndroid.consoleDebugError(JSON.parse(jsonStr), " at utils/supabaseService.uts:5290") as UTSJSONObject

                        // 只保留当前用户的记录
                        val itemUserId = (obj.get("user_id") as? String) ?: ""
                        // Rows are already filtered by user in the query and checked again here;
                        // with only limit*2 rows fetched, fewer than limit keywords can come back
                        // even when the user has more history.
                        if (itemUserId != userId) {
                            i++
                            continue
                        }

                        val keyword = safeGetString(obj, "keyword").trim()

                        if (keyword.length > 0 && !seenKeywords.has(keyword)) {
                            keywords.push(keyword)
                            seenKeywords.add(keyword)

                            // Returns as soon as limit distinct keywords are collected.
                            if (keywords.length >= limit) {
                                return@wrapUTSPromise keywords
                            }
                        }
                        i++
                    }

                    return@wrapUTSPromise keywords
                }

                return@wrapUTSPromise utsArrayOf<String>()
            } catch (e: Throwable) {
                console.error("获取用户搜索历史失败:", e, " at utils/supabaseService.uts:5724")
                return@wrapUTSPromise utsArrayOf<String>()
            }
        }
    }


    // Collects up to `limit` category ids of products the current user has recently browsed.
    open fun getUserBrowseCategories(limit: Number = 5): UTSPromise<UTSArray<String>> {
        // The category ids come out in the order the product rows are returned, not in browse
        // order, and are distinct.
        return wrapUTSPromise<UTSArray<String>>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w utsArrayOf();
                }
                // Takes the current user's 20 newest browse rows.
                val response = getSupaInstance().from("ml_browse_history").select("product_id,user_id").eq("user_id", userId).order("created_at", OrderOptions(
                    ascending = false
                )).limit(20).execute().await();
                if (response.error != null || response.data == null) {
                    return@w utsArrayOf();
                }
                val productIds = utsArrayOf<String>();
                val historyData = (response.data as UTSArray<Any>);
                run {
                    var i: Number = 0;
                    while(i < historyData.length){
                        val item = historyData.get(i);
                        // Each row is copied through JSON before the user check and the product_id
                        // read.
                        val itemObj = (UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5332") as UTSJSONObject);
                        val itemUserIdField = itemObj.get("user_id");
                        val itemUserId = when (UTSAndroid.`typeof`(itemUserIdField)) {
                            "string" -> itemUserIdField as String
                            else -> ""
                        }
                        // Rows are also matched to the user here. A non-string user_id becomes an
                        // empty string and so never matches.
                        if (itemUserId != userId) {
                            i++;
                            continue;
                        }
                        // Browse rows of a product the user viewed several times add repeated ids,
                        // and the `in` filter tolerates them.
                        val productId = safeGetString(itemObj, "product_id");
                        if (productId.length > 0) {
                            productIds.push(productId);
                        }
                        i++;
                    }
                }
                if (numberEquals(productIds.length, 0)) {
                    return@w utsArrayOf();
                }
                // Only the browsed product rows are fetched.
                val productResponse = getSupaInstance().from("ml_products").select("id,category_id").`in`("id", productIds as UTSArray<Any>).execute().await();
                if (productResponse.error != null || productResponse.data == null) {
                    return@w utsArrayOf();
                }
                val categoryIds = utsArrayOf<String>();
                val productData = (productResponse.data as UTSArray<Any>);
                run {
                    var i: Number = 0;
                    loop2@ while(i < productData.length){
                        val item = productData.get(i);
                        val itemObj = (UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5359") as UTSJSONObject);
                        val productId = safeGetString(itemObj, "id");
                        // A product row is used only if its id is among the browsed ids. The check
                        // is a linear scan over productIds.
                        var is_found = false;
                        run {
                            var j: Number = 0;
                            while(j < productIds.length){
                                if (productIds.get(j) == productId) {
                                    is_found = true;
                                    break;
                                }
                                j++;
                            }
                        }
                        if (!is_found) {
                            i++;
                            continue;
                        }
                        val categoryId = safeGetString(itemObj, "category_id");
                        // indexOf keeps the category list distinct, so ten products in one
                        // category add a single id.
                        if (categoryId.length > 0 && categoryIds.indexOf(categoryId) < 0) {
                            categoryIds.push(categoryId);
                            // Stops as soon as limit distinct categories are found.
                            if (categoryIds.length >= limit) {
                                break@loop2;
                            }
                        }
                        i++;
                    }
                }
                return@w categoryIds;
            }
            catch (e: Throwable) {
                console.error("获取用户浏览分类失败:", e, " at utils/supabaseService.uts:5807");
                return@w utsArrayOf();
            }
        });
    }

    /**
     * Builds up to limit products from four sources in priority order, each adding only ids not
     * taken yet: keyword matches from the last 5 searches, products from up to 3 recently browsed
     * categories, hot products, and then products by price, highest first. Any exception gives an
     * empty list.
     */
    open fun getSmartRecommendations(limit: Number = 10): UTSPromise<UTSArray<Product>> = wrapUTSPromise {
        try {
            console.log("[getSmartRecommendations] 开始获取智能推荐...", " at utils/supabaseService.uts:5815")
            
            // 存储所有推荐的商品
            val recommendedProducts: UTSArray<Product> = _uA()
            val existingProductIds = Set<String>()
            
            // 1. 首先基于用户搜索历史推荐（取5条搜索记录）
            val recentSearches = await(getUserSearchHistory(5))
            console.log("[getSmartRecommendations] 用户搜索历史:", recentSearches, " at utils/supabaseService.uts:5822")
            
            // A user with no searches skips straight to the category stage.
            if (recentSearches.length > 0) {
                // 基于搜索历史的关键词查找商品
                val searchProducts = await(searchProductsByKeywords(recentSearches, limit))
                // Every new search result is kept, even beyond limit. The final slice trims any
                // excess.
                for (product in searchProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                    }
                }
            }
            
            // 2. 如果推荐数量不足，基于用户浏览过的分类推荐
            if (recommendedProducts.length < limit) {
                // For example, with limit 10 and 4 search matches, categories are asked for 10 − 4
                // = 6 products.
                val browseCategories = await(getUserBrowseCategories(3))
                console.log("[getSmartRecommendations] 用户浏览分类:", browseCategories, " at utils/supabaseService.uts:5839")
                
                if (browseCategories.length > 0) {
                    // The requested count is what is still missing, but duplicates can leave the
                    // total short, which the next stages fill.
                    val categoryProducts = await(getProductsByCategories(browseCategories, limit - recommendedProducts.length))
                    for (product in categoryProducts) {
                        if (!existingProductIds.has(product.id)) {
                            recommendedProducts.push(product)
                            existingProductIds.add(product.id)
                        }
                    }
                }
            }
            
            // 3. 如果推荐数量仍然不足，补充热销商品
            if (recommendedProducts.length < limit) {
                val remainingLimit = limit - recommendedProducts.length
                // The extra 5 leave room for ids already taken. With 8 products already chosen for
                // limit 10, hot products are asked for 7.
                val hotProducts = await(getHotProducts(remainingLimit + 5)) // 多取5个用于去重
                
                for (product in hotProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                        // The hot and price stages stop as soon as the target is reached.
                        if (recommendedProducts.length >= limit) break
                    }
                }
            }
            
            // 4. 如果仍然不足，按价格补充商品
            if (recommendedProducts.length < limit) {
                val remainingLimit = limit - recommendedProducts.length
                // Passing false sorts descending, so the most expensive products fill the
                // remainder.
                val latestProducts = await(getProductsByPrice(remainingLimit + 5, false))
                
                for (product in latestProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                        if (recommendedProducts.length >= limit) break
                    }
                }
            }
            
            console.log("[getSmartRecommendations] 返回商品数量:", recommendedProducts.length, " at utils/supabaseService.uts:5879")
            // slice(0, limit) is needed because the first stage can overshoot limit.
            return@wrapUTSPromise recommendedProducts.slice(0, limit)
        
        } catch (error: Throwable) {
            console.error("获取智能推荐失败:", error, " at utils/supabaseService.uts:5882")
            return@wrapUTSPromise _uA()
        }
    }
    
    /**
     * limit is passed to the closure first, then this, then the keywords.
     */
    open fun searchProductsByKeywords(keywords: UTSArray<String>, limit: Number): UTSPromise<UTSArray<Product>> =
        wrapUTSPromise(SupabaseServiceSearchProductsByKeywordsClosure(limit, this, keywords))
    
    /**
     * The same argument order as the keyword search, with category ids last.
     */
    open fun getProductsByCategories(categoryIds: UTSArray<String>, limit: Number): UTSPromise<UTSArray<Product>> =
        wrapUTSPromise(SupabaseServiceGetProductsByCategoriesClosure(limit, this, categoryIds))
    
    // 成功时以插入请求的结果完成，失败时以 Unit 完成
    @Suppress("UNCHECKED_CAST")
    open fun recordSearch(keyword: String, resultCount: Number): UTSPromise<Unit> = wrapUTSPromise<Any?> {
        // Anonymous searches are recorded too, just without user_id. Failures are logged and
        // swallowed, so search never breaks because of this call.
        try {
            val userId = getCurrentUserId()
            
            // result_count is stored with the keyword, whatever it is.
            val searchRecord = UTSJSONObject(UTSSourceMapPosition("searchRecord", "utils/supabaseService.uts", 5555, 19)).apply {
                set("keyword", keyword)
                set("result_count", resultCount)
            }
            
            if (userId != null) {
                searchRecord.set("user_id", userId)
            }
            
            // The insert response becomes the block's value; its error is not inspected.
            await(
                getSupaInstance().from("ml_search_history")
                    .insert(searchRecord)
                    .execute()
            )
        } catch (error: Throwable) {
            console.error("记录搜索失败:", error, " at utils/supabaseService.uts:6012")
        }
    } as UTSPromise<Unit>

  
  // 记录热度
  open fun recordBrowse(productId: String, duration: Number = 0): UTSPromise<Unit> {
    // Appends one browse row per call, with no deduplication. getUserBrowseCategories reads these
    // rows. Users who are not signed in record nothing.
    return wrapUTSPromise(suspend w@{
      try {
        // The bare return completes the promise without a value.
        val userId = this.getCurrentUserId() ?: return@w
        val browseRecord = UTSJSONObject(UTSSourceMapPosition("browseRecord", "utils/supabaseService.uts", 5576, 19))
        browseRecord["user_id"] = userId
        browseRecord["product_id"] = productId
        browseRecord["browse_duration"] = duration
        browseRecord["created_at"] = Date().toISOString()
        // The insert result is ignored, and only exceptions reach the log.
        await(getSupaInstance().from("ml_browse_history").insert(browseRecord).execute())
      }
       catch (e: Throwable) {
        console.error("记录浏览失败:", e, " at utils/supabaseService.uts:6034")
      }
    })
  }
  
  // ==================== 签到功能 ====================
  // 每日签到
  open fun signin(): UTSPromise<UTSJSONObject> {
    // Daily check-in. It refuses a second sign-in on the same date, derives the streak from
    // yesterday's row, stores the record, credits points through addPoints and reports the new
    // total. The result object carries all six fields on every path, with success false and a
    // message whenever it fails.
    return wrapUTSPromise(suspend w@{
      // The defaults are set before the try, so even the exception path returns a complete object.
      val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5594, 15))
      result["success"] = false
      result["points"] = 0
      result["continuous_days"] = 0
      result["bonus_points"] = 0
      result["total_points"] = 0
      result["message"] = ""
      try {
        val userId = this.getCurrentUserId()
        if (userId == null) {
          result["message"] = "请先登录"
          return@w result
        }
        val today = Date()
        // Dates are the UTC calendar day from toISOString, so the day boundary falls at UTC
        // midnight, not local midnight.
        val todayStr = today.toISOString().split("T")[0]
        // "Yesterday" is exactly 86,400,000 ms (24 hours) earlier, cut to its UTC date.
        val yesterday = Date(today.getTime() - 86400000)
        val yesterdayStr = yesterday.toISOString().split("T")[0]
        
        // 检查今天是否已签到
        val checkResult = await(getSupaInstance().from("ml_signin_records").select("*").eq("user_id", userId).eq("signin_date", todayStr).execute())
        // A failed lookup stops the sign-in rather than risk a second record for the day.
        if (checkResult.error != null) {
          result["message"] = "查询签到状态失败"
          return@w result
        }
        // With no error, the data is expected to be an array. Any row for today means already
        // signed.
        if ((checkResult.data as UTSArray<Any>).length > 0) {
          result["message"] = "今天已签到"
          return@w result
        }
        
        // 计算连续签到天数
        val yesterdayResult = await(getSupaInstance().from("ml_signin_records").select("continuous_days").eq("user_id", userId).eq("signin_date", yesterdayStr).execute())
        // With no row for yesterday, the streak restarts at 1. A row with continuous_days 6 makes
        // today day 7.
        var continuousDays: Number = 1
        if (yesterdayResult.error == null && yesterdayResult.data != null) {
          val yesterdayData = yesterdayResult.data as UTSArray<Any>
          if (yesterdayData.length > 0) {
            val yesterdayRecord: Any = yesterdayData[0]
            var yesterdayContinuous: Number = 0
            if (yesterdayRecord is UTSJSONObject) {
              yesterdayContinuous = yesterdayRecord.getNumber("continuous_days") ?: 0
            } else {
              // 尝试解析为 UTSJSONObject
              val parsed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(yesterdayRecord)), " at utils/supabaseService.uts:5644") as UTSJSONObject
              yesterdayContinuous = parsed.getNumber("continuous_days") ?: 0
            }
            continuousDays = yesterdayContinuous + 1
          }
        }
        
        // 计算积分奖励
        val basePoints: Number = 5
        // Bonus tiers: days 7 to 29 add 20, and day 30 onward adds 100.
        var bonusPoints: Number = 0
        if (continuousDays >= 30) {
          bonusPoints = 100
        } else if (continuousDays >= 7) {
          bonusPoints = 20
        }
        // For example, day 7 earns 5 + 20 = 25 points, and day 30 earns 5 + 100 = 105.
        val totalPointsEarned = basePoints + bonusPoints
        
        // 记录签到
        val signinRecord = UTSJSONObject(UTSSourceMapPosition("signinRecord", "utils/supabaseService.uts", 5661, 19))
        signinRecord["user_id"] = userId
        signinRecord["signin_date"] = todayStr
        // points_earned stores only the base 5. The bonus has its own column.
        signinRecord["points_earned"] = basePoints
        signinRecord["bonus_points"] = bonusPoints
        signinRecord["continuous_days"] = continuousDays
        // The record is inserted before the points are credited, so a failed insert awards
        // nothing.
        val signinResult = await(getSupaInstance().from("ml_signin_records").insert(signinRecord).execute())
        if (signinResult.error != null) {
          result["message"] = "签到失败"
          return@w result
        }
        
        // 增加积分
        await(this.addPoints(userId, totalPointsEarned, "signin", "每日签到"))
        
        // 获取最新积分
        val newPoints = await(this.getUserPoints())
        // The result of addPoints is not checked. total_points is whatever getUserPoints reads
        // afterward.
        result["success"] = true
        result["points"] = basePoints
        result["continuous_days"] = continuousDays
        result["bonus_points"] = bonusPoints
        result["total_points"] = newPoints
        result["message"] = "签到成功"
        return@w result
      }
       catch (e: Throwable) {
        console.error("签到异常:", e, " at utils/supabaseService.uts:6150")
        result["message"] = "签到异常"
        return@w result
      }
    })
  }

    // ==========================================
    // 积分签到真实数据读取方法
    // ==========================================

    // 获取指定月份的签到记录

    open fun getSigninRecords(year: Number, month: Number): UTSPromise<UTSArray<Any>> {
        // Returns one month of the user's sign-in rows, earliest day first, using a half-open date
        // range. It queries through SupaInstance, not supaInstance.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }
                // The month is zero-padded. Month 3 gives start "<year>-03-01" and end
                // "<year>-04-01".
                var startDate = "" + year.toString(10) + '-'.toString() + month.toString(10).padStart(2, "0") + "-01"
                // December rolls over to January 1 of the next year, so the lt bound stays
                // exclusive.
                var endDate = (if (numberEquals(month, 12)) {
                    "" + (year + 1).toString(10) + "-01-01"
                } else {
                    "" + year.toString(10) + '-'.toString() + (month + 1).toString(10).padStart(2, "0") + "-01"
                })
                val res = await(SupaInstance.from("ml_signin_records").select("*").eq("user_id", userId).gte("signin_date", startDate).lt("signin_date", endDate).order("signin_date", OrderOptions(ascending = true)).execute())
                if (res.error == null && res.data != null) {
                    return@w (res.data as UTSArray<Any>)
                }
            }
            catch (e: Throwable) {
                console.error("获取签到记录失败:", e, " at utils/supabaseService.uts:6186")
            }
            // An error, a null result and an exception all fall through to an empty list.
            UTSArray<Any>()
        })
    }

    // 获取今日签到状态

    open fun getTodaySigninStatus(): UTSPromise<UTSJSONObject> {
        // signed tells whether a row exists for today's UTC date. continuous_days is today's
        // streak, or yesterday's streak if not yet signed today, or 0 when the last sign-in is
        // older, because the streak would then restart.
        return wrapUTSPromise(suspend w@{
            var result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5727, 15))
            result["signed"] = false
            result["continuous_days"] = 0
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w result
                }
                // The same UTC day rule as signin, so both agree on what "today" is.
                var today = Date().toISOString().split("T")[0]
                
                // 先查询今天的记录，确定 signed 标记
                val todayRes = await(SupaInstance.from("ml_signin_records").select("*").eq("user_id", userId).eq("signin_date", today).execute())
                // If today's lookup errors, the code goes on to the latest-row check as if not
                // signed.
                if (todayRes.error == null && todayRes.data != null) {
                    val tData = todayRes.data as UTSArray<Any>
                    if (tData.length > 0) {
                        val tItem = tData[0]
                        var cDays: Number = 0
                        if (tItem is UTSJSONObject) {
                            cDays = tItem.getNumber("continuous_days") ?: 0
                        } else {
                            val tObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(tItem)), " at utils/supabaseService.uts:5751") as UTSJSONObject
                            cDays = (tObj.getNumber("continuous_days") ?: 0)
                        }
                        // Once signed, the method returns at once, and the latest-row query is
                        // never made.
                        result["signed"] = true
                        result["continuous_days"] = cDays
                        return@w result
                    }
                }

                // Only the single latest row is read, and its date decides whether the streak is
                // still alive.
                val builder = SupaInstance.from("ml_signin_records").select("continuous_days, signin_date")
                val res = await(builder.eq("user_id", userId).order("signin_date", OrderOptions(ascending = false)).limit(1).execute())
                if (res.error == null && res.data != null) {
                    val lData = res.data as UTSArray<Any>
                    if (lData.length > 0) {
                        val lItem = lData[0]
                        var lastDate: String = ""
                        var lastDays: Number = 0
                        if (lItem is UTSJSONObject) {
                            lastDate = lItem.getString("signin_date") ?: ""
                            lastDays = lItem.getNumber("continuous_days") ?: 0
                        } else {
                            val lObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(lItem)), " at utils/supabaseService.uts:5778") as UTSJSONObject
                            lastDate = lObj.getString("signin_date") ?: ""
                            lastDays = (lObj.getNumber("continuous_days") ?: 0)
                        }
                        var yesterday = Date(Date.now() - 86400000).toISOString().split("T")[0]
                        // For example, a last row dated yesterday with 6 days shows 6, while a row
                        // from two days ago leaves 0.
                        if (lastDate == yesterday) {
                            result["continuous_days"] = lastDays
                        }
                    }
                }
            }
            catch (e: Throwable) {
                console.error("获取签到状态失败:", e, " at utils/supabaseService.uts:6262")
            }
            result
        })
    }

    // 获取积分商品列表

    open fun getPointProducts(): UTSPromise<UTSArray<Any>> {
        // The point product list is read entirely inside its closure.
        return wrapUTSPromise(SupabaseServiceGetPointProductsClosure())
    }

  /**
   * 积分兑换商品
   */
  open fun exchangeProduct(productId: String, quantity: Number = 1, addressSnapshot: UTSJSONObject? = null): UTSPromise<UTSJSONObject> {
      // Redeems points for a point product, in a fixed order: read the product, check stock and
      // points, insert an exchange record with status 0, write the new stock, then deduct the
      // points. Each step is its own request, so a failure after the record insert returns success
      // false with the earlier writes already stored.
      return wrapUTSPromise(suspend w@{
        // success and message are set before the try, so every path returns both keys.
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5820, 15))
        result.set("success", false)
        result.set("message", "")
        try {
          val userId = this.getCurrentUserId()
          if (userId == null) {
            result.set("message", "请先登录")
            return@w result
          }
          // 获取商品信息
          val productRes = await(
            getSupaInstance().from("ml_point_products").select("*")
              .eq("id", productId).single()
              .execute()
          )
          // An error from single(), including no matching id, ends the exchange with "product not
          // found".
          if (productRes.error != null || productRes.data == null) {
            result.set("message", "商品不存在")
            return@w result
          }
          // 解析商品数据（数组取第一项，否则按对象处理）
          val productRaw: Any? = productRes.data
          // If the row cannot be read into an object, points_required and stock stay 0, so any
          // positive quantity fails the stock check.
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
          // For example, points_required 200 × quantity 3 needs 600 points. Stock 2 against
          // quantity 3 is refused as insufficient stock.
          val totalPoints = pointsRequired * quantity
          // 检查库存
          if (stock < quantity) {
            result.set("message", "库存不足")
            return@w result
          }
          // 检查用户积分
          val userPoints = await(this.getUserPoints())
          // getUserPoints falls back to the profile, so the check uses the same total that
          // deductPoints reads later.
          if (userPoints < totalPoints) {
            result.set("message", "积分不足")
            return@w result
          }
          // 创建兑换记录
          val exchangeRecord = UTSJSONObject(UTSSourceMapPosition("exchangeRecord", "utils/supabaseService.uts", 5885, 19))
          // status 0 is written for new exchange records.
          exchangeRecord.set("user_id", userId)
          exchangeRecord.set("product_id", productId)
          exchangeRecord.set("quantity", quantity)
          exchangeRecord.set("points_used", totalPoints)
          exchangeRecord.set("status", 0)
          // 实物商品保存地址快照
          if (addressSnapshot != null && productType == "physical") {
            // The address snapshot is stored as a JSON string, and only for product_type
            // "physical".
            exchangeRecord.set("address_snapshot", (JSON.stringify<UTSJSONObject>(addressSnapshot)))
          }
          val insertRes = await(
            getSupaInstance().from("ml_point_exchanges")
              .insert(exchangeRecord)
              .execute()
          )
          // A failed insert stops the exchange before stock or points change.
          if (insertRes.error != null) {
            console.error("[exchangeProduct] 创建兑换记录失败:", insertRes.error, " at utils/supabaseService.uts:6383")
            result.set("message", "兑换失败")
            return@w result
          }
          console.log("[exchangeProduct] 兑换记录创建成功", " at utils/supabaseService.uts:6388")
          console.log("[exchangeProduct] 准备扣减库存", " at utils/supabaseService.uts:6391")
          console.log("[exchangeProduct] productId 类型:", UTSAndroid.`typeof`(productId), " at utils/supabaseService.uts:6392")
          console.log("[exchangeProduct] productId 值:", productId, " at utils/supabaseService.uts:6393")
          console.log("[exchangeProduct] 当前库存:", stock, ", 扣减数量:", quantity, " at utils/supabaseService.uts:6394")
          val stockUpdateData = UTSJSONObject(UTSSourceMapPosition("stockUpdateData", "utils/supabaseService.uts", 5910, 19))
          // The new stock is computed from the value read at the start. Stock 10 and quantity 3
          // writes 7, regardless of any change made in between.
          stockUpdateData.set("stock", stock - quantity)
          console.log("[exchangeProduct] stockUpdateData:", stockUpdateData, " at utils/supabaseService.uts:6400")
          console.log("[exchangeProduct] stockUpdateData 类型:", UTSAndroid.`typeof`(stockUpdateData), " at utils/supabaseService.uts:6401")
          // 先查询商品是否存在
          val checkProduct = await(
            getSupaInstance().from("ml_point_products").select("id, stock")
              .eq("id", productId)
              .execute()
          )
          // This product read only feeds the log; its result is not used.
          console.log("[exchangeProduct] 查询商品结果:", checkProduct.data, "error:", checkProduct.error, " at utils/supabaseService.uts:6409")
          // 使用正确的 Supabase 更新语法：UPDATE table SET field = value WHERE id = 'xxx'
          val stockUpdateRes = await(
            getSupaInstance().from("ml_point_products")
              .update(stockUpdateData)
              .eq("id", productId)
              .execute()
          )
          console.log("[exchangeProduct] 库存更新结果 error:", stockUpdateRes.error, " at utils/supabaseService.uts:6417")
          console.log("[exchangeProduct] 库存更新结果 data:", stockUpdateRes.data, " at utils/supabaseService.uts:6418")
          // If the stock update fails, the exchange record inserted above stays in place.
          if (stockUpdateRes.error != null) {
            // 扣减库存失败时返回失败
            console.error("[exchangeProduct] 扣减库存失败:", stockUpdateRes.error, " at utils/supabaseService.uts:6421")
            result.set("message", "兑换失败")
            return@w result
          }
          // 扣减积分
          console.log("[exchangeProduct] 准备扣减积分, userId:", userId, ", 积分:", totalPoints, " at utils/supabaseService.uts:6425")
          // deductPoints reads the total again and refuses to go below zero, so points can still
          // fail here after the earlier check.
          val deductResult = await(this.deductPoints(userId, totalPoints, "redeem", "积分兑换商品"))
          console.log("[exchangeProduct] 积分扣减结果:", deductResult, " at utils/supabaseService.uts:6427")
          // If deduction fails, the record and the stock change both stay.
          if (!deductResult) {
            // 扣减积分失败时返回失败
            console.error("[exchangeProduct] 扣减积分失败", " at utils/supabaseService.uts:6430")
            result.set("message", "兑换失败")
            return@w result
          }
          console.log("[exchangeProduct] 兑换流程完成", " at utils/supabaseService.uts:6433")
          result.set("success", true)
          result.set("message", "兑换成功")
          return@w result
        }
        catch (e: Throwable) {
          console.error("积分兑换异常:", e, " at utils/supabaseService.uts:6438")
          result.set("message", "兑换异常")
          return@w result
        }
      })
  }

    // This file shows one part of the SupabaseService class: the methods that fetch point-exchange records,
    // product reviews and review statistics from Supabase. The other parts of the class hold its remaining members.
    //
    // Members used here and declared in other parts:
    //   fun getCurrentUserId(): String?
    /**
     * ========== 积分商城相关API ==========
     */
    // 兑换记录
    open fun getExchangeRecords(): UTSPromise<UTSArray<Any>> {
        // Returns the user's exchange records, newest first, each with the product's name, image
        // and type embedded under product.
        return wrapUTSPromise<UTSArray<Any>> {
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@wrapUTSPromise(UTSArray<Any>())
                }
                val response: AkReqResponse<Any> = supaInstance.from("ml_point_exchanges").select("*, product:ml_point_products(name, image_url, product_type)").eq("user_id", userId)
                    .order("created_at", OrderOptions(ascending = false))
                    .execute()
                    .await()
                // An error or null data gives an empty list without a log entry.
                if (response.error == null && response.data != null) {
                    return@wrapUTSPromise(response.data as UTSArray<Any>)
                } else {
                    return@wrapUTSPromise(UTSArray<Any>())
                }
            } catch (e: Throwable) {
                console.error("获取兑换记录失败:", e, " at utils/supabaseService.uts:6467")
                return@wrapUTSPromise(UTSArray<Any>())
            }
        }
    }

    /**
     * ========== 商品评论API ==========
     */
    // 获取商品评论列表
    open fun getProductReviews(productId: String, page: Number = 1, limit: Number = 10, rating: Number = 0, hasImage: Boolean = false): UTSPromise<UTSJSONObject> {
        // A rating of 0 and hasImage false are the defaults handed to the closure.
        return wrapUTSPromise(SupabaseServiceGetProductReviewsClosure(page, limit, this, productId, rating, hasImage))
    }

    // 获取评论统计信息
    open fun getReviewStats(productId: String): UTSPromise<UTSJSONObject> {
        // The statistics are computed in its closure, given the product id and this service.
        return wrapUTSPromise(SupabaseServiceGetReviewStatsClosure(productId, this))
    }


    /**
     * Toggles the user's like on a review. A like row is deleted or inserted; like_count is then
     * read and written back one lower (not below 0) or one higher; finally it is read again for
     * the result. success is true once these steps run without an exception, and errors from the
     * delete, insert and count writes are not inspected.
     */
    open fun toggleReviewLike(reviewId: String): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise {
            // The defaults are set before the try, so a user who is not signed in gets success
            // false with a complete object.
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6135, 15))
            result["success"] = false
            result["is_liked"] = false
            result["like_count"] = 0

            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@wrapUTSPromise result
                }

                // 检查是否已点赞
                val checkRes = supaInstance.from(REVIEW_LIKES_TABLE).select("id").eq("review_id", reviewId).eq("user_id", userId).limit(1).execute().await()
                var isLiked = false
                if (checkRes.error == null && checkRes.data != null) {
                    val checkData = checkRes.data as UTSArray<Any>
                    isLiked = checkData.length > 0
                }

                if (isLiked) {
                    // 取消点赞
                    supaInstance.from(REVIEW_LIKES_TABLE).eq("review_id", reviewId).eq("user_id", userId).delete().execute().await()

                    // 获取当前点赞数并减少
                    val countRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                    // The count is updated only when the read succeeds. Otherwise the like row
                    // changes and the count stays.
                    if (countRes.error == null && countRes.data != null) {
                        var currentCount: Number = 0
                        if ((countRes.data as Any) is UTSJSONObject) {
                            currentCount = (countRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                        } else {
                            val countObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(countRes.data)), " at utils/supabaseService.uts:6178") as UTSJSONObject
                            currentCount = countObj.getNumber("like_count") ?: 0
                        }
                        val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6181, 27))
                        // Math.max keeps the count from going negative: 0 stays 0, 5 becomes 4.
                        updateData["like_count"] = Math.max(0, currentCount - 1)
                        supaInstance.from(PRODUCT_REVIEWS_TABLE).update(updateData).eq("id", reviewId).execute().await()
                    }
                    result["is_liked"] = false
                } else {
                    // 添加点赞
                    val likeRecord = UTSJSONObject(UTSSourceMapPosition("likeRecord", "utils/supabaseService.uts", 6193, 23))
                    likeRecord["review_id"] = reviewId
                    likeRecord["user_id"] = userId
                    // The like row is inserted before the count is raised, so the count can be one
                    // behind if the later steps fail.
                    supaInstance.from(REVIEW_LIKES_TABLE).insert(likeRecord).execute().await()

                    // 获取当前点赞数并增加
                    val countRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                    if (countRes.error == null && countRes.data != null) {
                        var currentCount: Number = 0
                        if ((countRes.data as Any) is UTSJSONObject) {
                            currentCount = (countRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                        } else {
                            val countObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(countRes.data)), " at utils/supabaseService.uts:6213") as UTSJSONObject
                            currentCount = countObj.getNumber("like_count") ?: 0
                        }
                        val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6216, 27))
                        // The count is read and then written back as a separate request: 4 becomes
                        // 5.
                        updateData["like_count"] = currentCount + 1
                        supaInstance.from(PRODUCT_REVIEWS_TABLE).update(updateData).eq("id", reviewId).execute().await()
                    }
                    result["is_liked"] = true
                }

                // 获取最新点赞数
                val reviewRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                // The final read sets like_count in the result. If it fails, the value stays 0
                // while success still turns true.
                if (reviewRes.error == null && reviewRes.data != null) {
                    var likeCount: Number = 0
                    if ((reviewRes.data as Any) is UTSJSONObject) {
                        likeCount = (reviewRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                    } else {
                        val rObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(reviewRes.data)), " at utils/supabaseService.uts:6239") as UTSJSONObject
                        likeCount = rObj.getNumber("like_count") ?: 0
                    }
                    result["like_count"] = likeCount
                }

                // success reflects only that no exception occurred, not that every write took
                // effect.
                result["success"] = true
                return@wrapUTSPromise result
            }
            catch (e: Throwable) {
                console.error("评价点赞异常:", e, " at utils/supabaseService.uts:6780")
            }

            return@wrapUTSPromise result
        }
    }



    /**
     * 获取当前用户的评价列表
     */
    open fun getMyReviews(): UTSPromise<UTSArray<Any>> {
        // Returns the user's reviews, newest first. Each is a copy with product_name and
        // product_image flattened from the embedded product, plus two computed flags, can_append
        // and can_edit.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }

                // The embed names the foreign-key constraint, so ml_products is joined through
                // product_id under the key product.
                val reviewsResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .select(
                        """
          *,
          product:ml_products!ml_product_reviews_product_id_fkey(name, main_image_url)
        """
                    )
                    .eq("user_id", userId)
                    .order("created_at", OrderOptions(false))
                    .execute())

                val reviewsData = reviewsResponse.data
                if (reviewsResponse.error != null || reviewsData == null) {
                    return@w UTSArray<Any>()
                }

                val reviewsList = reviewsData as UTSArray<Any>
                val reviews = UTSArray<Any>()
                var i: Number = 0
                while (i < reviewsList.length) {
                    val review = reviewsList[i]
                    // 深拷贝一份再处理
                    /*const*/ val reviewObj: UTSJSONObject = UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(review)),
                        " at utils/supabaseService.uts:6277"
                    ) as UTSJSONObject
                    // 展平 product 数据
                    val product = reviewObj["product"]
                    // A review without a joined product gets "" for both product fields.
                    var productName: String = ""
                    var productImage: String = ""
                    if (product != null) {
                        /*const*/ val productObj: UTSJSONObject =
                            if (product is UTSJSONObject) {
                                product
                            } else {
                                UTSAndroid.consoleDebugError(
                                    JSON.parse(JSON.stringify(product)),
                                    " at utils/supabaseService.uts:6288"
                                ) as UTSJSONObject
                            }
                        productName = productObj.getString("name") ?: ""
                        productImage = productObj.getString("main_image_url") ?: ""
                    }
                    reviewObj["product_name"] = productName
                    reviewObj["product_image"] = productImage
                    // 判断是否可以追加
                    val createdAt = reviewObj.getString("created_at") ?: ""
                    // can_append and can_edit are measured from created_at against the device
                    // clock.
                    val reviewDate = Date(createdAt).getTime()
                    val now = Date.now()
                    // 7 days is 604,800,000 ms, and 1 day is 86,400,000 ms.
                    val sevenDaysMs: Number = 7 * 24 * 60 * 60 * 1000
                    // Appending needs the review to be younger than 7 days and append_content
                    // still empty. A 3-day-old review with no append gives true.
                    val canAppend = (now - reviewDate) < sevenDaysMs && (reviewObj.getString("append_content") ?: "") == ""
                    reviewObj["can_append"] = canAppend
                    // 判断是否可以编辑
                    val oneDayMs: Number = 24 * 60 * 60 * 1000
                    // Editing only needs the review to be younger than a day, so the same
                    // 3-day-old review gives false.
                    val canEdit = (now - reviewDate) < oneDayMs
                    reviewObj["can_edit"] = canEdit
                    reviews.push(reviewObj)
                    i++
                }
                return@w reviews
            } catch (error: Throwable) {
                console.error("获取我的评价失败:", error, " at utils/supabaseService.uts:6851")
                return@w UTSArray<Any>()
            }
        })
    }

    /**
     * 追加评价
     */
    open fun appendReview(reviewId: String, content: String, images: UTSArray<String>): UTSPromise<Boolean> {
        // Writes the append text, the images as a JSON array string, and the time onto the user's
        // own review. No age or earlier-append check is made here.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w false
                }

                /*const*/ val updateData = UTSJSONObject(
                    UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6322, 19)
                )
                updateData["append_content"] = content
                // The images are stored as text, so readers must parse append_images back into an
                // array.
                updateData["append_images"] = JSON.stringify(images)
                updateData["append_at"] = Date().toISOString()

                // The user_id filter confines the update to the caller's review. An unknown id
                // still resolves true, because only the error is checked.
                val updateResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .update(updateData)
                    .eq("id", reviewId)
                    .eq("user_id", userId)
                    .execute())

                if (updateResponse.error != null) {
                    return@w false
                }

                return@w true
            } catch (error: Throwable) {
                console.error("追加评价失败:", error, " at utils/supabaseService.uts:6877")
                return@w false
            }
        })
    }

    /**
     * 删除评价
     */
    open fun deleteReview(reviewId: String): UTSPromise<Boolean> {
        // Deletes one of the user's own reviews. Its like rows in the likes table are not touched
        // here.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w false
                }

                // Scoped by both id and user_id, so another user's review id matches nothing.
                val deleteResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .delete()
                    .eq("id", reviewId)
                    .eq("user_id", userId)
                    .execute())

                if (deleteResponse.error != null) {
                    return@w false
                }

                return@w true
            } catch (error: Throwable) {
                console.error("删除评价失败:", error, " at utils/supabaseService.uts:6897")
                return@w false
            }
        })
    }

	
	// 积分相关方法
	
	/**
	 * 增加积分
	 */
	private fun addPoints(userId: String, points: Number, type: String, description: String): UTSPromise<Boolean> {
		// Adds points to a user's total and logs the change. It reads the current total and
		// total_earned, updates the points row if one exists or inserts it, then inserts a point
		// record. Resolves true unless an exception is thrown; the results of the writes are not
		// inspected.
		fun createPromise(): UTSPromise<Boolean> {
			return wrapUTSPromise {
				try {
					// 获取当前积分
					val currentPoints = await(getUserPoints())
					// getUserPoints and getTotalEarned read the signed-in user's rows, not the
					// userId argument, so the figures match only when userId is the current user,
					// as in signin.
					val newPoints: Number = currentPoints + points
					// For example, a total of 100 and total_earned 300 with +25 writes points 125
					// and total_earned 325.
					val totalEarned = await(getTotalEarned())
					
					// 检查记录是否存在
					val checkResponse = await(getSupaInstance().from("ml_user_points").select("user_id")
						.eq("user_id", userId)
						.limit(1)
						.execute())
					
					// The existence check decides between update and insert. An error counts as no
					// row, which leads to an insert.
					val exists = checkResponse.error == null && checkResponse.data != null && (checkResponse.data as UTSArray<Any>).length > 0
					if (exists) {
						// 更新现有记录
						val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6376, 23))
						updateData.set("points", newPoints)
						updateData.set("total_earned", totalEarned + points)
						updateData.set("updated_at", Date().toISOString())
						
						await(getSupaInstance().from("ml_user_points")
							.update(updateData)
							.eq("user_id", userId)
							.execute())
					} else {
						// 插入新记录
						val insertData = UTSJSONObject(UTSSourceMapPosition("insertData", "utils/supabaseService.uts", 6388, 23))
						insertData.set("user_id", userId)
						insertData.set("points", newPoints)
						// A new row starts total_earned at the points just added.
						insertData.set("total_earned", points)
						insertData.set("updated_at", Date().toISOString())
						
						await(getSupaInstance().from("ml_user_points")
							.insert(insertData)
							.execute())
					}
					
					// 记录积分变化
					val record = UTSJSONObject(UTSSourceMapPosition("record", "utils/supabaseService.uts", 6399, 19))
					record.set("user_id", userId)
					record.set("points", points)
					record.set("type", type)
					record.set("description", description)
					
					await(getSupaInstance().from("ml_point_records").insert(record).execute())
					
					// The record insert is awaited before true is returned, so the log row exists
					// when the caller continues.
					return@wrapUTSPromise true
				}
				catch (error: Throwable) {
					console.error("增加积分失败:", error, " at utils/supabaseService.uts:6962")
					return@wrapUTSPromise false
				}
			}
		}
		// The local function exists only to build the promise, and is called exactly once.
		return createPromise()
	}
	
	/**
	 * 扣减积分
	 */
	private fun deductPoints(userId: String, points: Number, type: String, description: String): UTSPromise<Boolean> {
		// Subtracts points and logs a negative record, refusing when the total would drop below 0.
		fun createPromise(): UTSPromise<Boolean> {
			return wrapUTSPromise {
				try {
					// 验证扣减后积分不能为负数
					val currentPoints = await(getUserPoints())
					// For example, 50 points minus 60 gives -10, which resolves false with nothing
					// written.
					val newPoints: Number = currentPoints - points
					if (newPoints < 0) return@wrapUTSPromise false
					
					// 更新用户积分
					val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6422, 19))
					updateData.set("points", newPoints)
					updateData.set("updated_at", Date().toISOString())
					
					// Only updates an existing row; with no row for this user, or a failed
					// update, nothing is recorded and false is returned.
					val updateRes = await(getSupaInstance().from("ml_user_points")
						.update(updateData)
						.eq("user_id", userId)
						.execute())
					// The update must report an error-free, non-empty data array. Otherwise no
					// record is written and the result is false.
					if (updateRes.error != null || updateRes.data == null || numberEquals((updateRes.data as UTSArray<Any>).length, 0)) return@wrapUTSPromise false
					
					// 记录积分变化
					val record = UTSJSONObject(UTSSourceMapPosition("record", "utils/supabaseService.uts", 6430, 19))
					record.set("user_id", userId)
					// The record stores -points, so earnings and spending share one signed column.
					record.set("points", -points)
					record.set("type", type)
					record.set("description", description)
					
					await(getSupaInstance().from("ml_point_records").insert(record).execute())
					
					return@wrapUTSPromise true
				}
				catch (error: Throwable) {
					console.error("扣减积分失败:", error, " at utils/supabaseService.uts:6998")
					return@wrapUTSPromise false
				}
			}
		}
		return createPromise()
	}
	
	/**
	 * 获取累计获得积分
	 * @returns 累计获得积分数量
	 */
	private fun getTotalEarned(): UTSPromise<Number> {
		// Returns total_earned from the signed-in user's points row through single(). An error, a
		// missing row or an exception gives 0.
		fun createPromise(): UTSPromise<Number> {
			return wrapUTSPromise {
				try {
					// 获取当前用户ID
					val userId = getCurrentUserId()
					if (userId == null) {
						return@wrapUTSPromise 0
					}
					
					// 获取用户积分记录
					val response = await(getSupaInstance().from("ml_user_points")
						.select("total_earned")
						.eq("user_id", userId)
						.single()
						.execute())
					
					if (response.error != null || response.data == null) {
						return@wrapUTSPromise 0
					}
					
					// 处理data可能不是对象的情况，确保类型安全
					if (response.data is UTSJSONObject) {
						// When the data is already an object, it is read directly; other shapes go
						// through the JSON round trip below.
						return@wrapUTSPromise (response.data as UTSJSONObject).getNumber("total_earned") ?: 0
					}
					
					val dataStr = JSON.stringify(response.data)
					val data = UTSAndroid.consoleDebugError(JSON.parse(dataStr), " at utils/supabaseService.uts:6463") as UTSJSONObject
					
					return@wrapUTSPromise data.getNumber("total_earned") ?: 0
				}
				catch (error: Throwable) {
					return@wrapUTSPromise 0
				}
			}
		}
		return createPromise()
	}
	

    // 统一的Supabase服务类，集中管理所有与Supabase的交互

    // ==================== 过期提醒通知系统方法 ====================
    
    // 获取即将过期的积分信息（30天内），有效期内的总和
    open fun getExpiringPoints(): UTSPromise<UTSJSONObject> {
        // Sums positive, unexpired point records that expire between now and 30 days from now, and
        // reports the earliest expiry date and the matching rows. The defaults stay when nobody is
        // signed in or the query fails.
        return wrapUTSPromise(suspend w@{
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6476, 15))
        // expiring_date starts as null and stays null when no record matches.
        result["expiring_points"] = 0
        result["expiring_date"] = null
        result["details"] = UTSArray<Any>()
        
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@w result
            }
            
            // 获取当前时间和30天后的时间
            val now = Date()
            // 30 days is 2,592,000,000 ms. The Long literal keeps the product from overflowing
            // Int, whose maximum is about 2.1 × 10^9.
            val thirtyDaysLater = Date(now.getTime() + 30 * 24 * 60 * 60 * 1000L)
            val nowStr = now.toISOString()
            val laterStr = thirtyDaysLater.toISOString()
            
            // 查询30天内即将过期且尚未过期的积分记录
                val res = await(supaInstance.from("ml_point_records").select("points, description, expires_at, created_at")
                .eq("user_id", userId)
                .gt("points", 0) // 只查询正数积分（获得的积分）
                .eq("is_expired", false) // 未过期
                .not("expires_at", "is", null) // 有过期时间
                .gte("expires_at", nowStr) // 未来过期
                .lte("expires_at", laterStr) // 30天内过期
                .order("expires_at", OrderOptions(ascending = true)).execute())
            
            // On a query error, the default zeros are returned.
            if (res.error != null) {
                console.error("获取即将过期积分失败:", res.error, " at utils/supabaseService.uts:7062")
                return@w result
            }
            
            // The query already filters gte/lte on expires_at, so both ends of the window are
            // inclusive.
            if (res.data != null && UTSArray.isArray(res.data)) {
                val records = res.data as UTSArray<Any>
                var expiringPoints: Number = 0
                var expiringDate: String? = null
                val details = UTSArray<Any>()
                
                var i: Number = 0
                while(i < records.length){
                    val record = records[i]
                    val recordObj = if(record is UTSJSONObject) record else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(record)), " at utils/supabaseService.uts:6516") as UTSJSONObject
                    
                    val points = recordObj.getNumber("points") ?: 0
                    val expiresAt = recordObj.getString("expires_at") ?: ""
                    
                    // 累加积分
                    expiringPoints = expiringPoints + points
                    
                    // 记录最早过期日期
                    if (expiringDate == null || expiresAt < expiringDate!!) {
                        // ISO strings compare in time order as text. Since the rows are sorted
                        // ascending, the first row's expires_at is the one kept.
                        expiringDate = expiresAt
                    }
                    
                    // 记录详情
                    details.push(_uO("points" to points, "description" to recordObj.getString("description"), "expires_at" to expiresAt, "created_at" to (recordObj.getString("created_at") ?: "")))
                    i++
                }
                
                result["expiring_points"] = expiringPoints
                // Only the date part is kept: a timestamp "<date>T…" stores "<date>", and null
                // stays null.
                result["expiring_date"] = expiringDate?.split("T")?.get(0) // 只取日期部分
                result["details"] = details
            }
            
            } catch (e: Throwable) {
            console.error("获取即将过期积分异常:", e, " at utils/supabaseService.uts:7105")
        }
        
        return@w result
        })
    }
    
    // 获取完整的积分概览信息
    open fun getPointsOverview(): UTSPromise<UTSJSONObject> {
        // Reads the stored overview columns from the user's ml_user_points row through single().
        // Nothing is recomputed here, and the defaults stay when the row is missing.
        return wrapUTSPromise(suspend w@{
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6544, 15))
        result["current_points"] = 0
        result["total_earned"] = 0
        result["expiring_points"] = 0
        result["expiring_date"] = null
        
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@w result
            }
            
            // 获取用户积分概览
                val res = await(supaInstance.from("ml_user_points").select("points, total_earned, expiring_points, expiring_date")
                .eq("user_id", userId)
                .single().execute())
            
            // The row may arrive as an object or in another form, which is converted through JSON.
            if (res.error == null && res.data != null) {
                val data = if(res.data is UTSJSONObject) res.data as UTSJSONObject else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(res.data)), " at utils/supabaseService.uts:6565") as UTSJSONObject
                
                result["current_points"] = data.getNumber("points") ?: 0
                result["total_earned"] = data.getNumber("total_earned") ?: 0
                result["expiring_points"] = data.getNumber("expiring_points") ?: 0
                // expiring_date is passed on as stored, possibly null.
                result["expiring_date"] = data.getString("expiring_date")
            }
            
            } catch (e: Throwable) {
            console.error("获取积分概览异常:", e, " at utils/supabaseService.uts:7145")
        }
        
        return@w result
        })
    }
    
    // 获取用户的过期日期提醒通知
    open fun getExpiryNotifications(): UTSPromise<UTSArray<Any>> {
        // Returns the user's unsent expiry notices, earliest expiry first.
        return wrapUTSPromise(suspend w@{
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@w UTSArray<Any>()
            }
            
                val res = await(supaInstance.from("ml_point_expiry_notifications").select("*")
                .eq("user_id", userId)
                .eq("is_sent", false)
                .order("expiry_date", OrderOptions(ascending = true)).execute())
            
            if (res.error == null && res.data != null) {
                return@w res.data as UTSArray<Any>
            }
            
            return@w UTSArray<Any>()
            } catch (e: Throwable) {
            console.error("获取过期提醒失败:", e, " at utils/supabaseService.uts:7174")
            return@w UTSArray<Any>()
        }
        })
    }
    
    // 标记过期提醒通知为已读
    open fun markNotificationRead(notificationId: String): UTSPromise<Boolean> {
        // The update body and filters for marking a notice are inside its closure.
        return wrapUTSPromise(SupabaseServiceMarkNotificationReadClosure(notificationId))
    }
    
    // 手动触发积分维护任务
    open fun triggerPointsMaintenance(): UTSPromise<Boolean> {
        // The maintenance run is wrapped as it is. What it triggers is defined in its closure.
        return wrapUTSPromise(SupabaseServiceTriggerPointsMaintenanceClosure())
    }
    
    // ==================== Duo 活动激励配置管理 ====================
    
    // 获取商家激励配置
    open fun getMerchantPromotionConfig(merchantId: String): UTSPromise<UTSJSONObject> {
        // The config object comes from the closure. isShareFreeEnabled reads two keys from it.
        return wrapUTSPromise(SupabaseServiceGetMerchantPromotionConfigClosure(merchantId))
    }
    
    // 检查分享免单是否启用
    open fun isShareFreeEnabled(merchantId: String): UTSPromise<Boolean> {
        // Both promotion_enabled and share_free_enabled must be set, either as boolean true or as
        // the string "true". Anything else, including a missing key, yields false.
        return wrapUTSPromise(suspend w@{
        try {
                val config = await(getMerchantPromotionConfig(merchantId))
            val promotionEnabled = config["promotion_enabled"]
            val shareFreeEnabled = config["share_free_enabled"]

            return@w (promotionEnabled == true || promotionEnabled == "true") &&
                   (shareFreeEnabled == true || shareFreeEnabled == "true")
        } catch (e: Throwable) {
            console.error("检查分享免单状态失败:", e, " at utils/supabaseService.uts:7255")
            return@w false
        }
        })
    }


    /**
     * Reads ml_user_balance, a different table from the ml_user_wallets table used by
     * getUserBalanceNumber, and returns four amounts, each defaulting to 0.
     */
    open fun getUserBalance(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend w@{
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6682, 15))
            result["balance"] = 0
            result["frozen_balance"] = 0
            result["total_earned"] = 0
            result["total_withdrawn"] = 0
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w result
                }
                val res = getSupaInstance().from("ml_user_balance").select("*").eq("user_id", userId).limit(1).execute().await()
                if (res.error == null && res.data != null && UTSArray.isArray(res.data)) {
                    val arr = res.data as UTSArray<Any>
                    if (arr.length > 0) {
                        val item = arr[0]
                        // A first row that is not a UTSJSONObject leaves all four defaults in
                        // place.
                        if (item is UTSJSONObject) {
                            result["balance"] = item.getNumber("balance") ?: 0
                            result["frozen_balance"] = item.getNumber("frozen_balance") ?: 0
                            result["total_earned"] = item.getNumber("total_earned") ?: 0
                            result["total_withdrawn"] = item.getNumber("total_withdrawn") ?: 0
                        }
                    }
                }
                return@w result
            } catch (e: Throwable) {
                console.error("获取用户余额失败:", e, " at utils/supabaseService.uts:7297")
                return@w result
            }
        })
    }

    /**
     * 5. 余额记录管理
     * 获取余额变动记录
     */
    open fun getBalanceRecords(page: Number = 1, limit: Number = 20): UTSPromise<UTSArray<Any>> {
        // Pages the user's balance changes, newest first.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }
                // For example, page 2 with limit 20 gives offset 20 and rows 20 through 39.
                val offset = (page - 1) * limit
                val res = getSupaInstance().from("ml_balance_records").select("*").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
                    .range(offset, offset + limit - 1)
                    .execute().await()
                return@w if (res.error == null && res.data != null) {
                    res.data as UTSArray<Any>
                } else {
                    UTSArray<Any>()
                }
            } catch (e: Throwable) {
                console.error("获取余额记录失败:", e, " at utils/supabaseService.uts:7327")
                return@w UTSArray<Any>()
            }
        })
    }

    /**
     * 6. 分享助力管理
     * 创建分享记录
     */
    open fun createShareRecord(productId: String, orderId: String, orderItemId: String?, productName: String, productImage: String?, productPrice: Number): UTSPromise<UTSJSONObject> {
        // Creates a share record with a fresh 8-character code and a goal of 4 helpers. The result
        // has success, share_code and message, plus id when the insert returns the new row.
        return wrapUTSPromise(suspend w@{
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6748, 15))
            result["success"] = false
            result["share_code"] = ""
            result["message"] = ""
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    result["message"] = "请先登录"
                    return@w result
                }
                // 生成分享码（8位随机字符串）
                val shareCode = generateShareCode()
                // current_count starts at 0 and status at 0, with required_count fixed at 4.
                val insertData = UTSJSONObject(UTSSourceMapPosition("insertData", "utils/supabaseService.uts", 6760, 19))
                insertData["user_id"] = userId
                insertData["product_id"] = productId
                insertData["order_id"] = orderId
                // A null order_item_id or product_image is written as a null value.
                insertData["order_item_id"] = orderItemId
                insertData["share_code"] = shareCode
                insertData["product_name"] = productName
                insertData["product_image"] = productImage
                insertData["product_price"] = productPrice
                insertData["required_count"] = 4
                insertData["current_count"] = 0
                insertData["status"] = 0
                val res = getSupaInstance().from("ml_share_records").insert(insertData).execute().await()
                if (res.error != null) {
                    console.error("[createShareRecord] 插入失败:", res.error, " at utils/supabaseService.uts:7371")
                    console.error("[createShareRecord] 插入数据:", JSON.stringify(insertData), " at utils/supabaseService.uts:7372")
                    // The error's own message is shown, or 未知错误 when it has none.
                    result["message"] = "创建分享记录失败: " + (res.error!!.message ?: "未知错误")
                    return@w result
                }
                var insertedId = ""
                // If the insert returns no rows, id is "" but success is still true.
                if (res.data != null && UTSArray.isArray(res.data)) {
                    val data = res.data as UTSArray<Any>
                    if (data.length > 0) {
                        val inserted = data[0]
                        val insertedObj: UTSJSONObject = if (inserted is UTSJSONObject) {
                            inserted
                        } else {
                            UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(inserted)), " at utils/supabaseService.uts:6791") as UTSJSONObject
                        }
                        insertedId = insertedObj.getString("id") ?: ""
                    }
                }
                // share_code is the one generated above, so the caller has it even when no row
                // comes back.
                result["success"] = true
                result["id"] = insertedId
                result["share_code"] = shareCode
                result["message"] = "分享创建成功"
                return@w result
            } catch (e: Throwable) {
                console.error("创建分享记录失败:", e, " at utils/supabaseService.uts:7396")
                result["message"] = "创建分享记录异常"
                return@w result
            }
        })
    }

    /**
     * 生成分享码（8位随机字符串）
     */
    private fun generateShareCode(): String {
        // A 32-symbol alphabet drawn 8 times gives 32^8 = 2^40, about 1.1 × 10^12 possible codes.
        // Codes are not checked against existing records.
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789" // 去掉容易混淆的 0,1,I,O
        var result = ""
        // SecureRandom draws each index uniformly from 0 to 31.
        val random = SecureRandom()
        for(i in 0 until 8){
            val randomIndex = random.nextInt(chars.length)
            result += chars.charAt(randomIndex)
        }
        return result
    }

    /**
     * 验证分享码
     */
    open fun validateShareCode(shareCode: String): UTSPromise<UTSJSONObject> {
        // Looking up and checking a share code is done in its closure.
        return wrapUTSPromise(SupabaseServiceValidateShareCodeClosure(shareCode))
    }

    /**
     * 获取我的分享记录列表
     */
    open fun getMyShareRecords(): UTSPromise<UTSArray<Any>> {
        // Returns the user's share records, newest first, unpaged.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }
                val res = getSupaInstance().from("ml_share_records").select("*").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
                    .execute().await()
                return@w if (res.error == null && res.data != null) {
                    res.data as UTSArray<Any>
                } else {
                    UTSArray<Any>()
                }
            } catch (e: Throwable) {
                console.error("获取分享记录失败:", e, " at utils/supabaseService.uts:7466")
                return@w UTSArray<Any>()
            }
        })
    }



    // 获取分享详情
    open fun getShareDetail(shareId: String): UTSPromise<UTSJSONObject> = wrapUTSPromise(SupabaseServiceGetShareDetailClosure(shareId));

// 获取用户的免单奖励记录
    open fun getFreeOrderRewards(): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        // Returns the user's free-order rewards, newest first. Errors give an empty list.
        try {
            val userId = this.getCurrentUserId();

            if (userId == null) {
                return@wrapUTSPromise UTSArray<Any>();
            }

            val queryBuilder = supaInstance.from("ml_free_order_rewards")
                .select("*")
                .eq("user_id", userId)
                .order("created_at", OrderOptions(ascending = false));
 
            val res = queryBuilder.execute().await();

            if (res.error == null && res.data != null) {
                return@wrapUTSPromise res.data as UTSArray<Any>;
            } else {
                return@wrapUTSPromise UTSArray<Any>();
            }
        }
        catch (err: Throwable ) {
            console.error("获取免单奖励记录失败:", err, " at utils/supabaseService.uts:7535");
            return@wrapUTSPromise UTSArray<Any>();
        }
    };

    // 获取所有会员等级列表
    open fun getMemberLevels(): UTSPromise<UTSArray<Any>> = wrapUTSPromise(SupabaseServiceGetMemberLevelsClosure());

// 获取用户会员信息
    open fun getUserMemberInfo(): UTSPromise<UTSJSONObject> = wrapUTSPromise {
        // Builds member info from the profile's tier_id and total_spent and from the level list.
        // The level whose id equals tier_id supplies the name, discount and rank, and the next
        // level is the first in list order with a higher rank.
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6955, 15));
        result.set("member_level", 0);
        result.set("level_name", "普通会员");
        // The defaults describe a plain member: rank 0, the name 普通会员, discount 1.0 and no next
        // level.
        result.set("discount", 1.0);
        result.set("total_spent", 0);
        result.set("next_level", null);
        result.set("progress_percent", 0);
        result.set("manual_level", false);

        try {
            val userId = this.getCurrentUserId();

            if (userId == null) {
                return@wrapUTSPromise result;
            }

            // 查询用户的消费总额和手动等级标记
            val userQueryBuilder = supaInstance.from("ml_user_profiles")
                .select("tier_id, total_spent, manual_level")
                .eq("user_id", userId)
                .limit(1);

            // A failed profile query leaves tierId "" and totalSpent 0, but the levels are still
            // read.
            val userRes = userQueryBuilder.execute().await();
            
            var tierId: String = "";
            var totalSpent: Number = 0;
            var manualLevel: Number = 0;
            
            // Only a UTSJSONObject first row is read. Otherwise tierId stays "".
            if (userRes.error == null && userRes.data != null && UTSArray.isArray(userRes.data)) {
                val data = userRes.data as UTSArray<Any>;
                if (data.length > 0) {
                    val item = data.get(0);
                    if (item is UTSJSONObject) {
                        tierId = item.getString("tier_id") ?: "";
                        totalSpent = item.getNumber("total_spent") ?: 0;
                        val ml = item.getBoolean("manual_level");
                        // Only a boolean true counts as a manual level. A missing value or any
                        // other value gives false.
                        manualLevel = if (ml == true) 1 else 0;
                    }
                }
            }

            // 获取所有等级配置
            val levels = this.getMemberLevels().await();

            // With an empty tier_id no level matches, so the rank stays 0 and the default name
            // stays.
            var levelName: String = "普通会员";
            var discount: Number = 1.0;
            var nextLevel: UTSJSONObject? = null;
            var progressPercent: Number = 0;
            var currentLevelRank: Number = 0;

            // 遍历等级找到当前等级
            for ( i in levels) {
                    val level = i;
                    var levelId: String = "";
                    var levelNameStr: String = "";
                    var levelRank: Number = 0;
                    var levelDiscount: Number = 1.0;
                    
                    if (level is UTSJSONObject) {
                        levelId = level.getString("id") ?: "";
                        levelNameStr = level.getString("name") ?: "";
                        levelRank = level.getNumber("level_rank") ?: 0;
                        levelDiscount = level.getNumber("discount_rate") ?: 1.0;
                    }
                    
                    // Levels are matched by their string id. If several share one id, the last
                    // match wins.
                    if (levelId == tierId) {
                        levelName = levelNameStr;
                        discount = levelDiscount;
                        currentLevelRank = levelRank;
                    }
            }

            // 找到下一个等级
            for ( i in levels) {
                    val level = i;
                    var levelRank: Number = 0;
                    var levelNameStr: String = "";
                    var levelMinAmount: Number = 0;
                    
                    if (level is UTSJSONObject) {
                        levelRank = level.getNumber("level_rank") ?: 0;
                        levelNameStr = level.getString("name") ?: "";
                        levelMinAmount = level.getNumber("min_amount") ?: 0;
                    }
                    
                    // The next level is the first in list order, not the smallest higher rank.
                    // Ranks listed as [3, 2] with current rank 1 give rank 3, so the result
                    // depends on the order in which getMemberLevels returns levels.
                    if (levelRank > currentLevelRank && nextLevel == null) {
                        val nextLevelObj = UTSJSONObject(UTSSourceMapPosition("nextLevelObj", "utils/supabaseService.uts", 7030, 27));
                        val levelObj = level as UTSJSONObject;
                        val id = levelObj.getString("id") ?: "";
                        nextLevelObj.set("id", id);
                        nextLevelObj.set("name", levelNameStr);
                        nextLevelObj.set("min_amount", levelMinAmount);
                        nextLevel = nextLevelObj;
                    }
            }

            result.set("member_level", currentLevelRank);
            result.set("level_name", levelName);
            result.set("discount", discount);
            result.set("total_spent", totalSpent);
            result.set("next_level", nextLevel);
            result.set("progress_percent", progressPercent);
            result.set("manual_level", manualLevel == 1);
            return@wrapUTSPromise result;
        }
        catch (err: Throwable ) {
            console.error("获取用户会员信息失败:", err, " at utils/supabaseService.uts:7672");
            return@wrapUTSPromise result;
        }
    };

// 获取当前等级的消费金额要求
    private fun getCurrentLevelMinAmount(levels: UTSArray<Any>, currentLevel: Number): Number {
        // Returns min_amount of the first level whose numeric id equals currentLevel, or 0 when
        // none matches. An id that reads as no number counts as 0.
        for ( i in levels) {
                val level = i;
                if (level is UTSJSONObject) {
                    val levelId = level.getNumber("id") ?: 0;
                    if (numberEquals(levelId, currentLevel)) {
                        return level.getNumber("min_amount") ?: 0;
                    }
                }
        }
        return 0;
    };

    companion object {
        /**
         * Returns the value only when it is a JSON string. Null or any other type gives "".
         */
        private fun parseShopFromRawString(itemObj: UTSJSONObject, key: String): String {
            val kVal = itemObj.get(key);
            if (kVal == null) return "";
            return if (UTSAndroid.`typeof`(kVal) == "string") (kVal as String) else "";
        }

        /**
         * Returns the value only when it is a JSON number. Null or any other type gives 0.
         */
        private fun parseShopFromRawNumber(itemObj: UTSJSONObject, key: String): Number {
            val kVal = itemObj.get(key);
            if (kVal == null) return 0;
            return if (UTSAndroid.`typeof`(kVal) == "number") (kVal as Number) else 0;
        }
    }

// 获取用户会员等级变更记录
    open fun getMemberLevelLogs(): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        // Returns the user's level change log, newest first. Errors give an empty list.
        try {
            val userId = this.getCurrentUserId();

            if (userId == null) {
                return@wrapUTSPromise UTSArray<Any>();
            }

            val queryBuilder = supaInstance.from("ml_member_level_logs")
                .select("*")
                .eq("user_id", userId)
                .order("created_at", OrderOptions(ascending = false));

            val res = queryBuilder.execute().await();

            if (res.error == null && res.data != null) {
                return@wrapUTSPromise res.data as UTSArray<Any>;
            } else {
                return@wrapUTSPromise UTSArray<Any>();
            }
        }
        catch (err: Throwable ) {
            console.error("获取会员等级变更记录失败:", err, " at utils/supabaseService.uts:7715");
            return@wrapUTSPromise UTSArray<Any>();
        }
    };
}
