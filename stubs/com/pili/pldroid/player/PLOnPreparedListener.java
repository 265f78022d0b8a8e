/* Stand-in for PLDroidPlayer's PLOnPreparedListener (not served here): called on the main thread once the
 * path given to PLVideoTextureView.setVideoPath answered, with the time that took in ms. */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
