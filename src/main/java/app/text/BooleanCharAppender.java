/*
 * Appends a boolean's text, then a char, to the builder and returns all of its text, so an empty
 * builder with true and 'x' gives "truex".
 */
package app.text;

public final class BooleanCharAppender {

    public static String appendValues(StringBuilder sb, boolean flag, char c) {
        sb.append(flag);
        sb.append(c);
        return sb.toString();
    }
}
