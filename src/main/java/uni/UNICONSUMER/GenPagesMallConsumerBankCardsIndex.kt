/*
 * Renders a page that lists the user's saved bank cards as colored tiles, plus a button that opens
 * the add-card page. Each tile shows the bank name, a credit or debit label and the last four
 * digits. The setup function creates two reactive refs, cards and loading, and passes both to a
 * load closure. That load runs every time the page is shown, so the list refreshes when the user
 * comes back from the add page. Deleting a card first asks for confirmation, then calls the remote
 * delete, and reloads the list only if that call resolves true.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.currentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.includes
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerBankCardsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. The closures defined here capture the refs, and the
         * returned function is the render function, which runs again whenever cards changes.
         */
        var setup: (__props: GenPagesMallConsumerBankCardsIndex) -> Any? = fun(__props: GenPagesMallConsumerBankCardsIndex): Any? { 
            // currentInstance is non-null only while setup executes, so the !! relies on the
            // framework calling setup during component creation.
            val __ins = currentInstance!!
            val _ctx = __ins.proxy as GenPagesMallConsumerBankCardsIndex
            val _cache = __ins.renderCache
            // Starts empty, so the first render shows only the add button until a load fills the
            // list.
            val cards = ref(UTSArray<BankCard__1>())
            // Starts true and is handed to the load closure; the render function below never reads
            // it.
            val loading = ref(true)
            // Each call wraps a new closure over the same two refs in a promise. Every caller here
            // ignores that promise, so overlapping loads are not ordered against each other.
            val loadData = fun(): UTSPromise<Unit> { return wrapUTSPromise(GenPagesMallConsumerBankCardsIndexCompanionSetupLoadDataClosure1x1x1(loading, cards)) }
            // onShow fires on first display and again each time the page becomes visible, so the
            // list reloads after the user navigates back from the add page.
            onShow(fun(){
                loadData()
            })
            val addCard = fun(){
                // Only opens the add page; a new card appears through the onShow reload when the
                // user returns here.
                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/bank-cards/add"))
            }
            val deleteCard = fun(card: BankCard__1){
                // The prompt names the card by its last four digits and bank name, so the user can
                // tell which card will be removed.
                showModal(ShowModalOptions(title = "删除银行卡", content = "确认删除尾号" + card.card_no_last4 + "的" + card.bank_name + "卡片吗？", success = fun(res){
                    // If the user cancels, no request is sent and the list stays as it is.
                    if (res.confirm) {
                        // deleteBankCard resolves to a Boolean here. No rejection handler is
                        // attached, so a rejected promise shows no toast and triggers no reload.
                        supabaseService.deleteBankCard(card.id).then(
                            fun(success: Boolean){
                                if (success) {
                                    showToast(ShowToastOptions(title = "已删除"))
                                    // Reloads from the source instead of removing the card from
                                    // cards locally, so the list matches the stored data after the
                                    // delete.
                                    loadData()
                                } else {
                                    // icon none shows the message as text only, without the
                                    // success icon used above.
                                    showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                                }
                            }
                        )
                    }
                }))
            }
            // Turns a bank name into one of the style keys in styles0 by testing substrings in
            // order; the first match wins. A name that matches none of the four tests, including
            // an empty name, gets "default-bank".
            val getCardClass = fun(bankName: String): String {
                if (bankName.includes("招商")) {
                    return "cmb"
                }
                if (bankName.includes("建设")) {
                    return "ccb"
                }
                if (bankName.includes("工商")) {
                    return "icbc"
                }
                if (bankName.includes("农业")) {
                    return "abc"
                }
                return "default-bank"
            }
            return fun(): Any {
                return _cE("view", _uM("class" to "bank-cards-page"), _uA(
                    _cE("view", _uM("class" to "card-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(cards.value, fun(card, __key, __index, _cached): Any {
                            // The card id is the list key, so tiles keep their identity across
                            // reloads. The class list adds the per-bank gradient from getCardClass
                            // to the shared card-item style. Any card_type other than "credit" is
                            // shown with the debit label.
                            return _cE("view", _uM("key" to card.id, "class" to _nC(_uA(
                                "card-item",
                                getCardClass(card.bank_name)
                            ))), _uA(
                                _cE("view", _uM("class" to "card-bg-mask")),
                                _cE("view", _uM("class" to "card-content"), _uA(
                                    _cE("view", _uM("class" to "card-header"), _uA(
                                        _cE("text", _uM("class" to "bank-name"), _tD(card.bank_name), 1),
                                        _cE("text", _uM("class" to "card-type"), _tD(if (card.card_type == "credit") {
                                            "信用卡"
                                        } else {
                                            "储蓄卡"
                                        }), 1)
                                    )),
                                    _cE("view", _uM("class" to "card-number"), _uA(
                                        _cE("text", _uM("class" to "dots"), "**** **** ****"),
                                        _cE("text", _uM("class" to "last-digits"), _tD(card.card_no_last4), 1)
                                    )),
                                    _cE("view", _uM("class" to "delete-btn", "onClick" to withModifiers(fun(){
                                        // The stop modifier keeps this tap from propagating to the
                                        // enclosing card tile.
                                        deleteCard(card)
                                    }, _uA("stop"))), _uA(
                                        _cE("text", _uM("class" to "del-text"), "✕")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            ), 2)
                        }), 128 /* KEYED_FRAGMENT */),
                        _cE("view", _uM("class" to "add-card-btn", "onClick" to addCard), _uA(
                            _cE("text", _uM("class" to "plus-icon"), "+"),
                            _cE("text", null, "添加银行卡")
                        ))
                    ))
                ))
            }
        }
        ;
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The page declares no props, so it takes no input from its caller.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Passes this page's styles0 together with GenApp.styles to _nCS once, on first access,
         * and keeps the result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
         }
        /**
         * This is a getter, so every read builds a new map; styles reads it only once, inside the
         * lazy block.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The keys are the class names used by the render function. cmb, ccb, icbc, abc
                // and default-bank must stay in step with the strings getCardClass returns, or a
                // card loses its gradient. Each bank class sets a transparent backgroundColor so
                // the gradient image shows. delete-btn has a 12 radius on a 24 by 24 box, which
                // draws a circle.
                return _uM("bank-cards-page" to _pS(_uM("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "backgroundColor" to "#f5f5f5", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "card-item" to _pS(_uM("height" to 140, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "marginBottom" to 15, "color" to "#ffffff", "position" to "relative", "overflow" to "hidden", "boxShadow" to "0 4px 8px rgba(0,0,0,0.1)")), "cmb" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #f55, #c00)", "backgroundColor" to "rgba(0,0,0,0)")), "ccb" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #09f, #00609c)", "backgroundColor" to "rgba(0,0,0,0)")), "icbc" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #f66, #c00)", "backgroundColor" to "rgba(0,0,0,0)")), "abc" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #0b9, #086)", "backgroundColor" to "rgba(0,0,0,0)")), "default-bank" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, #666, #333)", "backgroundColor" to "rgba(0,0,0,0)")), "card-content" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "zIndex" to 2, "position" to "relative", "height" to "100%", "boxSizing" to "border-box", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")), "card-header" to _pS(_uM("display" to "flex", "alignItems" to "center")), "bank-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "marginRight" to 10)), "card-type" to _pS(_uM("fontSize" to 12, "backgroundColor" to "rgba(255,255,255,0.2)", "paddingTop" to 2, "paddingRight" to 6, "paddingBottom" to 2, "paddingLeft" to 6, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4)), "card-number" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "flex-end", "marginBottom" to 10)), "dots" to _pS(_uM("fontSize" to 24, "marginRight" to 15, "lineHeight" to 1)), "last-digits" to _pS(_uM("fontSize" to 24, "fontFamily" to "monospace")), "add-card-btn" to _pS(_uM("backgroundColor" to "#ffffff", "height" to 60, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "color" to "#666666", "fontSize" to 16, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc")), "plus-icon" to _pS(_uM("fontSize" to 24, "marginRight" to 5)), "delete-btn" to _pS(_uM("position" to "absolute", "top" to 15, "right" to 15, "width" to 24, "height" to 24, "backgroundColor" to "rgba(0,0,0,0.2)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "del-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "fontWeight" to "bold")))
            }
    }
}
