/* Stand-in for Qiniu PLDroidMediaStreaming's MicrophoneStreamingSetting (not served here): the
 * microphone set-up. The stand-in records nothing and only keeps it. */
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    private int mChannelConfig;

    public MicrophoneStreamingSetting setChannelConfig(int channelConfig) {
        mChannelConfig = channelConfig;
        return this;
    }
}
