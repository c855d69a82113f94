/*
 * Displays a program card from a ProgramItem with a rounded cover image, a title and an intro
 * text. The constructor binds the views once, and bindData fills them each time the row is reused.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramItem;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

public class ProgramViewHolder extends BaseViewHolder {
    @BindView(R.id.program_cover) ImageView mCover;
    @BindView(R.id.program_title) TextView mTitle;
    @BindView(R.id.program_desc) TextView mDesc;
    public ProgramViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(ProgramItem item) {
        Context context = mCover.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // No image load starts while the hosting activity is finishing; a context without an
        // Activity still loads. Title and intro are set in every case.
        if(activity == null || !activity.isFinishing()) {
            // Cropping comes before rounding, so the dpToPx(6) corners sit on the visible edges;
            // no placeholder is set.
            Glide.with(context)
                    .load(item.image)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(6))))
                    .into(mCover);
        }
        mTitle.setText(item.title);
        mDesc.setText(item.intro);
    }
}
