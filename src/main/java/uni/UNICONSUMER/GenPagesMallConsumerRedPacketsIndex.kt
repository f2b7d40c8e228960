/*
 * Red packets page: the setup function creates reactive state (a loading flag, the selected tab,
 * the packet array) and a computed list that splits packets by status. It starts loading once,
 * when the page is mounted, through a closure object that receives the loading and packets refs.
 * It returns a render function that shows a loading view, an empty message, or one card per
 * packet. Clicking a tab only changes currentTab, and the filtered list and the view then follow
 * from that. Styles are built lazily from this page's map merged with the app's global styles.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.padStart
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerRedPacketsIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer = __renderer) {
	}
	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesMallConsumerRedPacketsIndex) -> Any? = fun(__props): Any? {
			// The !! means setup must run while a component instance is current. Called anywhere
			// else it throws instead of continuing with null.
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesMallConsumerRedPacketsIndex
			val _cache = __ins.renderCache
			// Starts true, so the first render always shows the loading view. Both this ref and
			// packets are handed to the load closure, which is the only code here that receives
			// them for writing.
			val loading = ref(true)
			// Only the value 0 selects unused packets. Any other value, not just 1, selects every
			// packet whose status is nonzero.
			val currentTab = ref<Number>(0) // 0: 未使用, 1: 已使用/过期
			val packets = ref(_uA<RedPacket>())
			// Rebuilds a new array on each recompute, which happens when currentTab or packets
			// change. Example: statuses [0, 1, 2, 0] give two items when the tab is 0 and the
			// middle two when the tab is 1. Every packet falls into exactly one of the two tabs.
			val filteredPackets = computed(fun(): UTSArray<RedPacket> {
				val result: UTSArray<RedPacket> = _uA()
				if (numberEquals(currentTab.value, 0)) {
					run {
						var i: Number = 0
						while(i < packets.value.length){
							if (numberEquals(packets.value[i].status, 0)) {
								result.push(packets.value[i])
							}
							i++
						}
					}
				} else {
					run {
						var i: Number = 0
						while(i < packets.value.length){
							if (!numberEquals(packets.value[i].status, 0)) {
								result.push(packets.value[i])
							}
							i++
						}
					}
				}
				return result
			}
			)
			// Returns the wrapped promise of the closure. onMounted discards it, so a failed load
			// is not handled here.
			val loadData = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(GenPagesMallConsumerRedPacketsIndexCompanionSetupLoadDataClosure1x1x1(loading, packets))
			}
			onMounted(fun(){
				loadData()
			}
			)
			// The item argument is ignored. Every use button leads to the same main tab page and
			// carries no packet data.
			val usePacket = fun(item : RedPacket){
				switchTab(SwitchTabOptions(url = "/pages/main/index"))
			}
			// Maps 1 to the used text and 2 to the expired text. Any other status, including 0,
			// yields an empty string. The render function calls this only for nonzero statuses, so
			// an unknown nonzero status shows an empty label.
			val getStatusText = fun(status : Number) : String {
				if (numberEquals(status, 1)) {
					return "已使用"
				}
				if (numberEquals(status, 2)) {
					return "已过期"
				}
				return ""
			}
			// An empty string means there is no expiry and gives the permanent-validity text.
			// Otherwise the string is parsed with Date and formatted as year-month-day. getMonth
			// is zero-based, so month index 2 becomes "03", and day 5 is padded to "05".
			val formatTime = fun(timeStr : String) : String {
				if (timeStr == "") {
					return "永久有效"
				}
				val date = Date(timeStr)
				return "" + date.getFullYear().toString(10) + "-" + (date.getMonth() + 1).toString(10).padStart(2, "0") + "-" + date.getDate().toString(10).padStart(2, "0")
			}
			// Reads loading, currentTab and filteredPackets, so a change to any of them triggers a
			// re-render.
			return fun(): Any? {
				return _cE("view", _uM("class" to "red-packets-page"), _uA(
					// 状态筛选 Tab
					_cE("view", _uM("class" to "tab-header", "style" to _nS(_uM("position" to "fixed", "top" to "0", "left" to "0", "right" to "0", "z-index" to "10"))), _uA(
						_cE("text", _uM("class" to _nC(_uA(
							"tab-item",
							_uM("active" to numberEquals(currentTab.value, 0))
						)), "onClick" to fun(){
							// Re-clicking the active tab writes the same value. The tab header
							// itself is fixed to the top of the page.
							currentTab.value = 0
						}
						), "未使用", 10, _uA(
							"onClick"
						)),
						_cE("text", _uM("class" to _nC(_uA(
							"tab-item",
							_uM("active" to numberEquals(currentTab.value, 1))
						)), "onClick" to fun(){
							currentTab.value = 1
						}
						), "已使用/过期", 10, _uA(
							"onClick"
						))
					), 4),
					// 列表区域
					if (isTrue(loading.value)) {
						// The keys 0 and 1 let the renderer tell the loading branch from the list
						// branch when loading flips.
						_cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(
							_cE("text", null, "加载中...")
						))
					} else {
						_cE("scroll-view", _uM("key" to 1, "class" to "packet-list", "direction" to "vertical"), _uA(
							if (numberEquals(filteredPackets.value.length, 0)) {
								_cE("view", _uM("key" to 0, "class" to "empty-state"), _uA(
									_cE("text", _uM("class" to "empty-text"), "暂无相关红包")
								))
							} else {
								// Each card is keyed by item.id, so ids must be unique within the
								// filtered list for cards to be reused correctly.
								_cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(filteredPackets.value, fun(item, __key, __index, _cached): Any {
									// The disabled class is added for any nonzero status. It turns
									// the amount, the name and the left panel grey through the
									// ".packet-item.disabled " rules in styles0.
									return _cE("view", _uM("key" to item.id, "class" to _nC(_uA(
										"packet-item",
										_uM("disabled" to !numberEquals(item.status, 0))
									))), _uA(
										// 左侧金额区域
										_cE("view", _uM("class" to "packet-left"), _uA(
											_cE("text", _uM("class" to "packet-amount"), _uA(
												"¥",
												_cE("text", _uM("class" to "amount-num"), _tD(item.amount), 1)
											)),
											_cE("text", _uM("class" to "packet-condition"), "无门槛")
										)),
										// 右侧信息区域
										_cE("view", _uM("class" to "packet-right"), _uA(
											_cE("view", _uM("class" to "packet-info"), _uA(
												_cE("text", _uM("class" to "packet-name"), _tD(item.name), 1),
												_cE("text", _uM("class" to "packet-date"), "有效期至 " + _tD(formatTime(item.expire_at)), 1)
											)),
											_cE("view", _uM("class" to "packet-action"), _uA(
												if (numberEquals(item.status, 0)) {
													_cE("button", _uM("key" to 0, "class" to "use-btn", "onClick" to fun(){
														usePacket(item)
													}
													), "立即使用", 8, _uA(
														"onClick"
													))
												} else {
													_cE("text", _uM("key" to 1, "class" to "status-text"), _tD(getStatusText(item.status)), 1)
												}
											))
										))
									), 2)
								}
								), 128)
							}
						))
					}
				))
			}
		}
		/**
		 * Computed once, on first access, by merging styles0 with GenApp.styles through _nCS.
		 * Later changes to either source are not picked up.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			val _styles = _uA(
				styles0
			)
			_nCS(_styles, _uA(
				GenApp.styles
			))
		}
		/**
		 * The getter builds a new map on every read. Under each class name, the "" key holds the
		 * base rule, and keys such as ".active" or ".packet-item.disabled " hold rules that apply
		 * only in that context.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("red-packets-page" to _pS(_uM("backgroundColor" to "#f5f5f5", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "tab-header" to _pS(_uM("display" to "flex", "backgroundColor" to "#ffffff", "paddingTop" to 10, "paddingRight" to 0, "paddingBottom" to 10, "paddingLeft" to 0)), "tab-item" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "center", "fontSize" to 14, "color" to "#666666", "paddingBottom" to 8, "borderBottomWidth" to 2, "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(0,0,0,0)"), ".active" to _uM("color" to "#ff5000", "borderBottomColor" to "#ff5000", "fontWeight" to "bold")), "packet-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "packet-item" to _pS(_uM("display" to "flex", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "marginBottom" to 12, "overflow" to "hidden", "boxShadow" to "0 2px 4px rgba(0,0,0,0.05)")), "packet-left" to _uM(".packet-item.disabled " to _uM("color" to "#999999", "backgroundColor" to "#e0e0e0"), "" to _uM("width" to 100, "backgroundColor" to "#fff5f0", "color" to "#ff5000", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 15, "paddingRight" to 0, "paddingBottom" to 15, "paddingLeft" to 0)), "packet-name" to _uM(".packet-item.disabled " to _uM("color" to "#999999", "backgroundColor" to "#f0f0f0"), "" to _uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 8)), "amount-num" to _uM(".packet-item.disabled " to _uM("color" to "#999999", "backgroundColor" to "#f0f0f0"), "" to _uM("fontSize" to 28, "fontWeight" to "bold")), "packet-amount" to _pS(_uM("fontSize" to 14)), "packet-condition" to _pS(_uM("fontSize" to 12, "marginTop" to 4)), "packet-right" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "justifyContent" to "space-between", "alignItems" to "center")), "packet-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "packet-date" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "use-btn" to _pS(_uM("fontSize" to 12, "backgroundColor" to "#ff5000", "color" to "#ffffff", "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 15, "borderBottomLeftRadius" to 15, "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "lineHeight" to 1.5)), "status-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "loading-state" to _pS(_uM("paddingTop" to 40, "paddingRight" to 40, "paddingBottom" to 40, "paddingLeft" to 40, "alignItems" to "center", "justifyContent" to "center", "display" to "flex")), "empty-state" to _pS(_uM("paddingTop" to 40, "paddingRight" to 40, "paddingBottom" to 40, "paddingLeft" to 40, "alignItems" to "center", "justifyContent" to "center", "display" to "flex")))
			}
		/**
		 * The page declares no injections, emits, props or child components, so all of its data
		 * comes from setup.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props: Map<String, Map<String, Any?>> = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = _uA()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
