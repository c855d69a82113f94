/*
 * Binds live-category tags. It marks the row's layout as selected from the entity's flag and shows
 * the name with a "#" prefix unless it is the special value "-1".
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveCateEntity;

import java.util.List;

public class LiveCateAdapter extends BaseQuickAdapter<LiveCateEntity, BaseViewHolder> {

    public LiveCateAdapter(@Nullable List<LiveCateEntity> data) {
        super(R.layout.item_live_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCateEntity item) {
        View itemView = helper.getView(R.id.layout);
        // Selection is expressed only through the view's selected state, so any highlight comes
        // from state-based resources in the layout. Moving the selection means updating the
        // entities and rebinding.
        itemView.setSelected(item.isSelected());

        TextView titleName = helper.getView(R.id.tagTv);
        // The name "-1" is shown unchanged. Any other name gets a hash prefix, so "news" becomes
        // "#news".
        titleName.setText(TextUtils.equals("-1",item.getName())
                ? item.getName() : String.format("#%s",item.getName()));
    }
}
