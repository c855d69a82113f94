/*
 * Lets the user pick a coin recharge package from a three-column grid and pay for it through
 * PayDialog. initData sets up the tips text, the grid, the click handlers and a title action that
 * opens the recharge log, then shows the loading state and requests the list from RewardPresenter.
 * handleMessage receives the reply, keeps it in rechargeList and fills the grid and the balance
 * text. Grid item clicks set selectedItem, which recharge needs before it opens the dialog.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeItem;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeList;
import com.nordetra.fsapplication.reward.adapter.RechargeAdapter;
import com.nordetra.fsapplication.reward.dialog.PayDialog;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

public class ReChargetActivity extends BaseActivity<RewardPresenter> {

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;

    @BindView(R.id.agreement_text)
    TextView mAgreement;

    @BindView(R.id.scoreTv)
    TextView scoreTv;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.titleBar)
    TitleBar titleBar;


    /**
     * Created in initData before the list request goes out, so it already exists when
     * handleMessage fills it.
     */
    RechargeAdapter adapter;

    /**
     * Stays null until the user taps a grid item, and recharge does nothing while it is null.
     */
    private RechargeItem selectedItem;
    /**
     * Null until the first reply arrives, so the agreement link checks it and a tap before loading
     * finishes does nothing.
     */
    private RechargeList rechargeList;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_re_charget;
    }

    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    private void loadRechargeList() {
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        CommonParam param = new CommonParam();
        mPresenter.getRechargeList(message, param);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only a 1001 reply tagged 0x110 is handled; any other message leaves the loading state
        // from initData on screen.
        if (1001 == msg.what && msg.arg1 == 0x110) {
            ResponseBase responseBase = (ResponseBase) msg.obj;
            rechargeList = (RechargeList) responseBase.data;
            stateMain();
            adapter.setNewData(((RechargeList) responseBase.data).coins);
            scoreTv.setText("我的金币：" + ((RechargeList) responseBase.data).remain);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        tv_tips.setText(TextHighlighter.highlight("*不鼓励青少年充值，请在家长指导下使用", 0, 1, Color.parseColor("#FF5C45")));

        adapter = new RechargeAdapter(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Tapping a package records it for recharge and tells the adapter which position to mark
        // as chosen, so a later tap replaces the earlier choice.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedItem = adapter.getItem(position);
            adapter.setSelectedPosition(position);
        });
        mAgreement.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (mAgreement != null && rechargeList != null) {
                ShopWebActivity.startShareable(view.getContext(), rechargeList.agreement, "醒目充值协议", false);
            }
        });
        stateLoading();
        loadRechargeList();

        titleBar.addAction(new TitleBar.TextAction("充值记录") {
            @Override
            public void onAction(View view) {
                startActivity(new Intent(ReChargetActivity.this, RechargeLogActivity.class));
            }
        });
    }

    @OnClick(R.id.recharge_beans)
    public void recharge() {
        // Without a selected package the button does nothing, so the dialog always receives a
        // non-null item.
        if (selectedItem != null) {
            new PayDialog(this, selectedItem, false).show();
        }
    }

}
