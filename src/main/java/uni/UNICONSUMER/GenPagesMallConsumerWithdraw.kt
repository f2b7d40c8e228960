/*
 * Lets the user withdraw part of the balance to a chosen bank card. Each time the page is shown,
 * loadData runs a closure given the balance, card list and selected-card refs. Tapping a card
 * makes it the selection, and the amount input feeds isValid. The confirm button stays disabled
 * until isValid holds, and submitWithdraw's closure receives isValid, loading, amount and balance.
 * The add-card link leaves the page, and onShow reloads the cards on return.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerWithdraw : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerWithdraw) -> Any = fun(__props: GenPagesMallConsumerWithdraw): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerWithdraw
            val _cache = __ins.renderCache

            val balance = ref<Number>(0)
            val bankCards = ref<UTSArray<BankCard>>(_uA())
            // Null until the user taps a card or the load closure, which receives this ref, sets
            // one. isValid stays false while it is null.
            val selectedBank = ref<BankCard?>(null)
            val amount = ref("")
            val loading = ref(false)
            // 金额为正且已选银行卡
            val isValid = computed(fun(): Boolean {
                val kVal = parseFloat(amount.value)
                // Also requires loading to be false, so the button is disabled while loading is
                // true. For example, "0" or "abc" fails, while "50" with a card selected passes.
                return amount.value != "" && !isNaN(kVal) && kVal > 0 && selectedBank.value != null && !loading.value
            })

            val loadData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerWithdrawCompanionSetupLoadDataClosure1x1x1(balance, bankCards, selectedBank))
            }
            val submitWithdraw = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerWithdrawCompanionSetupSubmitWithdrawClosure1x1x1(isValid, loading, amount, balance))
            }
            // 返回本页时刷新（添加银行卡后）
            onShow(fun() {
                loadData()
            })

            val tail = fun(cardNo: String): String {
                // Returns the last four characters; for example, "12345678" gives "5678". Strings
                // of four characters or fewer come back whole.
                return if (cardNo.length > 4) cardNo.substring(cardNo.length - 4) else cardNo
            }

            return fun(): Any? {
                return _cE("view", _uM("class" to "withdraw-page"), _uA(
                    _cE("text", null, "可提现余额 ¥" + _tD(balance.value.toFixed(2)), 1 /* TEXT */),
                    _cE("text", _uM("class" to "section-title"), "到账银行卡"),
                    _cE(Fragment, null, RenderHelpers.renderList(bankCards.value, fun(card, __key, __index, _cached): Any {
                        return _cE("view", _uM("key" to card.id, "class" to "card-item", "onClick" to fun() {
                            // Stores the tapped card object. The marker below compares ids rather
                            // than object identity, so a reloaded list still marks the card with
                            // the same id.
                            selectedBank.value = card
                        }), _uA(
                            _cE("text", null, (if (selectedBank.value?.id == card.id) "● " else "○ ") + _tD(card.bank_name) + " 尾号" + _tD(tail(card.card_number)), 1 /* TEXT */)
                        ), 8, _uA("onClick"))
                    }), 128 /* KEYED_FRAGMENT */),
                    _cE("text", _uM("class" to "add-card", "onClick" to fun() {
                        navigateTo(NavigateToOptions(url = "/pages/mall/consumer/bank-cards/add"))
                    }), "添加银行卡"),
                    _cE("input", _uM("type" to "digit", "modelValue" to amount.value, "onInput" to fun(event: UniInputEvent) {
                        // Keeps the raw text; parsing happens only in isValid.
                        amount.value = event.detail.value
                    }, "placeholder" to "请输入提现金额"), null, 40, _uA("modelValue", "onInput")),
                    _cE("button", _uM("disabled" to !isValid.value, "onClick" to submitWithdraw), "确认提现", 8, _uA("disabled", "onClick"))
                ))
            }
        }

        // Built lazily on first access from this page's empty rules merged with the app-wide
        // styles.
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
