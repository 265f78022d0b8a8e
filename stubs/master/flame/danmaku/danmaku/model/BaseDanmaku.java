/*
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku, not served here): one
 * barrage item, its text and look in public fields, the view time it is due at, and the size its
 * cache stuffer measured.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands still, centred, in a line from the top. */
    public static final int TYPE_FIX_TOP = 5;

    private final int mType;
    private long mTime;

    /** Any data of the app's, e.g. for its cache stuffer. */
    public Object tag;
    public CharSequence text;
    public float textSize;
    public int textColor;
    /** Outline colour of the text; 0 draws none. */
    public int textShadowColor;
    /** Space around the text, in pixels. */
    public int padding;
    public byte priority;
    public boolean isLive;
    /** How long it stays on screen, in milliseconds. */
    public long duration;
    /** Size set by the cache stuffer's measure. */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /** The view time (DanmakuSurfaceView.getCurrentTime()) from which it is shown. */
    public void setTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }
}
