/*
 * Wraps a ReviewItem so that all fourteen of its properties are read and written on the raw object
 * held in __v_raw rather than on the wrapper itself. Every read goes through _tRG with the
 * wrapper's readonly and shallow flags, and every write goes through _tRS with the old and new
 * values. A write first asks __v_canSet for permission and is dropped without an error if refused.
 * Wrappers made by __v_clone share one raw object, so a change made through any of them lands in
 * the same ReviewItem.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The values handed to the ReviewItem constructor are a copy taken at construction; since every
 * property below is overridden to use __v_raw, later reads and writes go to the raw object, not to
 * that copy.
 */
class ReviewItemReactiveObject(__v_raw: ReviewItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ReviewItem(__v_raw.id, __v_raw.user_id, __v_raw.user_name, __v_raw.user_avatar, __v_raw.rating, __v_raw.content, __v_raw.images, __v_raw.is_anonymous, __v_raw.like_count, __v_raw.is_liked, __v_raw.append_content, __v_raw.append_at, __v_raw.reply, __v_raw.created_at), IUTSReactive<ReviewItem> {
    /**
     * Nothing in this class reassigns it, and __v_clone passes it on unchanged, so each wrapper
     * derived from this one points at the same ReviewItem.
     */
    override var __v_raw: ReviewItem = __v_raw;
    /**
     * These flags are passed to _tRG on every read; to get different flags over the same data,
     * call __v_clone rather than building a new raw object.
     */
    override var __v_isReadonly: Boolean = __v_isReadonly;
    override var __v_isShallow: Boolean = __v_isShallow;
    override var __v_skip: Boolean = __v_skip;
    /**
     * Only the flags change; the raw object is shared, not copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReviewItemReactiveObject {
        return ReviewItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // The getter returns _tRG's result rather than the field itself, passing the key, the
            // current raw value and both flags; every getter below follows this pattern with its
            // own key.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // Each setter checks __v_canSet with its own key before touching the raw object; when
            // it returns false the assignment is ignored and _tRS is not called.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value must be read before the write, otherwise _tRS would receive the new
            // value twice; e.g. changing id from a1 to b2 reports old a1 and new b2.
            val oldValue = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var user_id: String
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.user_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("user_id")) {
                return;
            }
            val oldValue = __v_raw.user_id;
            __v_raw.user_id = value;
            _tRS(__v_raw, "user_id", oldValue, value);
        }
    override var user_name: String
        get() {
            return _tRG(__v_raw, "user_name", __v_raw.user_name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("user_name")) {
                return;
            }
            val oldValue = __v_raw.user_name;
            __v_raw.user_name = value;
            _tRS(__v_raw, "user_name", oldValue, value);
        }
    override var user_avatar: String
        get() {
            return _tRG(__v_raw, "user_avatar", __v_raw.user_avatar, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("user_avatar")) {
                return;
            }
            val oldValue = __v_raw.user_avatar;
            __v_raw.user_avatar = value;
            _tRS(__v_raw, "user_avatar", oldValue, value);
        }
    override var rating: Number
        get() {
            return _tRG(__v_raw, "rating", __v_raw.rating, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("rating")) {
                return;
            }
            val oldValue = __v_raw.rating;
            __v_raw.rating = value;
            _tRS(__v_raw, "rating", oldValue, value);
        }
    override var content: String
        get() {
            return _tRG(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("content")) {
                return;
            }
            val oldValue = __v_raw.content;
            __v_raw.content = value;
            _tRS(__v_raw, "content", oldValue, value);
        }
    /**
     * Only assigning a whole new array passes through this setter; changes made inside an existing
     * array do not reach _tRS from here.
     */
    override var images: UTSArray<String>
        get() {
            return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("images")) {
                return;
            }
            val oldValue = __v_raw.images;
            __v_raw.images = value;
            _tRS(__v_raw, "images", oldValue, value);
        }
    override var is_anonymous: Boolean
        get() {
            return _tRG(__v_raw, "is_anonymous", __v_raw.is_anonymous, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("is_anonymous")) {
                return;
            }
            val oldValue = __v_raw.is_anonymous;
            __v_raw.is_anonymous = value;
            _tRS(__v_raw, "is_anonymous", oldValue, value);
        }
    override var like_count: Number
        get() {
            return _tRG(__v_raw, "like_count", __v_raw.like_count, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("like_count")) {
                return;
            }
            // No equality check is made before writing, so assigning 5 over 5 still stores it and
            // calls _tRS with 5 and 5.
            val oldValue = __v_raw.like_count;
            __v_raw.like_count = value;
            _tRS(__v_raw, "like_count", oldValue, value);
        }
    override var is_liked: Boolean
        get() {
            return _tRG(__v_raw, "is_liked", __v_raw.is_liked, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("is_liked")) {
                return;
            }
            val oldValue = __v_raw.is_liked;
            __v_raw.is_liked = value;
            _tRS(__v_raw, "is_liked", oldValue, value);
        }
    /**
     * Null is accepted and passed through, so clearing a value of x reports old x and new null to
     * _tRS; the same holds for append_at and reply.
     */
    override var append_content: String?
        get() {
            return _tRG(__v_raw, "append_content", __v_raw.append_content, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("append_content")) {
                return;
            }
            val oldValue = __v_raw.append_content;
            __v_raw.append_content = value;
            _tRS(__v_raw, "append_content", oldValue, value);
        }
    override var append_at: String?
        get() {
            return _tRG(__v_raw, "append_at", __v_raw.append_at, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("append_at")) {
                return;
            }
            val oldValue = __v_raw.append_at;
            __v_raw.append_at = value;
            _tRS(__v_raw, "append_at", oldValue, value);
        }
    override var reply: String?
        get() {
            return _tRG(__v_raw, "reply", __v_raw.reply, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("reply")) {
                return;
            }
            val oldValue = __v_raw.reply;
            __v_raw.reply = value;
            _tRS(__v_raw, "reply", oldValue, value);
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return;
            }
            val oldValue = __v_raw.created_at;
            __v_raw.created_at = value;
            _tRS(__v_raw, "created_at", oldValue, value);
        }
    /**
     * These three methods explicitly select the IUTSReactive implementation, so serialisation and
     * logging go through the reactive interface rather than the ReviewItem side of the hierarchy.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON();
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog();
    }
    override fun toLogV2Simple(): Any {
        return super<IUTSReactive>.toLogV2Simple();
    }
}
