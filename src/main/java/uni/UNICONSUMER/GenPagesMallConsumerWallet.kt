/*
 * Shows the balance and running totals, the transaction history, links to withdraw, bank cards and
 * balance detail, and a recharge popup. Each time the page is shown, loadWalletData runs a closure
 * given getCurrentUserId, loadBalance and loadTransactions. Those fill the balance, stats and
 * transactions refs that the render reads. The popup is driven by showRecharge and rechargeAmount,
 * and canRecharge gates its confirm button. confirmRecharge's closure receives that gate, the
 * amount, closeRechargePopup and loadWalletData.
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
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerWallet : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerWallet) -> Any = fun(__props: GenPagesMallConsumerWallet): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerWallet
            val _cache = __ins.renderCache

            // Held as a Number and formatted to two decimals in the card; for example, 12.5
            // displays as ¥12.50.
            val balance = ref<Number>(0)
            // Three zero counters until loadBalance's closure, which also receives this ref,
            // replaces them.
            val stats = ref(StatsType(0, 0, 0))
            val transactions = ref<UTSArray<TransactionType>>(_uA())
            val showRecharge = ref(false)
            val rechargeAmount = ref("")
            // 充值金额 10-5000
            val canRecharge = computed(fun(): Boolean {
                val amount = parseFloat(rechargeAmount.value)
                return rechargeAmount.value != "" && !isNaN(amount) && amount >= 10 && amount <= 5000
            })

            val getCurrentUserId = fun(): String {
                // Falls back to an empty string when the service reports no current user id, so
                // callers always get a String, never null.
                return supabaseService.getCurrentUserId() ?: ""
            }
            val loadBalance = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerWalletCompanionSetupLoadBalanceClosure1x1x1(balance, stats))
            }
            // 交易记录
            val loadTransactions = fun(refreshing: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Fetches with the fixed arguments 1 and 20, then maps each raw row into a
                    // TransactionType.
                    val result = await(supabaseService.getTransactions(1, 20))
                    val list = UTSArray<TransactionType>()
                    for (r in result) {
                        // The cast throws if a row is not a UTSJSONObject. Missing strings become
                        // "" and missing numbers become 0, except related_id and remark, which
                        // stay null. The amount and type keys each fill two fields.
                        val item = r as UTSJSONObject
                        list.push(TransactionType(
                            id = item.getString("id") ?: "",
                            user_id = item.getString("user_id") ?: "",
                            change_amount = item.getNumber("amount") ?: 0,
                            amount = item.getNumber("amount") ?: 0,
                            current_balance = item.getNumber("current_balance") ?: 0,
                            change_type = item.getString("type") ?: "",
                            type = item.getString("type") ?: "",
                            related_id = item.getString("related_id"),
                            remark = item.getString("remark"),
                            created_at = item.getString("created_at") ?: ""
                        ))
                    }
                    // Assigned once after the loop, replacing the whole array, so the view sees
                    // the finished list rather than each push.
                    transactions.value = list
                })
            }
            val loadWalletData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerWalletCompanionSetupLoadWalletDataClosure1x1x1(getCurrentUserId, loadBalance, loadTransactions))
            }
            val closeRechargePopup = fun() {
                // Clearing the amount too means reopening the popup starts empty, with canRecharge
                // false again.
                showRecharge.value = false
                rechargeAmount.value = ""
            }
            val confirmRecharge = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerWalletCompanionSetupConfirmRechargeClosure1x1x1(canRecharge, rechargeAmount, closeRechargePopup, loadWalletData))
            }

            // Uses onShow rather than a mount hook, so returning to this page from the pages it
            // opens reloads the balance and history every time.
            onShow(fun() {
                loadWalletData()
            })

            val goTo = fun(url: String) {
                navigateTo(NavigateToOptions(url = url))
            }
            val typeText = fun(type: String): String {
                // Maps recharge and withdraw to their labels. Any other type, including an empty
                // string, is shown as consumption.
                if (type == "recharge") {
                    return "充值"
                }
                if (type == "withdraw") {
                    return "提现"
                }
                return "消费"
            }

            return fun(): Any? {
                return _cE("view", _uM("class" to "wallet-page"), _uA(
                    _cE("view", _uM("class" to "balance-card"), _uA(
                        _cE("text", null, "账户余额(元)"),
                        _cE("text", _uM("class" to "balance-num"), "¥" + _tD(balance.value.toFixed(2)), 1 /* TEXT */),
                        _cE("text", null, "累计充值 " + _tD(stats.value.totalRecharge) + " 累计消费 " + _tD(stats.value.totalConsume) + " 累计提现 " + _tD(stats.value.totalWithdraw), 1 /* TEXT */)
                    )),
                    _cE("view", _uM("class" to "actions"), _uA(
                        _cE("button", _uM("onClick" to fun() {
                            // Only opens the popup; the amount field keeps whatever was left,
                            // which is empty after closeRechargePopup.
                            showRecharge.value = true
                        }), "充值"),
                        _cE("button", _uM("onClick" to fun() {
                            goTo("/pages/mall/consumer/withdraw")
                        }), "提现"),
                        _cE("text", _uM("onClick" to fun() {
                            goTo("/pages/mall/consumer/bank-cards/index")
                        }), "银行卡"),
                        _cE("text", _uM("onClick" to fun() {
                            goTo("/pages/mall/consumer/balance/index")
                        }), "余额明细")
                    )),
                    _cE("view", _uM("class" to "record-list"), _uA(
                        _cE("text", _uM("class" to "section-title"), "交易记录"),
                        if (transactions.value.length == 0) {
                            _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无交易记录")
                        } else {
                            _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(transactions.value, fun(item, __key, __index, _cached): Any {
                                return _cE("view", _uM("key" to item.id, "class" to "record-item"), _uA(
                                    _cE("text", null, _tD(item.remark ?: typeText(item.type)), 1 /* TEXT */),
                                    _cE("text", null, (if (item.type == "recharge") "+" else "-") + _tD(item.amount), 1 /* TEXT */),
                                    _cE("text", null, _tD(item.created_at.substring(0, 19).replace("T", " ")), 1 /* TEXT */)
                                ))
                            }), 128 /* KEYED_FRAGMENT */)
                        }
                    )),
                    if (showRecharge.value) {
                        _cE("view", _uM("key" to 0, "class" to "recharge-popup"), _uA(
                            _cE("text", null, "余额充值"),
                            _cE("input", _uM("type" to "digit", "modelValue" to rechargeAmount.value, "onInput" to fun(event: UniInputEvent) {
                                // Input writes the raw string straight into the ref. Validation is
                                // left to canRecharge, which recomputes from it.
                                rechargeAmount.value = event.detail.value
                            }, "placeholder" to "请输入充值金额(10-5000元)"), null, 40, _uA("modelValue", "onInput")),
                            _cE("button", _uM("disabled" to !canRecharge.value, "onClick" to confirmRecharge), "确认充值", 8, _uA("disabled", "onClick")),
                            _cE("button", _uM("onClick" to closeRechargePopup), "取消")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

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
