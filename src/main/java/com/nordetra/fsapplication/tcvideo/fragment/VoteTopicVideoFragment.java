/*
 * Lists the videos of one topic in pages, with pull-to-refresh, load-more, like toggling and
 * removal on delete events. initVariables reads the topic id and type, and initData builds the
 * adapter and requests page 1. Every request goes through the presenter with this fragment as the
 * message target, so results come back to handleMessage. The page field is shared by refresh,
 * load-more and the result handler: refresh resets it to 1, load-more increments it before asking,
 * and a failed later page steps it back. LikeVideoEvent and DeleteShortVideoEvent bring in changes
 * made elsewhere.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.event.LikeVideoEvent;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.tcvideo.adapter.VoteTopicVideoAdapter;
import com.nordetra.fsapplication.tcvideo.event.VideoCountEvent;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class VoteTopicVideoFragment extends SimpleFragment<VideoPresenter>
    implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.refresh_tip)
  TextView tipsTv;

  private VoteTopicVideoAdapter adapter;

  /**
   * pageCount items are requested per call. page is the page being loaded, or the last one loaded.
   */
  private int page = 1;
  private int pageCount = 8;
  /**
   * -1 means no like request is waiting. Otherwise it holds the adapter position that the next
   * like result applies to.
   */
  private int pendingLikePosition = -1;

  private int topicId;
  private int opType;

  @Override public boolean useEventBus() {
    return true;
  }

  private void showRefreshTip(){
    if (refreshLayout != null) {
      // Runs after 500 ms. refreshLayout is checked again inside, because the bindings may be
      // cleared to null before the task runs.
      refreshLayout.postDelayed(() -> {
        if (refreshLayout != null) {
          refreshLayout.finishRefresh();
          tipsTv.setText("松开即可刷新");
        }
      },500);
    }
  }

  private void setupRefresh(){
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        page = 1;
        if (null != tipsTv) tipsTv.setText("正在刷新...");
        loadTopicVideos();
      }
    });
    refreshLayout.postDelayed(()->{
      if (refreshLayout != null) {
        refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
      }
    },500);
  }

  private void loadTopicVideos(){
    CommonParam param = new CommonParam();
    param.put("id", topicId);
    param.put("opt", opType);
    param.put("page", page);
    param.put("pcount", pageCount);
    mPresenter.getTopicVideoList(Message.obtain(this), param);
  }

  @Override public void handleMessage(Message message) {
    // what 1001 is the success path. arg1 15 selects the like-result branch both on success and on
    // failure; on failure only the loading indicator is hidden.
    if (message.what == 1001) {
      if (message.arg1 == 15) {
        hideLoading();
        if (pendingLikePosition >= 0) {
          VideoItem item = adapter.getItem(pendingLikePosition);
          if (item != null) {
            // The item flips to the opposite of its current state. like 10 with is_like false
            // becomes 11 and true, and a second success brings it back to 10 and false.
            if (item.is_like) {
              shortToast("取消点赞成功");
              item.is_like = false;
              item.like -= 1;
              adapter.notifyDataSetChanged();
            } else {
              shortToast("点赞成功");
              TrackEvents.trackTaskFinish("点赞", 2);
              item.is_like = true;
              item.like += 1;
              adapter.notifyDataSetChanged();
            }
          }
          pendingLikePosition = -1;
        }
      } else {
        TopicVideo topicVideo = (TopicVideo) message.obj;
        // Only page 1 switches to the main state, ends the refresh and posts the total count. A
        // first page with no videos leaves the list as it was.
        if (page == 1) {
          stateMain();
          showRefreshTip();
          EventBusManager.getInstance().post(new VideoCountEvent(topicVideo.total, 3));
        }
        if (page == 1) {
          if (topicVideo.video != null && topicVideo.video.size() > 0) {
            adapter.setNewData(topicVideo.video);
          }
        }else {
          if (topicVideo.video != null && topicVideo.video.size() > 0) {
            adapter.addData(topicVideo.video);
          }
        }

        // An empty page ends load-more, and any non-empty page re-arms it. With 8 per page, a
        // final page of 3 still triggers one more request, which comes back empty.
        if (topicVideo.video == null || topicVideo.video.isEmpty()) {
          adapter.loadMoreEnd();
        }else {
          adapter.loadMoreComplete();
        }
      }
    } else if (message.arg1 == 15){
      hideLoading();
    } else if (page == 1){
      stateError();
      showRefreshTip();
    } else {
      page--;
      adapter.loadMoreFail();
    }
  }

  @Override public void setData(Object data) {

  }

  @Override public void initData() {
    setErrorResource(R.layout.global_error_state_layout);
    super.initData();
    setupRefresh();
    adapter = new VoteTopicVideoAdapter();
    // Load-more is tied to mRecyclerView, so reaching the end of the list calls
    // onLoadMoreRequested.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    adapter.setOnItemChildClickListener(this);
    View emptyView = LayoutInflater.from(getContext())
        .inflate(R.layout.global_error_state_no_data, null);
    View content = emptyView.findViewById(R.id.empty_tv);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)content.getLayoutParams();
    layoutParams.topMargin = ScreenUtils.dpToPx(50);
    content.setLayoutParams(layoutParams);

    adapter.setEmptyView(emptyView);

    mRecyclerView.setItemAnimator(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

      }
    });
    // Starts on page 1 in the loading state; handleMessage later moves it to the main or the error
    // state.
    page = 1;
    stateLoading();
    loadTopicVideos();

  }

  @Override public void initVariables(Bundle bundle) {
    super.initVariables(bundle);
    // Bundle.getInt returns 0 for a missing key, so a fragment without these extras requests id 0
    // and type 0.
    topicId = bundle.getInt("extra_id");
    opType = bundle.getInt("extra_type");
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_video_list, null);
  }

  @Override public VideoPresenter obtainPresenter() {
    return new VideoPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
  }

  @Subscriber
  public void onCollectEvent(DeleteShortVideoEvent event) {
    // Removes only the first item whose id matches. It removes through the iterator so the list
    // isn't changed underneath the loop.
    List<VideoItem> datas = adapter.getData();
    if (null != datas && !datas.isEmpty()){
      Iterator<VideoItem> iterator = datas.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().id == event.id){
          iterator.remove();
          adapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  @Override public void onLoadMoreRequested() {
    page ++;
    loadTopicVideos();
  }

  @Override public void showMessage(String message) {

  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    VideoItem item = this.adapter.getItem(position);
    if (item != null){
      if (view.getId() == R.id.video_cover){
        VideoDetailActivity.startVideo(getActivity(),item.id,7,topicId);
      }else if (view.getId() == R.id.item_topic_praise_icon || view.getId() == R.id.item_topic_praise_txt){
          // Without a login nothing is sent, and pendingLikePosition keeps its old value.
          if (ViewExtensionsKt.ensureLogin(mContext)) {
            // Stored before the request so that handleMessage knows which item to flip when the
            // result returns.
            pendingLikePosition = position;
            showLoading();
            CommonParam param = new CommonParam();
            param.put("cid", item.id);
            param.put("type", "300");
            mPresenter.addLikeComment(Message.obtain(this), param);
          }
        }
      }
  }

  @Subscriber
  public void onLikeEvent(LikeVideoEvent event){
    if (adapter == null || adapter.getData().isEmpty()){
      return;
    }
    for (VideoItem three : adapter.getData()) {
      if (event.id == three.id){
        // Counts change only when the event's state differs, so a repeated event, or one for a
        // like already applied here, isn't counted twice. For example, like 5 with is_like true
        // and an isLike true event stays at 5.
        if (three.is_like != event.isLike){
          if (event.isLike){
            three.is_like = true;
            three.like += 1;
          }else {
            three.is_like = false;
            three.like -= 1;
          }
          adapter.notifyDataSetChanged();
        }
        break;
      }
    }
  }
}
