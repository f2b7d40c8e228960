/*
 * Builds the home page as one setup function that keeps reactive lists for hot keywords,
 * categories, brands, hot products and recommended products, and returns a render function that
 * reads them on every render. Page hooks start all loading. onLoad runs initData with a limit of
 * six. Pull-down refresh goes through RefreshTask together with the refreshing flag. Reaching the
 * bottom, or changing the sort, calls loadMore with the current sort, the price direction and
 * hasMore. The two product loaders run an async body that calls the outer promise's resolve, and
 * each of them empties its list on failure instead of rethrowing.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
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
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

/**
 * The constructor only forwards the instance and renderer; everything the page does is set up by
 * the companion's setup.
 */
open class GenPagesMainIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // Runs once per page instance. Every ref below is local to this call, so all closures
        // created here share the same state, and the returned render function updates when a ref
        // it reads changes.
        var setup: (GenPagesMainIndex) -> Any = fun(__props: GenPagesMainIndex): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMainIndex
            val _cache = __ins.renderCache

            // 响应式数据
            val brands = ref<UTSArray<Brand>>(_uA())
            val parentCategories = ref<UTSArray<Category>>(_uA())
            val categories = ref<UTSArray<Category>>(_uA())
            val hotKeywords = ref<UTSArray<String>>(_uA())
            // Both flags are handed to the loadMore closure. showLoadMore alone decides whether
            // the "加载中..." line appears under the hot list.
            val loading = ref(false)
            val showLoadMore = ref(false)
            val hotProducts = ref<UTSArray<Product>>(_uA())
            val recommendProducts = ref<UTSArray<Product>>(_uA())
            // 排序: new / price / sales / discount / recommend
            val activeSort = ref("sales")
            // This flag keeps its value when another sort is chosen, so going back to price
            // resumes the last direction.
            val priceAscending = ref(true)
            // Set back to true by every successful hot-product load and by switchSort, so loadMore
            // may fetch again after the list is replaced.
            val hasMore = ref(true)
            val refreshing = ref(false)
            // Passed into initData, which uses it as the hot-product count on first load and on
            // each refresh.
            val defaultLoadLimit: Number = 6

            // Each of these loaders wraps a closure that receives only the refs it fills. It
            // returns a promise that its callers here never await.
            val loadCategories = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupLoadCategoriesClosure1x1x1(parentCategories, categories))
            }
            val loadBrands = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupLoadBrandsClosure1x1x1(brands))
            }
            val loadHotKeywords = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupLoadHotKeywordsClosure1x1x1(hotKeywords))
            }

            // 加载热门商品
            val doLoadHotProducts = fun(limit: Number, resolve: (Unit) -> Unit, reject: (Any?) -> Unit): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        hotProducts.value = await(supabaseService.getHotProducts(limit))
                        hasMore.value = true
                    } catch (e: Throwable) {
                        console.error("加载热门商品失败:", e)
                        hotProducts.value = _uA()
                    }
                    resolve(Unit)
                })
            }
            // Declared as a local named function so that initData can receive it as a function
            // reference together with the other loaders.
            val loadHotProductsFn = GenPagesMainIndexCompanionSetupLoadHotProductsClosure1x1(doLoadHotProducts)
            fun gen_loadHotProducts_fn(limit: Number): UTSPromise<Unit> {
                return loadHotProductsFn(limit)
            }

            // 加载推荐商品
            val doLoadRecommendedProducts = fun(type: Number, resolve: (Unit) -> Unit, reject: (Any?) -> Unit): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        recommendProducts.value = await(supabaseService.getSmartRecommendations(type))
                    } catch (e: Throwable) {
                        console.error("加载推荐商品失败:", e)
                        recommendProducts.value = _uA()
                    }
                    resolve(Unit)
                })
            }
            val loadRecommendedProductsFn = LoadRecommendedProductsFunction(doLoadRecommendedProducts)
            fun gen_loadRecommendedProducts_fn(type: Number): UTSPromise<Unit> {
                return loadRecommendedProductsFn(type)
            }

            // initData gets every loader plus the default limit. The hot and recommended loaders
            // are passed as references, so initData supplies their arguments.
            val initData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupInitDataClosure1x1x1(loadCategories, loadBrands, loadHotKeywords,
                    ::gen_loadHotProducts_fn, defaultLoadLimit, ::gen_loadRecommendedProducts_fn))
            }
            // loadMore receives the sort key, the price direction and hasMore, so every fetch
            // reflects the state switchSort left behind.
            val loadMore = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupLoadMoreClosure1x1x1(loading, showLoadMore, hotProducts, activeSort, priceAscending, hasMore))
            }
            // RefreshTask gets the refreshing flag and initData, so a refresh reruns the whole
            // first-load sequence, not only the product lists.
            val onRefresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend { RefreshTask(refreshing, initData).invoke() })
            }
            // The product arrives from the rendered list as an untyped value.
            val addToCart = fun(product: Any): UTSPromise<Any> {
                return wrapUTSPromise(GenPagesMainIndexCompanionSetupAddToCartClosure1x1x1(product))
            }

            // 切换排序: 再次点击价格时切换升降序
            val switchSort = fun(sort: String) {
                if (sort == "price" && activeSort.value == "price") {
                    priceAscending.value = !priceAscending.value
                }
                activeSort.value = sort
                hasMore.value = true
                hotProducts.value = _uA()
                loadMore()
            }

            onLoad(fun(_options: OnLoadOptions) {
                initData()
            })
            // onRefresh is not awaited, so the native pull indicator is dismissed as soon as the
            // refresh starts. Progress is then shown only through the refreshing flag handed to
            // RefreshTask.
            onPullDownRefresh(fun() {
                onRefresh()
                stopPullDownRefresh()
            })
            onReachBottom(fun() {
                loadMore()
            })

            // An ordered list of key and label pairs. The key is compared with activeSort and
            // passed to switchSort; the label is what the user sees.
            val sortTabs = _uA("new" to "新品", "price" to "价格", "sales" to "销量", "discount" to "折扣", "recommend" to "推荐")
            // Shared by the hot section and the recommended section. Items are keyed by product
            // id, so ids must be unique within one list.
            val productList = fun(list: UTSArray<Product>): Any {
                return _cE(Fragment, null, RenderHelpers.renderList(list, fun(product, _, _, _): Any {
                    return _cE("view", _uM("key" to product.id, "class" to "product-item"), _uA(
                        _cE("text", _uM("class" to "product-name"), _tD(product.name), 1 /* TEXT */),
                        _cE("text", _uM("class" to "product-price"), "¥" + _tD(product.base_price), 1 /* TEXT */),
                        _cE("view", _uM("class" to "add-cart-btn", "onClick" to withModifiers(fun() {
                            // The stop modifier keeps the click on the button from reaching the
                            // surrounding product-item view.
                            addToCart(product)
                        }, _uA("stop"))), "加入购物车")
                    ))
                }), 128 /* KEYED_FRAGMENT */)
            }
            // Each conditional child is either a keyed node or a v-if comment placeholder, so the
            // children stay at fixed positions from one render to the next.
            return fun(): Any? {
                return _cE("view", _uM("class" to "home-page"), _uA(
                    if (refreshing.value) {
                        _cE("text", _uM("key" to 0, "class" to "refreshing"), "刷新中...")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "hot-keywords"), _uA(
                        _cE("text", null, "热搜:"),
                        _cE(Fragment, null, RenderHelpers.renderList(hotKeywords.value, fun(word, index, _, _): Any {
                            // Keywords are plain strings with no id, so their position in the list
                            // serves as the key.
                            return _cE("text", _uM("key" to index, "class" to "keyword"), _tD(word), 1 /* TEXT */)
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    _cE("view", _uM("class" to "category-list"), _uA(
                        _cE("text", null, "分类:"),
                        _cE(Fragment, null, RenderHelpers.renderList(parentCategories.value, fun(item, _, _, _): Any {
                            return _cE("text", _uM("key" to item.id, "class" to "category-name"), _tD(item.name), 1 /* TEXT */)
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    _cE("view", _uM("class" to "brand-list"), _uA(
                        _cE("text", null, "品牌:"),
                        _cE(Fragment, null, RenderHelpers.renderList(brands.value, fun(item, _, _, _): Any {
                            return _cE("text", _uM("key" to item.id, "class" to "brand-name"), _tD(item.name), 1 /* TEXT */)
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    _cE("view", _uM("class" to "sort-tabs"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(sortTabs, fun(tab, _, _, _): Any {
                            // Only the price tab carries an arrow, and the arrow follows
                            // priceAscending.
                            val label = if (tab.first == "price") {
                                tab.second + (if (priceAscending.value) "↑" else "↓")
                            } else {
                                tab.second
                            }
                            // The active tab is wrapped in brackets, so on first render the sales
                            // tab reads "[销量]".
                            return _cE("text", _uM("key" to tab.first, "class" to "sort-tab", "onClick" to fun() {
                                switchSort(tab.first)
                            }), (if (activeSort.value == tab.first) "[" + label + "]" else label))
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    _cE("view", _uM("class" to "product-list"), _uA(
                        productList(hotProducts.value)
                    )),
                    if (showLoadMore.value) {
                        _cE("text", _uM("key" to 1, "class" to "load-more"), "加载中...")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "recommend-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "为你推荐"),
                        productList(recommendProducts.value)
                    ))
                ))
            }
        }

        // 加载热门商品
        fun `setup$lambda$49$gen_loadHotProducts_fn`(doLoadHotProducts: (Number, (Unit) -> Unit, (Any?) -> Unit) -> UTSPromise<Unit>, value: Number): UTSPromise<Unit> {
            return UTSPromise(fun(resolve, reject) {
                doLoadHotProducts(value, resolve, reject)
            })
        }

        // 加载推荐商品
        fun setupLambda49GenLoadRecommendedProductsFn(doLoadRecommendedProducts: (type: Number, resolve: (result: Unit) -> Unit, reject: (error: Any?) -> Unit) -> UTSPromise<Unit>, type: Number): UTSPromise<Unit> {
            return UTSPromise(fun(resolve, reject) {
                doLoadRecommendedProducts(type, resolve, reject)
            })
        }

        // Computed on first access, it merges this page's styles0, which is empty, with the
        // app-wide GenApp.styles.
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
