// Stand-in for the app framework's type-capture helper: written from the call sites.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures T from the subclass declaration `class X : TypeToken<T>()`. */
open class TypeToken<T> protected constructor() {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    val rawType: Class<in T>
        @Suppress("UNCHECKED_CAST")
        get() = when (val t = type) {
            is Class<*> -> t
            is ParameterizedType -> t.rawType as Class<*>
            else -> Any::class.java
        } as Class<in T>
}
