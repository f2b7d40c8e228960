/*
 * Shows the message centre: four tabs (service, system, order, promo), each backed by its own
 * list, with per-tab and total unread counts. Each time the page is shown, it runs
 * LoadMessagesTask with the loading ref, the four lists, updateUnreadCount and formatTime. Tapping
 * a tab only switches which list is rendered. Tapping a message opens either the merchant chat or
 * the message detail page.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMainMessages : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMainMessages) -> Any = fun(__props: GenPagesMainMessages): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMainMessages
            val _cache = __ins.renderCache

            val loading = ref(false)
            // The four lists are plain arrays handed to LoadMessagesTask; messagesOf picks among
            // them by tab id.
            val serviceMessages = UTSArray<MessageItem>()
            val systemMessages = UTSArray<MessageItem>()
            val orderMessages = UTSArray<MessageItem>()
            val promoMessages = UTSArray<MessageItem>()
            // Tab ids serve both as keys for messagesOf and as values for activeTab. Counts start
            // at zero until updateUnreadCount runs.
            val tabs = ref<UTSArray<MessageTab>>(_uA(MessageTab("service", "客服", 0), MessageTab("system", "系统", 0), MessageTab("order", "订单", 0), MessageTab("promo", "优惠", 0)))
            val activeTab = ref("service")
            val totalUnread = ref<Number>(0)

            // Any id other than system, order or promo falls back to the service list.
            val messagesOf = fun(id: String): UTSArray<MessageItem> {
                return when (id) {
                    "system" -> systemMessages
                    "order" -> orderMessages
                    "promo" -> promoMessages
                    else -> serviceMessages
                }
            }
            // 未读数: 会话按未读条数, 通知按未读标记
            val updateUnreadCount = fun() {
                var total: Number = 0
                for (tab in tabs.value) {
                    var unread: Number = 0
                    for (m in messagesOf(tab.id)) {
                        // For example, service conversations with unreadCount 3 and 2 give 5, and
                        // three system notices with one unread give 1.
                        unread = unread + (if (tab.id == "service") m.unreadCount else (if (m.read) 0 else 1))
                    }
                    tab.unread = unread
                    total = total + unread
                }
                // tab.unread was changed in place on each element, so a fresh array is assigned to
                // change the tabs ref and redraw the counts.
                tabs.value = tabs.value.slice()
                // The header total is the sum over all four tabs; with the example above, 5 + 1 +
                // 0 + 0 = 6.
                totalUnread.value = total
            }
            // 2024-05-01T10:20:30 -> 2024-05-01 10:20
            val formatTime = fun(date: String): String {
                // An empty input returns an empty string without calling substring.
                if (date == "") {
                    return ""
                }
                // Replaces the T separator with a space and keeps the first 16 characters, which
                // for a full timestamp ends at the minutes.
                return date.replace("T", " ").substring(0, 16)
            }
            val loadMessages = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    LoadMessagesTask(loading, serviceMessages, systemMessages, orderMessages, promoMessages, updateUnreadCount, formatTime).invoke()
                })
            }

            // 通知打开详情, 会话打开与商家的聊天
            val openMessage = fun(item: MessageItem) {
                // The chat URL carries item.id as merchantId and the URL-encoded title as
                // merchantName; the detail page gets only the id.
                uni_navigateTo(NavigateToOptions(url = if (item.type == "service") "/pages/mall/consumer/chat?merchantId=" + item.id + "&merchantName=" + encodeURIComponent(item.title) else "/pages/mall/consumer/message-detail?id=" + item.id))
            }

            // Uses onShow rather than onLoad, so coming back from a chat or detail page fetches
            // the messages and counts them again.
            onShow(fun() {
                loadMessages()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "messages-page"), _uA(
                    _cE("text", _uM("class" to "page-title"), "消息中心 未读 " + _tD(totalUnread.value), 1 /* TEXT */),
                    _cE("view", _uM("class" to "message-tabs"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab, _, _, _): Any {
                            // The active tab is marked with brackets, and every tab shows its
                            // unread count, as [name](5).
                            val name = if (tab.id == activeTab.value) "[" + tab.name + "]" else tab.name
                            return _cE("text", _uM("key" to tab.id, "class" to "message-tab", "onClick" to fun() {
                                activeTab.value = tab.id
                            }), name + "(" + _tD(tab.unread) + ")")
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    if (loading.value) {
                        _cE("text", _uM("key" to 0, "class" to "loading"), "加载中...")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "message-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(messagesOf(activeTab.value), fun(item, index, _, _): Any {
                            // Rows are keyed by their index in the list being shown.
                            return _cE("view", _uM("key" to index, "class" to "message-item", "onClick" to fun() {
                                openMessage(item)
                            }), _uA(
                                _cE("text", _uM("class" to "message-title"), (if (item.read) "" else "● ") + item.title, 1 /* TEXT */),
                                _cE("text", _uM("class" to "message-content"), _tD(item.content), 1 /* TEXT */),
                                _cE("text", _uM("class" to "message-time"), _tD(item.time), 1 /* TEXT */)
                            ))
                        }), 128 /* KEYED_FRAGMENT */)
                    ))
                ))
            }
        }

        // Computed once, on first access, from styles0 and GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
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
