/*
 * Appends three strings in order to a builder the caller owns and returns the builder's whole
 * text.
 */
package app.fragment;

public final class BuilderStrings {
    public static String appendAll(StringBuilder stringBuilder, String str1, String str2, String str3) {
        stringBuilder.append(str1);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        // The builder stays changed after the call, and the result includes any text it held
        // before, so "x" plus "a", "b", "c" gives "xabc".
        return stringBuilder.toString();
    }
}
