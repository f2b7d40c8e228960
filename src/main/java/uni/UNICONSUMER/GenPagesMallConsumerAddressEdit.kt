/*
 * Edits one delivery address, or creates one when no id is given. When an id is given, onLoad
 * marks the page as editing and fills the form from the address list cached in storage under
 * addresses. The inputs then write each change straight into formData or regionString. Saving
 * hands formData, the region text, the edit flag and the id to a save closure.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerAddressEdit : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerAddressEdit) -> Any = fun(__props: GenPagesMallConsumerAddressEdit): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerAddressEdit
            val _cache = __ins.renderCache
            // Plain form object that both the inputs and the cached record write into; all fields
            // start empty or false.
            val formData = AddressForm(name = "", phone = "", detail = "", isDefault = false, label = "")
            // Province, city and district are held together as one space-separated string rather
            // than as separate fields.
            val regionString = ref("")
            val isEdit = ref(false)
            val addressId = ref("")

            // Each press creates a new promise over the same shared form state.
            val saveAddress = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerAddressEditCompanionSetupSaveAddressClosure1x1x1(formData, regionString, isEdit, addressId))
            }

            // 编辑时从地址列表缓存回填
            onLoad(fun(options: OnLoadOptions) {
                val id = options["id"]
                // With no id, or an empty one, the page stays in create mode with a blank form.
                if (id == null || id == "") {
                    return
                }
                isEdit.value = true
                addressId.value = id
                // If nothing is stored, the form stays blank even though the page is in edit mode.
                val stored = getStorageSync("addresses")
                if (stored == null || stored == "") {
                    return
                }
                // The stored value must be a JSON array of objects; each element is cast to
                // UTSJSONObject below.
                val list = JSON.parse(stored as String) as UTSArray<Any?>
                for (raw in list) {
                    val item = raw as UTSJSONObject
                    // The loop does not stop at a match, so if two entries share an id, the last
                    // one fills the form.
                    if (item.getString("id") == id) {
                        formData.name = item.getString("name") ?: ""
                        formData.phone = item.getString("phone") ?: ""
                        formData.detail = item.getString("detail") ?: ""
                        // Missing fields fall back to empty strings, or to false for isDefault.
                        formData.isDefault = item.getBoolean("isDefault") ?: false
                        formData.label = item.getString("label") ?: ""
                        // The region parts are joined with single spaces, so a missing city still
                        // leaves both spaces: a province P and a district D give "P  D".
                        regionString.value = (item.getString("province") ?: "") + " " + (item.getString("city") ?: "") + " " + (item.getString("district") ?: "")
                    }
                }
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "address-edit-page"), _uA(
                    _cE("text", _uM("class" to "title"), if (isEdit.value) "编辑收货地址" else "新增收货地址"),
                    _cE("input", _uM("value" to formData.name, "placeholder" to "收货人", "onInput" to fun(e: UniInputEvent) {
                        formData.name = e.detail.value
                    })),
                    _cE("input", _uM("value" to formData.phone, "type" to "number", "placeholder" to "手机号码", "onInput" to fun(e: UniInputEvent) {
                        formData.phone = e.detail.value
                    })),
                    _cE("input", _uM("value" to regionString.value, "placeholder" to "所在地区（省 市 区）", "onInput" to fun(e: UniInputEvent) {
                        regionString.value = e.detail.value
                    })),
                    _cE("input", _uM("value" to formData.detail, "placeholder" to "详细地址", "onInput" to fun(e: UniInputEvent) {
                        formData.detail = e.detail.value
                    })),
                    _cE("view", _uM("class" to "default-row"), _uA(
                        _cE("text", null, "设为默认地址"),
                        _cE("switch", _uM("checked" to formData.isDefault, "onChange" to fun(_e: Any?) {
                            formData.isDefault = !formData.isDefault
                        }))
                    )),
                    _cE("button", _uM("class" to "save-btn", "onClick" to saveAddress), "保存")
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
