/*
 * Shows the consumer's reviews in two tabs. One tab lists order items still waiting for a review,
 * and the other lists written reviews, where a follow-up review can be added. Every time the page
 * is shown, two loader closures refill the reviews and pendingItems refs. The pending tab is
 * derived at render time by hiding items whose product already has a review. Choosing a review
 * sets selectedReview, which opens a popup with a textarea bound to appendContent.
 * closeAppendPopup resets both refs and is also handed to the submit closure. Tapping "去评价" moves
 * to the review page for that item's order.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

open class GenPagesMallConsumerMyReviews : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerMyReviews) -> Any = fun(__props: GenPagesMallConsumerMyReviews): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerMyReviews
            val _cache = __ins.renderCache
            // 0 待评价, 1 已评价
            val currentTab = ref<Number>(0)
            // Both loaders receive this same flag. Since they run at the same time, whichever
            // finishes first can change it while the other is still working.
            val loading = ref(false)
            val reviews = ref<UTSArray<MyReviewItem>>(_uA())
            val pendingItems = ref<UTSArray<PendingItem>>(_uA())
            // Non-null means the follow-up popup is open for this review. Setting it back to null
            // is the only way the popup closes.
            val selectedReview = ref<MyReviewItem?>(null)
            val appendContent = ref("")

            val loadReviews = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerMyReviewsCompanionSetupLoadReviewsClosure1x1x1(loading, reviews))
            }
            val loadPendingItems = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerMyReviewsCompanionSetupLoadPendingItemsClosure1x1x1(loading, pendingItems))
            }
            val closeAppendPopup = fun() {
                selectedReview.value = null
                // Clearing the text as well means reopening the popup for another review starts
                // empty, rather than showing a draft meant for a different review.
                appendContent.value = ""
            }
            val submitAppend = fun(): UTSPromise<Unit> {
                // The submit closure receives the selected review, the typed text and the close
                // function, so it can reset the popup itself. The button does not close it.
                return wrapUTSPromise(GenPagesMallConsumerMyReviewsCompanionSetupSubmitAppendClosure1x1x1(selectedReview, appendContent, closeAppendPopup))
            }
            // an item stays pending until a review of its product is written
            val isReviewed = fun(item: PendingItem): Boolean {
                // The match is on product_id alone, not order. If an item with product_id "p1" was
                // reviewed on any order, every pending item for "p1" is hidden, and each render
                // scans every review for each pending item.
                return reviews.value.some(fun(r: MyReviewItem): Boolean {
                    return r.product_id == item.product_id
                })
            }
            val goReview = fun(item: PendingItem) {
                // Only the order id goes in the query string. The review page gets no product id
                // from here.
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/review?orderId=" + item.order_id))
            }

            // The loaders run on onShow rather than on mount, so coming back from the review page
            // refreshes both lists and newly reviewed items drop out of the pending tab.
            onShow(fun() {
                loadReviews()
                loadPendingItems()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "my-reviews-page"), _uA(
                    _cE("view", _uM("class" to "tabs"), _uA(
                        _cE("text", _uM("onClick" to fun() {
                            // The tabs are plain text, and the active one is marked only by
                            // brackets, for example "[待评价]".
                            currentTab.value = 0
                        }), (if (numberEquals(currentTab.value, 0)) "[待评价]" else "待评价"), 9),
                        _cE("text", _uM("onClick" to fun() {
                            currentTab.value = 1
                        }), (if (numberEquals(currentTab.value, 1)) "[已评价] " else "已评价 ") + _tD(reviews.value.length), 9)
                    )),
                    if (numberEquals(currentTab.value, 0)) {
                        _cE("view", _uM("key" to 0, "class" to "pending-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(pendingItems.value.filter(fun(item: PendingItem): Boolean {
                                return !isReviewed(item)
                            }), fun(item: PendingItem, index: Number, __index: Number, _cached: Any?): Any {
                                // Keyed by position in the filtered list, so when an item drops
                                // out, the rows after it shift to new keys.
                                return _cE("view", _uM("key" to index, "class" to "pending-item"), _uA(
                                    _cE("text", _uM("class" to "product-name"), _tD(item.product_name), 1),
                                    _cE("text", _uM("class" to "review-btn", "onClick" to fun() {
                                        goReview(item)
                                    }), "去评价 " + item.product_name, 9)
                                ))
                            }), 128)
                        ))
                    } else {
                        _cE("view", _uM("key" to 1, "class" to "review-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(reviews.value, fun(review: MyReviewItem, index: Number, __index: Number, _cached: Any?): Any {
                                return _cE("view", _uM("key" to review.id, "class" to "review-item"), _uA(
                                    _cE("text", _uM("class" to "product-name"), _tD(review.product_name) + " " + "★".repeat(review.rating.toInt()), 1),
                                    _cE("text", _uM("class" to "content"), _tD(review.content), 1),
                                    _cE("text", _uM("class" to "images"), if (review.images.length > 0) "图片 " + _tD(review.images.length) + " 张" else "", 1),
                                    if (review.append_content != null && review.append_content != "") {
                                        _cE("text", _uM("key" to 0, "class" to "append"), "追评: " + _tD(review.append_content), 1)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (review.can_append) {
                                        _cE("text", _uM("key" to 1, "class" to "append-btn", "onClick" to fun() {
                                            // Only reviews whose can_append flag is true offer
                                            // this button. Tapping it opens the popup for this
                                            // review.
                                            selectedReview.value = review
                                        }), "追加评价", 8)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            }), 128)
                        ))
                    },
                    if (selectedReview.value != null) {
                        _cE("view", _uM("key" to 2, "class" to "append-popup"), _uA(
                            _cE("textarea", _uM("value" to appendContent.value, "placeholder" to "请输入追加评价", "onInput" to fun(e: UniInputEvent) {
                                appendContent.value = e.detail.value
                            })),
                            _cE("text", _uM("class" to "cancel-btn", "onClick" to closeAppendPopup), "取消"),
                            _cE("button", _uM("class" to "submit-btn", "onClick" to submitAppend), "提交追评", 8)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0, GenApp.styles))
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
