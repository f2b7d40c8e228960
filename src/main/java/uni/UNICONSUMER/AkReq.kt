/*
 * Keeps the session's access token, refresh token and expiry (in seconds) in static fields that
 * mirror device storage. Each getter loads its value from storage on first use, while setToken and
 * clearToken write or remove all three together. refreshTokenIfNeeded checks for a cached access
 * token and the five-minute expiry window. It then posts the refresh token to the auth endpoint
 * through request and stores the new triple on success. A missing field, a missing refresh token
 * or any thrown error clears the whole session instead. request and upload wrap separate closure
 * objects as promises, and createResponse builds the AkReqResponse values they return.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.div
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

open class AkReq : IUTSSourceMap {

    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkReq", "uni_modules/ak-req/ak-req.uts", 11, 14)
    }

    companion object {
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val EXPIRES_AT_KEY = "expires_at"
        /**
         * A null cache means not yet loaded or cleared, so the matching getter falls back to
         * storage.
         */
        private var _accessToken: String? = null
        private var _refreshToken: String? = null
        private var _expiresAt: Number? = null
        private var supa: AkSupa? = null
        var baseUrl: String? = null
        /**
         * Every read goes through the getter, so it may read storage.
         */
        val token: String? @JvmName("token") get() = getToken()
        val refreshToken: String? @JvmName("refreshToken") get() = getRefreshToken()
        val expiresAt: Number? @JvmName("expiresAt") get() = getExpiresAt()
        fun init(baseUrl: String) { this.baseUrl = baseUrl }
        fun setSupa(supa: AkSupa) { this.supa = supa }
        /**
         * 设置 AccessToken、RefreshToken 和过期时间戳（秒），并存储到本地
         */
        fun setToken(token: String, refreshToken: String, expiresAt: Number) {
            // The cache is set before storage, so later getters return the new values without
            // reading storage.
            _accessToken = token
            _refreshToken = refreshToken
            _expiresAt = expiresAt
            setStorageSync(ACCESS_TOKEN_KEY, token)
            setStorageSync(REFRESH_TOKEN_KEY, refreshToken)
            setStorageSync(EXPIRES_AT_KEY, expiresAt)
        }

        /**
         * 获取当前 AccessToken
         */
        fun getToken(): String? {
            // Only a non-null cache short-circuits; if storage also holds nothing, every call
            // reads storage again.
            if (_accessToken != null) return _accessToken
            val t = getStorageSync(ACCESS_TOKEN_KEY) as String?
            _accessToken = t
            return t
        }

        /**
         * 获取当前 RefreshToken
         */
        fun getRefreshToken(): String? {
            if (_refreshToken != null) return _refreshToken
            val t = getStorageSync(REFRESH_TOKEN_KEY) as String?
            _refreshToken = t
            return t
        }

        /**
         * 获取当前 AccessToken 过期时间戳（秒）
         */
        fun getExpiresAt(): Number? {
            if (_expiresAt != null) return _expiresAt
            val t = getStorageSync(EXPIRES_AT_KEY) as Number?
            _expiresAt = t
            return t
        }

        /**
         * 清空 Token 缓存
         */
        fun clearToken() {
            // Cache and storage are both cleared, so a later getter cannot reload the old token
            // from storage.
            _accessToken = null
            _refreshToken = null
            _expiresAt = null
            removeStorageSync(ACCESS_TOKEN_KEY)
            removeStorageSync(REFRESH_TOKEN_KEY)
            removeStorageSync(EXPIRES_AT_KEY)
        }

        /**
         * 检查 AccessToken 是否即将过期（提前5分钟视为过期）
         */
        fun isTokenExpiring(): Boolean {
            val expiresAtValue = getExpiresAt()
            // A missing or zero expiry counts as expiring, which sends the caller on to a refresh
            // attempt.
            if (expiresAtValue == null || numberEquals(expiresAtValue, 0)) return true
            // Date.now() is in milliseconds; dividing by 1000 and flooring gives whole seconds to
            // match expiresAt.
            val now = Math.floor(Date.now() / 1000)
            // Example: expiresAt 1000300 and now 1000000 leave 300 seconds, which is not below
            // 300, so not expiring; at 299 it is.
            return (expiresAtValue - now) < (5 * 60)
        }

        /**
         * 使用 RefreshToken 刷新 AccessToken
         */
        fun refreshTokenIfNeeded(apikey: String?): UTSPromise<Boolean> {
            return wrapUTSPromise(suspend w@{
                val accessToken = getToken()
                // Without an access token there is no session to renew, so this resolves false and
                // leaves storage untouched.
                if (accessToken == null || accessToken == "") {
                    return@w false
                }

                if (!isTokenExpiring()) {
                    return@w false
                }

                val refreshToken = getRefreshToken()
                // An access token with no refresh token cannot be renewed, so the session is
                // discarded.
                if (refreshToken == null || refreshToken == "") {
                    clearToken()
                    return@w false
                }

                val headers: UTSJSONObject = UTSJSONObject(UTSSourceMapPosition("headers", "uni_modules/ak-req/ak-req.uts", 74, 13))
                // The apikey header is sent only when a non-empty key is given.
                if (apikey != null && apikey != "") {
                    headers["apikey"] = apikey
                }

                val reqData: UTSJSONObject = UTSJSONObject(UTSSourceMapPosition("reqData", "uni_modules/ak-req/ak-req.uts", 78, 15))
                reqData["refresh_token"] = refreshToken

                try {
                    // The URL is built from SUPA_URL, not baseUrl, and true is passed as
                    // skipRefresh.
                    val res = await(
                        request(
                            AkReqOptions(
                                url = SUPA_URL + "/auth/v1/token?grant_type=refresh_token",
                                method = "POST",
                                data = reqData,
                                headers = headers,
                                contentType = "application/json"
                            ),

                            true
                        )
                    )
                    // A non-null body that is not a JSON object fails this cast and reaches the
                    // catch below, which clears the tokens.
                    val data = res.data as UTSJSONObject?;
                    var newAccessToken: String? = null;
                    var refreshTokenNew: String? = null;
                    var newExpiresAt: Number? = null;

                    // The fields are only read when the response body is a JSON object.
                    if (data != null) {
                        newAccessToken = data.getString("access_token")
                        refreshTokenNew = data.getString("refresh_token")
                        newExpiresAt = data.getNumber("expires_at")
                    }

                    // All three fields must be present; a partial response clears the session
                    // rather than mixing old and new values.
                    if (newAccessToken != null && refreshTokenNew != null && newExpiresAt != null) {
                        setToken(newAccessToken, refreshTokenNew, newExpiresAt)
                        return@w true
                    } else {
                        clearToken()
                        return@w false
                    }
                } catch (e: Throwable) {
                    clearToken()
                    return@w false
                }
            }
            )
        }

        /**
         * 通用请求方法
         */
        public fun request(options: AkReqOptions, skipRefresh: Boolean? = null): UTSPromise<AkReqResponse<Any>> {
            // The closure captures options and skipRefresh; wrapUTSPromise runs it and exposes its
            // result as a promise.
            return wrapUTSPromise(AkReqCompanionRequestClosure(skipRefresh, options))
        }

        /**
         * 文件上传方法
         */
        fun upload(options: AkReqUploadOptions): UTSPromise<AkReqResponse<Any>> {
            return wrapUTSPromise(AkReqCompanionUploadClosure(options))
        }

        /**
         * T only types the returned AkReqResponse; data is accepted as Any and passed through
         * unchanged.
         */
        fun <T> createResponse(
            status: Number,
            data: Any,
            headers: UTSJSONObject,
            error: UniError? = null,
            total: Number? = null,
            page: Number? = null,
            limit: Number? = null,
            hasmore: Boolean? = null,
            origin: Any? = null
        ): AkReqResponse<T> {
            return AkReqResponse<T>(
                status, data, headers,
                error, total, page, limit, hasmore, origin
            )
        }
    }
}
