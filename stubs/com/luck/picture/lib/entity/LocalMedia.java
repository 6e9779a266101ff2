// Stand-in for the PictureSelector library (under the obfuscated names the code uses); the picker itself is project code.
package com.luck.picture.lib.entity;

/** A picked file. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Its path. */
    public String AAc3ccc710c() {
        return path;
    }
}
