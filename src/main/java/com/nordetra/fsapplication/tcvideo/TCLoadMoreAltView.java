package com.nordetra.fsapplication.tcvideo;

import com.nordetra.fsapplication.base.baseAdapter.loadmore.BlackLoadMoreView;

/**
 * The load-more footer of the lists on dark screens: the black footer.
 */
public class TCLoadMoreAltView extends BlackLoadMoreView {
}
