/*
 * Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer, not served here): told of each
 * step of an SVGAImageView's animation and of its end.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
