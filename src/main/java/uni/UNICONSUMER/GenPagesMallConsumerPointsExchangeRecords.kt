/*
 * Lists the user's point exchange records. After mount, a closure given the loading and records
 * refs fills the list. The render function then shows a loading text, an empty notice, or one row
 * per record. Each row shows the product name and quantity, the points spent with a leading minus,
 * a status label from getStatusText, and created_at exactly as stored.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerPointsExchangeRecords : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerPointsExchangeRecords) -> Any = fun(__props: GenPagesMallConsumerPointsExchangeRecords): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerPointsExchangeRecords
            val _cache = __ins.renderCache

            val loading = ref(true)
            val records = ref<UTSArray<ExchangeRecord>>(_uA())

            val loadRecords = fun(): UTSPromise<Unit> {
                // The loading and records refs are the only state handed to the closure, and the
                // render function reads nothing else.
                return wrapUTSPromise(GenPagesMallConsumerPointsExchangeRecordsCompanionSetupLoadRecordsClosure1x1x1(loading, records))
            }
            val getStatusText = fun(status: Number): String {
                // Codes 0, 1 and 2 map to the pending, shipped and completed labels. Any other
                // number, such as 3 or -1, falls through to the cancelled label.
                if (numberEquals(status, 0)) {
                    return "待发放"
                } else if (numberEquals(status, 1)) {
                    return "已发货"
                } else if (numberEquals(status, 2)) {
                    return "已完成"
                }
                return "已取消"
            }

            onMounted(fun() {
                // Runs after mount rather than in onLoad. Because loading starts as true, the
                // first render always shows the loading text.
                loadRecords()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "records-page"), _uA(
                    if (loading.value) {
                        _cE("text", _uM("key" to 0, "class" to "loading-text"), "加载中...")
                    } else if (numberEquals(records.value.length, 0)) {
                        _cE("text", _uM("key" to 1, "class" to "empty-text"), "暂无兑换记录")
                    } else {
                        _cE("view", _uM("key" to 2, "class" to "record-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(records.value, fun(item, __key, __index, _cached): Any {
                                // Rows are keyed by record id. A quantity of 2 and points_used of
                                // 300 render as the name followed by ×2, and -300 with the points
                                // label.
                                return _cE("view", _uM("key" to item.id, "class" to "record-item"), _uA(
                                    _cE("text", _uM("class" to "record-name"), _tD(item.product_name) + " ×" + _tD(item.quantity), 1),
                                    _cE("text", _uM("class" to "record-points"), "-" + _tD(item.points_used) + " 积分", 1),
                                    _cE("text", _uM("class" to "record-status"), _tD(getStatusText(item.status)), 1),
                                    _cE("text", _uM("class" to "record-time"), _tD(item.created_at), 1)
                                ))
                            }), 128)
                        ))
                    }
                ))
            }
        }

        // Built on first access by merging this page's empty style map with the app-wide styles.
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
