/*
 * Binds DemandDetail items to rows showing a cover image, title and duration, and marks one row by
 * showing its playing overlay. The marked index is kept in selectedPosition, which starts at 0.
 * setSelectedPosition changes it and rebinds all rows, so the old row drops the overlay and the
 * new one shows it.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.live.DemandDetail;

import me.jessyan.art.base.BaseApplication;

public class DemandDetailAdapter extends BaseQuickAdapter<DemandDetail, BaseViewHolder> {
    /**
     * Layout position of the row whose overlay is visible. Its value of 0 marks the first row
     * before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public DemandDetailAdapter(Context context) {
        super(R.layout.demand_detail_item);
    }

    ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    @Override
    protected void convert(BaseViewHolder helper, DemandDetail item) {
        ImageView imageView = helper.getView(R.id.demand_cover_img);
        RelativeLayout lin = helper.getView(R.id.playing);
        imageLoader.loadDefaultImage(item.image, imageView);
        //设置背景颜色
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.dark_background));
        // INVISIBLE keeps the overlay's space in the layout, unlike GONE. The else branch also
        // clears the overlay on recycled holders that were previously the marked row.
        if (helper.getLayoutPosition() == selectedPosition) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.demand_title_tv, item.title);
        // The duration is appended after a fixed label. A null duration is rendered by string
        // concatenation as the text "null".
        helper.setText(R.id.duration_tv, "时长：  " + item.duration);

    }

    /**
     * convert reads selectedPosition only at bind time, so notifyDataSetChanged is what makes both
     * the previous and the new row redraw.
     */
    public void setSelectedPosition(int currentPosition) {
        this.selectedPosition = currentPosition;
        notifyDataSetChanged();
    }
}
