/*
 * Shows a list of items as pages of scrolling text rows inside a container and cross-fades to the
 * next page on a timer. start resets all state, splits the items into pages of pageCount entries
 * and binds the first page. Each row lives in a FrameLayout inside an inflated group, and a
 * changed row is stacked over the old one. Only the row with the longest text schedules the next
 * switch, either after a fixed stay or after its scroll finishes. scheduleSwitch then binds the
 * next page and runs the fade, which drops the old rows; currentIndex, pageMap and lastSwitchTime
 * are shared by these posted callbacks.
 */
package com.nordetra.fsapplication.widget.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarqueeController<T> {
    private LinearLayout container;
    /**
     * Index of the next page to bind: addPageItems advances it after each bound page, and
     * scheduleSwitch wraps it to 0 once it passes the last page.
     */
    private int currentIndex = 0;
    private List<T> items;
    /**
     * Page number mapped to that page's items, filled lazily by splitPages and emptied by reset.
     */
    private Map<Integer, List<T>> pageMap = new HashMap<>();
    /**
     * A single animator reused for every cross-fade; playFadeAnimation replaces its listeners each
     * time.
     */
    private ValueAnimator animator;
    private Context context;
    private int pageCount = 3;//单页条数
    //第一页滚动延迟
    private long initialDelay = 2000;
    //非第一页滚动延迟
    private long itemDuration = 2500;
    //文字无需滚动时的切页延迟
    private long stayDelay = 5000;
    //滚动完成后的切页延迟
    private long restartDelay = 2500;
    //上次切页时间
    private long lastSwitchTime;
    //item点击回调
    private View.OnClickListener clickListener;
    //item文字宽度阀值
    private int widthThreshold;
    public MarqueeController() {
        initAnimator();
    }

    /**
     * Order matters: reset runs before the new fields are assigned, so its view cleanup acts on
     * the previous container and pageCount. The page split happens only after items and pageCount
     * are set. The first page waits initialDelay (2000 ms) before its text scrolls, and any
     * failure is only printed.
     */
    public void start(List<T> items, LinearLayout container, int pageCount, int widthThreshold, View.OnClickListener clickListener) {
        try {
            reset();
            this.items = items;
            this.container = container;
            this.pageCount = pageCount;
            this.widthThreshold = widthThreshold;
            this.context = container.getContext();
            this.clickListener = clickListener;
            List<T> list = getPageItems(currentIndex);
            addPageItems(list, initialDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one page. It first finds the row whose text has the most characters, keeping the first
     * one on a tie because the comparison is strict, so texts of length 5, 12, 12 give position 1.
     * It then binds every row and passes that position along, so only that row schedules the next
     * switch. A null or empty page leaves currentIndex unchanged.
     */
    private void addPageItems(List<T> list, long itemDuration) {
        try {
            if (list != null && list.size() > 0) {
                int posWidest = 0;
                int maxWidth = 0;
                for (int i = 0; i < list.size(); i++) {
                    T item = list.get(i);
                    String text = getContentText(item);//跑马灯内容最长的位置
                    int length = text.length();
                    if (length > maxWidth) {
                        maxWidth = length;
                        posWidest = i;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    T item = list.get(i);
                    bindItemView(item, i, posWidest, itemDuration);
                }
                currentIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the animator and every marquee, clears pages and views, and restores pageCount to 3.
     * Setting lastSwitchTime to now makes a switch posted before the reset see less than its delay
     * elapsed, so that switch returns without acting.
     */
    private void reset() {
        this.clickListener = null;
        this.pageMap.clear();
        this.currentIndex = 0;
        if (this.animator != null) {
            this.animator.cancel();
        }
        stopAllMarquees();
        this.pageCount = 3;
        this.lastSwitchTime = System.currentTimeMillis();
        this.clearViews();
    }

    private String getContentText(T item) {
        if (item instanceof MarqueeItem) {
            return ((MarqueeItem) item).getMarqueeContent();
        }
        return "";
    }

    /**
     * Items that do not implement MarqueeItem all share the id "0", so bindItemView treats them as
     * the same item.
     */
    private String getItemId(T item) {
        if (item instanceof MarqueeItem) {
            return ((MarqueeItem) item).getMarqueeId();
        }
        return "0";
    }

    /**
     * Walks container, then the group at posPage, then its FrameLayout, then child 0, which is the
     * row currently shown; a row that is fading in sits at index 1 until the fade ends. Returns
     * null when any level is absent.
     */
    private MarqueeViewDelay getPageView(int posPage) {
        if (container != null && container.getChildCount() > 0) {
            FrameLayout frameLayout = getPageLayout(posPage);
            if (frameLayout != null && frameLayout.getChildCount() > 0) {
                MarqueeViewDelay marqueeViewDelay = (MarqueeViewDelay) frameLayout.getChildAt(0);
                return marqueeViewDelay;
            }
        }
        return null;
    }

    private FrameLayout getPageLayout(int posPage) {
        if (container != null && container.getChildCount() != 0) {
            LinearLayout frameLayout = (LinearLayout) container.getChildAt(posPage);
            if (frameLayout != null) {
                return (FrameLayout) frameLayout.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Splits pages on first use and returns null when there are no items or no page exists at
     * index.
     */
    private List<T> getPageItems(int index) {
        List<T> list = null;
        if (pageMap.size() == 0) {
            splitPages();
        }
        if (pageMap.size() == 0) {
            return null;
        }
        list = pageMap.get(index);
        return list;
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setFloatValues(0, 1);
        animator.setDuration(800);
    }

    /**
     * The item is kept as the text view's tag so that the click listener and bindItemView can read
     * it back.
     */
    private MarqueeViewDelay createItemView(T item) {
        MarqueeViewDelay marqueeView = (MarqueeViewDelay) View.inflate(context, R.layout.marquee_item, null);
        marqueeView.setText(getContentText(item));
        marqueeView.getTextView().setTag(item);
        marqueeView.getTextView().setOnClickListener(clickListener);
        return marqueeView;
    }

    private void clearViews() {
        if (container != null && container.getChildCount() > 0) {
            for (int i = 0; i < pageCount; i++) {
                FrameLayout child = getPageLayout(i);
                if (child != null) {
                    child.removeAllViews();
                }
            }
            container.removeAllViews();

        }
    }

    /**
     * Schedules at most one switch per page. Text measured narrower than widthThreshold stays for
     * stayDelay (5000 ms). Wider text first waits for its scroll to finish, then restartDelay
     * (2500 ms). With widthThreshold 0 or less nothing is scheduled, so paging stops on the
     * current page.
     */
    private void scheduleNext(MarqueeViewDelay marquee) {
        if (container == null) {
            return;
        }
        if (widthThreshold > 0) {
            if (marquee.getMeasureTextWidth() < widthThreshold) {
                scheduleSwitch(stayDelay);
            } else {
                marquee.setCompleteCallBack(new MarqueeViewDelay.CompleteCallBack() {
                    @Override
                    public void onComplete() {
                        scheduleSwitch(restartDelay);
                    }
                });
            }
        }
    }

    private void splitPages() {
        if (items != null && items.size() > 0) {
            pageMap.clear();
            if (items.size() > pageCount) {
                int pageSize = items.size() / pageCount;
                int redundantCount = items.size() % pageCount;
                for (int i = 0; i < pageSize; i++) {
                    // subList is a view, so clear() removes these entries from items itself. Each
                    // pass therefore takes the next pageCount entries from the front, and the list
                    // the caller passed is shortened.
                    List<T> list = items.subList(0, pageCount);
                    List<T> listNew = new ArrayList<>(list);
                    pageMap.put(i, listNew);
                    list.clear();
                }
                //最后不足一页时用第一页的条目补齐
                if (redundantCount > 0) {
                    List<T> firstLatestList = pageMap.get(0);
                    // Example: with 7 items and pageCount 3, pages 0 and 1 hold a–c and d–f, and
                    // items is left with g. firstIndex is then 2, so the copy of page 0 becomes a,
                    // b, g as page 2.
                    int firstIndex = pageCount - redundantCount;
                    if (firstLatestList == null) {
                        firstLatestList = new ArrayList<>();
                    }
                    List<T> latestList = new ArrayList<>(firstLatestList);
                    for (int i = 0; i < items.size(); i++) {
                        latestList.set(firstIndex, items.get(i));
                        firstIndex++;
                    }
                    pageMap.put(pageSize, latestList);
                }
            } else {
                // With pageCount or fewer items, the list itself becomes page 0 and pageCount
                // shrinks to match; the per-page loops then use this smaller count.
                pageCount = items.size();
                pageMap.put(0, items);
            }
        }
    }

    /**
     * Cross-fades each page row from child 0 to child 1 over 800 ms, and rows without a second
     * child are left alone. When the fade ends, child 0 is removed, so the new row becomes the one
     * getPageView returns.
     */
    private void playFadeAnimation() {
        stopAllMarquees();
        if (animator != null) {
            animator.cancel();
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                for (int i = 0; i < pageCount; i++) {
                    FrameLayout frameLayout = getPageLayout(i);
                    if (frameLayout != null && frameLayout.getChildCount() > 1) {
                        MarqueeViewDelay from = (MarqueeViewDelay) frameLayout.getChildAt(0);
                        MarqueeViewDelay to = (MarqueeViewDelay) frameLayout.getChildAt(1);
                        from.setAlpha(1.0f - p);
                        to.setAlpha(p);
                    }
                }

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animator.cancel();
                for (int i = 0; i < pageCount; i++) {
                    FrameLayout frameLayout = getPageLayout(i);
                    if (frameLayout != null && frameLayout.getChildCount() > 1) {
                        frameLayout.removeViewAt(0);
                        frameLayout.requestLayout();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animator.start();
    }

    private void stopAllMarquees() {
        if (container != null && container.getChildCount() > 0) {
            for (int i = 0; i < pageCount; i++) {
                MarqueeViewDelay child = getPageView(i);
                child.stopScroll();
            }
        }
    }

    /**
     * The elapsed-time check drops a posted switch if another switch or a reset happened within
     * the last duration ms. Example: a switch posted with 2500 ms returns if another switch ran
     * 1000 ms before it fires. With a single page, page 0 is bound again, and pages after the
     * first wait itemDuration (2500 ms) before scrolling.
     */
    private void scheduleSwitch(long duration) {
        container.postDelayed(() -> {
            try {
                long now = System.currentTimeMillis();
                if (now - lastSwitchTime < duration) {
                    return;
                }
                lastSwitchTime = now;
                List<T> pageItems = pageMap.get(0);
                if (pageMap.size() > 1) {
                    if (currentIndex >= pageMap.size()) {
                        currentIndex = 0;
                    }
                    pageItems = getPageItems(currentIndex);
                }
                addPageItems(pageItems, itemDuration);
                playFadeAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, duration);
    }

    /**
     * When no row exists yet at posItem (the first page), a group is inflated and appended to the
     * container, so rows are added in position order. Otherwise, a row with the same id whose text
     * fits is kept unchanged. Any other row gets a new view at alpha 0, stacked over the old one
     * for playFadeAnimation.
     */
    private void bindItemView(T item, int posItem, int posWidest, long duration) {
        MarqueeViewDelay marqueeView = getPageView(posItem);
        if (marqueeView == null) {
            View view = View.inflate(context, R.layout.marquee_group, null);
            FrameLayout layoutGroup = view.findViewById(R.id.layout_group);
            marqueeView = createItemView(item);
            marqueeView.startWithDelay(duration);
            layoutGroup.addView(marqueeView);
            if (container != null) {
                container.addView(view);
            }
            if (posItem == posWidest) {
                scheduleNext(marqueeView);
            }
        } else {
            String txtCurItemId = getItemId((T) marqueeView.getTextView().getTag());
            String txtNewItemId = getItemId(item);
            if (txtCurItemId.equals(txtNewItemId) && !marqueeView.isTextWiderThanView()){
                if (posItem == posWidest) {
                    // Because posItem equals posWidest here, this returns the same view as
                    // marqueeView.
                    MarqueeViewDelay followView = getPageView(posWidest);
                    scheduleNext(followView);
                }
                return;
            }
            MarqueeViewDelay itemView = createItemView(item);
            itemView.setAlpha(0.0f);
            itemView.startWithDelay(duration);
            FrameLayout frameLayout = getPageLayout(posItem);
            if (frameLayout != null) {
                frameLayout.addView(itemView);
                if (posItem == posWidest) {
                    scheduleNext(itemView);
                }
            }
        }
    }
}
