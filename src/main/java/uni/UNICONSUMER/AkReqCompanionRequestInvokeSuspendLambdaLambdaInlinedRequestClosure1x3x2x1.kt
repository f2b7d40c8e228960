/*
 * Gson TypeToken subclass that captures the type Any at runtime.
 */
package uni.UNICONSUMER

import io.dcloud.uts.gson.reflect.TypeToken

class AkReqCompanionRequestInvokeSuspendLambdaLambdaInlinedRequestClosure1x3x2x1: TypeToken<Any>()
