package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.MediaPagerAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.luck.picture.lib.R;

import java.util.ArrayList;

public class ChooseVideoOrImageActivity extends SimpleActivity {

    @BindView(R.id.left_tab)
    TextView mVideoTab;

    private MediaPagerAdapter adapter;

    @BindView(R.id.right_tab)
    TextView mImageTab;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.back_container)
    View mBack;

    @BindView(R.id.image_choose_arrow)
    View mArrow;

    @BindView(R.id.selected_count)
    TextView mChooseCount;

    private ArrayList<ImageInfo> images;

    // fewest images that must be picked before the selection is returned
    private int minCount = 1;

    private void setupPager() {
        adapter = new MediaPagerAdapter(getSupportFragmentManager(), images -> {
            this.images = images;
            mChooseCount.setText(String.format(getResources().getString(R.string.confirm_images), images.size()));
        });
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });

        mVideoTab.setOnClickListener(view -> {
            com.bytedance.applog.tracker.a.onClick(view);
            selectTab(0);
        });
        mImageTab.setOnClickListener(view -> {
            com.bytedance.applog.tracker.a.onClick(view);
            selectTab(1);
        });

        mChooseCount.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            if (images != null && images.size() >= minCount) {
                ArrayList<String> images2String = new ArrayList<>();
                for (ImageInfo imageInfo : images) {
                    images2String.add(imageInfo.path);
                }

                Intent intent = new Intent();
                intent.putExtra("type", "image");
                intent.putExtra("image_list", images2String);
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                me.jessyan.art.utils.ArtUtils.makeText(ChooseVideoOrImageActivity.this, minCount + "");
            }
        });

        mBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            finish();
        });
    }

    private void selectTab(int index) {
        mViewPager.setCurrentItem(index);
        if (index == 0) {
            mVideoTab.setBackgroundResource(R.drawable.publish_left_selected);
            mVideoTab.setTextColor(Color.WHITE);
            mVideoTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mVideoTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mImageTab.setBackground(null);
            mImageTab.setTextColor(0xff222222);
            mImageTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mImageTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mArrow.setVisibility(View.GONE);
            mChooseCount.setVisibility(View.GONE);
        } else {
            mVideoTab.setBackground(null);
            mVideoTab.setTextColor(0xff222222);
            mVideoTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mVideoTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mImageTab.setBackgroundResource(R.drawable.publish_right_selected);
            mImageTab.setTextColor(Color.WHITE);
            mImageTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mImageTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mArrow.setVisibility(View.GONE);
            mChooseCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        setupPager();
    }

    @Override
    protected int getLayout() {
        return R.layout.choose_image_activity;
    }

    public interface ImagesCallback {
        void onImagesSelected(ArrayList<ImageInfo> images);
    }
}
