/*
 * Shows an email-binding form with an email field, a numeric code field and a send-code button
 * whose label and disabled state follow a countdown. All state lives in refs made once in setup.
 * The returned render closure reads those refs, and each input handler writes the typed text back
 * into its ref. sendCode passes counting, email, count and the timer holder to a separate closure
 * and wraps that closure's work as a promise, so whatever it changes shows up through the same
 * refs.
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference

open class GenPagesUserBindEmail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesUserBindEmail) -> Any? = fun(__props: GenPagesUserBindEmail): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserBindEmail
            val _cache = __ins.renderCache
            val email = ref("")
            val code = ref("")
            val counting = ref(false)
            val count = ref<Number>(60)
            // Starts as null. Because it is an AtomicReference, the send-code closure gets the
            // same holder as setup and can swap the stored handle in place.
            val timer = AtomicReference<Number?>(null)
            val sendCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserBindEmailCompanionSetupSendCodeClosure1x1x1(counting, email, count, timer))
            }
            return fun(): Any? {
                // While counting is true the button is disabled and shows count in base 10 plus a
                // resend suffix, so 60 gives "60秒后重发". Otherwise it shows "发送验证码" (send code).
                return _cE("view", _uM("class" to "bind-container"), _uA(
                    _cE("input", _uM("class" to "input-field", "modelValue" to email.value, "onInput" to fun(event: UniInputEvent){
                        // Stores the raw input on every keystroke, untrimmed. sendCode's closure
                        // sees whatever was last typed.
                        email.value = event.detail.value
                    }, "placeholder" to "请输入邮箱"), null, 40, _uA("modelValue", "onInput")),
                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to code.value, "onInput" to fun(event: UniInputEvent){
                        code.value = event.detail.value
                    }, "placeholder" to "请输入验证码"), null, 40, _uA("modelValue", "onInput")),
                    _cE("button", _uM("class" to "code-btn", "disabled" to counting.value, "onClick" to sendCode), _tD(if (counting.value) count.value.toString(10) + "秒后重发" else "发送验证码"), 9, _uA("disabled"))
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built once, on first read, from this page's styles0 (empty here) and GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }
    }
}
