/*
 * Shows one product. onLoad takes the id from the id or productId option and starts loadProduct.
 * That call fetches the product through supabaseService and, when the product exists, its SKUs and
 * favourite state, then records a footprint and a browse. The render function shows a loading
 * text, then a not-found text when product is null, and otherwise the product fields, a SKU list
 * whose rows set selectedSku, and an action bar. Favourite toggling, adding to the cart and
 * opening reviews all read the same productId ref.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.Ref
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
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerProductDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerProductDetail) -> Any = fun(__props: GenPagesMallConsumerProductDetail): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerProductDetail
            val _cache = __ins.renderCache

            // 响应式数据
            val productId: Ref<String> = ref("")
            val product: Ref<Product?> = ref(null)
            val isLoading: Ref<Boolean> = ref(true)
            val skus: Ref<UTSArray<ProductSku>> = ref(_uA())
            val selectedSku: Ref<ProductSku?> = ref(null)
            val isFavorite: Ref<Boolean> = ref(false)

            // 加载商品、规格和收藏状态，并记录浏览
            val loadProduct = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    product.value = await(supabaseService.getProductById(productId.value))
                    // Loading is cleared right after the product arrives, before the SKUs and
                    // favourite state. The page can therefore render briefly with no SKUs and the
                    // unfavourited label.
                    isLoading.value = false
                    // A missing product stops here, leaving skus empty and isFavorite false. The
                    // render function then shows the not-found text.
                    if (product.value == null) {
                        return@w
                    }
                    skus.value = await(supabaseService.getProductSkus(productId.value))
                    // The first SKU is preselected, so three SKUs select index 0. With none,
                    // selectedSku stays null.
                    selectedSku.value = if (skus.value.length > 0) skus.value[0] else null
                    isFavorite.value = await(supabaseService.checkFavorite(productId.value))
                    // These two calls are not awaited, so they do not delay the function, and
                    // their results are not used.
                    supabaseService.addFootprint(productId.value)
                    supabaseService.recordBrowse(productId.value)
                })
            }
            val toggleFavorite = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The new state is taken from the service's returned value rather than flipped
                    // locally.
                    isFavorite.value = await(supabaseService.toggleFavorite(productId.value))
                })
            }
            val addToCart = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Quantity is always 1. A missing SKU id or merchant id is sent as an empty
                    // string, for example when the product has no SKUs.
                    val success = await(supabaseService.addToCart(productId.value, 1, selectedSku.value?.id ?: "", product.value?.merchant_id ?: ""))
                    // The toast depends only on the boolean result, and the cart contents are not
                    // reloaded here.
                    if (success) {
                        showToast(ShowToastOptions(title = "已添加到购物车", icon = "success"))
                    } else {
                        showToast(ShowToastOptions(title = "添加失败，请重试", icon = "none"))
                    }
                })
            }
            val goToReviews = fun() {
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-reviews?product_id=" + productId.value))
            }

            onLoad(fun(options: OnLoadOptions) {
                // id takes precedence over productId. With neither option present, loadProduct
                // runs with an empty id.
                productId.value = options["id"] ?: options["productId"] ?: ""
                loadProduct()
            })
            return fun(): Any? {
                val p = product.value
                // Loading is checked before the null product, so the not-found text only appears
                // after the product request finishes.
                if (isLoading.value) {
                    return _cE("text", _uM("class" to "loading-text"), "加载中...")
                }
                if (p == null) {
                    return _cE("text", _uM("class" to "empty-text"), "商品不存在")
                }
                return _cE("view", _uM("class" to "product-detail-page"), _uA(
                    _cE("text", _uM("class" to "product-name"), _tD(p.name), 1 /* TEXT */),
                    _cE("text", _uM("class" to "product-price"), "¥" + _tD(p.price) + " 原价¥" + _tD(p.market_price), 1 /* TEXT */),
                    _cE("text", _uM("class" to "product-sales"), "销量 " + _tD(p.sales) + " 库存 " + _tD(p.stock), 1 /* TEXT */),
                    _cE("text", _uM("class" to "product-desc"), _tD(p.description), 1 /* TEXT */),
                    _cE(Fragment, null, RenderHelpers.renderList(skus.value, { sku, index, __index, _cached ->
                        _cE("view", _uM("key" to sku.id, "class" to "sku-item", "onClick" to fun() {
                            // Tapping a row selects that SKU. The next addToCart call sends its
                            // id, and the selected line below redraws.
                            selectedSku.value = sku
                        }), _uA(
                            _cE("text", null, GenPagesMallConsumerOrders.gen_formatSpecObj_fn(sku.specifications) + " ¥" + _tD(sku.price) + " 库存 " + _tD(sku.stock), 1 /* TEXT */)
                        ), 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    }), 128 /* KEYED_FRAGMENT */),
                    if (selectedSku.value != null) {
                        // The non-null assertion holds because of the check just above.
                        _cE("text", _uM("key" to 0, "class" to "sku-selected"), "已选：" + GenPagesMallConsumerOrders.gen_formatSpecObj_fn(selectedSku.value!!.specifications), 1 /* TEXT */)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "action-bar"), _uA(
                        _cE("text", _uM("class" to "action-btn", "onClick" to toggleFavorite), if (isFavorite.value) "已收藏" else "收藏", 9 /* TEXT, PROPS */, _uA(
                            "onClick"
                        )),
                        _cE("text", _uM("class" to "action-btn", "onClick" to goToReviews), "查看评价"),
                        _cE("button", _uM("class" to "cart-btn", "onClick" to addToCart), "加入购物车", 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    ))
                ))
            }
        }

        // Built on first access by merging this page's empty style map with the app-wide styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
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
