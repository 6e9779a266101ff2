/*
 * Creates an empty hash map wrapped so that each of its single calls locks on the wrapper.
 */
package app.fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMaps {
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }
}
