/*
 * Plain value for one calendar cell: the day number plus the signed and isToday flags, both false
 * unless given. It extends UTSObject rather than UTSReactiveObject, so it has no __v_create and no
 * reactive wrapper.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 日历数据类型
 */
open class CalendarDay (day: Number, signed: Boolean = false, isToday: Boolean = false) : UTSObject(), IUTSSourceMap {
    @JsonNotNull
    var day: Number;
    @JsonNotNull
    var signed: Boolean;
    @JsonNotNull
    var isToday: Boolean;
    init {
        this.day = day;
        this.signed = signed;
        this.isToday = isToday;
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CalendarDay", "pages/mall/consumer/points/signin.uvue", 108, 6);
    }
}
