/*
 * Exposes translation and the current locale as members of an object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import uni.UNICONSUMER.t as indexT

open class I18nGlobal  : IUTSSourceMap{
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition?{
    return UTSSourceMapPosition("I18nGlobal", "uni_modules/i18n/index.uts", 27, 7)
  }
  /**
   * The top-level t is imported as indexT because this member is also named t, which would shadow
   * the top-level function inside the class.
   */
  open fun t(key: String, values: UTSJSONObject? = null, locale: String? = null): String {
    return indexT(key, values, locale)
  }
  /**
   * getLocaleObj is called once, when each I18nGlobal is constructed.
   */
  open var locale: LocaleWrapper = getLocaleObj()
}
