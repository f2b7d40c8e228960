/*
 * Runs a form page for adding a bank card. The four text fields and the default flag live in one
 * BankCardForm object, and a loading ref tracks submission. Each input event copies its text into
 * the matching field, and the switch flips the default flag through is_default and set_default.
 * The submit button hands the form and loading to a closure wrapped in a promise, and is disabled
 * while loading is true.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerBankCardsAdd : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerBankCardsAdd) -> Any = fun(__props: GenPagesMallConsumerBankCardsAdd): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerBankCardsAdd
            val _cache = __ins.renderCache

            // Created once per page instance and mutated in place by the handlers below; unlike
            // loading, it is not wrapped in ref.
            val form = BankCardForm("", "", "", "")
            val loading = ref(false)

            val submit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerBankCardsAddCompanionSetupSubmitClosure1x1x1(form, loading))
            }

            return fun(): Any? {
                return _cE("view", _uM("class" to "add-card-page"), _uA(
                    _cE("input", _uM("modelValue" to form.holder_name, "onInput" to fun(event: UniInputEvent) {
                        form.holder_name = event.detail.value
                    }, "placeholder" to "请输入持卡人姓名"), null, 40, _uA("modelValue", "onInput")),
                    _cE("input", _uM("type" to "number", "modelValue" to form.card_no, "onInput" to fun(event: UniInputEvent) {
                        form.card_no = event.detail.value
                    }, "placeholder" to "请输入银行卡号"), null, 40, _uA("modelValue", "onInput")),
                    _cE("input", _uM("modelValue" to form.bank_name, "onInput" to fun(event: UniInputEvent) {
                        form.bank_name = event.detail.value
                    }, "placeholder" to "请输入开户银行"), null, 40, _uA("modelValue", "onInput")),
                    _cE("input", _uM("type" to "number", "modelValue" to form.phone, "onInput" to fun(event: UniInputEvent) {
                        form.phone = event.detail.value
                    }, "placeholder" to "请输入预留手机号"), null, 40, _uA("modelValue", "onInput")),
                    _cE("view", _uM("class" to "default-row"), _uA(
                        _cE("text", null, "设为默认卡"),
                        _cE("switch", _uM("checked" to form.is_default(), "onChange" to fun() {
                            // The event payload is ignored: the handler inverts the form's own
                            // flag, so the form stays the source of truth for the switch.
                            form.set_default(!form.is_default())
                        }), null, 8, _uA("checked", "onChange"))
                    )),
                    _cE("button", _uM("disabled" to loading.value, "onClick" to submit), "确认添加", 8, _uA("disabled", "onClick"))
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
