/*
 * Shows one topic: a header with image, title, expandable description and post count, over a pager
 * of three topic lists under a sliding tab strip. initData reads the topic id from the launch
 * extras and either finishes the activity or calls setupViews. setupViews wires the expand arrow,
 * the title-bar fade and the count visibility per page, then sends the detail request through the
 * presenter. The reply arrives in handleMessage, which fills the header and builds the pager and
 * tabs. An event tagged "9" on the event bus repeats the same request.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.TopicDetail;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.TopicFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.ExpandableTextView;
import com.nordetra.fsapplication.widget.OnTabSelectListener;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class TopicDetailActivity extends CommonPostActivity {

    @BindView(R.id.videoView)
    ViewPager mViewPager;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandableTextView;
    @BindView(R.id.img)
    ImageView topicImg;
    @BindView(R.id.tv_topic_title)
    TextView titleTv;
    @BindView(R.id.expand_collapse)
    TextView mExpandCollapse;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.description)
    TextView mVideoCount;
    @BindView(R.id.tab)
    SlidingScaleTabLayout mTab;
    @BindView(R.id.view_loading)
    View view_loading;
    /**
     * Set only by loadArguments. Zero means no usable id, and initData then finishes the activity.
     */
    private long topicId;

    /**
     * Created in setupViews before the request is sent, so it exists when handleMessage loads the
     * image.
     */
    private ImageLoaderHelper imageLoader;
    /**
     * Replaced by a new adapter with three new fragments on every successful detail reply,
     * including replies after a bus event.
     */
    private FragmentPageAdapter pagerAdapter;


    /**
     * Runs once from initData after a valid id is read. The listeners are registered before the
     * request so they are in place when the data arrives.
     */
    private void setupViews() {
        imageLoader = new ImageLoaderHelper(this);
        ExpandableTextView.ExpandStateListener expandStateListener = new ExpandableTextView.ExpandStateListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds
                    // are set from its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mExpandCollapse.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mExpandCollapse.setCompoundDrawables(null, null, drawable, null);
                }
            }
        };

        expandableTextView.setOnExpandStateChangeListener(expandStateListener);
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The fade follows the collapse. The offset i runs from 0 down to minus the total
                // scroll range; for example i = -150 with a range of 300 gives 0.5 * 255 = 127.5.
                double alpha = Math.abs(i) / (float) appBarLayout.getTotalScrollRange() * 255;
                // The int cast applies to alpha alone, so 127.5 becomes 127 and the title bar gets
                // 127 / 255, about 0.498. Fully expanded gives 0 and fully collapsed gives 1.
                mTitleBar.setAlpha((int) alpha * 1.0f / 255);

            }
        };
        mAppBarLayout.addOnOffsetChangedListener(listener);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the third tab, where the post count is hidden.
                mVideoCount.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });
        // Sent last, after every listener is registered.
        requestTopicDetail();
    }


    /**
     * The extras put here under "topic_id" and "title" are the keys loadArguments reads back.
     */
    public static void start(Context context, long topicId, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false when there are no extras or when topic_id is missing or zero; initData then
     * finishes the activity.
     */
    private boolean loadArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        topicId = bundle.getLong("topic_id", 0);
        String topicName = bundle.getString("title", "");
        if (0 == topicId) {
            return false;
        }
        return true;
    }

    /**
     * Asks for page 1 with a count of 1 and type 1 for this topic. Only the topic fields of the
     * reply are used by handleMessage.
     */
    private void requestTopicDetail() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", 1);
        commonParam.put("pcount", 1);
        commonParam.put("topic_id", topicId);
        commonParam.put("type", 1);
        // Message.obtain(this) makes this activity the message target, so the presenter's answer
        // comes back through handleMessage.
        mPresenter.getTopicPost(Message.obtain(this), commonParam);
    }


    @Override
    public void handleMessage(Message message) {
        // Only what 1001 with arg1 11 is handled. A 1001 with another arg1 is ignored, and any
        // other what shows the error state.
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                // Nothing in this class shows the loading view again, so replies after a bus event
                // leave it hidden.
                view_loading.setVisibility(View.GONE);
                TopicDetail topicDetail = (TopicDetail) message.obj;
                expandableTextView.setText(topicDetail.topic.describe);
                // The count text is built from topic.post_num.
                mVideoCount.setText("全部" + topicDetail.topic.post_num + "个晒照");
                mVideoCount.setVisibility(View.VISIBLE);
                titleTv.setText(topicDetail.topic.title);
                mTitleBar.setTitle("#" + topicDetail.topic.title + "#");
                imageLoader.loadDefaultImage(topicDetail.topic.image, topicImg);

                // Three fragments for the same topic with list types 1, 2 and 3, paired by index
                // with the three titles.
                ArrayList<BaseFragment> fragments = new ArrayList<>();
                String[] titles = {"最新", "最热", "投票"};
                fragments.add(TopicFragment.newInstance(topicId, 1));
                fragments.add(TopicFragment.newInstance(topicId, 2));
                fragments.add(TopicFragment.newInstance(topicId, 3));
                pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
                mViewPager.setAdapter(pagerAdapter);
                // A limit of 3 keeps every one of the three pages alive once it is created.
                mViewPager.setOffscreenPageLimit(3);
                mTab.setViewPager(mViewPager);
                mTab.setIndicatorColor(Color.parseColor("#FF4C67"));
                mTab.setIndicatorHeight(4);
                mTab.setIndicatorGravity(Gravity.BOTTOM);
                mTab.setIndicatorMargin(0, 0, 0, 10);
                mTab.setIndicatorCornerRadius(4);
                mTab.setIndicatorWidth(20);
                mTab.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                    }

                    @Override
                    public void onTabReselect(int position) {
                        // Reselecting a tab forces the pager to that page and applies the count
                        // rule directly.
                        mViewPager.setCurrentItem(position);
                        // Position 2 is the third tab, where the post count is hidden; it is shown
                        // for the other tabs. Page changes apply the same rule.
                        if (position == 2) {
                            mVideoCount.setVisibility(View.GONE);
                        } else {
                            mVideoCount.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        } else {
            stateError();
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

    @Override
    public int initView(Bundle savedInstanceState) {
        // The ids in this layout are the ones the view binder looks up.
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id has to be read before setupViews, because setupViews ends by sending the request
        // that uses topicId.
        boolean loadArgumentOK = loadArguments();
        if (loadArgumentOK) {
            setupViews();
        } else {
            finish();
        }
    }

    /**
     * Receives events tagged "9" from the event bus. The String payload is ignored, and the detail
     * is fetched again, which rebuilds the pager on success.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String pass) {
        requestTopicDetail();
    }

    @Override
    public boolean useEventBus() {
        // Turns on event bus use, which the subscriber method above depends on.
        return true;
    }
}
