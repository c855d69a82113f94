/*
 * Shows one special topic's detail screen. initData reads the topic id, type and card type from
 * the launching intent, sets the title and asks the presenter to fetch the detail. The result
 * comes back through handleMessage, which stores it in detail and then fills the header (title,
 * scaled cover image, category tags and description) before the list. The list shows either plain
 * news items or category groups, depending on whether the detail has categories. Tapping a tag
 * collapses the app bar and scrolls the list to the entry at that tag's index, and any event-bus
 * message closes the screen after showing its text.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.ydcb.SpecailDetail;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.NewsAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.NewsCateAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 专题详情
 */

public class SpecailDetailActivity extends BaseActivity<YDCBPresenter> {
	/**
	 * Topic id taken from the intent extra "id"; it reads as 0 when the extra is missing.
	 */
	private long specialId;
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.specialList)
	RecyclerView mSpecialList;
	@BindView(R.id.title_image)
	ImageView mTitleImage;
	@BindView(R.id.tagFlowLayout)
	TagFlowLayout mTagFlowLayout;
	@BindView(R.id.app_bar)
	AppBarLayout mAppBar;
	@BindView(R.id.rootLayout)
	View rootLayout;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.des_tv_2)
	TextView desTv2;
	/**
	 * Sent as the request's "type" parameter, and defaults to 1 when the intent has no "type"
	 * extra.
	 */
	private int detailType;
	private SpecailDetail detail;
	private NewsCateAdapter specialAdapter;
	private NewsAdapter newsAdapter;
	/**
	 * Only the value 3 changes anything here: it switches the title text.
	 */
	private int cardType;

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_ydcb_detail;
	}

	@Override
	public YDCBPresenter obtainPresenter() {
		return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	/**
	 * The request carries cid (the topic id) and type, and the reply reaches this activity's
	 * handleMessage through the Message target.
	 */
	private void loadSpecialDetail() {
		CommonEditorParam param = new CommonEditorParam();
		param.put("cid", specialId);
		param.put("type", detailType);
		mPresenter.getSpecialDetail(Message.obtain(this, 1), param);
	}

	/**
	 * Because useEventBus returns true, every MessageEvent posted on the bus shows its msg as a
	 * toast and closes the screen.
	 */
	@Subscriber
	public void onEvent(MessageEvent event) {
		shortToast(event.msg);
		finish();
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading indicator started in initData is hidden for every message, including any
		// what value that no case handles.
		hideLoading();
		switch (msg.what) {
			case 1001:
				// Both binding steps read this field, so it must be set before either runs.
				detail = (SpecailDetail) msg.obj;
				bindHeader();
				bindSpecialList();
				break;
		}
	}

	private void bindSpecialList() {
		// With no categories, the flat news list is shown and each tapped item is copied into a
		// HomeCardEntity for the shared card-click handler. Otherwise xin_news fills a category
		// adapter with load-more turned off.
		if (detail.cates == null || detail.cates.isEmpty()) {
			newsAdapter = new NewsAdapter(this, (ArrayList<News>) detail.news);
			newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<News>() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, News item, int position) {
					HomeCardEntity entity = new HomeCardEntity();
					entity.setModelid(item.modelid + "");
					entity.setTitle(item.getTitle());
					entity.setUrl(item.getUrl());
					entity.setImage(item.getImage());
					entity.setId(item.getId());
					TypeEnum.onCardClick(SpecailDetailActivity.this, entity, true);
				}
			});
			mSpecialList.setAdapter(newsAdapter);
		} else {
			specialAdapter = new NewsCateAdapter(detail.special_status);
			specialAdapter.setEnableLoadMore(false);
			mSpecialList.setAdapter(specialAdapter);
			specialAdapter.setNewData(detail.xin_news);
		}
	}

	private void bindHeader() {
		titleTv.setText(detail.title);
		// The bitmap loads asynchronously, so the tags and description below are bound before the
		// image size is known.
		Glide.with(this)
			.asBitmap()
			.load(detail.image)
			.into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					int bW = resource.getWidth();
					int bH = resource.getHeight();
					int screenWidth = ScreenUtils.getScreenWidth(SpecailDetailActivity.this);
					// Keeps the bitmap's aspect ratio at full screen width; an 800x400 bitmap on a
					// 1080-pixel-wide screen gives 1080*400/800 = 540, and integer division drops
					// any fraction.
					int newHeight = screenWidth * bH / bW;
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleImage.getLayoutParams();
					params.height = newHeight;
					params.width = screenWidth;
					mTitleImage.setImageBitmap(resource);

				}
			});

		// Tags and the description are only set when categories exist; otherwise the tag layout
		// keeps its layout-defined visibility and desTv2 is left untouched.
		if (detail.cates != null && !detail.cates.isEmpty()) {
			mTagFlowLayout.setVisibility(View.VISIBLE);
			TagAdapter adapter = new TagAdapter(detail.cates) {
				@Override
				public View getView(FlowLayout parent, int position, Object o) {
					TextView tv = (TextView) LayoutInflater.from(SpecailDetailActivity.this).inflate(R.layout.home_tag_textview, parent, false);
					// The name is read from detail.cates by position, not from the passed item o.
					tv.setText(detail.cates.get(position).name);
					return tv;
				}
			};
			mTagFlowLayout.setAdapter(adapter);
			mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					//收起头部AppBarLayout，使列表的位置正确以便定位到对应的卡片
					mAppBar.setExpanded(false, true);
					// The tag index is used directly as the adapter position, so each tag lines up
					// with the list entry at the same index. The scroll is repeated 100 ms later
					// through a Handler on the click's main-thread looper, so it applies again
					// after the app bar collapse has started shifting the list.
					mSpecialList.scrollToPosition(position);
					new Handler().postDelayed(() -> mSpecialList.scrollToPosition(position), 100);
					return true;
				}
			});
			if (!TextUtils.isEmpty(detail.desc)) {
				desTv2.setText(detail.desc);
			} else {
				desTv2.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		specialId = getIntent().getLongExtra("id", 0);
		if (specialId == 0) {
			finish();
		}
		new ImageLoaderHelper(this);
		detailType = getIntent().getIntExtra("type", 1);
		getIntent().getIntExtra("types", 3);
		cardType = getIntent().getIntExtra("cardType", -1);
		if (cardType == 3) {
			titleBar.setTitle("链接详情");
		} else {
			titleBar.setTitle("专题详情");
		}
		// The layout manager is set here, before the request starts, so it is already in place
		// when bindSpecialList attaches an adapter.
		mSpecialList.setLayoutManager(new LinearLayoutManager(this));

		// This indicator is cleared by the hideLoading call at the top of handleMessage.
		showLoading();
		loadSpecialDetail();
	}

	@Override
	public void showMessage(String message) {

	}
}
