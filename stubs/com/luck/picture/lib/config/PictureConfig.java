/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib, not served here).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app uses for the picker. */
    public static final int CHOOSE_REQUEST = 188;
    /** Selection mode: one picture. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
