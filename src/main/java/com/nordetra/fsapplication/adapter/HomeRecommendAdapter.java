/*
 * Binds recommended home items through a base adapter with three layout slots, of which only the
 * first has a layout and a binder. The other two return 0 and bind nothing. bindDataOne casts each
 * model to HomeRecommendBean.DataBean and shows its title, an optional image, and a byline of
 * author and release day.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.HomeRecommendBean;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.util.StringUtil;

import java.util.List;

public class HomeRecommendAdapter extends BaseRecycleViewAdapter {

    public HomeRecommendAdapter(Context context, List<RecycleViewItemData> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.item_home_recommend;
    }

    @Override
    protected void bindDataThree(BaseViewHolderThree holder, Object model) {

    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo holder, Object model) {

    }

    @Override
    protected void bindDataOne(BaseViewHolderOne holder, Object model) {
        // Throws ClassCastException if any model reaching this binder is another type.
        HomeRecommendBean.DataBean item = (HomeRecommendBean.DataBean) model;
        // 标题
        holder.setText(R.id.tv_title_two, item.getTitle());

        String image = item.getImage();
        // The image is set only when StringUtil.isNoNullOrNoBlank accepts the path; otherwise the
        // view keeps what it already shows.
        if (StringUtil.isNoNullOrNoBlank(image)) {
            holder.setImageResource(R.id.image_small, image, 0);
        }

        String dateTime = item.getReleaseDate();
        // Keeps the text before the first space, so "<day> <time>" gives the byline "<author>
        // <day>".
        String[] split = dateTime.split(" ");
        String day = split[0];

        holder.setText(R.id.tv_author_time, item.getAuthor() + " " + day);
    }
}
