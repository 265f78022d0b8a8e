/*
 * Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku, not served here): a
 * collection of barrage items, as a parser returns them.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus extends Iterable<BaseDanmaku> {

    boolean addItem(BaseDanmaku item);
}
