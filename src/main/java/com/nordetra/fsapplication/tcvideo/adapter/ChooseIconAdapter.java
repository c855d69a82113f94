/*
 * Lists icon choices with captions and marks one as selected. The icon list is the adapter's data
 * and the caption list is read at the same index. selectPosition moves the mark by refreshing only
 * the old and new rows.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.widget.CircleImageView;

import java.util.List;

public class ChooseIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private List<Integer> icons;//传参
    private List<Integer> texts;//传参
    /**
     * Data index of the marked row. It starts at 0, so the first item shows the mark until
     * selectPosition runs.
     */
    private int selectedPosition;

    public ChooseIconAdapter(List<Integer> icons,List<Integer> texts) {
        super(R.layout.item_choose_icon, icons);
        this.icons = icons;
        this.texts=texts;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        CircleImageView image = helper.getView(R.id.item_choose_image);
        ImageView selectedImage = helper.getView(R.id.choose_image_selection);
        TextView text=helper.getView(R.id.item_choose_tv);

        // Header rows are subtracted to get the data index: with one header, layout position 3
        // reads icons.get(2). Captions go to setText(int), so they are string resource IDs.
        image.setImageResource(icons.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
        text.setText(texts.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
        if (selectedPosition == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.GONE);
        }
    }

    public void selectPosition(int position) {
        int preSelection = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(preSelection + getHeaderLayoutCount());//刷新两条数据
        notifyItemChanged(selectedPosition + getHeaderLayoutCount());
    }

}
