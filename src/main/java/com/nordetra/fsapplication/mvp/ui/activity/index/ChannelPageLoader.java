package com.nordetra.fsapplication.mvp.ui.activity.index;

import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;

import me.jessyan.art.mvp.Message;

/**
 * Paging listener that loads the next collection page for videoDetail when the list reaches its end.
 */
class ChannelPageLoader extends VideoPageActivity.PagingScrollListener {

    final VideoPageActivity activity;

    ChannelPageLoader(VideoPageActivity activity) {
        // Needs the enclosing activity because PagingScrollListener is an inner class.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onReachedEnd() {
        // Pages only while collectionPage is above 0. The pre-increment makes 3 request page 4.
        // Replies are tagged 32, and the id is sent as text.
        if (activity.collectionPage > 0) {
            ((ChannelCommonPresenter) activity.presenter()).getVideoCollection(Message.obtain(activity, 32), "" + activity.videoDetail.id, ++activity.collectionPage);
        }
    }
}
