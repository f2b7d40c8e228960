/*
 * Builds the forgot-password page as a component whose setup creates reactive state and returns a
 * render function that the framework re-runs whenever that state changes. The email field writes
 * into the email ref, and validateEmail checks it on blur. Submitting the form hands the email,
 * error, loading and sent refs to a separate closure object wrapped as a promise. The render
 * function shows the form while resetEmailSent is false and a success panel once it is true.
 * Styles are merged once, lazily, from this page's table and the app-wide table.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniFormSubmitEvent
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Casts inside the render and setup code are unchecked, so a wrong type surfaces only at runtime.
 */
@Suppress("UNCHECKED_CAST")
open class GenPagesUserForgotPassword : Page {
    /**
     * The instance and renderer are passed straight to Page; all behaviour lives in the
     * companion's setup and render closures.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance; the refs declared here are captured by the returned render
        // closure and the handlers, so they persist for the page's lifetime.
        var setup: (__props: GenPagesUserForgotPassword) -> Any? = fun(__props: GenPagesUserForgotPassword): Any? {
            // The non-null assertion throws if setup is invoked outside an active component
            // instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserForgotPassword
            val _cache = __ins.renderCache
            // 邮箱
            val email = ref("");
            // 各种错误和加载状态
            val emailError = ref("");
            // An empty string means "no error"; the render checks for "" rather than null to
            // decide whether to show the message.
            val generalError = ref("");
            // Drives both the disabled and loading props of the submit button.
            val isLoading = ref(false);
            // 重置邮件已发送
            val resetEmailSent = ref(false);
            // 当前语言
            val currentLocale = ref("zh-CN");
            // 切换语言
            val toggleLanguage = fun() {
                // Flips between exactly two locales; any value other than "zh-CN" switches back to
                // "zh-CN".
                if (currentLocale.value === "zh-CN") {
                    currentLocale.value = "en-US";
                } else {
                    currentLocale.value = "zh-CN";
                }
                // The toast text is fixed and does not depend on the new locale; in this file only
                // the button label reads currentLocale.
                uni_showToast(ShowToastOptions(title = "语言已切换", icon = "success"));
            }
            // 验证邮箱
            val validateEmail = fun(): Boolean {
                // An empty field stops validation here, before any index lookups, and sets the
                // "please enter" message.
                if (email.value == null || email.value == "") {
                    emailError.value = "请输入邮箱地址";
                    return false;
                }
                // 简单的邮箱验证
                val atIndex = email.value!!.indexOf("@");
                val dotIndex = email.value!!.lastIndexOf(".");
                // Rejects when the @ or the dot is missing, or when the @ comes after the last
                // dot: "a.b@c" gives at=3, dot=1 and fails. Only ordering is checked, so "a@b."
                // with at=1, dot=3 passes.
                if (numberEquals(atIndex, -1) || numberEquals(dotIndex, -1) || atIndex > dotIndex) {
                    emailError.value = "请输入有效的邮箱地址";
                    return false;
                }
                // Clearing the message on success also removes the input-error class and the error
                // text on the next render.
                emailError.value = "";
                return true;
            }
            // 处理重置请求提交
            val handleResetRequest = fun(): UTSPromise<Unit> {
                // Passes the refs themselves, not their values, so the closure object can read the
                // current email and update the loading, error and sent flags that the render
                // function displays.
                return wrapUTSPromise(GenPagesUserForgotPasswordCompanionSetupHandleResetRequestClosure1x1x1(email, generalError, validateEmail, isLoading, resetEmailSent));
            }
            val onSubmit = fun(event: UniFormSubmitEvent) {
                // The form event and the returned promise are both ignored; the submit handler
                // only starts the request.
                handleResetRequest();
            }
            // 导航到登录页
            val navigateToLogin = fun() {
                // Pushes the login page onto the navigation stack, so this page stays behind it.
                uni_navigateTo(NavigateToOptions(url = "/pages/user/login"));
            }
            // Re-executed on every reactive change; the form component is resolved by name each
            // time before the tree is built.
            return fun(): Any? {
                val _component_form = resolveComponent("form")
                // The root scroll view fills the page height and scrolls vertically with the
                // scrollbar hidden.
                return _cE("scroll-view", _uM("class" to "forgot-password-container", "scroll-y" to "true", "show-scrollbar" to "false"), _uA(
                    _cE("view", _uM("class" to "language-switch"), _uA(
                        _cE("button", _uM("class" to "language-btn", "onClick" to toggleLanguage), _tD(if (currentLocale.value === "zh-CN") {
                            "EN"
                        } else {
                            "中"
                        }), 1)
                    )),
                    _cE("view", _uM("class" to "content-wrapper"), _uA(
                        _cE("view", _uM("class" to "logo-section"), _uA(
                            _cE("text", _uM("class" to "app-title"), "Akmon"),
                            _cE("text", _uM("class" to "page-title"), "忘记密码"),
                            _cE("text", _uM("class" to "page-subtitle"), "输入您的邮箱地址，我们将发送重置链接")
                        )),
                        _cE("view", _uM("class" to "form-container"), _uA(
                            if (!resetEmailSent.value) {
                                // The two branches carry different keys (0 and 1), so switching
                                // resetEmailSent replaces the whole subtree instead of patching
                                // one branch into the other.
                                _cE("view", _uM("key" to 0), _uA(
                                    _cV(_component_form, _uM("onSubmit" to onSubmit), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to _nC(_uA(
                                                "input-group",
                                                if (emailError.value != "") {
                                                    "input-error"
                                                } else {
                                                    ""
                                                }
                                            ))), _uA(
                                                _cE("text", _uM("class" to "input-label"), "邮箱"),
                                                _cE("input", _uM("class" to "input-field", "name" to "email", "type" to "text", "modelValue" to email.value, "onInput" to fun(event: UniInputEvent){
                                                    // Copies each keystroke into the ref; modelValue
                                                    // then feeds it back, keeping field and ref in step.
                                                    email.value = event.detail.value;
                                                }, "placeholder" to "请输入邮箱地址", "onBlur" to validateEmail), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                )),
                                                if (emailError.value != "") {
                                                    // The error text appears only while emailError is
                                                    // non-empty, matching the input-error class on the
                                                    // group.
                                                    _cE("text", _uM("key" to 0, "class" to "error-text"), _tD(emailError.value), 1)
                                                } else {
                                                    // A comment placeholder stands in for the hidden
                                                    // element, keeping sibling positions stable for the
                                                    // renderer.
                                                    _cC("v-if", true)
                                                }
                                            ), 2),
                                            _cE("button", _uM("form-type" to "submit", "class" to "submit-button", "disabled" to isLoading.value, "loading" to isLoading.value), " 发送重置链接 ", 8, _uA(
                                                "disabled",
                                                "loading"
                                            )),
                                            if (generalError.value != "") {
                                                // Shows whatever message generalError holds; the
                                                // closure given the ref is the only other holder of
                                                // it in this file.
                                                _cE("text", _uM("key" to 0, "class" to "general-error"), _tD(generalError.value), 1)
                                            } else {
                                                // Placeholder for the absent general error, as with
                                                // the email error above.
                                                _cC("v-if", true)
                                            }
                                        )
                                    }), "_" to 1)),
                                    _cE("view", _uM("class" to "login-option"), _uA(
                                        _cE("text", _uM("class" to "login-text"), "想起密码了？"),
                                        _cE("text", _uM("class" to "login-link", "onClick" to navigateToLogin), "返回登录")
                                    ))
                                ))
                            } else {
                                // Shown once resetEmailSent is true; its button uses the same
                                // navigateToLogin handler as the link in the form branch.
                                _cE("view", _uM("key" to 1, "class" to "success-container"), _uA(
                                    _cE("view", _uM("class" to "success-icon"), "✓"),
                                    _cE("text", _uM("class" to "success-title"), "邮件已发送"),
                                    _cE("text", _uM("class" to "success-message"), "请检查您的邮箱，按照邮件中的说明重置密码"),
                                    _cE("button", _uM("class" to "back-button", "onClick" to navigateToLogin), " 返回登录 ")
                                ))
                            }
                        ))
                    ))
                ))
            }
        }
        // The page declares no props, emits, injections or local components, so these tables stay
        // empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Computed on first access and cached; styles0 comes first in the list, ahead of the
        // app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                ),
                _uA(
                    GenApp.styles
                )
            )
        }
        // A getter that builds a new map on every read; the lazy styles above reads it only once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The input-field entry holds its base look under the "" key plus red border
                // colours under ".input-error ", which pairs with the input-error class the render
                // adds to the group when emailError is set. The submit-button keys ending in
                // ":disabled" grey it out while isLoading is true.
                return _uM("forgot-password-container" to _pS(_uM("height" to "100%", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#f8f9fa", "boxSizing" to "border-box")), "content-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-start", "paddingBottom" to "40rpx", "minHeight" to "800rpx")), "language-switch" to _pS(_uM("position" to "absolute", "top" to "40rpx", "right" to "40rpx", "zIndex" to 10)), "language-btn" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "fontSize" to "28rpx", "backgroundColor" to "rgba(33,150,243,0.8)", "color" to "#ffffff", "fontWeight" to "normal", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "textAlign" to "center", "boxShadow" to "0 4rpx 12rpx rgba(33, 150, 243, 0.3)")), "logo-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to "80rpx", "marginBottom" to "40rpx")), "app-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#2196f3")), "page-title" to _pS(_uM("fontSize" to "48rpx", "marginTop" to "20rpx", "fontWeight" to "bold", "color" to "#333333")), "page-subtitle" to _pS(_uM("fontSize" to "28rpx", "marginTop" to "10rpx", "color" to "#666666")), "form-container" to _pS(_uM("width" to "100%", "maxWidth" to "680rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "0 10rpx 30rpx rgba(0, 0, 0, 0.1)", "boxSizing" to "border-box")), "input-group" to _pS(_uM("marginBottom" to "30rpx")), "input-label" to _pS(_uM("fontSize" to "28rpx", "marginBottom" to "10rpx", "fontWeight" to "normal", "color" to "#333333", "display" to "flex")), "input-field" to _uM("" to _uM("width" to "100%", "height" to "90rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "fontSize" to "28rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dddddd", "borderRightColor" to "#dddddd", "borderBottomColor" to "#dddddd", "borderLeftColor" to "#dddddd", "backgroundColor" to "#f9f9f9", "boxSizing" to "border-box"), ".input-error " to _uM("borderTopColor" to "#f44336", "borderRightColor" to "#f44336", "borderBottomColor" to "#f44336", "borderLeftColor" to "#f44336")), "error-text" to _pS(_uM("fontSize" to "24rpx", "marginTop" to "6rpx", "color" to "#f44336")), "submit-button" to _pS(_uM("width" to "100%", "height" to "90rpx", "fontSize" to "32rpx", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0, "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "backgroundImage" to "linear-gradient(to right, #2196f3, #03a9f4)", "color" to "#ffffff", "fontWeight" to "normal", "textAlign" to "center", "boxShadow" to "0 10rpx 20rpx rgba(3, 169, 244, 0.2)", "backgroundImage:disabled" to "none", "backgroundColor:disabled" to "#cccccc", "boxShadow:disabled" to "none")), "general-error" to _pS(_uM("width" to "100%", "textAlign" to "center", "color" to "#f44336", "fontSize" to "28rpx", "marginTop" to "20rpx")), "login-option" to _pS(_uM("display" to "flex", "justifyContent" to "center", "marginTop" to "40rpx")), "login-text" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "8rpx", "color" to "#666666")), "login-link" to _pS(_uM("fontSize" to "28rpx", "color" to "#2196f3", "fontWeight" to "normal")), "success-container" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "success-icon" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "fontSize" to "60rpx", "marginBottom" to "30rpx", "backgroundColor" to "#4caf50", "color" to "#FFFFFF", "borderTopLeftRadius" to "120rpx", "borderTopRightRadius" to "120rpx", "borderBottomRightRadius" to "120rpx", "borderBottomLeftRadius" to "120rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "success-title" to _pS(_uM("fontSize" to "36rpx", "marginBottom" to "20rpx", "fontWeight" to "bold", "color" to "#333333")), "success-message" to _pS(_uM("fontSize" to "28rpx", "marginBottom" to "40rpx", "color" to "#666666", "textAlign" to "center")), "back-button" to _pS(_uM("width" to "100%", "height" to "90rpx", "fontSize" to "32rpx", "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "backgroundColor" to "#f0f0f0", "color" to "#333333", "fontWeight" to "normal", "textAlign" to "center")));
            }
    }
}
