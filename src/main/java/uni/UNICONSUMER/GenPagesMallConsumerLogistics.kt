/*
 * Shows the shipment tracking for one order: the page reads an orderId from its load options,
 * stores it in a reactive ref and starts loading logistics data. The loader closure receives the
 * ref objects for the product image, status, courier, tracking number and track list. The render
 * function reads those same refs, so it redraws when their values change. The layout is a header
 * with the product image, status and courier details, then a vertical timeline with one node per
 * track entry. Page styles are merged with the app-wide styles once, on first use.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * Page component whose behaviour is defined entirely in the companion: a setup function plus
 * static component options.
 */
open class GenPagesMallConsumerLogistics : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // Runs once per page instance: it creates the reactive state, registers the lifecycle
        // hooks and returns the render closure that captures that state.
        var setup: (GenPagesMallConsumerLogistics) -> Any = fun(__props: GenPagesMallConsumerLogistics): Any {
            val instance = getCurrentInstance()!!
            val _ctx = instance.proxy as GenPagesMallConsumerLogistics
            val _cache = instance.renderCache

            // 响应式数据
            val orderId = ref("")
            // Default image path, shown until loaded data replaces it.
            val productImage = ref("/static/product1.jpg")
            // Placeholder status text, which stays on screen if no orderId arrives or nothing is
            // loaded.
            val logisticsStatus = ref("暂无物流信息")
            val courierName = ref("")
            val courierPhone = ref("")
            val trackingNo = ref("")
            // Starts empty, so the timeline renders no nodes until entries are assigned.
            val trackList = ref<UTSArray<TrackItem>>(_uA())

            // 加载物流信息
            val loadLogisticsInfo = fun(): UTSPromise<Unit> {
                // Hands over the ref objects rather than their current values, so whatever the
                // closure assigns reaches the refs that the render function reads.
                return wrapUTSPromise(GenPagesMallConsumerLogisticsCompanionSetupLoadLogisticsInfoClosure1x1x1(orderId,
                    trackingNo, logisticsStatus, courierName, courierPhone, productImage, trackList))
            }

            // 接收页面参数
            onLoad(fun(options: OnLoadOptions) {
                // When options is null, or has no orderId key, nothing is stored or loaded and the
                // page keeps its defaults.
                if (null != options) {
                    options?.get("orderId")?.let { orderIdParam ->
                        orderId.value = orderIdParam
                        // The returned promise is neither awaited nor checked here, so a failed
                        // load leaves the earlier values in place.
                        loadLogisticsInfo()
                    }
                }
            })

            onMounted(fun() {
            })
            // Reads each ref's value on every render, which is how updates from the loader reach
            // the screen.
            return fun(): Any? {
                return _cE("view", _uM("class" to "logistics-page"), _uA(
                    _cE("view", _uM("class" to "logistics-header"), _uA(
                        _cE("view", _uM("class" to "product-info"), _uA(
                            _cE("image", _uM("class" to "product-image", "src" to productImage.value, "mode" to "aspectFill"), null, 8 /* PROPS */, _uA(
                                "src"
                            )),
                            _cE("view", _uM("class" to "info-right"), _uA(
                                _cE("text", _uM("class" to "status-text"), _tD(logisticsStatus.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "courier-name"), _tD(courierName.value) + ": " + _tD(trackingNo.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "phone-text"), "官方电话: " + _tD(courierPhone.value), 1 /* TEXT */)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "logistics-body"), _uA(
                        _cE("view", _uM("class" to "track-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(trackList.value, { item, index, __index, _cached ->
                                _cE("view", _uM("key" to index, "class" to _nC(
                                    _uA(
                                        "track-item",
                                        _uM("first" to numberEquals(index, 0))
                                    )
                                )), _uA(
                                    _cE("view", _uM("class" to "node-icon"), _uA(
                                        _cE("view", _uM("class" to "dot")),
                                        if (!numberEquals(index, trackList.value.length - 1)) {
                                            // A connector line is drawn below every node except
                                            // the last. With 3 entries, indices 0 and 1 get a line
                                            // and index 2 ends the timeline; a single entry gets
                                            // no line at all.
                                            _cE("view", _uM("key" to 0, "class" to "line"))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    _cE("view", _uM("class" to "node-content"), _uA(
                                        _cE("text", _uM("class" to "track-desc"), _tD(item.desc), 1 /* TEXT */),
                                        _cE("text", _uM("class" to "track-time"), _tD(item.time), 1 /* TEXT */)
                                    ))
                                ), 2 /* CLASS */)
                            }), 128 /* KEYED_FRAGMENT */)
                        ))
                    ))
                ))
            }
        }

        // Computed on first access and then reused, combining this page's rules with
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The dot and track-desc rules have a base variant and a ".first " variant. The
                // render function adds the first class only at index 0, so the first entry gets a
                // larger orange dot with a halo and bold orange text.
                return _uM("logistics-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "paddingBottom" to 20)), "logistics-header" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 10)), "product-info" to _pS(_uM("display" to "flex", "alignItems" to "center")), "product-image" to _pS(_uM("width" to 60, "height" to 60, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "marginRight" to 15, "backgroundColor" to "#eeeeee")), "info-right" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "status-text" to _pS(_uM("fontSize" to 16, "color" to "#ff5000", "fontWeight" to "bold", "marginBottom" to 5)), "courier-name" to _pS(_uM("fontSize" to 14, "color" to "#333333", "marginBottom" to 2)), "phone-text" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "logistics-body" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to 20, "paddingRight" to 15, "paddingBottom" to 20, "paddingLeft" to 15)), "track-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "track-item" to _pS(_uM("display" to "flex", "position" to "relative", "paddingBottom" to 25, "paddingBottom:last-child" to 0)), "node-icon" to _pS(_uM("width" to 20, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginRight" to 15)), "dot" to _uM("" to _uM("width" to 8, "height" to 8, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4), ".first " to _uM("backgroundColor" to "#ff5000", "width" to 12, "height" to 12, "marginTop" to 4, "boxShadow" to "0 0 0 4px rgba(255, 80, 0, 0.2)")), "line" to _pS(_uM("width" to 1, "backgroundColor" to "#eeeeee", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 2)), "node-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "track-desc" to _uM("" to _uM("fontSize" to 14, "color" to "#333333", "lineHeight" to 1.5, "marginBottom" to 5), ".first " to _uM("color" to "#ff5000", "fontWeight" to "bold")), "track-time" to _pS(_uM("fontSize" to 12, "color" to "#999999")))
            }

        // Lets attributes passed to the page fall through to its root view.
        var inheritAttrs = true

        // The empty maps and arrays below mean the page declares no injections, emitted events,
        // props or child components.
        var inject: Map<String, Map<String, Any?>> = _uM()

        var emits: Map<String, Any?> = _uM()

        var props = _nP(_uM())

        // Stays empty because no props are declared, so no prop keys need casting.
        var propsNeedCastKeys: UTSArray<String> = _uA()

        var components: Map<String, CreateVueComponent> = _uM()
    }
}
