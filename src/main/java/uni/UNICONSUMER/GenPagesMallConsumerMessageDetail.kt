package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page that shows one message in full: its title, time, content, an optional link row, an
 * optional image and a list of extra fields. The setup function creates the reactive state, starts
 * loading the message from the id given on load, and returns the render function that reads that
 * state.
 */
open class GenPagesMallConsumerMessageDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once for each page instance. The refs and helper functions it creates are captured
         * by the onLoad callback and by the returned render function, so every render reads the
         * same state.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMallConsumerMessageDetail) -> Any? = fun(__props: GenPagesMallConsumerMessageDetail): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerMessageDetail
            val _cache = __ins.renderCache
            // Starts with empty strings and null fields so the first render, before any load
            // finishes, shows blank text instead of failing on missing data.
            val message = ref<MessageType>(MessageType("", "", "", "", null, null, null, ""))
            // Rows for the extra-info block. It is filled only by parseExtraData, and the block is
            // hidden while the list is empty.
            val extraInfo = ref<UTSArray<ExtraInfoItem>>(UTSArray<ExtraInfoItem>())
            // Maps known extra-data keys to display labels. Any other key is returned unchanged,
            // so an unknown key such as "color" is shown with the label "color".
            val formatLabel = fun(key: String): String {
                return when(key){
                    "order_no" -> "订单号"
                    "product_name" -> "商品名称"
                    "quantity" -> "数量"
                    "reward_amount" -> "奖励金额"
                    "buyer_name" -> "购买者"
                    "share_code" -> "分享码"
                    else -> key
                }
            }
            // Clears the list first. This means a null input, a parse failure or an empty object
            // all leave no stale rows from an earlier call.
            val parseExtraData = fun(data: Any?) {
                extraInfo.value = UTSArray<ExtraInfoItem>()
                if (data == null) {
                    return
                }
                try {
                    var dataObj: UTSJSONObject? = null
                    // Text input is parsed as JSON. If parsing throws or the cast fails, control
                    // goes to the catch below and the list stays empty.
                    if (UTSAndroid.`typeof`(data) == "string") {
                        dataObj = (UTSAndroid.consoleDebugError(JSON.parse(data as String), " at pages/mall/consumer/message-detail.uvue:82") as UTSJSONObject?)
                    } else if (data is UTSJSONObject) {
                        dataObj = data
                    } else {
                        // Any other object is sent through stringify and parse so that it arrives
                        // as a UTSJSONObject whose keys can be listed.
                        dataObj = (UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at pages/mall/consumer/message-detail.uvue:89") as UTSJSONObject)
                    }
                    // A null result from parsing, for example the JSON text null, ends the call
                    // with an empty list.
                    if (dataObj == null) {
                        return
                    }
                    val keys = UTSJSONObject.keys(dataObj)
                    run {
                        var i: Number = 0
                        while(i < keys.length){
                            val key = keys[i]
                            // Keys whose value is null are skipped, so they produce no row.
                            val value = dataObj[key]
                            if (value != null) {
                                // Each value becomes a string. For example, {"quantity": 2} yields
                                // one row with the quantity label and the value "2". Rows follow
                                // the order returned by UTSJSONObject.keys.
                                extraInfo.value.push(ExtraInfoItem(label = formatLabel(key), value = "" + value.toString(10)))
                            }
                            i++
                        }
                    }
                }
                 catch (e: Throwable) {
                    // Errors are only logged. Rows pushed before the failing key stay in the list.
                    console.error("解析extra_data失败:", e, " at pages/mall/consumer/message-detail.uvue:107")
                }
            }
            // Returns a promise wrapping a closure object built from the message ref, the parser
            // and the id. onLoad does not wait on it, so the page renders its defaults until the
            // refs change.
            val loadMessage = fun(id: String): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerMessageDetailCompanionSetupLoadMessageClosure1x1x1(message, parseExtraData, id))
            }
            // A null or empty input gives an empty string. Otherwise the output is year-month-day
            // hour:minute in the device's local time, and seconds are dropped.
            val formatTime = fun(timeStr: String?): String {
                if (timeStr == null || timeStr == "") {
                    return ""
                }
                val date = Date(timeStr)
                val y = date.getFullYear()
                // getMonth counts from zero, so 1 is added. A raw value of 2 becomes "03" after
                // padding to two digits.
                val m = (date.getMonth() + 1).toString(10).padStart(2, "0")
                val d = date.getDate().toString(10).padStart(2, "0")
                val hh = date.getHours().toString(10).padStart(2, "0")
                val mm = date.getMinutes().toString(10).padStart(2, "0")
                return "" + y.toString(10) + "-" + m + "-" + d + " " + hh + ":" + mm
            }
            // Does nothing when the message has no link. Otherwise an in-app page path is opened,
            // and any other text is copied to the clipboard.
            val goToLink = fun() {
                val url = message.value.link_url
                if (url == null || url == "") {
                    return
                }
                // 检查是否是页面路径
                if (url.startsWith("/pages/")) {
                    // Only links starting with "/pages/" reach navigation. A relative path without
                    // that prefix goes to the clipboard branch instead.
                    uni_navigateTo(NavigateToOptions(url = url))
                } else {
                    // 外部链接，复制到剪贴板
                    uni_setClipboardData(SetClipboardDataOptions(data = url, success = fun(_){
                        // The toast appears only in the success callback, so a failed copy shows
                        // no message.
                        uni_showToast(ShowToastOptions(title = "链接已复制", icon = "success"))
                    }
                    ))
                }
            }
            // Without an "id" option, nothing is loaded and the page keeps its blank defaults.
            onLoad(fun(options: OnLoadOptions?) {
                val msgId = options?.get("id")
                if (msgId != null) {
                    loadMessage(msgId)
                }
            }
            )
            return fun(): Any? {
                // Runs on every render. Because it reads message.value and extraInfo.value, any
                // change to those refs redraws the page.
                return _cE("scroll-view", _uM("class" to "message-detail-page", "scroll-y" to ""), _uA(
                    _cE("view", _uM("class" to "message-header"), _uA(
                        _cE("text", _uM("class" to "message-title"), _tD(message.value.title), 1),
                        _cE("text", _uM("class" to "message-time"), _tD(formatTime(message.value.created_at)), 1)
                    )),
                    _cE("view", _uM("class" to "message-content"), _uA(
                        _cE("text", _uM("class" to "content-text"), _tD(message.value.content), 1)
                    )),
                    if (isTrue(message.value.link_url)) {
                        // Shown only when link_url is truthy. An empty string hides it, matching
                        // the early return in goToLink. The keys 0, 1 and 2 tell the three
                        // optional blocks apart.
                        _cE("view", _uM("key" to 0, "class" to "message-action", "onClick" to goToLink), _uA(
                            _cE("text", _uM("class" to "action-text"), "查看详情"),
                            _cE("text", _uM("class" to "action-arrow"), "›")
                        ))
                    } else {
                        // A placeholder node takes the hidden block's place, so the blocks after
                        // it keep their positions.
                        _cC("v-if", true)
                    },
                    if (isTrue(message.value.icon_url)) {
                        // Shown only when icon_url is truthy. The image's width is set to the full
                        // container width and its height follows the image.
                        _cE("view", _uM("key" to 1, "class" to "message-image"), _uA(
                            _cE("image", _uM("src" to message.value.icon_url, "mode" to "widthFix", "class" to "icon-image"), null, 8, _uA(
                                "src"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (extraInfo.value.length > 0) {
                        // The list is rendered only when parseExtraData produced at least one row.
                        _cE("view", _uM("key" to 2, "class" to "extra-info"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(extraInfo.value, fun(item, index, __index, _cached): Any {
                                // Rows are keyed by their position, which stays valid because the
                                // list is always rebuilt from empty.
                                return _cE("view", _uM("key" to index, "class" to "extra-item"), _uA(
                                    _cE("text", _uM("class" to "extra-label"), _tD(item.label), 1),
                                    _cE("text", _uM("class" to "extra-value"), _tD(item.value), 1)
                                ))
                            }
                            ), 128)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built lazily on first access and then reused. It combines this page's rules with
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds a new map each time it is read. Only the cached merge above avoids
                // rebuilding it repeatedly. The last-child entries on extra-item remove the bottom
                // border from the final row.
                return _uM("message-detail-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "message-header" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 20, "paddingRight" to 16, "paddingBottom" to 20, "paddingLeft" to 16, "marginBottom" to 8)), "message-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "display" to "flex", "marginBottom" to 10)), "message-time" to _pS(_uM("fontSize" to 13, "color" to "#999999")), "message-content" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)), "content-text" to _pS(_uM("fontSize" to 15, "color" to "#333333", "lineHeight" to 1.8)), "message-action" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "action-text" to _pS(_uM("fontSize" to 15, "color" to "#ff6b35")), "action-arrow" to _pS(_uM("fontSize" to 18, "color" to "#cccccc")), "message-image" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)), "icon-image" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)), "extra-info" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)), "extra-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to 10, "paddingRight" to 0, "paddingBottom" to 10, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "extra-label" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "extra-value" to _pS(_uM("fontSize" to 14, "color" to "#333333")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The page declares no props, emits, injections or child components.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
