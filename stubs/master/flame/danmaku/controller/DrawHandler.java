/*
 * Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku, not served here): here only
 * the Callback through which a DanmakuSurfaceView reports to the app.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        /** The parser's items are loaded; start() may be called (on the main thread). */
        void prepared();

        /** Each drawn frame, with the view's clock (on the drawing thread). */
        void updateTimer(DanmakuTimer timer);

        /** An item has come on screen (on the drawing thread). */
        void danmakuShown(BaseDanmaku danmaku);

        /** Not called by this stand-in: a live view keeps drawing until it is released. */
        void drawingFinished();
    }
}
