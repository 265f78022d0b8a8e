/* Stand-in for PLDroidPlayer's PLOnErrorListener (not served here): called on the main thread when the
 * path can't be opened, with -2 (the server refused it, or it is no usable URL) or -3 (I/O error, e.g.
 * host unknown, connection refused or timed out). */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
