/*
 * Lets the user spend points on products. After mount, loadProducts runs a closure given the
 * loading, totalPoints and products refs. Tapping a product opens a popup that holds the selected
 * item and a quantity that starts at 1, and totalPointsCost is derived from these. The confirm
 * button is disabled unless the balance covers that cost and no exchange is in flight.
 * confirmExchange hands every related ref, plus loadProducts itself, to a second closure. The
 * success panel offers a link to the exchange records page or a dismiss button.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerPointsExchange : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerPointsExchange) -> Any = fun(__props: GenPagesMallConsumerPointsExchange): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerPointsExchange
            val _cache = __ins.renderCache

            val loading = ref(true)
            val exchanging = ref(false)
            val showPopup = ref(false)
            val showSuccess = ref(false)
            val totalPoints = ref<Number>(0)
            val products = ref<UTSArray<PointProduct>>(_uA())
            val selectedProduct = ref<PointProduct?>(null)
            val exchangeQuantity = ref<Number>(1)
            // 所需积分 = 单价 × 数量
            val totalPointsCost = computed<Number>(fun(): Number {
                // With no selection the cost is 0, so enough is true for any balance of 0 or more.
                val p = selectedProduct.value ?: return 0
                // Example: a product needing 150 points at quantity 4 costs 600, and this
                // recomputes whenever the selection or quantity changes.
                return p.points_required * exchangeQuantity.value
            })

            val loadProducts = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerPointsExchangeCompanionSetupLoadProductsClosure1x1x1(loading, totalPoints, products))
            }
            val confirmExchange = fun(): UTSPromise<Unit> {
                // The closure receives the popup and success flags, the exchanging flag and
                // loadProducts, so all follow-up state lives behind this one call. The render
                // function gates the confirm button, not this function.
                return wrapUTSPromise(GenPagesMallConsumerPointsExchangeCompanionSetupConfirmExchangeClosure1x1x1(selectedProduct, totalPoints, totalPointsCost, exchanging, exchangeQuantity, showPopup, showSuccess, loadProducts))
            }
            val openPopup = fun(item: PointProduct) {
                // Every open replaces the selection and resets the quantity to 1, so a quantity
                // chosen for an earlier product never carries over.
                selectedProduct.value = item
                exchangeQuantity.value = 1
                showPopup.value = true
            }
            val closePopup = fun() {
                showPopup.value = false
            }
            val decreaseQuantity = fun() {
                // Keeps the quantity at a minimum of 1. A tap at 1 does nothing.
                if (exchangeQuantity.value > 1) {
                    exchangeQuantity.value = exchangeQuantity.value - 1
                }
            }
            val increaseQuantity = fun() {
                exchangeQuantity.value = exchangeQuantity.value + 1
            }
            val goToRecords = fun() {
                // The success panel is hidden before navigating, so it is not still open when the
                // user returns to this page, which stays in the stack.
                showSuccess.value = false
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/points/exchange-records"))
            }
            val closeSuccess = fun() {
                showSuccess.value = false
            }

            onMounted(fun() {
                loadProducts()
            })

            return fun(): Any? {
                // Evaluated on each render. Example: a balance of 500 against a cost of 600 gives
                // false, which both disables confirm and switches its label to the
                // insufficient-points text.
                val enough = totalPoints.value >= totalPointsCost.value
                return _cE("view", _uM("class" to "exchange-page"), _uA(
                    _cE("view", _uM("class" to "points-header"), _uA(
                        _cE("text", _uM("class" to "points-text"), "我的积分 " + _tD(totalPoints.value), 1),
                        _cE("text", _uM("class" to "records-link", "onClick" to goToRecords), "兑换记录")
                    )),
                    if (loading.value) {
                        // Loading is checked before emptiness, so the empty notice only appears
                        // after the first load finishes. The keys 0 to 2 mark the three branches
                        // as distinct nodes.
                        _cE("text", _uM("key" to 0, "class" to "loading-text"), "加载中...")
                    } else if (numberEquals(products.value.length, 0)) {
                        _cE("text", _uM("key" to 1, "class" to "empty-text"), "暂无可兑换商品")
                    } else {
                        _cE("view", _uM("key" to 2, "class" to "product-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(products.value, fun(item, __key, __index, _cached): Any {
                                // Rows are keyed by product id, so a reload matches existing rows
                                // by identity rather than by position.
                                return _cE("view", _uM("key" to item.id, "class" to "product-item"), _uA(
                                    _cE("text", _uM("class" to "product-name"), _tD(item.name), 1),
                                    _cE("text", _uM("class" to "product-points"), _tD(item.points_required) + " 积分  库存 " + _tD(item.stock), 1),
                                    _cE("button", _uM("class" to "exchange-btn", "onClick" to fun() {
                                        // The row's own item is captured, so the popup always
                                        // opens with the product that was tapped.
                                        openPopup(item)
                                    }), "兑换 " + _tD(item.name), 9, _uA("onClick"))
                                ))
                            }), 128)
                        ))
                    },
                    if (showPopup.value && selectedProduct.value != null) {
                        // Both the flag and a selection are required, which is what makes the
                        // non-null assertion on the selected name safe to evaluate.
                        _cE("view", _uM("key" to 3, "class" to "popup"), _uA(
                            _cE("text", _uM("class" to "popup-title"), _tD(selectedProduct.value!!.name), 1),
                            _cE("view", _uM("class" to "quantity"), _uA(
                                _cE("text", _uM("onClick" to decreaseQuantity), "－"),
                                _cE("text", null, "数量 " + _tD(exchangeQuantity.value), 1),
                                _cE("text", _uM("onClick" to increaseQuantity), "＋")
                            )),
                            _cE("text", _uM("class" to "popup-cost"), "共需 " + _tD(totalPointsCost.value) + " 积分", 1),
                            _cE("button", _uM("class" to "confirm-btn", "disabled" to (!enough || exchanging.value), "onClick" to confirmExchange), if (enough) "确认兑换" else "积分不足", 9, _uA("disabled")),
                            _cE("button", _uM("onClick" to closePopup), "取消")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showSuccess.value) {
                        // Shown independently of the popup. Both flags are handed to the confirm
                        // closure, and each of the panel's buttons clears showSuccess.
                        _cE("view", _uM("key" to 4, "class" to "success"), _uA(
                            _cE("text", null, "兑换成功"),
                            _cE("button", _uM("onClick" to goToRecords), "查看兑换记录"),
                            _cE("button", _uM("onClick" to closeSuccess), "知道了")
                        ))
                    } else {
                        _cC("v-if", true)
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
