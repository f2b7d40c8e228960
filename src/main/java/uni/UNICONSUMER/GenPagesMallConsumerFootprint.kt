/*
 * Shows a page of browsed products ("footprints"), grouped by the calendar day they were viewed,
 * with an edit mode for selecting and deleting entries. setup creates the reactive list and flags,
 * derives the selected count, the all-selected state and the day groups from that list, and
 * returns a render closure that hands everything to renderPage, renderGroup and renderItem.
 * Selection is stored on the item objects themselves. After changing it, handlers reassign a
 * shallow copy of the list so the derived values and the view recompute. Clear and delete ask for
 * confirmation, call supabaseService, then update the list and the "footprints" storage key.
 * Add-to-cart sends products that have SKUs to the detail page instead.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class body only forwards its constructor arguments to Page; all state, handlers, rendering
 * and styles are defined in the companion object, and setup passes refs into the companion helpers
 * as parameters.
 */
open class GenPagesMallConsumerFootprint : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Predicate for the selectedCount computed; the other one-line predicates below read
        // item.selected the same way, except isNotSelected, which negates it.
        private fun isSelectedForCount(item: FootprintType): Boolean {
            return item.selected
        }
        private fun isSelectedForAll(item: FootprintType): Boolean {
            return item.selected
        }
        // Makes a group label from a date string: the same calendar day as now gives "今天", the
        // previous day gives "昨天", and any other day gives "M月D日" with no year. Comparison goes
        // through toDateString, so time of day is ignored. Example: for a key whose date is the
        // 1st of month index 11, the label is 11+1 = 12 and day 1, giving "12月1日".
        private fun formatDateLabel(dateStr: String): String {
            val date = Date(dateStr)
            val today = Date()
            // Copies today and steps back one day; with JavaScript-style Date semantics,
            // setDate(0) on the 1st rolls into the previous month's last day.
            val yesterday = Date(today)
            yesterday.setDate(yesterday.getDate() - 1)
            if (date.toDateString() == today.toDateString()) {
                return "今天"
            } else if (date.toDateString() == yesterday.toDateString()) {
                return "昨天"
            } else {
                // getMonth is zero-based, so the first month of the year gives 0 + 1 = 1.
                val month = date.getMonth() + 1
                val day = date.getDate()
                return "" + month.toString(10) + "月" + day.toString(10) + "日"
            }
        }
        // Finishes a clear-all by hiding the loader shown in onClearConfirm. On success it empties
        // the in-memory list and removes the "footprints" storage key so both agree. On failure it
        // shows a toast and leaves the list and storage unchanged.
        private fun onClearResult(footprints: Ref<UTSArray<FootprintType>>, success: Boolean) {
            hideLoading()
            if (success) {
                footprints.value = _uA()
                removeStorageSync("footprints")
                showToast(ShowToastOptions(title = "已清空", icon = "success"))
            } else {
                showToast(ShowToastOptions(title = "清空失败", icon = "none"))
            }
        }
        // Modal callback for clear-all; a cancelled dialog does nothing. On confirm it shows a
        // loader and passes the service's Boolean result to onClearResult, which is responsible
        // for hiding that loader.
        private fun onClearConfirm(footprints: Ref<UTSArray<FootprintType>>, res: UniShowModalResult) {
            if (res.confirm) {
                showLoading(ShowLoadingOptions(title = "清空中..."))
                supabaseService.clearFootprints().then(fun(success: Boolean) {
                    onClearResult(footprints, success)
                })
            }
        }
        // Flips one item's flag in place and then assigns a new array reference. footprints.value
        // then counts as changed, so selectedCount, isAllSelected, groupedFootprints and the
        // render closure recompute.
        private fun toggleItemSelect(footprints: Ref<UTSArray<FootprintType>>, item: FootprintType) {
            item.selected = !item.selected
            footprints.value = footprints.value.slice()
        }
        private fun isSelectedInGroup(item: FootprintType): Boolean {
            return item.selected
        }
        // Group toggle: if every item in the group is selected, all are deselected; otherwise all
        // are selected. group.items holds the same objects that groupedFootprints pushed from
        // footprints.value, so the flags change in the main list too. An index with no group
        // returns without change. Example: a group of 3 with 2 selected gives allSelected false,
        // so all 3 become selected.
        private fun toggleGroup(groupedFootprints: ComputedRef<UTSArray<FootprintGroup>>, footprints: Ref<UTSArray<FootprintType>>, groupIndex: Number) {
            val group = groupedFootprints.value[groupIndex]
            if (group == null) {
                return
            }
            val allSelected = group.items.every(fun(item: FootprintType): Boolean {
                return isSelectedInGroup(item)
            }
            )
            // Inverting the all-selected result makes a partly selected group become fully
            // selected rather than cleared.
            val newSelectedState = !allSelected
            run {
                var i: Number = 0
                while(i < group.items.length){
                    group.items[i].selected = newSelectedState
                    i++
                }
            }
            // Reassigning the copied list also rebuilds groupedFootprints, with new group objects
            // around the same item objects.
            footprints.value = footprints.value.slice()
        }
        private fun isGroupItemSelected(item: FootprintType): Boolean {
            return item.selected
        }
        // Drives the header label that switches between "全选" and "取消全选". A missing or empty group
        // reports false explicitly, because every() on an empty array is true.
        private fun isGroupAllSelected(groupedFootprints: ComputedRef<UTSArray<FootprintGroup>>, groupIndex: Number): Boolean {
            val group = groupedFootprints.value[groupIndex]
            if (group == null || numberEquals(group.items.length, 0)) {
                return false
            }
            return group.items.every(fun(item: FootprintType): Boolean {
                return isGroupItemSelected(item)
            }
            )
        }
        private fun isSelectedForDelete(item: FootprintType): Boolean {
            return item.selected
        }
        // Keep-predicate for the filter that runs after a successful delete.
        private fun isNotSelected(item: FootprintType): Boolean {
            return !item.selected
        }
        // Finishes a batch delete. On success it keeps only unselected items, then rewrites the
        // "footprints" storage entry from the remaining list. Each item is copied into
        // FootprintSaveType without the selected and merchant_id fields. On failure it shows a
        // toast and leaves the list and the current selection as they are.
        private fun onDeleteLocalResult(footprints: Ref<UTSArray<FootprintType>>, isEditMode: Ref<Boolean>, success: Boolean) {
            hideLoading()
            if (success) {
                // Which items are removed depends on their selected flags when the result arrives,
                // not on the id list that was sent to the service.
                footprints.value = footprints.value.filter(fun(item: FootprintType): Boolean {
                    return isNotSelected(item)
                }
                )
                val dataToSave = _uA<FootprintSaveType>()
                run {
                    var i: Number = 0
                    while(i < footprints.value.length){
                        val item = footprints.value[i]
                        dataToSave.push(FootprintSaveType(id = item.id, name = item.name, price = item.price, original_price = item.original_price, image = item.image, sales = item.sales, shopId = item.shopId, shopName = item.shopName, viewTime = item.viewTime))
                        i++
                    }
                }
                // Stored as one JSON string of the remaining array, under the same key that
                // onClearResult removes.
                setStorageSync("footprints", JSON.stringify(dataToSave))
                showToast(ShowToastOptions(title = "删除成功", icon = "success"))
                // Deleting the last item ends edit mode, which hides the edit bar and the per-item
                // selectors.
                if (numberEquals(footprints.value.length, 0)) {
                    isEditMode.value = false
                }
            } else {
                showToast(ShowToastOptions(title = "删除失败", icon = "none"))
            }
        }
        // Modal callback for batch delete. On confirm it collects the ids of the items captured
        // when the dialog opened and sends them in a single service call. onDeleteLocalResult then
        // hides the loader and applies the result.
        private fun onDeleteConfirm(selectedItems: UTSArray<FootprintType>, footprints: Ref<UTSArray<FootprintType>>, isEditMode: Ref<Boolean>, res: UniShowModalResult) {
            if (res.confirm) {
                showLoading(ShowLoadingOptions(title = "删除中..."))
                val productIds = _uA<String>()
                run {
                    var i: Number = 0
                    while(i < selectedItems.length){
                        productIds.push(selectedItems[i].id)
                        i++
                    }
                }
                supabaseService.deleteFootprints(productIds).then(fun(success: Boolean) {
                    onDeleteLocalResult(footprints, isEditMode, success)
                })
            }
        }
        // Wraps the suspend addToCart in a UTSPromise so a render-time click handler can start it
        // with the (item) -> UTSPromise<Unit> signature.
        private fun addToCartPromise(item: FootprintType): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                addToCart(item)
            })
        }
        // Shows a loader, resolves a merchant id, then asks the service for the product's SKUs. If
        // there are any, the user is sent to the detail page to choose one. Otherwise one unit is
        // added. Each path hides the loader before its toast. The catch also hides it, because an
        // exception from either await skips the in-line hideLoading calls.
        private suspend fun addToCart(item: FootprintType) {
            showLoading(ShowLoadingOptions(title = "检查商品..."))
            try {
                val productId = item.id
                // Falls back to shopId, then to an empty string, when merchant_id is null or empty.
                var merchantId = item.merchant_id
                if (merchantId == null || merchantId == "") {
                    merchantId = item.shopId
                    if (merchantId == null) {
                        merchantId = ""
                    }
                }
                val skus = await(supabaseService.getProductSkus(productId))
                // Hidden before branching because each branch then shows its own toast or its own
                // loader.
                hideLoading()
                // Products with SKUs need a spec choice on the detail page first
                if (skus.length > 0) {
                    showToast(ShowToastOptions(title = "请选择规格", icon = "none"))
                    // The 500 ms delay lets the "请选择规格" toast show before the page changes.
                    setTimeout(fun(){
                        // This route passes the product as "id", while viewProductAction passes
                        // "productId" together with the two prices.
                        navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + productId))
                    }
                    , 500)
                    return
                }
                showLoading(ShowLoadingOptions(title = "添加中..."))
                // Called with the product id, quantity 1, an empty string as the third argument,
                // and the merchant id resolved above.
                val promise = supabaseService.addToCart(productId, 1, "", merchantId)
                val success = await(promise)
                hideLoading()
                if (success) {
                    showToast(ShowToastOptions(title = "已添加到购物车", icon = "success"))
                } else {
                    showToast(ShowToastOptions(title = "添加失败", icon = "none"))
                }
            }
            catch (e: Throwable) {
                // Reached when the SKU lookup or the add call throws; the error is logged with its
                // source location before the loader is cleared.
                console.error("添加到购物车异常", e, " at pages/mall/consumer/footprint.uvue:347")
                hideLoading()
                showToast(ShowToastOptions(title = "操作失败", icon = "none"))
            }
        }
        // Tap handler for a card's body. In edit mode it does nothing, so taps there do not
        // navigate while the user is selecting. Otherwise it opens the detail page with the id,
        // price and original price in the query.
        private fun viewProductAction(isEditMode: Ref<Boolean>, item: FootprintType) {
            if (isEditMode.value) {
                return
            }
            // Prices are written with toString(10), so a price of 19.9 appears in the query as
            // "19.9".
            navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?productId=" + item.id + "&price=" + item.price.toString(10) + "&originalPrice=" + item.original_price.toString(10)))
        }
        // Builds one product card, keyed by item.id. In edit mode a selector overlay comes first,
        // showing a check mark when the item is selected. Tapping the overlay toggles the
        // selection. The body below opens the product and holds the image, a two-line name, the
        // price with "¥" and a round add button.
        private fun renderItem(isEditMode: Ref<Boolean>, toggleSelect: (item: FootprintType) -> Unit, viewProduct: (item: FootprintType) -> Unit, addToCart: (item: FootprintType) -> UTSPromise<Unit>, item: FootprintType, key: Number, index: Number, cached: Any?): Any {
            return _cE("view", _uM("key" to item.id, "class" to "footprint-item"), _uA(if (isTrue(isEditMode.value)) {
                _cE("view", _uM("key" to 0, "class" to "item-selector", "onClick" to fun(){
                    toggleSelect(item)
                }), _uA(_cE("view", _uM("class" to _nC(_uA("select-icon", _uM("selected" to item.selected)))), _uA(if (item.selected) {
                    _cE("text", _uM("key" to 0, "class" to "icon-text"), "✓")
                } else {
                    _cC("v-if", true)
                }
                ), 2)), 8, _uA(
                    "onClick"
                ))
            } else {
                _cC("v-if", true)
            }
            , _cE("view", _uM("class" to "item-content", "onClick" to fun(){
                viewProduct(item)
            }
            ), _uA(_cE("image", _uM("class" to "product-image", "src" to item.image, "mode" to "aspectFill"), null, 8, _uA(
                "src"
            )), _cE("text", _uM("class" to "product-name", "lines" to 2), _tD(item.name), 1), _cE("view", _uM("class" to "product-bottom"), _uA(_cE("text", _uM("class" to "product-price"), "¥" + _tD(item.price), 1), _cE("view", _uM("class" to "product-add-btn", "onClick" to withModifiers(fun(){
                addToCart(item)
            }
            , _uA(
                "stop"
            ))), _uA(_cE("text", _uM("class" to "add-icon"), "+")), 8, _uA(
                "onClick"
            ))))), 8, _uA(
                "onClick"
            ))))
        }
        // Builds one day section: a header with the group's label and, in edit mode, a group
        // toggle whose text follows isGroupSelected, then the group's cards. The section is keyed
        // by its position in groupedFootprints, not by its date, and that same index is what
        // toggleGroupSelect and isGroupSelected receive.
        private fun renderGroup(isEditMode: Ref<Boolean>, isGroupSelected: (groupIndex: Number) -> Boolean, toggleGroupSelect: (groupIndex: Number) -> Unit, toggleSelect: (item: FootprintType) -> Unit, viewProduct: (item: FootprintType) -> Unit, addToCart: (item: FootprintType) -> UTSPromise<Unit>, group: FootprintGroup, index: Number, renderIndex: Number, cached: Any?): Any {
            return _cE("view", _uM("key" to index, "class" to "date-group"), _uA(_cE("view", _uM("class" to "group-header"), _uA(_cE("text", _uM("class" to "group-date"), _tD(group.dateLabel), 1), if (isTrue(isEditMode.value)) {
                _cE("text", _uM("key" to 0, "class" to "group-select", "onClick" to fun(){
                    toggleGroupSelect(index)
                }), _tD(if (isGroupSelected(index)) {
                    "取消全选"
                } else {
                    "全选"
                }
                ), 9, _uA(
                    "onClick"
                ))
            } else {
                _cC("v-if", true)
            }
            )), _cE("view", _uM("class" to "group-items"), _uA(_cE(Fragment, null, RenderHelpers.renderList(group.items, fun(item: FootprintType, key: Number, itemIndex: Number, itemCached: Any?): Any {
                return renderItem(isEditMode, toggleSelect, viewProduct, addToCart, item, key, itemIndex, itemCached)
            }
            ), 128)))))
        }
        // Builds the whole page. At the top is a header whose edit/done and clear actions appear
        // only when the list is non-empty. Next comes a vertical scroll-view that calls loadMore
        // at the bottom. It holds an empty state, the day groups, a loading row and a "没有更多了" row.
        // The edit bar at the end shows only in edit mode when there is at least one item.
        private fun renderPage(footprints: Ref<UTSArray<FootprintType>>, toggleEditMode: () -> Unit, isEditMode: Ref<Boolean>, clearAll: () -> Unit, loadMore: () -> Unit, isLoading: Ref<Boolean>, goShopping: () -> Unit, groupedFootprints: ComputedRef<UTSArray<FootprintGroup>>, hasMore: Ref<Boolean>, toggleSelectAll: () -> Unit, isAllSelected: ComputedRef<Boolean>, deleteSelected: () -> Unit, selectedCount: ComputedRef<Number>, isGroupSelected: (groupIndex: Number) -> Boolean, toggleGroupSelect: (groupIndex: Number) -> Unit, toggleSelect: (item: FootprintType) -> Unit, viewProduct: (item: FootprintType) -> Unit, addToCart: (item: FootprintType) -> UTSPromise<Unit>): Any {
            return _cE("view", _uM("class" to "footprint-page"), _uA(_cE("view", _uM("class" to "footprint-header"), _uA(if (footprints.value.length > 0) {
                _cE("view", _uM("key" to 0, "class" to "header-actions"), _uA(_cE("text", _uM("class" to "action-btn", "onClick" to toggleEditMode), _tD(if (isEditMode.value) {
                    "完成"
                } else {
                    "编辑"
                }
                ), 1), _cE("text", _uM("class" to "action-btn", "onClick" to clearAll), "清空")))
            } else {
                _cC("v-if", true)
            }
            )), _cE("scroll-view", _uM("class" to "footprint-content", "scroll-y" to true, "onScrolltolower" to loadMore), _uA(if (isTrue(numberEquals(footprints.value.length, 0) && !isLoading.value)) {
                _cE("view", _uM("key" to 0, "class" to "empty-footprints"), _uA(_cE("text", _uM("class" to "empty-icon"), "👣"), _cE("text", _uM("class" to "empty-text"), "暂无浏览记录"), _cE("text", _uM("class" to "empty-subtext"), "快去浏览喜欢的商品吧"), _cE("button", _uM("class" to "go-shopping-btn", "onClick" to goShopping), "去逛逛")))
            } else {
                _cC("v-if", true)
            }
            , _cE(Fragment, null, RenderHelpers.renderList(groupedFootprints.value, fun(group: FootprintGroup, index: Number, renderIndex: Number, cached: Any?): Any {
                return renderGroup(isEditMode, isGroupSelected, toggleGroupSelect, toggleSelect, viewProduct, addToCart, group, index, renderIndex, cached)
            }
            ), 128), if (isTrue(isLoading.value)) {
                _cE("view", _uM("key" to 1, "class" to "loading-more"), _uA(_cE("text", _uM("class" to "loading-text"), "加载中...")))
            } else {
                _cC("v-if", true)
            }
            , if (isTrue(!hasMore.value && footprints.value.length > 0)) {
                _cE("view", _uM("key" to 2, "class" to "no-more"), _uA(_cE("text", _uM("class" to "no-more-text"), "没有更多了")))
            } else {
                _cC("v-if", true)
            }
            ), 32), if (isTrue(isEditMode.value && footprints.value.length > 0)) {
                // The select-all check mark and the "删除(n)" count read isAllSelected and
                // selectedCount, so both refresh whenever footprints.value is reassigned.
                _cE("view", _uM("key" to 0, "class" to "edit-bar"), _uA(_cE("view", _uM("class" to "select-all", "onClick" to toggleSelectAll), _uA(_cE("view", _uM("class" to _nC(_uA("all-select-icon", _uM("selected" to isAllSelected.value)))), _uA(if (isTrue(isAllSelected.value)) {
                    _cE("text", _uM("key" to 0, "class" to "icon-text"), "✓")
                } else {
                    _cC("v-if", true)
                }
                ), 2), _cE("text", _uM("class" to "select-all-text"), "全选"))), _cE("view", _uM("class" to "delete-btn", "onClick" to deleteSelected), _uA(_cE("text", _uM("class" to "delete-text"), "删除(" + _tD(selectedCount.value) + ")", 1)))))
            } else {
                _cC("v-if", true)
            }
            ))
        }
        // Creates the page's reactive state, computed values and handlers, registers the load on
        // mount, and returns a render closure. Handlers are closures over the refs that forward to
        // the companion helpers above, passing the refs in explicitly.
        var setup: (__props: GenPagesMallConsumerFootprint) -> Any? = fun(__props: GenPagesMallConsumerFootprint): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerFootprint
            val _cache = __ins.renderCache
            // The single list every computed reads. Handlers that change selection reassign it so
            // the view updates.
            val footprints: Ref<UTSArray<FootprintType>> = ref(_uA<FootprintType>())
            val isEditMode: Ref<Boolean> = ref<Boolean>(false)
            val isLoading: Ref<Boolean> = ref<Boolean>(false)
            // Starts false; setup hands it to the load closure and never writes it itself.
            val hasMore: Ref<Boolean> = ref<Boolean>(false)
            // Counts items whose selected flag is set; the delete button shows this number as
            // "删除(n)".
            val selectedCount: ComputedRef<Number> = computed(fun(): Number {
                return footprints.value.filter(fun(item: FootprintType): Boolean {
                    return isSelectedForCount(item)
                }
                ).length
            }
            )
            // Guarded by the length check because every() on an empty list is true; without it the
            // select-all mark would show checked when there is nothing to select.
            val isAllSelected: ComputedRef<Boolean> = computed(fun(): Boolean {
                return footprints.value.length > 0 && footprints.value.every(fun(item: FootprintType): Boolean {
                    return isSelectedForAll(item)
                }
                )
            }
            )
            val formatGroupDate: (dateStr: String) -> String = fun(dateStr: String): String {
                return formatDateLabel(dateStr)
            }
            // Groups items by the calendar day of viewTime. Groups appear in the order their first
            // item appears in footprints.value, and items keep list order inside a group. Each
            // item is matched by a linear scan over the groups built so far. Example: items viewed
            // today at 10:00, yesterday, then today at 09:00 give [today: 2 items, yesterday: 1
            // item], because same-day items merge even when they are not adjacent.
            val groupedFootprints: ComputedRef<UTSArray<FootprintGroup>> = computed(fun(): UTSArray<FootprintGroup> {
                val result = _uA<FootprintGroup>()
                run {
                    var i: Number = 0
                    while(i < footprints.value.length){
                        val item = footprints.value[i]
                        // viewTime is a number, so Date reads it as epoch milliseconds. The
                        // toDateString result is both the grouping key and the input that
                        // formatGroupDate parses again to build the label.
                        val dateKey = Date(item.viewTime).toDateString()
                        var foundGroup: FootprintGroup? = null
                        run {
                            var j: Number = 0
                            while(j < result.length){
                                if (result[j].dateKey == dateKey) {
                                    foundGroup = result[j]
                                    break
                                }
                                j++
                            }
                        }
                        if (foundGroup != null) {
                            foundGroup!!.items.push(item)
                        } else {
                            val newGroup = FootprintGroup(dateLabel = formatGroupDate(dateKey), dateKey = dateKey, items = _uA(
                                item
                            ))
                            result.push(newGroup)
                        }
                        i++
                    }
                }
                return result
            }
            )
            // Toggles edit mode and clears every item's selected flag, so each edit session starts
            // with nothing selected.
            val toggleEditMode = fun(){
                isEditMode.value = !isEditMode.value
                run {
                    var i: Number = 0
                    while(i < footprints.value.length){
                        footprints.value[i].selected = false
                        i++
                    }
                }
            }
            // Does nothing on an empty list. Otherwise it opens a confirmation dialog, and
            // onClearConfirm and onClearResult do the rest.
            val clearAll = fun(){
                if (numberEquals(footprints.value.length, 0)) {
                    return
                }
                showModal(ShowModalOptions(title = "清空足迹", content = "确定要清空所有浏览记录吗？", success = fun(res: UniShowModalResult) {
                    onClearConfirm(footprints, res)
                }
                ))
            }
            val toggleSelect = fun(item: FootprintType){
                toggleItemSelect(footprints, item)
            }
            val toggleGroupSelect = fun(groupIndex: Number){
                toggleGroup(groupedFootprints, footprints, groupIndex)
            }
            val isGroupSelected = fun(groupIndex: Number): Boolean {
                return isGroupAllSelected(groupedFootprints, groupIndex)
            }
            // Select-all is all-or-nothing. If every item is selected, all are cleared; otherwise
            // all are selected. Example: 5 items with 3 selected gives isAllSelected false, so all
            // 5 become selected.
            val toggleSelectAll = fun(){
                val newSelectedState = !isAllSelected.value
                run {
                    var i: Number = 0
                    while(i < footprints.value.length){
                        footprints.value[i].selected = newSelectedState
                        i++
                    }
                }
                footprints.value = footprints.value.slice()
            }
            // Takes a snapshot of the selected items before the dialog opens, and the dialog text
            // uses its size. Example: 2 selected gives "确定要删除选中的2条记录吗？". With nothing selected, a
            // hint toast appears and no dialog opens.
            val deleteSelected = fun(){
                val selectedItems = footprints.value.filter(fun(item: FootprintType): Boolean {
                    return isSelectedForDelete(item)
                }
                )
                if (numberEquals(selectedItems.length, 0)) {
                    showToast(ShowToastOptions(title = "请选择要删除的记录", icon = "none"))
                    return
                }
                showModal(ShowModalOptions(title = "确认删除", content = "确定要删除选中的" + selectedItems.length.toString(10) + "条记录吗？", success = fun(res: UniShowModalResult) {
                    onDeleteConfirm(selectedItems, footprints, isEditMode, res)
                }
                ))
            }
            // Gives renderPage the (item) -> UTSPromise<Unit> shape it expects for the add button.
            val addToCartAction = fun(item: FootprintType): UTSPromise<Unit> {
                return addToCartPromise(item)
            }
            val viewProduct = fun(item: FootprintType){
                viewProductAction(isEditMode, item)
            }
            // Scroll-to-bottom handler; nothing more is loaded here
            val loadMore = fun(){}
            // uni-app's switchTab only navigates to tab-bar pages, so this route has to be one.
            val goShopping = fun(){
                switchTab(SwitchTabOptions(url = "/pages/main/index"))
            }
            // Converts a raw footprint record into a FootprintType, defaulting missing fields
            val parseFootprintItem = fun(item: Any): FootprintType {
                // Input that is already a UTSJSONObject is used as is. Anything else goes through
                // JSON.stringify and JSON.parse to get an object whose fields can be read by name.
                var itemObj: UTSJSONObject
                if (item is UTSJSONObject) {
                    itemObj = item
                } else {
                    itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/footprint.uvue:378") as UTSJSONObject
                }
                // A missing string field becomes "", a missing number becomes 0, and selected
                // starts false. A missing merchant_id becomes "", which addToCart treats as absent
                // and replaces with shopId.
                return FootprintType(id = itemObj.getString("id") ?: "", name = itemObj.getString("name") ?: "", price = itemObj.getNumber("price") ?: 0, original_price = itemObj.getNumber("original_price") ?: 0, image = itemObj.getString("image") ?: "", sales = itemObj.getNumber("sales") ?: 0, shopId = itemObj.getString("shopId") ?: "", shopName = itemObj.getString("shopName") ?: "", viewTime = itemObj.getNumber("viewTime") ?: 0, selected = false, merchant_id = itemObj.getString("merchant_id") ?: "")
            }
            // Each call builds a new closure object holding isLoading, footprints, hasMore and
            // parseFootprintItem, and wraps it as a promise.
            val loadFootprints = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerFootprintCompanionSetupLoadFootprintsClosure1x1x1(isLoading, footprints, hasMore, parseFootprintItem))
            }
            // Loads once when the page mounts; the returned promise is not awaited, so setup and
            // the first render do not wait for data.
            onMounted(fun(){
                loadFootprints()
            }
            )
            // The framework calls this render closure again when a ref or computed it reads
            // changes, and it rebuilds the tree through renderPage each time.
            return fun(): Any {
                return renderPage(footprints, toggleEditMode, isEditMode, clearAll, loadMore, isLoading, goShopping, groupedFootprints, hasMore, toggleSelectAll, isAllSelected, deleteSelected, selectedCount, isGroupSelected, toggleGroupSelect, toggleSelect, viewProduct, addToCartAction)
            }
        }
        // Built on first access from this page's styles0 together with GenApp.styles, then kept
        // for later reads.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // As a getter it builds a new map on each read; styles reads it once through lazy.
        // select-icon and all-select-icon each have a base entry plus a ".selected" entry that
        // applies when the selected class is bound.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("footprint-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "footprint-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#e5e5e5", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between")), "header-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "justifyContent" to "flex-end", "alignItems" to "center", "paddingRight" to 0)), "action-btn" to _pS(_uM("color" to "#007aff", "fontSize" to 14, "paddingTop" to 5, "paddingRight" to 5, "paddingBottom" to 5, "paddingLeft" to 5, "marginLeft" to 20)), "footprint-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 0)), "empty-footprints" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 80, "paddingRight" to 20, "paddingBottom" to 80, "paddingLeft" to 20, "backgroundColor" to "#ffffff")), "empty-icon" to _pS(_uM("fontSize" to 80, "marginBottom" to 20)), "empty-text" to _pS(_uM("fontSize" to 16, "color" to "#666666", "marginBottom" to 10)), "empty-subtext" to _pS(_uM("fontSize" to 14, "color" to "#999999", "marginBottom" to 30)), "go-shopping-btn" to _pS(_uM("backgroundColor" to "#007aff", "color" to "#ffffff", "paddingTop" to 10, "paddingRight" to 40, "paddingBottom" to 10, "paddingLeft" to 40, "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "fontSize" to 14, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")), "date-group" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to 10, "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10)), "group-header" to _pS(_uM("paddingTop" to 15, "paddingRight" to 5, "paddingBottom" to 15, "paddingLeft" to 5, "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between")), "group-date" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "group-select" to _pS(_uM("color" to "#007aff", "fontSize" to 14)), "group-items" to _pS(_uM("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")), "footprint-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "overflow" to "hidden", "width" to "48%", "marginBottom" to 12, "position" to "relative")), "item-selector" to _pS(_uM("position" to "absolute", "top" to 5, "right" to 5, "zIndex" to 10, "width" to 30, "height" to 30, "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 15, "borderBottomLeftRadius" to 15, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "select-icon" to _uM("" to _uM("width" to 20, "height" to 20, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "rgba(255,255,255,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center"), ".selected" to _uM("backgroundColor" to "#007aff", "borderTopColor" to "#007aff", "borderRightColor" to "#007aff", "borderBottomColor" to "#007aff", "borderLeftColor" to "#007aff")), "icon-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 12)), "item-content" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "product-image" to _pS(_uM("width" to "100%", "height" to 170, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "marginBottom" to 8, "backgroundImage" to "none", "backgroundColor" to "#f5f5f5")), "product-name" to _pS(_uM("fontSize" to 13, "color" to "#333333", "marginBottom" to 5, "lineHeight" to 1.4, "height" to 36, "overflow" to "hidden", "textOverflow" to "ellipsis", "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 0, "paddingLeft" to 8)), "product-bottom" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 8, "paddingLeft" to 8)), "product-price" to _pS(_uM("fontSize" to 15, "color" to "#ff5000", "fontWeight" to "bold")), "product-add-btn" to _pS(_uM("width" to 24, "height" to 24, "backgroundColor" to "#ff5000", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "add-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to 16, "fontWeight" to "bold")), "loading-more" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "textAlign" to "center", "backgroundColor" to "#ffffff")), "no-more" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "textAlign" to "center", "backgroundColor" to "#ffffff")), "loading-text" to _pS(_uM("color" to "#999999", "fontSize" to 14)), "no-more-text" to _pS(_uM("color" to "#999999", "fontSize" to 14)), "edit-bar" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e5e5e5", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between")), "select-all" to _pS(_uM("display" to "flex", "alignItems" to "center")), "all-select-icon" to _uM("" to _uM("width" to 20, "height" to 20, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "marginRight" to 10, "display" to "flex", "alignItems" to "center", "justifyContent" to "center"), ".selected" to _uM("backgroundColor" to "#007aff", "borderTopColor" to "#007aff", "borderRightColor" to "#007aff", "borderBottomColor" to "#007aff", "borderLeftColor" to "#007aff")), "select-all-text" to _pS(_uM("fontSize" to 14, "color" to "#333333")), "delete-btn" to _pS(_uM("backgroundColor" to "#ff4757", "paddingTop" to 10, "paddingRight" to 20, "paddingBottom" to 10, "paddingLeft" to 20, "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 15, "borderBottomLeftRadius" to 15)), "delete-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "fontWeight" to "bold")))
            }
        // Component options: attributes are inherited, and there are no injections, emitted
        // events, props, prop keys to cast or registered child components.
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
