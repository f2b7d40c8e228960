/*
 * Wraps a MyReviewItem so that every property read and write passes through the reactive helpers
 * from io.dcloud.uniapp.vue. Each getter hands the raw object, the property key, its current raw
 * value and the readonly and shallow flags to _tRG, and returns whatever _tRG gives back. Each
 * setter first asks __v_canSet, then stores the new value on the raw object and reports the key
 * with the old and new values to _tRS. All state lives in __v_raw, so wrappers built over the same
 * raw item share it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class MyReviewItemReactiveObject: IUTSReactive<MyReviewItem>, MyReviewItem {
    override var __v_raw: MyReviewItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values passed to super are copies taken at construction; reads and writes through this
     * class's overridden properties go to __v_raw instead.
     */
    constructor(__v_raw: MyReviewItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.product_id, __v_raw.product_name, __v_raw.product_image, __v_raw.rating, __v_raw.content, __v_raw.images, __v_raw.append_content, __v_raw.can_append, __v_raw.can_edit, __v_raw.created_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone reuses the same __v_raw, so a write through either wrapper is visible through the
     * other; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MyReviewItemReactiveObject {
        return MyReviewItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // The key string must match the property name exactly; each accessor repeats this
            // pattern with its own key.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns silently: the raw object keeps
            // its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is read before assignment so _tRS receives both values; reading it
            // after the write would pass the new value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            // _tRS runs only after the raw field already holds the new value.
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var product_id: String
        get() {
            return _tRG(this.__v_raw, "product_id", this.__v_raw.product_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_id")) {
                return
            }
            val oldValue = this.__v_raw.product_id
            this.__v_raw.product_id = value
            _tRS(this.__v_raw, "product_id", oldValue, value)
        }
    override var product_name: String
        get() {
            return _tRG(this.__v_raw, "product_name", this.__v_raw.product_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_name")) {
                return
            }
            val oldValue = this.__v_raw.product_name
            this.__v_raw.product_name = value
            _tRS(this.__v_raw, "product_name", oldValue, value)
        }
    override var product_image: String
        get() {
            return _tRG(this.__v_raw, "product_image", this.__v_raw.product_image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_image")) {
                return
            }
            val oldValue = this.__v_raw.product_image
            this.__v_raw.product_image = value
            _tRS(this.__v_raw, "product_image", oldValue, value)
        }
    override var rating: Number
        get() {
            return _tRG(this.__v_raw, "rating", this.__v_raw.rating, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("rating")) {
                return
            }
            // For example, changing rating from 4 to 5 stores 5 on the raw item and then calls
            // _tRS with "rating", 4 and 5.
            val oldValue = this.__v_raw.rating
            this.__v_raw.rating = value
            _tRS(this.__v_raw, "rating", oldValue, value)
        }
    override var content: String
        get() {
            return _tRG(this.__v_raw, "content", this.__v_raw.content, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("content")) {
                return
            }
            val oldValue = this.__v_raw.content
            this.__v_raw.content = value
            _tRS(this.__v_raw, "content", oldValue, value)
        }
    override var images: UTSArray<String>
        get() {
            // The getter hands out the array reference itself, so changes made inside that array
            // do not pass through the images setter.
            return _tRG(this.__v_raw, "images", this.__v_raw.images, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("images")) {
                return
            }
            // Assigning a new array replaces the reference on the raw item; _tRS gets the previous
            // array as the old value.
            val oldValue = this.__v_raw.images
            this.__v_raw.images = value
            _tRS(this.__v_raw, "images", oldValue, value)
        }
    /**
     * Null is allowed here and is stored and passed to _tRS like any other value.
     */
    override var append_content: String?
        get() {
            return _tRG(this.__v_raw, "append_content", this.__v_raw.append_content, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("append_content")) {
                return
            }
            val oldValue = this.__v_raw.append_content
            this.__v_raw.append_content = value
            _tRS(this.__v_raw, "append_content", oldValue, value)
        }
    override var can_append: Boolean
        get() {
            return _tRG(this.__v_raw, "can_append", this.__v_raw.can_append, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("can_append")) {
                return
            }
            val oldValue = this.__v_raw.can_append
            this.__v_raw.can_append = value
            _tRS(this.__v_raw, "can_append", oldValue, value)
        }
    override var can_edit: Boolean
        get() {
            return _tRG(this.__v_raw, "can_edit", this.__v_raw.can_edit, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("can_edit")) {
                return
            }
            val oldValue = this.__v_raw.can_edit
            this.__v_raw.can_edit = value
            _tRS(this.__v_raw, "can_edit", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(this.__v_raw, "created_at", this.__v_raw.created_at, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("created_at")) {
                return
            }
            val oldValue = this.__v_raw.created_at
            this.__v_raw.created_at = value
            _tRS(this.__v_raw, "created_at", oldValue, value)
        }
}
