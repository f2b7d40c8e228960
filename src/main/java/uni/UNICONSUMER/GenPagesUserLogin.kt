/*
 * A login form with two modes, password and verification code, chosen by loginType. setup keeps
 * every field, its error text, the loading flag and the code-countdown state in refs. Each
 * validator either fills its error ref and returns false, or clears it and returns true. getCode
 * and handleLogin hand the refs and validators they need to separate closures wrapped as promises,
 * so their effects reach the screen through the refs the render closure reads. Register and
 * forgot-password open with navigateTo, which keeps the login page on the stack.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class GenPagesUserLogin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesUserLogin) -> Any? = fun(__props: GenPagesUserLogin): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserLogin
            val _cache = __ins.renderCache
            // 登录方式: 0 密码登录, 1 验证码登录
            val loginType = ref<Number>(0)
            val account = ref("")
            val password = ref("")
            val captcha = ref("")
            val accountError = ref("")
            val passwordError = ref("")
            val captchaError = ref("")
            val isLoading = ref(false)
            // 验证码倒计时
            val codeDisabled = ref(false)
            // codeCountdown and codeTimer are not read anywhere here; only getCode's closure
            // receives them. codeText and codeDisabled feed the send-code button.
            val codeCountdown = ref<Number>(0)
            val codeText = ref("获取验证码")
            val codeTimer = ref<Number>(0)
            val validateAccount = fun(): Boolean {
                // Trims before testing, so an account of only spaces fails with "请输入邮箱或手机号". The
                // untrimmed text stays in account.
                if (account.value.trim() == "") {
                    accountError.value = "请输入邮箱或手机号"
                    return false
                }
                accountError.value = ""
                return true
            }
            val validatePassword = fun(): Boolean {
                // No trim here, so a password made of spaces passes.
                if (password.value == "") {
                    passwordError.value = "请输入密码"
                    return false
                }
                passwordError.value = ""
                return true
            }
            val validateCaptcha = fun(): Boolean {
                // Empty is the only failing case. Any non-empty code passes this check.
                if (captcha.value == "") {
                    captchaError.value = "请输入验证码"
                    return false
                }
                captchaError.value = ""
                return true
            }
            // Clears the password and captcha errors so a message from the other mode does not
            // linger. accountError is kept because the account field appears in both modes.
            val switchLoginType = fun(type: Number) {
                loginType.value = type
                passwordError.value = ""
                captchaError.value = ""
            }
            val getCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserLoginCompanionSetupGetCodeClosure1x1x1(codeDisabled, validateAccount, codeCountdown, codeText, codeTimer))
            }
            val handleLogin = fun(): UTSPromise<Unit> {
                // The closure receives loginType and all three validators. It also gets isLoading,
                // which the login button reads for both its disabled and loading props.
                return wrapUTSPromise(GenPagesUserLoginCompanionSetupHandleLoginClosure1x1x1(validateAccount, account, password, loginType, validatePassword, validateCaptcha, isLoading))
            }
            val goToRegister = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/user/register"))
            }
            val goToForgotPassword = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/user/forgot-password"))
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "login-container"), _uA(
                    _cE("text", _uM("class" to "page-title"), "欢迎登录"),
                    _cE("view", _uM("class" to "login-tabs"), _uA(
                        _cE("text", _uM("class" to "tab", "onClick" to fun(){ switchLoginType(0) }), "密码登录"),
                        _cE("text", _uM("class" to "tab", "onClick" to fun(){ switchLoginType(1) }), "验证码登录")
                    )),
                    _cE("input", _uM("class" to "input-field", "modelValue" to account.value, "onInput" to fun(event: UniInputEvent){
                        // onBlur also runs validateAccount, so the account error can appear as
                        // soon as the field loses focus, not only when handleLogin's closure
                        // checks it.
                        account.value = event.detail.value
                    }, "placeholder" to "请输入邮箱/手机号", "onBlur" to validateAccount), null, 40, _uA("modelValue", "onInput")),
                    if (accountError.value != "") _cE("text", _uM("key" to 0, "class" to "error-text"), _tD(accountError.value), 1) else _cC("v-if", true),
                    if (numberEquals(loginType.value, 0)) {
                        // numberEquals compares the Number loginType with 0. A value of 0 shows
                        // this password block (key 1), and any other value shows the code block
                        // (key 2). The distinct keys let the renderer tell the two blocks apart
                        // when the mode changes.
                        _cE("view", _uM("key" to 1), _uA(
                            _cE("input", _uM("class" to "input-field", "type" to "password", "password" to true, "modelValue" to password.value, "onInput" to fun(event: UniInputEvent){
                                password.value = event.detail.value
                            }, "placeholder" to "请输入密码"), null, 40, _uA("modelValue", "onInput")),
                            if (passwordError.value != "") _cE("text", _uM("key" to 0, "class" to "error-text"), _tD(passwordError.value), 1) else _cC("v-if", true)
                        ))
                    } else {
                        // The send-code button takes its label from codeText and its disabled
                        // state from codeDisabled. No count is formatted here.
                        _cE("view", _uM("key" to 2), _uA(
                            _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to captcha.value, "onInput" to fun(event: UniInputEvent){
                                captcha.value = event.detail.value
                            }, "placeholder" to "请输入验证码"), null, 40, _uA("modelValue", "onInput")),
                            _cE("button", _uM("class" to "code-btn", "disabled" to codeDisabled.value, "onClick" to getCode), _tD(codeText.value), 9, _uA("disabled")),
                            if (captchaError.value != "") _cE("text", _uM("key" to 0, "class" to "error-text"), _tD(captchaError.value), 1) else _cC("v-if", true)
                        ))
                    },
                    _cE("button", _uM("class" to "login-btn", "disabled" to isLoading.value, "loading" to isLoading.value, "onClick" to handleLogin), "立即登录", 8, _uA("disabled", "loading")),
                    _cE("view", _uM("class" to "login-links"), _uA(
                        _cE("text", _uM("class" to "link", "onClick" to goToForgotPassword), "忘记密码"),
                        _cE("text", _uM("class" to "link", "onClick" to goToRegister), "注册账号")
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
        // Evaluated once on first access, from the empty styles0 and GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }
    }
}
