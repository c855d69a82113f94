/*
 * Lets the user pick one field from a four-column grid and returns its id and name to the caller.
 * initData turns off pull-to-refresh, sets up the adapter, asks ImagePresenter for the list and
 * adds a footer whose submit button returns the choice; the reply fills the grid in handleMessage.
 * A tap records the position both here and in the adapter. Submit finishes with RESULT_OK only
 * after a cell has been tapped.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.mine.Filed;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FiledAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class ChooseFiledActivity extends BaseActivity<ImagePresenter> implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_main)
    SmartRefreshLayout refreshLayout;
    FiledAdapter adapter;
    /**
     * -1 means nothing has been tapped yet; submit ignores presses while it is below 0.
     */
    private int selectedPosition = -1;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_filed;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public ImagePresenter obtainPresenter() {
        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what 1001 is handled. setNewData replaces the grid's items with the cast list, and
        // any other reply leaves the grid as it was.
        if (message.what == 1001) {
            List<Filed> listFileds = (List<Filed>) message.obj;
            adapter.setNewData(listFileds);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FiledAdapter();
        recyclerView.setAdapter(adapter);
        CommonParam request = new CommonParam();
        mPresenter.getFiledList(Message.obtain(this), request);
        // 设置Item点击监听
        adapter.setOnItemClickListener(this);

        // 添加底部视图（确定按钮）
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_choose_filed, null);
        // The footer is inflated without a parent and handed to the adapter, which shows it after
        // the grid items.
        adapter.addFooterView(footerView);

        // 设置确定按钮点击事件
        footerView.findViewById(R.id.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (selectedPosition < 0) {
                    return;
                }
                // selectedPosition is the index onItemClick received and is used as is to read the
                // item.
                Filed selectedFiled = adapter.getItem(selectedPosition);
                // 处理选中的Field
                Intent resultIntent = new Intent();
                resultIntent.putExtra("extra_id", selectedFiled.id);
                resultIntent.putExtra("extra_title", selectedFiled.name);
                // The caller reads the choice from "extra_id" and "extra_title". Leaving by back
                // sets no result, so the caller sees RESULT_CANCELED.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        this.selectedPosition = position;
        // Both copies are updated together, so the submit handler reads the same position that was
        // handed to the adapter.
        this.adapter.setSelectedPosition(position);

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
