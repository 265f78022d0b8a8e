/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served here): the
 * decoded animation, here just the name and bytes of the .svga file it came from (nothing in this
 * stand-in reads the SVGA format).
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String mName;
    private final byte[] mData;

    SVGAVideoEntity(String name, byte[] data) {
        mName = name;
        mData = data;
    }

    public String getName() {
        return mName;
    }

    public byte[] getData() {
        return mData;
    }
}
