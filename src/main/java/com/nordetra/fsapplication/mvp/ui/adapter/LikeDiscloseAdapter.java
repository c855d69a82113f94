/*
 * Binds DiscloseItem rows in text (0), image (1) and video (2) layouts. LikeDiscloseViewHolder
 * does the actual binding, and this adapter gives it the shared PlayerControlCallback and a flag
 * for the last item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.disclose.LikeDiscloseViewHolder;

public class LikeDiscloseAdapter extends BaseMultiItemQuickAdapter<DiscloseItem, LikeDiscloseViewHolder> {

    private PlayerControlCallback videoPlayer;

    public LikeDiscloseAdapter(PlayerControlCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0,R.layout.item_like_text_disclose);
        addItemType(1,R.layout.item_like_image_disclose_v2);
        addItemType(2,R.layout.item_like_video_disclose_v2);

    }

    @Override
    protected void convert(LikeDiscloseViewHolder helper, DiscloseItem item) {
        helper.setIVideoPlayer(videoPlayer);
        // Subtracting the header count turns the layout position into a data index. For example,
        // with 2 headers and 10 items, layout position 11 gives 9, which equals size − 1, so the
        // flag is true.
        helper.bindData(item, helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1);
    }
}
