/*
 * Renders the consumer's order list page: a row of status tabs above order cards, each card with
 * its products, total and the buttons its status allows. On every show and pull-down the page
 * reloads all orders into allOrdersList through the load closure. That closure is handed the
 * loading flag, the tab-count updater, the tab filter, the share-free lookup and the spec
 * formatter. orderList is the current tab's slice of allOrdersList, so switching tabs only
 * refilters and never reloads. Tabs map to order statuses 1 to 4, "all" maps to 0, and the
 * starting tab can come from the "status" query.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.stopPullDownRefresh as uni_stopPullDownRefresh
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

open class GenPagesMallConsumerOrders : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // 规格对象转为 "颜色: 红 | 尺寸: XL"
        fun gen_formatSpecObj_fn(p1: Any): String {
            if (UTSAndroid.`typeof`(p1) === "string") {
                val text = p1 as String
                if (text == "") {
                    return ""
                }
                try {
                    val parsed = JSON.parse(text)
                    return if (parsed != null && parsed is UTSJSONObject) gen_formatSpecObj_fn(parsed) else text
                } catch (e: Throwable) {
                    return text
                }
            }
            val obj = JSON.parse(JSON.stringify(p1))
            if (obj == null || !(obj is UTSJSONObject)) {
                return ""
            }
            val parts: UTSArray<String> = _uA()
            for (key in UTSJSONObject.keys(obj)) {
                parts.push(key + ": " + _tD(obj[key]))
            }
            return parts.join(" | ")
        }

        var setup: (GenPagesMallConsumerOrders) -> Any = fun(__props: GenPagesMallConsumerOrders): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerOrders
            val _cache = __ins.renderCache
            // Each tab holds its id, its label and a count that updateTabsCounts rewrites in place
            // after a load; the ids are what tabStatus and the "status" query use.
            val tabs = ref<UTSArray<OrderTabItem>>(_uA(
                OrderTabItem("all", "全部", 0),
                OrderTabItem("pending", "待付款", 0),
                OrderTabItem("paid", "待发货", 0),
                OrderTabItem("shipped", "待收货", 0),
                OrderTabItem("completed", "已完成", 0)
            ))
            // Holds a tab id, not a status number; it starts at "all" unless onLoad sets it from
            // the query.
            val currentTab = ref("all")
            val loading = ref(false)
            // Every order from the last load; orderList is only ever derived from it.
            val allOrdersList = ref<UTSArray<OrderItem>>(_uA())
            val orderList = ref<UTSArray<OrderItem>>(_uA())
            // 开启分享免单的商家
            val shareFreeMerchants = ref<UTSArray<String>>(_uA())

            // Maps a tab id to the order status it shows; 0 stands for "all" and for any unknown
            // id, so an unknown id shows every order. Statuses 5 (cancelled) and 6 (refunding)
            // have no tab and appear only under "all".
            val tabStatus = fun(tabId: String): Number {
                return when (tabId) {
                    "pending" -> 1
                    "paid" -> 2
                    "shipped" -> 3
                    "completed" -> 4
                    else -> 0
                }
            }
            val getStatusText = fun(status: Number): String {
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
            // The "all" tab gets the whole length and each other tab the number of orders whose
            // status matches. Orders with statuses [1, 3] give all 2, pending 1, shipped 1, and 0
            // for paid and completed, which the tab row renders as "[全部] 2".
            val updateTabsCounts = fun(orders: UTSArray<OrderItem>) {
                for (tab in tabs.value) {
                    val status = tabStatus(tab.id)
                    tab.count = if (status == 0) orders.length else orders.filter(fun(o: OrderItem): Boolean {
                        return numberEquals(o.status, status)
                    }).length
                }
            }
            // Must run again after allOrdersList or currentTab changes, or the cards keep showing
            // the old slice.
            val filterOrdersByTab = fun() {
                val status = tabStatus(currentTab.value)
                orderList.value = if (status == 0) allOrdersList.value else allOrdersList.value.filter(fun(o: OrderItem): Boolean {
                    return numberEquals(o.status, status)
                })
            }
            // Checks each distinct non-empty merchant_id one at a time, awaiting the service for
            // each. Because includes is tested before the await, a merchant that appears twice is
            // asked only once. shareFreeMerchants is replaced only after every check has finished,
            // so until then the share-free buttons follow the previous list.
            val loadMerchantPromotionConfigs = fun(orders: UTSArray<OrderItem>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    val enabled: UTSArray<String> = _uA()
                    for (o in orders) {
                        if (o.merchant_id != "" && !enabled.includes(o.merchant_id) && await(supabaseService.isShareFreeEnabled(o.merchant_id))) {
                            enabled.push(o.merchant_id)
                        }
                    }
                    shareFreeMerchants.value = enabled
                })
            }
            // A named local function so that it can be passed by reference into the load closure.
            fun parseSpecText(spec: Any): String {
                return GenPagesMallConsumerOrdersCompanionSetupFormatSpecObjClosure1x1(spec)
            }
            // Returns the closure's promise; none of the callers on this page await it.
            val loadOrders = fun(): UTSPromise<Any?> {
                return wrapUTSPromise(GenPagesMallConsumerOrdersCompanionSetupLoadOrdersClosure1x1x1(loading, allOrdersList, updateTabsCounts, filterOrdersByTab, loadMerchantPromotionConfigs, ::parseSpecText))
            }
            // Refilters what is already loaded; no request is made.
            val switchTab = fun(tabId: String) {
                currentTab.value = tabId
                filterOrdersByTab()
            }
            val goDetail = fun(order: OrderItem) {
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/order-detail?id=" + order.id))
            }
            val goPay = fun(order: OrderItem) {
                // The amount is written into the query in base 10, next to the order id.
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/payment?orderId=" + order.id + "&amount=" + order.total_amount.toString(10)))
            }
            val goReview = fun(order: OrderItem) {
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/review?orderId=" + order.id))
            }
            // The closure receives the order id, the full list, the count and filter helpers and
            // goReview, so everything that follows a confirmed receipt happens there.
            val doConfirmReceipt = fun(orderId: String): UTSPromise<Any?> {
                return wrapUTSPromise(GenPagesMallConsumerOrdersCompanionSetupDoConfirmReceiptClosure1x1x1(orderId, allOrdersList, updateTabsCounts, filterOrdersByTab, goReview))
            }
            // Only a confirm starts doConfirmReceipt; a cancelled or dismissed dialog changes
            // nothing.
            val confirmReceipt = fun(order: OrderItem) {
                uni_showModal(ShowModalOptions(title = "确认收货", content = "确认已收到商品？", success = fun(res: UniShowModalResult) {
                    if (res.confirm) {
                        doConfirmReceipt(order.id)
                    }
                }))
            }

            // The query value is taken as a tab id, such as "shipped", without any check. Because
            // onLoad runs before the first onShow, the first load already filters by it.
            onLoad(fun(options: OnLoadOptions) {
                val status = options["status"]
                if (status != null && status != "") {
                    currentTab.value = status
                }
            })
            // 从详情、支付、评价返回时刷新
            onShow(fun() {
                // Also runs on the first show, so no separate initial load is needed.
                loadOrders()
            })
            onPullDownRefresh(fun() {
                // loadOrders is not awaited, so the indicator stops right after the reload starts,
                // not after it finishes.
                loadOrders()
                uni_stopPullDownRefresh()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "orders-page"), _uA(
                    _cE("view", _uM("class" to "tabs"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab: OrderTabItem, index: Number, __index: Number, _cached: Any?): Any {
                            // The current tab is bracketed, and its count is appended only when
                            // above zero. With one shipped order, the selected shipped tab reads
                            // "[待收货] 1"; with none it reads just "待收货".
                            return _cE("text", _uM("key" to tab.id, "class" to "tab", "onClick" to fun() {
                                switchTab(tab.id)
                            }), (if (tab.id == currentTab.value) "[" + tab.name + "]" else tab.name) + (if (tab.count > 0) " " + _tD(tab.count) else ""), 9)
                        }), 128)
                    )),
                    if (loading.value) {
                        _cE("text", _uM("key" to 0), "加载中...")
                    } else if (orderList.value.length == 0) {
                        _cE("text", _uM("key" to 1, "class" to "empty"), "暂无订单")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(orderList.value, fun(order: OrderItem, index: Number, __index: Number, _cached: Any?): Any {
                        return _cE("view", _uM("key" to order.id, "class" to "order-card"), _uA(
                            _cE("text", _uM("class" to "shop-name"), _tD(order.shop_name) + " · " + getStatusText(order.status), 1),
                            _cE(Fragment, null, RenderHelpers.renderList(order.products, fun(p: OrderProduct, pi: Number, __pi: Number, _c: Any?): Any {
                                // The spec is shown in parentheses only when non-empty, e.g. "棉T恤
                                // (颜色: 白) ¥45 x2".
                                return _cE("text", _uM("key" to pi, "class" to "product"), _tD(p.name) + (if (p.spec != "") " (" + p.spec + ")" else "") + " ¥" + _tD(p.price) + " x" + _tD(p.quantity), 1)
                            }), 128),
                            _cE("text", _uM("class" to "total"), "实付 ¥" + _tD(order.total_amount), 1),
                            _cE("view", _uM("class" to "actions"), _uA(
                                _cE("text", _uM("class" to "btn", "onClick" to fun() {
                                    goDetail(order)
                                }), "订单详情 " + order.order_no, 9),
                                if (numberEquals(order.status, 1)) {
                                    _cE("text", _uM("key" to 0, "class" to "btn", "onClick" to fun() {
                                        goPay(order)
                                    }), "去支付", 8)
                                } else if (numberEquals(order.status, 3)) {
                                    _cE("text", _uM("key" to 1, "class" to "btn", "onClick" to fun() {
                                        confirmReceipt(order)
                                    }), "确认收货", 8)
                                } else if (numberEquals(order.status, 4)) {
                                    _cE("text", _uM("key" to 2, "class" to "btn", "onClick" to fun() {
                                        goReview(order)
                                    }), "评价", 8)
                                } else {
                                    _cC("v-if", true)
                                },
                                if (numberEquals(order.status, 4) && shareFreeMerchants.value.includes(order.merchant_id)) {
                                    _cE("text", _uM("key" to 3, "class" to "btn", "onClick" to fun() {
                                        goDetail(order)
                                    }), "分享免单", 8)
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        ))
                    }), 128)
                ))
            }
        }

        // Built on first use by merging this page's styles, which are empty, with the app-wide
        // styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0, GenApp.styles))
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }

        var inheritAttrs = true

        var inject: Map<String, Map<String, Any?>> = _uM()

        var emits: Map<String, Any?> = _uM()

        var props = _nP(_uM())

        var propsNeedCastKeys: UTSArray<String> = _uA()

        var components: Map<String, CreateVueComponent> = _uM()
    }
}
