/*
 * Builds the mall consumer settings page as a uni-app x page component whose setup function
 * creates reactive state, handler closures and a render function that share that state. On mount
 * it reads the status bar height, then fills the user and settings refs from local storage and the
 * version from the app base info. Switch and action-sheet handlers change the refs and write them
 * straight back under the same storage keys loadSettings reads, so the next mount restores them.
 * Most rows only open other pages, while logout and account deletion remove the stored login keys
 * and relaunch the login page, deletion first updating the user's profile row through
 * supaInstance. Styles come from this page's own table combined with the app-wide table, built
 * once on first use.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getAppBaseInfo as uni_getAppBaseInfo
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showActionSheet as uni_showActionSheet
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class body holds only a constructor, so everything the page shows lives in refs created by
 * setup in the companion object, not in instance fields.
 */
open class GenPagesMallConsumerSettings : Page {
    /**
     * Passes the component instance and renderer straight to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Setup does not read __props; the handlers below are closures over refs declared in this
         * function, so they share state with the render function it returns.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMallConsumerSettings) -> Any? = fun(__props): Any? {
            // The non-null assertion relies on setup being called while a component instance is
            // current; called anywhere else it would throw.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMallConsumerSettings;
            val _cache = __ins.renderCache;
            // Back press returns to the profile tab
            onBackPress(fun(_: OnBackPressOptions): Boolean {
                uni_switchTab(SwitchTabOptions(
                    url = "/pages/main/profile"
                ));
                // Returning true marks the back press as handled, so the framework's default back
                // navigation is skipped and only the tab switch happens.
                return true;
            }
            );
            // Reactive state
            val userInfo = ref<UserType__1>(UserType__1(id = "", phone = null, email = null, nickname = null, avatar_url = null));
            // These defaults match the fallbacks in loadSettings, so a first launch and a stored
            // object missing a key both show all three notification switches on.
            val notifications = ref<NotificationType>(NotificationType(order = true, promotion = true, review = true));
            // Same rule for privacy: hidePurchase off, the other two on, both here and as
            // loadSettings fallbacks.
            val privacy = ref<PrivacyType>(PrivacyType(hidePurchase = false, allowSearchByPhone = true, receiveMerchantMsg = true));
            // A display string, shown in the cache row and embedded in the clear-cache
            // confirmation text.
            val cacheSize = ref<String>("0.0 MB");
            // A display label kept until loadSettings finds a stored appLanguage value; the row
            // shows it without any mapping.
            val currentLanguage = ref<String>("简体中文");
            val currentTheme = ref<String>("自动");
            // Kept as shown only when the base app info yields no version.
            val appVersion = ref<String>("1.0.0");
            // Typed Any because it takes whatever statusBarHeight the system info returns, or 0
            // when that is null.
            val statusBarHeight = ref<Any>(0);
            // Load user info
            val loadUserInfo = fun(){
                // Null means nothing is stored, and userInfo then keeps its empty default.
                val userStore = uni_getStorageSync("userInfo");
                if (userStore != null) {
                    // The stored value is cast to UTSJSONObject, so the user record must have been
                    // saved as an object; a missing id becomes an empty string while the other
                    // missing fields stay null.
                    val storeObj = userStore as UTSJSONObject;
                    val user = UserType__1(id = storeObj.getString("id") ?: "", phone = storeObj.getString("phone"), email = storeObj.getString("email"), nickname = storeObj.getString("nickname"), avatar_url = storeObj.getString("avatar_url"));
                    userInfo.value = user;
                }
            }
            // Load settings
            val loadSettings = fun(){
                // Each group is read on its own and each key falls back separately; for example a
                // stored {order: false} gives order off with promotion and review on.
                val savedNotifications = uni_getStorageSync("userNotifications");
                if (savedNotifications != null) {
                    val notifObj = savedNotifications as UTSJSONObject;
                    val notif = NotificationType(order = notifObj.getBoolean("order") ?: true, promotion = notifObj.getBoolean("promotion") ?: true, review = notifObj.getBoolean("review") ?: true);
                    notifications.value = notif;
                }
                // Privacy is read the same way; a stored {hidePurchase: true} gives all three
                // switches on, since the other two default to true.
                val savedPrivacy = uni_getStorageSync("userPrivacy");
                if (savedPrivacy != null) {
                    val privacyObj = savedPrivacy as UTSJSONObject;
                    val priv = PrivacyType(hidePurchase = privacyObj.getBoolean("hidePurchase") ?: false, allowSearchByPhone = privacyObj.getBoolean("allowSearchByPhone") ?: true, receiveMerchantMsg = privacyObj.getBoolean("receiveMerchantMsg") ?: true);
                    privacy.value = priv;
                }
                // The String? cast with the elvis fallback keeps the current label when no
                // language was saved, so the first launch shows the default.
                currentLanguage.value = uni_getStorageSync("appLanguage") as String? ?: currentLanguage.value;
                currentTheme.value = uni_getStorageSync("appTheme") as String? ?: currentTheme.value;
                // Fixed placeholder cache size
                cacheSize.value = "12.5 MB";
                // Get app version
                val appInfo = uni_getAppBaseInfo(null);
                if (appInfo != null) {
                    val version = appInfo.appVersion;
                    if (version != null) {
                        appVersion.value = version;
                    }
                }
            }
            // Go to edit profile
            val goToProfile = fun(){
                // navigateTo keeps this page on the stack, so returning from the editor lands back
                // here; userInfo is read only in onMounted.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/profile"
                ));
            }
            // Go to address list
            val goToAddressList = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/mall/consumer/address-list"
                ));
            }
            // Change password
            val changePassword = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/change-password"
                ));
            }
            // Bind phone
            val bindPhone = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/bind-phone"
                ));
            }
            // Bind email
            val bindEmail = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/bind-email"
                ));
            }
            // Toggle notification
            val toggleNotification = fun(type: String){
                // Only the field named by type is flipped; an unrecognised type flips nothing, yet
                // the whole object is still written back below.
                if (type == "order") {
                    notifications.value.order = !notifications.value.order;
                }
                else         if (type == "promotion") {
                    notifications.value.promotion = !notifications.value.promotion;
                }
                else         if (type == "review") {
                    notifications.value.review = !notifications.value.review;
                }
                // The whole object is stored under the key loadSettings reads, so each toggle
                // survives a restart; toggling promotion from true stores promotion false with
                // order and review unchanged.
                uni_setStorageSync("userNotifications", notifications.value);
            }
            // Toggle privacy
            val togglePrivacy = fun(type: String){
                // Same dispatch as toggleNotification, on the three privacy flags.
                if (type == "hidePurchase") {
                    privacy.value.hidePurchase = !privacy.value.hidePurchase;
                }
                else         if (type == "allowSearchByPhone") {
                    privacy.value.allowSearchByPhone = !privacy.value.allowSearchByPhone;
                }
                else         if (type == "receiveMerchantMsg") {
                    privacy.value.receiveMerchantMsg = !privacy.value.receiveMerchantMsg;
                }
                // Stored under "userPrivacy", the key loadSettings reads the privacy flags back
                // from.
                uni_setStorageSync("userPrivacy", privacy.value);
            }
            // Clear cache
            val clearCache = fun(){
                // The confirmation text includes the current cacheSize string, so it always shows
                // the same value as the cache row.
                uni_showModal(ShowModalOptions(
                    title = "清除缓存",
                    content = "确定要清除 " + cacheSize.value + " 缓存吗？",
                    success = fun(res){
                        // Only an explicit confirm goes on; cancelling leaves the displayed size
                        // as it was.
                        if (res.confirm == true) {
                            uni_showLoading(ShowLoadingOptions(
                                title = "清除中..."
                            ));
                            // The loading indicator stays up for the one-second delay, and inside
                            // the timer it is hidden before the success toast appears.
                            setTimeout(fun(){
                                cacheSize.value = "0.0 MB";
                                uni_hideLoading();
                                uni_showToast(ShowToastOptions(
                                    title = "缓存已清除",
                                    icon = "success"
                                ));
                            }
                            , 1000);
                        }
                    }
                ));
            }
            // Change language
            val changeLanguage = fun(){
                // This item list and the languages array below must hold the same labels in the
                // same order, because tapIndex is the position tapped here and is used to index
                // that array.
                uni_showActionSheet(ShowActionSheetOptions(
                    itemList = _uA(
                        "简体中文",
                        "English",
                        "日本語"
                    ),
                    success = fun(res){
                        val languages = _uA(
                            "简体中文",
                            "English",
                            "日本語"
                        );
                        // Tapping the second item gives tapIndex 1, so currentLanguage becomes
                        // "English".
                        currentLanguage.value = languages[res.tapIndex];
                        // The chosen label itself, not a code, is what is saved under
                        // "appLanguage".
                        uni_setStorageSync("appLanguage", currentLanguage.value);
                        uni_showToast(ShowToastOptions(
                            title = "语言已切换",
                            icon = "success"
                        ));
                    }
                ));
            }
            // Change theme
            val changeTheme = fun(){
                // Same pairing as changeLanguage: itemList and the themes array must stay aligned,
                // so tapping the third item gives tapIndex 2 and the third label.
                uni_showActionSheet(ShowActionSheetOptions(
                    itemList = _uA(
                        "自动",
                        "浅色模式",
                        "深色模式"
                    ),
                    success = fun(res){
                        val themes = _uA(
                            "自动",
                            "浅色模式",
                            "深色模式"
                        );
                        currentTheme.value = themes[res.tapIndex];
                        // Saved under "appTheme", which loadSettings reads back into currentTheme
                        // on the next mount.
                        uni_setStorageSync("appTheme", currentTheme.value);
                        uni_showToast(ShowToastOptions(
                            title = "主题已切换",
                            icon = "success"
                        ));
                    }
                ));
            }
            // Go to my reviews
            val goToMyReviews = fun(){
                // Reviews are reached through the orders page with a completed-status query
                // instead of a route of their own.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/mall/consumer/orders?status=completed"
                ));
            }
            // About us
            val aboutUs = fun(){
                // The about, agreement and privacy pages share one route and differ only in the
                // type query parameter.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/terms?type=about"
                ));
            }
            // User agreement
            val userAgreement = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/terms?type=agreement"
                ));
            }
            // Privacy policy
            val privacyPolicy = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/user/terms?type=privacy"
                ));
            }
            // Check update
            val checkUpdate = fun(){
                uni_showLoading(ShowLoadingOptions(
                    title = "检查更新中..."
                ));
                setTimeout(fun(){
                    uni_hideLoading();
                    uni_showModal(ShowModalOptions(
                        title = "检查更新",
                        content = "当前已是最新版本",
                        showCancel = false
                    ));
                }
                , 1000);
            }
            // Contact service
            val contactService = fun(){
                // Opens the chat page with no parameters.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/mall/consumer/chat"
                ));
            }
            // Feedback
            val feedback = fun(){
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/info/feedback"
                ));
            }
            // Rate app
            val rateApp = fun(){
                uni_showModal(ShowModalOptions(
                    title = "给个好评",
                    content = "如果喜欢我们的应用，请给个好评吧！感谢您的支持！",
                    showCancel = false,
                    confirmText = "好的"
                ));
            }
            // Logout
            val logout = fun(){
                // Nothing is removed unless the user confirms this modal.
                uni_showModal(ShowModalOptions(
                    title = "退出登录",
                    content = "确定要退出登录吗？",
                    success = fun(res){
                        if (res.confirm == true) {
                            uni_showLoading(ShowLoadingOptions(
                                title = "正在退出..."
                            ));
                            // Clear user data
                            uni_removeStorageSync("userInfo");
                            // The same three keys are removed by deleteAccount, which also uses
                            // the stored user_id as its fallback id.
                            uni_removeStorageSync("user_id");
                            uni_removeStorageSync("access_token");
                            // Removal is synchronous, so the loading indicator is hidden straight
                            // away, before the toast.
                            uni_hideLoading();
                            uni_showToast(ShowToastOptions(
                                title = "已退出登录",
                                icon = "success"
                            ));
                            // Relaunching after 1000 ms leaves the toast visible first; reLaunch
                            // closes every open page, so back cannot return to this signed-out
                            // settings page.
                            setTimeout(fun(){
                                uni_reLaunch(ReLaunchOptions(
                                    url = "/pages/user/login"
                                ));
                            }
                            , 1000);
                        }
                    }
                ));
            }
            // Delete account
            val deleteAccount = fun(){
                uni_showModal(ShowModalOptions(
                    title = "注销账号",
                    content = "确定要注销账号吗？此操作不可恢复，所有数据将被删除！",
                    confirmText = "注销",
                    confirmColor = "#ff4757",
                    success = fun(res){
                        // wrapUTSPromise runs the suspend block so await can be used inside the
                        // modal callback; return@w ends the block early, and the block runs only
                        // on an explicit confirm.
                        if (res.confirm == true) wrapUTSPromise(suspend w@{
                            uni_showLoading(ShowLoadingOptions(
                                title = "注销中..."
                            ));
                            // Fall back to the stored user id when the profile has none
                            var userId: String? = userInfo.value.id;
                            // Null and the empty string both count as missing; because
                            // loadUserInfo turns a missing id into "", a stored user without an id
                            // also falls back to "user_id".
                            if (userId == null || userId == "") {
                                val storageId = uni_getStorageSync("user_id");
                                // The stored value is cast to String; when nothing is stored
                                // userId stays null and the server update below is skipped.
                                userId = if (storageId != null) storageId as String else null;
                            }
                            // Mark the profile as deactivated
                            if (userId != null) {
                                val updateObj = UTSJSONObject(UTSSourceMapPosition("updateObj", "pages/mall/consumer/settings.uvue", 558, 27));
                                // Only the status column is set, to 3; no other column is written.
                                updateObj.set("status", 3);
                                // The update is filtered on "user_id" equal to the resolved id, so
                                // it affects only rows whose user_id matches. The local clearing
                                // below runs only after the server has taken it.
                                val updateRes = await(supaInstance.from("ml_user_profiles").update(updateObj).eq("user_id", userId).execute());
                                // Any error object or any status outside 200..299 counts as
                                // failure, so 204 passes and 404 fails; on failure storage is left
                                // alone and the user stays logged in.
                                if (updateRes.error != null || updateRes.status < 200 || updateRes.status >= 300) {
                                    uni_hideLoading();
                                    uni_showToast(ShowToastOptions(title = "注销失败", icon = "none"));
                                    return@w;
                                }
                            }
                            // Clear all data
                            uni_removeStorageSync("userInfo");
                            uni_removeStorageSync("user_id");
                            uni_removeStorageSync("access_token");
                            uni_hideLoading();
                            uni_showToast(ShowToastOptions(
                                title = "账号已注销",
                                icon = "success",
                                duration = 2000
                            ));
                            // The relaunch fires at 1500 ms while the toast duration is 2000 ms,
                            // so the login page opens before that duration runs out.
                            setTimeout(fun(){
                                uni_reLaunch(ReLaunchOptions(
                                    url = "/pages/user/login"
                                ));
                            }
                            , 1500);
                        })
                    }
                ));
            }
            // Lifecycle
            onMounted(fun(){
                // The status bar height is read synchronously before the stored data is loaded.
                val systemInfo = uni_getSystemInfoSync();
                statusBarHeight.value = systemInfo.statusBarHeight ?: 0;
                // The two loaders read different storage keys, so their order does not change the
                // result.
                loadUserInfo();
                loadSettings();
            }
            );
            // Returned as the render function; because it reads the refs' values, changing any of
            // them after mount redraws the page.
            return fun(): Any? {
                // The "switch" component is resolved on each render and reused for all six toggle
                // rows.
                val _component_switch = resolveComponent("switch")
                return _cE("view", _uM("class" to "settings-page"), _uA(
                    _cE("scroll-view", _uM("class" to "settings-content", "direction" to "vertical"), _uA(
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "账户设置"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item", "onClick" to goToProfile), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udc64"),
                                    _cE("text", _uM("class" to "item-text"), "个人资料"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to goToAddressList), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udccd"),
                                    _cE("text", _uM("class" to "item-text"), "收货地址"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to changePassword), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udd12"),
                                    _cE("text", _uM("class" to "item-text"), "修改密码"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to bindPhone), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcf1"),
                                    _cE("text", _uM("class" to "item-text"), "手机绑定"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "item-status",
                                            if (userInfo.value.phone != null && userInfo.value.phone != "") "bound" else ""
                                        ))), _tD(if (userInfo.value.phone != null && userInfo.value.phone != "") "已绑定" else "未绑定"), 3),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to bindEmail), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udce7"),
                                    _cE("text", _uM("class" to "item-text"), "邮箱绑定"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "item-status",
                                            if (userInfo.value.email != null && userInfo.value.email != "") "bound" else ""
                                        ))), _tD(if (userInfo.value.email != null && userInfo.value.email != "") "已绑定" else "未绑定"), 3),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "消息通知"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udd14"),
                                    _cE("text", _uM("class" to "item-text"), "订单消息"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to notifications.value.order, "onChange" to fun(){
                                        // The change handler ignores the event and flips the flag
                                        // held in the ref, so the new value comes from the ref,
                                        // not from the switch.
                                        toggleNotification("order")
                                    }), null, 8, _uA("checked", "onChange"))
                                )),
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83c\udf81"),
                                    _cE("text", _uM("class" to "item-text"), "促销活动"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to notifications.value.promotion, "onChange" to fun(){
                                        toggleNotification("promotion")
                                    }), null, 8, _uA("checked", "onChange"))
                                )),
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\u2b50"),
                                    _cE("text", _uM("class" to "item-text"), "评价提醒"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to notifications.value.review, "onChange" to fun(){
                                        toggleNotification("review")
                                    }), null, 8, _uA("checked", "onChange"))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "隐私设置"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udc41\ufe0f"),
                                    _cE("text", _uM("class" to "item-text"), "隐藏购物记录"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to privacy.value.hidePurchase, "onChange" to fun(){
                                        // Same pattern as the notification switches, flipping one
                                        // privacy flag per change.
                                        togglePrivacy("hidePurchase")
                                    }), null, 8, _uA("checked", "onChange"))
                                )),
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udd0d"),
                                    _cE("text", _uM("class" to "item-text"), "允许通过手机号找到我"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to privacy.value.allowSearchByPhone, "onChange" to fun(){
                                        togglePrivacy("allowSearchByPhone")
                                    }), null, 8, _uA("checked", "onChange"))
                                )),
                                _cE("view", _uM("class" to "list-item"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcac"),
                                    _cE("text", _uM("class" to "item-text"), "接收商家消息"),
                                    _cV(_component_switch, _uM("class" to "settings-switch", "checked" to privacy.value.receiveMerchantMsg, "onChange" to fun(){
                                        togglePrivacy("receiveMerchantMsg")
                                    }), null, 8, _uA("checked", "onChange"))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "通用设置"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item", "onClick" to clearCache), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\uddd1\ufe0f"),
                                    _cE("text", _uM("class" to "item-text"), "清除缓存"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to "item-cache"), _tD(cacheSize.value), 1),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to changeLanguage), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83c\udf10"),
                                    _cE("text", _uM("class" to "item-text"), "语言设置"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to "item-status"), _tD(currentLanguage.value), 1),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to changeTheme), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83c\udfa8"),
                                    _cE("text", _uM("class" to "item-text"), "主题设置"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to "item-status"), _tD(currentTheme.value), 1),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "我的服务"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item", "onClick" to goToMyReviews), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcdd"),
                                    _cE("text", _uM("class" to "item-text"), "我的评价"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "关于我们"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item", "onClick" to aboutUs), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\u2139\ufe0f"),
                                    _cE("text", _uM("class" to "item-text"), "关于商城"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to userAgreement), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcdc"),
                                    _cE("text", _uM("class" to "item-text"), "用户协议"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to privacyPolicy), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udee1\ufe0f"),
                                    _cE("text", _uM("class" to "item-text"), "隐私政策"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to checkUpdate), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udd04"),
                                    _cE("text", _uM("class" to "item-text"), "检查更新"),
                                    _cE("view", _uM("class" to "item-right"), _uA(
                                        _cE("text", _uM("class" to "item-status"), _tD(appVersion.value), 1),
                                        _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "settings-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "客服与反馈"),
                            _cE("view", _uM("class" to "section-list"), _uA(
                                _cE("view", _uM("class" to "list-item", "onClick" to contactService), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcac"),
                                    _cE("text", _uM("class" to "item-text"), "联系客服"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to feedback), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\ud83d\udcdd"),
                                    _cE("text", _uM("class" to "item-text"), "意见反馈"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                )),
                                _cE("view", _uM("class" to "list-item", "onClick" to rateApp), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "\u2b50"),
                                    _cE("text", _uM("class" to "item-text"), "给个好评"),
                                    _cE("text", _uM("class" to "item-arrow"), "\u203a")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "logout-section"), _uA(
                            _cE("button", _uM("class" to "logout-btn", "onClick" to logout), "退出登录")
                        )),
                        _cE("view", _uM("class" to "delete-account-section"), _uA(
                            _cE("text", _uM("class" to "delete-account", "onClick" to deleteAccount), "注销账号")
                        ))
                    ))
                ))
            }
        }
        /**
         * Built lazily on first access, combining this page's styles0 table with GenApp.styles;
         * the result is then kept for later reads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The page declares no props, emits, injections or local components, so these tables are
         * empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * This getter builds a new map on every access; the lazy styles property reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
            // list-item is 25% wide with a column layout inside a wrapping row, so items form a
            // grid of four per row; item-arrow is set to display none, so the arrows are hidden;
            // item-status has a base entry and a ".bound" entry.
            return _uM("section-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "flex-start")), "list-item" to _pS(_uM("display" to "flex", "alignItems" to "center", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "backgroundColor" to "#ffffff", "width" to "25%", "flexDirection" to "column", "justifyContent" to "center", "textAlign" to "center", "boxSizing" to "border-box", "borderRightWidth" to 1, "borderRightStyle" to "solid", "borderRightColor" to "#f5f5f5")), "item-icon" to _pS(_uM("fontSize" to 20, "marginRight" to 15, "marginBottom" to 5)), "item-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "item-arrow" to _pS(_uM("display" to "none", "color" to "#999999", "fontSize" to 16, "marginLeft" to 10)), "item-right" to _pS(_uM("display" to "flex", "alignItems" to "center")), "settings-switch" to _pS(_uM("transform" to "scale(0.7)", "marginTop" to 5)), "settings-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "width" to "100%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "settings-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#e5e5e5")), "back-btn" to _pS(_uM("fontSize" to 24, "color" to "#333333", "paddingTop" to 5, "paddingRight" to 5, "paddingBottom" to 5, "paddingLeft" to 5, "marginRight" to 15)), "header-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333")), "settings-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "height" to 100)), "settings-section" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to 10, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 15)), "item-status" to _uM("" to _uM("fontSize" to 12, "color" to "#999999", "marginRight" to 10), ".bound" to _uM("color" to "#4caf50")), "item-cache" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginRight" to 10)), "logout-section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to 10, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "logout-btn" to _pS(_uM("backgroundColor" to "#ffffff", "color" to "#ff4757", "height" to 45, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff4757", "borderRightColor" to "#ff4757", "borderBottomColor" to "#ff4757", "borderLeftColor" to "#ff4757", "borderTopLeftRadius" to 22.5, "borderTopRightRadius" to 22.5, "borderBottomRightRadius" to 22.5, "borderBottomLeftRadius" to 22.5, "fontSize" to 16, "fontWeight" to "bold")), "delete-account-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 20, "paddingRight" to 15, "paddingBottom" to 20, "paddingLeft" to 15, "textAlign" to "center")), "delete-account" to _pS(_uM("color" to "#999999", "fontSize" to 14))) }
    }
}
