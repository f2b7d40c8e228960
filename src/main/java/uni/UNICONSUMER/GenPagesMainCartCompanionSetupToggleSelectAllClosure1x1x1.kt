/*
 * Toggles the selected flag on every cart item at once, optimistically. The new state is the
 * inverse of allSelected and is applied locally first. It is then sent to the server in one batch
 * call with every item id. If the server reports failure, a snapshot taken before the change is
 * restored and a toast is shown.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMainCartCompanionSetupToggleSelectAllClosure1x1x1(
    private val allSelected: ComputedRef<Boolean>,
    private val cartItems: Ref<UTSArray<LocalCartItem>>
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        val newSelectedState = !allSelected.value
        // deep copy kept to roll back if the server update fails
        val oldItems = (UTSAndroid.consoleDebugError(JSON.parse<UTSArray<LocalCartItem>>(JSON.stringify(cartItems.value)), " at pages/main/cart.uvue:647") as UTSArray<LocalCartItem>)
        cartItems.value = cartItems.value.map(fun(item: LocalCartItem): LocalCartItem {
            item.selected = newSelectedState
            return item
        }
        )
        val itemIds = cartItems.value.map(fun(item: LocalCartItem): String {
            return item.id
        }
        )
        // An empty cart skips the server call, since there is nothing to update or roll back.
        if (numberEquals(itemIds.length, 0)) {
            return
        }
        val success = supabaseService.batchUpdateCartItemSelection(itemIds, newSelectedState).await()
        if (!success) {
            console.error("批量更新选中状态失败", " at pages/main/cart.uvue:661")
            cartItems.value = oldItems
            uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
        }
    }
}
