/*
 * Declares an empty Gson TypeToken subclass for the type Any.
 */
package uni.UNICONSUMER

import io.dcloud.uts.gson.reflect.TypeToken

class AkSupaQueryBuilderExecuteAsInvokeSuspendLambdaInlinedParseClosure1x0x1 : TypeToken<Any>()
