/*
 * Another Gson TypeToken subclass, also capturing Any, declared separately.
 */
package uni.UNICONSUMER

import io.dcloud.uts.gson.reflect.TypeToken

class AkReqCompanionRequestInvokeSuspendLambdaLambdaInlinedRequestClosure1x3x2x2: TypeToken<Any>()
