/*
 * Renders a shopper's membership page: the current tier and its discount, progress toward the next
 * tier, the list of all tiers, a fixed benefits grid and a history of tier changes. The setup
 * function keeps four reactive refs, starts three independent async loads when the page mounts,
 * and returns a render function that rebuilds the view from whatever those refs hold at that
 * moment. Small helpers turn raw numbers, ids and date strings into display text, and getLevelName
 * joins change-log entries against the loaded tier list. Styling comes from a static class table
 * merged with the app-wide table.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.padStart
import io.dcloud.uts.charAt
import io.dcloud.uts.toString
import io.dcloud.uts.plus
import io.dcloud.uts.minus
import io.dcloud.uts.times
import io.dcloud.uts.div
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

/**
 * Page component whose behaviour lives entirely in the companion: setup supplies state and the
 * render function, and the other companion members describe options (no props, no emits, no
 * injected values, no child components) and styles.
 */
open class GenPagesMallConsumerMemberIndex : Page {
    /**
     * Passes the component instance and renderer straight to Page; all per-page state is created
     * inside setup rather than stored on the class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
                /**
                 * Runs once per page instance; the refs and helper functions declared here are
                 * captured by the returned render function, so every render reads the same refs
                 * that the async loaders are handed.
                 */
                open var setup = fun(props: GenPagesMallConsumerMemberIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerMemberIndex
            val _cache = __ins.renderCache
            // Placeholder member record shown until loadMemberInfo replaces it, so the header can
            // render before any response arrives; the fallback text is the same "ordinary member"
            // label that getLevelName falls back to.
            val memberInfo = ref(MemberInfo(0, "普通会员", 1.0, 0, null, 0, false))
            // Tier list, empty until loadLevels finishes; while empty, the tier section renders no
            // rows and getLevelName falls back for every id.
            val levels = ref<UTSArray<MemberLevel>>(_uA())
            val logs = ref<UTSArray<LevelLog>>(_uA())
            // Drives the three-way switch in the change-log section, choosing between the loading
            // text, the empty text and the list.
            val logsLoading = ref(false)
            // Hands the memberInfo ref to the closure object that performs the request, so the
            // async work can act on the same ref the render function reads.
            fun loadMemberInfo(): Any {
                return wrapUTSPromise(GenPagesMallConsumerMemberIndexCompanionSetupLoadMemberInfoClosure1x1x1(memberInfo))
            }
            fun loadLevels(): Any {
                return wrapUTSPromise(GenPagesMallConsumerMemberIndexCompanionSetupLoadLevelsClosure1x1x1(levels))
            }
            // The closure gets both logsLoading and logs, so it can flip the loading flag around
            // the fetch as well as supply the entries.
            fun loadLogs(): Any {
                return wrapUTSPromise(GenPagesMallConsumerMemberIndexCompanionSetupLoadLogsClosure1x1x1(logsLoading, logs))
            }
            // Converts a price multiplier into the Chinese "折" notation: 0.85 gives Math.round(85)
            // / 10 = 8.5, shown as "8.5折", and 0.8 gives 80 / 10 = 8, shown as "8折". Rounding
            // after scaling by 100 absorbs floating error such as 0.85 * 100 not being exactly 85.
            fun getDiscountText(discount: Number): String {
                // Any multiplier of 1 or more means full price, shown as the "no discount" text
                // instead of "10折".
                if (discount >= 1) {
                    return "无折扣"
                }
                return Math.round(discount * 100) / 10 + "折"
            }
            // Linear scan of the loaded tiers using numberEquals, so ids compare by numeric value
            // whatever their runtime number type. When levels has not loaded or holds no match, it
            // returns the "ordinary member" label rather than an empty string.
            fun getLevelName(levelId: Number): String {
                for (i in levels.value) {
                    if (numberEquals(i.id, levelId)) {
                        return i.name
                    }
                }
                return "普通会员"
            }
            // Reduces a parseable date string to year-month-day. The month from getMonth is
            // zero-based, hence the + 1, and both month and day are padded to two digits, so month
            // index 2 becomes "03" and day 7 becomes "07".
            fun formatDate(dateStr: String): String {
                // An empty string returns empty text before it reaches the Date constructor.
                if (dateStr == "") {
                    return ""
                }
                val d = Date(dateStr)
                val y = d.getFullYear()
                val m = (d.getMonth() + 1).toString(10).padStart(2, "0")
                val day = d.getDate().toString(10).padStart(2, "0")
                return "" + y.toString(10) + "-" + m + "-" + day
            }
            // Empty string when no next tier exists; the render function only calls this inside
            // the branch that already requires next_level to be non-null.
            fun getNextLevelName(): String {
                return memberInfo.value.next_level?.name ?: ""
            }
            // Falls back to 0 under the same condition, so the target amount never reads through a
            // null tier.
            fun getNextLevelMinAmount(): Number {
                return memberInfo.value.next_level?.min_amount ?: 0
            }
            // Amount still to spend is the next tier's threshold minus the total spent: a
            // threshold of 1000 with 650 spent gives 350. Returns 0 when there is no next tier.
            fun getRemainingAmount(): Number {
                if (memberInfo.value.next_level != null) {
                    return memberInfo.value.next_level!!.min_amount - memberInfo.value.total_spent
                }
                return 0
            }
            // All three loads start in the same tick and none is awaited, so they finish in any
            // order. The render function copes with every partial state: the placeholder member,
            // an empty tier list and a falling-back getLevelName.
            onMounted(fun() {
                loadMemberInfo()
                loadLevels()
                loadLogs()
            }
            )
            // Render function re-run on every reactive change; it reads memberInfo, levels, logs
            // and logsLoading directly, so a load completing is enough to refresh the matching
            // parts of the page.
            return fun(): Any? {
                // The page root is a vertically scrolling container holding, in order, the header,
                // the optional progress card and the tier, benefit and log sections.
                return _cE("scroll-view", _uM("class" to "member-page", "scroll-y" to ""), _uA(
                    _cE("view", _uM("class" to "member-header"), _uA(
                        _cE("view", _uM("class" to "member-info"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "level-badge",
                                "level-" + memberInfo.value.member_level.toString(10)
                            ))), _uA(
                                _cE("text", _uM("class" to "level-name"), _tD(memberInfo.value.level_name), 1)
                            ), 2),
                            _cE("view", _uM("class" to "discount-info"), _uA(
                                _cE("text", _uM("class" to "discount-value"), _tD(getDiscountText(memberInfo.value.discount)), 1),
                                _cE("text", _uM("class" to "discount-label"), "会员折扣")
                            ))
                        ))
                    )),
                    if (memberInfo.value.next_level != null) {
                        // Progress card, built only when a next tier exists. The bar width comes
                        // straight from progress_percent as a percentage string, so a value of 65
                        // gives a width of "65%".
                        _cE("view", _uM("key" to 0, "class" to "progress-section"), _uA(
                            _cE("view", _uM("class" to "progress-header"), _uA(
                                _cE("text", _uM("class" to "progress-title"), "距离" + _tD(getNextLevelName()) + "还需", 1),
                                _cE("text", _uM("class" to "progress-amount"), _tD(getRemainingAmount()) + "元", 1)
                            )),
                            _cE("view", _uM("class" to "progress-bar"), _uA(
                                _cE("view", _uM("class" to "progress-fill", "style" to _nS(_uM("width" to memberInfo.value.progress_percent + "%"))), null, 4)
                            )),
                            _cE("view", _uM("class" to "progress-footer"), _uA(
                                _cE("text", _uM("class" to "current-amount"), "已消费 " + _tD(memberInfo.value.total_spent) + "元", 1),
                                _cE("text", _uM("class" to "target-amount"), "目标 " + _tD(getNextLevelMinAmount()) + "元", 1)
                            ))
                        ))
                    } else {
                        // Placeholder node for the hidden progress card, which keeps the sibling
                        // positions in the root the same whether or not the card is shown.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "levels-section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-title"), "会员等级")
                        )),
                        _cE("view", _uM("class" to "level-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(levels.value, fun(level, __key, __index, _cached): Any {
                                // The row gets the extra "current" class when its id numerically
                                // equals the member's tier, which picks up the highlighted
                                // background defined under level-item in styles0.
                                return _cE("view", _uM(
                                    "class" to _nC(_uA(
                                        "level-item",
                                        _uM("current" to numberEquals(level.id, memberInfo.value.member_level))
                                    )),
                                    "key" to level.id
                                ), _uA(
                                    _cE("view", _uM("class" to "level-left"), _uA(
                                        _cE("view", _uM("class" to _nC(_uA(
                                            "level-icon",
                                            "level-bg-" + level.id.toString(10)
                                        ))), _uA(
                                            _cE("text", _uM("class" to "icon-text"), _tD(level.name.charAt(0)), 1)
                                        ), 2),
                                        _cE("view", _uM("class" to "level-detail"), _uA(
                                            _cE("text", _uM("class" to "level-title"), _tD(level.name), 1),
                                            _cE("text", _uM("class" to "level-condition"), _tD(if (level.description != null && level.description != "") {
                                                // A non-null, non-empty description wins; otherwise
                                                // the row shows a "cumulative spend of N yuan"
                                                // condition built from min_amount, so a tier with
                                                // min_amount 500 and no description reads as
                                                // spending 500 yuan.
                                                level.description
                                            } else {
                                                "累计消费" + level.min_amount.toString(10) + "元"
                                            }), 1)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "level-right"), _uA(
                                        _cE("text", _uM("class" to "level-discount"), _tD(getDiscountText(level.discount)), 1),
                                        if (numberEquals(level.id, memberInfo.value.member_level)) {
                                            // A "current" tag is added beside the discount only on
                                            // the row that matches the member's tier, using the
                                            // same numeric comparison as the row highlight.
                                            _cE("view", _uM("key" to 0, "class" to "current-tag"), _uA(
                                                _cE("text", _uM("class" to "tag-text"), "当前")
                                            ))
                                        } else {
                                            // Placeholder for the absent tag on every other row,
                                            // which keeps the right-hand column's child layout the
                                            // same for all rows.
                                            _cC("v-if", true)
                                        }
                                    ))
                                ), 2)
                            }
                            ), 128)
                        ))
                    )),
                    _cE("view", _uM("class" to "benefits-section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-title"), "会员权益")
                        )),
                        _cE("view", _uM("class" to "benefit-list"), _uA(
                            _cE("view", _uM("class" to "benefit-item"), _uA(
                                _cE("text", _uM("class" to "benefit-icon"), "💰"),
                                _cE("text", _uM("class" to "benefit-text"), "专属折扣价格")
                            )),
                            _cE("view", _uM("class" to "benefit-item"), _uA(
                                _cE("text", _uM("class" to "benefit-icon"), "🎁"),
                                _cE("text", _uM("class" to "benefit-text"), "生日专属优惠")
                            )),
                            _cE("view", _uM("class" to "benefit-item"), _uA(
                                _cE("text", _uM("class" to "benefit-icon"), "🚀"),
                                _cE("text", _uM("class" to "benefit-text"), "优先发货权益")
                            )),
                            _cE("view", _uM("class" to "benefit-item"), _uA(
                                _cE("text", _uM("class" to "benefit-icon"), "📞"),
                                _cE("text", _uM("class" to "benefit-text"), "专属客服通道")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "logs-section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-title"), "等级变更记录")
                        )),
                        if (isTrue(logsLoading.value)) {
                            // Loading is checked first, so a stale non-empty list stays hidden
                            // while a reload is in progress.
                            _cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ))
                        } else if (numberEquals(logs.value.length, 0)) {
                            // Distinct keys 0, 1 and 2 on the three branches make the renderer
                            // treat each state as a different node rather than patching one into
                            // another.
                            _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无变更记录")
                            ))
                        } else {
                            _cE("view", _uM("key" to 2, "class" to "log-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(logs.value, fun(log, __key, __index, _cached): Any {
                                    // Each entry maps its old and new tier ids to names through
                                    // getLevelName, so both names depend on levels having loaded;
                                    // before that both sides show the fallback label.
                                    return _cE("view", _uM("class" to "log-item", "key" to log.id), _uA(
                                        _cE("view", _uM("class" to "log-left"), _uA(
                                            _cE("text", _uM("class" to "log-change"), _tD(getLevelName(log.old_level)) + " → " + _tD(getLevelName(log.new_level)), 1),
                                            _cE("text", _uM("class" to "log-reason"), _tD(if (log.reason != null && log.reason != "") {
                                                // A missing or empty reason is shown as "system
                                                // upgrade".
                                                log.reason
                                            } else {
                                                "系统升级"
                                            }), 1)
                                        )),
                                        _cE("text", _uM("class" to "log-time"), _tD(formatDate(log.created_at)), 1)
                                    ))
                                }
                                ), 128)
                            ))
                        }
                        
                    ))
                ))
            }
        }
        ;
        /**
         * Attributes passed to the page fall through to its root element.
         */
        open var inheritAttrs = true
        ;
        open var inject: Map<String, Map<String, Any?>> = _uM()
        ;
        open var emits: Map<String, Any?> = _uM()
        ;
        /**
         * The page declares no props, and propsNeedCastKeys is empty to match.
         */
        open var props = _nP(_uM())
        ;
        open var propsNeedCastKeys: UTSArray<String> = _uA()
        ;
        open var components: Map<String, CreateVueComponent> = _uM()
        ;
        /**
         * Built once on first access, because of lazy, from this page's styles0 and GenApp.styles;
         * later changes to either source are not picked up.
         */
        open val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(
                _uA(styles0),
                _uA(GenApp.styles)
            )
         }
        /**
         * Getter that builds a new map on every read. It is read at least once, when the lazy
         * styles value is first computed. Class names here must match the literal strings in the
         * render function exactly, including the generated level-N and level-bg-N names.
         */
        open val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // level-badge and level-item use nested maps: the empty-string key holds their
                // base style, and the ".level-N" or ".current" keys apply only when that extra
                // class is also on the element. Only tiers 0 to 5 have level and level-bg colours,
                // so any other id renders without a tier background.
                return _uM("member-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "member-header" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #667eea 0%, #764ba2 100%)", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 30, "paddingRight" to 20, "paddingBottom" to 30, "paddingLeft" to 20, "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "member-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "level-badge" to _uM("" to _uM("paddingTop" to 8, "paddingRight" to 24, "paddingBottom" to 8, "paddingLeft" to 24, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "marginBottom" to 16), ".level-0" to _uM("backgroundColor" to "rgba(255,255,255,0.3)"), ".level-1" to _uM("backgroundImage" to "linear-gradient(135deg, #cd7f32 0%, #daa520 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".level-2" to _uM("backgroundImage" to "linear-gradient(135deg, #c0c0c0 0%, #e8e8e8 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".level-3" to _uM("backgroundImage" to "linear-gradient(135deg, #ffd700 0%, #ffec8b 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".level-4" to _uM("backgroundImage" to "linear-gradient(135deg, #b9f2ff 0%, #89cff0 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".level-5" to _uM("backgroundImage" to "linear-gradient(135deg, #ff6b6b 0%, #ff8e8e 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "level-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#FFFFFF")), "discount-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "discount-value" to _pS(_uM("fontSize" to 36, "fontWeight" to "bold", "color" to "#FFFFFF")), "discount-label" to _pS(_uM("fontSize" to 14, "color" to "rgba(255,255,255,0.8)", "marginTop" to 4)), "progress-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginTop" to 12, "marginRight" to 12, "marginBottom" to 12, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "progress-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 12)), "progress-title" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "progress-amount" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#667eea")), "progress-bar" to _pS(_uM("height" to 8, "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "overflow" to "hidden")), "progress-fill" to _pS(_uM("height" to "100%", "backgroundImage" to "linear-gradient(90deg, #667eea 0%, #764ba2 100%)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4)), "progress-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to 8)), "current-amount" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "target-amount" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "levels-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to 12, "marginRight" to 12, "marginBottom" to 12, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "overflow" to "hidden")), "section-header" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "level-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "level-item" to _uM("" to _uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f9f9f9"), ".current" to _uM("backgroundColor" to "#f8f5ff")), "level-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "level-icon" to _pS(_uM("width" to 40, "height" to 40, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 12)), "level-bg-0" to _pS(_uM("backgroundColor" to "#f0f0f0")), "level-bg-1" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #cd7f32 0%, #daa520 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "level-bg-2" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #c0c0c0 0%, #e8e8e8 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "level-bg-3" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #ffd700 0%, #ffec8b 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "level-bg-4" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #b9f2ff 0%, #89cff0 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "level-bg-5" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #ff6b6b 0%, #ff8e8e 100%)", "backgroundColor" to "rgba(0,0,0,0)")), "icon-text" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#FFFFFF")), "level-detail" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "level-title" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#333333")), "level-condition" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 2)), "level-right" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-end")), "level-discount" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#667eea")), "current-tag" to _pS(_uM("backgroundColor" to "#667eea", "paddingTop" to 2, "paddingRight" to 8, "paddingBottom" to 2, "paddingLeft" to 8, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginTop" to 4)), "tag-text" to _pS(_uM("fontSize" to 10, "color" to "#FFFFFF")), "benefits-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to 12, "marginRight" to 12, "marginBottom" to 12, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "benefit-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "paddingTop" to 8, "paddingRight" to 8, "paddingBottom" to 8, "paddingLeft" to 8)), "benefit-item" to _pS(_uM("width" to "50%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 8, "paddingBottom" to 12, "paddingLeft" to 8)), "benefit-icon" to _pS(_uM("fontSize" to 20, "marginRight" to 8)), "benefit-text" to _pS(_uM("fontSize" to 13, "color" to "#666666")), "logs-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to 12, "marginRight" to 12, "marginBottom" to 12, "marginLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "loading-state" to _pS(_uM("paddingTop" to 30, "paddingRight" to 0, "paddingBottom" to 30, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "loading-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "empty-state" to _pS(_uM("paddingTop" to 30, "paddingRight" to 0, "paddingBottom" to 30, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "empty-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "log-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "log-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 12, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f9f9f9")), "log-left" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "log-change" to _pS(_uM("fontSize" to 14, "color" to "#333333")), "log-reason" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 2)), "log-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")))
            }
            ;
    }
}
