/*
 * Binds a grid of subscription category names. Each cell shows a check icon when the name maps to
 * true in the shared map. A tap flips that flag in the caller's map and redraws the whole grid.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订阅列表添加栏目 适配器
 */

public class MainSubscribeAddAdapter extends BaseViewAdapter<String> {

    /**
     * Maps each category name to whether it is selected. The two-argument constructor leaves it
     * null, and bindData reads it, so the three-argument constructor is the one that works.
     */
    private LinkedHashMap<String, Boolean> mSubscribeItemMap;

    public MainSubscribeAddAdapter(Context context, List<String> list, LinkedHashMap<String, Boolean> mSubscribeItemMap) {
        this(context, list);
        this.mSubscribeItemMap = mSubscribeItemMap;
    }

    public MainSubscribeAddAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gridview_subscribe_add;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final String itemName) {
        holder.setText(R.id.tv_subscribe_item_name, itemName);
        final ImageView selectImage = (ImageView) holder.getView(R.id.image_subscribe_select);

        // Unboxing the Boolean means every name in the list needs a key in the map. A missing key
        // throws NullPointerException.
        if (mSubscribeItemMap.get(itemName)) {
            selectImage.setVisibility(View.VISIBLE);
        } else {
            selectImage.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.ll_subscribe_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is toggled in the caller's map itself. notifyDataSetChanged then
                // rebinds every cell so the check icons match.
                if (mSubscribeItemMap.get(itemName)){
                    mSubscribeItemMap.put(itemName, false);
                } else {
                    mSubscribeItemMap.put(itemName, true);
                }
                notifyDataSetChanged();
            }
        });
    }
}
