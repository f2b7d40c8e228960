/*
 * Appends the next page of search results for the current keyword. It returns at once if a load is
 * running, if hasMore is false or if the trimmed keyword is blank. Otherwise it sets loading,
 * moves currentPage forward, turns activeSort into a sort field and direction, and asks for 20
 * products. Each product is mapped to a SearchResultType and pushed onto the existing results,
 * then hasMore takes the response's flag. The finally block clears loading on every path.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerSearchCompanionSetupLoadMoreClosure1x1x1(
  private val loading: Ref<Boolean>,
  private val hasMore: Ref<Boolean>,
  private val searchKeyword: Ref<String>,
  private val currentPage: Ref<Number>,
  private val activeSort: Ref<String>,
  private val priceSortAsc: Ref<Boolean>,
  private val searchResults: Ref<UTSArray<SearchResultType>>
) : suspend () -> Unit {
  override suspend fun invoke(): Unit {
    // Stops overlapping requests, because loading is set before the await.
    if ((loading.value || !hasMore.value) || searchKeyword.value.trim() == "") {
      return;
    }
    loading.value = true;
    // The page moves forward before the request and is not moved back on failure. The catch sets
    // hasMore to false, so no later call loads more while it stays false.
    currentPage.value++;
    // 传递当前排序参数，确保分页加载时排序规则一致
    val keyword = searchKeyword.value.trim();
    var currentSortBy = "sales"; // 默认按销量排序
    var currentSortAsc = false; // sales 默认降序
    // "price" uses the direction in priceSortAsc, and "default" sends "default" with false. Any
    // other value falls back to sales, descending.
    if (activeSort.value === "price") {
      currentSortBy = "price";
      currentSortAsc = priceSortAsc.value;
    } else if (activeSort.value === "default") {
      currentSortBy = "default";
    }
    try {
      val response = await(getSupabaseService().searchProducts(
        keyword,
        currentPage.value,
        20,
        currentSortBy,
        currentSortAsc
      ));
      // Null data counts as an empty page, and hasMore is still read from the response.
      val respData = if (response.data != null) {
        response.data
      } else {
        UTSArray<Product>();
      };
      run {
        var i: Number = 0;
        while(i < respData.length){
          val p = respData[i];
          // 安全解析tags字段：使用JSON.parse解析
          var firstTag = "";
          if (p.tags != null) {
            try {
              val tagsStr = p.tags;
              if (tagsStr != null) {
                // tags is parsed from JSON, and only the first element of a non-empty array is
                // kept. A parse error or a non-string first element is caught, and the tag stays
                // empty.
                val tags = UTSAndroid.consoleDebugError(JSON.parse(tagsStr), " at pages/mall/consumer/search.uvue:711");
                if (UTSArray.isArray(tags)) {
                  if ((tags as UTSArray<Any>).length > 0) {
                    val firstTagValue = tags[0];
                    firstTag = if (firstTagValue != null) firstTagValue as String else "";
                  }
                }
              }
            } catch (e: Throwable) {
              // tags解析失败，保持默认空字符串
            }
          }
          // Pushes onto the current array instead of replacing it, so earlier pages stay in the
          // list.
          searchResults.value.push(SearchResultType(id = p.id ?: "", name = p.name ?: "", image = p.main_image_url ?: "/static/default.jpg", price = p.base_price ?: 0, specification = p.specification ?: "标准规格", tag = firstTag, sales = p.sale_count ?: 0, merchant_id = p.merchant_id ?: ""));
          i++;
        }
      }
      hasMore.value = response.hasmore;
    }
    catch (e: Throwable) {
      console.error("Load more failed", e, " at pages/mall/consumer/search.uvue:734");
      // A failed request ends paging; it is not retried.
      hasMore.value = false;
    }
    finally {
      loading.value = false;
    }
  }
}
