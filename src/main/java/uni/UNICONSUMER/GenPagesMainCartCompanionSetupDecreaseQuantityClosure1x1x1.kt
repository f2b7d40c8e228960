/*
 * Decreases one cart item's quantity by one, or offers to remove the item when its quantity is not
 * above one. On the quantity path, the reactive cart list is updated first. The code then awaits
 * the database write and rolls the list back if the write fails, and updatingItems marks the item
 * as in flight until then. On the removal path, a confirmation dialog comes first, and the list is
 * edited only after the delete call reports success.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// decreaseQuantity 减少数量
internal class GenPagesMainCartCompanionSetupDecreaseQuantityClosure1x1x1(
    private val updatingItems: Ref<Set<String>>,
    private val itemId: String,
    private val cartItems: Ref<UTSArray<LocalCartItem>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An item still in updatingItems has a quantity write pending, so a repeated tap returns
        // here instead of starting a second overlapping update.
        if (updatingItems.value.has(itemId)) return
        
        val index = cartItems.value.findIndex(fun(item: LocalCartItem): Boolean { return item.id === itemId })
        // If the id is no longer in the list, the method does nothing.
        if (index == -1) return
        
        if (cartItems.value[index].quantity > 1) {
            // The item is marked before the await, so the guard above keeps rejecting it until the
            // database call finishes.
            updatingItems.value.add(itemId)
            val newQuantity = cartItems.value[index].quantity - 1
            // 乐观更新UI
            cartItems.value[index].quantity = newQuantity
            // Reassigning a sliced copy gives the Ref a new array, so views watching cartItems
            // pick up the changed quantity.
            cartItems.value = cartItems.value.slice()
            // 异步更新数据库
            val success = await(supabaseService.updateCartItemQuantity(itemId, newQuantity))
            // The mark is cleared whether the write succeeded or not, so the item can be tapped
            // again in both cases.
            updatingItems.value.delete(itemId)
            
            if (!success) {
                console.error("更新商品数量失败", " at pages/main/cart.uvue:710")
                // 恢复原数量
                cartItems.value[index].quantity = newQuantity + 1
                cartItems.value = cartItems.value.slice()
                showToast(ShowToastOptions(
                    title = "更新失败",
                    icon = "none"
                ))
            }
        } else {
            // 数量为1，显示删除确认
            showModal(ShowModalOptions(
                title = "提示",
                content = "确定要从购物车移除该商品吗？",
                success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        supabaseService.deleteCartItem(itemId).then(fun(success: Boolean){
                            if (success) {
                                // The item is removed locally only once the delete succeeds, using
                                // the index found before the dialog opened.
                                cartItems.value.splice(index, 1)
                                cartItems.value = cartItems.value.slice()
                                showToast(ShowToastOptions(
                                    title = "已移除",
                                    icon = "none"
                                ))
                            } else {
                                console.error("删除商品失败", " at pages/main/cart.uvue:733")
                                showToast(ShowToastOptions(
                                    title = "删除失败",
                                    icon = "none"
                                ))
                            }
                        })
                    }
                }
            ))
        }
    }
}
