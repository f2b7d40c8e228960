package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

/**
 * No message tables ship with the app, so every key reads as itself.
 */
private var currentLocale: String = "zh-CN"
private val localeObj: LocaleWrapper = LocaleWrapper()
/**
 * values and locale are ignored, and setCurrentLocale has no effect on what this returns.
 */
fun t(key: String, values: UTSJSONObject? = null, locale: String? = null): String {
    return key
}
fun getLocaleObj(): LocaleWrapper {
    return localeObj
}
fun getCurrentLocale(): String {
    return currentLocale
}
fun setCurrentLocale(locale: String) {
    currentLocale = locale
}
