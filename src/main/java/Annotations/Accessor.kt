package Annotations

/** Marks a Room database's DAO accessor. */
@Target(AnnotationTarget.FUNCTION)
annotation class Accessor
