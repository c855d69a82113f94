/*
 * Binds Gift models to item_gift rows, showing the image, title and price followed by the 金币 coin
 * suffix. Each row's left padding depends on its index among data rows, and the name colour
 * follows the whiteText flag fixed at construction.
 */
package com.nordetra.fsapplication.reward.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.reward.Gift;
import com.nordetra.fsapplication.util.ScreenUtils;

public class CoinGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    private boolean whiteText;

    public CoinGiftAdapter(boolean whiteText) {
        super(R.layout.item_gift, null);
        this.whiteText = whiteText;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        View layoutRoot = helper.getView(R.id.layoutRoot);
        // Subtracting header rows makes the first data item get 20dp left padding and every later
        // item 5dp. Both branches set padding, so a recycled view never keeps the value from its
        // previous position.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            layoutRoot.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
        } else {
            layoutRoot.setPadding(ScreenUtils.dp2px(5), 0, 0, 0);
        }
        imageLoader.loadDefaultImage(item.image, (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name, item.title);
        helper.setText(R.id.price, item.price + "金币");
        TextView name = (TextView) helper.getView(R.id.name);
        if (whiteText) {
            name.setTextColor(Color.WHITE);
        } else {
            name.setTextColor(0xFF222222);
        }
    }
}
