/*
 * Shows short videos in a two-column staggered grid, under a section of at most four recommended
 * topics. loadData sends the topic request with the first page and a video request with each page.
 * The presenter's replies come back through handleMessage, where arg1 tells the two apart; it
 * fills mItems or topics and updates the views. topics is created in initView and only changed in
 * place, so topicAdapter keeps seeing the same list. Taps open a video, an ad target, a topic, or
 * the topic list. After login and permissions, they open the video and image chooser.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.base.ui.fragment.BaseStateRefreshLoadingFragment;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.video.VideoData;
import com.nordetra.fsapplication.mvp.modle.video.VideoDetailInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.MoreTopicActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoChooseVideoAndImageActivity;
import com.nordetra.fsapplication.util.UiHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

/**
 * @desc: 新帖--拍客
 **/
public class ShortVideoNewFragment extends BaseStateRefreshLoadingFragment<VideoDetailInfo, VideoPresenter> {

    /**
     * Filled by the view binder on bind and set back to null on unbind, so these are usable only
     * while the view exists.
     */
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.ask_disclose_text)
    TextView askDiscloseText;
    @BindView(R.id.fl_send)
    View flSend;
    @BindView(R.id.rcTopic)
    RecyclerView rcTopic;
    @BindView(R.id.recommend_layout)
    View recommendLayout;

    private BaseItemAdapter<VideoTopic> topicAdapter;
    /**
     * Backing list of topicAdapter. A topic reply must not arrive before initView creates it.
     */
    private List<VideoTopic> topics;

    @Override
    public int getContentViewId() {
        return R.layout.frag_new_common_video;
    }

    @Override
    protected MultiItemTypeAdapter<VideoDetailInfo> getAdapter() {
        return new VideoDetailAdapter(mContext, mItems);
    }

    @Override
    public void handleMessage(Message message) {
        int modelId = message.arg1;
        // 11: 拍客视频, 13: 拍客话题
        if (modelId == 11) {
            if (message.what == 1001) {

                VideoData data = (VideoData) message.obj;
                // Page 1 replaces the list and later pages append. The second argument tells
                // loadingComplete whether this page had any videos.
                if (mCurrPage == 1) mItems.clear();
                if (UiHelper.isNotEmpty(data.data)) mItems.addAll(data.data);

                loadingComplete(true, UiHelper.hasElements(data.data));
            } else {
                loadingComplete(false);
            }
        } else if (modelId == 13) {
            if (message.what == 1001) {
                List<VideoTopic> data = (List<VideoTopic>) message.obj;
                // Cleared on each success, then refilled with at most the first four: six topics
                // show four, two show two. An empty reply hides the section instead.
                topics.clear();
                if (UiHelper.isCollectionEmpty(data)) {
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    topics.addAll(data.subList(0, Math.min(4, data.size())));
                    recommendLayout.setVisibility(View.VISIBLE);
                    topicAdapter.notifyDataSetChanged();
                }
            } else {
                // A failed topic request hides the section and leaves topics unchanged.
                recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initView() {
        tipImg.setImageResource(R.mipmap.icon_new_tab_video);
        askDiscloseText.setText("拍客");
        flSend.setVisibility(View.VISIBLE);

        // Two columns, so four topics fill two rows.
        rcTopic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        topics = new ArrayList<>();
        topicAdapter = new BaseItemAdapter<VideoTopic>(mContext, R.layout.item_sv_topic, topics) {
            @Override
            protected void convert(CommonHolder holder, VideoTopic item, int position) {
                holder.setTextNotHide(R.id.title, item.title);
                holder.setTextNotHide(R.id.description, item.description);
            }
        };
        rcTopic.setAdapter(topicAdapter);
        // Topic taps go to onTopicClick, which reads the topic by position.
        topicAdapter.setOnItemClickListener((view, holder, item, position) -> onTopicClick(view, holder, item, position));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, VideoDetailInfo item, int position) {
        // The base handling runs before the fast-click check, so it runs even for a tap that is
        // then ignored.
        super.onItemClick(view, holder, item, position);
        if (beFastClick()) return;
        // A positive adv_type marks an ad, and its click is recorded. Status 0 opens its url in
        // ShopWebActivity when the url is non-empty; anything else goes to ActionRouter. Ads never
        // reach the video detail screen.
        if (item.adv_type > 0) {
            recordAdvClick(item.id);

            if (item.status == 0) {
                if (!TextUtils.isEmpty(item.url)) {
                    ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
                }
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.title, item.live_type, item.adv_data);
            }
            return;
        }
        VideoDetailActivity.startVideo(getActivity(), item.id, 1, -1);
    }

    private void onTopicClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        if (beFastClick()) return;

        // Reads from topics by position instead of using item, so position must index into topics.
        VideoTopic topic = topics.get(position);
        // rate == 1 is passed on as a boolean flag.
        VideoTopicActivity.start(getActivity(), topic.id, topic.rate == 1);
    }

    private void recordAdvClick(int id) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        // Sends the ad id to the presenter, with this fragment as the message target.
        getPresenter().addAdvClick(Message.obtain(this), commonParam);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }


    @Override
    protected void loadData(int page) {
        // When NetworkUtils.isNetworkAvailable() is false and items are already shown, the toast appears, both
        // smartRefreshLayout calls run, and no request is sent. With an empty list the request
        // still goes out.
        if (!NetworkUtils.isNetworkAvailable() && UiHelper.isNotEmpty(mItems)) {
            shortToast("网络错误");
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        // 加载拍客话题
        if (page == 1) {
            // Topics load only with page 1, and pcount 4 matches the four topic slots shown.
            CommonParam param = new CommonParam();
            param.put("page", 1);
            param.put("pcount", 4);
            Message message = Message.obtain(this);
            message.arg1 = 13;
            getPresenter().getMoreTopicVideo(message, param);
        }

        // 加载拍客视频
        CommonParam param = new CommonParam();
        param.put("id", 0);
        // Sent for each page; on page 1 it goes after the topic request.
        getPresenter().getShortVideoInfo(Message.obtain(this), param);
    }

    @OnClick({R.id.moreTv, R.id.fl_send})
    public void onViewClicked(View view) {
        // A tap within the fast-click window is ignored.
        if (beFastClick()) return;

        switch (view.getId()) {
            case R.id.fl_send:
                // Sending needs a logged-in user. Then storage and camera permissions are
                // requested, and only a grant opens the chooser. A plain denial shows a toast,
                // while a never-ask-again denial does nothing.
                if (UiHelper.needLogin(mContext)) return;
                String[] r_permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        TCVideoChooseVideoAndImageActivity.start(mContext);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        me.jessyan.art.utils.ArtUtils.makeText(getContext(), "使用该功能，请打开读写权限");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    }
                }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), r_permissions);
                break;
            case R.id.moreTv:
                // The more-topics view opens the full topic list.
                startActivity(MoreTopicActivity.class);
                break;
        }
    }
}
