/*
 * Shows a bottom-anchored, full-width dialog that loads recharge options through RewardPresenter
 * and lists them in a three-column grid. onCreate binds the views, styles the window and sets up
 * the presenter, adapter and listeners, then calls loadRechargeList, which hides the content and
 * shows a loading view. The presenter's reply comes back through handleMessage, which restores the
 * content and fills the grid and the remaining-beans count. Tapping a grid item dismisses this
 * dialog and opens a PayDialog for that item. The isBlack flag passed to the constructor picks the
 * dark or light styling and is passed on to the adapter and PayDialog.
 */
package com.nordetra.fsapplication.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeItem;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeList;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.reward.adapter.RechargeAdapter;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class RechargeDialog extends Dialog implements IView {

    /**
     * Kept so PayDialog can be built on the same activity after this dialog is dismissed.
     */
    private Activity activity;

    @BindView(R.id.title_text)
    TextView mTitle;

    @BindView(R.id.root)
    View mRoot;

    @BindView(R.id.main)
    View mMain;

    @BindView(R.id.loading)
    View mLoading;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.agreement_check)
    ImageView mAgreementCheck;

    @BindView(R.id.agreement)
    TextView mAgreement;

    @BindView(R.id.remain_beans)
    TextView mRemainBeans;

    private RechargeAdapter adapter;

    /**
     * Starts true and is only flipped by taps on mAgreementCheck. Nothing shown here reads it
     * beyond the toggle.
     */
    private boolean agreed = true;

    /**
     * When true, the window is not dimmed and the light-theme text and background changes are
     * skipped.
     */
    private boolean isBlack = false;

    /**
     * Null until the first successful response arrives in handleMessage. The agreement link reads
     * its agreement field.
     */
    private RechargeList rechargeList;

    public RechargeDialog(Activity activity, boolean isBlack) {
        super(activity, R.style.CommonDialogTheme);
        this.isBlack = isBlack;
        this.activity = activity;
    }

    /**
     * Shows the loading view before the request so the user sees progress. handleMessage swaps the
     * two views back when the data arrives.
     */
    private void loadRechargeList() {
        mMain.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        // The message carries this dialog as its target. arg1 = 272 tags the request, and
        // handleMessage only reacts to replies with that tag.
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        // presenter is assigned in onCreate, so this must run after that point. onCreate calls it
        // as its last step.
        presenter.getRechargeList(message, param);
    }


    private RewardPresenter presenter;

    // A Dialog has no lifecycle of its own, so requests are bound to a stand-in that always reports RESUMED.
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return new Lifecycle() {
                    @Override
                    public State getCurrentState() {
                        return State.RESUMED;
                    }

                    @Override
                    public void addObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public void removeObserver(LifecycleObserver owner) {

                    }
                };
            }
        }, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Acts only when what is 1001 and arg1 is 272. Any other message, including other codes for
     * the same request, leaves the loading view showing. For example, a reply whose data has
     * remain = 40 sets the beans text to "40" and replaces the grid's items with data.coins.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                ResponseBase<RechargeList> response = (ResponseBase<RechargeList>) message.obj;
                // The response is stored so the agreement link can later open its agreement
                // address.
                this.rechargeList = response.data;
                mMain.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                adapter.setNewData(response.data.coins);
                mRemainBeans.setText(String.valueOf(response.data.remain));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.dialog_recharge);
        ButterKnife.bind(this);

        this.setCanceledOnTouchOutside(true);

        getWindow().setGravity(Gravity.BOTTOM);

        // The width is set to the full screen width so the bottom-anchored dialog spans edge to
        // edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = ScreenUtils.getScreenWidth(getContext());

        getWindow().setAttributes(params);

        // In dark mode the window dim is removed. In light mode the title and bean texts turn dark
        // grey and the root gets the reward-dialog background.
        if (isBlack) {
            getWindow().setDimAmount(0);
        } else {
            mRemainBeans.setTextColor(0xff222222);
            mTitle.setTextColor(0xff222222);
            mRoot.setBackgroundResource(R.drawable.bg_reward_dialog);
        }

        // A transparent window background lets mRoot's own drawable define the dialog's visible
        // shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        presenter = new RewardPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));

        adapter = new RechargeAdapter(isBlack);

        // Three columns per row, so seven recharge items lay out as rows of 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        mRecyclerView.setAdapter(adapter);

        // dismiss runs before the PayDialog is shown, so only one of the two dialogs is on screen.
        // The null check skips positions with no item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeItem item = this.adapter.getItem(position);

            if (item != null) {
                Dialog dialog = new PayDialog(activity, item, this.isBlack);
                dismiss();
                dialog.show();
            }
        });

        mAgreement.setOnClickListener(view -> {
            if (mAgreement == null) {
                return;
            }
            // rechargeList stays null until the first response, so this link depends on
            // handleMessage having run.
            ShopWebActivity.startShareable(view.getContext(), rechargeList.agreement, "示例充值协议", false);
        });

        // The icon reflects the state after the toggle. Since agreed starts true, the first tap
        // shows the not-read icon and sets agreed to false.
        mAgreementCheck.setOnClickListener(view -> {
            if (this.agreed) {
                mAgreementCheck.setImageResource(R.mipmap.icon_not_read_agreement);
            } else {
                mAgreementCheck.setImageResource(R.mipmap.icon_already_read);
            }

            this.agreed = !this.agreed;
        });

        // Called last, once presenter, adapter and mMain/mLoading all exist.
        loadRechargeList();
    }

}
