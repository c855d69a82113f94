/*
 * Shows one award the user has won, loaded by the id that start puts in the intent. initData
 * creates the image loader, shows the loading state and asks the presenter for the award.
 * handleMessage takes the reply, and showAward fills the name, image, payment text and activity
 * name and makes the activity row open the activity's web page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.WebActivity;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyAwardActivity extends BaseActivity<PersonPresenter1> {

	@BindView(R.id.iv_image)
	ImageView    ivImage;
	@BindView(R.id.award_name)
	TextView     awardName;
	@BindView(R.id.payment)
	TextView     payment;
	@BindView(R.id.act_name)
	TextView     actName;
	@BindView(R.id.act_layout)
	LinearLayout actLayout;

	public static void start(Context context, int awardId) {
		Intent intent = new Intent(context, MyAwardActivity.class);
		intent.putExtra("id", awardId);
		context.startActivity(intent);
	}

	@Override
	protected boolean isImmersionBlack() {
		return true;
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_my_award;
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The loader must exist before the request, since showAward uses it when the reply comes.
		this.imageLoader = new ImageLoaderHelper();
		stateLoading();
		requestAwardDetail();
	}


	private void requestAwardDetail() {
		CommonParam commonParam = new CommonParam();
		// A missing extra gives 0, which is still sent as "0".
		int id = getIntent().getIntExtra("id", 0);
		commonParam.put("id", id + "");
		mPresenter.getAwardDetail(Message.obtain(this), commonParam);
	}

	@Override
	public void showMessage(String message) {

	}

	ImageLoaderHelper imageLoader;

	@Override
	public void handleMessage(Message message) {
		// Only 1001 leaves the loading state; any other reply keeps the loading view up.
		if (message.what == 1001) {
			stateMain();
			MyAward data = (MyAward) message.obj;
			showAward(data);
		}
	}

	private void showAward(final MyAward myAward) {
		// A null award leaves the screen in its main state with the views unfilled.
		if (myAward==null){
			return;
		}
		awardName.setText(myAward.prize);
		String image = myAward.image;
		// An award without an image hides the image view instead of showing an empty frame.
		if (image != null && !TextUtils.isEmpty(image)) {
			ivImage.setVisibility(View.VISIBLE);
			imageLoader.loadImageWithPlaceholder(myAward.image, 4, ivImage);
		}
		else {
			ivImage.setVisibility(View.GONE);
		}
		payment.setText(myAward.receive_way);
		// The activity name is shown behind a fixed prefix label.
		actName.setText("来自于：" + myAward.act_name);
		actLayout.setOnClickListener(v -> {
			            com.bytedance.applog.tracker.Tracker.onClick(v);
			            // The row opens WebActivity, passing the activity's url and its name.
			            WebActivity.start(MyAwardActivity.this,myAward.url , myAward.act_name);
		            }
		            
		);
	}

	@Override
	public PersonPresenter1 obtainPresenter() {
		return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}


	@Override
	public boolean useEventBus() {
		return true;
	}
	
	@Subscriber(tag = "9")
	public void onLogoutEvent(String tag) {
		this.finish();
	}
}
