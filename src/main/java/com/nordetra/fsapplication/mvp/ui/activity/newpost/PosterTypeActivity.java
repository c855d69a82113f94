/*
 * Hosts a new-post picker with five PosterItemFragment pages in a ViewPager, a MagicIndicator tab
 * strip, and a header holding a bucket selector, a next-step button and a back button.
 * setBucketData supplies the bucket list, the per-bucket image map and the image adapter. The
 * selector popup then uses that data to change which images the adapter shows. openCamera and
 * startVideoRecord launch capture, and onActivityResult sends the resulting file path to every
 * page, flagging the one on screen. Next step hands off to the visible page's handleProgress, and
 * the tab strip follows the pager through a page-change listener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.BucketEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRecordVideoActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoRecordActivity;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.nordetra.fsapplication.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.Subscriber;

public class PosterTypeActivity extends BaseActivity<IndexPresent> {
    /**
     * Built on the first showBucketPopup call and reused afterwards; null before that.
     */
    private PopupWindow popupWindow;
    private PostImgAdapter imgAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_selector)
    TextView tvSelector;
    @BindView(R.id.tv_nextstep)
    TextView tvNextstep;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private BucketAdapter bucketAdapter;
    private List<BucketEntity> buckets;
    private String[] tabTitles;
    /**
     * Keyed by bucket title; onItemClick looks up images using BucketEntity.title.
     */
    private Map<String, List<ImageInfo>> imagesByBucket;
    CommonNavigatorAdapter navigatorAdapter;
    ArrayList<BaseFragment> fragments;
    @BindView(R.id.rl_head)
    View rlHead;

    /**
     * Needs tabTitles and fragments set first, and registers the page listener that keeps the
     * strip in step with the pager.
     */
    private void setupIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Only the current page's title is bold. onPageSelected calls
                // notifyDataSetChanged, so the titles are rebuilt on each page change and the bold
                // moves with the selection.
                final int currentItem = viewPager.getCurrentItem();
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.bike_60white));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setText(tabTitles[i]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if (i == currentItem) {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                titleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (i == tabTitles.length - 1) {
                        // the last tab opens the article editor instead of a page
                        startActivity(new Intent(PosterTypeActivity.this, EditArticleActivity.class));
                        finish();
                    } else {
                        // Any other tab selects its page and then calls commitCurrentPicture on
                        // the fragment at the same index. For example, tapping index 1 shows page
                        // 1 and commits on fragments.get(1).
                        viewPager.setCurrentItem(i);
                        PosterItemFragment posterItemFragment = (PosterItemFragment) fragments.get(i);
                        posterItemFragment.commitCurrentPicture();
                    }
                });
                titleView.setPadding(ScreenUtils.dp2px(20), 0, ScreenUtils.dp2px(20), 0);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets weight 1, so the tabs share the strip width evenly.
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Drives the indicator's selection animation: 300 ms with an overshoot tension of 2.
        final FragmentContainerHelper viewPagerHelper = new FragmentContainerHelper(magicIndicator);
        viewPagerHelper.setInterpolator(new OvershootInterpolator(2f));
        viewPagerHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                viewPagerHelper.handlePageSelected(i);
                PosterTypeActivity.this.navigatorAdapter.notifyDataSetChanged();
            }
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PosterTypeActivity.class);
        context.startActivity(intent);
    }

    private void showBucketPopup() {
        // Marks the selector open; the dismiss listener set below clears this again, and
        // onViewClicked reads it to choose between showing and dismissing.
        tvSelector.setSelected(true);
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_bucket, null, false);
            // The final true makes the window focusable, and with outside touches enabled a tap
            // outside it dismisses it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            RecyclerView mToolbarBucketRecycler = view.findViewById(R.id.recycler_view_album);
            mToolbarBucketRecycler.setLayoutManager(new LinearLayoutManager(this));
            bucketAdapter = new BucketAdapter();
            bucketAdapter.setOnItemClickListener((adapter, itemView, position) -> PosterTypeActivity.this.onItemClick(adapter,itemView,position));
            mToolbarBucketRecycler.setAdapter(bucketAdapter);
            popupWindow.setOnDismissListener(() -> tvSelector.setSelected(false));
        }
        // Reloaded on every show, so the list reflects the current buckets and their selected
        // flags.
        bucketAdapter.setNewData(buckets);
        // Anchored under rlHead and raised by 11 dp so it starts slightly over the header's bottom
        // edge.
        popupWindow.showAsDropDown(rlHead, 0, -ScreenUtils.dp2px(11));
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BucketEntity tapped = buckets.get(position);
        // Tapping the bucket that is already selected does nothing and leaves the popup open.
        if (tapped.selected) return;
        // Single selection: every flag is cleared first, then only the tapped bucket is marked.
        for (BucketEntity bucketEntity : buckets) {
            bucketEntity.selected = false;
        }
        BucketEntity bucketEntity = buckets.get(position);
        bucketEntity.selected = true;
        bucketAdapter.notifyDataSetChanged();
        // A title with no entry in the map passes null to setImages.
        imgAdapter.setImages(imagesByBucket.get(bucketEntity.title));
        tvSelector.setText(bucketEntity.title);
        popupWindow.dismiss();
    }

    public void hideSelector() {
        tvSelector.setVisibility(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_service;
    }

    /**
     * Shows the selector and labels it with the selected bucket. If several are flagged the last
     * one wins; if none is, or the list is null or empty, the text stays as it was.
     */
    public void setBucketData(PostImgAdapter imgAdapter, Map<String, List<ImageInfo>> imagesByBucket, List<BucketEntity> buckets) {
        this.buckets = buckets;
        this.imagesByBucket = imagesByBucket;
        this.imgAdapter = imgAdapter;
        tvSelector.setVisibility(View.VISIBLE);
        if (buckets != null && !buckets.isEmpty()) {
            for (BucketEntity bucket : buckets) {
                if (bucket.selected) {
                    tvSelector.setText(bucket.title);
                }
            }
        }
    }

    /**
     * Takes one photo with the camera into the app image directory, without cropping or
     * compression; the result comes back in onActivityResult with request code 273.
     */
    public void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .compress(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .setOutputCameraPath(AppConstants.getImageDir())
                .enableCrop(false)
                .minimumCompressSize(100)
                .glideOverride(160, 160)
                .forResult(273);
    }

    /**
     * Page 0 opens TCVideoRecordActivity without a request code. Every other page records through
     * PoliticsRecordVideoActivity under request 274, with s and w passed through unchanged.
     */
    public void startVideoRecord(int s, int w) {
        if (viewPager.getCurrentItem() == 0) {
            TCVideoRecordActivity.start(this);
        } else {
            // The name is made unique by the current time, giving <storage
            // root>/DCIM/Camera/video_<millis>.mp4.
            String outputPath = FileUtils.externalStorageRoot +
                    "/DCIM/Camera" +
                    File.separator +
                    "video_" +
                    System.currentTimeMillis() +
                    ".mp4";
            PoliticsRecordVideoActivity.launchForResultWithSavePath(this, s, w, 274, outputPath);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sizes the header spacer to the status bar height so the content starts below it.
        viewHead.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        fragments = new ArrayList<>();
        // Creates one PosterItemFragment per title, indexes 0 to 4; the casts elsewhere in this
        // class rely on every entry being this type.
        for (int i = 0; i <= 4; i++) {
            fragments.add(PosterItemFragment.newInstance(i));
        }
        tabTitles = new String[]{"拍客", "晒照","问政","报料","问吧"};
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps all five pages alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        setupIndicator();
        // setupIndicator has already added its page listener, so this initial move to page 2 also
        // updates the tab strip.
        viewPager.setCurrentItem(2);
    }

    /**
     * Closes the screen when an event tagged "34" is posted.
     */
    @Subscriber(tag = "34")
    public void loginOk(String msg) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 274: recorded video, 273: photo taken with the camera
        if (requestCode == 274) {
            // Returns early when recording came back with no data or an empty path.
            if (data == null) return;
            String videoPath = data.getStringExtra("video");
            String duration = data.getStringExtra("duration");
            if (TextUtils.isEmpty(videoPath)) return;
            // Asks the media scanner to index the new file so it shows up in the device gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoPath))));
            // Every page receives the path, and the boolean is true only for the page on screen.
            // With page 2 showing, index 2 gets true and the rest false. index counts every entry,
            // so it stays aligned with page positions.
            int currentItem = viewPager.getCurrentItem();
            int index = 0;
            for (Fragment f : fragments) {
                if (f instanceof PosterItemFragment) {
                    ((PosterItemFragment) f).setPictureTexts(videoPath, duration, index == currentItem);
                }
                index++;
            }
        }
        if (requestCode == 273) {
            // Only the first returned item is used, matching maxSelectNum(1) in openCamera.
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && !medias.isEmpty()) {
                File file = new File(medias.get(0).getPath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                int currentItem = viewPager.getCurrentItem();
                int index = 0;
                for (Fragment f : fragments) {
                    if (f instanceof PosterItemFragment) {
                        ((PosterItemFragment) f).setPictureText(file.getAbsolutePath(), index == currentItem);
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Drops the references to the bucket data and image adapter before the activity is left.
        imgAdapter = null;
        buckets = null;
        imagesByBucket = null;
        super.onBackPressed();
    }
    
    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @OnClick({R.id.back_container, R.id.tv_selector, R.id.tv_nextstep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_container:
                // The back button takes the same path as the system back key.
                onBackPressed();
                break;
            case R.id.tv_selector:
                // Ignored until setBucketData has supplied a non-empty list.
                if (buckets == null || buckets.isEmpty()) {
                    return;
                }
                // A set selected flag means the popup is showing. The popup exists at that point,
                // because only showBucketPopup sets the flag.
                if (tvSelector.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    showBucketPopup();
                }
                break;
            case R.id.tv_nextstep:
                int currentItem = viewPager.getCurrentItem();
                // Asks the visible page to continue, passing its own index.
                PosterItemFragment posterItemFragment = (PosterItemFragment) fragments.get(currentItem);
                posterItemFragment.handleProgress(currentItem);
                break;
        }
    }
}
