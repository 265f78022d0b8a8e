/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku, not served here): the
 * settings a DanmakuSurfaceView draws with (speed, text scale, cache stuffer, lines per type,
 * overlap and duplicate rules) and the factory for new items.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    private boolean mDuplicateMerging;
    private float mScrollSpeedFactor = 1f;
    private float mScaleTextSize = 1f;
    private BaseCacheStuffer mCacheStuffer = new SpannedCacheStuffer();
    private final Map<Integer, Integer> mMaximumLines = new HashMap<>();
    private final Map<Integer, Boolean> mPreventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** When on, an item whose text is already on screen is dropped. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        mDuplicateMerging = enabled;
        return this;
    }

    /** Above 1 scrolling items cross faster. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        mScrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        mScaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        mCacheStuffer = cacheStuffer;
        mCacheStuffer.setProxy(proxy);
        return this;
    }

    /** Lines each item type may use (BaseDanmaku.TYPE_* → count); a type not in it may use all. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        mMaximumLines.clear();
        if (maxLines != null) {
            mMaximumLines.putAll(maxLines);
        }
        return this;
    }

    /** Types mapped to true wait for a free line instead of being drawn over another item. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPairs) {
        mPreventOverlapping.clear();
        if (preventPairs != null) {
            mPreventOverlapping.putAll(preventPairs);
        }
        return this;
    }

    public boolean isDuplicateMergingEnabled() {
        return mDuplicateMerging;
    }

    public float getScrollSpeedFactor() {
        return mScrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return mScaleTextSize;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return mCacheStuffer;
    }

    /** Lines the type may use, or 0 for no limit. */
    public int getMaximumLines(int type) {
        Integer lines = mMaximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    public boolean isPreventOverlapping(int type) {
        return Boolean.TRUE.equals(mPreventOverlapping.get(type));
    }
}
