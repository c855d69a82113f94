package com.nordetra.fsapplication.reward.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.reward.adapter.CoinGiftAdapter;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.modle.reward.Gift;
import com.nordetra.fsapplication.mvp.modle.reward.GiftList;
import com.nordetra.fsapplication.reward.dialog.RechargeDialog;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.reward.widget.RewardProgressBar;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class BeansGiftFragment extends SimpleFragment<RewardPresenter> {
    private static final int REQUEST_COIN_GET_LIST = 272;
    private static final int REQUEST_COIN_SEND_REWARD = 274;

    @BindView(R.id.progress_bar)
    RewardProgressBar mProgressBar;
    @BindView(R.id.rv_beans_gift)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_beans_num)
    TextView mBeansNum;
    @BindView(R.id.rl_recharge)
    View mRecharge;
    @BindView(R.id.iv_recharge_arrow)
    View mRechargeArrow;

    private boolean isBlack;
    private int type;
    private int receiverId;
    private int itemId;
    private CoinGiftAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean skipNextUpdate;
    private RewardDialog dialog;
    private Gift pendingGift;

    private void showGiftConfirm(Gift gift) {
        CommonTipsDialog dialog = new CommonTipsDialog(getActivity());
        dialog.setContent("" + gift.title + "");
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setCancelClickListener(v -> {
            a.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            a.onClick(v);
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoading();
            }
            sendGift(gift);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    private void readArguments() {
        if (getArguments() != null) {
            isBlack = getArguments().getBoolean("IS_BLACK");
            type = getArguments().getInt("TYPE");
            receiverId = getArguments().getInt("RECEIVER_ID");
            itemId = getArguments().getInt("ITEM_ID");
        }
    }

    public static BeansGiftFragment newInstance(boolean isBlack, int type, int receiverId, int itemId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_BLACK", isBlack);
        bundle.putInt("TYPE", type);
        bundle.putInt("RECEIVER_ID", receiverId);
        bundle.putInt("ITEM_ID", itemId);
        BeansGiftFragment fragment = new BeansGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestGiftList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("type", 1);
        Message msg = Message.obtain(this);
        msg.arg1 = REQUEST_COIN_GET_LIST;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getGiftList(msg, commonParam);
    }

    private void sendGift(Gift gift) {
        if (pendingGift != null) {
            return;
        }

        pendingGift = gift;

        CommonParam commonParam = new CommonParam();
        commonParam.put("type", type);
        commonParam.put("gift", gift.id);
        commonParam.put("receiver", receiverId);
        commonParam.put("item_id", itemId);
        commonParam.put("num", 1);
        Message msg = Message.obtain(this);
        msg.arg1 = REQUEST_COIN_SEND_REWARD;
        mPresenter.reward(msg, commonParam);
    }

    public void setDialog(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (REQUEST_COIN_GET_LIST == msg.arg1) {
                stateMain();
                ResponseBase responseBase = (ResponseBase) msg.obj;
                mBeansNum.setText(((GiftList) responseBase.data).wealth);
                // a refresh triggered by the event only updates the balance
                if (skipNextUpdate) {
                    skipNextUpdate = false;
                    return;
                }

                mProgressBar.setTotalWidth(
                        ScreenUtils.dpToPx(85) * (((GiftList) responseBase.data).gifts.size())
                                + ScreenUtils.dpToPx(15 * 1));
                if (responseBase.data != null) {
                    adapter.setNewData(((GiftList) responseBase.data).gifts);
                }
            } else if (REQUEST_COIN_SEND_REWARD == msg.arg1) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (!TextUtils.isEmpty(responseBase.error_msg)) {
                    me.jessyan.art.utils.ArtUtils.makeText(getActivity(), responseBase.error_msg);
                } else if (!TextUtils.isEmpty(responseBase.msg)) {
                    me.jessyan.art.utils.ArtUtils.makeText(getActivity(), responseBase.msg);
                } else {
                    me.jessyan.art.utils.ArtUtils.makeText(getActivity(), "");
                }

                if (pendingGift != null) {
                    EventBusManager.getInstance().post(new RewardEvent(type, 1, pendingGift.title, pendingGift));
                    pendingGift = null;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            if (REQUEST_COIN_SEND_REWARD == msg.arg1) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                pendingGift = null;
            }
        }
    }

    @Override
    public void setData(Object data) {

    }


    @Subscriber(tag = "29")
    public void onEvent(String event) {
        skipNextUpdate = true;
        requestGiftList();
    }

    @Override
    public void initData() {
        super.initData();
        readArguments();
        if (isBlack) {
            mBeansNum.setTextColor(Color.WHITE);
        } else {
            mBeansNum.setTextColor(0xff222222);
        }
        mProgressBar.setBlack(isBlack);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CoinGiftAdapter(isBlack);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                final RewardProgressBar progressView = mProgressBar;
                if (null != progressView) {
                    if (firstItemPosition != 0) {
                        progressView.setCurrentOffset((firstItemPosition) * ScreenUtils.dpToPx(85) - mRecyclerView.getChildAt(0).getLeft() + ScreenUtils.dpToPx(15));
                    } else {
                        progressView.setCurrentOffset(firstItemPosition * ScreenUtils.dpToPx(85) - mRecyclerView.getChildAt(0).getLeft());
                    }
                }
            }
        });

        mRecharge.setOnClickListener(view -> {
            a.onClick(view);
            if (dialog != null) {
                dialog.dismiss();
            }
            new RechargeDialog(getActivity(), isBlack).show();
        });

        mRechargeArrow.setOnClickListener(view -> {
            a.onClick(view);
            if (dialog != null) {
                dialog.dismiss();
            }
            new RechargeDialog(getActivity(), isBlack).show();
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gift gift = (Gift) BeansGiftFragment.this.adapter.getItem(position);
                if (null != gift) {
                    showGiftConfirm(gift);
                }
            }
        });
        stateLoading();
        requestGiftList();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_video_reward, container, false);
        return view;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
