/*
 * Shows the signed-in consumer's available coupons as a list of amount, title and expiry rows, or
 * a "no coupons yet" line when the list is empty. setup creates one reactive array, starts
 * loadCoupons once the page is mounted, and returns the render function. That function reads
 * coupons.value on every render, so whatever the load step writes into the ref appears without any
 * further call. The companion fields hold the options the page framework reads: no props, no
 * emits, no child components, and styles that come only from the app-wide sheet.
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
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerCoupons : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerCoupons) -> Any = fun(__props: GenPagesMallConsumerCoupons): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerCoupons
            val _cache = __ins.renderCache

            // The one piece of state: it starts as an empty array, so the first render shows the
            // empty text until the load step replaces the value.
            val coupons = ref<UTSArray<Coupon>>(_uA())

            val loadCoupons = fun(): UTSPromise<Unit> {
                // The loading steps live in a separate closure object that is given the coupons
                // ref. Writing to that ref is the only way those steps can change what this page
                // shows.
                return wrapUTSPromise(GenPagesMallConsumerCouponsCompanionSetupLoadCouponsClosure1x1x1(coupons))
            }
            // Loading starts after mount, not during setup, so the page already shows its title
            // and the empty text while the list is being fetched.
            onMounted(fun() {
                loadCoupons()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "coupons-page"), _uA(
                    _cE("text", _uM("class" to "section-title"), "可用优惠券"),
                    if (coupons.value.length == 0) {
                        _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无优惠券")
                    } else {
                        _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(coupons.value, fun(item, __key, __index, _cached): Any {
                            // Rows are keyed by coupon id, so ids must be unique within the list,
                            // or keyed patching on reload can reuse the wrong row.
                            return _cE("view", _uM("key" to item.id, "class" to "coupon-item"), _uA(
                                _cE("text", _uM("class" to "coupon-amount"), _tD(item.amount), 1 /* TEXT */),
                                _cE("text", _uM("class" to "coupon-title"), _tD(item.title), 1 /* TEXT */),
                                _cE("text", _uM("class" to "coupon-expiry"), "有效期至 " + _tD(item.expiry), 1 /* TEXT */)
                            ))
                        }), 128 /* KEYED_FRAGMENT */)
                    }
                ))
            }
        }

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
