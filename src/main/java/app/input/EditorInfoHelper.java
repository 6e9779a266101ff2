/*
 * Stores the given MIME type array on the editor info, replacing any earlier value by reference.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {
    public static void setContentMimeTypes(EditorInfo outAttrs, String[] arr) {
        outAttrs.contentMimeTypes = arr;
    }
}
