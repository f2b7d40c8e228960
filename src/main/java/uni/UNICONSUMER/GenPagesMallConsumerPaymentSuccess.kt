/*
 * Shows the page that follows a successful payment. On load it reads the orderId page option and,
 * when the option is present, starts an order lookup through a closure object that is given the
 * orderId, amount and orderNo refs. The render function reads amount and orderNo, so it redraws
 * when either changes. Its two buttons either open the order detail for the same orderId or go to
 * the main tab.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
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
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerPaymentSuccess : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // Runs once per page instance. The refs created here are captured by the load callback and
        // by the returned render function, and this is how the two share state.
        var setup: (GenPagesMallConsumerPaymentSuccess) -> Any = fun(__props: GenPagesMallConsumerPaymentSuccess): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerPaymentSuccess
            val _cache = __ins.renderCache
            val orderId = ref("")
            val amount = ref<Number>(0)
            val orderNo = ref("")

            val loadOrderInfo = fun(): UTSPromise<Unit> {
                // The three refs are handed to the closure object, and the wrapped promise is
                // returned. onLoad discards that promise, so the first render shows amount 0 and
                // an empty order number until the lookup settles.
                return wrapUTSPromise(GenPagesMallConsumerPaymentSuccessCompanionSetupLoadOrderInfoClosure1x1x1(orderId, amount, orderNo))
            }

            onLoad(fun(options: OnLoadOptions) {
                // A missing option becomes an empty string. The lookup is then skipped, and the
                // page keeps showing 0 and a blank order number.
                orderId.value = options["orderId"] ?: ""
                if (orderId.value != "") {
                    loadOrderInfo()
                }
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "success-page"), _uA(
                    _cE("text", _uM("class" to "title"), "支付成功"),
                    _cE("text", null, "支付金额: ¥" + _tD(amount.value), 1),
                    _cE("text", null, "订单号: " + orderNo.value, 1),
                    _cE("text", _uM("class" to "btn", "onClick" to fun() {
                        // redirectTo replaces this page, so going back from the order detail does
                        // not return here. The orderId is appended unencoded as the query value.
                        redirectTo(RedirectToOptions(url = "/pages/mall/consumer/order-detail?orderId=" + orderId.value))
                    }), "查看订单"),
                    _cE("text", _uM("class" to "btn", "onClick" to fun() {
                        // switchTab is the navigation used for a tab-bar page such as the main
                        // index.
                        switchTab(SwitchTabOptions(url = "/pages/main/index"))
                    }), "继续购物")
                ))
            }
        }

        // Built on first access by merging this page's own style map, which is empty here, with
        // the app-wide styles.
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
