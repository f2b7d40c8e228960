/*
 * Fetches up to 10 hot search keywords into the shared hotKeywords ref when invoked as a suspend
 * lambda, and sets it to an empty array if the call fails.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 加载热搜词
 */
internal class GenPagesMainIndexCompanionSetupLoadHotKeywordsClosure1x1x1(
    private val hotKeywords: Ref<UTSArray<String>>
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        try {
            val keywords = getSupabaseService().getHotKeywords(10).await();
            hotKeywords.value = keywords;
            console.log("加载热搜词:", keywords.length, "个", " at pages/main/index.uvue:560");
        }
         catch (error: Throwable) {
            console.error("加载热搜词失败:", error, " at pages/main/index.uvue:562");
            // The old list is replaced, so a failed load leaves the ref empty.
            hotKeywords.value = UTSArray<String>();
        }
    }
}
