/*
 * Submits a finished order's reviews. It builds one JSON review per order item, reading ratings,
 * contents and images at the same index as orderItems, and sends them all in one batch through
 * supabaseService. If that batch succeeds and a merchant is loaded, it also sends a shop review
 * with three sub-ratings. It then sets the order status to 4 and goes back a page. isSubmitting
 * stops a second run while the awaits are pending, and finally clears it once the try block
 * starts.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.setTimeout

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerReviewCompanionSetupSubmitReviewClosure1x1x1(private val canSubmit: ComputedRef<Boolean>, private val isSubmitting: Ref<Boolean>, private val getCurrentUserId: () -> String, private val merchant: Ref<MerchantType__1?>, private val orderId: Ref<String>, private val merchantRating: Ref<MerchantRatingType>, private val orderItems: Ref<UTSArray<OrderItemType__2>>, private val ratings: Ref<UTSArray<Number>>, private val contents: Ref<UTSArray<String>>, private val images: Ref<UTSArray<UTSArray<String>>>, private val anonymous: Ref<Boolean>) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!canSubmit.value) {
            return
        }
        // A repeated tap while a submission is in flight returns here, so duplicate reviews are
        // not sent.
        if (isSubmitting.value) {
            return
        }
        isSubmitting.value = true
        try {
            val userId = getCurrentUserId()
            // An empty user id stops the submission; the finally block still resets isSubmitting.
            if (userId == "") {
                uni_showToast(ShowToastOptions(title = "用户信息错误", icon = "none"))
                return
            }
            val productReviews = UTSArray<UTSJSONObject>()
            var index: Number = 0
            // ratings, contents and images are parallel to orderItems and must be at least as
            // long. For example, two items produce reviews for indices 0 and 1, each with its own
            // rating, text and image list.
            while(index < orderItems.value.length){
                val item = orderItems.value[index]
                val reviewObj = UTSJSONObject(UTSSourceMapPosition("reviewObj", "pages/mall/consumer/review.uvue", 469, 10))
                reviewObj.set("user_id", userId)
                reviewObj.set("product_id", item.product_id)
                reviewObj.set("order_id", orderId.value)
                reviewObj.set("rating", ratings.value[index])
                reviewObj.set("content", if (contents.value[index] != "") {
                    contents.value[index]
                } else {
                    ""
                })
                reviewObj.set("images", images.value[index])
                reviewObj.set("is_anonymous", anonymous.value)
                productReviews.push(reviewObj)
                index++
            }
            // The batch result is a single boolean. On false, the shop review and status update
            // are skipped and a failure toast is shown.
            val reviewsSuccess = supabaseService.submitProductReviews(productReviews).await()
            if (reviewsSuccess) {
                if (merchant.value != null) {
                    val merchantReviewObj = UTSJSONObject(UTSSourceMapPosition("merchantReviewObj", "pages/mall/consumer/review.uvue", 499, 10))
                    merchantReviewObj.set("user_id", userId)
                    merchantReviewObj.set("shop_id", merchant.value!!.id)
                    merchantReviewObj.set("order_id", orderId.value)
                    merchantReviewObj.set("description_rating", merchantRating.value.description)
                    merchantReviewObj.set("logistics_rating", merchantRating.value.logistics)
                    merchantReviewObj.set("service_rating", merchantRating.value.service)
                    // The result of the shop review is awaited but not inspected. Only a thrown
                    // error diverts to the catch block; otherwise the status update still runs.
                    supabaseService.submitShopReview(merchantReviewObj).await()
                }
            } else {
                uni_showToast(ShowToastOptions(title = "提交失败", icon = "none"))
                return
            }
            // This is reached only after the product reviews succeeded, whether or not a merchant
            // review was sent.
            supabaseService.updateOrderStatus(orderId.value, 4).await()
            uni_showToast(ShowToastOptions(title = "评价成功", icon = "success", duration = 2000))
            // Navigation happens after 1500 ms, before the 2000 ms success toast would have ended.
            setTimeout(fun(){
                uni_navigateBack(null)
            }, 1500)
        }
         catch (err: Throwable) {
            // Errors thrown by any awaited call or by reading the arrays land here and show the
            // same failure toast as a rejected batch.
            console.error("提交评价失败:", err, " at pages/mall/consumer/review.uvue:524")
            uni_showToast(ShowToastOptions(title = "提交失败", icon = "none"))
        } finally{
            isSubmitting.value = false
        }
    }
}
