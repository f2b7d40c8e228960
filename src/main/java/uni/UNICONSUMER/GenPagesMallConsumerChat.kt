/*
 * Runs a chat page between the user and one merchant. onLoad reads merchantId and merchantName
 * from the page options, records the current user id, calls markRead for the merchant and loads
 * page 1 of the history. loadChatHistory writes the requested page number into page before handing
 * the refs, scrollToBottom and that number to a load closure, so scrolling to the top can ask for
 * page + 1. Sending text or an image ends with reloadLatest. It reloads page 1 and then points
 * scroll-into-view at the viewId of the last message.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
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
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerChat : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        fun setupLambda28GenGetCurrentTimeFn(): String {
            val now = Date()
            return "" + now.getHours().toString(10).padStart(2, "0") + ":" + now.getMinutes().toString(10).padStart(2, "0")
        }
        // 滚到顶部: 取更早的一页，放在已显示的消息之前
        fun setupLambda28GenOnScrollToUpperFn(page: Ref<Number>, loadChatHistory: (page: Number) -> UTSPromise<Unit>, e: Any) {
            // The event is ignored; page + 1 works because loadChatHistory writes the page it
            // loads back into page, so successive top scrolls request 2, 3, 4.
            loadChatHistory(page.value + 1)
        }
        fun setupLambda28GenPreviewImageFn(url: String) {
            // Previews a one-image list that opens on that same URL.
            previewImage(PreviewImageOptions(urls = _uA(url), current = url))
        }
        // 选一张图片，上传后作为图片消息发送
        fun setupLambda28GenShowMoreToolsFn(merchantId: Ref<String>, reloadLatest: () -> UTSPromise<Unit>) {
            // count 1 means only tempFilePaths[0] is used.
            chooseImage(ChooseImageOptions(count = 1, success = fun(res: ChooseImageSuccess) {
                wrapUTSPromise(suspend {
                    val url = supabaseService.uploadChatImage(res.tempFilePaths[0]).await()
                    // An empty URL counts as an upload failure and, through the short-circuit,
                    // skips sending; either failure shows the same toast.
                    if (url == "" || !supabaseService.sendMessage(merchantId.value, url, "image").await()) {
                        showToast(ShowToastOptions(title = "发送失败", icon = "none"))
                    }
                    // Runs after success and after failure alike, so the list is reloaded either
                    // way.
                    await(reloadLatest())
                })
            }))
        }

        var setup: (GenPagesMallConsumerChat) -> Any = fun(__props: GenPagesMallConsumerChat): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerChat
            val _cache = __ins.renderCache

            // 响应式数据
            val merchantId: Ref<String> = ref("")
            val merchantName: Ref<String> = ref("客服")
            val messages: Ref<UTSArray<UiChatMessage>> = ref(_uA())
            val isInitialLoading: Ref<Boolean> = ref(true)
            val currentUserId: Ref<String> = ref("")
            val inputMessage: Ref<String> = ref("")
            val showEmoji: Ref<Boolean> = ref(false)
            val scrollIntoView: Ref<String> = ref("")
            // 已显示的最早一页
            val page: Ref<Number> = ref(1)

            // 滚动到最新一条消息
            fun scrollToBottom() {
                // Guards the length - 1 index when there are no messages.
                if (messages.value.length > 0) {
                    // viewId is also the element id of each message row, which is how
                    // scroll-into-view finds it.
                    scrollIntoView.value = messages.value[messages.value.length - 1].viewId
                }
            }

            val loadChatHistory = fun(p: Number): UTSPromise<Unit> {
                // page is set before the load starts, so it already holds the new number even if
                // that load fails.
                page.value = p
                // scrollToBottom is handed over as a function reference together with the page
                // number.
                return wrapUTSPromise(GenPagesMallConsumerChatCompanionSetupGenLoadChatHistoryFnClosure1x1(merchantId, messages, isInitialLoading, currentUserId, ::scrollToBottom, p))
            }

            // 发送后重新加载最新一页
            val reloadLatest = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Awaited first, so the scroll targets the last message of the freshly loaded
                    // page; this also resets page to 1.
                    await(loadChatHistory(1))
                    scrollToBottom()
                })
            }
            val sendMessage = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The send closure gets the input text, the emoji flag and merchantId; the
                    // reload waits for it to finish.
                    await(wrapUTSPromise(GenPagesMallConsumerChatCompanionSetupSendMessageClosure1x1x1(inputMessage, showEmoji, merchantId)))
                    await(reloadLatest())
                })
            }

            onLoad(fun(options: OnLoadOptions) {
                // Missing options fall back to an empty merchant id and the 客服 title.
                merchantId.value = options["merchantId"] ?: ""
                merchantName.value = options["merchantName"] ?: "客服"
                // A null user id is stored as an empty string.
                currentUserId.value = supabaseService.getCurrentUserId() ?: ""
                // Called before the history load and not awaited.
                supabaseService.markRead(merchantId.value)
                loadChatHistory(1)
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "chat-page"), _uA(
                    _cE("text", _uM("class" to "chat-title"), _tD(merchantName.value), 1 /* TEXT */),
                    _cE("scroll-view", _uM("class" to "message-list", "scroll-y" to true, "scroll-into-view" to scrollIntoView.value, "onScrolltoupper" to GenPagesMallConsumerChatCompanionSetupOnScrollToUpperClosure1x1(page, loadChatHistory)), _uA(
                        if (numberEquals(messages.value.length, 0)) {
                            _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无消息")
                        } else {
                            // A v-if comment placeholder keeps the child list the same shape when
                            // the empty text is absent.
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(messages.value, { msg, index, __index, _cached ->
                            _cE("view", _uM("key" to msg.id, "id" to msg.viewId, "class" to "message-item " + msg.type), _uA(
                                _cE("text", _uM("class" to "message-time"), (if (msg.type == "sent") "我 " else _tD(merchantName.value) + " ") + _tD(msg.time), 1 /* TEXT */),
                                if (msg.msgType == "image") {
                                    _cE("image", _uM("key" to 0, "class" to "message-image", "src" to msg.content, "onClick" to fun() {
                                        GenPagesMallConsumerChatCompanionSetupPreviewImageClosure1x1(msg.content)
                                    }), null, 8 /* PROPS */, _uA(
                                        "src",
                                        "onClick"
                                    ))
                                } else {
                                    _cE("text", _uM("key" to 1, "class" to "message-content"), _tD(msg.content), 1 /* TEXT */)
                                }
                            ))
                        }), 128 /* KEYED_FRAGMENT */)
                    ), 8 /* PROPS */, _uA(
                        "scroll-into-view"
                    )),
                    _cE("view", _uM("class" to "input-bar"), _uA(
                        _cE("text", _uM("class" to "more-btn", "onClick" to GenPagesMallConsumerChatCompanionSetupShowMoreToolsClosure1x1(merchantId, reloadLatest)), "+"),
                        _cE("input", _uM("class" to "message-input", "modelValue" to inputMessage.value, "onInput" to fun(`$event`: UniInputEvent) {
                            // Keeps inputMessage in step with every keystroke; the send closure
                            // receives this same ref.
                            inputMessage.value = `$event`.detail.value
                        }, "placeholder" to "请输入消息"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        )),
                        _cE("button", _uM("class" to "send-btn", "onClick" to sendMessage), "发送", 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    ))
                ))
            }
        }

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
