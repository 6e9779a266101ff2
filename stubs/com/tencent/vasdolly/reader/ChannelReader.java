// Stand-in for Tencent's VasDolly channel reader (not available here): no channel is written into this APK.
package com.tencent.vasdolly.reader;

import java.io.File;

public final class ChannelReader {
    private ChannelReader() {
    }

    /** The channel from the APK signing block (v2 scheme); null: none written. */
    public static String getChannelByV2(File apk) {
        return null;
    }

    /** The channel from the zip comment (v1 scheme); null: none written. */
    public static String getChannelByV1(File apk) {
        return null;
    }
}
