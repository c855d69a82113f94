/*
 * Grid adapter for the pictures picked on the share screen: each cell shows one image path with a
 * delete button. Deleting removes the path from the shared list, tells ShareActivity to show its
 * add control again, and refreshes the grid.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.page.ShareActivity;

import java.util.List;

public class ShareAddPicAdapter extends BaseViewAdapter<String> {

    private ShareActivity mShareActivity;

    private List<String> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.item_gridview_share;
    }

    /**
     * mContext must be a ShareActivity, otherwise the cast throws ClassCastException.
     */
    public ShareAddPicAdapter(Context mContext, List<String> data) {
        super(mContext, data);
        this.dataList = data;
        mShareActivity = (ShareActivity) mContext;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final String data) {
        holder.setImageResource(R.id.image_pic, data, 0);

        holder.getView(R.id.image_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first equal path, so when paths repeat, one tap removes
                // only one entry.
                dataList.remove(data);
                mShareActivity.setLinearAddVisibleOrNot(true);
                refreshData(dataList);
            }
        });
    }


}
