/*
 * Lays out the live index page as one flat list built from a LiveIndexInfo. The sections are an
 * optional recommend card, a live title with live rows, an optional preview header with preview
 * rows, an optional record title with record rows, and a load-more footer whenever records exist.
 * setIndexInfo turns the lists into per-section row counts, from which item count, view type and
 * binding all derive positions. Binding near the end asks the listener for more records, and the
 * caller answers with appendVodItems and loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveIndexInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.viewholder.PlaceholderViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.BasicViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.LiveTitleViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.LivingItemViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.PreviewItemViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.RecommendViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.RecordItemViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.TopViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveIndexAdapter extends RecyclerView.Adapter {

    private static final int TOP_VIEW = 272;
    private static final int RECOMMEND_VIEW = 273;
    private static final int LIVE_TITLE_VIEW = 274;
    private static final int LIVE_VIEW = 275;
    private static final int RECORD_TITLE_VIEW = 276;
    private static final int RECORD_VIEW = 277;
    private static final int LOAD_MORE_VIEW = 278;
    private static final int PREVIEW_WEEK_VIEW = 279;
    private static final int PREVIEW_DAY_VIEW = 280;

    private LiveIndexInfo indexInfo;

    OnItemClickListener positionListener;

    /**
     * Row counts per section, each including its title row. Recommend is 0 or 1, live is at least
     * 1 because its title always shows, and notice and vod are 0 when their lists are empty.
     */
    private int recommendCount = 0;
    private int liveCount = 0;
    private int vodCount = 0;
    private int noticeCount = 0;

    /**
     * Starts true, so no load-more request goes out until setOnLoadMoreListener installs a
     * listener and clears it.
     */
    private boolean loadingMore = true;
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    /**
     * noMoreData blocks auto loading after loadMoreEnd until setIndexInfo resets it. loadFailed
     * blocks it after loadMoreFail until the failed footer is tapped.
     */
    private boolean noMoreData = false;
    private boolean loadFailed = false;
    private boolean fromOldAge;

    public LiveIndexAdapter(Context context, RecyclerView parent) {
        // The footer is inflated once and handed to the single load-more row, so its three state
        // layouts keep their visibility across rebinds.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_loadmore, parent, false);
        loadingView = footerView.findViewById(R.id.loadmore_progress_layout);
        failedView = footerView.findViewById(R.id.loadmore_failed_layout);
        endView = footerView.findViewById(R.id.loadmore_none_layout);
        // Reports the click to the tracker, then switches back to the spinner and retries at once.
        failedView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showLoadingView();
            requestLoadMore();
        });
    }

    /**
     * Auto request and load more when the scroll to the last two items
     */
    private void autoLoadMore(int position) {
        // Only the last two positions trigger a request. With 9 rows, binding position 7 or 8
        // qualifies and position 6 does not.
        if (position < getItemCount() - 2) {
            return;
        }
        if (loadingMore || noMoreData || loadFailed) return;
        loadingMore = true;
        showLoadingView();
        if (getRecyclerView() != null) {
            // Posting moves the callback past the current bind pass, so a listener that changes
            // the data does not do so while RecyclerView is laying out.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    /**
     * Request and load more when manually click error view
     */
    private void requestLoadMore() {
        // Skips the noMoreData and loadFailed checks that autoLoadMore makes; the caller has
        // already cleared loadFailed through showLoadingView.
        if (loadingMore) return;
        loadingMore = true;
        showLoadingView();
        if (getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    /**
     * Clearing loadingMore here is what first enables autoLoadMore.
     */
    private void openLoadMore(BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener) {
        this.loadMoreListener = mRequestLoadMoreListener;
        loadingMore = false;
    }


    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void appendVodItems(List<LiveItemInfo> items) {

        // Needs setIndexInfo to have run first, because indexInfo is dereferenced. The vod count
        // grows by the new items only, and the list is refreshed in full.
        if (indexInfo.vod == null) indexInfo.vod = new ArrayList<>();
        indexInfo.vod.addAll(items);
        vodCount += items.size();
        notifyDataSetChanged();
    }

    // 加载更多
    private View footerView;
    private View loadingView;
    private View failedView;
    private View endView;

    /**
     * The listed types get a span of 2 and item rows get 1. In a two-span grid this puts titles,
     * the recommend card and the footer on rows of their own, with item cards two to a row.
     */
    public int getSpanSize(int position) {
        switch (getItemViewType(position)) {

            case PREVIEW_WEEK_VIEW:
            case RECORD_TITLE_VIEW:
            case LIVE_TITLE_VIEW:
            case LOAD_MORE_VIEW:
            case TOP_VIEW:
            case RECOMMEND_VIEW:
                return 2;
            default:
                return 1;
        }
    }

    public void showLoadingView() {
        loadFailed = false;
        loadingView.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    public void setIndexInfo(LiveIndexInfo indexInfo) {
        // A new page resets the end-of-data flag but leaves loadingMore and loadFailed as they
        // were.
        noMoreData = false;
        this.indexInfo = indexInfo;

        recommendCount = indexInfo.recommend != null && indexInfo.recommend.size() > 0 ? 1 : 0;
        // Two live items give 3, and an empty or null live list gives 1 for the title alone.
        liveCount = indexInfo.live != null && indexInfo.live.size() > 0 ? 1 + indexInfo.live.size(): 1;
        vodCount = indexInfo.vod != null && indexInfo.vod.size() > 0 ? 1 + indexInfo.vod.size() : 0;
        noticeCount = indexInfo.notice != null && indexInfo.notice.size() > 0 ? 1 + indexInfo.notice.size() : 0;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (indexInfo == null) return 0;

        // The extra 1 is the footer, added only when records exist. With a recommend card, 2 live
        // items, no notices and 3 records the count is 1 + 3 + 0 + 4 + 1 = 9.
        return vodCount == 0 ? recommendCount + liveCount + noticeCount + vodCount : recommendCount + liveCount + noticeCount + vodCount + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // The footer test runs before the section ranges. In the 9-row case, 0 is recommend, 1 is
        // the live title, 2-3 are live rows, 4 is the record title, 5-7 are records and 8 is the
        // footer. A position outside every section gets -1.
        if (recommendCount > 0 && position == 0) {
            return RECOMMEND_VIEW;
        }

        if(vodCount > 0 && position == getItemCount() - 1){
            return LOAD_MORE_VIEW;
        }

        if(liveCount > 0){
            if(position == recommendCount){
                return LIVE_TITLE_VIEW;
            }

            if(position < recommendCount + liveCount){
                return LIVE_VIEW;
            }
        }

        if(noticeCount > 0){
            if(position == recommendCount + liveCount){
                return PREVIEW_WEEK_VIEW;
            }

            if(position < recommendCount + liveCount + noticeCount){
                return PREVIEW_DAY_VIEW;
            }
        }

        if(vodCount > 0){
            if(position == recommendCount + liveCount + noticeCount){
                return RECORD_TITLE_VIEW;
            }

            if(position < recommendCount + liveCount + vodCount + noticeCount){
                return RECORD_VIEW;
            }
        }
        return -1;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPositionListener(OnItemClickListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Call when data loaded completely
     */
    public void loadMoreComplete() {
        // Leaves the spinner showing so the footer is ready for the next request, and reopens auto
        // loading.
        loadingMore = false;
        loadFailed = false;
        loadingView.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);

    }

    /**
     * Call when the data is loaded, no more
     */
    public void loadMoreEnd() {
        // After this, autoLoadMore stays off until setIndexInfo resets noMoreData.
        loadingMore = false;
        noMoreData = true;
        loadFailed = false;
        loadingView.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
    }

    public void loadMoreFail() {
        loadingMore = false;
        loadFailed = true;
        loadingView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any bind may trigger a load-more request, but only while a record section exists.
        if (vodCount > 0) autoLoadMore(position);
        // Each list index drops the rows before the section plus its title, so in the 9-row case
        // position 2 is live[0] and position 5 is vod[0]. The live title gets whether live items
        // exist and their count, liveCount - 1, so 2 items pass (true, 2).
        if (holder instanceof LivingItemViewHolder) {
            ((LivingItemViewHolder) holder).bindItem(indexInfo.live.get(position - (recommendCount + 1)),
                    position - (recommendCount + 1)
            ,positionListener);
        } else if (holder instanceof RecordItemViewHolder) {
            ((RecordItemViewHolder) holder).bindData(indexInfo.vod.get(position - (recommendCount + liveCount + noticeCount + 1)), position - (recommendCount + noticeCount + liveCount + 1)
                ,positionListener);
        } else if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).setHosts(indexInfo.recommend);
        } else if (holder instanceof LiveTitleViewHolder) {
            ((LiveTitleViewHolder) holder).setLiveStatus(liveCount > 1, liveCount - 1);
        } else if (holder instanceof PreviewItemViewHolder) {
            ((PreviewItemViewHolder) holder).bindData(indexInfo.notice.get(position - (recommendCount + liveCount + 1)),position - (recommendCount + liveCount + 1)
                ,positionListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Live, record, live-title and preview-item holders all receive fromOldAge before they are
        // returned.
        if (viewType == LIVE_VIEW) {
            LivingItemViewHolder holder = new LivingItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_living_item_m, parent, false));
            holder.setFromOldAge(fromOldAge);
            return holder;
        }

        if(viewType == RECORD_VIEW){
            RecordItemViewHolder holder = new RecordItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oa_record, parent, false));
            holder.setFromOldAge(fromOldAge);
            return holder;
        }

        if(viewType == TOP_VIEW){
            return new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
        }

        if (viewType == RECOMMEND_VIEW) {
            return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_host_card, parent, false));
        }

        if (viewType == LIVE_TITLE_VIEW) {
            LiveTitleViewHolder holder = new LiveTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_title, parent, false));
            holder.setFromOldAge(fromOldAge);
            return holder;
        }

        if (viewType == RECORD_TITLE_VIEW) {
            return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_index, parent, false));
        }

        if (viewType == PREVIEW_WEEK_VIEW) {
            BasicViewHolder holder = new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_card, parent, false));
            return holder;
        }

        if (viewType == PREVIEW_DAY_VIEW) {
            PreviewItemViewHolder holder = new PreviewItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_preview_item, parent, false));
            holder.setFromOldAge(fromOldAge);
            return holder;
        }
        // The footer row always reuses the single footer view built in the constructor.
        if (viewType == LOAD_MORE_VIEW) {
            return new PlaceholderViewHolder(footerView);
        }

        return null;
    }

    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(mRequestLoadMoreListener);
        // The first RecyclerView given is kept, and later calls replace only the listener.
        if (getRecyclerView() == null) {
            setRecyclerView(recyclerView);
        }
    }

    /**
     * Item holders get this listener along with their index inside their own section's list, not
     * the adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
