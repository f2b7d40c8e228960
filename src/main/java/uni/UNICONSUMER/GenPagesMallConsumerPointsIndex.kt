/*
 * Builds the consumer points page: a reactive view showing the point balance, today's sign-in
 * state, a warning card for points about to expire, the point history, and a popup listing
 * expiring grants. Setup creates a ref for each piece of state and passes the refs to loader
 * closures. On mount it starts loadData, which receives the loading flag and the four loaders. The
 * returned render function reads those refs, so any write a loader makes re-renders the view. Taps
 * either navigate to the exchange, sign-in or reviews routes or toggle the popup flag, and the
 * companion also holds the merged style table and empty component options.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The constructor only forwards the internal instance and renderer name to Page; all behaviour
 * lives in the companion's setup closure and style tables.
 */
open class GenPagesMallConsumerPointsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Every call builds fresh local refs and closures and returns the render closure. State
         * therefore belongs to one page instance and is never shared through the companion.
         */
        var setup: (__props: GenPagesMallConsumerPointsIndex) -> Any? = fun(__props): Any? {
            // The !! throws if setup is invoked while no component instance is current.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMallConsumerPointsIndex;
            val _cache = __ins.renderCache;
            // These start at zero, empty or false, so the first render shows a zero balance, the
            // unsigned sign-in card and no expiring card until some loader writes to the refs.
            val totalPoints = ref<Number>(0);
            val records = ref<UTSArray<PointRecord>>(_uA());
            // Starts true, so the records section shows the loading text rather than the empty
            // state. Of the shown closures, only the loadData one receives this ref.
            val loading = ref(true);
            val signedToday = ref(false);
            val continuousDays = ref<Number>(0);
            // expiringPoints decides whether the expiring card is shown. expiringDate is printed
            // in that card unformatted, while each expiringDetails row goes through formatDate in
            // the popup.
            val expiringPoints = ref<Number>(0);
            val expiringDate = ref("");
            val expiringDetails = ref<UTSArray<ExpiringDetail>>(_uA());
            // Only the two handlers below write this flag, and it alone decides whether the popup
            // is in the tree.
            val showExpiringPopup = ref(false);
            // Each loader wraps its closure into a UTSPromise and hands it only the refs that
            // closure may write; loadPoints gets totalPoints alone.
            val loadPoints = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsIndexCompanionSetupLoadPointsClosure1x1x1(totalPoints));
            };
            // Receives only the records ref, which feeds the history list.
            val loadRecords = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsIndexCompanionSetupLoadRecordsClosure1x1x1(records));
            };
            // Receives the two refs that drive the sign-in badge, the sign-in card and the
            // consecutive-day count.
            val loadSigninStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsIndexCompanionSetupLoadSigninStatusClosure1x1x1(signedToday, continuousDays));
            };
            // Receives all three expiring refs together, since the card and the popup read them as
            // one set.
            val loadExpiringPoints = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsIndexCompanionSetupLoadExpiringPointsClosure1x1x1(expiringPoints, expiringDate, expiringDetails));
            };
            // Gets the loading ref plus the loader functions themselves rather than their refs.
            // The order in which they run, and whether they run at once, is set inside its
            // closure.
            val loadData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsIndexCompanionSetupLoadDataClosure1x1x1(loading, loadPoints, loadRecords, loadSigninStatus, loadExpiringPoints));
            };
            // The promise from loadData is not awaited, so mounting finishes at once and the first
            // render always happens with loading still true.
            onMounted(fun() {
                loadData();
            });
            // Bound to both the header button and the exchange quick-action tile, so both open the
            // same route.
            val handleExchange = fun() {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/points/exchange"));
            };
            // Shared by the sign-in quick-action tile and the unsigned sign-in card's button.
            val goToSignin = fun() {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/points/signin"));
            };
            val goToMyReviews = fun() {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/my-reviews"));
            };
            // Only flips the flag. The popup shows whatever expiringDetails already holds, and
            // nothing is loaded when it opens.
            val showExpiringDetails = fun() {
                showExpiringPopup.value = true;
            };
            // Bound to the dimmed backdrop and to the close glyph. Taps inside the sheet never
            // reach the backdrop because of the stop modifier on popup-content.
            val closeExpiringPopup = fun() {
                showExpiringPopup.value = false;
            };
            // Maps a record type code to a fixed label, such as "signin" to the daily sign-in
            // text. Any other code, including a different letter case, falls to the generic
            // points-change label. The render code calls it only when a record's description is
            // null.
            val getTypeText = fun(type: String): String {
                return when (type) {
                    "signin" -> "每日签到";
                    "shopping" -> "购物奖励";
                    "redeem" -> "积分兑换";
                    "expire" -> "积分过期";
                    "admin" -> "系统调整";
                    "register" -> "注册赠送";
                    else -> "积分变动";
                }
            }
            ;
            // Renders a parseable date string as year-month-day hour:minute using the device's
            // local-time getters, and drops seconds. Each part except the year is zero-padded to
            // two digits.
            val formatTime = fun(timeStr: String): String {
                // Returns early on empty input, so Date is never built from an empty string.
                if (timeStr == "") {
                    return "";
                }
                val date = Date(timeStr);
                val y = date.getFullYear();
                // getMonth is zero-based, hence the +1: a month index of 2 becomes "3" and is
                // padded to "03". An index of 11 gives "12" and is left unpadded.
                val m = (date.getMonth() + 1).toString(10).padStart(2, "0");
                val d = date.getDate().toString(10).padStart(2, "0");
                // Hours and minutes are padded the same way, so hour 8 and minute 5 print as
                // "08:05".
                val hh = date.getHours().toString(10).padStart(2, "0");
                val mm = date.getMinutes().toString(10).padStart(2, "0");
                return y.toString(10) + "-" + m + "-" + d + " " + hh + ":" + mm;
            }
            ;
            // Same parsing and padding as formatTime but without the time part. The popup rows use
            // it for expires_at.
            val formatDate = fun(dateStr: String): String {
                if (dateStr == "") {
                    return "";
                }
                val date = Date(dateStr);
                val y = date.getFullYear();
                val m = (date.getMonth() + 1).toString(10).padStart(2, "0");
                val d = date.getDate().toString(10).padStart(2, "0");
                return y.toString(10) + "-" + m + "-" + d;
            }
            ;
            // The reactivity system re-runs this closure. Reading each ref's .value inside it is
            // what ties re-rendering to writes made by the loaders.
            return fun(): Any? {
                // The header prints totalPoints as text through _tD. The sign-in tile shows a "+5"
                // badge while signedToday is false and a signed badge otherwise, and keys 0 and 1
                // tell the two branches apart.
                return _cE("scroll-view", _uM("class" to "points-page", "direction" to "vertical"), _uA(_cE("view", _uM("class" to "points-header"), _uA(_cE("view", _uM("class" to "points-info"), _uA(_cE("text", _uM("class" to "points-label"), "当前积分"), _cE("text", _uM("class" to "points-value"), _tD(totalPoints.value), 1))), _cE("view", _uM("class" to "points-actions"), _uA(_cE("button", _uM("class" to "exchange-btn", "onClick" to handleExchange), "积分兑换"))))), _cE("view", _uM("class" to "quick-actions"), _uA(_cE("view", _uM("class" to "action-item", "onClick" to goToSignin), _uA(_cE("view", _uM("class" to "action-icon signin-icon"), "📅"), _cE("text", _uM("class" to "action-text"), "每日签到"), if (isTrue(!signedToday.value)) {
                    _cE("view", _uM("key" to 0, "class" to "action-badge"), _uA(_cE("text", _uM("class" to "badge-text"), "+5")))
                } else {
                    _cE("view", _uM("key" to 1, "class" to "signed-badge"), _uA(_cE("text", _uM("class" to "signed-text"), "已签")))
                })), _cE("view", _uM("class" to "action-item", "onClick" to handleExchange), _uA(_cE("view", _uM("class" to "action-icon exchange-icon"), "🎁"), _cE("text", _uM("class" to "action-text"), "积分兑换"))), _cE("view", _uM("class" to "action-item", "onClick" to goToMyReviews), _uA(_cE("view", _uM("class" to "action-icon review-icon"), "⭐"), _cE("text", _uM("class" to "action-text"), "我的评价"))))), if (isTrue(!signedToday.value)) {
                    // When unsigned, the card offers a button to the sign-in page. When signed, it
                    // adds the signed class, which selects the .signed variant in styles0, and
                    // prints continuousDays; for example, 3 reads "已连续签到 3 天".
                    _cE("view", _uM("key" to 0, "class" to "signin-card"), _uA(_cE("view", _uM("class" to "signin-info"), _uA(_cE("text", _uM("class" to "signin-title"), "今日未签到"), _cE("text", _uM("class" to "signin-desc"), "连续签到可获得额外奖励"))), _cE("button", _uM("class" to "signin-btn", "onClick" to goToSignin), "去签到")))
                } else {
                    _cE("view", _uM("key" to 1, "class" to "signin-card signed"), _uA(_cE("view", _uM("class" to "signin-info"), _uA(_cE("text", _uM("class" to "signin-title"), "今日已签到"), _cE("text", _uM("class" to "signin-desc"), "已连续签到 " + _tD(continuousDays.value) + " 天", 1))), _cE("text", _uM("class" to "signed-icon"), "✓")))
                }, if (expiringPoints.value > 0) {
                    // Shown only for a strictly positive amount, so zero or a negative value hides
                    // it. Tapping anywhere on the card opens the popup.
                    _cE("view", _uM("key" to 2, "class" to "expiring-card", "onClick" to showExpiringDetails), _uA(_cE("view", _uM("class" to "expiring-icon"), "⚠️"), _cE("view", _uM("class" to "expiring-info"), _uA(_cE("text", _uM("class" to "expiring-title"), _tD(expiringPoints.value) + " 积分即将过期", 1), _cE("text", _uM("class" to "expiring-date"), "过期日期：" + _tD(expiringDate.value), 1))), _cE("text", _uM("class" to "expiring-arrow"), "›")))
                } else {
                    // A comment node stands in for the hidden card; the popup below follows the
                    // same pattern.
                    _cC("v-if", true)
                }, _cE("view", _uM("class" to "records-section"), _uA(_cE("text", _uM("class" to "section-title"), "积分明细"), if (isTrue(loading.value)) {
                    _cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(_cE("text", null, "加载中...")))
                } else if (numberEquals(records.value.length, 0)) {
                    _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(_cE("text", _uM("class" to "empty-text"), "暂无积分记录")))
                } else {
                    // Rows are keyed by item.id, so ids must be unique for rows to be matched
                    // correctly across re-renders. The title uses the description and falls back
                    // to getTypeText only when the description is null.
                    _cE("view", _uM("key" to 2, "class" to "record-list"), _uA(_cE(Fragment, null, RenderHelpers.renderList(records.value, fun(item, __key, __index, _cached): Any {
                        // A "+" is prefixed only for positive amounts, and negatives bring their
                        // own minus from the number text. So 10 shows "+10" with the positive
                        // class, -20 shows "-20" with the negative class, and 0 shows "0" with
                        // neither.
                        return _cE("view", _uM("key" to item.id, "class" to "record-item"), _uA(_cE("view", _uM("class" to "record-left"), _uA(_cE("text", _uM("class" to "record-title"), _tD(item.description ?: getTypeText(item.type)), 1), _cE("text", _uM("class" to "record-time"), _tD(formatTime(item.created_at)), 1))), _cE("view", _uM("class" to "record-right"), _uA(_cE("text", _uM("class" to _nC(_uA("record-amount", _uM("positive" to (item.points > 0), "negative" to (item.points < 0))))), _tD(if (item.points > 0) {
                            "+"
                        } else {
                            ""
                        }) + _tD(item.points), 3)))))
                    }), 128)))
                })), if (isTrue(showExpiringPopup.value)) {
                    // Tapping the full-screen backdrop closes the popup. The sheet's click handler
                    // is an empty function with the stop modifier, so taps inside the sheet do not
                    // bubble up to the backdrop's close handler.
                    _cE("view", _uM("key" to 3, "class" to "expiring-popup", "onClick" to closeExpiringPopup), _uA(_cE("view", _uM("class" to "popup-content", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(_cE("view", _uM("class" to "popup-header"), _uA(_cE("text", _uM("class" to "popup-title"), "即将过期积分"), _cE("text", _uM("class" to "popup-close", "onClick" to closeExpiringPopup), "×"))), _cE("view", _uM("class" to "popup-list"), _uA(_cE(Fragment, null, RenderHelpers.renderList(expiringDetails.value, fun(item, index, __index, _cached): Any {
                        // Popup rows are keyed by list index, not by an id. Each row prints "+"
                        // before item.points whatever its sign, uses a generic label when the
                        // description is null, and formats expires_at with formatDate.
                        return _cE("view", _uM("class" to "popup-item", "key" to index), _uA(_cE("view", _uM("class" to "popup-item-info"), _uA(_cE("text", _uM("class" to "popup-item-points"), "+" + _tD(item.points) + " 积分", 1), _cE("text", _uM("class" to "popup-item-desc"), _tD(item.description ?: "积分获取"), 1))), _cE("view", _uM("class" to "popup-item-expire"), _uA(_cE("text", _uM("class" to "popup-item-date"), _tD(formatDate(item.expires_at)), 1), _cE("text", _uM("class" to "popup-item-label"), "过期")))))
                    }), 128))), _cE("view", _uM("class" to "popup-tip"), _uA(_cE("text", _uM("class" to "tip-text"), "积分有效期为获取后365天，请及时使用避免过期")))), 8, _uA("onClick"))))
                } else {
                    // The popup is absent from the tree while the flag is false.
                    _cC("v-if", true)
                }));
            };
        }
        ;
        /**
         * Built once, on first access, by combining this page's styles0 with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter has no backing field, so every access builds a new map; styles caches
                // a single result. Most entries go through _pS, while signin-card and
                // record-amount are raw maps whose extra keys (.signed, .positive, .negative) hold
                // the variant rules for the combined classes the template sets.
                return _uM("points-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "points-header" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #ff6b35 0%, #ff8c42 100%)", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 30, "paddingRight" to 20, "paddingBottom" to 30, "paddingLeft" to 20, "color" to "#FFFFFF", "display" to "flex", "justifyContent" to "space-between", "alignItems" to "center")), "points-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "points-label" to _pS(_uM("fontSize" to 14, "opacity" to 0.9, "marginBottom" to 8)), "points-value" to _pS(_uM("fontSize" to 36, "fontWeight" to "bold")), "exchange-btn" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.2)", "color" to "#FFFFFF", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.4)", "borderRightColor" to "rgba(255,255,255,0.4)", "borderBottomColor" to "rgba(255,255,255,0.4)", "borderLeftColor" to "rgba(255,255,255,0.4)", "fontSize" to 14, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "height" to 32, "lineHeight" to "32px")), "quick-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 0, "paddingBottom" to 16, "paddingLeft" to 0, "marginBottom" to 8)), "action-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "position" to "relative")), "action-icon" to _pS(_uM("width" to 44, "height" to 44, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to 20, "marginBottom" to 6)), "signin-icon" to _pS(_uM("backgroundColor" to "#fff5f0")), "exchange-icon" to _pS(_uM("backgroundColor" to "#f0f5ff")), "review-icon" to _pS(_uM("backgroundColor" to "#fff5f0")), "action-text" to _pS(_uM("fontSize" to 12, "color" to "#666666")), "action-badge" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 20, "backgroundColor" to "#ff6b35", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 2, "paddingRight" to 6, "paddingBottom" to 2, "paddingLeft" to 6)), "badge-text" to _pS(_uM("fontSize" to 10, "color" to "#FFFFFF")), "signed-badge" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 20, "backgroundColor" to "#52c41a", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 2, "paddingRight" to 6, "paddingBottom" to 2, "paddingLeft" to 6)), "signed-text" to _pS(_uM("fontSize" to 10, "color" to "#FFFFFF")), "signin-card" to _uM("" to _uM("backgroundColor" to "#FFFFFF", "marginTop" to 0, "marginRight" to 12, "marginBottom" to 8, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center"), ".signed" to _uM("backgroundImage" to "linear-gradient(135deg, #f6ffed 0%, #e6fffb 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "signin-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "signin-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "signin-desc" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 4)), "signin-btn" to _pS(_uM("backgroundColor" to "#ff6b35", "color" to "#FFFFFF", "fontSize" to 14, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20, "height" to 32, "lineHeight" to "32px")), "signed-icon" to _pS(_uM("width" to 32, "height" to 32, "backgroundColor" to "#52c41a", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to 16, "color" to "#FFFFFF")), "expiring-card" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #fff7e6 0%, #ffe7ba 100%)", "backgroundColor" to "rgba(0,0,0,0)", "marginTop" to 0, "marginRight" to 12, "marginBottom" to 8, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "expiring-icon" to _pS(_uM("fontSize" to 24, "marginRight" to 12)), "expiring-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "expiring-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#d48806")), "expiring-date" to _pS(_uM("fontSize" to 12, "color" to "#ad8b00", "marginTop" to 2)), "expiring-arrow" to _pS(_uM("fontSize" to 20, "color" to "#d48806")), "records-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "minHeight" to 300)), "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "paddingTop" to 16, "paddingRight" to 0, "paddingBottom" to 16, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "display" to "flex")), "record-item" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 0, "paddingBottom" to 16, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f9f9f9")), "record-left" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "record-title" to _pS(_uM("marginBottom" to 4, "fontSize" to 15, "color" to "#333333")), "record-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "record-amount" to _uM("" to _uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333"), ".positive" to _uM("color" to "#ff6b35"), ".negative" to _uM("color" to "#333333")), "empty-state" to _pS(_uM("paddingTop" to 40, "paddingRight" to 0, "paddingBottom" to 40, "paddingLeft" to 0, "display" to "flex", "justifyContent" to "center")), "empty-text" to _pS(_uM("color" to "#999999", "fontSize" to 14)), "loading-state" to _pS(_uM("paddingTop" to 40, "paddingRight" to 0, "paddingBottom" to 40, "paddingLeft" to 0, "display" to "flex", "justifyContent" to "center")), "expiring-popup" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "alignItems" to "flex-end", "justifyContent" to "center", "zIndex" to 1000)), "popup-content" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "width" to "100%", "maxHeight" to 400, "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)), "popup-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 16)), "popup-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333")), "popup-close" to _pS(_uM("fontSize" to 24, "color" to "#999999")), "popup-list" to _pS(_uM("maxHeight" to 300)), "popup-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 0, "paddingBottom" to 12, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "popup-item-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "popup-item-points" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#ff6b35")), "popup-item-desc" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 2)), "popup-item-expire" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-end")), "popup-item-date" to _pS(_uM("fontSize" to 12, "color" to "#d48806")), "popup-item-label" to _pS(_uM("fontSize" to 10, "color" to "#999999")), "popup-tip" to _pS(_uM("marginTop" to 16, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "backgroundColor" to "#f9f9f9", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)), "tip-text" to _pS(_uM("fontSize" to 12, "color" to "#666666")));
            }
        /**
         * The component options are empty: no injections, emits or registered child components,
         * while inheritAttrs stays true.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * _nP is given an empty map, so the page declares no props and propsNeedCastKeys lists no
         * keys.
         */
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
