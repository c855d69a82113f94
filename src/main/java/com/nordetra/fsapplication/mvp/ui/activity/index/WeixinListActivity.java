package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.WeixinAtrList;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * Shows one account's article list from the "id" and "title" extras. Pull-to-refresh reloads the
 * whole list; there is no paging.
 */
public class WeixinListActivity extends BaseActivity<IndexPresent> implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Open this screen only through here, so both extras are set under the keys readExtras
     * expects.
     */
    public static void start(Context context, int accountId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", accountId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, WeixinListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private int accountId;
    private String title;
    @BindView(R.id.media_lv)
    RecyclerView mediaLv;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private WeixinAdapter adapter;

    /**
     * Returns false when the extras are missing or "id" is absent. -1 marks an absent id, so an
     * account id of -1 cannot be opened. A missing title becomes "".
     */
    private boolean readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return false;
        accountId = extras.getInt("id", -1);
        if (accountId == -1) return false;
        title = extras.getString("title", "");
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_media_wx;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private void loadWeixinList() {
        CommonParam params = new CommonParam();
        // The id is sent to the request as a string.
        params.put("id", accountId + "");
        mPresenter.searchWeixin(Message.obtain(this), params);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Finish before touching any view, so a bad intent never sends a request with id -1.
        if (!readExtras()) {
            finish();
            return;
        }
        titleBar.setTitle(title);
        swipeRefreshLayout.setOnRefreshListener(this);
        mediaLv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new WeixinAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_list, null));
        mediaLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer adapter field, because the parameter of the same name shadows
                // it.
                WeixinAtrList.WeixinItem item=WeixinListActivity.this.adapter.getItem(position);
                CusWebViewActivity.start3(WeixinListActivity.this,item.content_url, item.title);
            }
        });
        stateLoading();
        loadWeixinList();
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Stop the refresh spinner on every reply, whatever its code, so it cannot keep spinning
        // after a failed load.
        if (swipeRefreshLayout.h()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Only code 1001 replaces the list. Any other reply leaves the old rows and the current
        // state as they are.
        if (msg.what == 1001) {
            WeixinAtrList weixinAtrList = (WeixinAtrList) msg.obj;
            stateMain();
            adapter.setNewData(weixinAtrList.data);
        }
    }

    @Override
    public void onRefresh() {
        loadWeixinList();
    }

    class WeixinAdapter extends BaseQuickAdapter<WeixinAtrList.WeixinItem, BaseViewHolder> {

        private ImageLoaderHelper imageLoader;

        public WeixinAdapter(Context context) {
            super(R.layout.item_wx);
            imageLoader = new ImageLoaderHelper(context);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeixinAtrList.WeixinItem item) {
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.hot_comment, item.datetime);
            ImageView imageView = (ImageView) helper.getView(R.id.image);
            imageLoader.loadDefaultImage(item.cover, imageView);
        }
    }
}
