package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.ktui.CardNavigator;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail;
import com.nordetra.fsapplication.mvp.ui.adapter.NewsAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.NewsCateAdapter;
import com.nordetra.fsapplication.util.AppBarStateChangeListener;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.Analytics;
import com.nordetra.fsapplication.util.analytics.PageInfo;
import com.nordetra.fsapplication.util.analytics.PageTracker;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.e.d.e.b;

public class SpecialActivity_new extends CommonBottomActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    FrameLayout titleBar;
    @BindView(R.id.mSpecialList)
    RecyclerView mSpecialList;
    @BindView(R.id.mCoin)
    RelativeLayout mCoin;
    @BindView(R.id.mTitleImage)
    ImageView mTitleImage;
    @BindView(R.id.mTagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.pre_tv_title)
    TextView pre_tv_title;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    private LinearLayoutManager layoutManager;

    private NewsCateAdapter specialAdapter;
    private NewsAdapter newsAdapter;

    private String requestId;
    private long cid;
    private int selectedCateIndex;
    private SpecialDetail specialDetail;
    @BindView(R.id.desTv2)
    TextView desTv2;

    /**
     * Row index of the first fully visible list row, clamped to 0..xin_news.size()-1, or 0 when
     * nothing is loaded. If no row is fully visible the layout manager gives -1, which clamps to
     * 0. With 12 items and position 15 the result is 11. It needs layoutManager, which initData
     * sets.
     */
    private int getCurrentIndex() {
        if (specialDetail == null || specialDetail.xin_news == null) {
            return 0;
        }
        return Math.max(0, Math.min(layoutManager.findFirstCompletelyVisibleItemPosition(),
                specialDetail.xin_news.size() - 1));
    }

    /**
     * These extra keys must match the ones readIntentExtras reads. Without "cid" the screen
     * finishes at once.
     */
    public static void startWithCid(Context context, long cid, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("cid", cid);
        bundle.putString("title", title);
        Intent intent = new Intent(context, SpecialActivity_new.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as startWithCid, plus "REQUEST_ID", which is later sent with the request as request_id.
     */
    public static void startWithRequestId(Context context, long cid, String title, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putLong("cid", cid);
        bundle.putString("title", title);
        bundle.putString("REQUEST_ID", requestId);
        Intent intent = new Intent(context, SpecialActivity_new.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * scrollToPosition only brings the row into view; the offset call then pins it to the top
     * edge. The index is a tag position used directly as a row position.
     */
    private void scrollToCate(int index) {
        mSpecialList.scrollToPosition(index);
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Returns false when there are no extras or no "cid" (the default is -1), and initView then
     * finishes the activity. An empty request id is not passed to setRequestId.
     */
    private boolean readIntentExtras() {
        Bundle intent = getIntent().getExtras();
        if (intent == null) return false;
        cid = intent.getLong("cid", -1);
        requestId = intent.getString("REQUEST_ID");
        if (!TextUtils.isEmpty(requestId)) {
            setRequestId(requestId);
        }
        return cid != -1;
    }

    /**
     * The loading state set here is cleared by hideLoading at the top of handleMessage, whichever
     * reply arrives.
     */
    private void requestSpecialData() {
        stateLoading();
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", "" + cid);
        if (!TextUtils.isEmpty(requestId)) {
            commonParam.put("request_id", requestId);
        }
        mPresenter.reqSpecial(Message.obtain(this), commonParam);
    }

    /**
     * There are two list modes. With no cates, a flat NewsAdapter shows news, and news must then
     * be an ArrayList or the cast throws. Otherwise a NewsCateAdapter shows xin_news.
     */
    private void setupListAdapter() {
        if (specialDetail.cates == null || specialDetail.cates.isEmpty()) {
            newsAdapter = new NewsAdapter(this, (ArrayList<News>) specialDetail.news);

            newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<News>() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, News item, int position) {
                    // Only these fields reach openCard, and modelid is passed as a string.
                    HomeCardEntity card = new HomeCardEntity();
                    card.setModelid("" + item.modelid);
                    card.setTitle(item.getTitle());
                    card.setUrl(item.getUrl());
                    card.setImage(item.getImage());
                    card.setId(item.getId());
                    CardNavigator.openCard(SpecialActivity_new.this, card, true);
                }
            });

            mSpecialList.setAdapter(newsAdapter);
        } else {
            specialAdapter = new NewsCateAdapter(specialDetail.special_status);
            // The whole list arrives in one response, so loading more is switched off.
            specialAdapter.setEnableLoadMore(false);
            mSpecialList.setAdapter(specialAdapter);
            specialAdapter.setNewData(specialDetail.xin_news);
        }
    }

    /**
     * Fills the header, then builds the tag flow, the collapsed-bar indicator and the listeners
     * that keep them in step with the list. It runs before setupListAdapter, but the listeners
     * read xin_news only when they fire.
     */
    private void bindSpecialInfo() {
        titleTv.setText(specialDetail.title);
        if (specialDetail.score != null) {
            mCoin.setVisibility(View.VISIBLE);
        } else {
            mCoin.setVisibility(View.GONE);
        }
        // 加载图片
        Glide.with(this).asBitmap().load(specialDetail.head_image).into(new SimpleTarget<Bitmap>() {


            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Scales the header to screen width and keeps the aspect ratio. A 750x300 bitmap
                // on a 1080 px wide screen gets height 1080*300/750 = 432. The image's parent must
                // be a RelativeLayout for the cast to hold.
                int h = resource.getHeight();
                int w = resource.getWidth();
                int swidth = ScreenUtils.getScreenWidth(SpecialActivity_new.this);
                int sheight = swidth * h / w;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleImage.getLayoutParams();
                lp.height = sheight;
                lp.width = swidth;
                mTitleImage.setImageBitmap(resource);
            }
        });
        if (!TextUtils.isEmpty(specialDetail.desc)) {
            desTv2.setText(specialDetail.desc);
        } else {
            desTv2.setVisibility(View.GONE);
        }
        // parseColor throws on an unknown string, and the catch keeps 0 (fully transparent). The
        // colors are applied only when the string is non-empty, so an empty value leaves the
        // layout's own colors.
        int bgColor = 0;
        if (!TextUtils.isEmpty(specialDetail.cate_bg_color)) {
            try {
                bgColor = Color.parseColor(specialDetail.cate_bg_color);
            } catch (Exception e) {
                // an invalid color leaves the default 0
            }
        }
        int textColorValue = 0;
        if (!TextUtils.isEmpty(specialDetail.cate_color)) {
            try {
                textColorValue = Color.parseColor(specialDetail.cate_color);
            } catch (Exception e) {
                // an invalid color leaves the default 0
            }
        }
        final int textColor = textColorValue;

        final int textBgColor = bgColor;
        // With no cates, or with special_status 1, the tags and indicator stay hidden and none of
        // the listeners below are added.
        if (specialDetail.cates == null || specialDetail.cates.isEmpty() || specialDetail.special_status == 1) {
            mTagFlowLayout.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            return;
        }
        mTagFlowLayout.setAdapter(new TagAdapter(specialDetail.cates) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(SpecialActivity_new.this).inflate(R.layout.layout_tag_item, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setText(specialDetail.cates.get(position).name);
                if (!TextUtils.isEmpty(specialDetail.cate_color)) {
                    textView.setTextColor(textColor);
                }
                if (!TextUtils.isEmpty(specialDetail.cate_bg_color)) {
                    // The tag's background must be a GradientDrawable. Its fill and its 1 px
                    // stroke get the same color.
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                    drawable.setColor(textBgColor);
                    drawable.setStroke(1, textBgColor);
                }

                return view;
            }
        });

        mTagFlowLayout.setVisibility(View.VISIBLE);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Collapsing the bar also shows the indicator, through the offset listener below.
                mAppBar.setExpanded(false, true);
                selectedCateIndex = position;

                scrollToCate(position);

                // Only one cate is marked selected: the flag is cleared on all of them before the
                // picked one is set, then the tags redraw.
                for (SpecialDetail.Cate cate : specialDetail.cates) {
                    cate.selected = false;
                }
                specialDetail.cates.get(position).selected = true;
                mTagFlowLayout.getAdapter().notifyDataChanged();
                return true;
            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // States between expanded and collapsed leave both views as they are.
                if (state == State.EXPANDED) {
                    pre_tv_title.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    pre_tv_title.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
        net.lucode.hackware.magicindicator.e.d.a commonNavigator = new net.lucode.hackware.magicindicator.e.d.a(this);

        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.e.d.b.a() {
            @Override
            public int getCount() {
                return specialDetail.cates.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.e.d.b.c_2 getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.e.d.b.d_2 getTitleView(Context context, int index) {
                // The current title follows the list position, and is 0 until some row is fully
                // visible.
                int currentIndex = getCurrentIndex();
                b simplePagerTitleView = new b(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.title_normal_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_seleted_color));
                simplePagerTitleView.setText(specialDetail.cates.get(index).name);
                final int currentIndex2 = index;
                if (index == currentIndex) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.a.onClick(v);
                        // Clamped to the adapter's last row: with 8 cates and 5 rows, tapping
                        // index 7 scrolls to row 4. specialAdapter exists here because this
                        // navigator is built only when cates is non-empty, the same case in which
                        // setupListAdapter creates it.
                        mSpecialList.scrollToPosition(Math.max(0, Math.min(currentIndex2, specialAdapter.getData().size() - 1)));
                        magicIndicator.c(currentIndex2);
                        magicIndicator.b(currentIndex2, 0f, 0);
                    }
                });
                // Each title gets 12 dp of padding on both sides.
                int padding = ScreenUtils.dp2px(12);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(2);
        mSpecialList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                super.b(recyclerView, dx, dy);

                // Unlike getCurrentIndex, this follows the first partly visible row, clamped to
                // the last xin_news index.
                int index = Math.min(Math.max(0, layoutManager.findFirstVisibleItemPosition()), specialDetail.xin_news.size() - 1);
                magicIndicator.c(index);
                magicIndicator.b(index, 0f, 0);
            }
        });
    }

    /**
     * Every reply hides the loading state. 1001 carries results keyed by arg1. 1002 is a failure,
     * and only arg1 11 switches to the error state.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        hideLoading();
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 3:
                        requestBusy = true;
                        break;
                    case 5:
                        if (msg.obj.toString().contains("点赞成功")) {
                            Analytics.trackTaskFinish("点赞", 2);
                        }
                        // falls through to refresh the detail
                    case 11:
                        contentType = 4;
                        stateMain();
                        // obj must be a SpecialDetail here, or the cast throws.
                        specialDetail = (SpecialDetail) msg.obj;
                        Analytics.trackThemePage("" + specialDetail.id, specialDetail.title);
                        bindDetail(specialDetail);
                        bindSpecialInfo();
                        setupListAdapter();
                        // view_content is shown as a toast only when it is non-empty.
                        if (!TextUtils.isEmpty(specialDetail.view_content)) {
                            shortToast(specialDetail.view_content);
                        }
                        break;
                    case 20:
                        if (msg.obj.toString().contains("分享")) {
                            Analytics.trackTaskFinish("点赞", 3);
                        }
                        break;
                }

                break;
            case 1002:
                if (msg.arg1 == 11) {
                    stateError();
                }

                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        PageTracker.trackPage(this, PageInfo.of(PageType.THEME_PAGE));

        LoginSession.reqNewUserTip();

        contentType = 4;

        // The layout manager must exist before any reply arrives, because getCurrentIndex and the
        // list listeners read it.
        layoutManager = new LinearLayoutManager(this);
        mSpecialList.setLayoutManager(layoutManager);

        requestSpecialData();

        titleBar.setPadding(0, com.gyf.immersionbar.h_2.D(this), 0, 0);
    }


    /**
     * Invalid extras finish the activity and return 0 as the layout id.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        if (readIntentExtras()) {
            HashMap<String, Object> request = new HashMap<>();
            return R.layout.activity_special;
        } else {
            finish();
            return 0;
        }
    }

    @OnClick({R.id.mCoin,  R.id.shareView,  R.id.backView})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.mCoin:
                onScoreClick();
                break;
            case R.id.shareView:
                // Share does nothing until the detail has loaded.
                if (specialDetail == null)
                    return;
                showShareMenu(specialDetail.title, specialDetail.getShareImage(), specialDetail.desc, specialDetail.share_url);
                break;
            case R.id.backView:
                onBackPressed();
                break;
        }
    }

    public void clickProjectSearch(View view) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.setUserId("theme_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.resetUserId("theme_page");
    }

    @Override
    public void showMessage(String message) {

    }
}
