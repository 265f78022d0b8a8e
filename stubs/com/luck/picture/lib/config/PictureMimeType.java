/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, not served here).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The media kind "pictures". */
    public static int ofImage() {
        return 1;
    }
}
