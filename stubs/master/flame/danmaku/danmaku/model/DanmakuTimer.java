/*
 * Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku, not served here): the
 * clock of a DanmakuSurfaceView, in milliseconds since start().
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
