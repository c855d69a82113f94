/*
 * Shows one user's photos in a list and loads more pages when the list reaches its end.
 * initVariables takes the user id from the arguments, initData builds the adapter and requests
 * page 1, and onLoadMoreRequested raises the page and requests again. Replies arrive in
 * handleMessage, which replaces the list for page 1, appends later pages and tells the adapter
 * whether more may follow.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.Photo;
import com.nordetra.fsapplication.mvp.modle.personal.PhotoList;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.PhotoGridAdapter2;
import com.nordetra.fsapplication.util.ScreenUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyPhotoFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.mRecyclerView)  RecyclerView mRecyclerView;
    /**
     * Page number sent with each request; reset to 1 in initVariables and raised by one per
     * load-more.
     */
    private int page=1;
    private String userId;
    private PhotoGridAdapter2 adapter;

    public MyPhotoFragment() {
        new WeakHandler();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * Requests ten photos of the current page for userId, with this fragment as the message target
     * so handleMessage can receive the result; a null userId is sent as the text null.
     */
    private void requestPhotos(){
        CommonParam param = new CommonParam();
        param.put("page", page+"");
        param.put("pcount", "10");
        param.put("uid", userId+"");
        mPresenter.getPhotos(Message.obtain(this), param);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData() {
        super.initData();
        stateLoading();
        // Four items share the screen width less 35dp; e.g. 1080px at 3px per dp gives (1080 -
        // 105) / 4 = 243px, integer division dropping the remainder.
        int itemWidth = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(35)) / 4;
        adapter = new PhotoGridAdapter2(itemWidth);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.include_recycleview_empty, null));

        requestPhotos();

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my_photo, container, false);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestPhotos();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1001)
        {
            PhotoList list = (PhotoList) msg.obj;
            List<Photo> photos = list.photo;

            // Page 1 replaces existing data and leaves the loading state; later pages only append,
            // and an empty or null page adds nothing.
            if(page == 1)
            {
                stateMain();
                adapter.setNewData(photos);
            }else {
                if (photos != null && !photos.isEmpty()) {
                    adapter.addData(photos);
                }
            }

            // An empty or null page marks the end of loading more; otherwise the adapter is told
            // the current load finished.
            if(photos != null && photos.size() > 0){
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // bundle is dereferenced here, so it must not be null; page goes back to 1 for the new
        // user.
        userId = bundle.getString("uid");
        page = 1;
    }
}
