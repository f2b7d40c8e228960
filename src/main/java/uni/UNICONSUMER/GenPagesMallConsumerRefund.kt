/*
 * Builds the consumer's refund and after-sales page: a header, three filter tabs, a scrolling list
 * of refund cards and a bottom apply button. Setup creates reactive state for the active tab, the
 * loaded refunds, the tab counts, paging and loading. It then defines helpers and handlers that
 * close over that state and returns the render function, which reads it on every render. Data
 * arrives through loadRefunds and loadTabCounts, which hand the refs to closure objects run as
 * promises. Changing tabs resets paging and reloads, scrolling to the bottom requests more, and
 * cancel or delete ask for confirmation in a modal before calling the service and patching local
 * state.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.inc
import io.dcloud.uts.toString
import io.dcloud.uts.padStart

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour sits wholly in the companion: setup builds the state and the render
 * function, while the companion fields supply the styles and the component options.
 */
open class GenPagesMallConsumerRefund : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Static members shared by every instance of this page: the setup function, the merged styles
     * and the empty option maps.
     */
    companion object {
        /**
         * Runs once per page instance. Every ref and helper below is local to that call, so the
         * returned render closure and all event handlers share the same state objects.
         */
        var setup: (__props: GenPagesMallConsumerRefund) -> Any = fun(__props: GenPagesMallConsumerRefund): Any {
            // Setup must run while a component instance is current; the !! throws if there is
            // none.
            val __ins = getCurrentInstance()!!
            val __ctx: GenPagesMallConsumerRefund = __ins.proxy as GenPagesMallConsumerRefund
            val _cache = __ins.renderCache
            // Selected filter, either "all", "processing" or "completed", written only by
            // changeTab from the three tab views. Any change fires the watch below, which clears
            // the list and loads the first page for the new tab.
            val activeTab = ref<String>("all");
            // Cards shown in the list. resetData and doDeleteRefund replace the whole array, and
            // doCancelRefund mutates one item's status in place.
            val refunds = ref<UTSArray<RefundType>>(_uA());
            // Per-tab counts. Only processing is read here, to show a badge on the processing tab
            // when it is above zero.
            val tabCounts = ref<TabCountsType>(TabCountsType(processing = 0));
            // Load-in-progress flag handed to the load closure. loadMore refuses to start a load
            // while it is true, the render shows the loading row, and the empty state is
            // suppressed.
            val isLoading = ref(false);
            // Paging cursor passed to the load closure together with pageSize. resetData rewinds
            // it to 1.
            val currentPage = ref<Number>(1);
            val pageSize = ref<Number>(15);
            // When false, loadMore does nothing, and a non-empty list shows the end-of-list row
            // instead.
            val hasMore = ref(true);
            // Falls back to an empty string when the service reports no current user, so the load
            // closures always receive a String rather than null.
            val getCurrentUserId = fun(): String {
                return supabaseService.getCurrentUserId() ?: ""
            }
            ;
            // Clears the list and rewinds paging so the next loadRefunds(false) starts from the
            // first page with hasMore true. The tab watch is the only caller.
            val resetData = fun(){
                refunds.value = _uA()
                currentPage.value = 1
                hasMore.value = true
            }
            ;
            // Delegates the fetch to a closure object that holds references to the listed refs and
            // the user-id getter, and wraps it as a UTSPromise. loadMore tells it whether this is
            // a follow-up page or a first load. No caller here awaits the promise.
            val loadRefunds = fun(loadMore: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerRefundCompanionSetupLoadRefundsClosure1x1x1(isLoading, hasMore, loadMore, getCurrentUserId, currentPage, activeTab, pageSize, refunds))
            }
            ;
            // Same pattern for the counts: the closure gets the user-id getter and the tabCounts
            // ref. It is called on mount and again after a successful cancel.
            val loadTabCounts = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerRefundCompanionSetupLoadTabCountsClosure1x1x1(getCurrentUserId, tabCounts))
            }
            ;
            // 监听标签页变化
            watch<String>(activeTab, fun(){
                // Clearing comes first, so the old tab's cards and page cursor are gone before the
                // new tab's first page is requested.
                resetData()
                loadRefunds(false);
            }
            )
            // On first mount the first page and the counts are both requested without awaiting
            // either, so the two run independently. The watch covers later tab changes only,
            // because a Vue watch does not fire for the initial activeTab value.
            onMounted(fun(){
                loadRefunds(false);
                loadTabCounts();
            }
            )
            // Maps status codes 1 to 5 to the labels pending, processing, completed, cancelled and
            // rejected, and any other value to the unknown-status label. getStatusClass and
            // getCurrentStepIndex switch on the same codes, so a new code must be added to all
            // three.
            val getStatusText = fun(status: Number): String {
                when {
                    numberEquals(status, 1) -> 
                        return "待处理"
                    numberEquals(status, 2) -> 
                        return "处理中"
                    numberEquals(status, 3) -> 
                        return "已完成"
                    numberEquals(status, 4) -> 
                        return "已取消"
                    numberEquals(status, 5) -> 
                        return "已拒绝"
                    else -> 
                        return "未知状态"
                }
            }
            ;
            // Same codes as getStatusText, mapped to the status-* classes in styles0. Each of
            // those classes sets only the badge background colour; for example, 3 gives
            // status-completed, which is green.
            val getStatusClass = fun(status: Number): String {
                when {
                    numberEquals(status, 1) -> 
                        return "status-pending"
                    numberEquals(status, 2) -> 
                        return "status-processing"
                    numberEquals(status, 3) -> 
                        return "status-completed"
                    numberEquals(status, 4) -> 
                        return "status-cancelled"
                    numberEquals(status, 5) -> 
                        return "status-rejected"
                    else -> 
                        return "status-unknown"
                }
            }
            ;
            // Uses the first image of the first order item. A missing order, order_items, product
            // or images, or an empty items or images array, all fall through to the bundled
            // default image.
            val getProductImage = fun(refund: RefundType): String {
                // An empty order_items array is turned into null here, so it takes the same path
                // as a missing one.
                val firstItem = refund.order?.order_items?.let { if (!numberEquals(it.length, 0)) it[0] else null }
                if (firstItem?.product?.images != null && !numberEquals(firstItem?.product?.images?.length, 0)) {
                    // The !! rests on the check above: images can only be non-null when product is
                    // non-null.
                    return firstItem.product!!.images[0]
                }
                return "/static/default-product.png"
            }
            ;
            // Names the first item and adds the total when there are more. A missing order and an
            // empty item list both become the unknown-product label, because the fallback is an
            // empty array.
            val getProductName = fun(refund: RefundType): String {
                val items = refund.order?.order_items ?: _uA<RefundOrderItem>()
                if (numberEquals(items.length, 0)) {
                    return "未知商品"
                }
                if (numberEquals(items.length, 1)) {
                    return items[0].product_name
                }
                // With three items whose first is named X, this yields X followed by 等3件商品,
                // meaning "and others, 3 items in all". The count is items.length in base 10.
                return "" + items[0].product_name + "等" + items.length.toString(10) + "件商品"
            }
            ;
            // Formats an order time as MM-DD, with both parts zero-padded to two digits. It is
            // used for the time shown beside the order number.
            val formatTime = fun(timeStr: String?): String {
                // Null and empty input return early, before any Date is constructed, so cards
                // without an order show a blank time.
                if (timeStr == "" || timeStr == null) {
                    return ""
                }
                val date = Date(timeStr)
                // getMonth is zero-based, hence the + 1: a month index of 2 becomes 3, which pads
                // to "03", and a day of 5 pads to "05".
                val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                val day = date.getDate().toString(10).padStart(2, "0")
                return "" + month + "-" + day
            }
            ;
            // Position of the current step in the three-step timeline: 1 gives 0, 2 gives 1, 3
            // gives 2, 4 gives 0, 5 gives 1, and anything else gives 0. getTimelineSteps marks
            // that index active and every lower index completed.
            val getCurrentStepIndex = fun(status: Number): Number {
                when {
                    numberEquals(status, 1) -> 
                        return 0
                    numberEquals(status, 2) -> 
                        return 1
                    numberEquals(status, 3) -> 
                        return 2
                    numberEquals(status, 4) -> 
                        return 0
                    numberEquals(status, 5) -> 
                        return 1
                    else -> 
                        return 0
                }
            }
            ;
            // Builds the progress line for one card. It first fills step times and remarks from
            // status_history, then copies each step into a new array with its active and completed
            // flags derived from the refund's current status.
            val getTimelineSteps = fun(refund: RefundType): UTSArray<TimelineStepType> {
                // The submit step takes its time from the refund itself; the merchant and
                // completion steps start blank and get values only from matching history entries.
                val allSteps = _uA(
                    TimelineStepType(status = 0, title = "提交申请", time = refund.created_at, active = false, completed = false, desc = ""),
                    TimelineStepType(status = 1, title = "商家处理", time = "", active = false, completed = false, desc = ""),
                    TimelineStepType(status = 3, title = "退款完成", time = "", active = false, completed = false, desc = "")
                );
                // History entries with status 1 or 2 both feed the merchant step, and status 3
                // feeds the completion step. When several entries match the same step, the later
                // one in the array overwrites the earlier. Entries with any other status are
                // ignored.
                if (refund.status_history != null) {
                    run {
                        var index: Number = 0
                        // The !! is backed by the null check above, and nothing inside the loop
                        // reassigns status_history.
                        while(index < refund.status_history!!.length){
                            val history = refund.status_history!![index]
                            if (numberEquals(history.status, 1) || numberEquals(history.status, 2)) {
                                // The ?: "" keeps time and desc non-null when a history entry
                                // lacks them. The render then shows a blank time and skips the
                                // desc line, because an empty string is not truthy.
                                allSteps[1].time = history.created_at ?: ""
                                allSteps[1].desc = history.remark ?: ""
                            } else if (numberEquals(history.status, 3)) {
                                allSteps[2].time = history.created_at ?: ""
                                allSteps[2].desc = history.remark ?: ""
                            }
                            index++
                        }
                    }
                }
                // Worked case: a refund with status 2 gives currentIndex 1, so step 0 is
                // completed, step 1 is active and step 2 is neither. Status 3 gives index 2: steps
                // 0 and 1 are completed and the last step is active.
                val currentIndex = getCurrentStepIndex(refund.status)
                val result: UTSArray<TimelineStepType> = _uA()
                run {
                    var i: Number = 0
                    while(i < allSteps.length){
                        val step = allSteps[i]
                        // The flags are computed per position i, not from each step's own status
                        // field, so the order of allSteps defines the progression.
                        result.push(TimelineStepType(status = step.status, title = step.title, time = step.time, active = numberEquals(i, currentIndex), completed = i < currentIndex, desc = step.desc))
                        i++
                    }
                }
                return result
            }
            ;
            // Only writes the ref; the watch does the reset and the reload. Tapping the tab that
            // is already active writes the same value, so the watch does not fire and nothing
            // reloads.
            val changeTab = fun(tab: String){
                activeTab.value = tab
            }
            ;
            // Bound to the scroll view's scroll-to-bottom event. The guard stops repeated events
            // from starting parallel loads or requesting pages after the closure has cleared
            // hasMore.
            val loadMore = fun(){
                if (hasMore.value && !isLoading.value) {
                    loadRefunds(true)
                }
            }
            ;
            val viewOrder = fun(orderId: String){
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/order-detail?id=" + orderId))
            }
            ;
            // Cancels through the service and updates the card locally instead of reloading the
            // list. A false success flag and a thrown error both end in the same failure toast,
            // and the error is also logged.
            val doCancelRefund = fun(refund: RefundType): UTSPromise<Unit> {
                return wrapUTSPromise {
                    try {
                        // The refund is identified to the service by its order_id, not by its own
                        // id.
                        val result = await(supabaseService.cancelRefund(refund.order_id))
                        if (result.success) {
                            // Setting status 4 relabels the badge as cancelled and removes the
                            // cancel and contact buttons, which render only for status 1.
                            refund.status = 4
                            // Not awaited: the success toast appears without waiting for the
                            // counts to refresh.
                            loadTabCounts()
                            showToast(ShowToastOptions(title = "已取消", icon = "success"))
                        } else {
                            showToast(ShowToastOptions(title = "取消失败", icon = "none"))
                        }
                    }
                    catch (e: Throwable){
                        console.error("取消退款失败:", e, " at pages/mall/consumer/refund.uvue:431");
                        showToast(ShowToastOptions(title = "取消失败", icon = "none"))
                    }
                }
            }
            ;
            // Confirmation gate: the cancel request runs only when the user confirms the modal.
            // Dismissing it does nothing.
            val cancelRefund = fun(refund: RefundType){
                showModal(ShowModalOptions(title = "取消申请", content = "确定要取消这个退款申请吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doCancelRefund(refund)
                    }
                }
                ))
            }
            ;
            // Opens the chat page with the refund's own id as the refundId parameter, unlike
            // viewOrder, which passes the order id.
            val contactService = fun(refund: RefundType){
                navigateTo(NavigateToOptions(url = "/pages/mall/service/chat?refundId=" + refund.id))
            }
            ;
            val reviewRefund = fun(refund: RefundType){
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/refund-review?id=" + refund.id))
            }
            ;
            // Deletes by refund id; the service resolves to a boolean here. On true, the card is
            // removed locally without a reload, so the paging cursor and tab counts are left as
            // they were.
            val doDeleteRefund = fun(refund: RefundType): UTSPromise<Unit> {
                return wrapUTSPromise {
                    try {
                        // 调用服务层删除数据
                        val success = await(supabaseService.deleteRefund(refund.id))
                        if (success) {
                            // 从本地列表中移除
                            val newRefunds: UTSArray<RefundType> = _uA();
                            run {
                                var i: Number = 0
                                while(i < refunds.value.length){
                                    if (refunds.value[i].id !== refund.id) {
                                        newRefunds.push(refunds.value[i])
                                    }
                                    i++
                                }
                            }
                            refunds.value = newRefunds
                            showToast(ShowToastOptions(title = "删除成功", icon = "success"))
                        } else {
                            showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                        }
                    }
                    catch (e: Throwable){
                        console.error("删除记录失败:", e, " at pages/mall/consumer/refund.uvue:489");
                        showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                    }
                }
            }
            ;
            // Same confirm-then-act pattern as cancelRefund. It is offered only on completed
            // (status 3) cards.
            val deleteRefund = fun(refund: RefundType){
                showModal(ShowModalOptions(title = "删除记录", content = "确定要删除这个售后记录吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doDeleteRefund(refund)
                    }
                }
                ))
            }
            ;
            val applyRefund = fun(){
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/apply-refund"))
            }
            ;
            // Uses switchTab, the uni-app call for tab-bar pages, so the orders page opens as a
            // tab. It is reached from the empty-state button.
            val goToOrders = fun(){
                switchTab(SwitchTabOptions(url = "/pages/mall/consumer/orders"))
            }
            ;
            // Null options use the default behaviour of going back one page.
            val goBack = fun(){
                navigateBack(null)
            }
            ;
            // Render function. It reads the refs directly, so a change to activeTab, refunds,
            // tabCounts, isLoading or hasMore re-renders the page. From top to bottom the layout
            // is header, tabs, scrolling list and apply button.
            return fun(): Any? {
                return _cE("view", _uM("class" to "refund-page"), _uA(
                    _cE("view", _uM("class" to "refund-header"), _uA(
                        _cE("text", _uM("class" to "back-btn", "onClick" to goBack), "❮"),
                        _cE("text", _uM("class" to "header-title"), "退款/售后")
                    )),
                    _cE("view", _uM("class" to "refund-tabs"), _uA(
                        _cE("view", _uM("class" to _nC(_uA(
                            "refund-tab",
                            _uM("active" to (activeTab.value === "all"))
                        )), "onClick" to fun(){
                            changeTab("all")
                        }
                        ), _uA(
                            _cE("text", _uM("class" to "tab-text"), "全部")
                        ), 10, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to _nC(_uA(
                            "refund-tab",
                            _uM("active" to (activeTab.value === "processing"))
                        )), "onClick" to fun(){
                            changeTab("processing")
                        }
                        ), _uA(
                            _cE("text", _uM("class" to "tab-text"), "处理中"),
                            if (tabCounts.value.processing > 0) {
                                // The badge appears only for a positive processing count and shows
                                // the number itself.
                                _cE("text", _uM("key" to 0, "class" to "tab-badge"), _tD(tabCounts.value.processing), 1 /* TEXT */)
                            } else {
                                _cC("v-if", true)
                            }
                        ), 10, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to _nC(_uA(
                            "refund-tab",
                            _uM("active" to (activeTab.value === "completed"))
                        )), "onClick" to fun(){
                            changeTab("completed")
                        }
                        ), _uA(
                            _cE("text", _uM("class" to "tab-text"), "已完成")
                        ), 10, _uA(
                            "onClick"
                        ))
                    )),
                    _cE("scroll-view", _uM("class" to "refund-content", "direction" to "vertical", "onScrolltolower" to loadMore), _uA(
                        if (isTrue(numberEquals(refunds.value.length, 0) && !isLoading.value)) {
                            _cE("view", _uM("key" to 0, "class" to "empty-refunds"), _uA(
                                _cE("text", _uM("class" to "empty-icon"), "🔄"),
                                _cE("text", _uM("class" to "empty-text"), "暂无售后记录"),
                                _cE("text", _uM("class" to "empty-subtext"), "您可以在订单详情中申请售后"),
                                _cE("button", _uM("class" to "go-orders-btn", "onClick" to goToOrders), "查看订单")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(refunds.value, fun(refund, _, _, _): VNode {
                            // Each card is keyed by refund.id, so cards keep their identity when
                            // one is deleted or when more pages are appended.
                            return _cE("view", _uM("key" to refund.id, "class" to "refund-item"), _uA(
                                _cE("view", _uM("class" to "refund-header"), _uA(
                                    _cE("text", _uM("class" to "refund-no"), "售后单号: " + _tD(refund.refund_no), 1 /* TEXT */),
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "refund-status",
                                        getStatusClass(refund.status)
                                    ))), _tD(getStatusText(refund.status)), 3 /* TEXT, CLASS */)
                                )),
                                _cE("view", _uM("class" to "order-info"), _uA(
                                    _cE("text", _uM("class" to "order-no"), "订单号: " + _tD(refund.order?.order_no), 1 /* TEXT */),
                                    _cE("text", _uM("class" to "order-time"), _tD(formatTime(refund.order?.created_at)), 1 /* TEXT */)
                                )),
                                _cE("view", _uM("class" to "product-info", "onClick" to fun(){
                                    // Tapping the product block opens the order this refund
                                    // belongs to.
                                    viewOrder(refund.order_id)
                                }
                                ), _uA(
                                    _cE("image", _uM("class" to "product-image", "src" to getProductImage(refund)), null, 8 /* PROPS */, _uA(
                                        "src"
                                    )),
                                    _cE("view", _uM("class" to "product-details"), _uA(
                                        _cE("text", _uM("class" to "product-name"), _tD(getProductName(refund)), 1 /* TEXT */),
                                        if (isTrue(refund.refund_reason)) {
                                            _cE("text", _uM("key" to 0, "class" to "refund-reason"), "原因: " + _tD(refund.refund_reason), 1 /* TEXT */)
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "refund-amount"), _uA(
                                            _cE("text", _uM("class" to "amount-label"), "退款金额:"),
                                            _cE("text", _uM("class" to "amount-value"), "¥" + _tD(refund.refund_amount), 1 /* TEXT */)
                                        ))
                                    ))
                                ), 8 /* PROPS */, _uA(
                                    "onClick"
                                )),
                                if (isTrue(refund.status_history != null && refund.status_history!!.length > 0)) {
                                    // The timeline appears only when status_history has at least
                                    // one entry. getTimelineSteps is recomputed for each card on
                                    // every render.
                                    _cE("view", _uM("key" to 0, "class" to "timeline"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(getTimelineSteps(refund), fun(step, index, _, _): VNode {
                                            // Steps are keyed by position, which is stable because
                                            // getTimelineSteps always returns the same three steps
                                            // in the same order.
                                            return _cE("view", _uM("key" to index, "class" to "timeline-step"), _uA(
                                                _cE("view", _uM("class" to _nC(_uA(
                                                    "step-dot",
                                                    _uM("active" to step.active, "completed" to step.completed)
                                                ))), null, 2 /* CLASS */),
                                                _cE("view", _uM("class" to "step-info"), _uA(
                                                    _cE("text", _uM("class" to "step-title"), _tD(step.title), 1 /* TEXT */),
                                                    _cE("text", _uM("class" to "step-time"), _tD(step.time), 1 /* TEXT */),
                                                    if (isTrue(step.desc)) {
                                                        _cE("text", _uM("key" to 0, "class" to "step-desc"), _tD(step.desc), 1 /* TEXT */)
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ))
                                            ))
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (numberEquals(refund.status, 1)) {
                                    // Status 1 cards get the cancel and contact buttons, status 3
                                    // cards get review and delete below, and every other status
                                    // shows no actions. The keys 0, 1 and 2 keep the card's three
                                    // conditional blocks apart.
                                    _cE("view", _uM("key" to 1, "class" to "refund-actions"), _uA(
                                        _cE("button", _uM("class" to "action-btn cancel", "onClick" to fun(){
                                            cancelRefund(refund)
                                        }
                                        ), "取消申请", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM("class" to "action-btn contact", "onClick" to fun(){
                                            contactService(refund)
                                        }
                                        ), "联系客服", 8 /* PROPS */, _uA(
                                            "onClick"
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (numberEquals(refund.status, 3)) {
                                    _cE("view", _uM("key" to 2, "class" to "refund-actions"), _uA(
                                        _cE("button", _uM("class" to "action-btn review", "onClick" to fun(){
                                            reviewRefund(refund)
                                        }
                                        ), "评价服务", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM("class" to "action-btn delete", "onClick" to fun(){
                                            deleteRefund(refund)
                                        }
                                        ), "删除记录", 8 /* PROPS */, _uA(
                                            "onClick"
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        }
                        ), 128 /* KEYED_FRAGMENT */),
                        if (isTrue(isLoading.value)) {
                            // The loading row follows isLoading, the flag handed to the load
                            // closure.
                            _cE("view", _uM("key" to 1, "class" to "loading-more"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (isTrue(!hasMore.value && refunds.value.length > 0)) {
                            // The end-of-list row also needs a non-empty list, so an empty tab
                            // shows only the empty state.
                            _cE("view", _uM("key" to 2, "class" to "no-more"), _uA(
                                _cE("text", _uM("class" to "no-more-text"), "没有更多了")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 32 /* HYDRATE_EVENTS */),
                    _cE("view", _uM("class" to "apply-btn-container"), _uA(
                        _cE("button", _uM("class" to "apply-btn", "onClick" to applyRefund), "申请售后")
                    ))
                ))
            }
            
        }
        ;
        /**
         * Computed once, on first access, from this page's styles0 together with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a fresh map; the lazy styles field reads it once. The
         * entries for refund-tab, tab-text, step-dot and action-btn are nested maps that hold a
         * base rule plus variants such as .active, .completed, .cancel or .delete. The render
         * turns those variants on by adding the matching classes.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("refund-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")), "refund-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 10, "paddingLeft" to 15, "display" to "flex", "alignItems" to "center", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "justifyContent" to "space-between", "marginBottom" to 10)), "back-btn" to _pS(_uM("fontSize" to 20, "color" to "#333333", "paddingTop" to 5, "paddingRight" to 5, "paddingBottom" to 5, "paddingLeft" to 5, "marginRight" to 15)), "header-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333")), "refund-tabs" to _pS(_uM("backgroundColor" to "#ffffff", "display" to "flex", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#e5e5e5")), "refund-tab" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "textAlign" to "center", "position" to "relative"), ".active" to _uM("color" to "#007aff", "borderBottomWidth" to 2, "borderBottomStyle" to "solid", "borderBottomColor" to "#007aff")), "tab-text" to _uM("" to _uM("fontSize" to 16, "color" to "#666666"), ".refund-tab.active " to _uM("color" to "#007aff", "fontWeight" to "bold")), "tab-badge" to _pS(_uM("position" to "absolute", "top" to 10, "right" to 20, "backgroundColor" to "#ff4757", "color" to "#ffffff", "fontSize" to 10, "paddingTop" to 2, "paddingRight" to 5, "paddingBottom" to 2, "paddingLeft" to 5, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "minWidth" to 16, "textAlign" to "center")), "refund-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "empty-refunds" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 80, "paddingRight" to 20, "paddingBottom" to 80, "paddingLeft" to 20, "backgroundColor" to "#ffffff")), "empty-icon" to _pS(_uM("fontSize" to 80, "marginBottom" to 20)), "empty-text" to _pS(_uM("fontSize" to 16, "color" to "#666666", "marginBottom" to 10)), "empty-subtext" to _pS(_uM("fontSize" to 14, "color" to "#999999", "marginBottom" to 30)), "go-orders-btn" to _pS(_uM("backgroundColor" to "#007aff", "color" to "#ffffff", "paddingTop" to 10, "paddingRight" to 40, "paddingBottom" to 10, "paddingLeft" to 40, "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "fontSize" to 14, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")), "refund-item" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to 10, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "refund-no" to _pS(_uM("fontSize" to 14, "color" to "#333333")), "refund-status" to _pS(_uM("fontSize" to 14, "paddingTop" to 4, "paddingRight" to 10, "paddingBottom" to 4, "paddingLeft" to 10, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "color" to "#ffffff")), "status-pending" to _pS(_uM("backgroundColor" to "#ff5000")), "status-processing" to _pS(_uM("backgroundColor" to "#2196f3")), "status-completed" to _pS(_uM("backgroundColor" to "#4caf50")), "status-cancelled" to _pS(_uM("backgroundColor" to "#9e9e9e")), "status-rejected" to _pS(_uM("backgroundColor" to "#f44336")), "order-info" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 15, "paddingBottom" to 10, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "order-no" to _pS(_uM("fontSize" to 13, "color" to "#666666")), "order-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "product-info" to _pS(_uM("display" to "flex", "marginBottom" to 15)), "product-image" to _pS(_uM("width" to 60, "height" to 60, "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "marginRight" to 15)), "product-details" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")), "product-name" to _pS(_uM("fontSize" to 14, "color" to "#333333", "lineHeight" to 1.4, "marginBottom" to 5)), "refund-reason" to _pS(_uM("fontSize" to 12, "color" to "#666666", "marginBottom" to 8)), "refund-amount" to _pS(_uM("display" to "flex", "alignItems" to "flex-end")), "amount-label" to _pS(_uM("fontSize" to 13, "color" to "#666666", "marginRight" to 5)), "amount-value" to _pS(_uM("fontSize" to 16, "color" to "#ff4757", "fontWeight" to "bold")), "timeline" to _pS(_uM("paddingTop" to 15, "paddingRight" to 0, "paddingBottom" to 15, "paddingLeft" to 0, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5")), "timeline-step" to _pS(_uM("display" to "flex", "marginBottom" to 15, "marginBottom:last-child" to 0)), "step-dot" to _uM("" to _uM("width" to 12, "height" to 12, "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e5e5e5", "borderRightColor" to "#e5e5e5", "borderBottomColor" to "#e5e5e5", "borderLeftColor" to "#e5e5e5", "marginRight" to 15, "position" to "relative", "top" to 3), ".active" to _uM("borderTopColor" to "#007aff", "borderRightColor" to "#007aff", "borderBottomColor" to "#007aff", "borderLeftColor" to "#007aff", "backgroundColor" to "#007aff"), ".completed" to _uM("borderTopColor" to "#4caf50", "borderRightColor" to "#4caf50", "borderBottomColor" to "#4caf50", "borderLeftColor" to "#4caf50", "backgroundColor" to "#4caf50")), "step-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "step-title" to _pS(_uM("fontSize" to 14, "color" to "#333333", "fontWeight" to "bold", "marginBottom" to 3)), "step-time" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginBottom" to 3)), "step-desc" to _pS(_uM("fontSize" to 12, "color" to "#666666")), "refund-actions" to _pS(_uM("display" to "flex", "justifyContent" to "flex-end", "paddingTop" to 15, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5")), "action-btn" to _uM("" to _uM("marginLeft" to 10, "paddingTop" to 6, "paddingRight" to 15, "paddingBottom" to 6, "paddingLeft" to 15, "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 15, "borderBottomLeftRadius" to 15, "fontSize" to 12, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "backgroundColor" to "#ffffff"), ".cancel" to _uM("borderTopColor" to "#666666", "borderRightColor" to "#666666", "borderBottomColor" to "#666666", "borderLeftColor" to "#666666", "color" to "#666666"), ".contact" to _uM("borderTopColor" to "#007aff", "borderRightColor" to "#007aff", "borderBottomColor" to "#007aff", "borderLeftColor" to "#007aff", "color" to "#007aff"), ".review" to _uM("borderTopColor" to "#ff5000", "borderRightColor" to "#ff5000", "borderBottomColor" to "#ff5000", "borderLeftColor" to "#ff5000", "color" to "#ff5000"), ".delete" to _uM("borderTopColor" to "#f44336", "borderRightColor" to "#f44336", "borderBottomColor" to "#f44336", "borderLeftColor" to "#f44336", "color" to "#f44336")), "loading-more" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "textAlign" to "center", "backgroundColor" to "#ffffff")), "no-more" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "textAlign" to "center", "backgroundColor" to "#ffffff")), "loading-text" to _pS(_uM("color" to "#999999", "fontSize" to 14)), "no-more-text" to _pS(_uM("color" to "#999999", "fontSize" to 14)), "apply-btn-container" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e5e5e5")), "apply-btn" to _pS(_uM("backgroundColor" to "#007aff", "color" to "#ffffff", "height" to 50, "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "fontSize" to 16, "fontWeight" to "bold", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")))
            }
        /**
         * Page-level component options, all left empty, so this page declares no props, emits,
         * injected values or registered child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
