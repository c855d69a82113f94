/*
 * Loads one prize by id and fills a detail screen with it. start puts the id into the intent under
 * "ID", and initData reads it back, shows the loading state and sends a presenter request tagged
 * with 272 in arg1. handleMessage sends a reply with that tag to the main state and showPrize. If
 * the reply fails or carries no PrizeItem, it goes to the error state instead.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;

import me.jessyan.art.mvp.Message;

public class MyPrizeDetailActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.prize_image)
    ImageView mPrizeImage;
    @BindView(R.id.prize_name_no_image)
    TextView mPrizeNameNoImage;
    @BindView(R.id.has_image_containenr)
    View mHasImageContaienr;
    @BindView(R.id.prize_name)
    TextView mPrizeName;
    @BindView(R.id.prize_time)
    TextView mPrizeTime;
    @BindView(R.id.receive_way)
    TextView mReceiveWay;
    @BindView(R.id.prize_title)
    TextView mPrizeTitle;

    /**
     * Holds -1 when the launching intent has no "ID" extra, and that value is still sent as the
     * request id.
     */
    private int prizeId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_prize_detail;
    }

    private void showPrize(PrizeItem prize) {
        mPrizeNameNoImage.setText(prize.prize);
        // A fixed suffix is appended to end_time; a null end_time would print as the text "null".
        mPrizeTime.setText(prize.end_time + "前领取");
        mReceiveWay.setText(prize.receive_way);
        // A fixed label is put in front of the activity name.
        mPrizeTitle.setText("来自于：" + prize.act_name);
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MyPrizeDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The error layout is registered before the base initData call and before stateLoading.
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        prizeId = getIntent().getIntExtra("ID", -1);
        stateLoading();
        requestPrizeDetail();
    }

    private void requestPrizeDetail() {
        Message message = Message.obtain(this);
        // handleMessage matches on this tag to pick out the reply to this request.
        message.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("id", prizeId);
        mPresenter.getMyPrizeDetail(message, params);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // Unlike MyPrizeActivity, this screen must build a presenter, because requestPrizeDetail
        // calls mPresenter.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {//onSuccess
            switch (message.arg1) {
                case 272:
                    // A success reply with a null object is treated the same as a failed request.
                    PrizeItem data = (PrizeItem) message.obj;
                    if (data != null) {
                        stateMain();
                        showPrize(data);
                    } else {
                        stateError();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any reply whose what is not 1001 counts as a failure, and only the 272 tag is acted
            // on.
            switch (message.arg1) {
                case 272:
                    stateError();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }
}
