/*
 * Wraps a MessageTab so its three properties go through the uni-app reactivity helpers. Getters
 * pass the raw tab and its readonly and shallow flags to _tRG, and setters check __v_canSet, write
 * into __v_raw and report the old and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes are forwarded to the raw MessageTab.
class MessageTabReactiveObject: MessageTab, IUTSReactive<MessageTab> {
    override var __v_raw: MessageTab
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * MessageTab's constructor stores these three values in its own fields, but the overrides
     * below never read them, so the wrapper always reflects the raw tab's current values.
     */
    constructor(__v_raw: MessageTab, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.unread) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The clone shares __v_raw with this wrapper; only the flags change.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MessageTabReactiveObject {
        return MessageTabReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("id")) {
                return;
            }
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(this.__v_raw, "id", oldValue, value);
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return;
            }
            val oldValue = this.__v_raw.name;
            this.__v_raw.name = value;
            _tRS(this.__v_raw, "name", oldValue, value);
        }
    override var unread: Number
        get() {
            return _tRG(this.__v_raw, "unread", this.__v_raw.unread, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("unread")) {
                return;
            }
            // Example: with a raw unread of 3, setting 0 makes raw.unread 0 and then calls
            // _tRS(raw, "unread", 3, 0).
            val oldValue = this.__v_raw.unread;
            this.__v_raw.unread = value;
            _tRS(this.__v_raw, "unread", oldValue, value);
        }
}
