/*
 * A final class with no members, so it holds no state or behavior.
 */
package app.text;

public final class WidgetRaven { }
