/*
 * Supplies the AppConfig base with this app's fixed name, app id, version name and code, and
 * compiler version.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig : AppConfig() {
    override var name: String = "商城消费者端"
    override var appid: String = "__UNI__CONSUMER"
    override var versionName: String = "1.0.0"
    override var versionCode: String = "100"
    override var uniCompilerVersion: String = "4.87"
}
