/*
 * Builds a consumer-facing shop detail page. When it mounts, it reads a shop id from the page
 * parameters and loads the shop record. It then loads that shop's products and coupons and renders
 * a banner, an info card with chat and follow buttons, a horizontal coupon strip and a two-column
 * product grid. All state lives in reactive refs created once inside setup, and the load closures,
 * the refresh and paging handlers and the returned render function all share them. Loading runs in
 * a fixed order: products and coupons wait for the shop record so they can use its user_id. The id
 * they end up using is kept in currentMerchantId and reused by pull-to-refresh and infinite
 * scroll.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component defined entirely through its companion object. setup builds the state and returns
 * the render function, and styles combines this page's styles0 with the app-wide GenApp.styles.
 */
open class GenPagesMallConsumerShopDetail : Page {
    /**
     * Passes the component instance and renderer straight to Page; all behaviour comes from setup
     * below.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Lazy, so the two style maps are combined by _nCS only once, on first read, even though
         * styles0 builds a fresh map on every access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Component options: nothing is injected, emitted or registered, and the empty props map
         * means the page's input comes only from the page options read in onMounted.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per page instance. Every ref below is local to this call, so all handlers and
         * the returned render function close over the same state objects.
         */
        var setup: (__props: GenPagesMallConsumerShopDetail) -> Any? = fun(__props): Any? {
            var __ins = getCurrentInstance()!!;
            var _ctx = __ins.proxy as GenPagesMallConsumerShopDetail;
            val _cache = __ins.renderCache;
            // Paging starts at page 1 with 6 items per page. onRefresherRefresh puts currentPage
            // back to 1, and the products closure receives both refs.
            var currentPage = ref<Number>(1)
            var pageSize = ref<Number>(6)
            // Cleared by the products closure's shared state when no further pages exist. While
            // false, onScrollToLower never requests more.
            var hasMore = ref(true)
            // Guards against overlapping product requests. onScrollToLower skips while it is true,
            // and a refresh forces it back to false before reloading.
            var isLoading = ref(false)
            // Id used for products, coupons, refresh and paging. It is empty until onMounted
            // resolves it, and while it is empty neither refresh nor scroll-to-bottom loads
            // anything.
            var currentMerchantId = ref("")
            // Blank merchant, with empty strings and zero numbers, so the template can render
            // before the shop arrives. The banner, logo and description bindings test these fields
            // for empty to choose their fallbacks.
            var merchant = ref(MerchantType("", "", "", "", "", "", "", "", 0, 0, 0, ""))
            var products = ref<UTSArray<ProductType>>(UTSArray<ProductType>())
            // Drives both the follow button label and the followed class on its text.
            var isFollowed = ref(false)
            var coupons = ref<UTSArray<CouponType>>(UTSArray<CouponType>())
            // Bound to the scroll-view's refresher-triggered attribute. It is true while a pull
            // refresh is running and is set back to false when that refresh finishes.
            var isRefresherTriggered = ref(false)
            // Looks up the follow state only for a signed-in user (id neither null nor empty);
            // otherwise isFollowed keeps its current value. Any error thrown by isShopFollowed is
            // caught and logged, so this promise resolves even when the lookup fails.
            var checkFollowStatus = fun(shopId: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    var userId = supabaseService.getCurrentUserId()
                    if (userId != null && userId != "") {
                        try {
                            isFollowed.value = await(supabaseService.isShopFollowed(shopId, userId))
                        }
                         catch (e: Throwable) {
                            console.warn("isShopFollowed method not found", " at pages/mall/consumer/shop-detail.uvue:126")
                        }
                    }
                })
            }
            // Hands the id, the merchant ref and checkFollowStatus to the shop-loading closure,
            // which receives the ref itself rather than a copy. onMounted and the refresh handler
            // both chain on the returned promise.
            var loadShopData = fun(id: String): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupLoadShopDataClosure1x1x1(id, merchant, checkFollowStatus)) as UTSPromise<Unit>
            }
            // Passes the coupons ref to the coupon-loading closure; the coupon strip renders from
            // that same ref.
            var loadCoupons = fun(id: String): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupLoadCouponsClosure1x1x1(id, coupons))
            }
            // Passes every paging ref, not its value, so the products closure shares the same
            // state that onScrollToLower checks and onRefresherRefresh resets.
            var loadShopProducts = fun(id: String): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupLoadShopProductsClosure1x1x1(isLoading, currentPage, currentMerchantId, id, pageSize, products, hasMore))
            }
            // Reads the options of the top entry in getCurrentPages, which is this page, to find
            // which shop to show.
            onMounted(fun() {
                val pages = getCurrentPages()
                var options = pages[pages.length - 1].options
                var mId = options.get("merchantId")
                var pId = options.get("id")
                // merchantId takes precedence over id
                var paramId = (mId ?: pId ?: "") as String
                if (paramId != "") {
                    console.log("Page mounted with params:", paramId, " at pages/mall/consumer/shop-detail.uvue:315")
                    // Products and coupons are chained after the shop load because the id they
                    // need may differ from the page parameter.
                    loadShopData(paramId).then(fun() {
                        // products and coupons belong to the shop owner's user id when it is known
                        var realMerchantId = merchant.value.user_id
                        // Example: the page opens with id s2 and the shop's user_id is u7, so
                        // currentMerchantId becomes u7 and both lists load for u7. If user_id is
                        // null or empty, both fall back to s2.
                        if (realMerchantId != null && realMerchantId != "") {
                            console.log("Chain loading products for Corrected Merchant ID:", realMerchantId, " at pages/mall/consumer/shop-detail.uvue:321")
                            currentMerchantId.value = realMerchantId
                            // Products and coupons are started without await, so they load side by
                            // side, and neither waits for the other.
                            loadShopProducts(realMerchantId)
                            loadCoupons(realMerchantId)
                        } else {
                            console.warn("Shop load failed or id empty, fallback using original id:", paramId, " at pages/mall/consumer/shop-detail.uvue:327")
                            currentMerchantId.value = paramId
                            loadShopProducts(paramId)
                            loadCoupons(paramId)
                        }
                    });
                } else {
                    console.error("No ID passed to shop-detail", " at pages/mall/consumer/shop-detail.uvue:334")
                    // Shows a "parameter error" toast with the error icon; no data is requested,
                    // and currentMerchantId stays empty.
                    showToast(ShowToastOptions(title = "参数错误", icon = "error"))
                }
            });
            // Serves both the scroll-view refresher binding in the template and the page-level
            // pull-down hook registered below.
            var onRefresherRefresh = fun() {
                isRefresherTriggered.value = true
                // Resets paging so the products closure starts again from the first page, with
                // more results allowed and no load marked as in progress.
                currentPage.value = 1
                hasMore.value = true
                isLoading.value = false
                if (currentMerchantId.value != "") {
                    var id = currentMerchantId.value;
                    // Reloads the shop, coupons and products at the same time. The refresher
                    // indicator is cleared only after all three promises have resolved.
                    UTSPromise.all(
                        _uA(
                            loadShopData(id),
                            loadCoupons(id),
                            loadShopProducts(id)
                        )
                    ).then(fun(){
                        isRefresherTriggered.value = false
                    });
                } else {
                    // With no id there is nothing to reload, so the indicator is simply closed
                    // after 500 ms.
                    setTimeout(fun(){
                        isRefresherTriggered.value = false
                    }, 500);
                }
            };
            // Asks for the next page only when more exist, no load is running and an id is known.
            // For example, hasMore=true, isLoading=false, id=u7 loads the next page for u7; any
            // other combination does nothing.
            var onScrollToLower = fun() {
                if (hasMore.value && !(isLoading.value) && currentMerchantId.value != "") {
                    console.log("Scroll to lower, loading more...", " at pages/mall/consumer/shop-detail.uvue:363")
                    loadShopProducts(currentMerchantId.value)
                }
            };
            // Registers the same handlers for the page's own pull-down and reach-bottom events, in
            // addition to the scroll-view bindings in the template.
            onPullDownRefresh(onRefresherRefresh);
            onReachBottom(onScrollToLower);
            // Called when any coupon card is tapped. The coupon arrives typed as Any and is passed
            // unchanged to the claim closure.
            var claimCoupon = fun(coupon: Any): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupClaimCouponClosure1x1x1(coupon))
            }
            // A null user id sends the user to login. If no shop id is loaded yet, the method
            // returns without doing anything. Otherwise, unfollowing first asks for confirmation,
            // while following runs at once, and both paths hand merchant and isFollowed to the
            // same toggle closure.
            var toggleFollow = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    var userId = supabaseService.getCurrentUserId();
                    if (userId == null) {
                        navigateTo(NavigateToOptions(url = "/pages/user/login"));
                        return@w
                    }
                    if (merchant.value.id == null || merchant.value.id == "") {
                        return@w
                    }
                    // The current isFollowed value decides the direction: true means this tap is
                    // an unfollow, which needs the user's confirmation.
                    if (isFollowed.value) {
                        showModal(ShowModalOptions(
                            title = "提示",
                            content = "确定不再关注了吗？",
                            success = fun(res){
                                if (res.confirm) {
                                    // Runs inside the modal's success callback, which is not a
                                    // suspend context, so the toggle promise is started there
                                    // without await.
                                    wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupToggleFollowClosure1x1x1(merchant, isFollowed))
                                }
                            }
                        ));
                    } else {
                        // The follow path is awaited, so the toggleFollow promise resolves only
                        // after the toggle closure has finished.
                        await(wrapUTSPromise(GenPagesMallConsumerShopDetailCompanionSetupToggleFollowClosure1x1x1(merchant, isFollowed)))
                    }
                })
            }
            // Requires a signed-in user, then opens the chat page with the shop owner's user_id as
            // merchantId. The shop name is URL-encoded so characters such as & stay inside the
            // parameter: "A&B" becomes "A%26B".
            var contactService = fun() {
                var currentUser = supabaseService.getCurrentUserId();
                if (currentUser == null) {
                    navigateTo(NavigateToOptions(url = "/pages/user/login"));
                    return
                }
                if (merchant.value.user_id != null && merchant.value.user_id != "") {
                    navigateTo(NavigateToOptions(url = "/pages/mall/consumer/chat?merchantId=" + merchant.value.user_id + "&merchantName=" + encodeURIComponent(merchant.value.shop_name)));
                } else {
                    // Without a user_id there is no one to chat with, so a "cannot contact
                    // merchant" toast is shown instead.
                    showToast(ShowToastOptions(title = "无法联系商家", icon = "none"))
                }
            }
            // Checks first whether the product has SKUs. Products with any SKU go to the detail
            // page so the user can pick one there. Only products with no SKUs are added straight
            // to the cart, with quantity 1 and the shop owner's user_id.
            var addToCart = fun(product: ProductType): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    showLoading(ShowLoadingOptions(title = "检查商品..."))
                    try {
                        // Falls back to an empty string when the shop has no user_id, for example
                        // before the shop record has loaded.
                        val merchantId = merchant.value.user_id ?: "";
                        val skus = await(supabaseService.getProductSkus(product.id));
                        // Closes the "checking product" loader before branching, so it is gone on
                        // both the SKU and no-SKU paths.
                        hideLoading();
                        if (skus.length > 0) {
                            showToast(ShowToastOptions(title = "请选择规格", icon = "none"))
                            // The 500 ms delay leaves the "please choose a spec" toast visible
                            // briefly before the page changes.
                            setTimeout(fun() {
                                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + product.id));
                            }, 500);
                            return@w
                        }
                        showLoading(ShowLoadingOptions(title = "添加中..."))
                        // The add call is made with quantity 1, an empty third argument and the
                        // merchant id worked out above.
                        val promise = supabaseService.addToCart(product.id, 1, "", merchantId);
                        var success = await(promise)
                        hideLoading()
                        // success is the boolean result of the add call: true shows "added to
                        // cart", and false shows a retry message.
                        if (success) {
                            showToast(ShowToastOptions(title = "已添加到购物车", icon = "success"))
                        } else {
                            showToast(ShowToastOptions(title = "添加失败，请重试", icon = "none"))
                        }
                    }
                     catch (e: Throwable) {
                        console.error("添加到购物车异常", e, " at pages/mall/consumer/shop-detail.uvue:504")
                        hideLoading()
                        showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                    }
                })
            }
            // Opens product detail, passing the id under the productId query key.
            var goToProduct = fun(id: String) {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?productId=" + id));
            }
            // Render function returned by setup. It reads merchant, coupons, products, isFollowed
            // and isRefresherTriggered, so a change to any of them rebuilds the tree.
            return fun(): Any? {
                return _cE("view", _uM("class" to "shop-detail-page"), _uA(
                    _cE("scroll-view", _uM("class" to "page-scroll", "scroll-y" to "true", "onScrolltolower" to onScrollToLower, "refresher-enabled" to "true", "onRefresherrefresh" to onRefresherRefresh, "refresher-triggered" to isRefresherTriggered.value), _uA(
                        _cE("view", _uM("class" to "shop-header"), _uA(
                            _cE("image", _uM("src" to if (merchant.value.shop_banner != "") {
                                // Uses the shop's banner when it is non-empty; otherwise it shows
                                // the bundled default banner image.
                                merchant.value.shop_banner
                            } else {
                                "/static/default-banner.png"
                            }, "class" to "shop-banner", "mode" to "aspectFill"), null, 8, _uA(
                                "src"
                            )),
                            _cE("view", _uM("class" to "shop-info-card"), _uA(
                                _cE("image", _uM("src" to if (merchant.value.shop_logo != "") {
                                    // Same fallback rule for the logo: an empty shop_logo shows
                                    // the default shop image.
                                    merchant.value.shop_logo
                                } else {
                                    "/static/default-shop.png"
                                }, "class" to "shop-logo"), null, 8, _uA(
                                    "src"
                                )),
                                _cE("view", _uM("class" to "shop-basic-info"), _uA(
                                    _cE("text", _uM("class" to "shop-name"), _tD(merchant.value.shop_name), 1),
                                    _cE("view", _uM("class" to "shop-stats"), _uA(
                                        _cE("text", _uM("class" to "stat-item"), "⭐ " + _tD(merchant.value.rating.toFixed(1)), 1),
                                        _cE("text", _uM("class" to "stat-item"), "销量 " + _tD(merchant.value.total_sales), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "shop-actions"), _uA(
                                    _cE("view", _uM("class" to "action-btn chat-btn", "onClick" to contactService), _uA(
                                        _cE("text", _uM("class" to "action-text"), "客服")
                                    )),
                                    _cE("view", _uM("class" to "action-btn follow-btn", "onClick" to toggleFollow), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "action-text",
                                            _uM("followed" to isFollowed.value)
                                        ))), _tD(if (isFollowed.value) {
                                            "已关注"
                                        } else {
                                            "+ 关注"
                                        }), 3)
                                    ))
                                ))
                            )),
                            _cE("text", _uM("class" to "shop-desc"), _tD(if (merchant.value.shop_description != "") {
                                // An empty description is replaced by the placeholder text "this
                                // shop is lazy and wrote nothing".
                                merchant.value.shop_description
                            } else {
                                "这家店很懒，什么都没写~"
                            }), 1),
                            if (coupons.value.length > 0) {
                                // The coupon strip exists only when at least one coupon is loaded;
                                // with zero coupons a v-if comment node is rendered instead.
                                _cE("view", _uM("key" to 0, "class" to "shop-coupons"), _uA(
                                    _cE("scroll-view", _uM("scroll-x" to "true", "class" to "coupon-scroll", "show-scrollbar" to "false"), _uA(
                                        _cE("view", _uM("class" to "coupon-wrapper"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(coupons.value, fun(coupon, __key, __index, _cached): Any {
                                                // Each card is keyed by coupon.id, and tapping
                                                // anywhere on it claims that coupon.
                                                return _cE("view", _uM("class" to "coupon-card", "key" to coupon.id, "onClick" to fun(){
                                                    claimCoupon(coupon)
                                                }), _uA(
                                                    _cE("view", _uM("class" to "coupon-left"), _uA(
                                                        _cE("text", _uM("class" to "coupon-amount"), _uA(
                                                            _cE("text", _uM("style" to _nS(_uM("font-size" to "10px"))), "¥", 4),
                                                            _tD(coupon.discount_value)
                                                        )),
                                                        if (coupon.min_order_amount > 0) {
                                                            // A positive min_order_amount shows a spend
                                                            // threshold, so 50 renders as "满50". Zero or a
                                                            // negative value shows "无门槛", meaning no threshold.
                                                            _cE("text", _uM("key" to 0, "class" to "coupon-cond"), "满" + _tD(coupon.min_order_amount), 1)
                                                        } else {
                                                            _cE("text", _uM("key" to 1, "class" to "coupon-cond"), "无门槛")
                                                        }
                                                    )),
                                                    _cE("view", _uM("class" to "coupon-right"), _uA(
                                                        _cE("text", _uM("class" to "coupon-btn-label"), "领取")
                                                    ))
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }), 128)
                                        ))
                                    ))
                                ))
                            } else {
                                // Comment placeholder that stands in the child list when there are
                                // no coupons.
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "product-section"), _uA(
                            _cE("view", _uM("class" to "results-header"), _uA(
                                _cE("text", _uM("class" to "results-title"), "全部商品"),
                                _cE("view", _uM("class" to "filter-tabs"), _uA(
                                    _cE("text", _uM("class" to "filter-tab active"), "综合"),
                                    _cE("text", _uM("class" to "filter-tab"), "销量"),
                                    _cE("text", _uM("class" to "filter-tab"), "价格")
                                ))
                            )),
                            _cE("view", _uM("class" to "results-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(products.value, fun(product, __key, __index, _cached): Any {
                                    // Each product card is keyed by product.id, and tapping the
                                    // card opens its detail page.
                                    return _cE("view", _uM("key" to product.id, "class" to "result-item", "onClick" to fun(){
                                        goToProduct(product.id)
                                    }), _uA(
                                        _cE("image", _uM("src" to product.images[0], "class" to "product-image", "mode" to "aspectFill"), null, 8, _uA(
                                            "src"
                                        )),
                                        _cE("text", _uM("class" to "product-name", "lines" to 2), _tD(product.name), 1),
                                        _cE("view", _uM("class" to "product-bottom"), _uA(
                                            _cE("text", _uM("class" to "product-price"), "¥" + _tD(product.price), 1),
                                            _cE("view", _uM("class" to "product-add-btn", "onClick" to withModifiers(fun(){
                                                // The stop modifier keeps a tap on the + button from
                                                // also reaching the card's click handler, so adding
                                                // to the cart does not open the detail page.
                                                addToCart(product)
                                            }, _uA(
                                                "stop"
                                            ))), _uA(
                                                _cE("text", _uM("class" to "add-icon"), "+")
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
                    ), 40, _uA(
                        "refresher-triggered"
                    ))
                ))
            }
        }
        ;
        /**
         * Page styles keyed by class name, rebuilt on every read. Entries whose map contains an
         * empty key plus selector keys hold context rules. For example, action-text is dark inside
         * .chat-btn and white inside .follow-btn, and filter-tab turns orange when it also has
         * .active.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Layout notes: shop-info-card has a top margin of -30 so the logo row overlaps
                // the bottom of the banner. result-item is 48% wide with a 2% right margin, so two
                // product cards fit on each row of the wrapping results-list. The @TRANSITION
                // entry repeats the 0.2 s filter-tab transition as separate property, duration and
                // timing values.
                return _uM(
                    "shop-detail-page" to _pS(_uM("backgroundColor" to "#f5f5f5", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")),
                    "page-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 0, "width" to "100%")),
                    "shop-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingBottom" to 20, "marginBottom" to 10, "display" to "flex", "flexDirection" to "column")),
                    "shop-banner" to _pS(_uM("width" to "100%", "height" to 200, "backgroundColor" to "#f5f5f5")),
                    "shop-info-card" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "marginTop" to -30, "position" to "relative", "zIndex" to 1, "width" to "100%", "boxSizing" to "border-box")),
                    "shop-logo" to _pS(_uM("width" to 60, "height" to 60, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "#ffffff", "borderBottomColor" to "#ffffff", "borderLeftColor" to "#ffffff", "backgroundColor" to "#ffffff", "marginRight" to 12, "flexShrink" to 0)),
                    "shop-basic-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "paddingTop" to 35)),
                    "shop-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 6, "lineHeight" to 1.2)),
                    "shop-stats" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "stat-item" to _pS(_uM("fontSize" to 11, "color" to "#666666", "marginRight" to 8, "backgroundColor" to "#f5f5f5", "paddingTop" to 2, "paddingRight" to 8, "paddingBottom" to 2, "paddingLeft" to 8, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4)),
                    "shop-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 40, "flexShrink" to 0)),
                    "action-btn" to _pS(_uM("borderTopLeftRadius" to 17, "borderTopRightRadius" to 17, "borderBottomRightRadius" to 17, "borderBottomLeftRadius" to 17, "marginLeft" to 8, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "cursor" to "pointer")),
                    "action-text" to _uM("" to _uM("fontSize" to 12), ".chat-btn " to _uM("color" to "#333333"), ".follow-btn " to _uM("color" to "#ffffff")),
                    "chat-btn" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd")),
                    "follow-btn" to _pS(_uM("backgroundColor" to "#ff5000", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff5000", "borderRightColor" to "#ff5000", "borderBottomColor" to "#ff5000", "borderLeftColor" to "#ff5000", "minWidth" to 60)),
                    "followed" to _uM(".follow-btn " to _uM("opacity" to 0.9)),
                    "shop-desc" to _pS(_uM("color" to "#999999", "paddingTop" to 10, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "lineHeight" to 1.5, "width" to "100%", "boxSizing" to "border-box", "fontSize" to 13)),
                    "shop-coupons" to _pS(_uM("marginTop" to 20, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "width" to "100%", "maxWidth" to 1200, "boxSizing" to "border-box")),
                    "coupon-scroll" to _pS(_uM("width" to "100%", "whiteSpace" to "nowrap", "flexDirection" to "row")),
                    "coupon-wrapper" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center")),
                    "coupon-card" to _pS(_uM("display" to "flex", "flexDirection" to "row", "backgroundColor" to "#fff5f5", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffccc7", "borderRightColor" to "#ffccc7", "borderBottomColor" to "#ffccc7", "borderLeftColor" to "#ffccc7", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginRight" to 15, "width" to 180, "height" to 70, "overflow" to "hidden", "flexShrink" to 0, "cursor" to "pointer")),
                    "coupon-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center", "borderRightWidth" to 1, "borderRightStyle" to "dashed", "borderRightColor" to "#ffccc7", "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10)),
                    "coupon-amount" to _pS(_uM("color" to "#ff5000", "fontWeight" to "bold", "fontSize" to 20)),
                    "coupon-cond" to _pS(_uM("color" to "#999999", "fontSize" to 12)),
                    "coupon-right" to _pS(_uM("width" to 50, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "#ff5000", "flexDirection" to "column")),
                    "coupon-btn-label" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "textAlign" to "center", "lineHeight" to 1.2)),
                    "product-section" to _pS(_uM("paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "width" to "100%", "maxWidth" to 1200, "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "boxSizing" to "border-box", "display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "results-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "backgroundColor" to "#ffffff", "marginBottom" to 2, "width" to "100%", "boxSizing" to "border-box")),
                    "results-title" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#333333", "paddingLeft" to 10, "borderLeftWidth" to 5, "borderLeftStyle" to "solid", "borderLeftColor" to "#ff5000")),
                    "filter-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap", "justifyContent" to "flex-start")),
                    "filter-tab" to _uM("" to _uM("fontSize" to 13, "color" to "#666666", "paddingTop" to 8, "paddingRight" to 12, "paddingBottom" to 8, "paddingLeft" to 12, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "whiteSpace" to "nowrap", "textAlign" to "center", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginLeft" to 8), ".active" to _uM("backgroundImage" to "none", "backgroundColor" to "#ff5000", "color" to "#FFFFFF", "borderTopColor" to "#ff5000", "borderRightColor" to "#ff5000", "borderBottomColor" to "#ff5000", "borderLeftColor" to "#ff5000")),
                    "results-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "flex-start", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "width" to "100%", "boxSizing" to "border-box", "marginTop" to 5, "backgroundColor" to "#ffffff")),
                    "result-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "overflow" to "hidden", "width" to "48%", "marginBottom" to 12, "marginRight" to "2%", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f0f0f0", "borderRightColor" to "#f0f0f0", "borderBottomColor" to "#f0f0f0", "borderLeftColor" to "#f0f0f0", "boxSizing" to "border-box")),
                    "product-image" to _pS(_uM("width" to "100%", "height" to 170, "objectFit" to "cover", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "marginBottom" to 8)),
                    "product-name" to _pS(_uM("fontSize" to 13, "color" to "#333333", "marginBottom" to 5, "lineHeight" to 1.4, "height" to 36, "overflow" to "hidden", "textOverflow" to "ellipsis", "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 0, "paddingLeft" to 8)),
                    "product-bottom" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 8, "paddingLeft" to 8)),
                    "product-price" to _pS(_uM("fontSize" to 15, "color" to "#ff5000", "fontWeight" to "bold")),
                    "product-add-btn" to _pS(_uM("width" to 24, "height" to 24, "backgroundColor" to "#ff5000", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "add-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to 16, "fontWeight" to "bold")),
                    "@TRANSITION" to _uM("filter-tab" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"))
                )
            }
    }
}
