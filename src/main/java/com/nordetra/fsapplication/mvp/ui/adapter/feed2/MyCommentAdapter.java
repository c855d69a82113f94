/*
 * Shows the user's comments in one layout. convert delegates each MyComment to
 * MyCommentViewHolder.bindData and passes the adapter's image loader along.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.mine.MyComment;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.MyCommentViewHolder;

public class MyCommentAdapter extends BaseQuickAdapter<MyComment, MyCommentViewHolder> {

    public MyCommentAdapter() {
        super(R.layout.autotrophy_layout_my_comment_item, null);
    }

    /**
     * Created once with the adapter and reused for every row's images.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    @Override
    protected void convert(MyCommentViewHolder helper, MyComment item) {
        helper.bindData(imageLoader, item);
    }
}
