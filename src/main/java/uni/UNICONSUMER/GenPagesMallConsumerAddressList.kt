/*
 * Lists the saved delivery addresses and links to the edit page for adding or changing one. The
 * list is fetched each time the page is shown, through a load closure that fills the addresses
 * ref, so coming back from the edit page shows the saved change. Deleting asks for confirmation,
 * calls supabaseService.deleteAddress, shows a toast with the result and reloads the list whether
 * or not the delete succeeded.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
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
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerAddressList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerAddressList) -> Any = fun(__props: GenPagesMallConsumerAddressList): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerAddressList
            val _cache = __ins.renderCache
            // Filled by the load closure and listed by the render function; when it is empty, the
            // placeholder text shows.
            val addresses = ref<UTSArray<Address>>(_uA())

            // 加载地址列表
            val loadAddresses = fun(): UTSPromise<Unit> {
                // Called on every show and after every delete attempt.
                return wrapUTSPromise(GenPagesMallConsumerAddressListCompanionSetupLoadAddressesClosure1x1x1(addresses))
            }
            val addAddress = fun() {
                // With no id in the URL, the edit page opens in create mode.
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/address-edit"))
            }
            val editAddress = fun(item: Address) {
                // The address id goes in the query; the edit page uses it to find the record in
                // its storage cache.
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/address-edit?id=" + item.id))
            }
            val deleteAddress = fun(item: Address) {
                // The confirm dialog names the recipient; if confirm is false, nothing happens.
                showModal(ShowModalOptions(title = "删除地址", content = "确认删除" + item.name + "的收货地址吗？", success = fun(res) {
                    if (res.confirm) {
                        // Deletion goes to supabaseService by id; its Boolean result only picks
                        // the toast text.
                        supabaseService.deleteAddress(item.id).then(fun(success: Boolean) {
                            showToast(if (success) ShowToastOptions(title = "已删除") else ShowToastOptions(title = "删除失败", icon = "none"))
                            // The list is reloaded after either outcome, so it is fetched again
                            // after every delete attempt.
                            loadAddresses()
                        })
                    }
                }))
            }

            // 从编辑页返回时刷新
            onShow(fun() {
                loadAddresses()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "address-page"), _uA(
                    if (addresses.value.length == 0) {
                        _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无收货地址")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(addresses.value, fun(item: Address, index: Number, __index: Number, _cached: Any?): Any {
                        // Each row is keyed by address id and shows the name and phone, the region
                        // parts and detail separated by spaces, a default tag when isDefault is
                        // set, and edit and delete actions.
                        return _cE("view", _uM("key" to item.id, "class" to "address-item"), _uA(
                            _cE("text", _uM("class" to "name"), _tD(item.name) + " " + _tD(item.phone), 1),
                            _cE("text", _uM("class" to "detail"), _tD(item.province) + " " + _tD(item.city) + " " + _tD(item.district) + " " + _tD(item.detail), 1),
                            if (item.isDefault) {
                                _cE("text", _uM("key" to 0, "class" to "default-tag"), "默认")
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("text", _uM("class" to "edit-btn", "onClick" to fun() {
                                editAddress(item)
                            }), "编辑 " + _tD(item.name), 9),
                            _cE("text", _uM("class" to "delete-btn", "onClick" to fun() {
                                deleteAddress(item)
                            }), "删除 " + _tD(item.name), 9)
                        ))
                    }), 128),
                    _cE("button", _uM("class" to "add-btn", "onClick" to addAddress), "新增收货地址")
                ))
            }
        }

        // Computed once, on first access, from styles0 and GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0, GenApp.styles))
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
