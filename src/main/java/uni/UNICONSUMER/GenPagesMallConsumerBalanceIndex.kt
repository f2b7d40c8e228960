/*
 * Shows the user's current balance, lifetime income and withdrawal totals, and a keyed list of
 * balance records. On mount, loadData runs a closure that is given both loaders. loadBalance's
 * closure receives the three amount refs, and loadRecords' closure receives loading and records.
 * The render shows a loading text while loading is true, an empty-state text when records has no
 * items, and otherwise one row per record.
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
import io.dcloud.uts.compareTo
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerBalanceIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerBalanceIndex) -> Any = fun(__props: GenPagesMallConsumerBalanceIndex): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerBalanceIndex
            val _cache = __ins.renderCache

            // All three totals start at 0, which is what the header shows before they are changed.
            val balance = ref<Number>(0)
            val totalEarned = ref<Number>(0)
            val totalWithdrawn = ref<Number>(0)
            val loading = ref(false)
            val records = ref<UTSArray<BalanceRecord>>(_uA())

            val loadBalance = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerBalanceIndexCompanionSetupLoadBalanceClosure1x1x1(balance, totalEarned, totalWithdrawn))
            }
            val loadRecords = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerBalanceIndexCompanionSetupLoadRecordsClosure1x1x1(loading, records))
            }
            // Given both loaders as functions; it is started once on mount and nothing here runs
            // it again, so the data is not reloaded when the page is shown again.
            val loadData = fun(): UTSPromise<UTSArray<Unit>> {
                return wrapUTSPromise(GenPagesMallConsumerBalanceIndexCompanionSetupLoadDataClosure1x1x1(loadBalance, loadRecords))
            }
            onMounted(fun() {
                loadData()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "balance-page"), _uA(
                    _cE("text", null, "当前余额 ¥" + _tD(balance.value), 1 /* TEXT */),
                    _cE("text", null, "累计收入 ¥" + _tD(totalEarned.value) + " 累计提现 ¥" + _tD(totalWithdrawn.value), 1 /* TEXT */),
                    _cE("text", _uM("class" to "section-title"), "余额明细"),
                    if (loading.value) {
                        // The loading check comes first, so records from an earlier load stay
                        // hidden while loading is true.
                        _cE("text", _uM("key" to 0), "加载中...")
                    } else if (records.value.length == 0) {
                        _cE("text", _uM("key" to 1), "暂无记录")
                    } else {
                        _cE(Fragment, _uM("key" to 2), RenderHelpers.renderList(records.value, fun(item, __key, __index, _cached): Any {
                            // Rows are keyed by record id, so ids must be unique within the list.
                            return _cE("view", _uM("key" to item.id, "class" to "record-item"), _uA(
                                _cE("text", null, _tD(item.description ?: item.type), 1 /* TEXT */),
                                _cE("text", null, (if (item.balance_after < item.balance_before) "-" else "+") + _tD(item.amount) + " 余额 " + _tD(item.balance_after), 1 /* TEXT */),
                                _cE("text", null, _tD(item.created_at.substring(0, 19).replace("T", " ")), 1 /* TEXT */)
                            ))
                        }), 128 /* KEYED_FRAGMENT */)
                    }
                ))
            }
        }

        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Built once on first access from this page's empty styles0 followed by the app-wide
            // styles.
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
