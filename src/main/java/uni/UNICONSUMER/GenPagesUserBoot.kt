/*
 * A splash page that shows "加载中..." (loading) and decides where to send the user once the page
 * loads. The constructor registers an onLoad hook that runs a separate check-and-redirect closure
 * built from this page. gen_checkAndRedirect_fn reads the current session and uses reLaunch, which
 * clears the page stack, to open either the main index page or the login page.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console

open class GenPagesUserBoot : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
        onLoad(fun(_: OnLoadOptions) {
            GenPagesUserBootCheckAndRedirectClosure(this)()
        }
        , __ins)
    }
    // 有会话进入首页，否则进入登录页
    open fun gen_checkAndRedirect_fn() {
        val session = supaInstance.getSession()
        // Only a session whose user is non-null counts as logged in. setIsLoggedIn(true) runs
        // before reLaunch is requested, so the flag is set first.
        if (session.user != null) {
            console.log("已有有效会话，进入首页")
            setIsLoggedIn(true)
            reLaunch(ReLaunchOptions(url = "/pages/main/index"))
            // Without this return the code would go on to relaunch the login page as well.
            return
        }
        reLaunch(ReLaunchOptions(url = "/pages/user/login"))
    }

    companion object {
        var setup: (GenPagesUserBoot) -> Any? = fun(__props: GenPagesUserBoot): Any? {
            return fun(): Any? {
                return _cE("view", _uM("class" to "boot-container"), _uA(
                    _cE("text", _uM("class" to "boot-text"), "加载中...")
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
