/*
 * Hosts either a message list or a discover page in one container, chosen by the integer extra
 * that start puts in the intent. initData reads that extra, sets the title bar and commits the
 * matching fragment. The same value later decides whether a logout event closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSettingActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.FindFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.InformationFragment;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class InformationActivity extends BaseActivity {
	int fragmentType;

	@BindView(R.id.titleBar)            TitleBar    titleBar;
	@BindView(R.id.container)        FrameLayout container;

	/**
	 * Any type other than 1 or 2 leaves the title unset and the container empty.
	 */
	public static void start(Context mContext, int type) {
		Intent intent = new Intent(mContext, InformationActivity.class);
		intent.putExtra("type", type);
		mContext.startActivity(intent);
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_information;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// 1 shows the message list, 2 shows the discover page
		fragmentType = getIntent().getIntExtra("type", 1);
		// With no extra the default is 1, so the message page is shown.
		if (fragmentType == 1) {
			titleBar.setTitle("消息");
			
			// Only the message page gets a settings icon, which opens the notice settings screen.
			titleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_setting) {
				@Override
				public void performAction(View v) {
					Intent intent = new Intent(InformationActivity.this, NoticeSettingActivity.class);
					startActivity(intent);
				}
			});
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// replace swaps out whatever fragment already sits in the container rather than
			// stacking a second one.
			transaction.replace(R.id.container, new InformationFragment());
			transaction.commit();
		}
		else if (fragmentType == 2) {
			titleBar.setTitle("发现");
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new FindFragment());
			transaction.commit();
		}
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void handleMessage(Message message) {

	}


	@Override
	public IPresenter obtainPresenter() {
		// No presenter is created for this screen.
		return null;
	}


	@Override
	public boolean useEventBus() {
		return true;
	}
	
	@Subscriber(tag = "9")
	public void onLogoutEvent(String tag) {
		// On the logout event only the message page closes itself; the discover page stays open.
		if (fragmentType == 1) {
			this.finish();
		}
	}

	@Override
	protected boolean isImmersionBlack() {
		return true;
	}

	@Override
	public boolean useFragment() {
		return true;
	}
}
