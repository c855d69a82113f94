/*
 * Binds goods rows for a quick adapter: the title, the picture through the caller's image loader,
 * the current price and an optional struck-through second price. Every row uses the same loader
 * instance passed to the constructor.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.live.Goods;
import com.nordetra.fsapplication.widget.RoundedImageView;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    ImageLoaderHelper imageLoader;

    public GoodsAdapter(ImageLoaderHelper imageLoader) {
        super(R.layout.item_live_goods);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tvTitle,item.title);
        RoundedImageView imageView = helper.getView(R.id.small_image);
        imageLoader.loadDefaultImage(item.image,imageView);
        helper.setText(R.id.tvPrice,item.price);
        TextView remarkView = helper.getView(R.id.tvAnyPrice);
        // Any exception while styling the second price hides that view instead of failing the
        // whole bind.
        try {
            // An empty or null reprice hides the view. Otherwise the whole string is struck
            // through, so "99.00" gets a span from 0 to 5.
            if(!TextUtils.isEmpty(item.reprice)) {
                helper.setVisible(R.id.tvAnyPrice,true);
                SpannableString string = new SpannableString(item.reprice);
                string.setSpan(new StrikethroughSpan(),0,item.reprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remarkView.setText(string);
            }
            else {
                helper.setVisible(R.id.tvAnyPrice,false);
            }
        }catch (Exception e){
            helper.setVisible(R.id.tvAnyPrice,false);
        }
    }
}
