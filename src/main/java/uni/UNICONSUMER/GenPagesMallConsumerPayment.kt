/*
 * Runs the payment page for one order. It reads orderId and an optional amount from the page
 * query, then loads order details and the user's balance, and lets the user pick a payment method,
 * of which only balance is enabled. The pay button hands all payment state to the confirm closure,
 * which can show a password panel. Confirming the password goes through a verify closure that is
 * given confirmPayment, so payment and password check call into each other. "稍后支付" calls the
 * cancel closure, and status changes are only logged through updateOrderInStorage.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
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
import io.dcloud.uts.console
import io.dcloud.uts.parseFloat
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerPayment : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerPayment) -> Any = fun(__props: GenPagesMallConsumerPayment): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerPayment
            val _cache = __ins.renderCache
            val orderId = ref("")
            val orderNo = ref("")
            val amount = ref<Number>(0)
            val userBalance = ref<Number>(0)
            val isPaying = ref(false)
            val showPassword = ref(false)
            val password = ref("")
            // Defaults to balance, the one enabled method, so paying without touching the list
            // uses the balance.
            val selectedMethod = ref("balance")
            // A fixed list built once per page instance. Only the first entry has enabled set to
            // true, so the other two can never be chosen.
            val paymentMethods = _uA(
                PaymentMethodType("balance", "余额支付", "使用账户余额", "wallet", true),
                PaymentMethodType("wechat", "微信支付", "暂未开通", "wechat", false),
                PaymentMethodType("alipay", "支付宝", "暂未开通", "alipay", false)
            )

            // 订单只保存在数据库中，本地没有订单缓存，这里只记录状态变化
            val updateOrderInStorage = fun(id: String, status: Number) {
                console.log("[payment] 订单状态更新:", id, status)
            }
            val getCurrentUserId = fun(): String {
                // A missing user id becomes an empty string, so the verify closure receives a
                // String rather than null.
                return supabaseService.getCurrentUserId() ?: ""
            }
            val loadOrderInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPaymentCompanionSetupLoadOrderInfoClosure1x1x1(orderId, orderNo, amount))
            }
            val loadUserBalance = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPaymentCompanionSetupLoadUserBalanceClosure1x1x1(userBalance))
            }
            val confirmPayment = fun(): UTSPromise<Unit> {
                // Declared before verifyPassword because that function value is captured below.
                // Every ref here is shared, so the password panel and the paying flag are visible
                // to both closures.
                return wrapUTSPromise(GenPagesMallConsumerPaymentCompanionSetupConfirmPaymentClosure1x1x1(isPaying, selectedMethod, userBalance, amount, showPassword, password, orderId, updateOrderInStorage))
            }
            val verifyPassword = fun(): UTSPromise<Any?> {
                // The verify step gets the password ref and confirmPayment itself, so after
                // checking the password it can start the payment flow again with the same state.
                return wrapUTSPromise(GenPagesMallConsumerPaymentCompanionSetupVerifyPasswordClosure1x1x1(getCurrentUserId, confirmPayment, password))
            }
            val cancelPayment = fun(): UTSPromise<Any?> {
                return wrapUTSPromise(GenPagesMallConsumerPaymentCompanionSetupCancelPaymentClosure1x1x1(updateOrderInStorage, orderId))
            }
            val selectMethod = fun(method: PaymentMethodType) {
                // Tapping a disabled method only shows a toast made of name and description, for
                // example "微信支付暂未开通", and leaves the current choice as it was.
                if (!method.enabled) {
                    showToast(ShowToastOptions(title = method.name + method.description, icon = "none"))
                    return
                }
                selectedMethod.value = method.id
            }

            onLoad(fun(options: OnLoadOptions) {
                // A missing orderId becomes an empty string, and that value still goes to
                // loadOrderInfo.
                orderId.value = options["orderId"] ?: ""
                val amountParam = options["amount"]
                // The amount in the query is only a first value. "12.50" gives 12.5, and a missing
                // or empty param leaves 0. loadOrderInfo also receives the amount ref and may
                // overwrite it.
                if (amountParam != null && amountParam != "") {
                    amount.value = parseFloat(amountParam)
                }
                // Both loads start without waiting for each other, and neither is awaited. The
                // page renders at once with whatever values the refs hold.
                loadOrderInfo()
                loadUserBalance()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "payment-page"), _uA(
                    _cE("text", null, "订单号: " + orderNo.value, 1),
                    _cE("text", null, "支付金额: ¥" + _tD(amount.value), 1),
                    _cE(Fragment, null, RenderHelpers.renderList(paymentMethods, fun(method, __key, __index, _cached): Any {
                        return _cE("text", _uM("key" to method.id, "onClick" to fun() {
                            selectMethod(method)
                        }), (if (selectedMethod.value == method.id) "[" + method.name + "]" else method.name) + (if (method.id == "balance") " (余额 ¥" + _tD(userBalance.value) + ")" else ""), 1)
                    }), 128),
                    if (showPassword.value) {
                        // The panel shows while showPassword is true. Setting it from outside,
                        // from the confirm closure, is what opens it.
                        _cE("view", _uM("key" to 0, "class" to "password-panel"), _uA(
                            _cE("input", _uM("class" to "password-input", "value" to password.value, "placeholder" to "请输入6位支付密码", "password" to true, "onInput" to fun(e: UniInputEvent) {
                                password.value = e.detail.value
                            })),
                            _cE("text", _uM("onClick" to verifyPassword), "确认密码"),
                            _cE("text", _uM("onClick" to fun() {
                                showPassword.value = false
                            }), "关闭")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("button", _uM("class" to "pay-btn", "disabled" to isPaying.value, "onClick" to confirmPayment), "确认支付 ¥" + _tD(amount.value), 9),
                    _cE("text", _uM("class" to "cancel-btn", "onClick" to cancelPayment), "稍后支付")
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
