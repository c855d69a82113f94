package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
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
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.CityTopicListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.util.UiHelper;
import com.tbruyelle.rxpermissions2.b;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

/**
 * Two-column staggered feed of recommended posts, with a recommended-topic strip above it that is
 * hidden when the topic request fails or returns nothing.
 */
public class GroupHallNewFragment extends BaseStateRefreshLoadingFragment<PosterRecommend, CirclePresenter> {
    @BindView(R.id.img_send_bg)
    ImageView imgSendBg;
    @BindView(R.id.ask_disclose_text)
    TextView askDiscloseText;
    @BindView(R.id.fl_send)
    View flSend;
    @BindView(R.id.rc_topic)
    RecyclerView rcTopic;
    @BindView(R.id.recommend_layout)
    View recommendLayout;
    /**
     * Id returned with the last post page in msg.arg2. It is sent back as max_id when paging and
     * reset to 0 on page 1.
     */
    private int maxId = 0;
    private List<Topic> topics;
    private BaseItemAdapter<Topic> topicAdapter;

    @Override
    protected MultiItemTypeAdapter<PosterRecommend> getAdapter() {
        return new PosterRecommendAdapter(mContext,mItems);
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 tells the requests apart: 11 is the post page and 13 the recommended topics. A what
        // of 1001 takes the data branch; any other value counts as failure.
        switch (msg.arg1){
            case 11:
                if(msg.what == 1001){
                    List<PosterRecommend> datas = (List<PosterRecommend>) msg.obj;
                    maxId = msg.arg2;
                    // Page 1 replaces the list; later pages append to it.
                    if(mCurrPage==1){
                        mItems.clear();
                    }
                    if(UiHelper.isNotEmpty(datas)){
                        mItems.addAll(datas);
                    }
                    // The second argument is true only when this page returned items.
                    loadingComplete(true,UiHelper.hasElements(datas));
                }
                else{
                    loadingComplete(false);
                }
                break;
            case 13:
                if(msg.what == 1001) {
                    List<Topic> data = (List<Topic>) msg.obj;
                    // Cleared in place rather than replaced, because topicAdapter and onTopicClick
                    // both read this same list object.
                    topics.clear();
                    if (UiHelper.isCollectionEmpty(data)) {
                        recommendLayout.setVisibility(View.GONE);
                    } else {
                        topics.addAll(data);
                        recommendLayout.setVisibility(View.VISIBLE);
                        topicAdapter.notifyDataSetChanged();
                    }
                }else {
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_hall;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    /**
     * @return 返回一个布局管理器
     */
    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initView() {
        imgSendBg.setImageResource(R.mipmap.bg_xiangji);
        askDiscloseText.setText("晒照");
        flSend.setVisibility(View.VISIBLE);

        rcTopic.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        // Created here because handleMessage and onTopicClick dereference it, and the adapter
        // below is bound to this instance.
        topics = new ArrayList();
        topicAdapter = new BaseItemAdapter<Topic>(mContext,R.layout.item_jx_topic,topics) {
            @Override
            protected void convert(CommonHolder holder, Topic item, int position) {
                holder.setTextNotHide(R.id.title, item.title);
                holder.setTextNotHide(R.id.desc, item.describe);
            }
        };

        Topic topic = new Topic();
        topic.title = "text";
        topic.describe = "dex";
        topics.add(topic);

        rcTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((view, vh, item, position) -> onTopicClick(view,vh,item,position));


    }

    private void onTopicClick(View view, RecyclerView.ViewHolder vh, Object item, int position) {
        if (this.beFastClick()) {
            return;
        }
        // position indexes topics directly, so this relies on the adapter showing exactly this
        // list.
        Topic city = topics.get(position);
        TopicDetailActivity.start(getActivity(),city.id,city.title);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, PosterRecommend item, int position) {
        super.onItemClick(view, vh, item, position);
        if (this.beFastClick()) {
            return;
        }
        PostWebActivity.launchWithRequestId(getActivity(),""+item.getId(),item.space_url,item.request_id);
    }

    @Override
    protected void loadData(int pageIndex) {
        // With no network per NetworkUtils.isNetworkAvailable() and items already shown, nothing is requested. An empty list
        // still goes on to request.
        if(!NetworkUtils.isNetworkAvailable() && UiHelper.isNotEmpty(mItems)) {
            shortToast("网络错误");
            smartRefreshLayout.t();
            smartRefreshLayout.o();
            return;
        }

        // Topics are fetched only on page 1, four at a time, alongside the first post page.
        if(pageIndex==1)
        {
            CommonParam commonParam = new CommonParam();
            commonParam.put("pcount",4);
            getPresenter().getRecommendTopic(Message.obtain(this), commonParam);
        }

        CommonParam commonParam = new CommonParam();
        commonParam.put("page",pageIndex);
        commonParam.put("pcount",20);
        // max_id is sent only for later pages, and only once a positive id has been received. Page
        // 1 clears it so a refresh starts over.
        if(pageIndex > 1 && maxId > 0)
            commonParam.put("max_id",maxId);
        else if(pageIndex == 1) maxId = 0;
        getPresenter().getRecommendPost(Message.obtain(this,11), commonParam);

    }

    @OnClick({R.id.txt_city_topic, R.id.fl_send})
    public void onViewClicked(View view) {
        // Clicks are already debounced by the binder; this drops any click that beFastClick also
        // reports as too fast.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.txt_city_topic:
                startActivity(CityTopicListActivity.class);
                break;
            case R.id.fl_send:
                // Returns early when isLoginRequired is true, so no permission request is made.
                if (UiHelper.isLoginRequired(mContext)) {
                    return;
                }

                // All three are requested together. The activity opens only from the success
                // callback, failure shows a toast, and never-ask-again does nothing.
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        SendPosterActivity.launch(mContext);

                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> failedPermission) {
                        me.jessyan.art.utils.ArtUtils.makeText(getContext(), "使用该功能，请打开读写权限");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> failedPermission) {
                    }
                }, new b(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), permissions);

                break;
        }
    }
}
