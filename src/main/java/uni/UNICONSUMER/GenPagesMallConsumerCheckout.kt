/*
 * Builds an order from the items stored under checkout_items, a delivery address, a delivery
 * option and an optional coupon, and shows the totals. Stored items are normalised to
 * UTSJSONObject by toUTSJSONObject and turned into CheckoutItemType by processCheckoutItems. The
 * default address is then loaded unless one is already selected, and the address list after that.
 * Computed values chain: checkoutItems feeds shopGroups and goodsAmount, and goodsAmount,
 * selectedDelivery and selectedCoupon feed deliveryFee, discountAmount and actualAmount. onLoad
 * starts initCheckoutData and loadCoupons. Every show reloads the items and, for a signed-in user,
 * the addresses. Local functions travel as KFunction references and are invoked through call0.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction0

open class GenPagesMallConsumerCheckout : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // 页面里的本地函数引用按无参函数调用
        private fun <T> call0(fn: KFunction<T>): T {
            // Casts the reference to a no-argument function and calls it, so callers may only pass
            // references to functions with no parameters, such as ::loadDefaultAddress.
            return (fn as () -> T)()
        }

        // 规格对象转为 "红色 XL"
        fun setupLambda60GenFormatSpecsFn(value: Any): String {
            if (value is String) {
                return value
            }
            // Any non-string value is round-tripped through JSON so typed objects and plain maps
            // are handled alike.
            val obj = JSON.parse(JSON.stringify(value))
            // Arrays, numbers or null after the round trip yield an empty string.
            if (obj == null || !(obj is UTSJSONObject)) {
                return ""
            }
            // Values are joined in the order gen_getObjectKeys_fn returns the keys, each through
            // _tD; the keys themselves are dropped.
            return gen_getObjectKeys_fn(obj).map(fun(key: String): String {
                return _tD(obj[key])
            }).join(" ")
        }

        fun gen_getCurrentUserId_fn(): String {
            // A null id becomes "", which gen_onShow_fn treats as not signed in.
            return supabaseService.getCurrentUserId() ?: ""
        }

        fun gen_getObjectKeys_fn(obj: Any): UTSArray<String> {
            val keys: UTSArray<String> = _uA()
            // Anything that is not a UTSJSONObject yields an empty array rather than an error.
            if (obj is UTSJSONObject) {
                for (key in UTSJSONObject.keys(obj)) {
                    keys.push(key)
                }
            }
            return keys
        }

        // 先读结算商品（含默认地址），再读地址列表；读取失败时清空商品
        fun gen_initCheckoutData_fn(processCheckoutItems: (UTSArray<Any>) -> UTSPromise<Unit>, loadFromLocalStorage: KFunction<UTSPromise<Unit>>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, loadAddressList: KFunction<UTSPromise<Unit>>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                try {
                    // loadFromLocalStorage itself awaits processCheckoutItems and then
                    // loadDefaultAddress, so on success the default address is settled before the
                    // list loads.
                    await(call0(loadFromLocalStorage))
                } catch (e: Throwable) {
                    console.error("初始化结算数据失败:", e)
                    // On failure the item list is replaced with an empty one and the default
                    // address is tried again on its own.
                    await(processCheckoutItems(_uA()))
                    await(call0(loadDefaultAddress))
                }
                // Runs on both paths; an error here is not caught and rejects the returned
                // promise.
                await(call0(loadAddressList))
            })
        }

        fun gen_loadAddressList_fn(getCurrentUserId: KFunction<String>, addressList: Ref<UTSArray<AddressItem>>, toUTSJSONObject: (Any?) -> UTSJSONObject): UTSPromise<Unit> {
            // The cast to KFunction0 matches the closure's parameter type; getCurrentUserId takes
            // no arguments.
            return wrapUTSPromise(GenPagesMallConsumerCheckoutCompanionSetupGenLoadAddressListFnClosure1x1(getCurrentUserId as KFunction0<String>, addressList, toUTSJSONObject))
        }

        fun gen_loadCheckoutData_fn(loadFromLocalStorage: KFunction<UTSPromise<Unit>>) {
            // Starts the reload without waiting; the promise is dropped, so its outcome is not
            // seen here.
            call0(loadFromLocalStorage)
        }

        fun gen_loadDefaultAddress_fn(getCurrentUserId: KFunction<String>, selectedAddress: Ref<AddressItem?>, toUTSJSONObject: (Any?) -> UTSJSONObject): UTSPromise<Unit> {
            return wrapUTSPromise(GenPagesMallConsumerCheckoutCompanionSetupGenLoadDefaultAddressFnClosure1x1(getCurrentUserId as KFunction0<String>, selectedAddress, toUTSJSONObject))
        }

        // 购物车（或直接购买）放入 checkout_items 的商品
        fun gen_loadFromLocalStorage_fn(processCheckoutItems: (UTSArray<Any>) -> UTSPromise<Unit>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, toUTSJSONObject: (Any?) -> UTSJSONObject): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                val stored = getStorageSync("checkout_items")
                var items: UTSArray<Any> = _uA()
                // A missing or empty entry leaves items empty, and the empty list still goes to
                // processCheckoutItems, clearing any shown items.
                if (stored != null && stored != "") {
                    try {
                        // Storage may return a JSON string, which is parsed, or an already
                        // structured value, which is used as is.
                        val parsed = if (stored is String) JSON.parse(stored) else stored
                        // Only an array produces items; a single object or any other value leaves
                        // the list empty.
                        if (parsed is UTSArray<*>) {
                            items = (parsed as UTSArray<Any>).map(fun(item: Any): Any {
                                return toUTSJSONObject(item)
                            })
                        }
                    } catch (e: Throwable) {
                        // Parse errors are logged and swallowed, so processing continues with
                        // whatever items holds.
                        console.error("解析结算商品失败:", e)
                    }
                }
                console.log("[loadFromLocalStorage] checkout_type:", getStorageSync("checkout_type"), "商品数量:", items.length)
                await(processCheckoutItems(items))
                // Runs after the items are set, and is skipped inside loadDefaultAddress when an
                // address is already selected.
                await(call0(loadDefaultAddress))
            })
        }

        fun gen_onShow_fn(getCurrentUserId: KFunction<String>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, loadAddressList: KFunction<UTSPromise<Unit>>) {
            // With no signed-in user, neither address request is started.
            if (call0(getCurrentUserId) != "") {
                call0(loadDefaultAddress)
                call0(loadAddressList)
            }
        }

        var setup: (GenPagesMallConsumerCheckout) -> Any = fun(__props: GenPagesMallConsumerCheckout): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerCheckout
            val _cache = __ins.renderCache
            val checkoutItems = ref<UTSArray<CheckoutItemType>>(_uA())
            val addressList = ref<UTSArray<AddressItem>>(_uA())
            val selectedAddress = ref<AddressItem?>(null)
            val showAddressList = ref(false)
            val showNewAddressForm = ref(false)
            val showSaveConfirm = ref(false)
            val smartAddressInput = ref("")
            // Empty form used by the new-address panel; the fields are edited in place through
            // newAddress.value.
            val newAddress = ref<NewAddressForm>(NewAddressForm(recipient_name = "", phone = "", province = "", city = "", district = "", detail = "", is_default = false))
            // Two fixed options costing 0 and 10; the default selection is the first, so
            // deliveryFee starts at 0.
            val deliveryOptions = _uA(
                DeliveryOptionType("express", "快递配送", 0, "免运费"),
                DeliveryOptionType("fast", "加急配送", 10, "次日达")
            )
            val selectedDelivery = ref<DeliveryOptionType>(deliveryOptions[0])
            val coupons = ref<UTSArray<UserCouponType>>(_uA())
            // null means no coupon, which makes discountAmount 0.
            val selectedCoupon = ref<UserCouponType?>(null)

            val toUTSJSONObject = fun(obj: Any?): UTSJSONObject {
                // Existing objects are returned unchanged; other values are round-tripped through
                // JSON.
                if (obj is UTSJSONObject) {
                    return obj
                }
                val parsed = if (obj == null) null else JSON.parse(JSON.stringify(obj))
                // null, or anything that does not parse to an object such as an array, gives a new
                // empty object, so callers always get an object.
                return if (parsed is UTSJSONObject) parsed else UTSJSONObject()
            }
            val formatSpecs = GenPagesMallConsumerCheckoutCompanionSetupFormatSpecsClosure1x1
            // Declared as a local fun so it can be passed on as ::getCurrentUserId.
            fun getCurrentUserId(): String {
                return GenPagesMallConsumerCheckoutCompanionSetupGetCurrentUserIdClosure1x1()
            }
            val processCheckoutItems = fun(items: UTSArray<Any>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Built in a local list and assigned once at the end, so the computed values
                    // recalculate once per batch.
                    val list = UTSArray<CheckoutItemType>()
                    for (raw in items) {
                        val item = toUTSJSONObject(raw)
                        // 规格不是对象时包成 {spec}
                        val spec = item["sku_specifications"] ?: item["specifications"]
                        val price = item.getNumber("price") ?: 0
                        // Missing fields get defaults: product_id falls back to id, original_price
                        // to price, member_price to 0, quantity to 1, while the shop fields may
                        // stay null. For example, {id:"a", price:50} becomes product_id "a",
                        // original_price 50, quantity 1.
                        list.push(CheckoutItemType(id = item.getString("id") ?: "", product_id = item.getString("product_id") ?: item.getString("id") ?: "", sku_id = item.getString("sku_id") ?: "", product_name = item.getString("product_name") ?: "", product_image = item.getString("product_image") ?: "", sku_specifications = if (spec is UTSJSONObject) spec else GenPagesMallConsumerCheckoutCompanionSetupProcessCheckoutItemsClosure1x1x1x1x1(spec), price = price, original_price = item.getNumber("original_price") ?: price, member_price = item.getNumber("member_price") ?: 0, quantity = item.getNumber("quantity") ?: 1, shop_id = item.getString("shop_id"), shop_name = item.getString("shop_name"), merchant_id = item.getString("merchant_id")))
                    }
                    checkoutItems.value = list
                })
            }
            fun loadDefaultAddress(): UTSPromise<Unit> {
                // 已选择地址时保留用户的选择
                if (selectedAddress.value != null) {
                    // Returns an already completing empty promise, so callers can await both
                    // branches alike.
                    return wrapUTSPromise(suspend {})
                }
                // The closure object is built and invoked at once; it receives the user id
                // function, the selection ref and the normaliser.
                return GenPagesMallConsumerCheckoutCompanionSetupLoadDefaultAddressClosure1x1(::getCurrentUserId, selectedAddress, toUTSJSONObject)()
            }
            fun loadAddressList(): UTSPromise<Unit> {
                // Rebuilt and invoked on every call, always with the same addressList ref.
                return GenPagesMallConsumerCheckoutCompanionSetupLoadAddressListClosure1x1(::getCurrentUserId, addressList, toUTSJSONObject)()
            }
            fun loadFromLocalStorage(): UTSPromise<Unit> {
                // Passes ::loadDefaultAddress, so the keep-current-selection check also applies
                // after a storage load.
                return GenPagesMallConsumerCheckoutCompanionSetupLoadFromLocalStorageClosure1x1(processCheckoutItems, ::loadDefaultAddress, toUTSJSONObject)()
            }
            // Built once per setup; the function references capture this page instance's refs.
            val initCheckoutData = GenPagesMallConsumerCheckoutCompanionSetupInitCheckoutDataClosure1x1(processCheckoutItems, ::loadFromLocalStorage, ::loadDefaultAddress, ::loadAddressList)
            val loadCheckoutData = GenPagesMallConsumerCheckoutCompanionSetupLoadCheckoutDataClosure1x1(::loadFromLocalStorage)
            val onShow_1 = GenPagesMallConsumerCheckoutCompanionSetupOnShow_1Closure1x1(::getCurrentUserId, ::loadDefaultAddress, ::loadAddressList)

            // 按店铺分组
            val shopGroups = computed<UTSArray<ShopGroupType>>(fun(): UTSArray<ShopGroupType> {
                val groups = UTSArray<ShopGroupType>()
                for (item in checkoutItems.value) {
                    // The group key is shop_id, then merchant_id, then "", so items lacking both
                    // share one group.
                    val shopId = item.shop_id ?: item.merchant_id ?: ""
                    // Linear search; groups keep the order in which their first item appears.
                    var group = groups.find(fun(g: ShopGroupType): Boolean {
                        return g.shopId == shopId
                    })
                    if (group == null) {
                        // The group's name and merchant id come from the first item of that shop.
                        group = ShopGroupType(shopId, item.shop_name ?: "", item.merchant_id ?: "", _uA())
                        groups.push(group)
                    }
                    group.items.push(item)
                }
                return groups
            })
            // 会员价更低时按会员价
            val goodsAmount = computed<Number>(fun(): Number {
                var sum: Number = 0
                for (item in checkoutItems.value) {
                    // Example: price 100, member_price 80 and quantity 2 add 160; a member_price
                    // of 0 or one not below price uses price.
                    val price = if (item.member_price > 0 && item.member_price < item.price) item.member_price else item.price
                    sum = sum + price * item.quantity
                }
                return sum
            })
            val deliveryFee = computed<Number>(fun(): Number {
                return selectedDelivery.value.price
            })
            // 未达到使用门槛的券不抵扣
            val discountAmount = computed<Number>(fun(): Number {
                val template = selectedCoupon.value?.template
                // The threshold is compared with goods only, excluding delivery: with
                // min_order_amount 100, goods of 99 give 0 and goods of 100 give the full
                // discount_value.
                if (template == null || goodsAmount.value < template.min_order_amount) {
                    return 0
                }
                return template.discount_value
            })
            val actualAmount = computed<Number>(fun(): Number {
                // Example: goods 160, fast delivery 10 and a discount of 20 give 150.
                return goodsAmount.value + deliveryFee.value - discountAmount.value
            })

            val loadCoupons = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        // Loads the coupon list without waiting for onLoad's other work; the
                        // result replaces coupons only on success.
                        val list = await(supabaseService.getUserCoupons(1))
                        coupons.value = list.map(fun(c: UserCoupon): UserCouponType {
                            // The display name falls back through name, template_name and title to
                            // 优惠券; amount and min_spend default to 0, so a coupon without
                            // min_spend applies to any order.
                            return UserCouponType(c.id, CouponTemplateType__1(c.name ?: c.template_name ?: c.title ?: "优惠券", c.amount ?: 0, c.min_spend ?: 0))
                        })
                    } catch (e: Throwable) {
                        // On failure the error is logged and coupons keeps its previous value.
                        console.error("加载优惠券失败:", e)
                    }
                })
            }
            val saveNewAddress = fun(): UTSPromise<Unit> {
                // Given the form and the confirm flag that opens the save-or-use-once choice.
                return wrapUTSPromise(GenPagesMallConsumerCheckoutCompanionSetupSaveNewAddressClosure1x1x1(newAddress, showSaveConfirm))
            }
            val handleSaveConfirm = fun(save: Boolean): UTSPromise<Unit> {
                // save is true for 保存到地址簿 and false for 仅本次使用; the closure also receives the refs
                // that close the form and update the address selection.
                return wrapUTSPromise(GenPagesMallConsumerCheckoutCompanionSetupHandleSaveConfirmClosure1x1x1(showSaveConfirm, newAddress, save, addressList, selectedAddress, smartAddressInput, showNewAddressForm, toUTSJSONObject))
            }
            val submitOrder = fun(): UTSPromise<Unit> {
                // Receives the totals as computed refs, so it works with the values current at the
                // time of the tap.
                return wrapUTSPromise(GenPagesMallConsumerCheckoutCompanionSetupSubmitOrderClosure1x1x1(selectedAddress, checkoutItems, shopGroups, toUTSJSONObject, deliveryFee, discountAmount, actualAmount))
            }

            onLoad(fun(_options: OnLoadOptions) {
                // Both loads are started without awaiting, so they run concurrently.
                initCheckoutData()
                loadCoupons()
            })
            // Two onShow hooks are registered; both run on every show, in this order, including
            // the first one after onLoad, so the items are read from storage again alongside
            // initCheckoutData.
            onShow(fun() {
                loadCheckoutData()
            })
            onShow(fun() {
                onShow_1()
            })

            // Helper for the address form: the input shows value one way, and each input event
            // passes the new text to set.
            val input = fun(placeholder: String, value: String, set: (String) -> Unit): Any {
                return _cE("input", _uM("class" to "form-input", "value" to value, "placeholder" to placeholder, "onInput" to fun(e: UniInputEvent) {
                    set(e.detail.value)
                }))
            }
            return fun(): Any? {
                // Read into a local so the null check smart-casts for the address text below.
                val addr = selectedAddress.value
                return _cE("view", _uM("class" to "checkout-page"), _uA(
                    _cE("view", _uM("class" to "address-section", "onClick" to fun() {
                        showAddressList.value = !showAddressList.value
                    }), _uA(
                        if (addr != null) {
                            _cE("text", _uM("key" to 0), "收货地址: " + addr.recipient_name + " " + addr.phone + " " + addr.province + addr.city + addr.district + addr.detail, 1)
                        } else {
                            _cE("text", _uM("key" to 1), "请选择收货地址")
                        }
                    )),
                    if (showAddressList.value) {
                        _cE("view", _uM("key" to 0, "class" to "address-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(addressList.value, fun(item, index, __index, _cached): Any {
                                return _cE("text", _uM("key" to index, "onClick" to fun() {
                                    // Picking an address replaces the selection and closes the
                                    // list.
                                    selectedAddress.value = item
                                    showAddressList.value = false
                                }), "地址: " + item.recipient_name + " " + item.phone + " " + item.district + item.detail + (if (item.is_default) " [默认]" else ""), 9)
                            }), 128),
                            _cE("text", _uM("onClick" to fun() {
                                // Opening the new-address form closes the list, so only one panel
                                // shows at a time.
                                showNewAddressForm.value = true
                                showAddressList.value = false
                            }), "+ 新增地址")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showNewAddressForm.value) {
                        _cE("view", _uM("key" to 1, "class" to "address-form"), _uA(
                            input("粘贴整段地址，智能识别", smartAddressInput.value) { smartAddressInput.value = it },
                            input("收货人姓名", newAddress.value.recipient_name) { newAddress.value.recipient_name = it },
                            input("手机号码", newAddress.value.phone) { newAddress.value.phone = it },
                            input("省份", newAddress.value.province) { newAddress.value.province = it },
                            input("城市", newAddress.value.city) { newAddress.value.city = it },
                            input("区县", newAddress.value.district) { newAddress.value.district = it },
                            input("详细地址", newAddress.value.detail) { newAddress.value.detail = it },
                            _cE("text", _uM("onClick" to fun() {
                                // Toggles the flag on the form only; nothing is saved until the
                                // save flow runs.
                                newAddress.value.is_default = !newAddress.value.is_default
                            }), (if (newAddress.value.is_default) "[✓]" else "[ ]") + " 设为默认"),
                            _cE("text", _uM("onClick" to saveNewAddress), "保存地址"),
                            if (showSaveConfirm.value) {
                                _cE("view", _uM("key" to 0), _uA(
                                    _cE("text", _uM("onClick" to fun() {
                                        handleSaveConfirm(true)
                                    }), "保存到地址簿"),
                                    _cE("text", _uM("onClick" to fun() {
                                        handleSaveConfirm(false)
                                    }), "仅本次使用")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(shopGroups.value, fun(group, index, __index, _cached): Any {
                        // Groups are keyed by position, since the shop id may be "".
                        return _cE("view", _uM("key" to index, "class" to "shop-group"), _uA(
                            _cE("text", null, "店铺: " + group.shopName, 1),
                            _cE(Fragment, null, RenderHelpers.renderList(group.items, fun(item, __key, __index, _cached): Any {
                                // Shows the item's list price; goodsAmount may use the lower
                                // member price instead.
                                return _cE("text", _uM("key" to item.id), item.product_name + " " + formatSpecs(item.sku_specifications) + " ¥" + _tD(item.price) + " x" + _tD(item.quantity), 1)
                            }), 128)
                        ))
                    }), 128),
                    _cE("view", _uM("class" to "delivery"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(deliveryOptions, fun(opt, __key, __index, _cached): Any {
                            return _cE("text", _uM("key" to opt.id, "onClick" to fun() {
                                // Changing the option updates deliveryFee and therefore
                                // actualAmount.
                                selectedDelivery.value = opt
                            }), (if (selectedDelivery.value.id == opt.id) "[" + opt.name + "]" else opt.name) + " ¥" + _tD(opt.price), 1)
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "coupons"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(coupons.value, fun(c, __key, __index, _cached): Any {
                            return _cE("text", _uM("key" to c.id, "onClick" to fun() {
                                // Tapping the selected coupon again clears it; at most one coupon
                                // is selected at a time.
                                selectedCoupon.value = if (selectedCoupon.value?.id == c.id) null else c
                            }), (if (selectedCoupon.value?.id == c.id) "[✓] " else "[ ] ") + "券: " + c.template!!.name + " 满" + _tD(c.template!!.min_order_amount) + "减" + _tD(c.template!!.discount_value), 1)
                        }), 128)
                    )),
                    _cE("text", null, "商品金额: ¥" + _tD(goodsAmount.value) + " 运费: ¥" + _tD(deliveryFee.value) + " 优惠: -¥" + _tD(discountAmount.value), 1),
                    _cE("view", _uM("class" to "footer"), _uA(
                        _cE("text", null, "实付: ¥" + _tD(actualAmount.value), 1),
                        _cE("button", _uM("class" to "submit-btn", "onClick" to submitOrder), "提交订单")
                    ))
                ))
            }
        }

        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Built once on first access from this page's empty styles0 followed by the app-wide
            // styles.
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
