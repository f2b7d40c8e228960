/*
 * Deletes every selected cart item after the user confirms. With nothing selected, it only shows a
 * toast. Otherwise a dialog states the selected count, and on confirm the selected ids go to a
 * single batch delete call. The local list drops the selected items only when that call succeeds,
 * and manage mode is switched off once the cart is empty.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// deleteSelectedItems 删除选中的商品
internal class GenPagesMainCartCompanionSetupDeleteSelectedItemsClosure1x1x1(
    private val selectedCount: ComputedRef<Number>,
    private val cartItems: Ref<UTSArray<LocalCartItem>>,
    private val isManageMode: Ref<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A selected count of zero stops here, before any dialog is shown.
        if (numberEquals(selectedCount.value, 0)) {
            showToast(ShowToastOptions(
                title = "请选择要删除的商品",
                icon = "none"
            ))
            return
        }
        
        showModal(ShowModalOptions(
            title = "提示",
            content = "确定要删除选中的 " + selectedCount.value.toString(10) + " 件商品吗？",
            success = fun(res: UniShowModalResult){
                if (res.confirm) {
                    // The ids are collected at the moment the user confirms, so they reflect the
                    // selection at that point.
                    val selectedItemIds = cartItems.value.filter(fun(item: LocalCartItem): Boolean{ return item.selected }).map(fun(item: LocalCartItem): String{ return item.id })
                    
                    supabaseService.batchDeleteCartItems(selectedItemIds).then(fun(success: Boolean){
                        if (success) {
                            // Keeping only the unselected items mirrors the batch delete; if the
                            // call fails, the list stays as it was.
                            cartItems.value = cartItems.value.filter(fun(item: LocalCartItem): Boolean{ return !item.selected })
                            if (numberEquals(cartItems.value.length, 0)) {
                                // Once no items are left there is nothing to manage, e.g. deleting
                                // 2 of 2 items leaves length 0 and ends manage mode.
                                isManageMode.value = false
                            }
                            showToast(ShowToastOptions(
                                title = "删除成功",
                                icon = "success"
                            ))
                        } else {
                            console.error("批量删除商品失败", " at pages/main/cart.uvue:782")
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
