/*
 * Runs the profile tab as an options-style page. The constructor hooks the load, show and
 * pull-down events, and the companion's render function reads the instance fields directly. Every
 * show or pull refresh starts the profile, order and coupon loads without awaiting them, so they
 * can finish in any order. loadOrders rebuilds allOrders from the service rows and then derives
 * orderCounts, the three-order preview for the selected tab, and the consumption stats from that
 * one list. Switching a tab or a period recomputes from allOrders without fetching again. The
 * other methods turn taps on orders and menu rows into navigation, cart calls or chat calls.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showActionSheet as uni_showActionSheet
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.stopPullDownRefresh as uni_stopPullDownRefresh
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMainProfile : Page {
    /**
     * The hooks are registered against __ins. onLoad runs initPage once, and both onShow and
     * pull-down run refreshData. Because onLoad precedes onShow in the page lifecycle, the
     * orderUpdated listener and the period tabs exist before the first data load.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
        onLoad(fun(_: OnLoadOptions) {
            GenPagesMainProfileInitPageClosure(this)()
        }
        , __ins)
        onShow(fun() {
            GenPagesMainProfileRefreshDataClosure(this)()
        }
        , __ins)
        onPullDownRefresh(fun() {
            GenPagesMainProfileRefreshDataClosure(this)()
            // The refresh closures are not awaited, so the pull indicator stops right away while
            // the requests are still running.
            uni_stopPullDownRefresh()
        }
        , __ins)
    }
    /**
     * Shown until loadUserProfile finds a profile, and set again when the service reports no
     * profile.
     */
    open var userName: String = "未登录"
    open var userEmail: String = ""
    open var levelName: String = "普通会员"
    /**
     * Changed field by field in loadUserProfile rather than replaced. If a load fails partway,
     * values already written stay.
     */
    open var userStats = UserStatsType__1(0, 0, 0)
    open var orderCounts = OrderCountsType(0, 0, 0, 0, 0)
    open var serviceCounts = ServiceCountsType(0, 0, 0)
    /**
     * Empty until initPage fills it, so no period tabs render before onLoad.
     */
    open var statsPeriods: UTSArray<StatsPeriodType> = _uA()
    open var currentStatsPeriod: String = "month"
    open var consumptionStats = ConsumptionStatsType(0, 0, 0, 0)
    /**
     * Reuses StatsPeriodType as a key and label pair. The keys are the ones tabStatus and
     * goToOrders translate.
     */
    open var orderTabs: UTSArray<StatsPeriodType> = _uA(StatsPeriodType("all", "全部"), StatsPeriodType("pending", "待付款"), StatsPeriodType("toship", "待发货"), StatsPeriodType("shipped", "待收货"), StatsPeriodType("review", "待评价"))
    open var currentOrderTab: String = "all"
    /**
     * allOrders is the one source for counts, preview and stats. previewOrders is recomputed from
     * it, never fetched.
     */
    open var allOrders: UTSArray<OrderItemType> = _uA()
    open var previewOrders: UTSArray<OrderItemType> = _uA()
    /**
     * Set to true only while loadOrders runs and cleared in its finally block. The render uses it
     * to show a loading line instead of the empty state.
     */
    open var loadingOrders: Boolean = false

    /**
     * Fills the period tabs and subscribes to "orderUpdated", which the payment page emits after
     * paying or cancelling. Each event reloads orders.
     */
    open fun gen_initPage_fn() {
        this.statsPeriods = _uA(StatsPeriodType("week", "近7天"), StatsPeriodType("month", "近30天"), StatsPeriodType("year", "近一年"), StatsPeriodType("all", "全部"))
        // 支付页付款或取消后刷新订单
        uni__on("orderUpdated", GenPagesMainProfileHandleOrderUpdatedClosure(this))
    }
    /**
     * Starts the three loads back to back without waiting. Each catches or ignores its own result,
     * so one failing does not stop the others from starting.
     */
    open fun gen_refreshData_fn() {
        GenPagesMainProfileLoadUserProfileClosure(this)()
        GenPagesMainProfileLoadOrdersClosure(this)()
        GenPagesMainProfileUpdateCouponCountClosure(this)()
    }
    /**
     * The payload is only logged; the whole order list is fetched again rather than patched.
     */
    open fun gen_handleOrderUpdated_fn(order: Any) {
        console.log("订单已更新:", order)
        GenPagesMainProfileLoadOrdersClosure(this)()
    }
    /**
     * Fetches the profile, then points, balance and member info, one after another. An error in
     * any step is logged and skips the later steps, but keeps the fields already set.
     */
    open fun gen_loadUserProfile_fn(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                val raw = await(supabaseService.getUserProfile())
                // With no profile, only userName is reset, and email and stats keep their previous
                // values.
                if (raw == null) {
                    this.userName = "未登录"
                    return@w
                }
                // The JSON round trip turns whatever the service returned into a UTSJSONObject, so
                // fields can be read with the typed getters.
                val profile = JSON.parse(JSON.stringify(raw)) as UTSJSONObject
                this.userEmail = profile.getString("email") ?: ""
                val username = profile.getString("username") ?: ""
                this.userName = if (username != "") username else this.userEmail.split("@")[0]
                this.userStats.points = await(supabaseService.getUserPoints())
                this.userStats.balance = await(supabaseService.getUserBalanceNumber())
                val member = await(supabaseService.getUserMemberInfo())
                // A missing level falls back to 0, and a missing name to "普通会员".
                this.userStats.level = member.getNumber("member_level") ?: 0
                this.levelName = member.getString("level_name") ?: "普通会员"
            } catch (e: Throwable) {
                console.error("加载用户信息失败:", e)
            }
        })
    }
    /**
     * Example: level 0 with the default name gives "Lv.0 普通会员". toString(10) prints the number in
     * base ten.
     */
    open fun gen_getUserLevel_fn(): String {
        return "Lv." + this.userStats.level.toString(10) + " " + this.levelName
    }
    /**
     * Maps the service rows into OrderItemType values, then recomputes everything derived from
     * them. loadingOrders brackets the whole run, and an error leaves the previous orders in
     * place.
     */
    open fun gen_loadOrders_fn(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            this.loadingOrders = true
            try {
                val rows = await(supabaseService.getOrders(0))
                val orders: UTSArray<OrderItemType> = _uA()
                for (row in rows) {
                    val o = JSON.parse(JSON.stringify(row)) as UTSJSONObject
                    val products: UTSArray<OrderProduct> = _uA()
                    // Only an array under ml_order_items yields products; anything else gives the
                    // order an empty product list.
                    val items = o["ml_order_items"]
                    if (items != null && UTSArray.isArray(items)) {
                        for (it in items as UTSArray<Any?>) {
                            val p = JSON.parse(JSON.stringify(it)) as UTSJSONObject
                            val spec = p["specifications"]
                            // Each item field falls back: the name to "未知商品", the price to 0, and
                            // the quantity to 1. The spec is formatted only when specifications is
                            // present.
                            products.push(OrderProduct(id = p.getString("product_id") ?: "", name = p.getString("product_name") ?: "未知商品", price = p.getNumber("price") ?: 0, image = p.getString("image_url") ?: "", spec = if (spec != null) GenPagesMallConsumerOrders.gen_formatSpecObj_fn(spec) else "", quantity = p.getNumber("quantity") ?: 1))
                        }
                    }
                    // The shop is a nested object, and a missing one leaves shop_name empty, so
                    // getOrderShopName shows "自营店铺".
                    val shop = o.getJSON("ml_shops")
                    orders.push(OrderItemType(id = o.getString("id") ?: "", order_no = o.getString("order_no") ?: "", status = o.getNumber("order_status") ?: 1, total_amount = o.getNumber("total_amount") ?: 0, discount_amount = o.getNumber("discount_amount") ?: 0, merchant_id = o.getString("merchant_id") ?: "", shop_name = shop?.getString("shop_name") ?: "", created_at = o.getString("created_at") ?: "", products = products))
                }
                this.allOrders = orders
                // total is every order. pending, toship, shipped and review count statuses 1 to 4
                // in that order, so cancelled (5) and refunding (6) orders appear only in total.
                this.orderCounts = OrderCountsType(orders.length, this.countOrders(1), this.countOrders(2), this.countOrders(3), this.countOrders(4))
                this.filterPreviewOrders()
                // Runs after allOrders is assigned because the stats read that list.
                GenPagesMainProfileLoadConsumptionStatsClosure(this)()
            } catch (e: Throwable) {
                console.error("加载订单失败:", e)
            } finally {
                this.loadingOrders = false
            }
        })
    }
    /**
     * Counts orders whose status equals the given value. numberEquals compares by numeric value
     * across Number types.
     */
    open fun countOrders(status: Number): Number {
        return this.allOrders.filter(fun(o: OrderItemType): Boolean {
            return numberEquals(o.status, status)
        }).length
    }
    /**
     * Turns a tab key into an order status. "all" and any unknown key give 0, which
     * filterPreviewOrders treats as "no filter".
     */
    open fun tabStatus(tab: String): Number {
        return when (tab) {
            "pending" -> 1
            "toship" -> 2
            "shipped" -> 3
            "review" -> 4
            else -> 0
        }
    }
    // 预览最多3个订单
    open fun filterPreviewOrders() {
        // Keeps the first three matching orders in allOrders order. Example: tab "toship" maps to
        // status 2, so at most three orders awaiting shipment are shown.
        val status = this.tabStatus(this.currentOrderTab)
        this.previewOrders = this.allOrders.filter(fun(o: OrderItemType): Boolean {
            return numberEquals(status, 0) || numberEquals(o.status, status)
        }).slice(0, 3)
    }
    open fun gen_switchOrderTab_fn(value: String) {
        this.currentOrderTab = value
        this.filterPreviewOrders()
    }
    /**
     * Example: tab "pending" gives "待付款订单". "all", or a key not in orderTabs, gives "全部订单".
     */
    open fun gen_getOrderSectionTitle_fn(): String {
        val tab = this.orderTabs.find(fun(t: StatsPeriodType): Boolean {
            return t.key == this.currentOrderTab
        })
        return (if (tab == null || tab.key == "all") "全部" else tab.label) + "订单"
    }
    open fun gen_getOrderTitle_fn(item: OrderItemType): String {
        if (numberEquals(item.products.length, 0)) {
            return "订单商品"
        }
        // Example: three products with the first named "Tea" give "Tea 等3件商品"; a single product
        // gives just "Tea".
        return item.products[0].name + (if (item.products.length > 1) " 等" + item.products.length + "件商品" else "")
    }
    open fun gen_getOrderShopName_fn(item: OrderItemType): String {
        return if (item.shop_name != "") item.shop_name else "自营店铺"
    }
    open fun gen_getOrderSpec_fn(item: OrderItemType): String {
        if (numberEquals(item.products.length, 0)) {
            return ""
        }
        val p = item.products[0]
        // Uses only the first product. A spec of "红色" with quantity 2 gives "红色 ×2", and an empty
        // spec gives "×2".
        return (if (p.spec != "") p.spec + " " else "") + "×" + _tD(p.quantity)
    }
    open fun gen_getOrderStatusText_fn(status: Number): String {
        // toInt drops any fraction before matching, so 2.0 matches 2.
        return when (status.toInt()) {
            1 -> "待付款"
            2 -> "待发货"
            3 -> "待收货"
            4 -> "已完成"
            5 -> "已取消"
            6 -> "退款中"
            else -> "未知状态"
        }
    }
    open fun gen_getOrderStatusClass_fn(status: Number): String {
        // Cancelled (5) and any unlisted status share "status-closed".
        return when (status.toInt()) {
            1 -> "status-pending"
            2 -> "status-paid"
            3 -> "status-shipped"
            4 -> "status-completed"
            6 -> "status-refund"
            else -> "status-closed"
        }
    }
    // 按周期统计已付款订单 (待发货、待收货、已完成)
    open fun gen_loadConsumptionStats_fn() {
        // An unknown period, including "all", gives 0 days, which removes the date limit.
        val days: Number = when (this.currentStatsPeriod) {
            "week" -> 7
            "month" -> 30
            "year" -> 365
            else -> 0
        }
        // from is in epoch milliseconds. Example: "week" gives now minus 7 × 86400000; a from of 0
        // lets every date through.
        val from: Number = if (numberEquals(days, 0)) 0 else Date().getTime() - days * 86400000
        var total: Number = 0
        var count: Number = 0
        var saved: Number = 0
        for (o in this.allOrders) {
            // Only statuses 2 to 4 count, meaning paid, shipped and completed, and only when
            // created within the period.
            if (o.status < 2 || o.status > 4 || Date(o.created_at).getTime() < from) {
                continue
            }
            total = total + o.total_amount
            saved = saved + o.discount_amount
            count = count + 1
        }
        // Example: orders of 100 and 50 with discounts 10 and 0 give total 150, count 2, average
        // 75 and saved 10. No orders give an average of 0 instead of dividing by zero.
        this.consumptionStats = ConsumptionStatsType(total, count, if (numberEquals(count, 0)) 0 else total / count, saved)
    }
    open fun gen_switchStatsPeriod_fn(value: String) {
        this.currentStatsPeriod = value
        GenPagesMainProfileLoadConsumptionStatsClosure(this)()
    }
    /**
     * Writes into serviceCounts in place; the other counters in it are left untouched.
     */
    open fun gen_updateCouponCount_fn(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            this.serviceCounts.coupons = await(supabaseService.getUserCouponCount())
        })
    }
    open fun gen_payOrder_fn(item: OrderItemType) {
        // The amount is sent in base ten, for example 99.5 becomes "99.5", next to the order id.
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/payment?orderId=" + item.id + "&amount=" + item.total_amount.toString(10)))
    }
    open fun gen_remindShipping_fn(item: OrderItemType) {
        // An order without a merchant id cannot receive a chat message, so the method stops after
        // a toast.
        if (item.merchant_id == "") {
            uni_showToast(ShowToastOptions(title = "商家信息不存在", icon = "none"))
            return
        }
        wrapUTSPromise(suspend {
            // sendChatMessage reports success as a boolean, and the toast text and icon follow it.
            val ok = await(supabaseService.sendChatMessage("您好，订单 " + item.order_no + " 已付款，请尽快安排发货，谢谢！", item.merchant_id, "text"))
            uni_showToast(ShowToastOptions(title = if (ok) "已提醒商家尽快发货" else "发送失败，请稍后重试", icon = if (ok) "success" else "none"))
        })
    }
    /**
     * Adds each product to the cart one at a time and counts the successes. Loading is hidden
     * before the result toast appears.
     */
    open fun gen_repurchase_fn(item: OrderItemType) {
        wrapUTSPromise(suspend {
            uni_showLoading(ShowLoadingOptions(title = "处理中"))
            var added: Number = 0
            for (p in item.products) {
                // Products with an empty id are skipped without a call because && short-circuits.
                if (p.id != "" && await(supabaseService.addToCart(p.id, p.quantity, "", item.merchant_id))) {
                    added = added + 1
                }
            }
            uni_hideLoading()
            // One success is enough to report success. The cart tab opens 1000 ms after the toast.
            if (added > 0) {
                uni_showToast(ShowToastOptions(title = "已加入购物车"))
                setTimeout(fun() {
                    uni_switchTab(SwitchTabOptions(url = "/pages/main/cart"))
                }, 1000)
            } else {
                uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
            }
        })
    }
    open fun gen_reviewOrder_fn(item: OrderItemType) {
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/review?orderId=" + item.id))
    }
    open fun gen_viewOrderDetail_fn(item: OrderItemType) {
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/order-detail?id=" + item.id))
    }
    open fun gen_viewLogistics_fn(value: String) {
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/logistics?orderId=" + value))
    }
    open fun gen_viewRefundProgress_fn(value: String) {
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/refund?orderId=" + value))
    }
    open fun gen_goToProductFromOrder_fn(item: OrderItemType) {
        if (numberEquals(item.products.length, 0) || item.products[0].id == "") {
            return
        }
        uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + item.products[0].id))
    }
    open fun gen_showOrderMenu_fn(item: OrderItemType) {
        val actions: UTSArray<String> = _uA("detail", "contact")
        val labels: UTSArray<String> = _uA("查看详情", "联系商家")
        // actions and labels grow together, so an index into labels is also an index into actions.
        // Example: status 3 gives detail, contact, refund and logistics; statuses 1 and 5 give
        // only the first two.
        if (item.status >= 2 && item.status <= 4) {
            actions.push("refund")
            labels.push("申请售后")
        }
        if (numberEquals(item.status, 3) || numberEquals(item.status, 4)) {
            actions.push("logistics")
            labels.push("查看物流")
        }
        uni_showActionSheet(ShowActionSheetOptions(itemList = labels, success = fun(res: ShowActionSheetSuccess) {
            // tapIndex is the position of the tapped label and selects the matching action key.
            GenPagesMainProfileHandleOrderActionClosure(this)(item, actions[res.tapIndex.toInt()])
        }))
    }
    open fun gen_handleOrderAction_fn(item: OrderItemType, action: String) {
        // Only the shop name is URI-encoded for the chat route; the merchant id is added as it is.
        when (action) {
            "detail" -> this.gen_viewOrderDetail_fn(item)
            "contact" -> uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/chat?merchantId=" + item.merchant_id + "&merchantName=" + encodeURIComponent(this.gen_getOrderShopName_fn(item))))
            "refund" -> uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/apply-refund?orderId=" + item.id))
            "logistics" -> this.gen_viewLogistics_fn(item.id)
        }
    }
    // 订单页的标签: all, pending, paid, shipped, completed
    open fun gen_goToOrders_fn(status: String) {
        // The orders page uses its own tab keys. "toship" becomes "paid" and "review" becomes
        // "completed", while "all", "pending" and "shipped" pass through unchanged.
        this.go("/pages/mall/consumer/orders?status=" + (when (status) {
            "toship" -> "paid"
            "review" -> "completed"
            else -> status
        }))
    }
    /**
     * A shared helper for the plain navigateTo routes below.
     */
    open fun go(url: String) {
        uni_navigateTo(NavigateToOptions(url = url))
    }
    open fun gen_goShopping_fn() {
        uni_switchTab(SwitchTabOptions(url = "/pages/main/index"))
    }
    open fun gen_goToAddress_fn() {
        this.go("/pages/mall/consumer/address-list")
    }
    open fun gen_goToBalance_fn() {
        this.go("/pages/mall/consumer/balance/index")
    }
    open fun gen_goToCoupons_fn() {
        this.go("/pages/mall/consumer/coupons")
    }
    open fun gen_goToFavorites_fn() {
        this.go("/pages/mall/consumer/favorites")
    }
    open fun gen_goToFollowedShops_fn() {
        this.go("/pages/mall/consumer/subscription/followed-shops")
    }
    open fun gen_goToFootprint_fn() {
        this.go("/pages/mall/consumer/footprint")
    }
    open fun gen_goToMember_fn() {
        this.go("/pages/mall/consumer/member/index")
    }
    open fun gen_goToMessages_fn() {
        this.go("/pages/main/messages")
    }
    open fun gen_goToMySubscriptions_fn() {
        this.go("/pages/mall/consumer/subscription/followed-shops")
    }
    open fun gen_goToOrderReviews_fn() {
        this.go("/pages/mall/consumer/my-reviews")
    }
    open fun gen_goToPoints_fn() {
        this.go("/pages/mall/consumer/points/index")
    }
    open fun gen_goToRefund_fn() {
        this.go("/pages/mall/consumer/refund")
    }
    open fun gen_goToSettings_fn() {
        this.go("/pages/mall/consumer/settings")
    }
    open fun gen_goToShare_fn() {
        this.go("/pages/mall/consumer/share/index")
    }
    open fun gen_goToWallet_fn() {
        this.go("/pages/mall/consumer/wallet")
    }

    companion object {
        /**
         * Builds the render function once. It reads _ctx fields on every render, and each tap goes
         * through a closure bound to _ctx.
         */
        var setup: (GenPagesMainProfile) -> Any? = fun(__props: GenPagesMainProfile): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMainProfile
            // Menu rows use their label as the key, so each label must be unique in the menu.
            val entry = fun(label: String, onClick: () -> Unit): Any {
                return _cE("text", _uM("key" to label, "class" to "menu-item", "onClick" to onClick), label)
            }
            return fun(): Any? {
                // Read once per render, so every number on the stats line comes from the same
                // ConsumptionStatsType value.
                val stats = _ctx.consumptionStats
                return _cE("view", _uM("class" to "profile-page"), _uA(
                    _cE("view", _uM("class" to "user-card"), _uA(
                        _cE("text", _uM("class" to "user-name"), _tD(_ctx.userName) + " " + GenPagesMainProfileGetUserLevelClosure(_ctx)(), 1),
                        _cE("text", _uM("class" to "user-stat", "onClick" to GenPagesMainProfileGoToPointsClosure(_ctx)), "积分 " + _tD(_ctx.userStats.points), 1),
                        _cE("text", _uM("class" to "user-stat", "onClick" to GenPagesMainProfileGoToBalanceClosure(_ctx)), "余额 ¥" + _tD(_ctx.userStats.balance), 1),
                        _cE("text", _uM("class" to "user-stat", "onClick" to GenPagesMainProfileGoToCouponsClosure(_ctx)), "优惠券 " + _tD(_ctx.serviceCounts.coupons), 1)
                    )),
                    _cE("view", _uM("class" to "stats-card"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(_ctx.statsPeriods, fun(p: StatsPeriodType, _: Number, _: Number, _: Any?): Any {
                            // The selected period is shown in brackets, and tapping a period
                            // recomputes the stats from allOrders already loaded.
                            return _cE("text", _uM("key" to p.key, "class" to "period-tab", "onClick" to fun() {
                                GenPagesMainProfileSwitchStatsPeriodClosure(_ctx)(p.key)
                            }), if (p.key == _ctx.currentStatsPeriod) "[" + p.label + "]" else p.label, 1)
                        }), 128),
                        _cE("text", _uM("class" to "stats-line"), "消费 ¥" + _tD(stats.total_amount) + " 订单 " + _tD(stats.order_count) + " 笔 均价 ¥" + stats.avg_amount.toFixed(2) + " 节省 ¥" + _tD(stats.save_amount), 1)
                    )),
                    _cE("view", _uM("class" to "order-section"), _uA(
                        _cE("text", _uM("class" to "section-title", "onClick" to fun() {
                            GenPagesMainProfileGoToOrdersClosure(_ctx)(_ctx.currentOrderTab)
                        }), GenPagesMainProfileGetOrderSectionTitleClosure(_ctx)() + " 查看更多 >", 1),
                        _cE(Fragment, null, RenderHelpers.renderList(_ctx.orderTabs, fun(t: StatsPeriodType, _: Number, _: Number, _: Any?): Any {
                            // The "all" tab falls through to the total count.
                            val count = when (t.key) {
                                "pending" -> _ctx.orderCounts.pending
                                "toship" -> _ctx.orderCounts.toship
                                "shipped" -> _ctx.orderCounts.shipped
                                "review" -> _ctx.orderCounts.review
                                else -> _ctx.orderCounts.total
                            }
                            // Tapping a tab only filters the preview; the section title link opens
                            // the full orders page for that tab.
                            return _cE("text", _uM("key" to t.key, "class" to "order-tab", "onClick" to fun() {
                                GenPagesMainProfileSwitchOrderTabClosure(_ctx)(t.key)
                            }), (if (t.key == _ctx.currentOrderTab) "[" + t.label + "]" else t.label) + " " + _tD(count), 1)
                        }), 128),
                        if (_ctx.loadingOrders && numberEquals(_ctx.previewOrders.length, 0)) {
                            // Shown only while a load runs with nothing yet to preview. Orders
                            // already shown stay on screen during a reload.
                            _cE("text", _uM("key" to 0), "加载中...")
                        } else if (numberEquals(_ctx.previewOrders.length, 0)) {
                            _cE("view", _uM("key" to 1, "class" to "empty"), _uA(
                                _cE("text", null, "暂无订单"),
                                _cE("text", _uM("class" to "btn", "onClick" to GenPagesMainProfileGoShoppingClosure(_ctx)), "去逛逛")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(_ctx.previewOrders, fun(item: OrderItemType, _: Number, _: Number, _: Any?): Any {
                            // s picks both the status styling and the main action button below.
                            val s = item.status
                            // Buttons use their label as the key, which stays unique because each
                            // card has at most three distinct labels.
                            val button = fun(label: String, onClick: () -> Unit): Any {
                                return _cE("text", _uM("key" to label, "class" to "btn", "onClick" to onClick), label)
                            }
                            // The card is keyed by order id, so ids must be unique among
                            // previewOrders.
                            return _cE("view", _uM("key" to item.id, "class" to "order-card"), _uA(
                                _cE("text", _uM("class" to "shop-name " + GenPagesMainProfileGetOrderStatusClassClosure(_ctx)(s), "onClick" to fun() {
                                    GenPagesMainProfileViewOrderDetailClosure(_ctx)(item)
                                }), GenPagesMainProfileGetOrderShopNameClosure(_ctx)(item) + " · " + GenPagesMainProfileGetOrderStatusTextClosure(_ctx)(s), 1),
                                _cE("text", _uM("class" to "order-title", "onClick" to fun() {
                                    GenPagesMainProfileGoToProductFromOrderClosure(_ctx)(item)
                                }), GenPagesMainProfileGetOrderTitleClosure(_ctx)(item) + " " + GenPagesMainProfileGetOrderSpecClosure(_ctx)(item) + " ¥" + _tD(item.total_amount), 1),
                                _cE("view", _uM("class" to "order-actions"), _uA(
                                    button("更多操作", fun() {
                                        GenPagesMainProfileShowOrderMenuClosure(_ctx)(item)
                                    }),
                                    if (numberEquals(s, 1)) button("去支付", fun() {
                                        // At most one main action per status: pay (1), remind (2),
                                        // logistics (3), review (4) or refund progress (6).
                                        // Cancelled orders get none.
                                        GenPagesMainProfilePayOrderClosure(_ctx)(item)
                                    }) else if (numberEquals(s, 2)) button("提醒发货", fun() {
                                        GenPagesMainProfileRemindShippingClosure(_ctx)(item)
                                    }) else if (numberEquals(s, 3)) button("查看物流", fun() {
                                        GenPagesMainProfileViewLogisticsClosure(_ctx)(item.id)
                                    }) else if (numberEquals(s, 4)) button("评价", fun() {
                                        GenPagesMainProfileReviewOrderClosure(_ctx)(item)
                                    }) else if (numberEquals(s, 6)) button("退款进度", fun() {
                                        GenPagesMainProfileViewRefundProgressClosure(_ctx)(item.id)
                                    }) else _cC("v-if", true),
                                    if (s >= 4) button("再次购买", fun() {
                                        // Every status from 4 upward, including cancelled and
                                        // refunding, also offers "再次购买".
                                        GenPagesMainProfileRepurchaseClosure(_ctx)(item)
                                    }) else _cC("v-if", true)
                                ))
                            ))
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "menu"), _uA(
                        entry("收货地址", GenPagesMainProfileGoToAddressClosure(_ctx)),
                        entry("我的钱包", GenPagesMainProfileGoToWalletClosure(_ctx)),
                        entry("会员中心", GenPagesMainProfileGoToMemberClosure(_ctx)),
                        entry("我的收藏", GenPagesMainProfileGoToFavoritesClosure(_ctx)),
                        entry("关注店铺", GenPagesMainProfileGoToFollowedShopsClosure(_ctx)),
                        entry("我的订阅", GenPagesMainProfileGoToMySubscriptionsClosure(_ctx)),
                        entry("我的足迹", GenPagesMainProfileGoToFootprintClosure(_ctx)),
                        entry("我的评价", GenPagesMainProfileGoToOrderReviewsClosure(_ctx)),
                        entry("退款/售后", GenPagesMainProfileGoToRefundClosure(_ctx)),
                        entry("分享免单", GenPagesMainProfileGoToShareClosure(_ctx)),
                        entry("消息中心", GenPagesMainProfileGoToMessagesClosure(_ctx)),
                        entry("设置", GenPagesMainProfileGoToSettingsClosure(_ctx))
                    ))
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Computed on first access by merging the empty styles0 with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }
    }
}
