/*
 * Exposes the current locale as a read-write property that keeps no state of its own, passing each
 * get and set to the locale functions.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 包装类，以属性形式读写当前语言
 */
open class LocaleWrapper : IUTSSourceMap {
    open var value: String
        get() {
            return getCurrentLocale()
        }
        set(newLocale) {
            setCurrentLocale(newLocale)
        }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("LocaleWrapper", "uni_modules/i18n/index.uts", 17, 7)
    }
}
