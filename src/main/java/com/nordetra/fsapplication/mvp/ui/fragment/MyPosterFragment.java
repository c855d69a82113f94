/*
 * Shows a paged list of one user's posts. initVariables reads the post type and user id from the
 * argument bundle, and initData builds the adapter and requests page 1. loadPosts sends the page,
 * a page size of 10, the uid and, for type 1 or 2, a "middle" flag through the presenter.
 * handleMessage replaces the list on page 1 and appends later pages. Reaching the list's end
 * raises pageIndex and loads again, and a page shorter than 10 turns load-more off.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PosterDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MyPosterFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        IView, BaseQuickAdapter.RequestLoadMoreListener {
    private PostDetailAdapter postAdapter;
    /**
     * A 1-based page number sent with each request; handleMessage also reads it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;
    /**
     * Selects the "middle" value in loadPosts: 1 sends "0", 2 sends "1", and any other value sends
     * no "middle" at all.
     */
    private int postType;
    private String userId;

    public MyPosterFragment() {
        new WeakHandler();
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // what 1001 is the success case; any other value shows the error state, whichever page was
        // being loaded.
        if (message.what == 1001) {//获取成功
            stateMain();
            PostList myTzlist = (PostList) message.obj;
            List<PostDetail> posts = myTzlist.posts;
            // loadPosts asks for 10 per page, so a shorter or null page is taken as the last one.
            // For example, 7 posts on page 3 disables load-more.
            if (posts == null || posts.size() < 10) {
                postAdapter.setEnableLoadMore(false);
            } else {
                postAdapter.loadMoreComplete();
            }
            // Page 1 replaces the adapter contents; later pages are appended only when they are
            // non-empty.
            if (pageIndex == 1) {
                postAdapter.setNewData(posts);
            } else {
                if (posts == null || posts.isEmpty()) {
                } else {
                    postAdapter.addData(posts);
                }
            }
        } else {//获取失败
            stateError();
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        stateLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        postAdapter = new PostDetailAdapter(getActivity());
        // Passing the RecyclerView ties onLoadMoreRequested to scrolling to the end of this list.
        postAdapter.setOnLoadMoreListener(this, mRecyclerView);
        postAdapter.handleShareResult(userId);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null);
        postAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(postAdapter);
        postAdapter.setOnItemChildClickListener(this);
        postAdapter.setOnItemClickListener(this);
        loadPosts();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostDetail detail = postAdapter.getItem(position);
        // The post id is sent as a string, and ops is passed along as it is.
        PosterDetailActivity.launch(getActivity(), "" + detail.id, detail.ops);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend, group, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting it, so the reply reaches the append branch of
        // handleMessage.
        pageIndex++;
        loadPosts();
    }

    private void loadPosts() {
        CommonParam commonParam = new CommonParam();
        // Every value is sent as a string; page 2 becomes "2" and the page size becomes "10".
        commonParam.put("page", "" + pageIndex);
        commonParam.put("pcount", "" + 10);
        commonParam.put("uid", userId);
        if (postType == 1) {
            commonParam.put("middle", "0");
        } else if (postType == 2) {
            commonParam.put("middle", "1");
        }
        timber.log.Timber.e("" + mPresenter.toString());
        mPresenter.getPosts(Message.obtain(this), commonParam);
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // Bundle returns 0 and null for missing keys, so with no "type" no "middle" parameter is
        // sent.
        postType = bundle.getInt("type");
        userId = bundle.getString("uid");
        // Resetting to 1 makes the first reply replace the list rather than append to it.
        pageIndex = 1;
    }

}
