/*
 * Runs a page where a shopper reviews each item of one order and can also rate the shop. The setup
 * closure keeps all state in refs: order data, one rating, text and image list per item at the
 * same index, an anonymous flag, three shop scores and a busy flag. onLoad reads the orderId and
 * starts the load. Taps on stars, text input, image delete and the switch update those refs, and
 * render rebuilds the tree from them. Loading, image upload and submit are handed to closure
 * objects that get the refs they work on.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

open class GenPagesMallConsumerReview : Page {
    /**
     * Passes the component instance and renderer name straight to Page; all page state lives in
     * the setup closure, not in fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Built once on first use: this page's own rules in styles0 are merged with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesMallConsumerReview.styles0
            ), _uA(
                GenApp.styles
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per page instance and returns render, so every ref below belongs to that one
         * instance and is captured by the handlers and closures that use it.
         */
        var setup = fun(__props: GenPagesMallConsumerReview): Any {
            var __ins = getCurrentInstance()!!
            var _ctx = __ins.proxy as GenPagesMallConsumerReview
            var _cache = __ins.renderCache
            // Stays "" when the page opens without an orderId, and then nothing is loaded.
            val orderId: Ref<String> = ref("")
            val order: Ref<OrderType__1?> = ref<OrderType__1?>(null)
            val orderItems: Ref<UTSArray<OrderItemType__2>> = ref(UTSArray<OrderItemType__2>())
            val merchant: Ref<MerchantType__1?> = ref<MerchantType__1?>(null)
            // ratings, contents and images are parallel to orderItems: entry i of each belongs to
            // item i. The render loop reads them by the item index, so each must be at least as
            // long as orderItems.
            val ratings: Ref<UTSArray<Number>> = ref(UTSArray<Number>())
            val contents: Ref<UTSArray<String>> = ref(UTSArray<String>())
            // Holds one list of image sources per item; the list is replaced as a whole after a
            // delete.
            val images: Ref<UTSArray<UTSArray<String>>> = ref(UTSArray<UTSArray<String>>())
            val anonymous: Ref<Boolean> = ref(false)
            // All three shop scores start at 5, so the shop part counts as fully rated even if the
            // user never taps it.
            val merchantRating: Ref<MerchantRatingType> = ref<MerchantRatingType>(MerchantRatingType(description = 5, logistics = 5, service = 5))
            // Set and cleared by the submit closure; while true the button shows the busy label
            // and the disabled class.
            val isSubmitting: Ref<Boolean> = ref(false)
            // Hands the refs to be filled to the load closure and returns its promise; onLoad does
            // not await it.
            val loadOrderData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerReviewCompanionSetupLoadOrderDataClosure1x1x1(orderId, order, orderItems, ratings, contents, images, merchant))
            }
            // Recomputed whenever ratings changes, so the submit button updates as stars are
            // tapped.
            val canSubmit = computed(fun(): Boolean {
                if (numberEquals(ratings.value.length, 0)) {
                    return false
                }
                run {
                    var i: Number = 0
                    while(i < ratings.value.length){
                        // Any item still at 0 or below blocks submit. For ratings [5, 0, 3] the
                        // loop returns false at the second entry; [5, 4, 3] reaches the end and
                        // gives true.
                        if (ratings.value[i] <= 0) {
                            return false
                        }
                        i++
                    }
                }
                return true
            }
            )
            // options is cast to a JSON object, and getString gives null for a missing key, which
            // becomes "".
            onLoad(fun(options){
                if (options != null) {
                    val optObj = options as UTSJSONObject
                    orderId.value = optObj.getString("orderId") ?: ""
                    // Only a non-empty id triggers loading; a page opened without one keeps its
                    // empty state.
                    if (orderId.value != "") {
                        loadOrderData()
                    }
                }
            }
            )
            val goBack = fun(){
                navigateBack(null)
            }
            // Turns a date string into year-month-day text; a null input gives "" without building
            // a Date.
            val formatTime = fun(timeStr: String?): String {
                if (timeStr == null) {
                    return ""
                }
                val date = Date(timeStr)
                val year = date.getFullYear()
                // getMonth counts from 0, so 1 is added before formatting.
                var month = date.getMonth() + 1
                var day = date.getDate()
                // Pads to two digits, so a month of 3 becomes "03" and a day of 12 stays "12".
                var monthStr = month.toString(10).padStart(2, "0")
                var dayStr = day.toString(10).padStart(2, "0")
                return "${year.toString(10)}-$monthStr-$dayStr"
            }
            // Turns an item's spec value into one readable line; strings pass through unchanged
            // and null gives "".
            val getSpecText = fun(specs: Any?): String {
                if (specs == null) {
                    return ""
                }
                // A spec already stored as text is shown as it is, without the JSON steps below.
                if (UTSAndroid.`typeof`(specs) == "string") {
                    return specs as String
                }
                try {
                    // The value goes through JSON and is cast to an object; if the round trip or
                    // the cast fails, the catch below returns "".
                    val obj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(specs)), " at pages/mall/consumer/review.uvue:318") as UTSJSONObject
                    var str = JSON.stringify(obj)
                    // An empty object or a JSON null leaves nothing to show.
                    if (str == "{}" || str == "null") {
                        return ""
                    }
                    // Strips one brace at each end, then all quotes, then adds spaces:
                    // {"color":"red","size":"L"} becomes color: red; size: L. A colon or comma
                    // inside a key or value is rewritten too.
                    str = str.replace(UTSRegExp("^\\{|\\}$", "g"), "")
                    str = str.replace(UTSRegExp("\"", "g"), "")
                    str = str.replace(UTSRegExp(":", "g"), ": ")
                    str = str.replace(UTSRegExp(",", "g"), "; ")
                    return str
                } catch (e: Throwable) {
                    return ""
                }
            }
            // Maps whole ratings 1 to 5 to five labels, from worst to best.
            val getRatingText = fun(rating: Number): String {
                if (numberEquals(rating, 1)) {
                    return "非常差"
                } else if (numberEquals(rating, 2)) {
                    return "差"
                } else if (numberEquals(rating, 3)) {
                    return "一般"
                } else if (numberEquals(rating, 4)) {
                    return "好"
                } else if (numberEquals(rating, 5)) {
                    return "非常好"
                }
                // 0, which the canSubmit check treats as not yet rated, and any other value get
                // this fallback label.
                return "未评价"
            }
            // Called from a star tap with the item index and the star number 1 to 5.
            val setRating = fun(index: Number, rating: Number) {
                // The entry is written in place first; the copy below is what makes the new value
                // show.
                ratings.value[index] = rating
                // Replace the array with a copy so the change is picked up reactively
                val newRatings = UTSArray<Number>()
                run {
                    var i: Number = 0
                    while(i < ratings.value.length){
                        newRatings.push(ratings.value[i])
                        i++
                    }
                }
                // A new array reference is what lets canSubmit and render pick up the change.
                ratings.value = newRatings
            }
            // An unknown type string changes nothing. The matching field is set in place on the
            // existing object, with no copy as in setRating.
            val setMerchantRating = fun(type: String, rating: Number) {
                if (type == "description") {
                    merchantRating.value.description = rating
                } else if (type == "logistics") {
                    merchantRating.value.logistics = rating
                } else if (type == "service") {
                    merchantRating.value.service = rating
                }
            }
            // A typed switch event is read from its detail. Otherwise the event is read as JSON. A
            // missing detail or value sets anonymous to false
            // instead of failing, but a non-Boolean value throws at the cast.
            val toggleAnonymous = fun(e: Any?) {
                // The switch's typed change event goes this way, so its detail value is used
                // directly.
                if (e is UniSwitchChangeEvent) {
                    anonymous.value = e.detail.value
                    return
                }
                // Any other event shape must be a JSON object, or this cast throws.
                val eventObj = e as UTSJSONObject
                val detailRaw = eventObj.get("detail")
                val detail = if (detailRaw != null) detailRaw as UTSJSONObject else UTSJSONObject()
                val valueRaw = detail.get("value")
                anonymous.value = if (valueRaw != null) valueRaw as Boolean else false
            }
            // Starts the upload closure for one item's image list and returns its promise; the
            // template does not await it.
            val uploadImage = fun(index: Number): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerReviewCompanionSetupUploadImageClosure1x1x1(images, index))
            }
            // index picks the item, imgIndex the image inside its list; an imgIndex past the end
            // removes nothing.
            val deleteImage = fun(index: Number, imgIndex: Number){
                // splice changes the inner list in place; the copy below swaps in new outer and
                // inner references.
                images.value[index].splice(imgIndex, 1)
                // Replace the nested arrays with copies so the change is picked up reactively
                val newImages = UTSArray<UTSArray<String>>()
                run {
                    var i: Number = 0
                    while(i < images.value.length){
                        val innerArray = UTSArray<String>()
                        run {
                            var j: Number = 0
                            while(j < images.value[i].length){
                                innerArray.push(images.value[i][j])
                                j++
                            }
                        }
                        newImages.push(innerArray)
                        i++
                    }
                }
                images.value = newImages
            }
            // The user id comes from the cached userInfo in storage, else from the session. A missing
            // id gives "", so callers must treat "" as "not logged in".
            val getCurrentUserId = fun(): String {
                // A stored userInfo that lacks an id gives "" here and is not checked against the
                // session.
                val userInfo = getStorageSync("userInfo") as UTSJSONObject?
                if (userInfo == null) {
                    return supabaseService.getCurrentUserId() ?: ""
                }
                return userInfo.getString("id") ?: ""
            }
            // Passes every piece of page state the submit needs to the submit closure, including
            // canSubmit and getCurrentUserId, and returns its promise.
            val submitReview = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerReviewCompanionSetupSubmitReviewClosure1x1x1(canSubmit, isSubmitting, getCurrentUserId, merchant, orderId, merchantRating, orderItems, ratings, contents, images, anonymous))
            }
            // Runs on every render and reads the refs directly, so any change above redraws the
            // page.
            val render = fun(): Any {
                // The switch is resolved by name on each render and used once for every item's
                // anonymous toggle.
                val _component_switch = resolveComponent("switch")
                return _cE("view", _uM("class" to "review-page"), _uA(
                    _cE("view", _uM("class" to "review-header"), _uA(
                        _cE("view", _uM("class" to "header-back", "onClick" to goBack), _uA(
                            _cE("image", _uM("class" to "back-icon", "src" to "/static/icons/back.png", "mode" to "aspectFit"))
                        )),
                        _cE("view", _uM("class" to "header-title-placeholder")),
                        _cE("view", _uM("class" to "header-right"))
                    )),
                    _cE("scroll-view", _uM("class" to "review-content", "direction" to "vertical"), _uA(
                        _cE("view", _uM("class" to "order-section"), _uA(
                            _cE("text", _uM("class" to "order-no"), "订单号: " + _tD(if (order.value != null) {
                                order.value!!.order_no
                            } else {
                                ""
                            }
                            ), 1),
                            _cE("text", _uM("class" to "order-time"), "下单时间: " + _tD(formatTime(if (order.value != null) {
                                order.value!!.created_at
                            } else {
                                ""
                            }
                            )), 1)
                        )),
                        _cE("view", _uM("class" to "products-section"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(orderItems.value, fun(item, index, __index, _cached): Any {
                                // Items with no image fall back to the default product picture.
                                return _cE("view", _uM("key" to item.id, "class" to "product-review"), _uA(
                                    _cE("view", _uM("class" to "product-header"), _uA(
                                        _cE("image", _uM("class" to "product-image", "src" to (item.product_image ?: "/static/default-product.png")), null, 8, _uA(
                                            "src"
                                        )),
                                        _cE("view", _uM("class" to "product-info"), _uA(
                                            _cE("text", _uM("class" to "product-name"), _tD(item.product_name), 1),
                                            if (item.sku_specifications != null) {
                                                _cE("text", _uM("key" to 0, "class" to "product-spec"), _tD(getSpecText(item.sku_specifications)), 1)
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "rating-section"), _uA(
                                        _cE("text", _uM("class" to "rating-label"), "评分"),
                                        _cE("view", _uM("class" to "rating-stars"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, __key, __index, _cached): Any {
                                                return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                    "star-icon",
                                                    _uM("active" to (star <= ratings.value[index]))
                                                )), "onClick" to fun(){
                                                    // Tapping star 4 makes 4 the item's rating, whatever
                                                    // it was before.
                                                    setRating(index, star)
                                                }), " ⭐ ", 10, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 64)
                                        )),
                                        _cE("text", _uM("class" to "rating-text"), _tD(getRatingText(ratings.value[index])), 1)
                                    )),
                                    _cE("view", _uM("class" to "content-section"), _uA(
                                        _cE("textarea", _uM("class" to "review-textarea", "modelValue" to contents.value[index], "onInput" to fun(e: UniInputEvent){
                                            contents.value[index] = e.detail.value
                                        }, "placeholder" to "请写下您的使用感受，分享给其他小伙伴吧", "maxlength" to "500"), null, 40, _uA(
                                            "modelValue",
                                            "onInput"
                                        )),
                                        _cE("text", _uM("class" to "word-count"), _tD((contents.value[index]?.length ?: 0)) + "/500", 1)
                                    )),
                                    _cE("view", _uM("class" to "images-section"), _uA(
                                        _cE("text", _uM("class" to "images-label"), "上传图片(可选)"),
                                        _cE("view", _uM("class" to "images-grid"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(images.value[index], fun(image, imgIndex, __index, _cached): Any {
                                                return _cE("view", _uM("key" to imgIndex, "class" to "image-item"), _uA(
                                                    _cE("image", _uM("class" to "uploaded-image", "src" to image), null, 8, _uA(
                                                        "src"
                                                    )),
                                                    _cE("text", _uM("class" to "delete-image", "onClick" to fun(){
                                                        deleteImage(index, imgIndex)
                                                    }), "×", 8, _uA(
                                                        "onClick"
                                                    ))
                                                ))
                                            }
                                            ), 128),
                                            if (images.value[index].length < 9) {
                                                _cE("view", _uM("key" to 0, "class" to "upload-btn", "onClick" to fun(){
                                                    uploadImage(index)
                                                }), _uA(
                                                    _cE("text", _uM("class" to "upload-icon"), "+"),
                                                    _cE("text", _uM("class" to "upload-text"), "添加图片")
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "anonymous-section"), _uA(
                                        _cE("view", _uM("class" to "anonymous-switch"), _uA(
                                            _cE("text", _uM("class" to "switch-label"), "匿名评价"),
                                            _cV(_component_switch, _uM("checked" to anonymous.value, "onChange" to toggleAnonymous), null, 8, _uA(
                                                "checked"
                                            ))
                                        )),
                                        _cE("text", _uM("class" to "anonymous-tip"), "评价内容对其他用户不可见")
                                    ))
                                ))
                            }
                            ), 128)
                        )),
                        if (isTrue(merchant.value)) {
                            _cE("view", _uM("key" to 0, "class" to "merchant-section"), _uA(
                                _cE("text", _uM("class" to "section-title"), "店铺评价"),
                                _cE("view", _uM("class" to "merchant-rating"), _uA(
                                    _cE("text", _uM("class" to "rating-item"), "商品描述相符"),
                                    _cE("view", _uM("class" to "rating-stars small"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, __key, __index, _cached): Any {
                                            return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                "star-icon",
                                                _uM("active" to (star <= merchantRating.value.description))
                                            )), "onClick" to fun(){
                                                setMerchantRating("description", star)
                                            }), " ⭐ ", 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 64)
                                    ))
                                )),
                                _cE("view", _uM("class" to "merchant-rating"), _uA(
                                    _cE("text", _uM("class" to "rating-item"), "物流服务"),
                                    _cE("view", _uM("class" to "rating-stars small"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, __key, __index, _cached): Any {
                                            return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                "star-icon",
                                                _uM("active" to (star <= merchantRating.value.logistics))
                                            )), "onClick" to fun(){
                                                setMerchantRating("logistics", star)
                                            }), " ⭐ ", 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 64)
                                    ))
                                )),
                                _cE("view", _uM("class" to "merchant-rating"), _uA(
                                    _cE("text", _uM("class" to "rating-item"), "服务态度"),
                                    _cE("view", _uM("class" to "rating-stars small"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, __key, __index, _cached): Any {
                                            return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                "star-icon",
                                                _uM("active" to (star <= merchantRating.value.service))
                                            )), "onClick" to fun(){
                                                setMerchantRating("service", star)
                                            }), " ⭐ ", 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 64)
                                    ))
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "tips-section"), _uA(
                            _cE("text", _uM("class" to "tip-title"), "评价须知"),
                            _cE("text", _uM("class" to "tip-item"), "1. 评价后不可修改，请谨慎评价"),
                            _cE("text", _uM("class" to "tip-item"), "2. 上传图片需为真实商品照片"),
                            _cE("text", _uM("class" to "tip-item"), "3. 恶意评价将被删除并限制评价功能"),
                            _cE("text", _uM("class" to "tip-item"), "4. 优质评价可获得积分奖励")
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-section"), _uA(
                        _cE("button", _uM("class" to _nC(_uA(
                            "submit-btn",
                            _uM("disabled" to (!canSubmit.value || isSubmitting.value))
                        )), "onClick" to submitReview), _uA(
                            if (!isSubmitting.value) {
                                _cE("text", _uM("key" to 0, "class" to "submit-text"), "提交评价")
                            } else {
                                _cE("text", _uM("key" to 1, "class" to "submit-text"), "提交中...")
                            }
                        ), 2)
                    ))
                ))
            }
            return render
        }
        /**
         * A getter, so each read builds a new map; styles above reads it once and caches the
         * merge.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // star-icon turns orange and scales up under active, and the small shop stars get
                // a smaller size. submit-btn turns grey and faded under disabled. The transition
                // entry repeats the star's transform timing.
                return _uM("review-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")), "review-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 10, "paddingRight" to 15, "paddingBottom" to 10, "paddingLeft" to 15, "height" to 44, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100)), "header-back" to _pS(_uM("width" to 44, "height" to 44, "display" to "flex", "alignItems" to "center", "justifyContent" to "flex-start")), "back-icon" to _pS(_uM("width" to 20, "height" to 20)), "header-title-placeholder" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "header-right" to _pS(_uM("width" to 44)), "review-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "order-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 10, "display" to "flex", "justifyContent" to "space-between", "alignItems" to "center")), "order-no" to _pS(_uM("fontSize" to 14, "color" to "#333333")), "order-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "products-section" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to 10)), "product-review" to _pS(_uM("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "product-header" to _pS(_uM("display" to "flex", "marginBottom" to 20)), "product-image" to _pS(_uM("width" to 60, "height" to 60, "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "marginRight" to 15)), "product-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "product-name" to _pS(_uM("fontSize" to 14, "color" to "#333333", "lineHeight" to 1.4, "marginBottom" to 5)), "product-spec" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "rating-section" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 20, "paddingTop" to 5, "paddingRight" to 0, "paddingBottom" to 5, "paddingLeft" to 0)), "rating-label" to _pS(_uM("fontSize" to 15, "color" to "#333333", "fontWeight" to "bold", "marginRight" to 20)), "rating-stars" to _uM("" to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginRight" to 15), ".merchant-rating .small" to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "star-icon" to _uM("" to _uM("fontSize" to 26, "marginRight" to 8, "color" to "#e0e0e0", "transitionProperty" to "transform", "transitionDuration" to "0.1s", "transitionTimingFunction" to "ease"), ".active" to _uM("color" to "#ff5000", "transform" to "scale(1.1)"), ".merchant-rating .rating-stars.small " to _uM("fontSize" to 20, "marginRight" to 5, "color" to "#e0e0e0"), ".merchant-rating .rating-stars.small .active" to _uM("color" to "#ff5000")), "rating-text" to _pS(_uM("fontSize" to 14, "color" to "#999999", "marginLeft" to 5)), "content-section" to _pS(_uM("marginBottom" to 15)), "review-textarea" to _pS(_uM("width" to "100%", "minHeight" to 80, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e5e5e5", "borderRightColor" to "#e5e5e5", "borderBottomColor" to "#e5e5e5", "borderLeftColor" to "#e5e5e5", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "fontSize" to 14, "color" to "#333333", "lineHeight" to 1.4)), "word-count" to _pS(_uM("textAlign" to "right", "fontSize" to 12, "color" to "#999999", "marginTop" to 5)), "images-section" to _pS(_uM("marginBottom" to 15)), "images-label" to _pS(_uM("fontSize" to 14, "color" to "#333333", "marginBottom" to 10)), "images-grid" to _pS(_uM("display" to "flex", "flexWrap" to "wrap")), "image-item" to _pS(_uM("marginRight" to 10, "marginBottom" to 10, "width" to 70, "height" to 70, "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "overflow" to "hidden", "position" to "relative")), "uploaded-image" to _pS(_uM("width" to "100%", "height" to "100%")), "delete-image" to _pS(_uM("position" to "absolute", "top" to 2, "right" to 2, "width" to 16, "height" to 16, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "rgba(0,0,0,0.5)", "color" to "#ffffff", "fontSize" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "upload-btn" to _pS(_uM("width" to 70, "height" to 70, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "upload-icon" to _pS(_uM("fontSize" to 24, "color" to "#999999", "marginBottom" to 5)), "upload-text" to _pS(_uM("fontSize" to 10, "color" to "#999999")), "anonymous-section" to _pS(_uM("marginBottom" to 15)), "anonymous-switch" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 5)), "switch-label" to _pS(_uM("fontSize" to 14)), "anonymous-tip" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "merchant-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 20, "paddingRight" to 15, "paddingBottom" to 20, "paddingLeft" to 15, "marginTop" to 15, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "section-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 20, "paddingLeft" to 10, "borderLeftWidth" to 4, "borderLeftStyle" to "solid", "borderLeftColor" to "#ff5000")), "merchant-rating" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 20, "paddingTop" to 0, "paddingRight" to 5, "paddingBottom" to 0, "paddingLeft" to 5)), "rating-item" to _pS(_uM("fontSize" to 14, "color" to "#666666", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "tips-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 10)), "tip-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 10)), "tip-item" to _pS(_uM("fontSize" to 12, "color" to "#666666", "lineHeight" to 1.6, "marginBottom" to 5)), "submit-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e5e5e5")), "submit-btn" to _uM("" to _uM("backgroundColor" to "#007aff", "color" to "#ffffff", "height" to 50, "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "fontSize" to 16, "fontWeight" to "bold", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000"), ".disabled" to _uM("backgroundColor" to "#cccccc", "opacity" to 0.6)), "@TRANSITION" to _uM("star-icon" to _uM("property" to "transform", "duration" to "0.1s", "timingFunction" to "ease")))
            }
    }
}
