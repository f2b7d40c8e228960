package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? = UTSSourceMapPosition("SupabaseService", "utils/supabaseService.uts", 422, 7)
    // --- Session/Auth Helpers ---
    open fun getCurrentUserId(): String? {
        // Any failure while reading the session or storage is logged and turned into null, so
        // callers only ever see an id or null.
        try {
            val session = supaInstance.session_2;
            if (session != null && session.user != null) {
                return session.user!!.getString("id");
            }
            // Used only when the in-memory session has no user; the stored value is cast straight
            // to String.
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
     * Resolves to the current user id, trying the live session, then a rehydrated one, then
     * storage.
     */
    open fun ensureSession(): UTSPromise<String?> {
        return wrapUTSPromise(suspend w@{
            var session = supaInstance.session_2;
            // Only the user field is checked here, so a session object that exists but has no user
            // still triggers a reload from storage before giving up.
            if (session.user == null) {
                console.log("Session user is null, attempting to hydrate from storage...", " at utils/supabaseService.uts:464");
                // The session is re-read after hydration because the hydrate call may replace
                // session_2 rather than fill in the object already held.
                await(supaInstance.hydrateSessionFromStorage());
                session = supaInstance.session_2
            }
            if (session.user != null) {
                val uid = session.user!!.getString("id");
                if (uid != null) {
                    // Caching the id under "user_id" lets getCurrentUserId answer from storage on
                    // later calls even when the in-memory session is empty.
                    setStorageSync("user_id", uid);
                    return@w uid
                }
            }
            // When neither the live nor the rehydrated session yields an id, this falls back to
            // the stored "user_id", which may be null.
            return@w getCurrentUserId()
        })
    }
    // --- Category ---
    open fun getCategories(): UTSPromise<UTSArray<Category>> {
        return wrapUTSPromise(SupabaseServiceGetCategoriesClosure(this))
    }
    open fun getCategoryById(categoryId: String): UTSPromise<Category?> {
        return wrapUTSPromise(SupabaseServiceGetCategoryByIdClosure(categoryId))
    }
    open fun getParentCategories(): UTSPromise<UTSArray<Category>> {
        return wrapUTSPromise(SupabaseServiceGetParentCategoriesClosure(this))
    }
    open fun getSubCategories(parentId: String): UTSPromise<UTSArray<Category>> {
        return wrapUTSPromise(SupabaseServiceGetSubCategoriesClosure(parentId, this))
    }
    open fun getCategoryIcon(item: UTSJSONObject): String {
        // The stringify/parse round trip turns any object shape into a UTSJSONObject so the field
        // reads below work uniformly.
        val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:656") as UTSJSONObject
        val icon = safeGetString(itemObj, "icon")
        // An explicit icon wins over icon_url, and either wins over the name-based guesses; an
        // empty string counts as absent.
        if (icon.length > 0) {
            return icon
        }
        val iconUrl = safeGetString(itemObj, "icon_url")
        if (iconUrl.length > 0) {
            return iconUrl
        }
        val name = safeGetString(itemObj, "name")
        // Name checks run in this order and the first substring match decides, so a name matching
        // two groups gets the earlier emoji.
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
        // Any name matching no keyword, including an empty name, gets this generic box.
        return "📦"
    }
    open fun getBrands(): UTSPromise<UTSArray<Brand>> {
        return wrapUTSPromise(SupabaseServiceGetBrandsClosure(this))
    }
    // --- Product ---
    open fun getProductsByCategory(categoryId: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Product>> {
        return wrapUTSPromise(SupabaseServiceGetProductsByCategoryClosure(categoryId, page, limit, this))
    }
    open fun getProductSkus(productId: String): UTSPromise<UTSArray<ProductSku>> {
        return wrapUTSPromise(SupabaseServiceGetProductSkusClosure(productId, this))
    }
    /**
     * Defaults to best-selling first: sortBy "sales" with ascending false.
     */
    open fun searchProducts(keyword: String, page: Number = 1, limit: Number = 20, sortBy: String = "sales", ascending: Boolean = false): UTSPromise<PaginatedResponse<Product>> {
        return wrapUTSPromise(SupabaseServiceSearchProductsClosure(keyword, sortBy, ascending, page, limit, this))
    }
    open fun searchShops(keyword: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Shop>> {
        return wrapUTSPromise(SupabaseServiceSearchShopsClosure(keyword, page, limit, this))
    }
    /**
     * 根据ID获取商品详情
     * @param productId 商品ID
     * @returns Promise<Product|null>
     */
    open fun getProductById(productId: String): UTSPromise<Product?> {
        return wrapUTSPromise(SupabaseServiceGetProductByIdClosure(productId))
    }
    open fun isShopFollowed(shopId: String, userId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceIsShopFollowedClosure(shopId, userId))
    }
    open fun followShop(shopId: String, userId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceFollowShopClosure(userId, shopId))
    }
    open fun unfollowShop(shopId: String, userId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceUnfollowShopClosure(shopId, userId))
    }
    open fun getFollowedShops(userId: String): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(SupabaseServiceGetFollowedShopsClosure(userId))
    }
    open fun getShopByMerchantId(merchantId: String): UTSPromise<Shop?> {
        return wrapUTSPromise(SupabaseServiceGetShopByMerchantIdClosure(merchantId, this))
    }
    open fun parseShopFromRaw(item: Any): Shop {
        // Raw rows are normalised through JSON so both map-like and typed inputs can be read by
        // key.
        val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1198") as UTSJSONObject
        // Missing or null string fields become "" so Shop is always fully populated.
        val getSafeString = fun(key: String): String {
            val value = itemObj.getString(key)
            return if (value != null) { value } else { "" }
        }
        // Missing or null numeric fields become 0; a shop with no rating therefore reads as rating
        // 0, not unknown.
        val getSafeNumber = fun(key: String): Number {
            val value = itemObj.getNumber(key)
            return if (value != null) { value } else { 0 }
        }
        return Shop(id = getSafeString("id"), merchantId = getSafeString("merchant_id"), shopName = getSafeString("shop_name"), shopLogo = getSafeString("shop_logo"), shopBanner = getSafeString("shop_banner"), description = getSafeString("description"), contactName = getSafeString("contact_name"), contactPhone = getSafeString("contact_phone"), ratingAvg = getSafeNumber("rating_avg"), totalSales = getSafeNumber("total_sales"), productCount = getSafeNumber("product_count"), totalSalesCount = getSafeNumber("total_sales_count"), createdAt = getSafeString("created_at"))
    }
    /**
     * 根据merchant_id获取该商家的商品列表
     * @param merchantId 商家ID
     * @param page 页码
     * @param limit 每页数量
     * @returns Promise<PaginatedResponse<Product>>
     */
    open fun getProductsByMerchantId(merchantId: String, page: Number = 1, limit: Number = 20): UTSPromise<PaginatedResponse<Product>> {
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
        return wrapUTSPromise(SupabaseServiceGetHotProductsClosure(limit, this))
    }
    open fun getProductsBySales(limit: Number = 10): UTSPromise<UTSArray<Product>> {
        return wrapUTSPromise(SupabaseServiceGetProductsBySalesClosure(limit, this))
    }
    /**
     * Unlike the other list helpers, price order defaults to ascending, cheapest first.
     */
    open fun getProductsByPrice(limit: Number = 10, ascending: Boolean = true): UTSPromise<UTSArray<Product>> {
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
        return wrapUTSPromise(SupabaseServiceGetDiscountProductsClosure())
    }
}
