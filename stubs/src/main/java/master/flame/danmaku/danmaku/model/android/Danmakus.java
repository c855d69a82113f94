// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** Comments kept in time order. */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        int i = mItems.size();
        while (i > 0 && mItems.get(i - 1).getTime() > item.getTime()) {
            i--;
        }
        mItems.add(i, item);
        return true;
    }

    @Override
    public synchronized int size() {
        return mItems.size();
    }

    @Override
    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<>(mItems);
    }
}
