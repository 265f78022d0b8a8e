/* Stand-in for Qiniu PLDroidMediaStreaming's StreamingProfile (not served here): the push settings. The
 * stand-in encodes nothing; of these it uses only the publish URL, which setPublishUrl checks (a URI
 * with a scheme and a host, else URISyntaxException and no URL). */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    /**
     * Only HIGH here; the library also offers the baseline and main H.264 profiles.
     */
    public enum H264Profile {
        HIGH
    }

    public enum BitrateAdjustMode {
        Auto
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    /**
     * Only PORT here; the library also has a landscape orientation.
     */
    public enum ENCODING_ORIENTATION {
        PORT
    }

    public static class AudioProfile {
        final int bitrate;
        final int sampleRate;

        public AudioProfile(int bitrate, int sampleRate) {
            this.bitrate = bitrate;
            this.sampleRate = sampleRate;
        }
    }

    public static class VideoProfile {
        final int fps;
        final int bitrate;
        final int maxKeyFrameInterval;
        final H264Profile h264Profile;

        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.fps = fps;
            this.bitrate = bitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        final VideoProfile videoProfile;
        final AudioProfile audioProfile;

        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
            this.videoProfile = videoProfile;
            this.audioProfile = audioProfile;
        }
    }

    /** Push statistics: frames per second actually sent. */
    public static class StreamStatus {
        /**
         * This stub's status holds only the video frame rate, while the library's status also
         * reports audio frame rate and bitrates. Nothing here ever fills it in.
         */
        public int videoFps;
    }

    URI mPublishUri;
    private AVProfile mAVProfile;
    private BitrateAdjustMode mBitrateAdjustMode;
    private int mMinVideoBitrate;
    private int mMaxVideoBitrate;
    private int mVideoQuality;
    private int mAudioQuality;
    private EncoderRCModes mEncoderRCMode;
    private ENCODING_ORIENTATION mEncodingOrientation;
    private int mEncodingSizeLevel;
    private int mPictureStreamingResourceId;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        mPublishUri = null;
        URI uri = new URI(String.valueOf(url));
        if (uri.getScheme() == null || uri.getHost() == null) {
            throw new URISyntaxException(String.valueOf(url), "a publish URL needs a scheme and a host");
        }
        mPublishUri = uri;
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        mAVProfile = profile;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        mBitrateAdjustMode = mode;
        return this;
    }

    public StreamingProfile setVideoAdaptiveBitrateRange(int minBitrate, int maxBitrate) {
        mMinVideoBitrate = minBitrate;
        mMaxVideoBitrate = maxBitrate;
        return this;
    }

    public StreamingProfile setVideoQuality(int quality) {
        mVideoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        mAudioQuality = quality;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        mEncoderRCMode = mode;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        mEncodingOrientation = orientation;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        mEncodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setPictureStreamingResourceId(int resourceId) {
        mPictureStreamingResourceId = resourceId;
        return this;
    }
}
