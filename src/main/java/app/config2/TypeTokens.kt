package app.config2

import app.types.TypeInfo
import app.types.TypeInfoFactory

fun <T> typeTokenOf(type: Class<T>): TypeInfo<T> = TypeInfoFactory.create(type)

inline fun <reified T> typeTokenOf(): TypeInfo<T> = typeTokenOf(T::class.java)

typealias ParserFactory = TypeInfoFactory
