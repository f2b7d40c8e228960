/*
 * Shows a product's review page. onLoad reads product_id from the page options and starts two
 * requests: one for the rating stats and one for the first page of reviews. The render function
 * then draws a summary card with per-star bars, a row of filter chips, the review list and a
 * footer whose state depends on loading and hasMore. All state lives in refs created inside setup;
 * the two loaders pass those refs to closure objects, and the render function reads the refs.
 * Filter chips reset page to 1 and reload page 1, "load more" asks for page + 1, and a like tap
 * writes the service reply back into the tapped review.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

/**
 * A page class with no members of its own; its state, handlers, render function and styles all
 * come from the companion's setup and styles values.
 */
open class GenPagesMallConsumerProductReviews : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. It creates the refs and helper closures, registers onLoad,
        // and returns the render function, which is called again on each rerender.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMallConsumerProductReviews) -> Any? = fun(__props): Any? {
            // The !! means setup must run while a current component instance exists; called
            // outside that, it throws a NullPointerException instead of returning null.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerProductReviews
            val _cache = __ins.renderCache

            // Stays empty until onLoad assigns it. Both loaders read it through the ref, so they
            // only see the id when started after that assignment.
            val product_id = ref<String>("")
            // The same ref object goes to the loadReviews closure, so what the closure writes is
            // what the review list renders.
            val reviews = ref<UTSArray<ReviewItem>>(_uA<ReviewItem>())
            // Starts at zeros with an empty distribution. Until loadStats fills it, the stats card
            // stays hidden (it needs total_count > 0), every bar count reads 0 and every
            // percentage returns 0.
            val stats = ref(StatsType__1(
                avg_rating = 0,
                total_count = 0,
                good_rate = 0,
                rating_distribution = Map())
            )
            // Starts true so the empty-state row stays hidden before the first response arrives;
            // the load-more and no-more rows also require it to be false.
            val loading = ref(true)
            val hasMore = ref(true)
            // Every filter change resets it to 1, and loadMore reads it to ask for the next page;
            // loadMore itself does not advance it.
            val page = ref<Number>(1)
            // A plain constant rather than a ref, so each loadReviews call passes the value 10 to
            // its closure.
            val pageSize: Number = 10
            // 0 means no star filter and marks the "全部" chip active; the chips set it to 0, 5, 4
            // or 2.
            val filterRating = ref<Number>(0)
            // Exclusive with filterRating in the handlers below: turning either filter on clears
            // the other.
            val hasImageFilter = ref(false)

            // Default avatar
            val defaultAvatar = "/static/images/default-avatar.png"

            // Number of reviews with the given star rating
            val getRatingCount = fun(rating: Number): Number {
                // The distribution is keyed by the rating as a decimal string, so rating 5 looks
                // up "5"; a missing key gives 0 instead of null.
                return stats.value.rating_distribution.get(rating.toString(10)) ?: 0
            }
            // Share of reviews with the given star rating, in percent
            val getRatingPercent = fun(rating: Number): Number {
                // Guards the division below. While stats are unloaded or the product has no
                // reviews, every bar has width 0%.
                if (numberEquals(stats.value.total_count, 0)) {
                    return 0
                }
                val count = getRatingCount(rating)
                // Example: 3 of 8 reviews at this rating gives 3 / 8 * 100 = 37.5, which
                // Math.round turns into 38. Because each bar is rounded on its own, the five
                // percentages need not add up to 100.
                return Math.round(count / stats.value.total_count * 100)
            }

            // -- loadStats --
            val loadStats = fun(): UTSPromise<Unit> {
                // Passes the refs themselves rather than their values, so the closure's writes
                // reach the stats the template reads. onLoad does not await the returned promise.
                return wrapUTSPromise(GenPagesMallConsumerProductReviewsCompanionSetupLoadStatsClosure1x1x1(product_id, stats))
            }
            // -- loadReviews --
            val loadReviews = fun(pageNum: Number): UTSPromise<Unit> {
                // Hands the closure every ref it may read or change, plus the requested page
                // number and page size. Callers here never await it, so on load it runs alongside
                // loadStats.
                return wrapUTSPromise(GenPagesMallConsumerProductReviewsCompanionSetupLoadReviewsClosure1x1x1(loading, product_id, pageNum, pageSize, filterRating, hasImageFilter, reviews, hasMore, page))
            }
            // Load more
            val loadMore = fun(){
                // Skips the request while one is in flight or once hasMore is exactly false. The
                // button that calls this is hidden in those same states anyway.
                if (loading.value || hasMore.value === false) {
                    return
                }
                // Asks for the page after the current one, e.g. 2 when page is 1. Any update to
                // page after the response happens inside the loader, not here.
                loadReviews(page.value + 1)
            }
            // 筛选评分

            // Filter by rating
            val setFilterRating = fun(rating: Number){
                filterRating.value = rating
                // Clears the image filter so only one filter applies at a time.
                hasImageFilter.value = false
                // Resets page before reloading, so a later loadMore continues from page 2 of the
                // new filter rather than from the old position.
                page.value = 1
                loadReviews(1)
            }

            // 筛选有图

            // Filter by images
            val toggleHasImage = fun(){
                // Flips the flag: true becomes false, and false becomes true.
                hasImageFilter.value = hasImageFilter.value !== true
                // Clears the star filter. While the image filter is on, filterRating is 0, so the
                // "全部" chip is also marked active.
                filterRating.value = 0
                // Same reset as in setFilterRating, so paging restarts under the new filter.
                page.value = 1
                loadReviews(1)
            }

            // 点赞
            val toggleLike = fun(review: ReviewItem): UTSPromise<Unit> {
                // Writes the service reply straight into the review object held in the list, with
                // no optimistic change before the reply. A success flag that is not exactly true
                // leaves the review as it was.
                return wrapUTSPromise(suspend {
                    try {
                        val result = supabaseService.toggleReviewLike(review.id).await()
                        if (result.getBoolean("success") === true) {
                            // A missing is_liked field falls back to false, and a missing
                            // like_count to 0, so the footer never shows null.
                            review.is_liked = (result.getBoolean("is_liked") ?: false)
                            review.like_count = (result.getNumber("like_count") ?: 0)
                        }
                    }
                    catch (e: Throwable) {
                        // Failures are only logged, the review keeps its old like state, and the
                        // returned promise still resolves.
                        console.error("点赞失败:", e, " at pages/mall/consumer/product-reviews.uvue:341")
                    }
                })
            }
            // 预览图片
            val previewImage = fun(images: UTSArray<String>, index: Number){
                // Gets the full image list, not only the three thumbnails, so the viewer can swipe
                // to images beyond the third; index picks the image that opens first.
                uni_previewImage(PreviewImageOptions(current = index, urls = images))
            }
            // 格式化时间
            val formatReviewTime = fun(timeStr: String?): String {
                // A null or empty time gives an empty label, which covers reviews that have no
                // append_at.
                if (timeStr == null || timeStr === "") {
                    return ""
                }
                val date = Date(timeStr)
                val now = Date()
                // The difference is in milliseconds; the divisors below turn it into whole days,
                // hours or minutes, each rounded down.
                val diff = now.getTime() - date.getTime()
                // Example: a review 90 minutes old has diff 5,400,000, so days = 0 and hours = 1,
                // which gives "1小时前".
                val days = Math.floor(diff / (24 * 60 * 60 * 1000))
                if (numberEquals(days, 0)) {
                    val hours = Math.floor(diff / (60 * 60 * 1000))
                    if (numberEquals(hours, 0)) {
                        val minutes = Math.floor(diff / (60 * 1000))
                        // Ages of 0 or 1 minute show "刚刚"; ages from 2 to 59 minutes show the
                        // minute count, e.g. "5分钟前".
                        return if (minutes <= 1) {
                            "刚刚"
                        } else {
                            "${minutes.toString(10)}分钟前"
                        }
                    }
                    return "${hours.toString(10)}小时前"
                }
                // Ages of 1 to 6 days show the day count; a review 7 or more days old falls
                // through to an absolute date.
                if (days < 7) {
                    return "${days.toString(10)}天前"
                }
                val y = date.getFullYear()
                // getMonth is zero-based, hence the + 1; padStart makes month index 2 become "03"
                // and day 5 become "05".
                val m = (date.getMonth() + 1).toString(10).padStart(2, "0")
                val d = date.getDate().toString(10).padStart(2, "0")
                return "${y.toString(10)}-${m}-${d}"
            }
            // The only place loading starts. If the options or the product_id entry are missing,
            // neither loader runs and loading keeps its initial true, so the page shows just the
            // loading row.
            onLoad(fun(options: OnLoadOptions?) {
                if (options != null) {
                    val idVal = options["product_id"]
                    if (idVal != null) {
                        product_id.value = idVal
                        // Both requests start without awaiting, so the stats card and the list can
                        // fill in either order.
                        loadStats()
                        loadReviews(1)
                    }
                }
            }
            )
            // Rebuilt on each rerender from the current ref values. The keyed conditional blocks
            // keep their position among siblings through placeholder nodes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "reviews-page"), _uA(
                    if (stats.value.total_count > 0) {
                        _cE("view", _uM("key" to 0, "class" to "stats-section"), _uA(
                            _cE("view", _uM("class" to "stats-header"), _uA(
                                _cE("view", _uM("class" to "stats-main"), _uA(
                                    _cE("text", _uM("class" to "stats-avg"), _tD(stats.value.avg_rating), 1),
                                    _cE("text", _uM("class" to "stats-label"), "综合评分")
                                )),
                                _cE("view", _uM("class" to "stats-detail"), _uA(
                                    _cE("view", _uM("class" to "stats-row"), _uA(
                                        _cE("text", _uM("class" to "stats-good"), _tD(stats.value.good_rate) + "%", 1),
                                        _cE("text", _uM("class" to "stats-good-label"), "好评率")
                                    )),
                                    _cE("view", _uM("class" to "stats-row"), _uA(
                                        _cE("text", _uM("class" to "stats-total"), _tD(stats.value.total_count), 1),
                                        _cE("text", _uM("class" to "stats-total-label"), "评价数")
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "rating-bars"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(5, fun(i, __key, __index, _cached): Any {
                                    // renderList(5, ...) yields i from 1 to 5, and 6 - i maps
                                    // those rows to ratings 5, 4, 3, 2, 1, so the 5-star bar is
                                    // drawn first.
                                    return _cE("view", _uM("class" to "rating-bar", "key" to i), _uA(
                                        _cE("text", _uM("class" to "rating-label"), _tD(6 - i) + "星", 1),
                                        _cE("view", _uM("class" to "rating-progress"), _uA(
                                            _cE("view", _uM("class" to "rating-fill", "style" to _nS(_uM("width" to (getRatingPercent(6 - i) + "%")))), null, 4)
                                        )),
                                        _cE("text", _uM("class" to "rating-count"), _tD(getRatingCount(6 - i)), 1)
                                    ))
                                }), 64)
                            ))
                        ))
                    } else {
                        // When hidden, a comment placeholder stands in for the card so the
                        // siblings after it keep their slots.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "filter-section"), _uA(
                        _cE("scroll-view", _uM("scroll-x" to "", "class" to "filter-scroll"), _uA(
                            _cE("view", _uM("class" to "filter-list"), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "filter-item",
                                    _uM("active" to numberEquals(filterRating.value, 0))
                                )), "onClick" to fun(){
                                    // Selecting "全部" sets rating 0, which also clears the image
                                    // filter and reloads page 1.
                                    setFilterRating(0)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "filter-text"), "全部(" + _tD(stats.value.total_count) + ")", 1)
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "filter-item",
                                    _uM("active" to numberEquals(filterRating.value, 5))
                                )), "onClick" to fun(){
                                    // The "好评" chip's count is only the 5-star bucket from the
                                    // distribution.
                                    setFilterRating(5)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "filter-text"), "好评(" + _tD(getRatingCount(5)) + ")", 1)
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "filter-item",
                                    _uM("active" to numberEquals(filterRating.value, 4))
                                )), "onClick" to fun(){
                                    // Sets filterRating to 4; which reviews come back for it is
                                    // decided by the loader closure, which receives filterRating.
                                    setFilterRating(4)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "filter-text"), "中评(" + _tD(getRatingCount(4) + getRatingCount(3)) + ")", 1)
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "filter-item",
                                    _uM("active" to numberEquals(filterRating.value, 2))
                                )), "onClick" to fun(){
                                    // Sets filterRating to 2; its label shows the 2-star and
                                    // 1-star counts added together.
                                    setFilterRating(2)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "filter-text"), "差评(" + _tD(getRatingCount(2) + getRatingCount(1)) + ")", 1)
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "filter-item",
                                    _uM("active" to hasImageFilter.value)
                                )), "onClick" to toggleHasImage), _uA(
                                    _cE("text", _uM("class" to "filter-text"), "有图")
                                ), 2)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "review-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(reviews.value, fun(review, __key, __index, _cached): Any {
                            // Keyed by review.id, so items keep their identity when later pages
                            // are appended or a like count changes.
                            return _cE("view", _uM("class" to "review-item", "key" to review.id), _uA(
                                _cE("view", _uM("class" to "review-header"), _uA(
                                    _cE("image", _uM("class" to "user-avatar", "src" to if (review.user_avatar.length > 0) {
                                        review.user_avatar
                                    } else {
                                        defaultAvatar
                                    }, "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    )),
                                    _cE("view", _uM("class" to "user-info"), _uA(
                                        _cE("text", _uM("class" to "user-name"), _tD(review.user_name), 1),
                                        _cE("view", _uM("class" to "rating-stars"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, __key, __index, _cached): Any {
                                                // star runs from 1 to 5 and is filled when star <=
                                                // rating; a rating of 3 fills the first three stars
                                                // and leaves two grey.
                                                return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                    "star",
                                                    _uM("filled" to (star <= review.rating))
                                                ))), "★", 2)
                                            }), 64)
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "review-time"), _tD(formatReviewTime(review.created_at)), 1)
                                )),
                                _cE("view", _uM("class" to "review-content"), _uA(
                                    _cE("text", _uM("class" to "review-text"), _tD(review.content), 1)
                                )),
                                if (review.images.length > 0) {
                                    _cE("view", _uM("key" to 0, "class" to "review-images"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(review.images.slice(0, 3), fun(img, idx, __index, _cached): Any {
                                            // idx counts within slice(0, 3), which starts at 0, so
                                            // it matches the same image's position in
                                            // review.images passed to previewImage.
                                            return _cE("image", _uM("key" to idx, "class" to "review-image", "src" to img, "mode" to "aspectFill", "onClick" to fun(){
                                                previewImage(review.images, idx)
                                            }), null, 8, _uA(
                                                "src",
                                                "onClick"
                                            ))
                                        }), 128),
                                        if (review.images.length > 3) {
                                            // Counts the images beyond the first three, e.g. 5
                                            // images show "+2".
                                            _cE("view", _uM("key" to 0, "class" to "more-images"), _uA(
                                                _cE("text", _uM("class" to "more-images-text"), "+" + _tD(review.images.length - 3), 1)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(review.append_content)) {
                                    // Keys 0, 1 and 2 separate the images, append and reply
                                    // blocks, which sit side by side and each may be absent.
                                    _cE("view", _uM("key" to 1, "class" to "review-append"), _uA(
                                        _cE("text", _uM("class" to "append-label"), "追评"),
                                        _cE("text", _uM("class" to "append-text"), _tD(review.append_content), 1),
                                        _cE("text", _uM("class" to "append-time"), _tD(formatReviewTime(review.append_at)), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(review.reply)) {
                                    // Shown only when isTrue accepts the reply value; otherwise a
                                    // placeholder keeps the slot.
                                    _cE("view", _uM("key" to 2, "class" to "review-reply"), _uA(
                                        _cE("text", _uM("class" to "reply-label"), "商家回复："),
                                        _cE("text", _uM("class" to "reply-text"), _tD(review.reply), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "review-footer"), _uA(
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "like-btn",
                                        _uM("liked" to review.is_liked)
                                    )), "onClick" to fun(){
                                        // The returned promise is ignored. The heart and count
                                        // change only after the reply arrives and toggleLike
                                        // writes it into the review.
                                        toggleLike(review)
                                    }), _uA(
                                        _cE("text", _uM("class" to "like-icon"), _tD(if (review.is_liked) {
                                            "❤"
                                        } else {
                                            "♡"
                                        }), 1),
                                        _cE("text", _uM("class" to "like-count"), _tD(review.like_count ?: 0), 1)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                ))
                            ))
                        }), 128)
                    )),
                    if (isTrue(!loading.value && numberEquals(reviews.value.length, 0))) {
                        // Needs loading false as well as an empty list, so the empty text never
                        // flashes before the first response.
                        _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                            _cE("text", _uM("class" to "empty-text"), "暂无评价")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(loading.value)) {
                        // Shown whenever a load is in flight, including while later pages load
                        // under the existing list.
                        _cE("view", _uM("key" to 2, "class" to "loading-state"), _uA(
                            _cE("text", _uM("class" to "loading-text"), "加载中...")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!loading.value && hasMore.value && reviews.value.length > 0)) {
                        // Shown only when not loading, more pages exist and the list is not empty;
                        // loadMore checks the first two conditions again on tap.
                        _cE("view", _uM("key" to 3, "class" to "load-more", "onClick" to loadMore), _uA(
                            _cE("text", _uM("class" to "load-more-text"), "加载更多")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!loading.value && hasMore.value === false && reviews.value.length > 0)) {
                        // Requires hasMore to be exactly false and at least one review, so an
                        // empty result shows the empty state instead of this end marker.
                        _cE("view", _uM("key" to 4, "class" to "no-more"), _uA(
                            _cE("text", _uM("class" to "no-more-text"), "没有更多了")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        ;
        // Computed once on first access; it combines this page's styles0 with the app-wide
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter builds a new map on every read. Entries keyed "" hold the base rule,
                // keys like ".active" or ".filled" apply when that class is also present, and
                // ".filter-item.active " styles filter text inside an active chip.
                return _uM("reviews-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")), "stats-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "marginBottom" to 8)), "stats-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 16)), "stats-main" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "stats-avg" to _pS(_uM("fontSize" to 36, "fontWeight" to "bold", "color" to "#ff6b35")), "stats-label" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "stats-detail" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "stats-row" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginLeft" to 24)), "stats-good" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ff6b35")), "stats-good-label" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "stats-total" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333")), "stats-total-label" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "rating-bars" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "rating-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 4)), "rating-label" to _pS(_uM("fontSize" to 12, "color" to "#999999", "width" to 30)), "rating-progress" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 6, "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "marginTop" to 0, "marginRight" to 8, "marginBottom" to 0, "marginLeft" to 8, "overflow" to "hidden")), "rating-fill" to _pS(_uM("height" to "100%", "backgroundColor" to "#ff6b35", "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3)), "rating-count" to _pS(_uM("fontSize" to 12, "color" to "#999999", "width" to 30, "textAlign" to "right")), "filter-section" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginBottom" to 8)), "filter-scroll" to _pS(_uM("whiteSpace" to "nowrap")), "filter-list" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 12, "paddingLeft" to 16)), "filter-item" to _uM("" to _uM("paddingTop" to 6, "paddingRight" to 16, "paddingBottom" to 6, "paddingLeft" to 16, "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "marginRight" to 12), ".active" to _uM("backgroundColor" to "#fff5f0")), "filter-text" to _uM("" to _uM("fontSize" to 13, "color" to "#666666"), ".filter-item.active " to _uM("color" to "#ff6b35")), "review-list" to _pS(_uM("backgroundColor" to "#FFFFFF")), "review-item" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "review-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 12)), "user-avatar" to _pS(_uM("width" to 36, "height" to 36, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18)), "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 10, "display" to "flex", "flexDirection" to "column")), "user-name" to _pS(_uM("fontSize" to 14, "color" to "#333333")), "rating-stars" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 2)), "star" to _uM("" to _uM("fontSize" to 12, "color" to "#dddddd"), ".filled" to _uM("color" to "#ff6b35")), "review-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "review-content" to _pS(_uM("marginBottom" to 12)), "review-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "lineHeight" to "20px")), "review-images" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to 12)), "review-image" to _pS(_uM("width" to 80, "height" to 80, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginRight" to 8, "marginBottom" to 8)), "more-images" to _pS(_uM("width" to 80, "height" to 80, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "more-images-text" to _pS(_uM("fontSize" to 14, "color" to "#FFFFFF")), "review-append" to _pS(_uM("backgroundColor" to "#f9f9f9", "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginBottom" to 12)), "append-label" to _pS(_uM("fontSize" to 12, "color" to "#ff6b35", "marginRight" to 8)), "append-text" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "append-time" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to 8, "display" to "flex")), "review-reply" to _pS(_uM("backgroundColor" to "#f5f5f5", "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginBottom" to 12)), "reply-label" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "reply-text" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "review-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-end")), "like-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12)), "like-icon" to _uM(".like-btn.liked " to _uM("color" to "#ff6b35"), "" to _uM("fontSize" to 16, "color" to "#999999", "marginRight" to 4)), "like-count" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "empty-state" to _pS(_uM("paddingTop" to 60, "paddingRight" to 0, "paddingBottom" to 60, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")), "empty-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "loading-state" to _pS(_uM("paddingTop" to 30, "paddingRight" to 0, "paddingBottom" to 30, "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")), "loading-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "load-more" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")), "load-more-text" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "no-more" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")), "no-more-text" to _pS(_uM("fontSize" to 12, "color" to "#999999")))
            }
        // The page declares no props, emits, injections or child components, so all the maps below
        // are empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
