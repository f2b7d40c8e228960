package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a RedPacket: field reads and writes go through __v_raw.
 */
class RedPacketReactiveObject : RedPacket, IUTSReactive<RedPacket> {
    /**
     * Reads and writes go to this object. The fields given to super in the constructor are not
     * used by these accessors.
     */
    override var __v_raw: RedPacket
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves __v_raw unchanged and is otherwise silent.
            if (!__v_canSet("id")) {
                return
            }
            // Taken before overwriting so the old value can be passed along with the new one.
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    override var user_id: String
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.user_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("user_id")) {
                return
            }
            val old = __v_raw.user_id;
            __v_raw.user_id = value;
            _tRS(__v_raw, "user_id", old, value);
        }
    override var amount: Number
        get() {
            return _tRG(__v_raw, "amount", __v_raw.amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("amount")) {
                return
            }
            val old = __v_raw.amount;
            __v_raw.amount = value;
            _tRS(__v_raw, "amount", old, value);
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
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val old = __v_raw.status;
            __v_raw.status = value;
            _tRS(__v_raw, "status", old, value);
        }
    /**
     * Stored as the string given. No parsing, and no check that it falls after created_at.
     */
    override var expire_at: String
        get() {
            return _tRG(__v_raw, "expire_at", __v_raw.expire_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("expire_at")) {
                return
            }
            val old = __v_raw.expire_at;
            __v_raw.expire_at = value;
            _tRS(__v_raw, "expire_at", old, value);
        }
    override var created_at: String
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

    constructor(__v_raw: RedPacket, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.user_id, __v_raw.amount, __v_raw.name, __v_raw.status, __v_raw.expire_at, __v_raw.created_at) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * The clone keeps the same __v_raw, so state is shared and only the flags change.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RedPacketReactiveObject {
        return RedPacketReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
