/* Stand-in for Qiniu PLDroidMediaStreaming's AVCodecType (not served here): the encoder set-up asked of
 * MediaStreamingManager. The stand-in encodes nothing and only keeps it. */
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
}
