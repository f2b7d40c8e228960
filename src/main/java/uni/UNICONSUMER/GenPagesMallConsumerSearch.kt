/*
 * Runs the search page in two modes, switched by showResults. Home mode shows local search
 * history, hot keywords and a rotating list of guesses. These are loaded on page load by a closure
 * given the error flag, the history loader, the hot list, the guess items and
 * refreshGuessListItems. Results mode shows shop and product matches. performSearch saves the
 * keyword and hands the keyword, sort and paging refs to one closure, while onReachBottom calls
 * loadMore with the same keyword, page, sort and results refs. History tags, hot tags, the sort
 * bar and the keyword option all lead into performSearch through searchFor or changeSort.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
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
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerSearch : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerSearch) -> Any? = fun(__props: GenPagesMallConsumerSearch): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerSearch
            val _cache = __ins.renderCache
            val searchKeyword = ref("")
            val showResults = ref(false)
            val isError = ref(false)
            val loading = ref(false)
            // hasMore and currentPage are handed to both the search closure and the load-more
            // closure, so the two share one paging state.
            val hasMore = ref(true)
            val currentPage = ref<Number>(1)
            // default: 综合 (with shops), sales: 销量, price: 价格 in the direction of priceSortAsc
            val activeSort = ref("default")
            val priceSortAsc = ref(true)
            val searchHistory = ref<UTSArray<String>>(_uA())
            val hotSearchList = ref<UTSArray<HotSearchItemType>>(_uA())
            val allGuessItems = ref<UTSArray<GuessItemType>>(_uA())
            val guessList = ref<UTSArray<GuessItemType>>(_uA())
            // Index in allGuessItems where the next batch of guesses starts.
            val guessOffset = ref<Number>(0)
            val searchResults = ref<UTSArray<SearchResultType>>(_uA())
            val searchShopResults = ref<UTSArray<ShopResultType>>(_uA())

            // 搜索历史存在本地，最近的在前，最多 10 条
            val loadSearchHistory = fun() {
                // Only a non-empty string is parsed, and anything else, including a missing key,
                // leaves the history empty. Each parsed element is cast to String.
                val saved = getStorageSync("search_history")
                val list = _uA<String>()
                if (saved is String && saved != "") {
                    (JSON.parse(saved) as UTSArray<*>).forEach { list.push(it as String) }
                }
                searchHistory.value = list
            }
            val saveSearchHistory = fun(keyword: String) {
                // Any earlier copy is removed first, so repeating a keyword moves it to the front
                // instead of duplicating it. For example, history [a, b] plus b becomes [b, a].
                val list = searchHistory.value.filter { it != keyword }
                list.unshift(keyword)
                // Keeps the newest 10 entries and writes that list back as JSON under the same key
                // that loadSearchHistory reads.
                searchHistory.value = _uA(*list.take(10).toTypedArray())
                setStorageSync("search_history", JSON.stringify(searchHistory.value))
            }
            val clearSearchHistory = fun() {
                searchHistory.value = _uA()
                removeStorageSync("search_history")
            }
            // 猜你喜欢每次显示 6 个，换一批时轮到下 6 个
            val refreshGuessListItems = fun() {
                val all = allGuessItems.value
                val list = _uA<GuessItemType>()
                // Wraps to the start once the offset reaches the end. With 14 items, batches cover
                // 0-5, 6-11 and 12-13, then 0-5 again. An empty list stays empty with the offset
                // at 0.
                if (guessOffset.value.toInt() >= all.length) {
                    guessOffset.value = 0
                }
                var i = guessOffset.value.toInt()
                while (i < all.length && list.length < 6) {
                    list.push(all[i])
                    i++
                }
                // Stores where this batch stopped, so the next tap on the refresh action continues
                // from there without refetching.
                guessOffset.value = i
                guessList.value = list
            }
            val loadData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerSearchCompanionSetupLoadDataClosure1x1x1(isError, loadSearchHistory, hotSearchList, allGuessItems, refreshGuessListItems))
            }
            val performSearch = fun(): UTSPromise<Unit> {
                // Only a non-empty trimmed keyword is saved to history. The search still runs for
                // an empty keyword, and the closure receives the searchKeyword ref rather than
                // this trimmed copy.
                val keyword = searchKeyword.value.trim()
                if (keyword != "") {
                    saveSearchHistory(keyword)
                }
                return wrapUTSPromise(GenPagesMallConsumerSearchCompanionSetupPerformSearchClosure1x1x1(showResults, loading, currentPage, searchKeyword, activeSort, priceSortAsc, searchShopResults, searchResults, hasMore))
            }
            val loadMore = fun(): UTSPromise<Unit> {
                // Shares the loading flag with performSearch, and the closure is given both
                // loading and hasMore.
                return wrapUTSPromise(GenPagesMallConsumerSearchCompanionSetupLoadMoreClosure1x1x1(loading, hasMore, searchKeyword, currentPage, activeSort, priceSortAsc, searchResults))
            }
            val searchFor = fun(keyword: String) {
                searchKeyword.value = keyword
                performSearch()
            }
            // 再点一次价格切换升降序
            val changeSort = fun(sort: String) {
                if (sort == "price" && activeSort.value == "price") {
                    priceSortAsc.value = !priceSortAsc.value
                }
                // Switching to price from another sort keeps the previous direction. Every sort
                // tap, including one on the active sort, reruns performSearch and saves the
                // keyword to history again.
                activeSort.value = sort
                performSearch()
            }
            val backToSearch = fun() {
                // Only hides the results. The keyword, results and paging refs keep their values
                // for the next search.
                showResults.value = false
            }
            val goToProduct = fun(id: String) {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + id))
            }
            val goToShop = fun(id: String) {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/shop-detail?id=" + id))
            }
            // loadData is started but not awaited, so a keyword option begins its search at once,
            // in parallel with the home data.
            onLoad(fun(options: OnLoadOptions) {
                loadData()
                val keyword = options["keyword"]
                if (keyword != null && keyword != "") {
                    searchFor(keyword)
                }
            })
            // Paging happens only while results are shown. In home mode, reaching the bottom does
            // nothing.
            onReachBottom(fun() {
                if (showResults.value) {
                    loadMore()
                }
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "search-page"), _uA(
                    _cE("view", _uM("class" to "search-bar"), _uA(
                        _cE("input", _uM("class" to "search-input", "value" to searchKeyword.value, "placeholder" to "搜索商品或店铺", "onInput" to fun(e: UniInputEvent) {
                            // Typing only updates the keyword ref. A search starts only on confirm
                            // or on the search text.
                            searchKeyword.value = e.detail.value
                        }, "onConfirm" to fun() {
                            performSearch()
                        })),
                        _cE("text", _uM("class" to "search-btn", "onClick" to fun() {
                            performSearch()
                        }), "搜索")
                    )),
                    if (!showResults.value) {
                        _cE("view", _uM("key" to 0, "class" to "search-home"), _uA(
                            if (searchHistory.value.length > 0) {
                                _cE("view", _uM("key" to 0, "class" to "section"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "搜索历史"),
                                    _cE("text", _uM("class" to "section-action", "onClick" to clearSearchHistory), "清空历史"),
                                    _cE(Fragment, null, RenderHelpers.renderList(searchHistory.value, fun(item, index, __index, _cached): Any {
                                        // Tapping a history tag searches it again, which also
                                        // moves it to the front of the history.
                                        return _cE("text", _uM("key" to index, "class" to "tag", "onClick" to fun() {
                                            searchFor(item)
                                        }), "历史: " + _tD(item), 9)
                                    }), 128)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "section"), _uA(
                                _cE("text", _uM("class" to "section-title"), "热门搜索"),
                                _cE(Fragment, null, RenderHelpers.renderList(hotSearchList.value, fun(item, index, __index, _cached): Any {
                                    // Hot keywords go through the same searchFor path, so they
                                    // also enter the history.
                                    return _cE("text", _uM("key" to index, "class" to "tag", "onClick" to fun() {
                                        searchFor(item.keyword)
                                    }), "热搜: " + _tD(item.keyword), 9)
                                }), 128)
                            )),
                            _cE("view", _uM("class" to "section"), _uA(
                                _cE("text", _uM("class" to "section-title"), "猜你喜欢"),
                                _cE("text", _uM("class" to "section-action", "onClick" to refreshGuessListItems), "换一批"),
                                _cE(Fragment, null, RenderHelpers.renderList(guessList.value, fun(item, __key, __index, _cached): Any {
                                    // Guess rows and result rows both open the product page by id,
                                    // the same id the product detail page accepts as its id
                                    // option.
                                    return _cE("view", _uM("key" to item.id, "class" to "guess-item", "onClick" to fun() {
                                        goToProduct(item.id)
                                    }), _uA(
                                        _cE("text", null, "猜你喜欢: " + _tD(item.name) + " ¥" + _tD(item.price) + " 月销" + _tD(item.sales), 1)
                                    ), 8)
                                }), 128)
                            ))
                        ))
                    } else {
                        _cE("view", _uM("key" to 1, "class" to "search-results"), _uA(
                            _cE("view", _uM("class" to "sort-bar"), _uA(
                                _cE("text", _uM("class" to "sort-item", "onClick" to fun() {
                                    changeSort("default")
                                }), if (activeSort.value == "default") "[综合]" else "综合"),
                                _cE("text", _uM("class" to "sort-item", "onClick" to fun() {
                                    changeSort("sales")
                                }), if (activeSort.value == "sales") "[销量]" else "销量"),
                                _cE("text", _uM("class" to "sort-item", "onClick" to fun() {
                                    // A second tap while price is active flips the direction, and
                                    // the label arrow follows priceSortAsc.
                                    changeSort("price")
                                }), if (activeSort.value == "price") (if (priceSortAsc.value) "[价格↑]" else "[价格↓]") else "价格"),
                                _cE("text", _uM("class" to "sort-item", "onClick" to backToSearch), "返回")
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(searchShopResults.value, fun(shop, __key, __index, _cached): Any {
                                return _cE("view", _uM("key" to shop.id, "class" to "shop-item", "onClick" to fun() {
                                    goToShop(shop.id)
                                }), _uA(
                                    _cE("text", null, "店铺: " + _tD(shop.name) + " 商品" + _tD(shop.productCount), 1)
                                ), 8)
                            }), 128),
                            _cE(Fragment, null, RenderHelpers.renderList(searchResults.value, fun(item, __key, __index, _cached): Any {
                                return _cE("view", _uM("key" to item.id, "class" to "result-item", "onClick" to fun() {
                                    goToProduct(item.id)
                                }), _uA(
                                    _cE("text", null, "商品: " + _tD(item.name) + " ¥" + _tD(item.price) + " 销量" + _tD(item.sales), 1)
                                ), 8)
                            }), 128),
                            if (loading.value) {
                                // Loading wins over the other tips. The not-found tip needs both
                                // the product list and the shop list to be empty.
                                _cE("text", _uM("key" to 0, "class" to "tip"), "加载中...")
                            } else if (searchResults.value.length == 0 && searchShopResults.value.length == 0) {
                                _cE("text", _uM("key" to 1, "class" to "tip"), "没有找到相关商品")
                            } else if (!hasMore.value) {
                                // The end tip appears only when results exist and hasMore is
                                // false.
                                _cE("text", _uM("key" to 2, "class" to "tip"), "没有更多了")
                            } else {
                                _cC("v-if", true)
                            }
                        ))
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
