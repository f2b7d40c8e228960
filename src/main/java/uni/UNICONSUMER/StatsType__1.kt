/*
 * Holds review statistics: a count, an average rating, a good rate and a map from String keys to
 * numbers for the rating distribution. It wraps itself in StatsType__1ReactiveObject through
 * __v_create.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSSourceMapPosition

open class StatsType__1 : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var total_count: Number
    @JsonNotNull
    open var avg_rating: Number
    @JsonNotNull
    open var good_rate: Number
    @JsonNotNull
    open var rating_distribution: Map<String, Number>
    constructor(total_count: Number, avg_rating: Number, good_rate: Number, rating_distribution: Map<String, Number>) {
        this.total_count = total_count
        this.avg_rating = avg_rating
        this.good_rate = good_rate
        this.rating_distribution = rating_distribution
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        // Reports the source name StatsType, just as StatsType does, but with a different page
        // file and position, so only the __1 suffix tells the two Kotlin classes apart.
        return UTSSourceMapPosition("StatsType", "pages/mall/consumer/product-reviews.uvue", 180, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StatsType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
