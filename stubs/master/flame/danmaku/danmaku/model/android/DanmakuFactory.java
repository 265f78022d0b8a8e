/*
 * Stand-in for DanmakuFlameMaster's danmaku factory (master.flame.danmaku, not served here): makes
 * items of a type, with the on-screen time the DanmakuContext's scroll speed gives.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Time a scrolling item takes to cross the view at speed factor 1, in milliseconds. */
    private static final long SCROLL_DURATION_MS = 4000;
    private static final long FIXED_DURATION_MS = 4000;

    private final DanmakuContext mContext;

    DanmakuFactory(DanmakuContext context) {
        mContext = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.duration = type == BaseDanmaku.TYPE_SCROLL_RL
                ? (long) (SCROLL_DURATION_MS / mContext.getScrollSpeedFactor()) : FIXED_DURATION_MS;
        return danmaku;
    }
}
