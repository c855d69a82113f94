/*
 * Binds live items as a cover image, title and release date. The date is shown as received, not
 * cut to the day as the other adapters here do.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.LiveBean;

import java.util.List;

public class HomeLiveAdapter extends BaseRecycleViewAdapterOne<LiveBean.DataBean> {

    public HomeLiveAdapter(Context context, List<LiveBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_live;
    }

    @Override
    protected void bindData(BaseViewHolder holder, LiveBean.DataBean item, int position) {
        holder.setImageResource(R.id.image_large, item.getCoverImage());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getReleaseDate());
    }
}
