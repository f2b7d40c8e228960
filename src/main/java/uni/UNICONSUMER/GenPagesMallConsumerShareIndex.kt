/*
 * Shows the user's share records as a tappable list. Setup creates a loading flag that starts true
 * and an empty record array, runs loadShares once on mount, and returns a render function that
 * reads both refs. The render picks exactly one of three states, in this order: loading text,
 * empty text, or the list. Loading therefore wins even when records already exist. Tapping a row
 * opens the share detail page with that record's id.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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

open class GenPagesMallConsumerShareIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerShareIndex) -> Any = fun(__props: GenPagesMallConsumerShareIndex): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerShareIndex
            val _cache = __ins.renderCache

            // Starts true, so the first render shows the loading text before loadShares has run.
            // The load closure receives this ref and the records ref, and it is the only code in
            // this page that writes to them.
            val loading = ref(true)
            val shares = ref<UTSArray<ShareRecord>>(_uA())

            val loadShares = fun(): UTSPromise<Unit> {
                // Returns a promise wrapping the closure. onMounted ignores the returned promise,
                // so the page never waits on it.
                return wrapUTSPromise(GenPagesMallConsumerShareIndexCompanionSetupLoadSharesClosure1x1x1(loading, shares))
            }
            val goToDetail = fun(item: ShareRecord) {
                // Appends the raw id to the query string; for example, id 42 gives
                // /pages/mall/consumer/share/detail?id=42.
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/share/detail?id=" + item.id))
            }
            onMounted(fun() {
                loadShares()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "share-page"), _uA(
                    if (loading.value) {
                        _cE("text", _uM("key" to 0, "class" to "loading-text"), "加载中...")
                    } else if (numberEquals(shares.value.length, 0)) {
                        _cE("text", _uM("key" to 1, "class" to "empty-text"), "暂无分享记录")
                    } else {
                        _cE("view", _uM("key" to 2, "class" to "share-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(shares.value, fun(item, __key, __index, _cached): Any {
                                // Rows are keyed by item.id, so ids should be distinct within the
                                // list for updates to match the right rows.
                                return _cE("view", _uM("key" to item.id, "class" to "share-item", "onClick" to fun() {
                                    goToDetail(item)
                                }), _uA(
                                    _cE("text", _uM("class" to "share-name"), _tD(item.product_name), 1),
                                    _cE("text", _uM("class" to "share-progress"), "进度 " + _tD(item.current_count) + "/" + _tD(item.required_count), 1),
                                    _cE("text", _uM("class" to "share-code"), "分享码 " + _tD(item.share_code), 1)
                                ), 8, _uA("onClick"))
                            }), 128)
                        ))
                    }
                ))
            }
        }

        // Built lazily on first access by merging this page's own rules, which are empty, with the
        // app-wide styles.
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
