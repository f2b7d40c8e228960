/*
 * Runs a refund-request page for one order. The setup function keeps the order id, the amount
 * limits, the refund type, reason, amount, description and a submitting flag in reactive refs, and
 * returns a render function that draws them. On load, an orderId option that is present and
 * non-empty is stored, and loadOrderInfo is started. It hands orderId, maxAmount, deliveryFee and
 * refundAmount to a closure wrapped as a promise. Every tap and input writes straight into a ref,
 * so the next render shows it. The submit button passes every collected ref to submitRefund and is
 * disabled while submitting is true.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * Page subclass with no members of its own; its companion holds the setup function and static
 * options such as styles and props.
 */
open class GenPagesMallConsumerApplyRefund : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerApplyRefund) -> Any = fun(__props: GenPagesMallConsumerApplyRefund): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerApplyRefund
            val _cache = __ins.renderCache
            val orderId = ref("")
            // maxAmount and deliveryFee start at 0, which is what the limit tip shows before they
            // change.
            val maxAmount = ref<Number>(0)
            val deliveryFee = ref<Number>(0)
            // Kept as the raw input text; nothing here parses it or compares it with maxAmount.
            val refundAmount = ref("")
            val refundReason = ref("")
            val submitting = ref(false)
            // 1 仅退款, 2 退货退款
            val refundType = ref<Number>(1)
            val description = ref("")
            // Each reason becomes one tap target keyed by its index, so reordering this list
            // changes the keys.
            val reasons = _uA("不想要了", "商品与描述不符", "质量问题", "发错货", "其他")

            val loadOrderInfo = fun(): UTSPromise<Unit> {
                // Started from onLoad without being awaited; it receives the order id and the
                // three amount refs.
                return wrapUTSPromise(GenPagesMallConsumerApplyRefundCompanionSetupLoadOrderInfoClosure1x1x1(orderId, maxAmount, deliveryFee, refundAmount))
            }
            // submitting is passed along with every form ref, and the submit button reads the same
            // ref to disable itself.
            val submitRefund = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerApplyRefundCompanionSetupSubmitRefundClosure1x1x1(refundReason, refundAmount, maxAmount, submitting, orderId, refundType, description))
            }

            onLoad(fun(options: OnLoadOptions) {
                val id = options["orderId"]
                // A missing or empty orderId leaves orderId as "" and skips the load.
                if (id != null && id != "") {
                    orderId.value = id
                    loadOrderInfo()
                }
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "apply-refund-page"), _uA(
                    _cE("view", _uM("class" to "type-row"), _uA(
                        _cE("text", _uM("onClick" to fun() {
                            // Only 1 and 2 are ever written here; numberEquals picks the filled or
                            // hollow marker for each option.
                            refundType.value = 1
                        }), (if (numberEquals(refundType.value, 1)) "● " else "○ ") + "仅退款", 9),
                        _cE("text", _uM("onClick" to fun() {
                            refundType.value = 2
                        }), (if (numberEquals(refundType.value, 2)) "● " else "○ ") + "退货退款", 9)
                    )),
                    _cE("text", _uM("class" to "label"), "退款原因：" + (if (refundReason.value == "") "请选择" else refundReason.value), 1),
                    _cE(Fragment, null, RenderHelpers.renderList(reasons, fun(reason: String, index: Number, __index: Number, _cached: Any?): Any {
                        return _cE("text", _uM("key" to index, "class" to "reason", "onClick" to fun() {
                            // A new tap replaces the previous reason; the label shows 请选择 only
                            // while no reason has been picked.
                            refundReason.value = reason
                        }), "原因: " + reason, 9)
                    }), 128),
                    _cE("input", _uM("value" to refundAmount.value, "type" to "digit", "placeholder" to "退款金额", "onInput" to fun(e: UniInputEvent) {
                        refundAmount.value = e.detail.value
                    })),
                    _cE("text", _uM("class" to "max-tip"), "最多可退 ¥" + _tD(maxAmount.value) + "（含运费 ¥" + _tD(deliveryFee.value) + "）", 1),
                    _cE("textarea", _uM("value" to description.value, "placeholder" to "补充描述（选填）", "onInput" to fun(e: UniInputEvent) {
                        description.value = e.detail.value
                    })),
                    _cE("button", _uM("class" to "submit-btn", "disabled" to submitting.value, "onClick" to submitRefund), "提交申请", 8)
                ))
            }
        }

        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Built once on first access by merging this page's empty styles0 with the app-wide
            // styles.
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
