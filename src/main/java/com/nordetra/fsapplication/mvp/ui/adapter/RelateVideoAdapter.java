/*
 * Shows related videos as cards sized so that two fit side by side, each with a thumbnail and a
 * name. The card width is computed once per adapter from the screen width.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.tvlive.RelateVideo;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.base.BaseApplication;

public class RelateVideoAdapter extends BaseQuickAdapter<RelateVideo, BaseViewHolder> {

    ImageLoaderHelper imageLoader;
    private int cardWidth;

    public RelateVideoAdapter() {
        super(R.layout.item_relate_video_layout);
        // Half of what is left after subtracting 55 dp from the screen width. With a screen 1080
        // wide and dp2px(55) equal to 165, the width is (1080 - 165) / 2 = 457, rounded down.
        this.cardWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelateVideo item) {
        ImageView iv_head = helper.getView(R.id.imageview);
        // The loader is created from mContext on the first bind and reused for every later row.
        if (imageLoader == null) {
            imageLoader = new ImageLoaderHelper(mContext);
        }
        imageLoader.loadDefaultImage(item.thumb, iv_head);
        helper.setText(R.id.textview_title, item.name);

        View view = helper.getView(R.id.cardview);
        // The card's parent must be a FrameLayout for this cast to hold. Width is set on each bind
        // because rows are reused.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.width = cardWidth;
        view.setLayoutParams(lp);
    }
}
