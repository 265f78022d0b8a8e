/* Stand-in for PLDroidPlayer's AVOptions (not served here): a map of integer player options. The
 * stand-in player reads "timeout" (ms) as its connect timeout; the other keys are kept unread. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = mOptions.get(key);
        return value == null ? defaultValue : value;
    }
}
