/*
 * Shows the daily check-in page. After mount, loadSigninData gives a closure the balance, streak,
 * today flag, year, month and records refs. calendarDays turns the year, month and list of signed
 * dates into one entry per day of that month. doSignin receives the popup refs together with the
 * balance, streak and records refs, and the popup reads popupPoints, popupBonus and
 * popupContinuousDays. Dates are matched as YYYY-MM-DD strings throughout.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerPointsSignin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerPointsSignin) -> Any = fun(__props: GenPagesMallConsumerPointsSignin): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerPointsSignin
            val _cache = __ins.renderCache

            // One Date read at setup supplies the starting year, month and today's string. They
            // stay fixed while the page is open, even if it stays open past midnight.
            val now = Date()
            val totalPoints = ref<Number>(0)
            val continuousDays = ref<Number>(0)
            val signedToday = ref(false)
            // 月份从 1 开始，与 getSigninRecords 一致
            val currentYear = ref<Number>(now.getFullYear())
            val currentMonth = ref<Number>(now.getMonth() + 1)
            val signinRecords = ref<UTSArray<String>>(_uA())
            val showPopup = ref(false)
            val popupPoints = ref<Number>(0)
            val popupBonus = ref<Number>(0)
            val popupContinuousDays = ref<Number>(0)

            // 签到日期按 UTC 记录，今天也按 UTC 取
            val today = now.toISOString().split("T")[0]
            val calendarDays = computed<UTSArray<CalendarDay>>(fun(): UTSArray<CalendarDay> {
                val days = UTSArray<CalendarDay>()
                val y = currentYear.value.toInt()
                val m = currentMonth.value.toInt()
                // Uses Gregorian leap rules. February is 29 days in 2024 and 2000 but 28 in 1900.
                // April, June, September and November get 30 days, and every other month gets 31.
                val count: Number = if (m == 2) (if (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)) 29 else 28) else if (m == 4 || m == 6 || m == 9 || m == 11) 30 else 31
                // The month is zero-padded, so 2024 and 3 give the prefix 2024-03-. This lets each
                // dateStr compare equal to today's ISO date string.
                val prefix = currentYear.value.toString(10) + "-" + currentMonth.value.toString(10).padStart(2, "0") + "-"
                var d: Number = 1
                while (d <= count) {
                    val dateStr = prefix + d.toString(10).padStart(2, "0")
                    // Example: day 7 gives 2024-03-07. signed is an exact string match against
                    // signinRecords, and isToday can only be true while the shown year and month
                    // match the UTC date.
                    days.push(CalendarDay(d, signinRecords.value.includes(dateStr), dateStr == today))
                    d++
                }
                return days
            })

            val loadSigninData = fun(): UTSPromise<Unit> {
                // The year and month refs are handed to the loader as well, so the calendar
                // follows whatever month the load leaves in them.
                return wrapUTSPromise(GenPagesMallConsumerPointsSigninCompanionSetupLoadSigninDataClosure1x1x1(totalPoints, signedToday, continuousDays, currentYear, currentMonth, signinRecords))
            }
            val doSignin = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsSigninCompanionSetupDoSigninClosure1x1x1(signedToday, popupPoints, popupBonus, popupContinuousDays, totalPoints, continuousDays, signinRecords, showPopup))
            }
            val closePopup = fun() {
                showPopup.value = false
            }

            onMounted(fun() {
                loadSigninData()
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "signin-page"), _uA(
                    _cE("view", _uM("class" to "signin-header"), _uA(
                        _cE("text", _uM("class" to "points-text"), "我的积分 " + _tD(totalPoints.value), 1),
                        _cE("text", _uM("class" to "days-text"), "已连续签到 " + _tD(continuousDays.value) + " 天", 1)
                    )),
                    _cE("view", _uM("class" to "calendar"), _uA(
                        _cE("text", _uM("class" to "month-text"), _tD(currentYear.value) + "年" + _tD(currentMonth.value) + "月", 1),
                        _cE(Fragment, null, RenderHelpers.renderList(calendarDays.value, fun(item, index, __index, _cached): Any {
                            // Keyed by index because each day appears once. A label gets a check
                            // mark when signed and a today marker when it is today, for example
                            // 7✓(今).
                            return _cE("text", _uM("key" to index, "class" to "day"), _tD(item.day) + (if (item.signed) "✓" else "") + (if (item.isToday) "(今)" else ""), 1)
                        }), 128)
                    )),
                    _cE("button", _uM("class" to "signin-btn", "disabled" to signedToday.value, "onClick" to doSignin), if (signedToday.value) "今日已签到" else "立即签到", 9, _uA("disabled")),
                    if (showPopup.value) {
                        // The popup opens only through showPopup, which is handed to doSignin. Its
                        // button just clears the flag.
                        _cE("view", _uM("key" to 0, "class" to "popup"), _uA(
                            _cE("text", null, "签到成功 +" + _tD(popupPoints.value) + " 积分", 1),
                            if (popupBonus.value > 0) {
                                _cE("text", _uM("key" to 0), "连续签到奖励 +" + _tD(popupBonus.value) + " 积分", 1)
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("text", null, "已连续签到 " + _tD(popupContinuousDays.value) + " 天", 1),
                            _cE("button", _uM("onClick" to closePopup), "知道了")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        // Built on first access by merging this page's empty style map with the app-wide styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM()
            }

        var inheritAttrs = true

        var inject: Map<String, Map<String, Any?>> = _uM()

        var emits: Map<String, Any?> = _uM()

        var props = _nP(_uM())

        var propsNeedCastKeys: UTSArray<String> = _uA()

        var components: Map<String, CreateVueComponent> = _uM()
    }
}
