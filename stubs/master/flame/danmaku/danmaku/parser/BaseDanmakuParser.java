/*
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku, not served here): the
 * source of the items a DanmakuSurfaceView starts with; subclasses build them in parse().
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus mDanmakus;

    protected abstract IDanmakus parse();

    /** The parsed items (parse() runs once). */
    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
        }
        return mDanmakus;
    }
}
