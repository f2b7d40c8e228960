/*
 * A registration form with email, password and confirmation fields, a consent row, a register
 * button and a link back to login. Each validator checks one field: it writes a message into the
 * matching error ref and returns false, or clears the ref and returns true. errorText turns each
 * error ref into an inline line. handleRegister gives the consent and shake flags, the three
 * validators, the loading flag and the email and password refs to a separate closure and wraps it
 * as a promise.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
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
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise

open class GenPagesUserRegister : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesUserRegister) -> Any? = fun(__props: GenPagesUserRegister): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserRegister
            val _cache = __ins.renderCache
            val email = ref("")
            val password = ref("")
            val confirmPassword = ref("")
            val emailError = ref("")
            val passwordError = ref("")
            val confirmPasswordError = ref("")
            val isLoading = ref(false)
            // 是否同意协议
            val protocol = ref(false)
            val inAnimation = ref(false)
            val validateEmail = fun(): Boolean {
                // Trims first, so an email of only spaces is rejected as empty before the pattern
                // runs.
                if (email.value.trim() == "") {
                    emailError.value = "请输入邮箱"
                    return false
                }
                if (!UTSRegExp("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$", "").test(email.value.trim())) {
                    emailError.value = "请输入有效的邮箱地址"
                    return false
                }
                emailError.value = ""
                return true
            }
            val validatePassword = fun(): Boolean {
                // Only emptiness is checked, so any non-empty password, spaces included, is
                // accepted here.
                if (password.value == "") {
                    passwordError.value = "请输入密码"
                    return false
                }
                passwordError.value = ""
                return true
            }
            val validateConfirmPassword = fun(): Boolean {
                if (confirmPassword.value == "") {
                    confirmPasswordError.value = "请确认密码"
                    return false
                }
                // Compared exactly with no trim, so a trailing space in only one field gives
                // "两次输入的密码不一致" (passwords differ).
                if (confirmPassword.value != password.value) {
                    confirmPasswordError.value = "两次输入的密码不一致"
                    return false
                }
                confirmPasswordError.value = ""
                return true
            }
            val toggleProtocol = fun() {
                protocol.value = !protocol.value
                // Setting inAnimation to false turns the row's class from "protocol shake" back to
                // "protocol" as soon as the user taps it.
                inAnimation.value = false
            }
            val handleRegister = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserRegisterCompanionSetupHandleRegisterClosure1x1x1(protocol, inAnimation, validateEmail, validatePassword, validateConfirmPassword, isLoading, email, password))
            }
            val goToLogin = fun() {
                // redirectTo replaces this page with the login page instead of stacking it, so
                // going back does not return here.
                uni_redirectTo(RedirectToOptions(url = "/pages/user/login"))
            }
            val errorText = fun(msg: String): Any {
                // An empty string means no error. For example, emailError "" yields the v-if
                // placeholder, and "请输入邮箱" yields a text line with key 0.
                return if (msg != "") _cE("text", _uM("key" to 0, "class" to "error-text"), _tD(msg), 1) else _cC("v-if", true)
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "register-container"), _uA(
                    _cE("text", _uM("class" to "page-title"), "创建账号"),
                    _cE("input", _uM("class" to "input-field", "modelValue" to email.value, "onInput" to fun(event: UniInputEvent){
                        // Only the email field validates when it loses focus. The two password
                        // fields have no blur handler.
                        email.value = event.detail.value
                    }, "placeholder" to "请输入邮箱", "onBlur" to validateEmail), null, 40, _uA("modelValue", "onInput")),
                    errorText(emailError.value),
                    _cE("input", _uM("class" to "input-field", "type" to "password", "password" to true, "modelValue" to password.value, "onInput" to fun(event: UniInputEvent){
                        password.value = event.detail.value
                    }, "placeholder" to "请输入密码"), null, 40, _uA("modelValue", "onInput")),
                    errorText(passwordError.value),
                    _cE("input", _uM("class" to "input-field", "type" to "password", "password" to true, "modelValue" to confirmPassword.value, "onInput" to fun(event: UniInputEvent){
                        confirmPassword.value = event.detail.value
                    }, "placeholder" to "请确认密码"), null, 40, _uA("modelValue", "onInput")),
                    errorText(confirmPasswordError.value),
                    _cE("view", _uM("class" to if (inAnimation.value) "protocol shake" else "protocol", "onClick" to toggleProtocol), _uA(
                        _cE("text", null, if (protocol.value) "☑" else "☐"),
                        _cE("text", null, "我已阅读并同意《用户协议》和《隐私政策》")
                    ), 2),
                    _cE("button", _uM("class" to "register-btn", "disabled" to isLoading.value, "loading" to isLoading.value, "onClick" to handleRegister), "注册", 8, _uA("disabled", "loading")),
                    _cE("view", _uM("class" to "login-option"), _uA(
                        _cE("text", null, "已有账号？"),
                        _cE("text", _uM("class" to "login-link", "onClick" to goToLogin), "去登录")
                    ))
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built lazily once, from this page's empty styles0 together with GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }
    }
}
