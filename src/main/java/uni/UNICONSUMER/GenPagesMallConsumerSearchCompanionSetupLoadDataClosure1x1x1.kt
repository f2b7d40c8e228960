/*
 * Loads the search page's starting data: it reloads the local search history, fetches up to 30 hot
 * products, and builds two lists from them. The first ten products become hot-search keywords, and
 * every product becomes a guess-you-like item. refreshGuessListItems is called after that. A
 * failed product fetch leaves both lists empty instead of raising an error, and only failures
 * elsewhere set isError.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerSearchCompanionSetupLoadDataClosure1x1x1(
  private val isError: Ref<Boolean>,
  private val loadSearchHistory: () -> Unit,
  private val hotSearchList: Ref<UTSArray<HotSearchItemType>>,
  private val allGuessItems: Ref<UTSArray<GuessItemType>>,
  private val refreshGuessListItems: () -> Unit
) : suspend () -> Unit {
  override suspend fun invoke(): Unit {
    // Cleared first so a retry starts without the error state; only the outer catch sets it back
    // to true.
    isError.value = false;
    try {
      // 加载本地搜索历史
      loadSearchHistory();
      // 加载热销商品并转换为热门搜索
      // 先尝试获取热销商品，如果失败则使用空列表
      var hotProducts = UTSArray<Product>();
      // The inner catch stops a fetch failure from reaching the outer catch, so isError stays
      // false and both lists end up empty.
      try {
        val hotResult = await(getSupabaseService().getHotProducts(30))
        hotProducts = hotResult;
      }
      catch (hotError: Throwable) {
        console.error("获取热销商品失败，使用空列表:", hotError, " at pages/mall/consumer/search.uvue:378");
        hotProducts = UTSArray<Product>();
      }
      // 安全处理热销商品数据，转换为热门搜索
      val hotList = UTSArray<HotSearchItemType>();
      run {
        var i: Number = 0;
        // Caps the keywords at ten: 30 products give 10 keywords, and 4 products give 4.
        val limit = if (hotProducts.length < 10) (hotProducts.length) else (10);
        while(i < limit){
          val product = hotProducts[i];
          hotList.push(HotSearchItemType(keyword = product.name ?: "", hot = true));
          i++;
        }
      }
      hotSearchList.value = hotList;
      // 设置猜你喜欢商品（加载所有热销商品）
      // 安全处理热销商品数据，转换为猜你喜欢商品
      val allItems = UTSArray<GuessItemType>();
      run {
        var i: Number = 0;
        while(i < hotProducts.length){
          val product = hotProducts[i];
          // Missing fields get defaults: empty strings for text, 0 for price and sales, and a
          // default image path.
          val guessItem = GuessItemType(id = product.id ?: "", name = product.name ?: "", price = product.base_price ?: 0, image = product.main_image_url ?: "/static/default.jpg", sales = product.sale_count ?: 0, merchant_id = product.merchant_id ?: "");
          allItems.push(guessItem);
          i++;
        }
      }
      allGuessItems.value = allItems;
      // Runs only after allGuessItems has been replaced with the new list.
      refreshGuessListItems();
    }
    catch (e: Throwable) {
      console.error("Load data failed", e, " at pages/mall/consumer/search.uvue:413");
      isError.value = true;
    }
  }
}
