/*
 * Shows a live room's goods as rows of picture, title and price in a scrolling popup half the
 * screen tall. setGoodsList rebuilds the rows from a GoodList, each row's click passes its Goods
 * to the listener, and every dismissal reports onClose. The popup stays open after a selection;
 * closing it is left to the caller.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordetra.fsapplication.mvp.modle.live.GoodList;
import com.nordetra.fsapplication.mvp.modle.live.Goods;

/**
 * Bottom popup of a live room's goods (picture, title, price); a tap on one reports it to the
 * GoodsSelectListener.
 */
public class GoodsPopupWindow extends PopupWindow {

    public interface GoodsSelectListener {
        void onGoodsSelected(Goods goods);

        /** Asks for the goods list again; the reply goes to setGoodsList. */
        void refresh();

        /** The popup was closed. */
        void onClose();
    }

    private final Context context;
    private final LinearLayout list;
    private GoodsSelectListener listener;

    public GoodsPopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height in pixels, e.g. 960 on a 1920-pixel-high screen, whatever the
        // number of goods.
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setGoodsSelectListener(GoodsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Every close, including an outside touch or the back key, passes through here, so onClose
        // is heard each time the popup goes away.
        super.dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setGoodsList(GoodList goodList) {
        // Old rows are cleared before the null checks, so a null list or null goods leaves the
        // popup empty instead of stale.
        list.removeAllViews();
        if (goodList == null || goodList.goods == null) {
            return;
        }
        int pad = dp(10);
        int imageSize = dp(72);
        for (final Goods goods : goodList.goods) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the picture asynchronously, tied to the popup's context.
            Glide.with(context).load(goods.image).into(image);
            row.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView title = new TextView(context);
            title.setText(goods.title);
            title.setTextColor(Color.parseColor("#222222"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setMaxLines(2);
            texts.addView(title);
            TextView price = new TextView(context);
            price.setText(goods.price);
            price.setTextColor(Color.parseColor("#FF4C67"));
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            texts.addView(price);
            // Zero width with weight 1 lets the text column take all the row width left beside the
            // 72 dp picture.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGoodsSelected(goods);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        // Converts dp to whole pixels for this screen: 72 dp is 216 px at a density of 3, the
        // fraction dropped by the cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
