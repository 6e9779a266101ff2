/*
 * Builds a TypeInfo for a class by converting it to a Kotlin type and back to a Java Type.
 */
package app.config2;

import app.types.TypeInfo;
import app.types.TypeInfoFactory;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.TypesJVMKt;

public final class JavaTypeKt {
  public static TypeInfo typeTokenOf(Class clazz){
    return TypeInfoFactory.create(TypesJVMKt.getJavaType(Reflection.typeOf(clazz)));
  }
}
