/*
 * Defines the application root: at construction it registers launch, show and hide lifecycle
 * hooks, and on launch it tries to resume a previous login before the user reaches a login screen.
 * Resumption first checks the session returned by supaInstance.getSession(). If that has no user,
 * it falls back to a "user_id" entry in local storage and an asynchronous getCurrentUser() lookup.
 * Either success calls setIsLoggedIn(true) and relaunches to the main page. The companion object
 * carries the global stylesheet: theme variables plus utility and component classes that point
 * back at those variables through var(...) references.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console

/**
 * The class is open and its hook target is an open var, so a subclass can replace the launch-time
 * session check without touching the hook wiring.
 */
open class GenApp : BaseApp {
    /**
     * Each hook is registered against the passed __ins, so it belongs to this app instance. The
     * bodies do not run here; they run later, when the framework raises each event.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // The launch hook logs and then runs session restoration once per launch. Its options
        // argument is never read.
        onLaunch(fun(options: OnLaunchOptions) {
            console.log("App Launch", " at App.uvue:7")
            // This goes through the checkExistingSession property rather than
            // gen_checkExistingSession_fn directly, so whatever function the property holds when
            // launch fires is what runs.
            this.checkExistingSession()
        }
        , __ins)
        // The show hook only logs and does not recheck the session, so coming back to the
        // foreground never triggers a relaunch or a login check.
        onAppShow(fun(options: OnShowOptions) {
            console.log("App Show", " at App.uvue:13")
        }
        , __ins)
        // The hide hook likewise only logs; it saves no state and clears no session.
        onAppHide(fun() {
            console.log("App Hide", " at App.uvue:16")
        }
        , __ins)
    }
    /**
     * Holds a bound reference to gen_checkExistingSession_fn. Property initializers run before the
     * constructor body, so this is set before any hook is registered, and long before launch
     * fires.
     */
    open var checkExistingSession = ::gen_checkExistingSession_fn
    /**
     * There are three outcomes. A session with a user sets the flag and relaunches at once, then
     * returns. With no user but a non-empty stored id, an async lookup starts, and it relaunches
     * only if a profile comes back. Otherwise nothing happens beyond logging, and the app stays on
     * its starting page.
     */
    open fun gen_checkExistingSession_fn() {
        // The session is read synchronously and used at once, with no waiting, so only a session
        // already available at launch counts on this path.
        val session = supaInstance.getSession();
        // Only the user field decides the outcome. Any other field of the session is not inspected
        // here.
        if (session.user != null) {
            console.log("已有有效会话，恢复登录状态", " at App.uvue:23")
            // The logged-in flag is updated before navigation is requested, so the state change
            // comes ahead of the page switch.
            setIsLoggedIn(true)
            // reLaunch closes every open page and opens /pages/main/index, so the user cannot
            // navigate back to the launch page.
            reLaunch(ReLaunchOptions(url = "/pages/main/index"))
            // The early return stops the storage fallback from also running, which could otherwise
            // start a second lookup and a second relaunch.
            return
        }
        // Whatever is stored under "user_id" comes back as-is. With nothing saved it may be null
        // or an empty string, and both cases are handled next.
        val savedUserId = getStorageSync("user_id");
        // Null and "" both count as no saved id. For example, a stored "u42" starts the lookup,
        // while a missing key or "" falls straight through to the final log.
        if (savedUserId != null && savedUserId != "") {
            console.log("本地存储中有用户ID，尝试恢复会话", " at App.uvue:32")
            // The then callback runs only after this method has already returned. Success leads to
            // the same flag-then-relaunch sequence as the session path.
            getCurrentUser().then(fun(profile: UserProfile?){
                // A resolved null profile is treated like no user: no flag change, no relaunch and
                // no log, so the app simply stays where it launched.
                if (profile != null) {
                    console.log("会话恢复成功", " at App.uvue:35")
                    setIsLoggedIn(true)
                    reLaunch(ReLaunchOptions(url = "/pages/main/index"))
                }
            }).`catch`(fun(){
                // A rejected lookup only logs. The logged-in flag and the current page are left as
                // they were, and nothing is retried.
                console.log("会话恢复失败，需要重新登录", " at App.uvue:40")
            });
        }
        // This is reached whenever the session had no user, including right after the stored-id
        // lookup was started. So it prints even when that lookup later succeeds and relaunches.
        console.log("无有效会话，显示登录页", " at App.uvue:45")
    }
    /**
     * Static stylesheet data, shared by every instance rather than built per app instance.
     */
    companion object {
        /**
         * Computed once, on first access, by wrapping styles0 through _nCS(_uA(...)); later reads
         * return that same cached object. Edits to styles0 therefore take effect only for a value
         * built after the change, never for one already cached.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenApp.styles0
            ))
        }
        /**
         * This is a getter, so each read builds a fresh map; only the lazy styles property caches
         * a result. The structure is class name, then property name, then value.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // "theme-vars" defines the --custom properties that other classes read through
                // var(...), so renaming a variable means updating every var reference to it. Keys
                // ending ":disabled" or ":focus" hold state values, such as btn opacity 0.6 when
                // disabled. The input focus shadow rgba(24, 144, 255, 0.2) is --primary-color
                // #1890ff (0x18=24, 0x90=144, 0xff=255) at 20% alpha. btn keeps 1px transparent
                // borders, so btn-primary and btn-secondary change only the color, not the size.
                // "@TRANSITION" repeats the transition settings of btn and input, so both copies
                // must change together.
                return _uM(
                    "theme-vars" to _pS(_uM("--primary-color" to "#1890ff", "--primary-hover" to "#40a9ff", "--primary-active" to "#096dd9", "--success-color" to "#52c41a", "--success-hover" to "#73d13d", "--success-active" to "#389e0d", "--warning-color" to "#faad14", "--warning-hover" to "#ffc53d", "--warning-active" to "#d48806", "--error-color" to "#ff4d4f", "--error-hover" to "#ff7875", "--error-active" to "#d4380d", "--text-primary" to "#262626", "--text-secondary" to "#595959", "--text-disabled" to "#bfbfbf", "--text-inverse" to "#ffffff", "--border-color" to "#d9d9d9", "--border-color-light" to "#f0f0f0", "--border-color-dark" to "#bfbfbf", "--background-color" to "#ffffff", "--background-color-light" to "#fafafa", "--background-color-dark" to "#f5f5f5", "--shadow-sm" to "0 1px 3px rgba(0, 0, 0, 0.08)", "--shadow" to "0 2px 8px rgba(0, 0, 0, 0.06)", "--shadow-lg" to "0 4px 12px rgba(0, 0, 0, 0.08)", "--shadow-xl" to "0 6px 16px rgba(0, 0, 0, 0.12)", "--border-radius-sm" to "2px", "--border-radius" to "4px", "--border-radius-lg" to "6px", "--border-radius-xl" to "8px", "--spacing-xs" to "4px", "--spacing-sm" to "8px", "--spacing" to "16px", "--spacing-lg" to "24px", "--spacing-xl" to "32px", "--spacing-xxl" to "48px", "--font-size-xs" to "12px", "--font-size-sm" to "14px", "--font-size" to "16px", "--font-size-lg" to "18px", "--font-size-xl" to "20px", "--font-size-xxl" to "24px", "--line-height-tight" to "1.25", "--line-height-normal" to "1.5", "--line-height-relaxed" to "1.75")),
                    "text-xs" to _pS(_uM("fontSize" to "var(--font-size-xs)")),
                    "text-sm" to _pS(_uM("fontSize" to "var(--font-size-sm)")),
                    "text-base" to _pS(_uM("fontSize" to "var(--font-size)")),
                    "text-lg" to _pS(_uM("fontSize" to "var(--font-size-lg)")),
                    "text-xl" to _pS(_uM("fontSize" to "var(--font-size-xl)")),
                    "text-2xl" to _pS(_uM("fontSize" to "var(--font-size-xxl)")),
                    "font-medium" to _pS(_uM("fontWeight" to "400")),
                    "font-semibold" to _pS(_uM("fontWeight" to "700")),
                    "font-bold" to _pS(_uM("fontWeight" to "700")),
                    "text-primary" to _pS(_uM("color" to "var(--primary-color)")),
                    "text-success" to _pS(_uM("color" to "var(--success-color)")),
                    "text-warning" to _pS(_uM("color" to "var(--warning-color)")),
                    "text-error" to _pS(_uM("color" to "var(--error-color)")),
                    "text-secondary" to _pS(_uM("color" to "var(--text-secondary)")),
                    "text-disabled" to _pS(_uM("color" to "var(--text-disabled)")),
                    "bg-white" to _pS(_uM("backgroundColor" to "var(--background-color)")),
                    "bg-light" to _pS(_uM("backgroundColor" to "var(--background-color-light)")),
                    "bg-dark" to _pS(_uM("backgroundColor" to "var(--background-color-dark)")),
                    "border" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-color)", "borderRightColor" to "var(--border-color)", "borderBottomColor" to "var(--border-color)", "borderLeftColor" to "var(--border-color)")),
                    "border-light" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-color-light)", "borderRightColor" to "var(--border-color-light)", "borderBottomColor" to "var(--border-color-light)", "borderLeftColor" to "var(--border-color-light)")),
                    "border-primary" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)")),
                    "shadow-sm" to _pS(_uM("boxShadow" to "var(--shadow-sm)")),
                    "shadow" to _pS(_uM("boxShadow" to "var(--shadow)")),
                    "shadow-lg" to _pS(_uM("boxShadow" to "var(--shadow-lg)")),
                    "shadow-xl" to _pS(_uM("boxShadow" to "var(--shadow-xl)")),
                    "rounded-sm" to _pS(_uM("borderTopLeftRadius" to "var(--border-radius-sm)", "borderTopRightRadius" to "var(--border-radius-sm)", "borderBottomRightRadius" to "var(--border-radius-sm)", "borderBottomLeftRadius" to "var(--border-radius-sm)")),
                    "rounded" to _pS(_uM("borderTopLeftRadius" to "var(--border-radius)", "borderTopRightRadius" to "var(--border-radius)", "borderBottomRightRadius" to "var(--border-radius)", "borderBottomLeftRadius" to "var(--border-radius)")),
                    "rounded-lg" to _pS(_uM("borderTopLeftRadius" to "var(--border-radius-lg)", "borderTopRightRadius" to "var(--border-radius-lg)", "borderBottomRightRadius" to "var(--border-radius-lg)", "borderBottomLeftRadius" to "var(--border-radius-lg)")),
                    "rounded-xl" to _pS(_uM("borderTopLeftRadius" to "var(--border-radius-xl)", "borderTopRightRadius" to "var(--border-radius-xl)", "borderBottomRightRadius" to "var(--border-radius-xl)", "borderBottomLeftRadius" to "var(--border-radius-xl)")),
                    "m-1" to _pS(_uM("marginTop" to "var(--spacing-xs)", "marginRight" to "var(--spacing-xs)", "marginBottom" to "var(--spacing-xs)", "marginLeft" to "var(--spacing-xs)")),
                    "m-2" to _pS(_uM("marginTop" to "var(--spacing-sm)", "marginRight" to "var(--spacing-sm)", "marginBottom" to "var(--spacing-sm)", "marginLeft" to "var(--spacing-sm)")),
                    "m-3" to _pS(_uM("marginTop" to "var(--spacing)", "marginRight" to "var(--spacing)", "marginBottom" to "var(--spacing)", "marginLeft" to "var(--spacing)")),
                    "m-4" to _pS(_uM("marginTop" to "var(--spacing-lg)", "marginRight" to "var(--spacing-lg)", "marginBottom" to "var(--spacing-lg)", "marginLeft" to "var(--spacing-lg)")),
                    "m-5" to _pS(_uM("marginTop" to "var(--spacing-xl)", "marginRight" to "var(--spacing-xl)", "marginBottom" to "var(--spacing-xl)", "marginLeft" to "var(--spacing-xl)")),
                    "p-1" to _pS(_uM("paddingTop" to "var(--spacing-xs)", "paddingRight" to "var(--spacing-xs)", "paddingBottom" to "var(--spacing-xs)", "paddingLeft" to "var(--spacing-xs)")),
                    "p-2" to _pS(_uM("paddingTop" to "var(--spacing-sm)", "paddingRight" to "var(--spacing-sm)", "paddingBottom" to "var(--spacing-sm)", "paddingLeft" to "var(--spacing-sm)")),
                    "p-3" to _pS(_uM("paddingTop" to "var(--spacing)", "paddingRight" to "var(--spacing)", "paddingBottom" to "var(--spacing)", "paddingLeft" to "var(--spacing)")),
                    "p-4" to _pS(_uM("paddingTop" to "var(--spacing-lg)", "paddingRight" to "var(--spacing-lg)", "paddingBottom" to "var(--spacing-lg)", "paddingLeft" to "var(--spacing-lg)")),
                    "p-5" to _pS(_uM("paddingTop" to "var(--spacing-xl)", "paddingRight" to "var(--spacing-xl)", "paddingBottom" to "var(--spacing-xl)", "paddingLeft" to "var(--spacing-xl)")),
                    "flex" to _pS(_uM("display" to "flex")),
                    "inline-flex" to _pS(_uM("display" to "flex")),
                    "block" to _pS(_uM("display" to "flex")),
                    "inline-block" to _pS(_uM("display" to "flex")),
                    "flex-col" to _pS(_uM("flexDirection" to "column")),
                    "flex-row" to _pS(_uM("flexDirection" to "row")),
                    "flex-wrap" to _pS(_uM("flexWrap" to "wrap")),
                    "flex-nowrap" to _pS(_uM("flexWrap" to "nowrap")),
                    "items-start" to _pS(_uM("alignItems" to "flex-start")),
                    "items-center" to _pS(_uM("alignItems" to "center")),
                    "items-end" to _pS(_uM("alignItems" to "flex-end")),
                    "items-stretch" to _pS(_uM("alignItems" to "stretch")),
                    "justify-start" to _pS(_uM("justifyContent" to "flex-start")),
                    "justify-center" to _pS(_uM("justifyContent" to "center")),
                    "justify-end" to _pS(_uM("justifyContent" to "flex-end")),
                    "justify-between" to _pS(_uM("justifyContent" to "space-between")),
                    "justify-around" to _pS(_uM("justifyContent" to "space-around")),
                    "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "flex-auto" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "auto")),
                    "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "w-full" to _pS(_uM("width" to "100%")),
                    "h-full" to _pS(_uM("height" to "100%")),
                    "text-left" to _pS(_uM("textAlign" to "left")),
                    "text-center" to _pS(_uM("textAlign" to "center")),
                    "text-right" to _pS(_uM("textAlign" to "right")),
                    "app-root" to _pS(_uM("backgroundColor" to "var(--background-color)", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "btn" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "var(--spacing-sm)", "paddingRight" to "var(--spacing)", "paddingBottom" to "var(--spacing-sm)", "paddingLeft" to "var(--spacing)", "fontSize" to "var(--font-size-sm)", "fontWeight" to "400", "lineHeight" to "var(--line-height-tight)", "whiteSpace" to "nowrap", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "var(--border-radius)", "borderTopRightRadius" to "var(--border-radius)", "borderBottomRightRadius" to "var(--border-radius)", "borderBottomLeftRadius" to "var(--border-radius)", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "opacity:disabled" to 0.6)),
                    "btn-primary" to _pS(_uM("color" to "var(--text-inverse)", "backgroundColor" to "var(--primary-color)", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)")),
                    "btn-secondary" to _pS(_uM("color" to "var(--text-secondary)", "backgroundColor" to "var(--background-color)", "borderTopColor" to "var(--border-color)", "borderRightColor" to "var(--border-color)", "borderBottomColor" to "var(--border-color)", "borderLeftColor" to "var(--border-color)")),
                    "card" to _pS(_uM("backgroundColor" to "var(--background-color)", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-color-light)", "borderRightColor" to "var(--border-color-light)", "borderBottomColor" to "var(--border-color-light)", "borderLeftColor" to "var(--border-color-light)", "borderTopLeftRadius" to "var(--border-radius-lg)", "borderTopRightRadius" to "var(--border-radius-lg)", "borderBottomRightRadius" to "var(--border-radius-lg)", "borderBottomLeftRadius" to "var(--border-radius-lg)", "boxShadow" to "var(--shadow)", "overflow" to "hidden")),
                    "input" to _pS(_uM("display" to "flex", "width" to "100%", "paddingTop" to "var(--spacing-sm)", "paddingRight" to "var(--spacing)", "paddingBottom" to "var(--spacing-sm)", "paddingLeft" to "var(--spacing)", "fontSize" to "var(--font-size-sm)", "lineHeight" to "var(--line-height-tight)", "color" to "var(--text-primary)", "backgroundColor" to "var(--background-color)", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-color)", "borderRightColor" to "var(--border-color)", "borderBottomColor" to "var(--border-color)", "borderLeftColor" to "var(--border-color)", "borderTopLeftRadius" to "var(--border-radius)", "borderTopRightRadius" to "var(--border-radius)", "borderBottomRightRadius" to "var(--border-radius)", "borderBottomLeftRadius" to "var(--border-radius)", "transitionProperty" to "borderColor", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "borderTopColor:focus" to "var(--primary-color)", "borderRightColor:focus" to "var(--primary-color)", "borderBottomColor:focus" to "var(--primary-color)", "borderLeftColor:focus" to "var(--primary-color)", "boxShadow:focus" to "0 0 0 2px rgba(24, 144, 255, 0.2)")),
                    "@TRANSITION" to _uM("btn" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"), "input" to _uM("property" to "borderColor", "duration" to "0.2s", "timingFunction" to "ease"))
                )
            }
    }
}
