package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.text.TextUtils;

import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;

import me.jessyan.art.mvp.Message;

/**
 * Paging listener that loads the next page of the currently selected collection when the list
 * scrolls to its end.
 */
class CollectionPageLoader extends VideoPageActivity.PagingScrollListener {

    final VideoPageActivity activity;

    CollectionPageLoader(VideoPageActivity activity) {
        // PagingScrollListener is an inner class of VideoPageActivity, so it needs an enclosing
        // activity instance to be constructed.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onReachedEnd() {
        // With no item cards there is no selected collection to page.
        if (activity.itemCards == null || activity.itemCards.isEmpty()) return;

        // Takes the id of the first selected card. If none is selected the id stays empty and no
        // request is sent.
        String id = "";
        for (HomeCardEntity entity : activity.itemCards) {
            if (entity.isSelected()) {
                id = entity.getId();
                break;
            }
        }
        // No request while itemPage is 0 or below. The pre-increment stores the next page
        // before the reply arrives, e.g. 1 requests page 2 and leaves itemPage at 2. Replies
        // are tagged 33.
        if (activity.itemPage > 0 && !TextUtils.isEmpty(id)) {
            ((ChannelCommonPresenter) activity.presenter()).getVideoCollection(Message.obtain(activity, 33), id, ++activity.itemPage);
        }
    }
}
