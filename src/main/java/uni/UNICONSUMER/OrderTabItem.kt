/*
 * Holds one order tab entry as an id, a name and a count. It can wrap itself in
 * OrderTabItemReactiveObject so that reads and writes go through the reactive layer.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class OrderTabItem : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String;
    @JsonNotNull
    open var name: String;
    @JsonNotNull
    open var count: Number;
    constructor(id: String, name: String, count: Number) : super() {
        this.id = id;
        this.name = name;
        this.count = count;
    }
    /**
     * Wraps this instance itself rather than a copy, so any change made through the wrapper lands
     * on this object.
     */
    override fun __v_create(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): UTSReactiveObject {
        return OrderTabItemReactiveObject(this, `__v_isReadonly` = `__v_isReadonly`, `__v_isShallow` = `__v_isShallow`, `__v_skip` = `__v_skip`);
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderTabItem", "pages/mall/consumer/orders.uvue", 195, 6);
    }
}
