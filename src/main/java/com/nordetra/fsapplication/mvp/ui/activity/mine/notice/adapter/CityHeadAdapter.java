/*
 * Binds each CityHead item to one row of item_city_head. Title, creation time, date and
 * description go into four text views, and the image URL is handed to an ImageLoaderHelper for the
 * row's image view.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.message.CityHead;

public class CityHeadAdapter extends BaseQuickAdapter<CityHead, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public CityHeadAdapter() {
        super(R.layout.item_city_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHead cityHead) {
        helper.setText(R.id.tv_title, cityHead.title);
        helper.setText(R.id.tv_time, cityHead.create_time);
        helper.setText(R.id.tv_date, cityHead.date);
        helper.setText(R.id.tv_msg, cityHead.desc);

        ImageView iv = helper.getView(R.id.iv_image);
        // Image loading goes through the shared ImageLoaderHelper field, so one helper serves
        // every row of this adapter.
        imageLoader.loadDefaultImage(cityHead.image, iv);
    }
}
