/*
 * An empty Gson TypeToken subclass. It captures the generic type Any.
 */
package uni.UNICONSUMER

import io.dcloud.uts.gson.reflect.TypeToken

class AkSupaQueryBuilderExecuteAsInvokeSuspendInlinedParseClosure1x2 : TypeToken<Any>()
