package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

// Globals of utils/supabaseService.uts.
@get:JvmName("supabaseService")
val supabaseService = SupabaseService()

/**
 * Returns the shared instance and never creates a new service.
 */
fun getSupabaseService(): SupabaseService {
    return supabaseService
}

/**
 * obj[key] when it is a string, else "".
 */
fun safeGetString(obj: UTSJSONObject, key: String): String {
    val value = obj[key]
    // Numbers, booleans and nested objects all give "" rather than their text.
    return if (value is String) value else ""
}

/**
 * A stored image path made absolute against the backend's public storage; full URLs and the
 * app's own /static images stay as they are, null or blank gives "".
 */
fun fixImageUrl(url: String?): String {
    // A url holding only whitespace counts as blank.
    if (url == null || url.trim() == "") {
        return ""
    }
    // Any url starting with "http", https included, passes through unchanged.
    if (url.startsWith("http") || url.startsWith("/static/")) {
        return url
    }
    if (url.startsWith("/storage/")) {
        return SUPA_URL + url
    }
    // For example "products/a.png" and "/products/a.png" both become SUPA_URL +
    // "/storage/v1/object/public/products/a.png".
    return SUPA_URL + "/storage/v1/object/public/" + (if (url.startsWith("/")) url.substring(1) else url)
}

/**
 * One raw ml_products / ml_products_detail_view row as a Product. Missing strings become "",
 * missing numbers 0; price, original_price, stock and sales mirror base_price, market_price,
 * total_stock and sale_count, and images always holds at least one URL.
 */
fun parseProductFromRaw(item: Any?): Product {
    // Input that is not an object goes through a JSON round trip; a null result falls back to an
    // empty object, so every field takes its default.
    val obj = (if (item is UTSJSONObject) item else JSON.parse(JSON.stringify(item))) as UTSJSONObject? ?: UTSJSONObject()
    // Array columns (image_urls, tags) are kept as JSON text.
    val getText = fun(key: String): String? {
        val v = obj[key]
        return if (v == null || v is String) v as String? else JSON.stringify(v)
    }
    val getBool = fun(key: String): Boolean {
        val v = obj[key]
        // True and the number 1 count as true; the strings "1" and "true" do not.
        return v == true || (v is Number && v.toDouble() == 1.0)
    }
    val images = UTSArray<String>()
    val mainImageUrl = fixImageUrl(obj.getString("main_image_url"))
    if (mainImageUrl != "") {
        images.push(mainImageUrl)
    }
    // image_urls may be a JSON array or a single URL
    val imageUrls = getText("image_urls")
    if (imageUrls != null) {
        try {
            // Text not starting with "[" is taken as one URL. If parsing fails, image_urls adds
            // nothing, but the main image is kept.
            val list = if (imageUrls.startsWith("[")) JSON.parse(imageUrls) as UTSArray<Any?> else utsArrayOf<Any?>(imageUrls)
            for (u in list) {
                // A non-string entry throws on this cast, and the catch stops the list at that
                // point.
                val fixed = fixImageUrl(u as String?)
                // Copies of the main image or of earlier entries are skipped.
                if (fixed != "" && images.indexOf(fixed) == -1) {
                    images.push(fixed)
                }
            }
        } catch (e: Throwable) {
        }
    }
    if (images.length == 0) {
        images.push("/static/default-product.png")
    }
    val price: Number = obj.getNumber("base_price") ?: obj.getNumber("price") ?: 0
    // Without market_price or original_price, the original price equals price.
    val originalPrice: Number = obj.getNumber("market_price") ?: obj.getNumber("original_price") ?: price
    val stock: Number = obj.getNumber("total_stock") ?: obj.getNumber("available_stock") ?: obj.getNumber("stock") ?: 0
    val sales: Number = obj.getNumber("sale_count") ?: obj.getNumber("sales") ?: 0
    // main_image_url is images[0], so it is the default image when no other exists; image_urls
    // stays as the raw text.
    return Product(id = obj.getString("id") ?: "", category_id = obj.getString("category_id") ?: "", merchant_id = obj.getString("merchant_id") ?: "", name = obj.getString("name") ?: "", subtitle = obj.getString("subtitle"), description = obj.getString("description") ?: "", base_price = price, market_price = originalPrice, main_image_url = images[0], image_urls = imageUrls, images = images, sale_count = sales, total_stock = stock, is_hot = getBool("is_hot"), is_new = getBool("is_new"), is_featured = getBool("is_featured"), status = obj.getNumber("status") ?: 1, brand_id = obj.getString("brand_id"), shop_id = obj.getString("shop_id"), tags = getText("tags"), specification = obj.getString("specification"), created_at = obj.getString("created_at") ?: "", price = price, original_price = originalPrice, stock = stock, sales = sales, brand_name = obj.getString("brand_name"), shop_name = obj.getString("shop_name"))
}
