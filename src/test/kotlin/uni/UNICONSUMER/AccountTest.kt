package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AccountTest : AppTest() {
    @Test
    fun launchStaysOnLoginWithoutSessionAndGoesHomeWithOne() {
        assertEquals("pages/user/login", UniHost.route)
        assertTrue(UniHost.log.any { it.startsWith("无有效会话，显示登录页") }, UniHost.log.toString())
        val email = signIn()
        assertEquals(1, sql("select 1 from ak_users where email = ?", email).size)
        UniHost.launch(::startApp)
        assertTrue(UniHost.route == "pages/main/index" || UniHost.log.any { it.startsWith("reLaunch:fail page `/pages/main/index`") }, UniHost.log.toString())
    }
}
