package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.base.ui.fragment.BaseStateRefreshLoadingFragment;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.RecommendEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.util.UiHelper;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class RecommendFragment extends BaseStateRefreshLoadingFragment<RecommendEntity, IndexPresent> {

    private String filterId;
    private String filterType;

    @Override
    public int getContentViewId() {
        return R.layout.common_content_multirefresh;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected MultiItemTypeAdapter<RecommendEntity> getAdapter() {
        return new RecommendAdapter(mContext, mItems);
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1001) {
            List<RecommendEntity> list = (List<RecommendEntity>) message.obj;
            // Page 1 replaces the list. Later pages append to it. A null or empty page still
            // completes loading, with false as the second flag.
            if (mCurrPage == 1) {
                mItems.clear();
            }
            if (UiHelper.isNotEmpty(list)) {
                mItems.addAll(list);
            }
            loadingComplete(true, UiHelper.isNotEmpty(list));
        } else {
            // Any other message ends loading as a failure.
            loadingComplete(false);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, RecommendEntity item, int position) {
        super.onItemClick(view, vh, item, position);
        // Runs after the base click handling. Quick repeat clicks stop here and open nothing.
        if (beFastClick()) return;
        // Only type 1 opens the video screen. Every other type uses item.getImage(), which must be
        // non-null here.
        if(item.getType() == 1) {
            VideoDetailActivity.startVideo(getActivity(), (int)item.getId(), 1, -1);
        } else {
            PostWebActivity.launchWithRequestId(getActivity(), item.getId()+"", item.getImage().getUrl(), item.getRequest_id());
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected void loadData(int i) {
        // When NetworkUtils.isNetworkAvailable() is false and items are already shown, no request is made. The toast is
        // shown, both refresh indicators are stopped, and the current list stays.
        if(!NetworkUtils.isNetworkAvailable() && UiHelper.isNotEmpty(mItems)){
            shortToast("网络错误");
            smartRefreshLayout.t();
            smartRefreshLayout.o();
            return;
        }
        getPresenter().findRecommend(Message.obtain(this), filterId, filterType);
        // A filter id other than empty or "0" goes out with this one request only and is then
        // cleared. filterType is kept for later loads.
        if(!TextUtils.isEmpty(filterId) && !TextUtils.equals(filterId,"0"))
            filterId = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onEvent4(SendPostSuccessEvent event) {
        if(smartRefreshLayout != null) {
            // The event's filter is stored for the next load, and a refresh runs 120 ms later.
            // Nothing happens before the refresh layout exists.
            filterId = event.id;
            filterType = event.type;
            smartRefreshLayout.postDelayed(() -> onRefresh(), 120);
        }
    }

}
