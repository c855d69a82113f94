/*
 * Binds a vote post row: like state, place marker, first cover image, author name, gender and
 * avatar, content, and comment and like counts. The cover, like icon and like count are registered
 * as child clicks, so the adapter's child click listener handles them.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.VotePostDetail;
import com.nordetra.fsapplication.widget.RoundedImageView;

public class VoteDetailAdapter extends BaseQuickAdapter<VotePostDetail, BaseViewHolder> {
    ImageLoaderHelper imageLoader;

    public VoteDetailAdapter(Context context) {
        super(R.layout.item_vote_detail);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, VotePostDetail item) {
        TextView topView = helper.getView(R.id.iv_top);
        ImageView topIcon = helper.getView(R.id.iv_top_icon);
        RoundedImageView coverView = helper.getView(R.id.iv_cover);
        ImageView headView = helper.getView(R.id.iv_user_head);
        ImageView zanView = helper.getView(R.id.iv_zan);

        // Both branches set the icon, so a recycled row cannot keep the old like state.
        if (item.is_like) {
            zanView.setImageResource(R.mipmap.icon_zan_sel);
        } else {
            zanView.setImageResource(R.mipmap.icon_unzan);
        }
        helper.addOnClickListener(R.id.iv_cover, R.id.iv_zan, R.id.tv_zan);
        // The font is read from assets again on every bind, and the asset must exist or the call
        // throws.
        Typeface typeface = Typeface.createFromAsset(topView.getContext().getAssets(),
                "avenir_next_condensed.ttc");
        topView.setTypeface(typeface);
        // Layout positions 0 to 2 show place icons. Later rows show text numbered from 1, so
        // position 3 shows "TOP.4".
        if (helper.getLayoutPosition() == 0) {
            topIcon.setImageResource(R.mipmap.icon_first_place);
            topView.setVisibility(View.GONE);
            topIcon.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() == 1) {
            topIcon.setImageResource(R.mipmap.icon_second_place);
            topView.setVisibility(View.GONE);
            topIcon.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() == 2) {
            topIcon.setImageResource(R.mipmap.icon_third_place);
            topView.setVisibility(View.GONE);
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.setText("TOP." + (helper.getLayoutPosition() + 1));
        }
        // item.image must hold at least one entry, and only the first is used as the cover.
        imageLoader.loadDefaultImage(item.image.get(0).image, coverView);

        // item.user must not be null for any of the author fields.
        helper.setText(R.id.tv_nickname, item.user.nickname);
        ImageView sexView = helper.getView(R.id.img_sex);
        // Gender is matched only against "f" and "m". Anything else hides the icon but keeps its
        // space.
        if ("f".equals(item.user.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.my_icon_female);
        } else if ("m".equals(item.user.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.my_icon_male);
        } else {
            sexView.setVisibility(View.INVISIBLE);
        }
        imageLoader.loadCircleImage(item.user.image, headView);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_comment_num, item.comment_num + "");
        helper.setText(R.id.tv_zan, item.like + "");
    }
}
