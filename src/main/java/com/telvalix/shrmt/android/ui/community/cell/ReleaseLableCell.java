/*
 * A selectable hotspot label: bind writes the hotspot name and picks the background and text color
 * from the entity's check flag. A tap reports the entity to an OnCellClickListener set through
 * setOnCellClickListener. The cell never flips the flag itself, so the new look only appears after
 * the flag is changed elsewhere and the cell is rebound.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ReleaseLableCell extends BaseCell<ReleaseLableCell>{

    private HotspotEntity hotspotEntity;
    public ReleaseLableCell(HotspotEntity hotspotEntity) {
        super(R.layout.item_release_lable);
        this.hotspotEntity = hotspotEntity;
    }

    public HotspotEntity getHotspotEntity() {
        return hotspotEntity;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        TextView tvLabel = holder.findViewById(R.id.tv_label);
        tvLabel.setText(hotspotEntity.getHotspotName());
        // Checked labels use shape_radius_main_1 with color_text_4; unchecked ones use
        // shape_radius_bg_1 with color_text_1.
        tvLabel.setBackgroundResource(hotspotEntity.getIsCheck() ? R.drawable.shape_radius_main_1 : R.drawable.shape_radius_bg_1);
        tvLabel.setTextColor(ColorUtils.getColor(hotspotEntity.getIsCheck() ? R.color.color_text_4 : R.color.color_text_1));

        holder.itemView.setOnClickListener(mOnClickListener);
    }

    /**
     * Created once per cell and reads mOnCellClickListener at tap time, so a listener set after
     * bind still gets clicks.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnCellClickListener!=null){
                mOnCellClickListener.onItemClick(hotspotEntity);
            }
        }
    };

    private OnCellClickListener mOnCellClickListener;

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        mOnCellClickListener = onCellClickListener;
    }

    public interface OnCellClickListener{
        void onItemClick(HotspotEntity hotspotEntity);
    }
}
