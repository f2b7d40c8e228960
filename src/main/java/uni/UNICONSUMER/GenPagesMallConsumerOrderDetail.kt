/*
 * Shows one shop order to the consumer and lets them act on it according to its status code. The
 * setup function keeps the order, its items, the shop name and the delivery data in reactive refs.
 * onLoad reads the order id from the page options and starts loading. The render function it
 * returns then rebuilds the view from those refs as they change. Status codes 1 to 7 choose the
 * header text, the icon, which cards appear and which buttons show. Buttons either open other mall
 * pages, or ask for confirmation in a modal before calling an async helper that talks to the
 * backend.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.makePhoneCall as uni_makePhoneCall
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showActionSheet as uni_showActionSheet
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page component whose whole behaviour lives in the companion's setup function; instances carry
 * no state of their own beyond what the Page base holds.
 */
open class GenPagesMallConsumerOrderDetail : Page {
    /**
     * Passes the component instance and renderer straight to Page without extra work.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Component metadata read by the framework: the page declares no props, emits, injections or
     * child components, so these maps stay empty.
     */
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once on first access, combining this page's own class styles with the app-wide
         * styles in GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Maps each CSS class used in the render tree to its style properties. Entries such as
         * cost-row and btn hold a base block under the empty key plus blocks keyed by a second
         * class (.total, .primary, .share-free) for elements that carry both classes. cost-value
         * only has a .price block, so a plain cost-value element gets no styling from this map.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "order-detail-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")),
                    "scroll-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingBottom" to 20)),
                    "card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10)),
                    "order-status" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #ff9000, #ff5000)", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 30, "paddingRight" to 20, "paddingBottom" to 30, "paddingLeft" to 20, "color" to "#FFFFFF", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                    "status-content" to _pS(_uM("maxWidth" to 1200, "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "textAlign" to "center")),
                    "status-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                    "status-title-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to 8)),
                    "status-emoji" to _pS(_uM("fontSize" to 28, "marginRight" to 12)),
                    "status-text" to _pS(_uM("fontSize" to 20, "fontWeight" to "bold", "letterSpacing" to 1)),
                    "status-desc" to _pS(_uM("fontSize" to 14, "opacity" to 0.95, "textAlign" to "center")),
                    "share-free-entry" to _pS(_uM("marginTop" to 20, "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "width" to "100%", "maxWidth" to 400)),
                    "share-free-icon" to _pS(_uM("fontSize" to 28, "marginRight" to 12)),
                    "share-free-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "share-free-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#FFFFFF", "marginBottom" to 4)),
                    "share-free-desc" to _pS(_uM("fontSize" to 12, "color" to "rgba(255,255,255,0.85)")),
                    "share-free-arrow" to _pS(_uM("fontSize" to 20, "color" to "rgba(255,255,255,0.8)")),
                    "section-title" to _pS(_uM("fontWeight" to "bold", "fontSize" to 16, "marginBottom" to 10)),
                    "delivery-address" to _pS(_uM("display" to "flex", "alignItems" to "flex-start")),
                    "address-icon" to _pS(_uM("fontSize" to 20, "marginRight" to 10, "color" to "#666666")),
                    "address-user" to _pS(_uM("marginBottom" to 5, "fontWeight" to "bold", "fontSize" to 14)),
                    "phone" to _pS(_uM("marginLeft" to 10, "color" to "#666666", "fontWeight" to "normal")),
                    "address-detail" to _pS(_uM("fontSize" to 13, "color" to "#333333", "lineHeight" to 1.4)),
                    "courier-info" to _pS(_uM("marginTop" to 15, "paddingTop" to 15, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5", "display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start")),
                    "courier-icon" to _pS(_uM("fontSize" to 20, "marginRight" to 10, "color" to "#666666")),
                    "courier-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")),
                    "courier-label" to _pS(_uM("fontSize" to 14, "color" to "#333333", "fontWeight" to "bold", "marginBottom" to 5)),
                    "tracking-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap")),
                    "carrier-name" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginRight" to 8)),
                    "tracking-no" to _pS(_uM("fontSize" to 13, "color" to "#666666", "marginRight" to 10, "fontFamily" to "monospace")),
                    "copy-tag" to _pS(_uM("backgroundColor" to "#fff2f0", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffccc7", "borderRightColor" to "#ffccc7", "borderBottomColor" to "#ffccc7", "borderLeftColor" to "#ffccc7", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "paddingTop" to 1, "paddingRight" to 8, "paddingBottom" to 1, "paddingLeft" to 8, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")),
                    "copy-tag-text" to _pS(_uM("color" to "#ff4d4f", "fontSize" to 11)),
                    "shop-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 15, "paddingBottom" to 10, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "width" to "100%")),
                    "shop-icon" to _pS(_uM("marginRight" to 8, "fontSize" to 16)),
                    "shop-name" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "color" to "#333333")),
                    "arrow-right" to _pS(_uM("color" to "#999999", "fontSize" to 14, "marginLeft" to "auto")),
                    "product-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 15, "alignItems" to "flex-start", "marginBottom:last-child" to 0)),
                    "product-image" to _pS(_uM("width" to 90, "height" to 90, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "marginRight" to 12, "backgroundColor" to "#f9f9f9", "flexShrink" to 0)),
                    "product-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between", "minHeight" to 90)),
                    "product-name" to _pS(_uM("fontSize" to 14, "lineHeight" to 1.4, "color" to "#333333", "overflow" to "hidden", "textOverflow" to "ellipsis", "lines" to 2, "marginBottom" to 4)),
                    "product-spec" to _pS(_uM("fontSize" to 12, "color" to "#999999", "backgroundColor" to "#f5f5f5", "paddingTop" to 2, "paddingRight" to 5, "paddingBottom" to 2, "paddingLeft" to 5, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "alignSelf" to "flex-start", "marginTop" to 5)),
                    "price-quantity" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to 5, "width" to "100%")),
                    "product-price" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")),
                    "product-quantity" to _pS(_uM("color" to "#999999", "fontSize" to 12)),
                    "info-row" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "marginBottom" to 10, "fontSize" to 13)),
                    "info-label" to _pS(_uM("color" to "#999999")),
                    "info-value" to _pS(_uM("color" to "#333333")),
                    "copy-icon" to _pS(_uM("fontSize" to 12)),
                    "cost-detail" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 15, "paddingBottom" to 20, "paddingLeft" to 15)),
                    "cost-row" to _uM("" to _uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to 12, "fontSize" to 14, "width" to "100%", "maxWidth" to 400), ".total" to _uM("marginTop" to 15, "paddingTop" to 15, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5", "alignItems" to "center")),
                    "cost-value" to _uM(".price" to _uM("color" to "#ff5000", "fontSize" to 20, "fontWeight" to "bold")),
                    "bottom-actions" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 12, "paddingRight" to 15, "paddingBottom" to 30, "paddingLeft" to 15, "boxShadow" to "0 -2px 15px rgba(0,0,0,0.08)")),
                    "action-bar-wrapper" to _pS(_uM("maxWidth" to 1200, "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "action-left" to _pS(_uM("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "marginRight" to 0)),
                    "service-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "minWidth" to 50)),
                    "service-icon" to _pS(_uM("fontSize" to 20, "marginBottom" to 2)),
                    "service-label" to _pS(_uM("fontSize" to 11, "color" to "#666666")),
                    "action-right" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center")),
                    "btn-group" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-end")),
                    "btn" to _uM("" to _uM("marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 12, "paddingTop" to 0, "paddingRight" to 18, "paddingBottom" to 0, "paddingLeft" to 18, "height" to 36, "lineHeight" to "36px", "fontSize" to 14, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "color" to "#444444"), ".primary" to _uM("backgroundImage" to "linear-gradient(to right, #ff9000, #ff5000)", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "fontWeight" to "bold", "boxShadow" to "0 4px 8px rgba(255, 80, 0, 0.2)"), ".share-free" to _uM("backgroundImage" to "linear-gradient(to right, #52c41a, #73d13d)", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "fontWeight" to "bold"))
                )
            }
            /**
             * Turns a product's specifications value into one display line. Null and the empty
             * string give an empty string. A string is parsed as JSON and, if that yields a value,
             * formatted again recursively; a string that fails to parse is returned as it stands.
             * Any other value is round-tripped through JSON into a UTSJSONObject and searched for
             * the known spec keys.
             */
            fun `setup$lambda$40$gen_formatSpecs_fn`(specs: Any?): String {
                if (specs == null) {
                    return ""
                }
                // Strings are handled apart from objects because stringifying a string and parsing
                // it back would only give the same string, not an object with keys.
                if (UTSAndroid.`typeof`(specs) === "string") {
                    if ((specs as String) == "") {
                        return ""
                    }
                    try {
                        // A JSON string such as {"颜色":"红"} parses to an object and goes through
                        // the object branch; a quoted JSON string parses to a plain string and
                        // passes through this branch once more.
                        val parsed = UTSAndroid.consoleDebugError(JSON.parse(specs), " at pages/mall/consumer/order-detail.uvue:288")
                        if (parsed != null) {
                            // JSON 字符串解析后按对象再格式化一次
                            return `setup$lambda$40$gen_formatSpecs_fn`(parsed)
                        }
                        // Reached only when parsing returned null, so the raw text is shown
                        // unchanged.
                        return specs
                    } catch (e: Throwable) {
                        return specs
                    }
                }
                try {
                    // Round-tripping through JSON turns whatever object type arrived into a
                    // UTSJSONObject, so its fields can be read by key.
                    val specStr = JSON.stringify(specs)
                    val specObj = UTSAndroid.consoleDebugError(JSON.parse(specStr), " at pages/mall/consumer/order-detail.uvue:300") as UTSJSONObject
                    // Values are collected in the order of this list, not in the object's own key
                    // order. For example, {"尺寸":"L","颜色":"红"} gives "红 | L", because 颜色 comes
                    // before 尺寸 here. Keys not in the list are ignored whenever at least one
                    // listed key matched.
                    val keys = _uA("Color", "Size", "颜色", "尺寸", "规格", "默认", "spec", "color", "size")
                    val parts: UTSArray<String> = _uA()
                    run {
                        var i: Number = 0
                        while(i < keys.length){
                            val key = keys[i]
                            val v = specObj[key]
                            // Null and empty values are skipped, so a key that is present but
                            // blank adds no empty segment between the separators.
                            if (v != null && v != "") {
                                parts.push(v.toString(10))
                            }
                            i++
                        }
                    }
                    // If any listed key matched, only the matched values are shown, joined with "
                    // | ".
                    if (parts.length > 0) {
                        return parts.join(" | ")
                    }
                    // Fallback when no listed key is present: braces and quotes are removed, a
                    // space is added after each colon, and commas become separators. For example,
                    // {"a":"b","c":"d"} becomes "a: b | c: d". Commas or colons inside values are
                    // rewritten the same way.
                    return specStr.replace(UTSRegExp("[{}\"]", "g"), "").replace(UTSRegExp(":", "g"), ": ").replace(UTSRegExp(",", "g"), " | ")
                } catch (e: Throwable) {
                    return ""
                }
            }
        /**
         * Runs once per page instance. It creates the reactive state, defines the helpers and
         * handlers that close over it, and registers the onBackPress and onLoad hooks. It returns
         * the render function, which reads the same refs.
         */
        var setup: (__props: GenPagesMallConsumerOrderDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerOrderDetail
            val _cache = __ins.renderCache
            // Set by onLoad from the page options and then read by the loaders and by every
            // navigation that needs the order id. It stays empty when no id was passed.
            val orderId = ref("")
            // Null until the order has loaded. Most cards and the whole bottom bar check it and
            // render nothing while it is null.
            val order = ref<OrderType?>(null)
            val orderItems = ref<UTSArray<OrderItemType__1>>(_uA())
            // Placeholder shop name shown until loadShopInfo overwrites it. It is also the name
            // passed to the chat page.
            val shopName = ref("店铺名称")
            val deliveryAddress = ref<AddressType?>(null)
            val deliveryInfo = ref<DeliveryInfoType?>(null)
            // Maps order_status to the header title: 1 待付款 (awaiting payment), 2 待发货 (awaiting
            // shipment), 3 待收货 (awaiting receipt), 4 已完成 (completed), 5 已取消 (cancelled), 6 退款中
            // (refunding), 7 已退款 (refunded). A missing order counts as status 0 and shows 未知状态
            // (unknown status).
            val getStatusText = fun(): String {
                val status = order.value?.order_status ?: 0
                return when {
                    numberEquals(status, 1) -> "待付款"
                    numberEquals(status, 2) -> "待发货"
                    numberEquals(status, 3) -> "待收货"
                    numberEquals(status, 4) -> "已完成"
                    numberEquals(status, 5) -> "已取消"
                    numberEquals(status, 6) -> "退款中"
                    numberEquals(status, 7) -> "已退款"
                    else -> "未知状态"
                }
            }
            // Subtitle under the status title, using the same status codes as getStatusText;
            // status 0 or any other unlisted code gives an empty line.
            val getStatusDesc = fun(): String {
                val status = order.value?.order_status ?: 0
                return when {
                    numberEquals(status, 1) -> "请尽快完成支付"
                    numberEquals(status, 2) -> "商家正在打包商品"
                    numberEquals(status, 3) -> "商品正在赶往您的地址"
                    numberEquals(status, 4) -> "订单已完成，感谢支持"
                    numberEquals(status, 5) -> "订单已取消"
                    numberEquals(status, 6) -> "售后处理中"
                    numberEquals(status, 7) -> "钱款已退回"
                    else -> ""
                }
            }
            // Only statuses 1 to 4 have their own icon. Cancelled, refund and unknown states all
            // fall through to the same default.
            val getStatusIcon = fun(): String {
                val status = order.value?.order_status ?: 0
                return when {
                    numberEquals(status, 1) -> "💳"
                    // 支付
                    numberEquals(status, 2) -> "📦"
                    // 盒子
                    numberEquals(status, 3) -> "🚚"
                    // 送货
                    numberEquals(status, 4) -> "✅"
                    // 完成
                    else -> "📝"
                }
            }
            // Builds a per-status class name such as "status-3" for the header. It is "status-0"
            // while no order is loaded. styles0 defines no status-N classes.
            val getStatusClass = fun(): String {
                val status = order.value?.order_status ?: 0
                return "status-" + status.toString(10)
            }
            // Accepts either a ready-made address string or an address object. For an object, a
            // non-empty address field wins outright. Otherwise province, city, district and detail
            // are joined with no separators, and detail falls back to address_detail. For example,
            // province A, city B, district C and detail D give "ABCD".
            val getFullAddress = fun(address: Any?): String {
                if (address == null) {
                    return ""
                }
                if (UTSAndroid.`typeof`(address) === "string") {
                    return address as String
                }
                try {
                    // The object is converted to a UTSJSONObject through a JSON round trip so its
                    // fields can be read by name whatever its original type.
                    val addrObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(address)), " at pages/mall/consumer/order-detail.uvue:268") as UTSJSONObject
                    val addressField = addrObj.getString("address")
                    if (addressField != null && addressField != "") {
                        return addressField
                    }
                    val province = addrObj.getString("province") ?: ""
                    val city = addrObj.getString("city") ?: ""
                    val district = addrObj.getString("district") ?: ""
                    val detail = addrObj.getString("detail") ?: addrObj.getString("address_detail") ?: ""
                    return province + city + district + detail
                } catch (e: Throwable) {
                    console.error("[getFullAddress] 解析地址失败:", e, " at pages/mall/consumer/order-detail.uvue:278")
                    return ""
                }
            }
            val formatSpecs = GenPagesMallConsumerOrderDetailCompanionSetupFormatSpecsClosure1x1
            // Maps a null specification to the empty string before formatting, so missing specs
            // render as an empty text.
            val getSpecText = fun(specs: Any?): String {
                return formatSpecs(specs ?: "")
            }
            // Formats a parseable time string as year-month-day hour:minute. The month gets 1
            // added because getMonth counts from 0, and none of the parts is zero-padded. An empty
            // string returns early, so rows whose time is missing show nothing.
            val formatTime = fun(timeStr: String): String {
                if (timeStr == "") {
                    return ""
                }
                val d = Date(timeStr)
                return "${d.getFullYear().toString(10)}-${(d.getMonth() + 1).toString(10)}-${d.getDate().toString(10)} ${d.getHours().toString(10)}:${d.getMinutes().toString(10)}"
            }
            val getPaymentMethodText = fun(methodKey: Any?): String {
                return "在线支付"
            }
            // Copies non-empty text to the clipboard and confirms with a toast only when the copy
            // succeeds; empty text is ignored without feedback.
            val copyText = fun(text: String) {
                if (text == "") {
                    return
                }
                uni_setClipboardData(SetClipboardDataOptions(data = text, success = fun(res: SetClipboardDataSuccess){
                    uni_showToast(ShowToastOptions(title = "已复制"))
                }
                ))
            }
            // Looks up the shop name for the order's merchant in the ml_shops table, asking for at
            // most one row. Query errors, null data and an empty result all leave shopName at its
            // current value. A row without shop_name sets it to 店铺. Exceptions are logged and
            // swallowed, so the returned promise does not reject from this body.
            val loadShopInfo = fun(merchantId: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val res = await(supaInstance.from("ml_shops").select("shop_name").eq("merchant_id", merchantId).limit(1).execute())
                        if (res.error != null) {
                            console.error("[loadShopInfo] 获取店铺信息失败:", res.error, " at pages/mall/consumer/order-detail.uvue:359")
                            return@w
                        }
                        val rawData = res.data
                        if (rawData == null) {
                            return@w
                        }
                        val shops = rawData as UTSArray<Any>
                        if (numberEquals(shops.length, 0)) {
                            return@w
                        }
                        // The row is converted to a UTSJSONObject through a JSON round trip so its
                        // field can be read by name.
                        val shop = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(shops[0])), " at pages/mall/consumer/order-detail.uvue:370") as UTSJSONObject
                        shopName.value = shop.getString("shop_name") ?: "店铺"
                    } catch (e: Throwable) {
                        console.error("[loadShopInfo] 获取店铺信息异常:", e, " at pages/mall/consumer/order-detail.uvue:373")
                    }
                })
            }
            // Loading runs in a separate closure object. It is handed the order id, the refs for
            // the order, items, address and delivery info, and loadShopInfo, which it can call
            // with the merchant id.
            val loadOrderDetail = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupLoadOrderDetailClosure1x1x1(orderId, order, orderItems, deliveryAddress, loadShopInfo, deliveryInfo))
            }
            // When a loaded order has a merchant id that is not empty, opens the chat page, with
            // the shop name URL-encoded because it may contain spaces, Chinese text or reserved
            // characters. Otherwise an action sheet offers two choices: index 1 dials a fixed
            // number, and any other tap shows a toast.
            val contactService = fun() {
                var handled = false
                if (order.value != null && order.value?.merchant_id != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/chat?merchantId=" + order.value?.merchant_id + "&merchantName=" + UTSAndroid.consoleDebugError(encodeURIComponent(shopName.value), " at pages/mall/consumer/order-detail.uvue:486")))
                    handled = true
                }
                if (!handled) {
                    uni_showActionSheet(ShowActionSheetOptions(itemList = _uA("在线客服", "拨打电话"), success = fun(res: ShowActionSheetSuccess){
                        if (numberEquals(res.tapIndex, 1)) {
                            uni_makePhoneCall(MakePhoneCallOptions(phoneNumber = "400-123-4567"))
                        } else {
                            uni_showToast(ShowToastOptions(title = "连接到了系统客服"))
                        }
                    }
                    ))
                }
            }
            // Opens the payment page with the order id and the order's total amount, sending 0 if
            // the order or the amount is missing.
            val payOrder = fun() {
                val amount = order.value?.total_amount ?: 0
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/payment?orderId=" + orderId.value + "&amount=" + amount.toString(10)))
            }
            // The cancel request runs in a separate closure object that receives the order id and
            // the order ref.
            val doCancelOrder = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupDoCancelOrderClosure1x1x1(orderId, order))
            }
            // Asks for confirmation first; only a confirmed modal starts doCancelOrder, and its
            // promise is not awaited here.
            val cancelOrder = fun() {
                uni_showModal(ShowModalOptions(title = "提示", content = "确定要取消订单吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doCancelOrder()
                    }
                }
                ))
            }
            // The delivery reminder runs in a separate closure object that receives only the order
            // ref.
            val remindDelivery = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupRemindDeliveryClosure1x1x1(order))
            }
            val viewLogistics = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/logistics?orderId=" + orderId.value))
            }
            val goToReview = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/review?orderId=" + orderId.value))
            }
            // The confirmation runs in a separate closure object that receives the order id, the
            // order ref and goToReview, which it can call.
            val doConfirmReceive = fun(): UTSPromise<Any> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupDoConfirmReceiveClosure1x1x1(orderId, order, goToReview))
            }
            // Confirm-receipt flow: a confirmed modal starts doConfirmReceive; cancelling the
            // modal does nothing.
            val confirmReceive = fun() {
                uni_showModal(ShowModalOptions(title = "确认收货", content = "确保您已收到货物", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doConfirmReceive()
                    }
                }
                ))
            }
            // Buy-again runs in a separate closure object that receives the item list and the
            // order ref.
            val rePurchase = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupRePurchaseClosure1x1x1(orderItems, order))
            }
            // Sends the refund request with the given reason. On success it sets the local
            // order_status to 6 without reloading. That switches the header to 退款中 and removes the
            // status-2 button group, since no buttons are defined for status 6. A false result and
            // an exception both end in the same failure toast.
            val doApplyRefund = fun(reason: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val success = await(supabaseService.applyRefund(orderId.value, reason))
                        if (success) {
                            if (order.value != null) {
                                order.value!!.order_status = 6
                            }
                            uni_showToast(ShowToastOptions(title = "申请已提交"))
                        } else {
                            uni_showToast(ShowToastOptions(title = "提交失败", icon = "none"))
                        }
                    } catch (e: Throwable) {
                        console.error("[doApplyRefund] 申请退款异常:", e, " at pages/mall/consumer/order-detail.uvue:659")
                        uni_showToast(ShowToastOptions(title = "提交失败", icon = "none"))
                    }
                })
            }
            // Uses an editable modal as a one-line input for the refund reason. Only a null
            // content falls back to the default reason 用户主动申请; an empty string is sent as it is.
            val applyRefund = fun() {
                uni_showModal(ShowModalOptions(title = "申请退款", editable = true, placeholderText = "请输入退款原因", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        val reason = res.content ?: "用户主动申请"
                        doApplyRefund(reason)
                    }
                }
                ))
            }
            // After-sales from a completed order reuses the same refund dialog and request as a
            // status-2 refund.
            val applyAfterSales = fun() {
                applyRefund()
            }
            // Opens the shop page for the order's merchant. Without a loaded order or merchant id
            // it shows a toast instead.
            val goToShop = fun() {
                val merchantId = order.value?.merchant_id ?: ""
                if (merchantId != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/shop-detail?id=" + merchantId))
                } else {
                    uni_showToast(ShowToastOptions(title = "商家信息不存在", icon = "none"))
                }
            }
            val goToProduct = fun(productId: String) {
                uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + productId))
            }
            // Share-for-free runs in a separate closure object that receives the item list and the
            // order id ref.
            val shareForFree = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerOrderDetailCompanionSetupShareForFreeClosure1x1x1(orderItems, orderId))
            }
            // Returning false lets the system pop back to the previous page. When this page is the
            // only one in the stack, for example after being opened directly, it redirects to the
            // order list and returns true so the default back handling does not run.
            onBackPress(fun(options: OnBackPressOptions): Boolean {
                val pages = getCurrentPages()
                console.log("[order-detail onBackPress] pages count:", pages.length, " at pages/mall/consumer/order-detail.uvue:749")
                if (pages.length > 1) {
                    // 有历史页面，让系统正常返回
                    return false
                }
                // 没有上一页，强制跳转
                uni_redirectTo(RedirectToOptions(url = "/pages/mall/consumer/orders"))
                return true
            }
            )
            // Accepts the order id under either id or orderId, and id takes precedence when both
            // are present. If neither is given or both are empty, nothing loads and the page stays
            // in its empty state, with unknown status and the placeholder shop name.
            onLoad(fun(options: OnLoadOptions): Unit {
                val id = options.get("id")
                val orderIdParam = options.get("orderId")
                if (id != null && id != "") {
                    orderId.value = id
                    loadOrderDetail()
                } else if (orderIdParam != null && orderIdParam != "") {
                    orderId.value = orderIdParam
                    loadOrderDetail()
                }
            }
            )
            // Render function, re-run whenever a ref it reads changes. The status header and the
            // products card always render. The order info, cost and bottom action sections render
            // only once order is set. Branches that are switched off render a v-if placeholder in
            // place of the element.
            return fun(): Any? {
                // The header class list combines order-status with the per-status class from
                // getStatusClass.
                return _cE("view", _uM("class" to "order-detail-page"), _uA(_cE("scroll-view", _uM("scroll-y" to "true", "class" to "scroll-content"), _uA(_cE("view", _uM("class" to _nC(_uA("order-status", getStatusClass()))), _uA(_cE("view", _uM("class" to "status-content"), _uA(_cE("view", _uM("class" to "status-info"), _uA(_cE("view", _uM("class" to "status-title-row"), _uA(_cE("text", _uM("class" to "status-emoji"), _tD(getStatusIcon()), 1), _cE("text", _uM("class" to "status-text"), _tD(getStatusText()), 1))), _cE("text", _uM("class" to "status-desc"), _tD(getStatusDesc()), 1))), if (numberEquals(order.value?.order_status, 4)) {
                    // The share-for-free banner in the header appears only for completed orders
                    // (status 4), and so does the matching button in the bottom bar.
                    _cE("view", _uM("key" to 0, "class" to "share-free-entry", "onClick" to shareForFree), _uA(_cE("text", _uM("class" to "share-free-icon"), "🎁"), _cE("view", _uM("class" to "share-free-info"), _uA(_cE("text", _uM("class" to "share-free-title"), "分享免单"), _cE("text", _uM("class" to "share-free-desc"), "分享给好友，4人购买即可免单"))), _cE("text", _uM("class" to "share-free-arrow"), "›")))
                } else {
                    _cC("v-if", true)
                }))), 2), if (isTrue(order.value != null && (order.value?.order_status ?: 0) >= 2)) {
                    // The courier row is shown only when delivery info has loaded and its tracking
                    // number is not the empty string.
                    _cE("view", _uM("key" to 0, "class" to "delivery-info card"), _uA(_cE("view", _uM("class" to "delivery-header"), _uA(_cE("text", _uM("class" to "section-title"), "配送信息"))), _cE("view", _uM("class" to "delivery-info-content"), _uA(_cE("view", _uM("class" to "delivery-address"), _uA(_cE("view", _uM("class" to "address-icon"), "📍"), _cE("view", _uM("class" to "address-content"), _uA(_cE("view", _uM("class" to "address-user"), _uA(_cE("text", _uM("class" to "recipient"), _tD(deliveryAddress.value?.name ?: ""), 1), _cE("text", _uM("class" to "phone"), _tD(deliveryAddress.value?.phone ?: ""), 1))), _cE("text", _uM("class" to "address-detail"), _tD(getFullAddress(deliveryAddress.value)), 1))))), if (isTrue(deliveryInfo.value != null && deliveryInfo.value?.tracking_no != "")) {
                        // The carrier label falls back to 快递运单 (waybill) when no carrier name is
                        // known.
                        _cE("view", _uM("key" to 0, "class" to "courier-info"), _uA(_cE("view", _uM("class" to "courier-icon"), "🚚"), _cE("view", _uM("class" to "courier-content"), _uA(_cE("text", _uM("class" to "courier-label"), "物流信息"), _cE("view", _uM("class" to "tracking-row"), _uA(_cE("text", _uM("class" to "carrier-name"), _tD(deliveryInfo.value?.carrier_name ?: "快递运单"), 1), _cE("text", _uM("class" to "tracking-no"), _tD(deliveryInfo.value?.tracking_no ?: ""), 1), _cE("view", _uM("class" to "copy-tag", "onClick" to fun(){
                            // Copies the tracking number, and an empty one is ignored by copyText.
                            copyText(deliveryInfo.value?.tracking_no ?: "")
                        }
                        ), _uA(_cE("text", _uM("class" to "copy-tag-text"), "复制")), 8, _uA("onClick"))))))))
                    } else {
                        _cC("v-if", true)
                    }))))
                } else {
                    _cC("v-if", true)
                }, _cE("view", _uM("class" to "order-products card"), _uA(_cE("view", _uM("class" to "shop-header", "onClick" to goToShop), _uA(_cE("text", _uM("class" to "shop-icon"), "🏪"), _cE("text", _uM("class" to "shop-name"), _tD(shopName.value), 1), _cE("text", _uM("class" to "arrow-right"), "›"))), _cE(Fragment, null, RenderHelpers.renderList(orderItems.value, fun(item, __key, __index, _cached): Any {
                    return _cE("view", _uM("key" to item.id, "class" to "product-item", "onClick" to fun(){
                        goToProduct(item.product_id)
                    }
                    ), _uA(_cE("image", _uM("src" to if (item.image_url != null && item.image_url != "") {
                        item.image_url
                    } else {
                        "/static/default-product.png"
                    }, "class" to "product-image", "mode" to "aspectFill"), null, 8, _uA("src")), _cE("view", _uM("class" to "product-info"), _uA(_cE("text", _uM("class" to "product-name"), _tD(item.product_name), 1), if (isTrue(item.specifications)) {
                        _cE("text", _uM("key" to 0, "class" to "product-spec"), _tD(getSpecText(item.specifications)), 1)
                    } else {
                        _cC("v-if", true)
                    }, _cE("view", _uM("class" to "price-quantity"), _uA(_cE("text", _uM("class" to "product-price"), "¥" + _tD(item.price), 1), _cE("text", _uM("class" to "product-quantity"), "×" + _tD(item.quantity), 1)))))), 8, _uA("onClick"))
                }), 128))), if (order.value != null) {
                    // Tapping the order number copies it. The visible text is the number followed
                    // by a space and an icon.
                    _cE("view", _uM("key" to 1, "class" to "order-info card"), _uA(_cE("view", _uM("class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "订单编号"), _cE("text", _uM("class" to "info-value copyable", "onClick" to fun(){
                        copyText(order.value?.order_no ?: "")
                    }
                    ), _uA(_tD(order.value?.order_no ?: "") + " ", _cE("text", _uM("class" to "copy-icon"), "📄")), 8, _uA("onClick")))), _cE("view", _uM("class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "下单时间"), _cE("text", _uM("class" to "info-value"), _tD(formatTime(order.value?.created_at ?: "")), 1))), if (isTrue(order.value?.payment_method != null && order.value?.payment_method != "")) {
                        _cE("view", _uM("key" to 0, "class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "支付方式"), _cE("text", _uM("class" to "info-value"), _tD(getPaymentMethodText(order.value?.payment_method as Any)), 1)))
                    } else {
                        _cC("v-if", true)
                    }, if (isTrue(order.value?.paid_at != null && order.value?.paid_at != "")) {
                        _cE("view", _uM("key" to 1, "class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "支付时间"), _cE("text", _uM("class" to "info-value"), _tD(formatTime(order.value?.paid_at ?: "")), 1)))
                    } else {
                        _cC("v-if", true)
                    }, if (isTrue(order.value?.shipped_at != null && order.value?.shipped_at != "")) {
                        _cE("view", _uM("key" to 2, "class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "发货时间"), _cE("text", _uM("class" to "info-value"), _tD(formatTime(order.value?.shipped_at ?: "")), 1)))
                    } else {
                        _cC("v-if", true)
                    }, if (isTrue(order.value?.completed_at != null && order.value?.completed_at != "")) {
                        _cE("view", _uM("key" to 3, "class" to "info-row"), _uA(_cE("text", _uM("class" to "info-label"), "完成时间"), _cE("text", _uM("class" to "info-value"), _tD(formatTime(order.value?.completed_at ?: "")), 1)))
                    } else {
                        _cC("v-if", true)
                    }))
                } else {
                    _cC("v-if", true)
                }, if (order.value != null) {
                    // Amounts are shown as stored; a missing product amount or shipping fee shows
                    // as 0.
                    _cE("view", _uM("key" to 2, "class" to "cost-detail card"), _uA(_cE("view", _uM("class" to "cost-row"), _uA(_cE("text", _uM("class" to "cost-label"), "商品总额"), _cE("text", _uM("class" to "cost-value"), "¥" + _tD(order.value?.product_amount ?: 0), 1))), _cE("view", _uM("class" to "cost-row"), _uA(_cE("text", _uM("class" to "cost-label"), "运费"), _cE("text", _uM("class" to "cost-value"), "+¥" + _tD(if (order.value?.shipping_fee != null) {
                        order.value?.shipping_fee
                    } else {
                        0
                    }), 1))), if ((order.value?.discount_amount ?: 0) > 0) {
                        _cE("view", _uM("key" to 0, "class" to "cost-row"), _uA(_cE("text", _uM("class" to "cost-label"), "优惠金额"), _cE("text", _uM("class" to "cost-value"), "-¥" + _tD(order.value?.discount_amount ?: 0), 1)))
                    } else {
                        // The paid total shown here is the same total_amount that payOrder sends
                        // to the payment page.
                        _cC("v-if", true)
                    }, _cE("view", _uM("class" to "cost-row total"), _uA(_cE("text", _uM("class" to "cost-label"), "实付金额"), _cE("text", _uM("class" to "cost-value price"), "¥" + _tD(order.value?.total_amount ?: 0), 1)))))
                } else {
                    _cC("v-if", true)
                })), if (order.value != null) {
                    // The customer-service entry is always present once the order is loaded. Each
                    // status check below yields at most one button group, since a status matches
                    // only one branch.
                    _cE("view", _uM("key" to 0, "class" to "bottom-actions"), _uA(_cE("view", _uM("class" to "action-bar-wrapper"), _uA(_cE("view", _uM("class" to "action-left", "onClick" to contactService), _uA(_cE("view", _uM("class" to "service-item"), _uA(_cE("text", _uM("class" to "service-icon"), "🎧"), _cE("text", _uM("class" to "service-label"), "客服"))))), _cE("view", _uM("class" to "action-right"), _uA(if (numberEquals(order.value?.order_status, 1)) {
                        // Awaiting payment: cancel (behind a confirmation modal) or go to payment.
                        _cE("view", _uM("key" to 0, "class" to "btn-group"), _uA(_cE("button", _uM("class" to "btn", "onClick" to cancelOrder), "取消订单"), _cE("button", _uM("class" to "btn primary", "onClick" to payOrder), "立即支付")))
                    } else {
                        _cC("v-if", true)
                    }, if (numberEquals(order.value?.order_status, 2)) {
                        // Awaiting shipment: request a refund or remind the merchant to ship. A
                        // successful refund changes the status to 6 and removes this group.
                        _cE("view", _uM("key" to 1, "class" to "btn-group"), _uA(_cE("button", _uM("class" to "btn", "onClick" to applyRefund), "申请退款"), _cE("button", _uM("class" to "btn primary", "onClick" to remindDelivery), "提醒发货")))
                    } else {
                        _cC("v-if", true)
                    }, if (numberEquals(order.value?.order_status, 3)) {
                        // Awaiting receipt: track the parcel or confirm receipt behind a modal.
                        _cE("view", _uM("key" to 2, "class" to "btn-group"), _uA(_cE("button", _uM("class" to "btn", "onClick" to viewLogistics), "查看物流"), _cE("button", _uM("class" to "btn primary", "onClick" to confirmReceive), "确认收货")))
                    } else {
                        _cC("v-if", true)
                    }, if (numberEquals(order.value?.order_status, 4)) {
                        // Completed orders get four actions: after-sales (the refund dialog),
                        // share for free, buy again and write a review.
                        _cE("view", _uM("key" to 3, "class" to "btn-group"), _uA(_cE("button", _uM("class" to "btn", "onClick" to applyAfterSales), "申请售后"), _cE("button", _uM("class" to "btn share-free", "onClick" to shareForFree), "分享免单"), _cE("button", _uM("class" to "btn", "onClick" to rePurchase), "再次购买"), _cE("button", _uM("class" to "btn primary", "onClick" to goToReview), "评价订单")))
                    } else {
                        _cC("v-if", true)
                    }, if (numberEquals(order.value?.order_status, 5)) {
                        // Cancelled orders offer only buying again. Statuses 6 and 7 match no
                        // branch and show only the customer-service entry.
                        _cE("view", _uM("key" to 4, "class" to "btn-group"), _uA(_cE("button", _uM("class" to "btn primary", "onClick" to rePurchase), "重新购买")))
                    } else {
                        _cC("v-if", true)
                    }))))))
                } else {
                    _cC("v-if", true)
                }))
            }
        }
    }
}
