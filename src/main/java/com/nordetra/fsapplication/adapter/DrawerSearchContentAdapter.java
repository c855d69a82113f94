/*
 * Shows drawer search results through BaseRecycleViewAdapter with two row layouts. Type-two rows
 * put an ArticleBean's title into tv_content. Type-one rows inflate their layout but bind nothing.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.ArticleBean;
import com.nordetra.fsapplication.bean.RecycleViewItemData;

import java.util.List;

public class DrawerSearchContentAdapter extends BaseRecycleViewAdapter {
    public DrawerSearchContentAdapter(Context context, List<RecycleViewItemData> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.item_drawer_search_content_one;
    }

    @Override
    protected int getLayoutTwo() {
        return R.layout.item_drawer_search_content_two;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    @Override
    protected void bindDataOne(BaseViewHolderOne baseViewHolderOne, Object t) {

    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo baseViewHolderTwo, Object t) {
        // A null payload leaves the row as it was inflated or last bound. Any non-null payload
        // must be an ArticleBean, or the cast throws.
        if (t != null) {
            ArticleBean articleBean = (ArticleBean) t;
            baseViewHolderTwo.setText(R.id.tv_content, articleBean.getTitle());
        }
    }

    @Override
    protected void bindDataThree(BaseViewHolderThree baseViewHolderThree, Object t) {

    }

}
