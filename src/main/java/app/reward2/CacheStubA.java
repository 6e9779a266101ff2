/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.reward2;

public final class CacheStubA {
}
