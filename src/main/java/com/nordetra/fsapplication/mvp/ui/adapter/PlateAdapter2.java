/*
 * Binds each Plate into the adapter_group_plate layout for the BaseQuickAdapter base. convert sets
 * the title text and loads the plate image into the icon view.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.Plate;

public class PlateAdapter2 extends BaseQuickAdapter<Plate, BaseViewHolder> {
    ImageLoaderHelper imageLoader;

    public PlateAdapter2(Context context) {
        super(R.layout.adapter_group_plate);
        // One loader, built from the constructor's context, is shared by every bound row.
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Plate item) {
        ImageView iconView = helper.getView(R.id.item_icon);
        helper.getView(R.id.card);
        helper.setText(R.id.item_title, item.getTitle());

        imageLoader.loadDefaultImage(item.getImage(), iconView);
    }
}
