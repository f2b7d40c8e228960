/*
 * Wraps a MessageItem so that each of its twenty-two properties is read and written through the
 * uni-app reactivity helpers. Every getter hands the raw object, the property name and the current
 * raw value to _tRG, along with this wrapper's readonly and shallow flags. Every setter first asks
 * __v_canSet, then writes the new value into __v_raw and reports the old and new values to _tRS.
 * Because every accessor goes to __v_raw, all wrappers built over one raw item see the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

// Reactive proxy: reads are tracked and writes are forwarded to the raw MessageItem.
class MessageItemReactiveObject: MessageItem, IUTSReactive<MessageItem> {
    /**
     * The wrapped item; every accessor below reads from and writes to this object, never to the
     * values handed to the superclass constructor.
     */
    override var __v_raw: MessageItem
    /**
     * Passed to _tRG on every read; the setters here do not consult it themselves and leave the
     * decision to write to __v_canSet.
     */
    override var __v_isReadonly: Boolean
    /**
     * Also passed to _tRG on every read, alongside the property's raw value, so the library
     * receives the shallow setting for nested values such as tags.
     */
    override var __v_isShallow: Boolean
    /**
     * Stored and handed on by __v_clone; nothing else in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * The superclass constructor needs all twenty-two values, so the raw item's current values are
     * passed in the same order. After construction the overridden properties ignore them and go to
     * __v_raw, so later changes to the raw item show through this wrapper.
     */
    constructor(__v_raw: MessageItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.title, __v_raw.content, __v_raw.time, __v_raw.read, __v_raw.type, __v_raw.avatar, __v_raw.important, __v_raw.coupon, __v_raw.expiry, __v_raw.claimed, __v_raw.order_no, __v_raw.status, __v_raw.statusText, __v_raw.role, __v_raw.lastMessage, __v_raw.online, __v_raw.unreadCount, __v_raw.tags, __v_raw.icon, __v_raw.color, __v_raw.active) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Returns a new wrapper over the same __v_raw with different flags. A write through the clone
     * changes the item seen by this wrapper too; only the flags differ between them.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MessageItemReactiveObject {
        return MessageItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Each property follows one pattern: the getter reads __v_raw and lets _tRG see the access,
     * and the setter checks, writes and notifies. The same literal key is used in the getter and
     * the setter, so reads and writes of one field are reported under one name.
     */
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses, the setter returns before touching __v_raw, so the raw
            // value stays as it was and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return;
            }
            // The old value must be taken before the assignment; reading it afterwards would
            // report the new value twice to _tRS.
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            // Called only after the raw item already holds the new value.
            _tRS(this.__v_raw, "id", oldValue, value);
        }
    override var title: String
        get() {
            return _tRG(this.__v_raw, "title", this.__v_raw.title, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("title")) {
                return;
            }
            val oldValue = this.__v_raw.title;
            this.__v_raw.title = value;
            _tRS(this.__v_raw, "title", oldValue, value);
        }
    override var content: String
        get() {
            return _tRG(this.__v_raw, "content", this.__v_raw.content, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("content")) {
                return;
            }
            val oldValue = this.__v_raw.content;
            this.__v_raw.content = value;
            _tRS(this.__v_raw, "content", oldValue, value);
        }
    override var time: String
        get() {
            return _tRG(this.__v_raw, "time", this.__v_raw.time, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("time")) {
                return;
            }
            val oldValue = this.__v_raw.time;
            this.__v_raw.time = value;
            _tRS(this.__v_raw, "time", oldValue, value);
        }
    override var read: Boolean
        get() {
            return _tRG(this.__v_raw, "read", this.__v_raw.read, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("read")) {
                return;
            }
            // Example: with raw.read false, setting read to true stores oldValue false, sets
            // raw.read to true, and calls _tRS(raw, "read", false, true).
            val oldValue = this.__v_raw.read;
            this.__v_raw.read = value;
            _tRS(this.__v_raw, "read", oldValue, value);
        }
    override var type: String
        get() {
            return _tRG(this.__v_raw, "type", this.__v_raw.type, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("type")) {
                return;
            }
            val oldValue = this.__v_raw.type;
            this.__v_raw.type = value;
            _tRS(this.__v_raw, "type", oldValue, value);
        }
    /**
     * The only nullable property here: null is read and written like any other value, and oldValue
     * may itself be null when reported to _tRS.
     */
    override var avatar: String?
        get() {
            return _tRG(this.__v_raw, "avatar", this.__v_raw.avatar, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("avatar")) {
                return;
            }
            val oldValue = this.__v_raw.avatar;
            this.__v_raw.avatar = value;
            _tRS(this.__v_raw, "avatar", oldValue, value);
        }
    override var important: Boolean
        get() {
            return _tRG(this.__v_raw, "important", this.__v_raw.important, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("important")) {
                return;
            }
            val oldValue = this.__v_raw.important;
            this.__v_raw.important = value;
            _tRS(this.__v_raw, "important", oldValue, value);
        }
    override var coupon: String
        get() {
            return _tRG(this.__v_raw, "coupon", this.__v_raw.coupon, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("coupon")) {
                return;
            }
            val oldValue = this.__v_raw.coupon;
            this.__v_raw.coupon = value;
            _tRS(this.__v_raw, "coupon", oldValue, value);
        }
    override var expiry: String
        get() {
            return _tRG(this.__v_raw, "expiry", this.__v_raw.expiry, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("expiry")) {
                return;
            }
            val oldValue = this.__v_raw.expiry;
            this.__v_raw.expiry = value;
            _tRS(this.__v_raw, "expiry", oldValue, value);
        }
    override var claimed: Boolean
        get() {
            return _tRG(this.__v_raw, "claimed", this.__v_raw.claimed, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("claimed")) {
                return;
            }
            val oldValue = this.__v_raw.claimed;
            this.__v_raw.claimed = value;
            _tRS(this.__v_raw, "claimed", oldValue, value);
        }
    override var order_no: String
        get() {
            return _tRG(this.__v_raw, "order_no", this.__v_raw.order_no, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("order_no")) {
                return;
            }
            val oldValue = this.__v_raw.order_no;
            this.__v_raw.order_no = value;
            _tRS(this.__v_raw, "order_no", oldValue, value);
        }
    override var status: String
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("status")) {
                return;
            }
            val oldValue = this.__v_raw.status;
            this.__v_raw.status = value;
            _tRS(this.__v_raw, "status", oldValue, value);
        }
    override var statusText: String
        get() {
            return _tRG(this.__v_raw, "statusText", this.__v_raw.statusText, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("statusText")) {
                return;
            }
            val oldValue = this.__v_raw.statusText;
            this.__v_raw.statusText = value;
            _tRS(this.__v_raw, "statusText", oldValue, value);
        }
    override var role: String
        get() {
            return _tRG(this.__v_raw, "role", this.__v_raw.role, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("role")) {
                return;
            }
            val oldValue = this.__v_raw.role;
            this.__v_raw.role = value;
            _tRS(this.__v_raw, "role", oldValue, value);
        }
    override var lastMessage: String
        get() {
            return _tRG(this.__v_raw, "lastMessage", this.__v_raw.lastMessage, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("lastMessage")) {
                return;
            }
            val oldValue = this.__v_raw.lastMessage;
            this.__v_raw.lastMessage = value;
            _tRS(this.__v_raw, "lastMessage", oldValue, value);
        }
    override var online: Boolean
        get() {
            return _tRG(this.__v_raw, "online", this.__v_raw.online, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("online")) {
                return;
            }
            val oldValue = this.__v_raw.online;
            this.__v_raw.online = value;
            _tRS(this.__v_raw, "online", oldValue, value);
        }
    /**
     * Typed as Number, and the setter accepts any Number without a range check, so the value is
     * stored and reported exactly as given.
     */
    override var unreadCount: Number
        get() {
            return _tRG(this.__v_raw, "unreadCount", this.__v_raw.unreadCount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("unreadCount")) {
                return;
            }
            val oldValue = this.__v_raw.unreadCount;
            this.__v_raw.unreadCount = value;
            _tRS(this.__v_raw, "unreadCount", oldValue, value);
        }
    /**
     * The getter hands the whole array to _tRG together with the shallow flag.
     */
    override var tags: UTSArray<String>
        get() {
            return _tRG(this.__v_raw, "tags", this.__v_raw.tags, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("tags")) {
                return;
            }
            // Only replacing the whole array runs this setter, and oldValue is the previous array
            // reference. Changes made inside an array returned by the getter do not pass through
            // here.
            val oldValue = this.__v_raw.tags;
            this.__v_raw.tags = value;
            _tRS(this.__v_raw, "tags", oldValue, value);
        }
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return;
            }
            val oldValue = this.__v_raw.icon;
            this.__v_raw.icon = value;
            _tRS(this.__v_raw, "icon", oldValue, value);
        }
    override var color: String
        get() {
            return _tRG(this.__v_raw, "color", this.__v_raw.color, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("color")) {
                return;
            }
            val oldValue = this.__v_raw.color;
            this.__v_raw.color = value;
            _tRS(this.__v_raw, "color", oldValue, value);
        }
    /**
     * Last of the properties and built like the rest; it is also the last argument in the
     * superclass constructor call above.
     */
    override var active: Boolean
        get() {
            return _tRG(this.__v_raw, "active", this.__v_raw.active, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("active")) {
                return;
            }
            val oldValue = this.__v_raw.active;
            this.__v_raw.active = value;
            _tRS(this.__v_raw, "active", oldValue, value);
        }
}
