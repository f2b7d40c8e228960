/*
 * Defines the consumer-side share detail page: when it opens with an id, it loads one share record
 * and the buyers tied to it, then shows the product, the progress toward a free order, the share
 * code, the buyer list and the record's times. The setup function keeps all page state in refs:
 * shareId, shareRecord, buyers and buyersLoading. The onLoad hook must set shareId before
 * loadShareDetail runs, because the load closure reads it. Small helpers turn the record's numbers
 * and strings into display text, and the returned render function rebuilds the view from the refs.
 * Style entries in styles0 match the class names the render function uses.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass with no members of its own; all its state, helpers and rendering live in the
 * companion's setup function and style maps.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNREACHABLE_CODE", "UNUSED_ANONYMOUS_PARAMETER", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_VARIABLE", "NAME_SHADOWING")
open class GenPagesMallConsumerShareDetail : Page {
    /**
     * Passes the component instance and renderer name straight to Page, with no extra setup here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMallConsumerShareDetail) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is ever called outside an active component
            // instance, so it must only be invoked by the framework during component setup.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMallConsumerShareDetail;
            val _cache = __ins.renderCache;
            // Stays empty until onLoad copies the page's id option into it; the load closure reads
            // it to know which record to fetch.
            var shareId = ref("");
            // Starts as a placeholder record, so the render function can read every field before
            // any data arrives and the page draws without a null check on the record.
            var shareRecord = ref<ShareRecordType>(ShareRecordType("", "", null, 0, "", 4, 0, 0, null, "", null));
            // Starts empty, so until loading fills it the buyer section falls into its empty-state
            // branch unless buyersLoading is true.
            var buyers = ref<UTSArray<BuyerType>>(_uA());
            // Picks the loading branch in the buyer section; that branch takes priority over both
            // the empty and the list branches.
            var buyersLoading = ref(false);
            // Used as the image source whenever the record's product_image is null or has zero
            // length.
            val defaultImage = "/static/images/default-product.png";
            // fills shareRecord and buyers for the current shareId
            val loadShareDetail = fun(): UTSPromise<Unit> {
                // The work runs in a suspend block wrapped as a promise; onLoad does not await it,
                // so the first render shows the placeholder record and later renders pick up
                // whatever the refs hold.
                return wrapUTSPromise(suspend w@{
                    // The refs themselves are handed over rather than their values, so whatever
                    // the closure assigns to their value fields is what the render function reads
                    // on its next pass.
                    GenPagesMallConsumerShareDetailCompanionSetupLoadShareDetailClosure1x1x1(shareId, shareRecord, buyers)();
                });
            }
            ;
            // Returns a whole-number percentage from 0 to 100 that is used as the width of the
            // progress fill bar.
            val getProgressPercent = fun(): Number {
                // Guards the division below: a required_count of zero or less would divide by zero
                // or give a meaningless ratio, so the bar stays empty.
                if (shareRecord.value.required_count <= 0) {
                    return 0;
                }
                // Rounds the ratio and caps it at 100. For example, current 2 of required 3 gives
                // 66.67, which rounds to 67; current 5 of required 3 gives 166.67, which rounds to
                // 167 and is capped to 100.
                return Math.min(100, Math.round(((shareRecord.value.current_count / shareRecord.value.required_count) * 100)));
            }
            ;
            // Maps status 0, 1, 2 and 3 to the in-progress, free-order-granted, invalid and
            // expired labels; any other number falls through to the unknown label.
            val getStatusText = fun(status: Number): String {
                if (numberEquals(status, 0)) {
                    return "进行中";
                } else if (numberEquals(status, 1)) {
                    return "已免单";
                } else if (numberEquals(status, 2)) {
                    return "已失效";
                } else if (numberEquals(status, 3)) {
                    return "已过期";
                }
                return "未知";
            }
            ;
            // Uses the same status numbers as getStatusText, so the label and its colour stay in
            // step; each returned name must match a status entry in styles0. An unknown status
            // gives an empty string, which leaves only the base progress-status class.
            val getStatusClass = fun(status: Number): String {
                if (numberEquals(status, 0)) {
                    return "status-progress";
                } else if (numberEquals(status, 1)) {
                    return "status-completed";
                } else if (numberEquals(status, 2)) {
                    return "status-invalid";
                } else if (numberEquals(status, 3)) {
                    return "status-expired";
                }
                return "";
            }
            ;
            // Copies the current record's share_code, even if it is still the placeholder's value.
            // The confirmation toast is shown only from the success callback.
            val copyShareCode = fun(){
                uni_setClipboardData(SetClipboardDataOptions(data = shareRecord.value.share_code, success = fun(res){
                    uni_showToast(ShowToastOptions(title = "已复制分享码", icon = "success"));
                }
                ));
            }
            ;
            // Gives the avatar text: the first character of the buyer name, or the fallback
            // character when the name is empty.
            val getBuyerInitial = fun(name: String): String {
                return if (name.length > 0) {
                    name.charAt(0);
                } else {
                    "用";
                }
            }
            ;
            // keeps only the first (and, for longer names, the last) character visible
            val maskName = fun(name: String): String {
                // Names of length two or less keep only the first character plus one star, so "AB"
                // becomes "A*" and "A" becomes "A*". Longer names keep the first and last
                // characters around three stars, so "Alice" becomes "A***e" whatever the length.
                if (name.length <= 2) {
                    return "".plus(name.charAt(0)) + "*";
                }
                return "".plus(name.charAt(0)) + "***" + name.charAt(name.length - 1);
            }
            ;
            // Returns an empty string for null or empty input, so a missing time shows as blank
            // instead of going through date parsing.
            val formatTime = fun(timeStr: String?): String {
                if (timeStr == null || timeStr == "") {
                    return "";
                }
                // The string is parsed by the Date constructor, so the input must be in a format
                // it accepts.
                val date = Date(timeStr);
                val y = date.getFullYear();
                // getMonth counts from zero, so one is added before padding; month index 2 becomes
                // "03". Each part is padded to two digits, so hour 8 becomes "08".
                val m = (date.getMonth() + 1).toString(10).padStart(2, "0");
                val d = date.getDate().toString(10).padStart(2, "0");
                val hh = date.getHours().toString(10).padStart(2, "0");
                val mm = date.getMinutes().toString(10).padStart(2, "0");
                // Builds "year-MM-DD HH:mm"; seconds are dropped, and the year is written as-is
                // without padding.
                return "".plus(y.toString(10)) + "-" + m + "-" + d + " " + hh + ":" + mm;
            }
            ;
            // Loading starts only when the page options carry an id; without one, shareId stays
            // empty and the page keeps showing the placeholder record.
            onLoad(fun(options){
                if (options != null) {
                    val idVal = options.get("id");
                    if (idVal != null) {
                        shareId.value = idVal;
                        loadShareDetail();
                    }
                }
            }
            );
            // Reads the refs on every call, so each change to shareRecord, buyers or buyersLoading
            // leads to a fresh render with the new values.
            return fun(): Any? {
                // Lays out five sections in a vertical scroll view: product, progress, share code,
                // buyers and times.
                return _cE("scroll-view", _uM("class" to "share-detail-page", "direction" to "vertical"), _uA(
                    _cE("view", _uM("class" to "product-section"), _uA(
                        _cE("image", _uM("class" to "product-image", "src" to if (shareRecord.value.product_image != null && shareRecord.value.product_image!!.length > 0) {
                            shareRecord.value.product_image;
                        } else {
                            defaultImage;
                        }
                        , "mode" to "aspectFill"), null, 8, _uA(
                            "src"
                        )),
                        _cE("view", _uM("class" to "product-info"), _uA(
                            _cE("text", _uM("class" to "product-name"), _tD(shareRecord.value.product_name), 1),
                            _cE("text", _uM("class" to "product-price"), "¥" + _tD(shareRecord.value.product_price), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "progress-section"), _uA(
                        _cE("view", _uM("class" to "progress-header"), _uA(
                            _cE("text", _uM("class" to "progress-title"), "免单进度"),
                            _cE("text", _uM("class" to _nC(_uA(
                                "progress-status",
                                getStatusClass(shareRecord.value.status)
                            ))), _tD(getStatusText(shareRecord.value.status)), 3)
                        )),
                        _cE("view", _uM("class" to "progress-content"), _uA(
                            _cE("view", _uM("class" to "progress-bar"), _uA(
                                _cE("view", _uM("class" to "progress-fill", "style" to _nS(_uM("width" to getProgressPercent() + "%"))), null, 4)
                            )),
                            _cE("view", _uM("class" to "progress-numbers"), _uA(
                                _cE("text", _uM("class" to "current-count"), _tD(shareRecord.value.current_count), 1),
                                _cE("text", _uM("class" to "divider"), "/"),
                                _cE("text", _uM("class" to "required-count"), _tD(shareRecord.value.required_count), 1)
                            ))
                        )),
                        if (numberEquals(shareRecord.value.status, 0)) {
                            // Shown only while status is 0. The count still needed is
                            // required_count minus current_count; for example, required 5 and
                            // current 3 shows 2. It is not clamped, so it relies on current not
                            // exceeding required while in progress.
                            _cE("view", _uM("key" to 0, "class" to "progress-tip"), _uA(
                                _cE("text", _uM("class" to "tip-text"), "还需 " + _tD(shareRecord.value.required_count - shareRecord.value.current_count) + " 人购买即可免单", 1)
                            ));
                        } else {
                            // Fills the slot of the tip when status is not 0, so the sibling
                            // layout keeps the same positions.
                            _cC("v-if", true);
                        }
                        ,
                        if (numberEquals(shareRecord.value.status, 1)) {
                            // Shown only when status is 1, together with the record's
                            // reward_amount after a currency sign.
                            _cE("view", _uM("key" to 1, "class" to "reward-info"), _uA(
                                _cE("text", _uM("class" to "reward-label"), "已获得免单奖励"),
                                _cE("text", _uM("class" to "reward-amount"), "¥" + _tD(shareRecord.value.reward_amount), 1)
                            ));
                        } else {
                            // Fills the reward slot for every status other than 1.
                            _cC("v-if", true);
                        }
                    )),
                    _cE("view", _uM("class" to "share-code-section"), _uA(
                        _cE("view", _uM("class" to "code-header"), _uA(
                            _cE("text", _uM("class" to "code-title"), "分享码"),
                            _cE("text", _uM("class" to "copy-btn", "onClick" to copyShareCode), "复制")
                        )),
                        _cE("view", _uM("class" to "code-content"), _uA(
                            _cE("text", _uM("class" to "code-value"), _tD(shareRecord.value.share_code), 1)
                        )),
                        _cE("view", _uM("class" to "code-tip"), _uA(
                            _cE("text", _uM("class" to "tip-text"), "将分享码告诉好友，好友下单时填写即可")
                        ))
                    )),
                    _cE("view", _uM("class" to "buyers-section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-title"), "购买记录"),
                            _cE("text", _uM("class" to "section-count"), "(" + _tD(buyers.value.length) + "人)", 1)
                        )),
                        if (isTrue(buyersLoading.value)) {
                            // Checked first, so while buyersLoading is true neither the empty
                            // message nor the list appears, even if buyers already holds entries.
                            _cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ));
                        } else if (numberEquals(buyers.value.length, 0)) {
                            // Reached only when not loading and the buyers array has length zero.
                            _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无购买记录")
                            ));
                        } else {
                            // Draws one row per buyer in array order; the header count above uses
                            // the same array length.
                            _cE("view", _uM("key" to 2, "class" to "buyer-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(buyers.value, fun(buyer, __key, __index, _cached): Any {
                                    // Each row is keyed by buyer.id, so ids must be unique within
                                    // the list for rows to be matched correctly between renders.
                                    return _cE("view", _uM("class" to "buyer-item", "key" to buyer.id), _uA(
                                        _cE("view", _uM("class" to "buyer-avatar"), _uA(
                                            _cE("text", _uM("class" to "avatar-text"), _tD(getBuyerInitial(buyer.buyer_name)), 1)
                                        )),
                                        _cE("view", _uM("class" to "buyer-info"), _uA(
                                            _cE("text", _uM("class" to "buyer-name"), _tD(maskName(buyer.buyer_name)), 1),
                                            _cE("text", _uM("class" to "buyer-time"), _tD(formatTime(buyer.created_at)), 1)
                                        )),
                                        _cE("view", _uM("class" to "buyer-count"), _uA(
                                            _cE("text", _uM("class" to "count-text"), "购买 " + _tD(buyer.quantity) + " 件", 1)
                                        ))
                                    ));
                                }
                                ), 128)
                            ));
                        }
                    )),
                    _cE("view", _uM("class" to "time-section"), _uA(
                        _cE("view", _uM("class" to "time-item"), _uA(
                            _cE("text", _uM("class" to "time-label"), "创建时间"),
                            _cE("text", _uM("class" to "time-value"), _tD(formatTime(shareRecord.value.created_at)), 1)
                        )),
                        if (isTrue(shareRecord.value.completed_at)) {
                            // The completion row appears only when completed_at passes isTrue;
                            // otherwise just the creation time is shown.
                            _cE("view", _uM("key" to 0, "class" to "time-item"), _uA(
                                _cE("text", _uM("class" to "time-label"), "完成时间"),
                                _cE("text", _uM("class" to "time-value"), _tD(formatTime(shareRecord.value.completed_at)), 1)
                            ));
                        } else {
                            // Fills the completion row's slot when there is no completed_at.
                            _cC("v-if", true);
                        }
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Built once, on first access, from this page's styles0 together with GenApp.styles, so
         * later reads reuse the same combined map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each access builds a new map; styles reads it only once through its lazy
         * initializer.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the render function. The four status entries
                // pair with getStatusClass. progress-bar hides overflow, so the progress-fill
                // width set inline from getProgressPercent is clipped to the bar's rounded shape.
                return _uM(
                    "share-detail-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "backgroundColor" to "#f5f5f5")),
                    "product-section" to _pS(_uM("display" to "flex", "flexDirection" to "row", "backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)),
                    "product-image" to _pS(_uM("width" to 100, "height" to 100, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "product-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 12, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center")),
                    "product-name" to _pS(_uM("fontSize" to 15, "color" to "#333333", "lines" to 2, "marginBottom" to 8)),
                    "product-price" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ff6b35")),
                    "progress-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)),
                    "progress-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 16)),
                    "progress-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")),
                    "progress-status" to _pS(_uM("fontSize" to 14, "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "status-progress" to _pS(_uM("backgroundColor" to "#fff5f0", "color" to "#ff6b35")),
                    "status-completed" to _pS(_uM("backgroundColor" to "#f6ffed", "color" to "#52c41a")),
                    "status-invalid" to _pS(_uM("backgroundColor" to "#f5f5f5", "color" to "#999999")),
                    "status-expired" to _pS(_uM("backgroundColor" to "#fff1f0", "color" to "#ff4d4f")),
                    "progress-content" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "progress-bar" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 12, "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "overflow" to "hidden")),
                    "progress-fill" to _pS(_uM("height" to "100%", "backgroundImage" to "linear-gradient(90deg, #ff6b35 0%, #ff8c42 100%)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6)),
                    "progress-numbers" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginLeft" to 12)),
                    "current-count" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#ff6b35")),
                    "divider" to _pS(_uM("fontSize" to 16, "color" to "#999999", "marginTop" to 0, "marginRight" to 4, "marginBottom" to 0, "marginLeft" to 4)),
                    "required-count" to _pS(_uM("fontSize" to 16, "color" to "#999999")),
                    "progress-tip" to _pS(_uM("marginTop" to 12, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "backgroundColor" to "#fff5f0", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "tip-text" to _pS(_uM("fontSize" to 13, "color" to "#ff6b35")),
                    "reward-info" to _pS(_uM("marginTop" to 12, "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "backgroundImage" to "linear-gradient(135deg, #f6ffed 0%, #e6fffb 100%)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "reward-label" to _pS(_uM("fontSize" to 15, "color" to "#52c41a")),
                    "reward-amount" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#52c41a")),
                    "share-code-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)),
                    "code-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 12)),
                    "code-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")),
                    "copy-btn" to _pS(_uM("fontSize" to 14, "color" to "#ff6b35", "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff6b35", "borderRightColor" to "#ff6b35", "borderBottomColor" to "#ff6b35", "borderLeftColor" to "#ff6b35", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "code-content" to _pS(_uM("backgroundColor" to "#f9f9f9", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "code-value" to _pS(_uM("fontSize" to 28, "fontWeight" to "bold", "color" to "#333333", "letterSpacing" to 8)),
                    "code-tip" to _pS(_uM("marginTop" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "buyers-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginBottom" to 8)),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")),
                    "section-count" to _pS(_uM("fontSize" to 14, "color" to "#999999", "marginLeft" to 4)),
                    "loading-state" to _pS(_uM("paddingTop" to 30, "paddingRight" to 0, "paddingBottom" to 30, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "loading-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")),
                    "empty-state" to _pS(_uM("paddingTop" to 30, "paddingRight" to 0, "paddingBottom" to 30, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "empty-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")),
                    "buyer-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "buyer-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 12, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f9f9f9")),
                    "buyer-avatar" to _pS(_uM("width" to 40, "height" to 40, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "backgroundColor" to "#f0f0f0", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "avatar-text" to _pS(_uM("fontSize" to 16, "color" to "#999999")),
                    "buyer-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 12, "display" to "flex", "flexDirection" to "column")),
                    "buyer-name" to _pS(_uM("fontSize" to 14, "color" to "#333333")),
                    "buyer-time" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 2)),
                    "buyer-count" to _pS(_uM("display" to "flex", "alignItems" to "center")),
                    "count-text" to _pS(_uM("fontSize" to 13, "color" to "#666666")),
                    "time-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)),
                    "time-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to 8, "paddingRight" to 0, "paddingBottom" to 8, "paddingLeft" to 0)),
                    "time-label" to _pS(_uM("fontSize" to 14, "color" to "#999999")),
                    "time-value" to _pS(_uM("fontSize" to 14, "color" to "#333333"))
                );
            }
        /**
         * Lets attributes that are not declared as props pass through to the page's root element.
         */
        var inheritAttrs = true;
        /**
         * The page declares no injections, emitted events, props, cast keys or child components,
         * so these maps and arrays stay empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
