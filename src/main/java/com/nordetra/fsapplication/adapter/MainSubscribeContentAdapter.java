/*
 * Binds three kinds of rows for a subscription feed: a banner row built from a list of banner
 * entries, a content row that picks one of three layouts by the entry's show type, and a row
 * holding a horizontal nested list. The three get-layout methods pair by number with the three
 * bind methods. A banner tap writes a browse record through DBManager before opening
 * WebViewActivity. Every bind rebuilds the banner setup or the nested adapter from scratch rather
 * than reusing earlier state.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.SubscribeBannerBean;
import com.nordetra.fsapplication.bean.SubscribeContentBean;
import com.nordetra.fsapplication.db.DBManager;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.banner.GlideImageLoader;
import com.nordetra.fsapplication.widget.banner.MyBanner;
import com.nordetra.fsapplication.widget.banner.MyBanner.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MainSubscribeContentAdapter extends BaseRecycleViewAdapter {

    /**
     * Context passed to the constructor, kept so the banner click handler can start
     * WebViewActivity from it.
     */
    private Context mBaseActivity;

    public MainSubscribeContentAdapter(Context context, List<RecycleViewItemData> data) {
        super(context, data);
        mBaseActivity = context;
    }

    @Override
    protected int getLayoutTwo() {
        return R.layout.item_main_subscribe_content_two;
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.item_main_subscribe_content_one;
    }

    @Override
    protected int getLayoutThree() {
        return R.layout.item_main_subscribe_content_three;
    }

    /**
     * Expects t to be the list of banner entries. The image, title and time lists built here stay
     * index-aligned with it, so a tapped slide's position maps straight back to its entry in the
     * click handler.
     */
    @Override
    protected void bindDataOne(BaseViewHolderOne holder, Object t) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> times = new ArrayList<>();

        final List<SubscribeBannerBean.DataBean> dataBeanList = (List<SubscribeBannerBean.DataBean>) t;
        for (SubscribeBannerBean.DataBean dataBean : dataBeanList) {
            String titleImage = dataBean.getTitleImage();
            images.add(titleImage);

            String title = dataBean.getTitle();
            titles.add(title);

            String releaseDate = dataBean.getReleaseDate();

            // Takes the text before the first space of the release date. A date with no space
            // stays whole, and a null date throws NullPointerException here, which aborts the
            // bind.
            String[] split = releaseDate.split(" ");
            String releaseDay = split[0];

            String author = dataBean.getAuthor();

            String authorAndTime = author + " " + releaseDay;

            // Each entry adds one empty second title, so the times list keeps the same length as
            // images and titles.
            times.add("");
        }

        MyBanner banner = holder.getGeneralView(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.updateBannerStyle(6);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setBannerTitlesTwo(times);
        // On tap, the entry at the slide position is first recorded as browsed under
        // TYPE_OTHER_COMMENT. Its URL, title, image, type and content id are then handed to
        // WebViewActivity in a Bundle.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                SubscribeBannerBean.DataBean dataBean = dataBeanList.get(position);

                String url = dataBean.getUrl();
                String title = dataBean.getTitle();
                String titleImage = dataBean.getTitleImage();

                DBManager dbManager = new DBManager();
                dbManager.insertDataToBrowse(title, AppConstants.TYPE_OTHER_COMMENT, dataBean.getContentId(), url);
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, url);
                bundle.putString(AppConstants.BUNDLE_TWO, title);
                bundle.putString(AppConstants.BUNDLE_THREE, titleImage);
                bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_OTHER_COMMENT);
                bundle.putString(AppConstants.BUNDLE_CONTENT_ID, dataBean.getContentId());
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
            }
        });
        // Called after every setter above, so the banner starts with the images, titles and
        // listener already in place.
        banner.start();
    }

    /**
     * Expects t to be a single content entry; its show type decides which of the three sibling
     * layouts is visible and filled.
     */
    @Override
    protected void bindDataTwo(BaseViewHolderTwo holder, Object t) {
        SubscribeContentBean.DataBean dataBean = (SubscribeContentBean.DataBean) t;
        String showType = dataBean.getShowType();

        String releaseDate = dataBean.getReleaseDate();
        String[] split = releaseDate.split(" ");
        String releaseDay = split[0];

        dataBean.getCommentCount();

        String author = dataBean.getAuthor();


        // Each case shows one layout and hides the other two, because a recycled row may still
        // show the layout of the entry bound before it. Integer.valueOf throws
        // NumberFormatException when the show type is not a whole number. A number other than 1, 2
        // or 3 matches no case and leaves the visibility as it was.
        ConstraintLayout layout_multi = holder.getGeneralView(R.id.layout_multi);
        ConstraintLayout layout_small = holder.getGeneralView(R.id.layout_small);
        ConstraintLayout layout_large = holder.getGeneralView(R.id.layout_large);

        // 1 = small image, 2 = large image, 3 = multiple images
        switch (Integer.valueOf(showType)) {
            case 1:
                layout_small.setVisibility(View.VISIBLE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.GONE);

                holder.setText(R.id.tv_title_small, dataBean.getTitle());
                holder.setImageInRound(R.id.image_small, dataBean.getSmallImage(), 0);
                holder.setText(R.id.tv_author_time_small, author);
                holder.setText(R.id.tv_address_small, dataBean.getAddress());

                break;

            case 2:
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.VISIBLE);
                layout_multi.setVisibility(View.GONE);

                holder.setText(R.id.tv_title_large, dataBean.getTitle());
                holder.setImageInRound(R.id.image_large, dataBean.getBigImage(), 0);
                holder.setText(R.id.tv_author_time_large, author);
                holder.setText(R.id.tv_address_large, dataBean.getAddress());


                break;

            case 3:
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_title_multi, dataBean.getTitle());
                holder.setText(R.id.tv_author_time_multi, author);
                holder.setText(R.id.tv_address_multi, dataBean.getAddress());

                List<SubscribeContentBean.DataBean.MultiImageBean> multiImage = dataBean.getMultiImage();

                // Fills at most three slots in list order; images beyond the third are not shown.
                for (int i = 0; i < multiImage.size(); i++) {
                    if (i == 0) {
                        String path = multiImage.get(i).getPath();
                        holder.setImageInRound(R.id.image_multi_1, path, 0);
                    } else if (i == 1) {
                        String path = multiImage.get(i).getPath();
                        holder.setImageInRound(R.id.image_multi_2, path, 0);
                    } else if (i == 2) {
                        String path = multiImage.get(i).getPath();
                        holder.setImageInRound(R.id.image_multi_3, path, 0);
                    }
                }
                // Clears the slots the list did not reach, so the row shows no picture left over
                // from an earlier bind. With two images, i starts at 2 and only image_multi_3 is
                // cleared; with none, all three are cleared.
                for (int i = multiImage.size(); i < 3; i++) {
                    int id = i == 0 ? R.id.image_multi_1 : i == 1 ? R.id.image_multi_2 : R.id.image_multi_3;
                    ImageView imageView = holder.getGeneralView(id);
                    imageView.setImageDrawable(null);
                }

                break;
        }
    }

    /**
     * Expects t to be a List. Each bind gives the inner RecyclerView a fresh horizontal
     * LinearLayoutManager and a new FusionRecommendAdapter over that list.
     */
    @Override
    protected void bindDataThree(BaseViewHolderThree holder, Object t) {

        List dataList = (List) t;

        RecyclerView fusion_recycleview = holder.getGeneralView(R.id.fusion_recycleview);
        fusion_recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fusion_recycleview.setAdapter(new FusionRecommendAdapter(mContext, dataList));

    }
}
