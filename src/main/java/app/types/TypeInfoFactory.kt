package app.types

import java.lang.reflect.Type

object TypeInfoFactory {
    @JvmStatic
    fun create(type: Type): TypeInfo<Any?> = TypeInfo(type)

    fun <T> create(type: Class<T>): TypeInfo<T> = TypeInfo(type)

    fun <T> of(type: Class<T>): TypeInfo<T> = create(type)

    fun <T> typeTokenOf(type: Class<T>): TypeInfo<T> = create(type)
}
