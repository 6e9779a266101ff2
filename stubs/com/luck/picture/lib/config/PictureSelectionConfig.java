// Stand-in for the PictureSelector library (under the obfuscated names the code uses); the picker itself is project code.
package com.luck.picture.lib.config;

public class PictureSelectionConfig {
    /** The image engine pickers load thumbnails with (the code sets one; nothing here calls it). */
    public static Object Ckkk3kk435C;

    public boolean AcAc1216ccc;
}
