/*
 * Runs a refresh. It turns the shared refreshing flag on, awaits initData, and hands the outcome
 * to finishRefresh, which resets the flag and shows a success toast on timers.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class RefreshTask {
    private var refreshing: Ref<Boolean>
    private var initData: () -> UTSPromise<Unit>
    constructor(refreshing: Ref<Boolean>, initData: () -> UTSPromise<Unit>) {
        this.refreshing = refreshing
        this.initData = initData
    }
    public suspend fun invoke() {
        // 开启刷新状态
        refreshing.value = true;
        // This stays false if initData throws, which suppresses the toast while the flag is still
        // reset.
        var succeeded = false;
        try {
            // 重新加载数据
            initData()
?.await()
            succeeded = true;
        } catch (error: Throwable) {
            console.error("刷新数据失败:", error, " at pages/main/index.uvue:840");
        } finally{
            // 延迟停止刷新动画
            this.finishRefresh(succeeded);
        }
    }
    private fun finishRefresh(succeeded: Boolean) {
        // refreshing turns false after 800 ms. On success, the toast follows 200 ms later, 1000 ms after
        // finishRefresh starts.
        setTimeout(fun(){
            refreshing.value = false;
            // 显示刷新成功提示
            setTimeout(fun(){
                if (succeeded) {
                    showToast(ShowToastOptions(title = "刷新成功", icon = "success"));
                }
            }
            , 200);
        }
        , 800);
    }
}
