/*
 * Runs a shopping cart page. Setup builds reactive state for cart lines, recommendations and UI
 * flags, and derives shop groups, selection state and totals from the cart lines. It then returns
 * a render function that draws the navbar, the grouped items, the action bar and the
 * recommendation grid. Cart data is reloaded by loadCartData on every page show. Tap handlers
 * change the local list first, then call supabaseService, and either roll back or reload when the
 * call reports failure. Checkout passes the selected lines to the next page through two storage
 * keys.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Set
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the cart. The constructor only forwards the internal instance and renderer to
 * Page, and all behaviour is set up in the companion's setup closure.
 */
open class GenPagesMainCart : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Shared by every instance: the setup closure, the merged style tables and the empty component
     * option fields the framework reads for this page.
     */
    companion object {
        /**
         * Runs once per page instance and returns the render closure. Every ref and handler below
         * is a local of this call, so each page instance keeps its own cart state and the handlers
         * reach it through closure capture rather than fields.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMainCart) -> Any? = fun(__props): Any? {
            // The `!!` throws when no current instance exists, so setup may only run while the
            // framework is creating this page.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMainCart
            val _cache = __ins.renderCache
            // Returns true only when both strings have the same length and the same char code at
            // every index. For example, "s1" against "s2" passes the length check and then fails
            // at index 1. Every call logs both lengths, types and JSON forms, so it logs once per
            // item each time it is used inside a filter or map.
            val compareStrings = fun(a: String, b: String): Boolean {
                // 先输出长度和字符代码进行比较
                console.log("[compareStrings] a length:", a.length, "b length:", b.length, " at pages/main/cart.uvue:213")
                console.log("[compareStrings] a type:", UTSAndroid.`typeof`(a), "b type:", UTSAndroid.`typeof`(b), " at pages/main/cart.uvue:214")
                console.log("[compareStrings] a value:", JSON.stringify(a), " at pages/main/cart.uvue:215")
                console.log("[compareStrings] b value:", JSON.stringify(b), " at pages/main/cart.uvue:216")
                // Checking length first keeps the loop below in range for b as well, because the
                // loop only walks the indices of a.
                if (a.length != b.length) {
                    return false
                }
                // 比较每个字符
                for(i in 0 until a.length){
                    // charCodeAt yields a nullable number here, which is why both codes are
                    // null-checked before they are compared.
                    val aCode = a.charCodeAt(i)
                    val bCode = b.charCodeAt(i)
                    if (!(aCode == null || bCode == null)) {
                        if (!numberEquals(aCode, bCode)) {
                            console.log("[compareStrings] mismatch at index:", i, "a:", aCode, "b:", bCode, " at pages/main/cart.uvue:223")
                            return false
                        }
                    }
                }
                return true
            }
            // 定义本地数据结构
            val cartItems = ref(UTSArray<LocalCartItem>())
            // Filled by updateRecommendList and handed to the load closure. A non-empty array is
            // the only condition for showing the recommendation section.
            val recommendProducts = ref<UTSArray<RecommendProduct>>(UTSArray())
            val cartCurrentPage = ref<Any?>(1)
            // Shared with the load and refresh closures. The empty-cart view is suppressed while
            // it is true, so an in-flight load with zero lines shows an empty list instead.
            val loading = ref<Boolean>(false)
            // Written once on mount. The navbar uses it as top padding and the placeholder as
            // height plus 44, so a status bar of 24 gives a 68px placeholder under the fixed
            // navbar.
            val statusBarHeight = ref<Number>(0)
            // Chooses the action bar's right side: totals plus checkout when false, a delete
            // button when true. Selection is kept across switches.
            val isManageMode = ref(false)
            // Holds ids whose quantity call is in flight. increaseQuantity and decreaseQuantity
            // add an id before awaiting and delete it after the await, whether or not the call
            // succeeded.
            val updatingItems = ref(Set<String>())  // 正在更新的商品ID集合，防止重复点击  
            val extraState = ref<Any?>(null)
            // Only read by the render function. Any value that is not above 0 makes the nav
            // container fall back to 16px right padding.
            val navBarRight = ref<Number>(0)
            /**
             * 计算属性 cartGroups
             */
            val cartGroups = computed<UTSArray<CartGroup>>(fun(): UTSArray<CartGroup> {
                // Builds one CartGroup per distinct shopId. The first item seen for a shop
                // supplies its shopName and merchantId. Groups come out in first-appearance order
                // because the map keeps insertion order. Items A(s1), B(s2), C(s1) give [s1: A, C]
                // and [s2: B].
                console.log("[cartGroups] 计算购物车分组, cartItems count:", cartItems.value.length, " at pages/main/cart.uvue:266")
                // Keyed by shopId with plain key equality, unlike isShopSelected and
                // toggleShopSelect, which match shops through compareStrings.
                val groups = Map<String, CartGroup>()
                for(item in cartItems.value){
                    console.log("[cartGroups] item:", item.id, "shopId:", item.shopId, "shopName:", item.shopName, " at pages/main/cart.uvue:270")
                    val shopKey = item.shopId
                    // 使用 Map.has() 方法而不是 if-check
                    if (!groups.has(shopKey)) {
                        // Created empty and then filled by the push below. The header fields of a
                        // later item from the same shop are ignored.
                        groups.set(shopKey, CartGroup(shopId = item.shopId, shopName = item.shopName, merchantId = item.merchantId, items = UTSArray()))
                    }
                    // Read back after the set, so the null branch is not taken for a key that was
                    // just inserted.
                    val group = groups.get(shopKey)
                    // 自动解包可选值
                    if (group != null) {
                        group.items.push(item)
                    }
                }
                val groupArray = UTSArray<CartGroup>()
                // Copies the map values into an array because the render function iterates an
                // array for the group list.
                groups.forEach(fun(group: CartGroup){
                    console.log("[cartGroups] group:", group.shopId, "items count:", group.items.length, " at pages/main/cart.uvue:289")
                    groupArray.push(group)
                })
                return groupArray
            })
            /**
             * 计算属性 allSelected
             */
            val allSelected = computed<Boolean>(fun(): Boolean {
                // An empty cart yields false explicitly. Without this branch `every` on an empty
                // array would return true and the select-all icon would show as checked with
                // nothing in the cart.
                if (cartItems.value.length > 0) {
                    val all = cartItems.value.every(fun(item: LocalCartItem): Boolean {
                        return item.selected
                    })
                    return all
                } else {
                    return false
                }
            })
            /**
             * 计算属性 selectedCount
             */
            val selectedCount = computed<Number>(fun(): Number {
                // Sums quantities of selected lines, not the number of lines. Two selected lines
                // with quantities 2 and 3 give 5. This number drives the checkout guard and both
                // button labels.
                return cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                    return item.selected
                }).reduce(fun(sum: Number, item: LocalCartItem): Number {
                    return sum + item.quantity
                }, 0)
            })
            /**
             * 计算属性 totalPrice
             */
            val totalPrice = computed<String>(fun(): String {
                // Adds unit price times quantity for selected lines only and formats to two
                // decimals. An empty selection gives "0.00".
                val price = cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                    return item.selected
                }).reduce(fun(sum: Number, item: LocalCartItem): Number {
                    // Member price applies only when it is positive and below the list price.
                    // Price 10, member price 8, quantity 3 adds 24, so the result is "24.00". A
                    // member price of 0 or 12 falls back to 10 per unit.
                    val finalPrice = if (item.memberPrice > 0 && item.memberPrice < item.price) {
                        item.memberPrice
                    } else {
                        item.price
                    }
                    return sum + (finalPrice * item.quantity)
                }, 0)
                return price.toFixed(2)
            }
            )
            /**
             * 计算属性 memberSavedAmount
             */
            val memberSavedAmount = computed<String>(fun(): String {
                // Uses the same member-price condition as totalPrice, so both figures agree on
                // which lines count. Price 10, member price 8, quantity 3 saves (10 - 8) × 3 = 6,
                // shown as "6.00".
                val savings = cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                    return item.selected && item.memberPrice > 0 && item.memberPrice < item.price
                }).reduce(fun(sum: Number, item: LocalCartItem): Number {
                    return sum + ((item.price - item.memberPrice) * item.quantity)
                }, 0)
                return savings.toFixed(2)
            }
            )
            /**
             * 检查某个商家的商品是否全部选中
             */
            val isShopSelected = fun(shopId: String): Boolean {
                // Drives the shop header checkbox. It is false for a shop with no lines; otherwise
                // it is true only when every line of that shop is selected. It is called for each
                // group on every render.
                val shopItems = cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                    return compareStrings(item.shopId, shopId)
                }
                )
                if (numberEquals(shopItems.length, 0)) {
                    return false
                }
                return shopItems.every(fun(item: LocalCartItem): Boolean {
                    return item.selected
                })
            }
            /**
             * 方法 toggleManageMode
             */
            val toggleManageMode = fun(){
                // Only flips the flag. No selection or cart data changes when entering or leaving
                // manage mode.
                isManageMode.value = !isManageMode.value
            }
            /**
             * 方法 initPage
             */
            val initPage = fun(){
                // A missing status bar height becomes 0, so the navbar and placeholder then rely
                // on the 44px bar alone.
                val sysInfo = uni_getSystemInfoSync()
                statusBarHeight.value = sysInfo.statusBarHeight ?: 0
            }
            // The status bar height is read once per instance; later shows of the page do not read
            // it again.
            onMounted(fun(){
                initPage()
            })
            // 更新推荐列表
            val updateRecommendList = fun(recommends: UTSArray<Product>){
                // 将 Product 转换为本地商品对象
                val recommendList = recommends.map(fun(p: Product): RecommendProduct { return RecommendProduct(p.id, p.merchant_id ?: "unknown", p.shop_name ?: "商城推荐", p.name, p.base_price ?: p.market_price ?: 0, p.main_image_url ?: p.image_url ?: "/static/images/default-product.png", "", p.merchant_id ?: "") })
                // Replaces the whole array, so the recommendation grid re-renders with the new
                // batch rather than appending to it.
                recommendProducts.value = recommendList
            }
            // 刷新推荐商品
            val refreshRecommend = fun(): UTSPromise<Unit> {
                // Bound to the refresh button in the recommendation header. The closure object
                // receives the loading ref and updateRecommendList, and wrapUTSPromise turns it
                // into the returned promise.
                return wrapUTSPromise(GenPagesMainCartCompanionSetupRefreshRecommendClosure1x1x1(loading, updateRecommendList))
            }
            /**
             * 方法 loadCartData
             */
            val loadCartData = fun(): UTSPromise<Unit> {
                // Receives the three refs it may write. It is called on every page show, after a
                // successful addToCart and after a failed shop toggle, and none of these callers
                // await it.
                return wrapUTSPromise(GenPagesMainCartCompanionSetupLoadCartDataClosure1x1x1(loading, cartItems, recommendProducts))
            }
            // Runs each time the page becomes visible, including on return from product detail or
            // checkout, so server-side changes made there are picked up.
            onShow(fun(){
                loadCartData()
            })
            // 使用 Supabase API 切换商品选中状态  
            /**
             * 方法 toggleSelect
             */
            val toggleSelect = fun(itemId: String): UTSPromise<Unit> {
                // Optimistic toggle: it flips the line locally, publishes a new array, then awaits
                // the server update. On a false result it writes the opposite value back at the
                // same index and shows a toast.
                return wrapUTSPromise(suspend w@{
                    val idx = cartItems.value.findIndex(fun(item: LocalCartItem): Boolean {
                        return item.id === itemId
                    }
                    )
                    // An unknown id, such as one from a line removed by a reload, is ignored
                    // without a server call.
                    if (idx == -1) {
                        return@w
                    }
                    // The new value is derived from the local state at tap time, so two quick taps
                    // each invert whatever the list shows at that moment.
                    val newSelected = !cartItems.value.get(idx).selected
                    // 先更新本地状态，重新赋值数组以触发响应式更新
                    cartItems.value[idx].selected = newSelected
                    // slice makes a shallow copy, so the line objects are shared, but
                    // cartItems.value becomes a new array and every computed value that reads it
                    // is refreshed.
                    cartItems.value = cartItems.value.slice()
                    // 同步到服务器
                    val success = await(supabaseService.updateCartItemSelection(itemId, newSelected))
                    if (!success) {
                        console.error("更新选中状态失败", " at pages/main/cart.uvue:549")
                        // 恢复本地状态
                        cartItems.value[idx].selected = !newSelected
                        cartItems.value = cartItems.value.slice()
                        uni_showToast(ShowToastOptions(title = "网络异常，请重试", icon = "none"))
                    }
                })
            }
            // 使用 Supabase API 切换商家商品选中状态
            /**
             * 方法 toggleShopSelect
             */
            val toggleShopSelect = fun(shopId: String): UTSPromise<Unit> {
                // Selects or clears all lines of one shop together. When any line of the shop is
                // unselected, all of them become selected; when all are selected, all are cleared.
                // With three lines of which two are selected, all three end up selected.
                return wrapUTSPromise(suspend w@{
                    console.log("[toggleShopSelect] shopId:", shopId, " at pages/main/cart.uvue:559")
                    console.log("[toggleShopSelect] shopId length:", shopId.length, " at pages/main/cart.uvue:560")
                    console.log("[toggleShopSelect] cartItems.value.length:", cartItems.value.length, " at pages/main/cart.uvue:561")
                    // Matching uses compareStrings, which logs for each line checked, so one tap
                    // logs once for every line in the cart.
                    val shopItems = cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                        // 使用类型安全的字符串比较
                        val itemShopId = item.shopId
                        val isMatch = compareStrings(itemShopId, shopId)
                        console.log("[toggleShopSelect] checking item:", item.id, "item.shopId:", itemShopId, "match:", isMatch, " at pages/main/cart.uvue:570")
                        return isMatch
                    }
                    )
                    console.log("[toggleShopSelect] shopItems count:", shopItems.length, " at pages/main/cart.uvue:575")
                    // A shopId with no lines returns before any state change or server call.
                    if (numberEquals(shopItems.length, 0)) {
                        return@w
                    }
                    // 检查当前选中状态
                    val allSelected = shopItems.every(fun(item: LocalCartItem): Boolean {
                        return item.selected
                    })
                    val newState = !allSelected
                    console.log("[toggleShopSelect] allSelected:", allSelected, "newState:", newState, " at pages/main/cart.uvue:588")
                    // The ids are taken before the local update so that the batch call covers
                    // exactly the lines that were matched.
                    val shopItemIds = shopItems.map(fun(item: LocalCartItem): String {
                        return item.id
                    })
                    console.log("[toggleShopSelect] shopItemIds:", shopItemIds, " at pages/main/cart.uvue:594")
                    // 更新本地数据
                    cartItems.value = cartItems.value.map(fun(item: LocalCartItem): LocalCartItem {
                        val isMatch = compareStrings(item.shopId, shopId)
                        if (isMatch) {
                            console.log("[toggleShopSelect] updating item:", item.id, "to selected:", newState, " at pages/main/cart.uvue:602")
                            // Field-by-field copy with only `selected` changed. A field added to
                            // LocalCartItem must be passed here too, or it takes whatever its
                            // constructor default is for toggled lines.
                            return LocalCartItem(id = item.id, shopId = item.shopId, shopName = item.shopName, name = item.name, price = item.price, originalPrice = item.originalPrice, memberPrice = item.memberPrice, image = item.image, spec = item.spec, quantity = item.quantity, selected = newState, productId = item.productId, skuId = item.skuId, merchantId = item.merchantId)
                        }
                        return item
                    }
                    )
                    // 同步到服务器
                    val success = await(supabaseService.batchUpdateCartItemSelection(shopItemIds, newState))
                    // Failure does not undo the local change line by line. It shows a toast and
                    // reloads from the server with loadCartData.
                    if (!success) {
                        console.error("批量更新店铺商品选中状态失败", " at pages/main/cart.uvue:632")
                        uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                        // 重新加载数据
                        loadCartData()
                    }
                })
            }
            /**
             * 方法 toggleSelectAll
             */
            val toggleSelectAll = fun(): UTSPromise<Unit> {
                // Passes the computed allSelected for the whole cart and the cartItems ref into
                // the closure, so the select-all decision rests on the same rule the checkbox
                // shows.
                return wrapUTSPromise(GenPagesMainCartCompanionSetupToggleSelectAllClosure1x1x1(allSelected, cartItems))
            }
            // 使用 Supabase API 增加商品数量
            /**
             * 方法 increaseQuantity
             */
            val increaseQuantity = fun(itemId: String): UTSPromise<Unit> {
                // Optimistic increment with a per-item lock. Quantity 2 shows as 3 at once. If the
                // server reports failure, the line returns to 2 and a toast appears.
                return wrapUTSPromise(suspend w@{
                    // 防止重复点击
                    if (updatingItems.value.has(itemId)) {
                        return@w
                    }
                    val idx = cartItems.value.findIndex(fun(item: LocalCartItem): Boolean {
                        return item.id === itemId
                    }
                    )
                    if (idx == -1) {
                        return@w
                    }
                    // 标记为更新中
                    updatingItems.value.add(itemId)
                    val newQuantity = cartItems.value.get(idx).quantity + 1
                    // 先更新本地状态，重新赋值数组以触发响应式更新
                    cartItems.value[idx].quantity = newQuantity
                    cartItems.value = cartItems.value.slice()
                    // 同步到服务器
                    val success = await(supabaseService.updateCartItemQuantity(itemId, newQuantity))
                    // 移除更新标记
                    updatingItems.value.delete(itemId)
                    if (!success) {
                        console.error("更新商品数量失败", " at pages/main/cart.uvue:685")
                        // 恢复本地状态
                        cartItems.value[idx].quantity = newQuantity - 1
                        cartItems.value = cartItems.value.slice()
                        uni_showToast(ShowToastOptions(title = "更新失败", icon = "none"))
                    }
                })
            }
            // 使用 Supabase API 减少商品数量
            /**
             * 方法 decreaseQuantity
             */
            val decreaseQuantity = fun(itemId: String): UTSPromise<Unit> {
                // Mirror of increaseQuantity with a floor. Quantity 2 goes to 1, while quantity 1
                // returns before locking or calling the server. The only other removal path shown
                // is the delete button in manage mode.
                return wrapUTSPromise(suspend w@{
                    // 防止重复点击
                    if (updatingItems.value.has(itemId)) {
                        return@w
                    }
                    val idx = cartItems.value.findIndex(fun(item: LocalCartItem): Boolean {
                        return item.id === itemId
                    }
                    )
                    if (idx == -1) {
                        return@w
                    }
                    // The floor check runs before the lock, so tapping minus at quantity 1 leaves
                    // no entry in updatingItems.
                    if (cartItems.value.get(idx).quantity <= 1) {
                        return@w
                    }
                    updatingItems.value.add(itemId)
                    val newQuantity = cartItems.value.get(idx).quantity - 1
                    cartItems.value[idx].quantity = newQuantity
                    cartItems.value = cartItems.value.slice()
                    val success = await(supabaseService.updateCartItemQuantity(itemId, newQuantity))
                    updatingItems.value.delete(itemId)
                    if (!success) {
                        console.error("更新商品数量失败")
                        // Rollback adds one to the value sent, restoring the pre-tap quantity.
                        cartItems.value[idx].quantity = newQuantity + 1
                        cartItems.value = cartItems.value.slice()
                        uni_showToast(ShowToastOptions(title = "更新失败", icon = "none"))
                    }
                })
            }
            // 添加推荐商品到购物车
            /**
             * 方法 addToCart
             */
            val addToCart = fun(product: RecommendProduct): UTSPromise<Unit> {
                // Adds a recommended product. It first asks for the product's SKUs; any SKU sends
                // the user to the detail page to pick one. Otherwise it adds quantity 1 with the
                // product's skuId and merchant id and, on success, reloads the cart so the new
                // line appears.
                return wrapUTSPromise(suspend w@{
                    uni_showLoading(ShowLoadingOptions(title = "检查商品..."))
                    try {
                        val productId = product.id
                        val skuId = product.skuId
                        val merchantId = product.merchant_id
                        // 1. 检查是否有规格
                        val skusResult = await(supabaseService.getProductSkus(productId))
                        val skus = skusResult
                        // The checking loader is closed before branching, so each branch starts
                        // without a loader and the add branch opens its own.
                        uni_hideLoading()
                        if (skus.length > 0) {
                            // 有规格，引导用户去详情页选择
                            uni_showToast(ShowToastOptions(title = "请选择规格", icon = "none"))
                            // The id is copied into a local so that the timer callback has its own
                            // value to build the URL from.
                            val productIdCopy = productId
                            // The 500 ms delay lets the "select a spec" toast show before the
                            // detail page opens.
                            setTimeout(fun(){
                                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + productIdCopy))
                            }
                            , 500)
                            return@w
                        }
                        // 2. 无规格商品，直接添加
                        uni_showLoading(ShowLoadingOptions(title = "添加中..."))
                        // Always adds quantity 1. Merging with an existing line of the same
                        // product is left to the service.
                        val success = await(supabaseService.addToCart(productId, 1, skuId, merchantId))
                        uni_hideLoading()
                        if (success) {
                            uni_showToast(ShowToastOptions(title = "已添加到购物车", icon = "success"))
                            // 重新加载购物车数据
                            loadCartData()
                        } else {
                            console.error("添加商品到购物车失败", " at pages/main/cart.uvue:830")
                            uni_showToast(ShowToastOptions(title = "添加失败", icon = "none"))
                        }
                    }
                    catch (e: Throwable) {
                        console.error("添加商品到购物车异常:", e, " at pages/main/cart.uvue:838")
                        uni_hideLoading()
                        uni_showToast(ShowToastOptions(title = "添加失败", icon = "none"))
                    }
                })
            }
            /**
             * 方法 navigateToShop
             */
            val navigateToShop = fun(shopId: String, merchantId: Any?){
                // These three shop ids open no page. "unknown" is also the fallback
                // updateRecommendList writes when a product has no merchant id.
                if (shopId == "" || shopId == "default_shop" || shopId == "unknown") {
                    return
                }
                var url = "/pages/mall/consumer/shop-detail?id=" + shopId
                if (merchantId != null) {
                    // Converts any merchantId value to text, then skips the parameter when the
                    // text is empty or reads "null", "undefined" or "false". A merchantId of 42
                    // gives `...shop-detail?id=s1&merchantId=42`.
                    val merchantIdStr = "" + merchantId.toString(10)
                    if (merchantIdStr != "" && merchantIdStr != "null" && merchantIdStr != "undefined" && merchantIdStr != "false") {
                        url += "&merchantId=" + merchantIdStr
                    }
                }
                uni_navigateTo(NavigateToOptions(url = url))
            }
            /**
             * 方法 goShopping
             */
            val goShopping = fun(){
                // Uses switchTab because uni-app only allows tab-bar pages to be opened that way,
                // and this target is reached through it.
                uni_switchTab(SwitchTabOptions("/pages/main/index"))
            }
            /**
             * 方法 navigateToProduct
             */
            val navigateToProduct = fun(product: Any?){
                // Accepts both LocalCartItem (cart image taps) and RecommendProduct
                // (recommendation card taps). A JSON round trip turns either one into a
                // UTSJSONObject so fields can be read by name regardless of type. The cast throws
                // when the parsed value is not an object.
                console.log("navigateToProduct", product, " at pages/main/cart.uvue:867")
                // 经 JSON 序列化转为 UTSJSONObject，按字段名读取
                val rawAny = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(product)), " at pages/main/cart.uvue:870") as UTSJSONObject
                // productId is preferred and id is the fallback. A cart line without productId, or
                // a recommendation card, therefore navigates with its own id.
                var productId = rawAny.getString("productId")
                if ((productId == null || productId == "")) {
                    productId = rawAny.getString("id")
                }
                // Without a non-empty id it only logs an error and stays on the page.
                if ((productId != null && productId != "")) {
                    val productIdVal = productId
                    val productNameVal = rawAny.getString("name") ?: ""
                    // Looks for a snake_case key and then a camelCase key, since the two accepted
                    // input types may name the field differently.
                    var originalPrice = rawAny.getNumber("original_price")
                    if (originalPrice == null) {
                        originalPrice = rawAny.getNumber("originalPrice")
                    }
                    // A missing price becomes 0, which also makes the derived original price 0.
                    var priceValue = rawAny.getNumber("price")
                    if (priceValue == null) {
                        priceValue = 0
                    }
                    val mainImageVal = rawAny.getString("image") ?: "/static/images/default-product.png"
                    if (originalPrice == null) {
                        // When neither original-price key is present, the value is the price
                        // raised by 20 % and rounded to two decimals. Price 50 gives "60.00",
                        // which parses to 60.
                        originalPrice = parseFloat((priceValue * 1.2).toFixed(2))
                    }
                    // 构建 URL 参数
                    val paramsArr = UTSArray<String>()
                    // String values are URL-encoded, so characters such as & or = in a name cannot
                    // split the query. "A&B" is sent as "A%26B". The same id is sent as both id
                    // and productId.
                    paramsArr.push("id=" + (UTSAndroid.consoleDebugError(encodeURIComponent(productIdVal), " at pages/main/cart.uvue:885") as String))
                    paramsArr.push("productId=" + (UTSAndroid.consoleDebugError(encodeURIComponent(productIdVal), " at pages/main/cart.uvue:886") as String))
                    // Numbers are written in base 10 without encoding, since their text holds no
                    // reserved characters.
                    paramsArr.push("price=" + priceValue.toString(10))
                    paramsArr.push("originalPrice=" + originalPrice.toString(10))
                    paramsArr.push("name=" + (UTSAndroid.consoleDebugError(encodeURIComponent(productNameVal), " at pages/main/cart.uvue:901") as String))
                    paramsArr.push("image=" + (UTSAndroid.consoleDebugError(encodeURIComponent(mainImageVal), " at pages/main/cart.uvue:904") as String))
                    // Example result:
                    // `/pages/mall/consumer/product-detail?id=p1&productId=p1&price=50&originalPrice=60&name=...&image=...`.
                    val url = "/pages/mall/consumer/product-detail?" + paramsArr.join("&")
                    console.log("Navigate to:", url, " at pages/main/cart.uvue:907")
                    uni_navigateTo(NavigateToOptions(url = url))
                } else {
                    console.error("无法获取商品ID", product, " at pages/main/cart.uvue:879")
                }
            }
            // 删除选中的商品
            val deleteSelectedItems = fun(): UTSPromise<Unit> {
                // Only reachable from the delete button, which exists only in manage mode. The
                // closure receives selectedCount, cartItems and isManageMode, the refs it may read
                // or write.
                return wrapUTSPromise(GenPagesMainCartCompanionSetupDeleteSelectedItemsClosure1x1x1(selectedCount, cartItems, isManageMode))
            }
            // 跳转到结算页面
            val goToCheckout = fun(){
                // selectedCount sums quantities of selected lines, so this blocks checkout
                // whenever no line is selected.
                if (numberEquals(selectedCount.value, 0)) {
                    uni_showToast(ShowToastOptions(title = "请选择商品", icon = "none"))
                    return
                }
                // 获取选中的商品信息并转换为结算页面需要的格式
                val selectedItems = cartItems.value.filter(fun(item: LocalCartItem): Boolean {
                    return item.selected
                }).map(fun(item: LocalCartItem): UTSJSONObject {
                    return object : UTSJSONObject() {
                        var id = item.id // 商品ID
                        var product_id = item.productId ?: item.id // 商品ID（缺省时使用 id）
                        var sku_id = item.skuId ?: item.id // SKU ID（缺省时使用 id）
                        var product_name = item.name // 商品名称
                        var shop_id = item.shopId // 店铺ID
                        var shop_name = item.shopName // 店铺名称
                        var merchant_id = item.merchantId // 商家ID
                        var product_image = item.image // 商品图片
                        var sku_specifications = item.spec // SKU规格信息
                        var price = item.price // 商品单价
                        var quantity = item.quantity // 购买数量
                    }
                }
                )
                // The checkout type is written before the items, so when storing the items fails,
                // this key has already been set while the items key has not been written.
                uni_setStorageSync("checkout_type", "cart") // 标记结算类型
                // Serialisation and storage are in one try. Any failure shows a toast and returns
                // before navigation, so checkout is never opened without the attempt to store the
                // items.
                try {
                    uni_setStorageSync("checkout_items", JSON.stringify(selectedItems))
                }
                catch (e: Throwable) {
                    console.error("存储结算数据失败", e, " at pages/main/cart.uvue:946")
                    uni_showToast(ShowToastOptions(title = "系统异常，请重试", icon = "none"))
                    return
                }
                // 跳转到结算页面
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/checkout"))
            }
            // Render closure. It reads the refs and computed values directly, so the page redraws
            // when any of them changes.
            return fun(): Any? {
                // Layout, top to bottom: a fixed navbar padded by the status bar height, a
                // placeholder of statusBarHeight + 44 that reserves the navbar's space, then a
                // scroll view holding the cart body, the action bar, the recommendations and a
                // bottom spacer.
                return _cE("view", _uM("class" to "cart-page"), _uA(
                    _cE("view", _uM("class" to "smart-navbar", "style" to _nS(_uM("paddingTop" to statusBarHeight.value + "px"))), _uA(
                        _cE("view", _uM("class" to "nav-container", "style" to _nS(_uM("paddingRight" to (if (navBarRight.value > 0) {
                            // Right padding is navBarRight when it is positive; otherwise it is
                            // 16.
                            navBarRight.value
                        } else {
                            16
                        }) + "px"))), _uA(
                            _cE("text", _uM("class" to "nav-title"), "购物车"),
                            _cE("view", _uM("class" to "nav-actions"), _uA(
                                _cE("view", _uM("class" to "action-btn", "onClick" to toggleManageMode), _uA(
                                    _cE("text", _uM("class" to "action-icon"), _tD(if (isManageMode.value) {
                                        "✓"
                                    } else {
                                        "\u2699\ufe0f"
                                    }), 1),
                                    _cE("text", _uM("class" to "action-text"), _tD(if (isManageMode.value) {
                                        "完成"
                                    } else {
                                        "管理"
                                    }), 1)
                                ))
                            ))
                        ), 4)
                    ), 4),
                    _cE("view", _uM("class" to "navbar-placeholder", "style" to _nS(_uM("height" to (statusBarHeight.value + 44) + "px"))), null, 4),
                    _cE("scroll-view", _uM("scroll-y" to true, "class" to "cart-content", "show-scrollbar" to false, "enhanced" to true, "bounces" to true), _uA(
                        if (isTrue(!loading.value && numberEquals(cartItems.value.length, 0))) {
                            // Empty state shows only when not loading and the cart has zero lines.
                            // The "go shopping" button switches to the home tab.
                            _cE("view", _uM("key" to 0, "class" to "empty-cart"), _uA(
                                _cE("text", _uM("class" to "empty-icon"), "🛒"),
                                _cE("text", _uM("class" to "empty-title"), "购物车是空的"),
                                _cE("text", _uM("class" to "empty-desc"), "快去挑选喜欢的商品吧"),
                                _cE("button", _uM("class" to "go-shopping-btn", "onClick" to goShopping), "去逛逛")
                            ))
                        } else {
                            // The list branch also renders during loading with zero lines; it then
                            // contains no groups.
                            _cE("view", _uM("key" to 1, "class" to "cart-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(cartGroups.value, fun(group, __key, __index, _cached): Any {
                                    // Groups are keyed by shopId, matching how cartGroups builds
                                    // them, so every group has a unique key.
                                    return _cE("view", _uM("key" to group.shopId, "class" to "shop-group"), _uA(
                                        _cE("view", _uM("class" to "shop-header"), _uA(
                                            _cE("view", _uM("class" to "shop-select", "onClick" to fun(){
                                                // Tapping the shop checkbox toggles all of that
                                                // shop's lines through one batch call.
                                                toggleShopSelect(group.shopId)
                                            }), _uA(
                                                if (isTrue(isShopSelected(group.shopId))) {
                                                    _cE("text", _uM("key" to 0, "class" to "selected-icon"), "✓")
                                                } else {
                                                    _cE("text", _uM("key" to 1, "class" to "unselected-icon"))
                                                }
                                            ), 8, _uA(
                                                "onClick"
                                            )),
                                            _cE("text", _uM("class" to "shop-icon", "onClick" to fun(){
                                                // The icon, name and arrow all open the same shop
                                                // page with the group's shopId and merchantId.
                                                navigateToShop(group.shopId, group.merchantId)
                                            }), "🏪", 8, _uA(
                                                "onClick"
                                            )),
                                            _cE("text", _uM("class" to "shop-name", "lines" to 1, "onClick" to fun(){
                                                navigateToShop(group.shopId, group.merchantId)
                                            }), _tD(group.shopName), 9, _uA(
                                                "onClick"
                                            )),
                                            _cE("text", _uM("class" to "shop-arrow", "onClick" to fun(){
                                                navigateToShop(group.shopId, group.merchantId)
                                            }), ">", 8, _uA(
                                                "onClick"
                                            ))
                                        )),
                                        _cE(Fragment, null, RenderHelpers.renderList(group.items, fun(item, __key, __index, _cached): Any {
                                            // Lines are keyed by their id, so rollbacks that
                                            // reassign the array keep the rows matched to their
                                            // lines.
                                            return _cE("view", _uM("key" to item.id, "class" to "cart-item"), _uA(
                                                _cE("view", _uM("class" to "item-select", "onClick" to fun(){
                                                    // The per-line checkbox goes through toggleSelect,
                                                    // which updates the list optimistically.
                                                    toggleSelect(item.id)
                                                }), _uA(
                                                    if (isTrue(item.selected)) {
                                                        _cE("text", _uM("key" to 0, "class" to "selected-icon"), "✓")
                                                    } else {
                                                        _cE("text", _uM("key" to 1, "class" to "unselected-icon"))
                                                    }
                                                ), 8, _uA(
                                                    "onClick"
                                                )),
                                                // 商品图片可点击跳转详情  
                                                _cE("image", _uM("class" to "item-image", "src" to item.image, "mode" to "aspectFill", "onClick" to fun(){
                                                    // Passes the cart line itself, so navigateToProduct
                                                    // reads productId, name, price and image from the
                                                    // line's fields.
                                                    navigateToProduct(item)
                                                }), null, 8, _uA(
                                                    "src",
                                                    "onClick"
                                                )),
                                                _cE("view", _uM("class" to "item-info"), _uA(
                                                    _cE("view", _uM("class" to "info-top"), _uA(
                                                        _cE("text", _uM("class" to "item-name", "lines" to 1), _tD(item.name), 1),
                                                        _cE("text", _uM("class" to "item-spec"), _tD(item.spec), 1)
                                                    )),
                                                    _cE("view", _uM("class" to "item-footer"), _uA(
                                                        _cE("text", _uM("class" to "item-price"), "¥" + _tD(item.price), 1),
                                                        _cE("view", _uM("class" to "quantity-control"), _uA(
                                                            _cE("text", _uM("class" to "quantity-btn", "onClick" to fun(){
                                                                // Minus does nothing at quantity 1 or while this
                                                                // line's previous update is pending.
                                                                decreaseQuantity(item.id)
                                                            }), "-", 8, _uA(
                                                                "onClick"
                                                            )),
                                                            _cE("text", _uM("class" to "quantity-value"), _tD(item.quantity), 1),
                                                            _cE("text", _uM("class" to "quantity-btn", "onClick" to fun(){
                                                                // Plus is dropped while this line's previous update
                                                                // is pending.
                                                                increaseQuantity(item.id)
                                                            }), "+", 8, _uA(
                                                                "onClick"
                                                            ))
                                                        ))
                                                    ))
                                                ))
                                            ))
                                        }), 128)
                                    ))
                                }), 128)
                            ))
                        },
                        if (cartItems.value.length > 0) {
                            // The action bar exists only when the cart has lines. Select-all reads
                            // the computed allSelected, which stays false for an empty cart.
                            _cE("view", _uM("key" to 2, "class" to "cart-action-bar"), _uA(
                                _cE("view", _uM("class" to "action-bar-content"), _uA(
                                    _cE("view", _uM("class" to "action-left"), _uA(
                                        _cE("view", _uM("class" to "select-all", "onClick" to toggleSelectAll), _uA(
                                            if (isTrue(allSelected.value)) {
                                                _cE("text", _uM("key" to 0, "class" to "selected-icon"), "✓")
                                            } else {
                                                _cE("text", _uM("key" to 1, "class" to "unselected-icon"))
                                            },
                                            _cE("text", _uM("class" to "select-all-text"), "全选")
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "action-right"), _uA(
                                        if (isTrue(!isManageMode.value)) {
                                            // Totals are hidden in manage mode; the total shows
                                            // the member-aware sum of selected lines.
                                            _cE("view", _uM("key" to 0, "class" to "total-info"), _uA(
                                                _cE("text", _uM("class" to "total-text"), "合计:"),
                                                _cE("text", _uM("class" to "total-price"), "¥" + _tD(totalPrice.value), 1),
                                                if (parseFloat(memberSavedAmount.value) > 0) {
                                                    // The saving text is parsed back from its
                                                    // two-decimal string. "0.00" parses to 0, so the
                                                    // line appears only for a positive saving.
                                                    _cE("text", _uM("key" to 0, "class" to "member-saved"), "会员已省¥" + _tD(memberSavedAmount.value), 1)
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (isTrue(!isManageMode.value)) {
                                            // Both buttons show selectedCount, the sum of selected
                                            // quantities, not the number of selected lines.
                                            _cE("button", _uM("key" to 1, "class" to "checkout-btn", "onClick" to goToCheckout), " 去结算(" + _tD(selectedCount.value) + ") ", 1)
                                        } else {
                                            _cE("button", _uM("key" to 2, "class" to "delete-btn", "onClick" to deleteSelectedItems), " 删除(" + _tD(selectedCount.value) + ") ", 1)
                                        }
                                    ))
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (recommendProducts.value.length > 0) {
                            // Shown whenever recommendations exist, whether or not the cart is
                            // empty. The header button calls refreshRecommend for a new batch.
                            _cE("view", _uM("key" to 3, "class" to "recommend-section"), _uA(
                                _cE("view", _uM("class" to "section-header"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "猜你喜欢"),
                                    _cE("view", _uM("class" to "refresh-btn", "onClick" to refreshRecommend), _uA(
                                        _cE("text", _uM("class" to "refresh-icon"), "🔄"),
                                        _cE("text", _uM("class" to "refresh-text"), "换一批")
                                    ))
                                )),
                                _cE("view", _uM("class" to "recommend-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(recommendProducts.value, fun(product, __key, __index, _cached): Any {
                                        // A tap anywhere on the card opens product detail with the
                                        // RecommendProduct as input.
                                        return _cE("view", _uM("key" to product.id, "class" to "recommend-item", "onClick" to fun(){
                                            navigateToProduct(product)
                                        }), _uA(
                                            _cE("view", _uM("class" to "recommend-image-wrapper"), _uA(
                                                _cE("image", _uM("class" to "recommend-image", "src" to product.image, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                ))
                                            )),
                                            _cE("text", _uM("class" to "recommend-name", "lines" to 2), _tD(product.name), 1),
                                            _cE("view", _uM("class" to "recommend-bottom"), _uA(
                                                _cE("text", _uM("class" to "recommend-price"), "¥" + _tD(product.price), 1),
                                                _cE("view", _uM("class" to "recommend-add-btn", "onClick" to withModifiers(fun(){
                                                    // The "stop" modifier keeps this tap from reaching
                                                    // the card's own click handler, so adding to the
                                                    // cart does not also open the detail page.
                                                    addToCart(product)
                                                }, _uA(
                                                    "stop"
                                                ))), _uA(
                                                    _cE("text", _uM("class" to "recommend-add-icon"), "+")
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            ))
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "tabbar-safe-area"))
                    ))
                ))
            }
        }
        /**
         * Lazily merges this page's class table with GenApp.styles on first access and caches the
         * result for all later reads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter without a backing field, so every read builds new maps; styles above reads it
         * only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class names map to property tables; keys with ":hover" or ":last-child" hold
                // state variants. The navbar container's height of 44 is the same 44 the
                // placeholder adds to the status bar height, and "@TRANSITION" repeats the action
                // button's transition settings.
                return _uM(
                    "cart-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "backgroundColor" to "#f5f5f5", "display" to "flex", "flexDirection" to "column", "overflow" to "hidden")),
                    "smart-navbar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ff5000", "zIndex" to 1000, "boxShadow" to "0 2px 12px rgba(255, 80, 0, 0.15)", "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-start", "flexShrink" to 0)),
                    "nav-container" to _pS(_uM("paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "width" to "100%", "maxWidth" to 1400, "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "height" to 44)),
                    "nav-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#FFFFFF")),
                    "nav-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "action-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundImage" to "none", "backgroundColor" to "rgba(255,255,255,0.2)", "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "backgroundImage:hover" to "none", "backgroundColor:hover" to "rgba(255,255,255,0.3)")),
                    "action-icon" to _pS(_uM("fontSize" to 14, "marginRight" to 4, "color" to "#FFFFFF")),
                    "action-text" to _pS(_uM("fontSize" to 12, "color" to "#FFFFFF", "fontWeight" to "bold")),
                    "navbar-placeholder" to _pS(_uM("width" to "100%", "flexShrink" to 0)),
                    "cart-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 0, "width" to "100%", "paddingBottom" to 20)),
                    "cart-action-bar" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "boxShadow" to "0 2px 8px rgba(0,0,0,0.05)", "zIndex" to 10, "paddingTop" to 10, "paddingRight" to 15, "paddingBottom" to 10, "paddingLeft" to 15)),
                    "action-bar-content" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 15, "paddingBottom" to 12, "paddingLeft" to 15, "width" to "100%")),
                    "action-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)),
                    "action-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)),
                    "select-all" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "select-all-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "marginLeft" to 8, "whiteSpace" to "nowrap")),
                    "total-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginRight" to 10, "alignItems" to "center", "flexShrink" to 1, "overflow" to "hidden")),
                    "total-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "marginRight" to 2, "whiteSpace" to "nowrap", "flexShrink" to 0)),
                    "total-price" to _pS(_uM("fontSize" to 16, "color" to "#ff5000", "fontWeight" to "bold", "marginLeft" to 4, "whiteSpace" to "nowrap", "overflow" to "hidden", "textOverflow" to "ellipsis")),
                    "checkout-btn" to _pS(_uM("backgroundColor" to "#ff5000", "color" to "#FFFFFF", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "paddingTop" to 6, "paddingRight" to 16, "paddingBottom" to 6, "paddingLeft" to 16, "fontSize" to 14, "fontWeight" to "bold", "minWidth" to 100, "whiteSpace" to "nowrap", "flexShrink" to 0, "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0)),
                    "delete-btn" to _pS(_uM("backgroundColor" to "#ff3b30", "color" to "#FFFFFF", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "paddingTop" to 6, "paddingRight" to 20, "paddingBottom" to 6, "paddingLeft" to 20, "fontSize" to 14, "fontWeight" to "bold", "minWidth" to 100, "whiteSpace" to "nowrap", "flexShrink" to 0, "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0)),
                    "empty-cart" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 60, "paddingLeft" to 20, "textAlign" to "center")),
                    "empty-icon" to _pS(_uM("fontSize" to 80, "color" to "#dddddd", "marginBottom" to 20)),
                    "empty-title" to _pS(_uM("fontSize" to 18, "color" to "#666666", "marginBottom" to 10)),
                    "empty-desc" to _pS(_uM("fontSize" to 14, "color" to "#999999", "marginBottom" to 30)),
                    "go-shopping-btn" to _pS(_uM("backgroundColor" to "#ff5000", "color" to "#FFFFFF", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "paddingTop" to 10, "paddingRight" to 40, "paddingBottom" to 10, "paddingLeft" to 40, "fontSize" to 16)),
                    "cart-list" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)", "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "overflow" to "visible")),
                    "shop-group" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "marginBottom" to 12, "overflow" to "hidden")),
                    "shop-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "shop-select" to _pS(_uM("width" to 24, "height" to 24, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 8, "flexShrink" to 0)),
                    "shop-icon" to _pS(_uM("fontSize" to 16, "marginRight" to 6, "flexShrink" to 0)),
                    "shop-name" to _pS(_uM("fontSize" to 14, "fontWeight" to "700", "color" to "#333333", "marginRight" to 4, "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")),
                    "shop-arrow" to _pS(_uM("fontSize" to 12, "color" to "#999999", "flexShrink" to 0)),
                    "cart-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "alignItems" to "center", "height" to 100, "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")),
                    "item-select" to _pS(_uM("width" to 30, "height" to "100%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 5)),
                    "selected-icon" to _pS(_uM("width" to 18, "height" to 18, "backgroundColor" to "#ff5000", "color" to "#FFFFFF", "borderTopLeftRadius" to 9, "borderTopRightRadius" to 9, "borderBottomRightRadius" to 9, "borderBottomLeftRadius" to 9, "textAlign" to "center", "lineHeight" to "18px", "fontSize" to 12)),
                    "unselected-icon" to _pS(_uM("width" to 18, "height" to 18, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "borderTopLeftRadius" to 9, "borderTopRightRadius" to 9, "borderBottomRightRadius" to 9, "borderBottomLeftRadius" to 9)),
                    "item-image" to _pS(_uM("width" to 70, "height" to 70, "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "marginRight" to 10, "flexShrink" to 0)),
                    "item-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between", "height" to 70, "overflow" to "hidden")),
                    "info-top" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "item-name" to _pS(_uM("fontSize" to 14, "color" to "#333333", "marginBottom" to 2, "overflow" to "hidden", "fontWeight" to "bold", "textOverflow" to "ellipsis")),
                    "item-spec" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginBottom" to "auto")),
                    "item-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "width" to "100%")),
                    "item-price" to _pS(_uM("fontSize" to 16, "color" to "#ff5000", "fontWeight" to "bold")),
                    "quantity-control" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "overflow" to "hidden", "height" to 28)),
                    "quantity-btn" to _pS(_uM("width" to 28, "height" to 28, "textAlign" to "center", "lineHeight" to "28px", "fontSize" to 16, "color" to "#333333", "backgroundColor" to "#eeeeee")),
                    "quantity-value" to _pS(_uM("minWidth" to 36, "textAlign" to "center", "fontSize" to 14, "lineHeight" to "28px", "color" to "#333333")),
                    "recommend-section" to _pS(_uM("marginTop" to 20, "marginRight" to 10, "marginBottom" to 20, "marginLeft" to 10, "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)),
                    "section-header" to _pS(_uM("marginBottom" to 15, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "refresh-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 4, "paddingRight" to 8, "paddingBottom" to 4, "paddingLeft" to 8)),
                    "refresh-icon" to _pS(_uM("fontSize" to 14, "marginRight" to 4)),
                    "refresh-text" to _pS(_uM("fontSize" to 12, "color" to "#999999")),
                    "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")),
                    "recommend-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")),
                    "recommend-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "overflow" to "hidden", "width" to "48%", "marginBottom" to 12)),
                    "recommend-image-wrapper" to _pS(_uM("width" to "100%", "paddingBottom" to "100%", "position" to "relative", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "overflow" to "hidden", "backgroundImage" to "none", "backgroundColor" to "#f5f5f5")),
                    "recommend-image" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "recommend-name" to _pS(_uM("fontSize" to 13, "color" to "#333333", "marginBottom" to 5, "lineHeight" to 1.4, "height" to 36, "overflow" to "hidden", "textOverflow" to "ellipsis")),
                    "recommend-bottom" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingRight" to 8)),
                    "recommend-price" to _pS(_uM("fontSize" to 15, "color" to "#ff5000", "fontWeight" to "bold")),
                    "recommend-add-btn" to _pS(_uM("width" to 24, "height" to 24, "backgroundColor" to "#ff5000", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "recommend-add-icon" to _pS(_uM("color" to "#FFFFFF", "fontSize" to 16, "lineHeight" to 1, "fontWeight" to "bold")),
                    "tabbar-safe-area" to _pS(_uM("height" to 100, "width" to "100%", "backgroundColor" to "rgba(0,0,0,0)")),
                    "@TRANSITION" to _uM("action-btn" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"))
                )
            }
        /**
         * Empty option tables: the page declares no props, injections, emitted events or child
         * component registrations, and it passes through non-prop attributes.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Built from an empty map, so the page declares no props and there are no keys to cast.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
