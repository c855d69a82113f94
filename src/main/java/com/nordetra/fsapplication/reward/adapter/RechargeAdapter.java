/*
 * Renders recharge options as fixed-size cells, each showing a coin amount and a price in yuan.
 * The adapter tracks one selected layout position: setSelectedPosition stores it and rebinds every
 * row, and convert then restyles each cell's check marker, background and text colours from that
 * selection and the whiteText flag.
 */
package com.nordetra.fsapplication.reward.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeItem;
import com.nordetra.fsapplication.util.ScreenUtils;

public class RechargeAdapter extends BaseQuickAdapter<RechargeItem, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no layout position is negative.
     */
    private int selectedPosition = -1;
    /**
     * Screen width minus 52dp of gaps, split across three columns; at 1080px wide and 3x density
     * that is (1080 - 156) / 3 = 308px. It is computed once when the adapter is built.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(12 * 4 + 4)) / 3;

    private boolean whiteText;

    public RechargeAdapter(boolean whiteText) {
        super(R.layout.item_recharge, null);
        this.whiteText = whiteText;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItem item) {
        View layoutRoot = helper.getView(R.id.layoutRoot);
        // The cast assumes the row root's layout params are FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutRoot.getLayoutParams();
        params.width = itemWidth;
        params.height = ScreenUtils.dp2px(72);
        layoutRoot.setLayoutParams(params);
        TextView textView = (TextView) helper.getView(R.id.tvPrice);
        helper.setText(R.id.tvSilverCoins, String.valueOf(item.android_num));
        helper.setText(R.id.tvPrice, item.price + "元");
        TextView tvSilverCoins = (TextView) helper.getView(R.id.tvSilverCoins);
        // Compared with the raw layout position, not a header-adjusted index, so callers pass
        // positions that include any headers. Each branch sets every colour and background, so
        // recycled rows drop stale selection styling.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.layoutCheckMarker, true);
            tvSilverCoins.setTextColor(Color.parseColor("#FF4C67"));
            textView.setTextColor(Color.parseColor("#FF4C67"));
            if (!whiteText) {
                layoutRoot.setBackgroundResource(R.drawable.shape_recharge_cell_selected);
            } else {
                layoutRoot.setBackgroundResource(R.drawable.shape_recharge_cell_selected_white);
            }
        } else {
            helper.setVisible(R.id.layoutCheckMarker, false);
            if (!whiteText) {
                layoutRoot.setBackgroundResource(R.drawable.shape_recharge_cell);
            } else {
                layoutRoot.setBackgroundResource(R.drawable.shape_recharge_cell_white);
            }
            textView.setTextColor(Color.parseColor("#A7A7A7"));
            if (whiteText) {
                tvSilverCoins.setTextColor(Color.WHITE);
            } else {
                tvSilverCoins.setTextColor(0xFF222222);
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
