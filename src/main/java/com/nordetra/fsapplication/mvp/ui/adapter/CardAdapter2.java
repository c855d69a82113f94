/*
 * Binds each BaseCard into an item_card2 row with its title and rank number, and always hides the
 * image. Ranks up to 3 get a bold italic face in the primary colour; every other rank gets plain
 * italic in light gray.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;

import java.util.List;

public class CardAdapter2 extends BaseQuickAdapter<BaseCard, BaseViewHolder> {

    public CardAdapter2(List<BaseCard> datas) {
        super(R.layout.item_card2, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.txtTitle, item.getTitle());
        TextView txtIndex = helper.getView(R.id.txtIndex);
        ImageView img = helper.getView(R.id.img);
        img.setVisibility(View.GONE);
        txtIndex.setText(item.index + "");
        // For example, index 3 counts as top and index 4 does not; zero or negative values also
        // count as top.
        boolean isTop = item.index <= 3;
        txtIndex.setTypeface(Typeface.SANS_SERIF, isTop ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
        txtIndex.setTextColor(mContext.getResources().getColor(isTop ? R.color.colorPrimary : R.color.gray_light));
    }
}
