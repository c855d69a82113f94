/*
 * Binds ServiceNumber entries with a circular photo, the nickname, the subscriber count and a
 * follow button whose wording depends on mode. The image loader is created lazily by
 * getImageLoader on the first bind, and button clicks are registered as child clicks.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ServiceNumber;

public class ServiceNumberAdapter extends BaseQuickAdapter<ServiceNumber, BaseViewHolder> {
    private ImageLoaderHelper imageLoader;
    /**
     * Mode 1, the default, uses the follow wording "关注" and "已关注". Any other value uses the
     * subscribe wording "订阅" and "已订阅".
     */
    private int mode = 1;

    public ServiceNumberAdapter() {
        super(R.layout.service_number_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceNumber item) {
        boolean isSearch = mode == 1;
        getImageLoader().loadCircleImage(item.getPhoto(), (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item.getNickname());
        // For example, a follow_number of 120 shows "120订阅". The value is formatted with %s, so
        // any type prints through its string form.
        helper.setText(R.id.subscribe_num, String.format("%s订阅", item.getFollow_number()));
        TextView followButton = helper.getView(R.id.follow_btn);
        // Only is_follow equal to 1 counts as followed. setSelected lets the button's selector
        // style the state, so is_follow 0 in mode 1 shows "关注" unselected.
        boolean followed = item.getIs_follow() == 1;
        if (isSearch) {
            followButton.setText(followed ? "已关注" : "关注");
        } else {
            followButton.setText(followed ? "已订阅" : "订阅");
        }
        followButton.setSelected(followed);
        helper.addOnClickListener(R.id.follow_btn);

    }

    public ImageLoaderHelper getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoaderHelper();
        }
        return imageLoader;
    }

    /**
     * Affects only rows bound afterwards, because the method does not notify the adapter.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
