/*
 * Shows PoliticsItem entries: item types 0 and 1 share one reply layout and type 2 uses a separate
 * video layout. All binding is delegated to PoliticsReplyVoewHolder together with the player
 * callback.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.PoliticsReplyVoewHolder;

public class PoliticsReplyAdapter extends BaseMultiItemQuickAdapter<PoliticsItem, PoliticsReplyVoewHolder> {

    private PlayerViewCallback videoPlayer;

    public PoliticsReplyAdapter(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.multi_item_politics_reply);
        addItemType(1, R.layout.multi_item_politics_reply);
        addItemType(2, R.layout.multi_item_politics_reply_video);
    }

    @Override
    protected void convert(PoliticsReplyVoewHolder politicsReplyVoewHolder, PoliticsItem politicsItem) {
        // The callback is set before bindData on every bind, so a reused holder has it ready
        // whichever item it now shows.
        politicsReplyVoewHolder.setIVideoPlayer(videoPlayer);
        politicsReplyVoewHolder.bindData(politicsItem);
    }
}
