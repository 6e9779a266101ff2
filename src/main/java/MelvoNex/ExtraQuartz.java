/*
 * A final class with no members, so it holds no state or behavior.
 */
package MelvoNex;

public final class ExtraQuartz { }
