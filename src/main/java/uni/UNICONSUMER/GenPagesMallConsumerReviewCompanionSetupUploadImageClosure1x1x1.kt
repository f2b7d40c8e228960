/*
 * Adds images to one order item's list in a nested per-item array, limited to nine per item. It
 * asks the picker only for the remaining slots. On success it shows a loading indicator and waits
 * 1000 ms. It then appends the chosen temporary paths, deep-copies the whole nested array and
 * assigns the copy back to the ref. The other items' lists are copied unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uA

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerReviewCompanionSetupUploadImageClosure1x1x1(private val images: Ref<UTSArray<UTSArray<String>>>, private val index: Number) : suspend () -> Unit {
    override suspend fun invoke() {
        // The limit applies per item: only the list at index is counted.
        if (images.value[index].length >= 9) {
            uni_showToast(ShowToastOptions(title = "最多上传9张图片", icon = "none"))
            return
        }
        // With 4 images already present, the picker is asked for at most 5.
        val remaining = 9 - images.value[index].length
        val opts = ChooseImageOptions(count = remaining, sizeType = _uA(
            "compressed"
        ), sourceType = _uA(
            "album",
            "camera"
        ), success = fun(res: ChooseImageSuccess){
            // The success result is read as a JSON object. A missing tempFilePaths key gives an
            // empty list, so nothing is appended.
            val resObj = res as UTSJSONObject
            val tempFilesRaw = resObj["tempFilePaths"]
            val tempFiles: UTSArray<String> = if (tempFilesRaw != null) {
                (tempFilesRaw as UTSArray<String>)
            } else {
                UTSArray<String>()
            };
            uni_showLoading(ShowLoadingOptions(title = "上传中..."))
            setTimeout(fun(){
                var i: Number = 0
                while(i < tempFiles.length){
                    // The new paths are pushed into the existing inner array in place, before the
                    // copy below is built.
                    images.value[index].push(tempFiles[i])
                    i++
                };
                // Rebuild the nested array so the ref receives a fresh value
                val newImages = UTSArray<UTSArray<String>>()
                var k: Number = 0
                while(k < images.value.length){
                    val innerArray = UTSArray<String>()
                    var j: Number = 0
                    while(j < images.value[k].length){
                        innerArray.push(images.value[k][j])
                        j++
                    }
                    newImages.push(innerArray)
                    k++
                }
                // Assigning a new outer array, rather than only the mutated inner one, is the
                // change the ref is given.
                images.value = newImages
                uni_hideLoading()
                uni_showToast(ShowToastOptions(title = "上传成功", icon = "success"))
            }, 1000)
        });
        // chooseImage is not awaited, so invoke returns before the user has picked anything; all
        // later work runs in the success callback.
        chooseImage(opts)
    }
}
