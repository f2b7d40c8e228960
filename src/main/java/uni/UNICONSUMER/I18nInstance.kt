/*
 * Holds a global I18nGlobal, and each new I18nInstance creates its own global on construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSSourceMapPosition

open class I18nInstance  : IUTSSourceMap{
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition?{
    return UTSSourceMapPosition("I18nInstance", "uni_modules/i18n/index.uts", 34, 7)
  }
  open var global: I18nGlobal = I18nGlobal()
}
