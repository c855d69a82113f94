package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.e.d.e.b;

import org.simple.eventbus.Subscriber;

/**
 * Quotes the content item with the given id into a main-site column (tab 0) or a subscription
 * account (tab 1). The chosen ids arrive as EventBus posts.
 */
public class QuoteActivity extends BaseActivity<YDCBPresenter> {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.id_titleBar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    private String contentId;

    private String cateId;

    private String subCateId;
    private String mediaId;
    List<String> tabTitles;


    /**
     * getCount reads tabTitles, so the list must be filled before this runs. Every tab has weight
     * 1, so the tabs share the width equally. On a page change the indicator helper is moved to
     * the new position and the adapter is refreshed so the title colors follow.
     */
    private void setupMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The order of tabTitles must match the fragment order set in initData.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createIndicator(context, "#2D7BE5");
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                b simplePagerTitleView = new b(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_2D7BE5));
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                simplePagerTitleView.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.a.onClick(v);
                    viewPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


        final net.lucode.hackware.magicindicator.a mh = new net.lucode.hackware.magicindicator.a(magicIndicator);
        mh.k(new OvershootInterpolator(2.0f));
        mh.j(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mh.h(position);
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public static void launch(Context ctx, String contentId) {
        Intent intent = new Intent(ctx, QuoteActivity.class);
        intent.putExtra("extra_id", contentId);
        ctx.startActivity(intent);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ydcb_quote;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 shows success and closes the screen. Other codes, including the 1 the
        // quote calls are sent with, are ignored here.
        if (message.what == 1001) {
            shortToast("引用成功");
            finish();
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a content id there is nothing to quote, so the screen closes before any tabs are
        // built.
        contentId = getIntent().getStringExtra("extra_id");
        if (TextUtils.isEmpty(contentId)) {
            finish();
            return;
        }

        // 初始化viewpaper;
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ColumnFragment());
        fragments.add(new ListFragment());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        tabTitles = new ArrayList<>();
        tabTitles.add("主站栏目");
        tabTitles.add("订阅号");
        setupMagicIndicator();
        titleBar.addAction(new TitleBar.TitleBarAction2("确定") {
            @Override
            public void performAction(View view) {
                CommonEditorParam param = new CommonEditorParam();
                param.put("content_id", contentId);
                // Tab 0 needs a column id. Tab 1 needs a media id and adds the sub-category as
                // cate_id only when one was chosen. Each id holds the last value posted for its
                // tag and is not cleared when the user switches tabs.
                if (viewPager.getCurrentItem() == 0) {
                    if (TextUtils.isEmpty(cateId)) {
                        shortToast("请至少选择一个栏目");
                        return;
                    }
                    param.put("cate_id", cateId);
                    mPresenter.quoteContent(Message.obtain(QuoteActivity.this, 1), param);
                } else {
                    if (TextUtils.isEmpty(mediaId)) {
                        shortToast("请至少选择一个栏目");
                        return;
                    }
                    if (!TextUtils.isEmpty(subCateId)) {
                        param.put("media_id", mediaId);
                        param.put("cate_id", subCateId);
                    } else {
                        param.put("media_id", mediaId);
                    }
                    mPresenter.quoteSub(Message.obtain(QuoteActivity.this, 1), param);
                }
            }
        });
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Tag 109 carries the column id, 108 the sub-category and 110 the media id. These tags must
     * match the ones the posting side uses.
     */
    @Subscriber(tag = "109")
    public void onContentEvent(String data) {
        cateId = data;
    }

    @Subscriber(tag = "108")
    public void onSubChildEvent(String data) {
        subCateId = data;
    }

    @Subscriber(tag = "110")
    public void onSubEvent(String data) {
        mediaId = data;
    }

    @Override
    public void showMessage(String message) {

    }
}
