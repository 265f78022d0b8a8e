/* Stand-in for PLDroidPlayer's PLOnInfoListener (not served here): the player's information callback. The
 * stand-in player decodes nothing, so it has no render or frame information to report through it. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
