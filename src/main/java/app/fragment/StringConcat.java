/*
 * Joins four strings in order into one new string using a fresh builder, leaving no shared state.
 */
package app.fragment;

public final class StringConcat {
    public static String concat(String prefix, String middle, String mid2, String suffix) {
        // A null prefix throws on construction, but a null middle, mid2 or suffix is appended as
        // the text null.
        StringBuilder line = new StringBuilder(prefix);
        line.append(middle);
        line.append(mid2);
        line.append(suffix);
        return line.toString();
    }
}
