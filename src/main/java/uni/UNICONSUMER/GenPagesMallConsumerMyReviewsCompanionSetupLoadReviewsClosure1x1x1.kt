/*
 * Loads the user's reviews, turns each raw record into a MyReviewItem with defaults for missing
 * fields, and replaces reviews.value with the new array. The images field arrives as a JSON
 * string. If it fails to parse, the error is logged and that review keeps an empty image list
 * instead of aborting the load. The loading flag is set before the fetch and cleared in finally.
 * If the fetch or the outer loop throws, the error is logged and reviews keeps its previous value.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerMyReviewsCompanionSetupLoadReviewsClosure1x1x1(
   val loading: Ref<Boolean>,
   val reviews: Ref<UTSArray<MyReviewItem>>
) : suspend () -> Unit {
   override suspend fun invoke(): Unit {
      loading.value = true;
      try {
         val result: UTSArray<Any> = await(supabaseService.getMyReviews());
         // 安全解析评论数据
         val parsed: UTSArray<MyReviewItem> = _uA<MyReviewItem>();
         for(item in result){
            val reviewObj: UTSJSONObject = if (item is UTSJSONObject) item else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/my-reviews.uvue:180") as UTSJSONObject;
            // 安全解析 images
            var images: UTSArray<String> = _uA<String>();
            val imagesRaw = reviewObj["images"];
            // Only string values are parsed, and any other type leaves images empty. For example,
            // the text ["a.jpg"] gives a one-element list, while text that is not JSON goes to the
            // catch below.
            if (imagesRaw != null && UTSAndroid.`typeof`(imagesRaw) === "string") {
               try {
                  val parsedImages = UTSAndroid.consoleDebugError(JSON.parse(imagesRaw as String), " at pages/mall/consumer/my-reviews.uvue:187");
                  // Valid JSON that is not an array, such as an object or a number, is ignored and
                  // images stays empty.
                  if (UTSArray.isArray(parsedImages)) {
                     images = parsedImages as UTSArray<String>;
                  }
               }
               catch (e2: Throwable) {
                  console.error("解析图片失败:", e2, " at pages/mall/consumer/my-reviews.uvue:192");
               }
            }
            // A missing rating defaults to 5, missing flags default to false, and append_content
            // has no default, so it stays null when absent.
            parsed.push(MyReviewItem(
               id = reviewObj.getString("id") ?: "",
               product_id = reviewObj.getString("product_id") ?: "",
               product_name = reviewObj.getString("product_name") ?: "",
               product_image = reviewObj.getString("product_image") ?: "",
               rating = reviewObj.getNumber("rating") ?: 5,
               content = reviewObj.getString("content") ?: "",
               images = images,
               append_content = reviewObj.getString("append_content"),
               can_append = reviewObj.getBoolean("can_append") ?: false,
               can_edit = reviewObj.getBoolean("can_edit") ?: false,
               created_at = reviewObj.getString("created_at") ?: ""
            ));
         }
         reviews.value = parsed;
      }
      catch (e: Throwable) {
         console.error("加载评价失败:", e, " at pages/mall/consumer/my-reviews.uvue:214");
      }
      finally {
         loading.value = false;
      }
   }
}
