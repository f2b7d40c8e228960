/*
 * A page where the user rates an after-sales service from one to five stars, writes a comment of
 * up to 200 characters and submits it. Setup creates reactive state for the rating, the comment
 * text and a submitting flag. It returns a render function that reads this state to draw the
 * stars, the rating label, the textarea with its counter and the submit button. The tap and input
 * handlers write back into the same refs, which triggers a re-render. Submitting only runs two
 * timers, a toast and a navigation back. Page styles are merged with the app-wide styles.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.setTimeout

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives entirely in the companion's setup function; the constructor
 * only forwards the instance and renderer to Page.
 */
open class GenPagesMallConsumerRefundReview : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the refs and handlers below are shared by closure with the
         * render function it returns.
         */
        var setup: (GenPagesMallConsumerRefundReview) -> Any = fun(__props: GenPagesMallConsumerRefundReview): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy!! as GenPagesMallConsumerRefundReview
            val _cache = __ins.renderCache
            // 评分
            val rating = ref<Number>(5)
            // 评论
            val comment = ref("")
            // 提交状态
            val submitting = ref(false)
            // 评分文字
            val ratingText = computed(fun(): String {
                val texts = _uA<String>(
                    "非常不满意",
                    "不满意",
                    "一般",
                    "满意",
                    "非常满意"
                )
                // Converts the rating (1 to 5) to a zero-based index, so rating 3 reads texts[2]
                // and rating 5 reads texts[4]; the rating starts at 5 and is otherwise only set
                // from the star list.
                return texts[rating.value - 1]
            }
            )
            // 绑定评分
            fun bindRating(kVal: Number) {
                // Called only from a star tap, with that star's number.
                rating.value = kVal
            }
            // 绑定评论
            fun bindComment(event: UniInputEvent) {
                // Stores the whole textarea text on every input; the word counter recomputes its
                // length from this value.
                comment.value = event.detail.value
            }
            // 提交评价
            val submitReview = fun() {
                // While a submission is pending, further taps do nothing, so the timers below are
                // not started twice.
                if (submitting.value) {
                    return
                }
                submitting.value = true
                // After 1000 ms the success toast shows and navigation back is scheduled 1500 ms
                // later, so the page leaves about 2.5 s after the tap.
                setTimeout(fun(){
                    showToast(ShowToastOptions(title = "评价成功", icon = "success"))
                    setTimeout(fun(){
                        navigateBack(null)
                    }
                    , 1500)
                    // The flag is cleared as soon as the navigation is scheduled, not when it
                    // runs, so the button's loading state ends while the toast is showing.
                    submitting.value = false
                }
                , 1000)
            }
            return fun(): Any {
                // Rebuilt on each reactive change; the header and labels are static, while the
                // stars, rating text, counter and button depend on the refs.
                return _cE("view", _uM("class" to "review-page"), _uA(
                    _cE("view", _uM("class" to "header"), _uA(
                        _cE("text", _uM("class" to "title"), "服务评价", 0),
                        _cE("text", _uM("class" to "subtitle"), "请对本次售后服务进行评价", 0)
                    ), 0),
                    _cE("view", _uM("class" to "rating-section"), _uA(
                        _cE("text", _uM("class" to "label"), "服务评分", 0),
                        _cE("view", _uM("class" to "stars"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(i: Number, __key: Number, __index: Number, _cached: Any?): Any {
                                // A numeric renderList yields i from 1 to 5, so with rating 3
                                // stars 1 to 3 get the active class and stars 4 and 5 do not.
                                return _cE("text", _uM("key" to i, "class" to _nC(_uA(
                                    "star",
                                    _uM("active" to (i <= rating.value))
                                )), "onClick" to fun(){
                                    bindRating(i)
                                }
                                ), "★", 10, _uA(
                                    "onClick"
                                ))
                            }
                            ), 64)
                        ), 0),
                        _cE("text", _uM("class" to "rating-text"), _tD(ratingText.value), 1)
                    ), 0),
                    _cE("view", _uM("class" to "comment-section"), _uA(
                        _cE("textarea", _uM("modelValue" to comment.value, "onInput" to fun(`$event`: UniInputEvent) {
                            // The textarea shows comment.value through modelValue, and only this
                            // input handler writes it back, so the state and the field stay in
                            // step.
                            bindComment(`$event`)
                        }
                        , "class" to "comment-input", "placeholder" to "请输入您的评价内容，您的建议是我们改进的动力", "maxlength" to "200"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        )),
                        _cE("text", _uM("class" to "word-count"), _tD(comment.value.length) + "/200", 1)
                    ), 0),
                    _cE("button", _uM("class" to "submit-btn", "onClick" to submitReview, "loading" to submitting.value), "提交评价", 8, _uA(
                        "loading"
                    ))
                ), 0)
            }
        }
        /**
         * The component declares no props, emits, injections or child components; these are empty
         * defaults for the framework.
         */
        var inheritAttrs = true
        var components: Map<String, CreateVueComponent> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var emits: Map<String, Any?> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Merged on first access, with this page's styles0 listed before the app's global styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0,
                GenApp.styles
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The "star" entry has a base rule and an ".active" rule that changes only the
                // color; the "@TRANSITION" entry repeats the 0.2 s color transition for the star
                // class.
                return _uM("review-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "header" to _pS(_uM("marginBottom" to 30, "textAlign" to "center")), "title" to _pS(_uM("fontSize" to 20, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 10)), "subtitle" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "rating-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to 30)), "label" to _pS(_uM("fontSize" to 16, "color" to "#333333", "marginBottom" to 15)), "stars" to _pS(_uM("display" to "flex", "marginBottom" to 10)), "star" to _uM("" to _uM("marginRight" to 10, "fontSize" to 32, "color" to "#dddddd", "transitionProperty" to "color", "transitionDuration" to "0.2s"), ".active" to _uM("color" to "#ffca28")), "rating-text" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "comment-section" to _pS(_uM("position" to "relative", "marginBottom" to 30)), "comment-input" to _pS(_uM("width" to "100%", "height" to 120, "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "fontSize" to 14, "boxSizing" to "border-box")), "word-count" to _pS(_uM("position" to "absolute", "bottom" to 10, "right" to 10, "fontSize" to 12, "color" to "#999999")), "submit-btn" to _pS(_uM("backgroundColor" to "#007aff", "color" to "#ffffff", "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "fontSize" to 16, "fontWeight" to "bold", "height" to 50, "lineHeight" to "50px")), "@TRANSITION" to _uM("star" to _uM("property" to "color", "duration" to "0.2s")))
            }
            ;
    }
}
