/*
 * Shows the user's avatar, name and email, plus a link to edit the profile. profile starts null
 * and userAvatar starts as the bundled logo path. loadProfile hands both refs to a separate
 * closure and returns its work as a promise. The onShow hook calls loadProfile each time the page
 * becomes visible, so the data is loaded again whenever the user returns here.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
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

open class GenPagesUserCenter : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesUserCenter) -> Any? = fun(__props: GenPagesUserCenter): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserCenter
            val _cache = __ins.renderCache
            val profile = ref<ProfileType?>(null)
            val userAvatar = ref<String?>("/static/logo.png")
            //加载用户资料
            val loadProfile = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesUserCenterCompanionSetupLoadProfileClosure1x1x1(profile, userAvatar))
            }
            // navigateTo pushes the profile page and leaves this page underneath. Going back
            // therefore fires onShow here and reloads the profile.
            val goToProfile = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/user/profile"))
            }
            // The returned promise is not awaited. The page simply redraws when profile or
            // userAvatar change.
            onShow(fun() {
                loadProfile()
            }
            , __ins)
            // A null profile, or a null username or email, gives "未登录" (not logged in) for the
            // name and an empty email line.
            return fun(): Any? {
                return _cE("view", _uM("class" to "center-container"), _uA(
                    _cE("image", _uM("class" to "avatar", "src" to userAvatar.value, "mode" to "aspectFill"), null, 8, _uA("src")),
                    _cE("text", _uM("class" to "username"), _tD(profile.value?.username ?: "未登录"), 1),
                    _cE("text", _uM("class" to "email"), _tD(profile.value?.email ?: ""), 1),
                    _cE("text", _uM("class" to "link", "onClick" to goToProfile), "编辑资料")
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }
    }
}
