/*
 * Shows one department's handled or pending questions. launch passes a department id and a status.
 * initData picks the title from the status and adds a PoliticsChildFragment built from both values
 * into fl_content. Status 2 gives the handled list and status 1 the pending one. Any other value,
 * including the default 0 for a missing extra, sets no title and adds no fragment.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsChildFragment;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * @describe 政务厅-待办已办部门 Activity
 */
public class PoliticsDepartActivity extends BaseActivity {

    @BindView(R.id.tl_title) TitleBar titleBar;

    public static void launch(Context context, int departId, int status) {
        Intent intent = new Intent(context, PoliticsDepartActivity.class);
        intent.putExtra("depart_id", departId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_politics_departs;
    }

    /**
     * No presenter is created, and handleMessage and showMessage are left empty.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int departId = getIntent().getIntExtra("depart_id", 0);
        int status = getIntent().getIntExtra("status", 0);
        PoliticsChildFragment politicsChildFragment;
        if(status == 2){
            titleBar.setTitle("已处理问题");
            // Both branches pass the same two false flags; only the title differs between them.
            politicsChildFragment = PoliticsChildFragment.newInstance(status, departId,
                               false, false);
            // commit schedules the transaction, so the fragment attaches after initData returns
            // rather than inside it.
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_content, politicsChildFragment);
            mFragmentTransaction.commit();
        }else if(status == 1){
            titleBar.setTitle("待处理问题");
            politicsChildFragment = PoliticsChildFragment.newInstance(status, departId,
                               false, false);
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_content, politicsChildFragment);
            mFragmentTransaction.commit();
        }
    }
}
