package uni.UNICONSUMER

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One row of the points history; description is null when the type label stands in.
 */
open class PointRecord (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var points: Number,
    open var description: String? = null,
    @JsonNotNull
    open var created_at: String
): UTSObject()
