/*
 * Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku, not served here): a list of
 * barrage items.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return mItems.add(item);
    }

    @Override
    public Iterator<BaseDanmaku> iterator() {
        return mItems.iterator();
    }
}
