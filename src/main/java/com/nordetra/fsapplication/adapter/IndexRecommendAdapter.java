/*
 * Binds index recommendation items as a title, image, address and one line joining author, release
 * day and comment count.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.IndexRecommendBean;

import java.util.List;

public class IndexRecommendAdapter extends BaseRecycleViewAdapterOne<IndexRecommendBean.DataBean> {

    public IndexRecommendAdapter(Context context, List<IndexRecommendBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_index_recommend;
    }

    @Override
    protected void bindData(BaseViewHolder holder, IndexRecommendBean.DataBean item, int position) {
        String releaseDay = item.getReleaseDate().split(" ")[0];
        int commentCount = item.getCommentCount();
        // Author and release date each keep only their text before the first space, and the parts
        // are separated by two spaces. So author "A B", date "D T" and 3 comments display as "A  D
        // 3评论".
        String authorTime = item.getAuthor().split(" ")[0] + "" +
                "  " + releaseDay + "  " + commentCount + "评论";
        holder.setText(R.id.tv_title_small, item.getTitle());
        holder.setImageResource(R.id.image_small, item.getImage());
        holder.setText(R.id.tv_author_time_small, authorTime);
        holder.setText(R.id.tv_address_small, item.getAddress());
    }
}
