/*
 * Lists the shops the user follows, with a link to each shop and an unfollow action on every row.
 * On mount it runs loadFollowedShops once, and the loading flag and shops array handed to that
 * closure drive the render. Unfollowing goes through unfollow, which passes doUnfollow and the
 * chosen shop to a closure. On success, doUnfollow drops the shop from the local array instead of
 * reloading. The list and the loading text can appear together, and the empty hint shows only when
 * loading is false.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMallConsumerSubscriptionFollowedShops : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (GenPagesMallConsumerSubscriptionFollowedShops) -> Any = fun(__props: GenPagesMallConsumerSubscriptionFollowedShops): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMallConsumerSubscriptionFollowedShops
            val _cache = __ins.renderCache

            // 响应式数据
            val loading: Ref<Boolean> = ref(false)
            val shops: Ref<UTSArray<FollowedShop>> = ref(_uA())

            // 加载关注的店铺
            val loadFollowedShops = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesMallConsumerSubscriptionFollowedShopsCompanionSetupLoadFollowedShopsClosure1x1x1(loading, shops))
            }

            // 取消关注后从列表移除
            val doUnfollow = fun(shopId: String, userId: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Awaits the service result as a plain boolean. Success and failure differ
                    // only in the toast shown and whether the array changes.
                    val success = await(supabaseService.unfollowShop(shopId, userId))
                    if (success) {
                        // Replaces the array with a filtered copy that keeps only entries whose id
                        // differs from shopId, so the row disappears without a reload. shopId has
                        // to match the entries' id field, not merchant_id, for a row to be
                        // removed.
                        shops.value = shops.value.filter(fun(s: FollowedShop): Boolean {
                            return s.id != shopId
                        })
                        showToast(ShowToastOptions(title = "已取消关注", icon = "success"))
                    } else {
                        // On failure the array is left untouched, so the shop stays listed.
                        showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                    }
                })
            }

            val unfollow = fun(shop: FollowedShop): UTSPromise<Unit> {
                // Only builds the promise. Any steps before doUnfollow live in the closure, which
                // receives that function and the shop.
                return wrapUTSPromise(GenPagesMallConsumerSubscriptionFollowedShopsCompanionSetupUnfollowClosure1x1x1(doUnfollow, shop))
            }

            onMounted(fun() {
                loadFollowedShops()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "followed-shops-page"), _uA(
                    _cE("text", _uM("class" to "page-title"), "关注的店铺"),
                    if (numberEquals(shops.value.length, 0) && !loading.value) {
                        _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无关注的店铺")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(shops.value, { shop, index, __index, _cached ->
                        _cE("view", _uM("key" to shop.id, "class" to "shop-item"), _uA(
                            _cE("text", _uM("class" to "shop-name", "onClick" to fun() {
                                // Tapping the name opens the shop page by merchant_id. This is a
                                // different field from the id used for row keys and for removal.
                                navigateTo(NavigateToOptions(url = "/pages/mall/consumer/shop-detail?id=" + shop.merchant_id))
                            }), _tD(shop.shop_name), 9 /* TEXT, PROPS */, _uA("onClick")),
                            _cE("text", _uM("class" to "shop-desc"), _tD(shop.description), 1 /* TEXT */),
                            _cE("text", _uM("class" to "shop-stats"), "评分 " + _tD(shop.rating_avg) + " · 销量 " + _tD(shop.total_sales), 1 /* TEXT */),
                            _cE("text", _uM("class" to "unfollow-btn", "onClick" to fun() {
                                // Starts the unfollow without waiting; the row changes only after
                                // doUnfollow's service call succeeds.
                                unfollow(shop)
                            }), "取消关注", 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ))
                    }), 128 /* KEYED_FRAGMENT */),
                    if (loading.value) {
                        _cE("text", _uM("key" to 1, "class" to "loading-text"), "加载中...")
                    } else {
                        _cC("v-if", true)
                    }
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
