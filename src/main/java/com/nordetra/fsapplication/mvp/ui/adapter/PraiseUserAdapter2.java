/*
 * Shows the avatars of users who praised something. Tapping any avatar opens the full praise list
 * for the id given through setPraiseId.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PraiseListActivity;

public class PraiseUserAdapter2 extends BaseQuickAdapter<PraiseUser, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public PraiseUserAdapter2() {
        super(R.layout.item_praise_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseUser item) {
        ImageView imageView = helper.getView(R.id.iv_praise_user);
        imageLoader.loadCircleImage(item.image, imageView);
        // praiseId is read at click time, not at bind time, so a later setPraiseId also changes
        // where avatars that are already bound lead.
        imageView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PraiseListActivity.start(imageView.getContext(), String.valueOf(praiseId));
        });
    }

    /**
     * One id serves the whole adapter. It is 0 until setPraiseId is called.
     */
    private int praiseId;

    public void setPraiseId(int praiseId) {
        this.praiseId = praiseId;
    }
}
