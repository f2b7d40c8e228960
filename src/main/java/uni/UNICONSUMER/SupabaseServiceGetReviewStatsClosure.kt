/*
 * Computes rating statistics for one product from the rating column of each of its reviews. The
 * result is filled with zero defaults before the query, so an error response, null data, an empty
 * review list or a thrown exception all return those defaults. Otherwise the loop sums the
 * ratings, counts ratings of 4 or more and tallies each rating value, and the totals then
 * overwrite the defaults. The tags entry is never filled and stays an empty array.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString

/**
 * 获取商品评价统计信息
 * @param productId 商品ID
 * @returns 评价统计数据
 */
internal class SupabaseServiceGetReviewStatsClosure(
	private val productId: String,
	private val service: SupabaseService
) : suspend () -> UTSJSONObject {

	override suspend fun invoke(): UTSJSONObject {
		var result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6073, 15));
		result.set("total_count", 0);
		result.set("avg_rating", 0);
		result.set("good_rate", 0);
		result.set("rating_distribution", UTSJSONObject());
		result.set("tags", UTSArray<String>());

		try {
			var query = supaInstance.from("ml_product_reviews").select(
				"rating"
			).eq("product_id", productId);

			var response = await(query.execute())

			if (response.error == null && response.data != null) {
				var reviews = response.data as UTSArray<Any>
				var totalCount = reviews.length;

				if (numberEquals(totalCount, 0)) {
					return result;
				}

				var totalRating: Number = 0;
				var goodCount: Number = 0;
				// Keys 1 to 5 are seeded with zero so each star level appears in the output; a
				// rating outside that set, such as the 0 used for a missing field, adds its own
				// key.
				var ratingDist: Map<Number, Number> = Map<Number, Number>();
				ratingDist.set(1, 0);
				ratingDist.set(2, 0);
				ratingDist.set(3, 0);
				ratingDist.set(4, 0);
				ratingDist.set(5, 0);

				var i: Number = 0;
				while (i < reviews.length) {
					var review = reviews[i];
					var rating: Number = 0;
					if (review is UTSJSONObject) {
						// A missing rating becomes 0 yet still counts toward totalCount, which
						// lowers the average.
						rating = review.getNumber("rating") ?: 0;
					} else {
						var rObj = UTSAndroid.consoleDebugError(
							JSON.parse(JSON.stringify(review)),
							" at utils/supabaseService.uts:6107"
						) as UTSJSONObject;
						rating = rObj.getNumber("rating") ?: 0;
					}
					totalRating = totalRating + rating;

					if (rating >= 4) {
						goodCount++;
					}

					var currentCount = ratingDist.get(rating) ?: 0;
					ratingDist.set(rating, currentCount + 1);
					i++;
				}

				// Example: ratings 5, 4 and 3 give 12/3 = 4, times 10 is 40, rounded and divided
				// by 10 gives 4. Two of three ratings at 4 or more give round(66.67) = 67 percent.
				var avgRating = Math.round((totalRating / totalCount) * 10) / 10;
				var goodRate = Math.round((goodCount / totalCount) * 100);

				// Convert ratingDist to UTSJSONObject for return value
				var distObj = UTSJSONObject(UTSSourceMapPosition("distObj", "utils/supabaseService.uts", 6118, 19));
				// Keys become base-10 strings such as "5", because the JSON object is keyed by
				// strings.
				ratingDist.forEach { value: Number, key: Number ->
					distObj.set(key.toString(10), value);
				};

				result.set("total_count", totalCount);
				result.set("avg_rating", avgRating);
				result.set("good_rate", goodRate);
				result.set("rating_distribution", distObj);
			}
		} catch (e: Throwable) {
			console.error("获取评价统计异常:", e, " at utils/supabaseService.uts:6649");
		}

		return result;
	}
}
