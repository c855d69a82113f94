/*
 * Shows one department file. start() passes the file id as the "file_id" extra, and initData()
 * reads it (default 0), prepares the rich-content list and requests the detail from
 * PoliticsPresenter. The presenter answers through handleMessage: what == 1001 switches to the
 * main state and fills the title, time, source line and content list, and any other code shows the
 * error state.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.politics.FileDetail;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter;

import me.jessyan.art.mvp.Message;

public class FileDetailActivity extends BaseActivity<PoliticsPresenter> {

    private RichAdapter richAdapter;
    /**
     * The id travels as an int extra and becomes the id of the detail request.
     */
    public static void start(Context context,int id){
        Intent intent = new Intent(context,FileDetailActivity.class);
        intent.putExtra("file_id",id);
        context.startActivity(intent);
    }
    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.recycler_rich)
    RecyclerView recyclerRich;
    /**
     * The id goes out as a decimal string, e.g. 42 becomes "42"; the reply comes back to
     * handleMessage through the Message bound to this activity.
     */
    private void loadDetail(int id){
        CommonParam param = new CommonParam();
        param.put("id",id+"");
        mPresenter.getDepartFileDetail(Message.obtain(this),param);
    }
    private void showDetail(FileDetail detail){
        // A null payload leaves the views as laid out, although the caller has already switched to
        // the main state.
        if (detail == null) return;
        tvTitle.setText(detail.title);
        createTime.setText(detail.create_time);
        // The source line is a fixed label ("Source:") followed by the department name.
        departmentName.setText("信息来源："+detail.depart_name);
        richAdapter.setItems(detail.content);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_file_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        int id = getIntent().getIntExtra("file_id",0);
        recyclerRich.setLayoutManager(new LinearLayoutManager(this));
        recyclerRich.setNestedScrollingEnabled(false);
        // The adapter must exist before loadDetail, because showDetail writes into it when the
        // reply arrives.
        richAdapter = new RichAdapter(this);
        richAdapter.setLargeText(true);
        recyclerRich.setAdapter(richAdapter);
        stateLoading();
        loadDetail(id);
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            stateMain();
            showDetail((FileDetail) message.obj);
        }else{
            stateError();
        }
    }
}
