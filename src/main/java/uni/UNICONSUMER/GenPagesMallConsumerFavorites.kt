/*
 * Lists the consumer's favourite products with image, name and price, along with an empty notice
 * and a loading notice. setup holds two refs, isLoading and favorites, passes both to the loading
 * closure started on mount, and returns a render function driven only by those refs. The empty
 * notice and the loading notice depend on isLoading, so the page cannot claim "no favourites"
 * while a load is still running. Styles come only from the app sheet, and the page declares no
 * props or emits.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.Page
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
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class GenPagesMallConsumerFavorites : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerFavorites) -> Any = fun(__props: GenPagesMallConsumerFavorites): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerFavorites
            val _cache = __ins.renderCache

            // 响应式数据
            val isLoading: Ref<Boolean> = ref(false)
            // Starts empty. Together with isLoading this keeps "暂无收藏" hidden until a load has
            // ended with nothing.
            val favorites: Ref<UTSArray<FavoriteType>> = ref(_uA())

            // 加载收藏列表
            val loadFavorites = fun(): UTSPromise<Unit> {
                // Both refs go to the closure, which is the only code that can change isLoading
                // and the list. If isLoading is left true, the loading text stays on screen.
                return wrapUTSPromise(GenPagesMallConsumerFavoritesCompanionSetupLoadFavoritesClosure1x1x1(isLoading, favorites))
            }

            onMounted(fun() {
                loadFavorites()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "favorites-page"), _uA(
                    _cE("text", _uM("class" to "page-title"), "我的收藏"),
                    if (numberEquals(favorites.value.length, 0) && !isLoading.value) {
                        _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无收藏")
                    } else {
                        // The comment placeholder keeps this child slot filled when the notice is
                        // hidden, so the list and the loading text below stay in the same
                        // positions.
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(favorites.value, { item, index, __index, _cached ->
                        _cE("view", _uM("key" to item.id, "class" to "favorite-item"), _uA(
                            _cE("image", _uM("class" to "product-image", "src" to item.main_image_url), null, 8 /* PROPS */, _uA(
                                "src"
                            )),
                            _cE("text", _uM("class" to "product-name"), _tD(item.name), 1 /* TEXT */),
                            _cE("text", _uM("class" to "product-price"), "¥" + _tD(item.price), 1 /* TEXT */)
                        ))
                    }), 128 /* KEYED_FRAGMENT */),
                    if (isLoading.value) {
                        // The loading text comes after the list fragment, so during a reload it
                        // appears under any items already shown rather than replacing them.
                        _cE("text", _uM("key" to 1, "class" to "loading-text"), "加载中...")
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        // Built once, on first access, from this page's empty local sheet and the app-wide styles.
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
