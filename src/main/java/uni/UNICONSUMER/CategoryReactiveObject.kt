/*
 * Wraps a Category so that every property read and write goes through the reactive runtime
 * helpers. Each getter passes the wrapped object's current value, with the readonly and shallow
 * flags, to _tRG and returns what it gives back. Each setter first asks __v_canSet, then writes
 * the wrapped object and passes the old and new value to _tRS. The instance in __v_raw is the
 * shared store, so clones and the raw object itself see the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CategoryReactiveObject : Category, IUTSReactive<Category> {
    /**
     * The Category that holds the real values; all nine overridden properties below read from it
     * and write to it rather than to inherited state.
     */
    override var __v_raw: Category
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped silently: no exception is thrown,
            // the wrapped value stays as it was, and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write so that _tRS receives both; for example,
            // changing id from "a" to "b" calls _tRS with old "a" and new "b".
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val old = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", old, value);
        }
    override var icon: String
        get() {
            return _tRG(__v_raw, "icon", __v_raw.icon, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("icon")) {
                return
            }
            val old = __v_raw.icon;
            __v_raw.icon = value;
            _tRS(__v_raw, "icon", old, value);
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val old = __v_raw.description;
            __v_raw.description = value;
            _tRS(__v_raw, "description", old, value);
        }
    override var color: String
        get() {
            return _tRG(__v_raw, "color", __v_raw.color, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("color")) {
                return
            }
            val old = __v_raw.color;
            __v_raw.color = value;
            _tRS(__v_raw, "color", old, value);
        }
    /**
     * Nullable, like level, slug and created_at below: null is stored and passed to _tRS like any
     * other value.
     */
    override var parent_id: String?
        get() {
            return _tRG(__v_raw, "parent_id", __v_raw.parent_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("parent_id")) {
                return
            }
            val old = __v_raw.parent_id;
            __v_raw.parent_id = value;
            _tRS(__v_raw, "parent_id", old, value);
        }
    override var level: Number?
        get() {
            return _tRG(__v_raw, "level", __v_raw.level, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("level")) {
                return
            }
            val old = __v_raw.level;
            __v_raw.level = value;
            _tRS(__v_raw, "level", old, value);
        }
    override var slug: String?
        get() {
            return _tRG(__v_raw, "slug", __v_raw.slug, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("slug")) {
                return
            }
            val old = __v_raw.slug;
            __v_raw.slug = value;
            _tRS(__v_raw, "slug", old, value);
        }
    override var created_at: String?
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            val old = __v_raw.created_at;
            __v_raw.created_at = value;
            _tRS(__v_raw, "created_at", old, value);
        }

    /**
     * The superclass receives the raw object's field values as they are at construction; the
     * overridden accessors above never read that inherited state, so changes made directly on the
     * raw object still show through the wrapper.
     */
    constructor(__v_raw: Category, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.icon, __v_raw.description, __v_raw.color, __v_raw.parent_id, __v_raw.level, __v_raw.slug, __v_raw.created_at) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * Builds a new wrapper around the same __v_raw with different flags; the Category is not
     * copied, so writes through either wrapper change the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CategoryReactiveObject {
        return CategoryReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
