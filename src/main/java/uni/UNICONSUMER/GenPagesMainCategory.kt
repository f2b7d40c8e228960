/*
 * Renders the category tab: a search bar, a row of parent categories and a paged product list for
 * the chosen category. On load it fetches the parent categories from supabaseService and selects
 * the first one, which resets paging and fetches page one. Scrolling to the bottom fetches the
 * next page while more remain. Each product fetch takes a number from loadSeq, so only the latest
 * request may write products or hasMore, or clear loading. Tapping a product opens its detail
 * page, and the search and cart entries go to their pages.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class; all of its state and behaviour live in the setup closure of its companion.
 */
open class GenPagesMainCategory : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMainCategory) -> Any = fun(__props: GenPagesMainCategory): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMainCategory
            val _cache = __ins.renderCache

            val categories = ref<UTSArray<LocalCategory>>(_uA())
            // An empty string means no category is chosen yet, and loadProducts does nothing until
            // one is.
            val activeCategoryId = ref("")
            val products = ref<UTSArray<Product>>(_uA())
            val currentPage = ref<Number>(1)
            // Every request uses this fixed page size, so after page 2 the list holds up to 20
            // products.
            val pageSize: Number = 10
            val hasMore = ref(true)
            val loading = ref(false)
            // Plain counter, not reactive. Each loadProducts call increments it and keeps its own
            // copy, so it can tell when a newer call has started.
            var loadSeq = 0

            // 加载分类商品(分页)
            val loadProducts = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // If a load is already running or no category is chosen, the call does
                    // nothing, so scroll events cannot pile up requests.
                    if (loading.value || activeCategoryId.value == "") {
                        return@w
                    }
                    loadSeq = loadSeq + 1
                    val seq = loadSeq
                    loading.value = true
                    try {
                        val response = await(supabaseService.getProductsByCategory(activeCategoryId.value, currentPage.value, pageSize))
                        // A newer call has incremented loadSeq in the meantime. For example,
                        // category A is tapped (seq 1), then B (seq 2) before A answers; A's
                        // response is dropped so it cannot overwrite B's list.
                        if (seq != loadSeq) {
                            return@w
                        }
                        console.log("分类商品加载完成:", GenPagesMainCategoryCompanionSetupGenLoadProductsFnClosure1x1x1(response, currentPage))
                        // Page 1 replaces the list, so switching category drops the old products.
                        // Later pages are appended, so 10 items and then 10 more give 20.
                        if (currentPage.value == 1) {
                            products.value = response.data
                        } else {
                            products.value = products.value.concat(response.data)
                        }
                        // hasmore from the service decides whether onReachBottom may fetch again
                        // and whether the end marker shows.
                        hasMore.value = response.hasmore
                    } catch (e: Throwable) {
                        console.error("加载分类商品失败:", e)
                    } finally {
                        // Only the newest call clears loading; a stale call that finishes late
                        // must not lift the guard while the newer load is still running.
                        if (seq == loadSeq) {
                            loading.value = false
                        }
                    }
                })
            }
            // Resets paging for the new category. loading is forced to false so that the guard in
            // loadProducts lets the new request through even while an older one is pending;
            // loadSeq then discards the older result.
            val selectCategory = fun(id: String) {
                activeCategoryId.value = id
                currentPage.value = 1
                hasMore.value = true
                loading.value = false
                loadProducts()
            }
            val loadCategories = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val list = await(supabaseService.getParentCategories())
                        // Only the fields the page shows are kept; parent_id, level, slug and
                        // created_at are dropped.
                        categories.value = list.map(fun(c: Category): LocalCategory {
                            return LocalCategory(id = c.id, name = c.name, icon = c.icon, description = c.description, color = c.color)
                        })
                        // The first category is chosen automatically; if the list is empty,
                        // nothing is selected and no products load.
                        if (categories.value.length > 0) {
                            selectCategory(categories.value[0].id)
                        }
                    } catch (e: Throwable) {
                        console.error("加载分类失败:", e)
                    }
                })
            }

            onLoad(fun(_options: OnLoadOptions) {
                loadCategories()
            })
            // Runs when the list is scrolled to the end. The page number goes up before the fetch,
            // so page 1 becomes 2 and the results are appended.
            onReachBottom(fun() {
                if (hasMore.value && !loading.value) {
                    currentPage.value = currentPage.value + 1
                    loadProducts()
                }
            })

            return fun(): Any? {
                return _cE("view", _uM("class" to "category-page"), _uA(
                    _cE("view", _uM("class" to "search-bar"), _uA(
                        _cE("text", _uM("class" to "search-input", "onClick" to GenPagesMainCategoryCompanionSetupNavigateToSearchClosure1x1), "搜索商品"),
                        _cE("text", _uM("class" to "camera-btn", "onClick" to GenPagesMainCategoryCompanionSetupOnCameraClosure1x1), "拍照"),
                        _cE("text", _uM("class" to "scan-btn", "onClick" to GenPagesMainCategoryCompanionSetupOnScanClosure1x1), "扫码"),
                        _cE("text", _uM("class" to "cart-btn", "onClick" to GenPagesMainCategoryCompanionSetupNavigateToCartClosure1x1), "购物车")
                    )),
                    _cE("view", _uM("class" to "category-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(categories.value, fun(item, _, _, _): Any {
                            // The active category is shown in brackets, as [name], rather than by
                            // a style change.
                            return _cE("text", _uM("key" to item.id, "class" to "category-item", "onClick" to fun() {
                                selectCategory(item.id)
                            }), (if (item.id == activeCategoryId.value) "[" + item.name + "]" else item.name))
                        }), 128 /* KEYED_FRAGMENT */)
                    )),
                    _cE("view", _uM("class" to "product-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(products.value, fun(product, _, _, _): Any {
                            // Each product row is keyed by its id and opens the detail page for
                            // that product.
                            return _cE("view", _uM("key" to product.id, "class" to "product-item", "onClick" to fun() {
                                GenPagesMainCategoryCompanionSetupNavigateToProductClosure1x1(product)
                            }), _uA(
                                _cE("text", _uM("class" to "product-name"), _tD(product.name), 1 /* TEXT */),
                                _cE("text", _uM("class" to "product-price"), "¥" + _tD(product.base_price), 1 /* TEXT */)
                            ))
                        }), 128 /* KEYED_FRAGMENT */),
                        if (!hasMore.value && products.value.length > 0) {
                            _cE("text", _uM("key" to 0, "class" to "no-more"), "没有更多了")
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ))
            }
        }

        fun setup_lambda_19_gen_navigateToCart_fn() {
            uni_switchTab(SwitchTabOptions(url = "/pages/main/cart"))
        }

        fun setup_lambda_19_gen_navigateToProduct_fn(product: Product) {
            // The detail page receives the product id as the id query parameter.
            uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + product.id))
        }

        fun setup_lambda_19_gen_navigateToSearch_fn() {
            uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/search"))
        }

        fun setup_lambda_19_gen_onCamera_fn() {
            uni_showToast(ShowToastOptions(title = "拍照搜索功能开发中", icon = "none"))
        }

        fun setup_lambda_19_gen_onScan_fn() {
            uni_showToast(ShowToastOptions(title = "扫码功能开发中", icon = "none"))
        }

        // Computed once, on first access, from this page's styles0 and the app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }

        // A getter, so each read builds its value again rather than storing one.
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
