/*
 * Shows a picture set one page at a time in a ViewPager. The id from the intent goes to the
 * presenter's getNews as "cid". The reply comes back through handleMessage, which sets the title
 * and description and refills the images list. The inner adapter reads that same list. showIndex
 * keeps the n/N counter current, both from the page-change listener and after each reload.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 组图 (content model 2): the set's pictures one a page, with its title, the n/N counter and
 * its description, from news/get.
 */
public class ImagePageActivity extends BaseActivity<ChannelCommonPresenter> {

    /**
     * Read from the "id" extra that start puts in; it is 0 when the extra is absent.
     */
    private long newsId;
    /**
     * Final and refilled in place, because the adapter reads this same list for its count and
     * URLs.
     */
    private final List<String> images = new ArrayList<>();
    private ViewPager pager;
    private TextView tvIndex;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ImagePageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        newsId = getIntent().getLongExtra("id", 0);
        return R.layout.activity_image_page;
    }

    @Override
    public ChannelCommonPresenter obtainPresenter() {
        return new ChannelCommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initView(View view) {
        pager = findViewById(R.id.vp_images);
        tvIndex = findViewById(R.id.tv_image_index);
        // The adapter is set while images is still empty, so the pager starts with no pages until
        // the reply arrives.
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData(Context context) {
        CommonParam param = new CommonParam();
        param.put("cid", String.valueOf(newsId));
        mPresenter.getNews(Message.obtain(this), param);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only messages with arg1 equal to 11 are handled; any other message is dropped before
        // what is looked at.
        if (message.arg1 != 11) return;
        if (message.what == 1001 && message.obj instanceof NewsDetail) {
            NewsDetail detail = (NewsDetail) message.obj;
            ((TextView) findViewById(R.id.tv_image_title)).setText(detail.title);
            ((TextView) findViewById(R.id.tv_image_desc)).setText(detail.desc);
            // The gallery list wins; the single image is a fallback. For example, imgs null and
            // image "a.jpg" gives one page and "1/1". When both are empty there are no pages and
            // the counter is blank.
            images.clear();
            if (detail.imgs != null) images.addAll(detail.imgs);
            if (images.isEmpty() && !TextUtils.isEmpty(detail.image)) images.add(detail.image);
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page rather than
            // keeping old images.
            pager.getAdapter().notifyDataSetChanged();
            // Called directly because refilling the list fires no page-selected event.
            showIndex(pager.getCurrentItem());
        } else if (message.what == 1002) {
            shortToast("加载失败");
        }
    }

    private void showIndex(int position) {
        // Position 0 of 5 pictures shows "1/5"; the +1 turns the zero-based page into a count from
        // one.
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the key, so identity is enough here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh ImageView. Glide is tied to the activity, so loads stop with
            // it.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePageActivity.this).load(images.get(position)).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported gone on notifyDataSetChanged, so a reload with new URLs
            // redraws all pages.
            return POSITION_NONE;
        }
    }
}
