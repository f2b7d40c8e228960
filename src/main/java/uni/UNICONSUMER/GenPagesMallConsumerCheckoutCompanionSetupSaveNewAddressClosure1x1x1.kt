/*
 * Checks the new-address form before saving. If the recipient name, phone or detail is an empty
 * string, it shows a toast and leaves showSaveConfirm unchanged. Otherwise it only opens the
 * confirmation dialog.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerCheckoutCompanionSetupSaveNewAddressClosure1x1x1(
	private val newAddress: Ref<NewAddressForm>,
	private val showSaveConfirm: Ref<Boolean>
) : suspend () -> Unit {
	override suspend fun invoke() {
		// 验证表单
		if (newAddress.value.recipient_name == "" || newAddress.value.phone == "" || newAddress.value.detail == "") {
			showToast(ShowToastOptions(title = "请填写完整信息", icon = "none"))
			return
		}

		// 显示确认对话框
		showSaveConfirm.value = true
	}
}
