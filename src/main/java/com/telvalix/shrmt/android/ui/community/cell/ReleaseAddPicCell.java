/*
 * An add-picture tile: bind puts the add image in iv_pic and makes the whole tile clickable. Each
 * tap goes to the OnAddPicClickListener passed to the constructor.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.ImageView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ReleaseAddPicCell extends BaseCell<ReleaseAddPicCell>{

    private OnAddPicClickListener mOnAddPicClickListener;

    public ReleaseAddPicCell( OnAddPicClickListener onAddPicClickListener) {
        super(R.layout.item_add);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        ImageView ivPic = holder.findViewById(R.id.iv_pic);
        ivPic.setImageResource(R.mipmap.bg_add_pic);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, which the constructor accepts, turns taps into no-ops instead
                // of a NullPointerException.
                if (mOnAddPicClickListener!=null){
                    mOnAddPicClickListener.onAddClick();
                }
            }
        });
    }
    public interface OnAddPicClickListener{
        void onAddClick();
    }
}
