package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The transport every job rests on: an expired token is refreshed and the request retried; a failed refresh ends the session. */
class DataLayerTest : AppTest() {
    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val email = signIn()
        // the bank-card list loads with one request
        UniHost.open("/pages/mall/consumer/bank-cards/index")
        UniHost.tap("添加银行卡")
        UniHost.input("持卡人", "张三")
        UniHost.input("银行卡号", "6222021234567890")
        UniHost.input("开户银行", "招商银行")
        UniHost.tap("确认添加")
        UniHost.back()
        sql("update auth.tokens t set expires_at = 0 from auth.users u where u.id = t.user_id and u.email = ?", email)
        UniHost.open("/pages/mall/consumer/bank-cards/index")
        assertTrue(screen().contains("招商银行"), screen())
        assertNotNull(supaInstance.session)
    }

    @Test
    fun aTokenPastItsExpiryOnThePhoneIsRenewedBeforeTheRequest() {
        signIn()
        val token = AkReq.getToken()!!
        // the phone's clock has passed the expiry that came with the sign-in
        AkReq.setToken(token, AkReq.getRefreshToken()!!, 1)
        UniHost.open("/pages/mall/consumer/wallet")
        assertNotNull(supaInstance.session)
        assertTrue(AkReq.getToken() != null && AkReq.getToken() != token && !AkReq.isTokenExpiring())
    }

    @Test
    fun failedRefreshEndsTheSession() {
        val email = signIn()
        sql("delete from auth.tokens t using auth.users u where u.id = t.user_id and u.email = ?", email)
        UniHost.open("/pages/mall/consumer/wallet")
        assertNull(supaInstance.session)
        assertNull(AkReq.getToken())
        assertTrue(UniHost.log.any { it.contains("未授权或登录已过期") }, UniHost.log.joinToString("\n"))
    }
}
