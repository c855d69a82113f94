/*
 * Renders PoiAddress entries as rows with a title, an optional snippet and a check icon, and
 * highlights the row whose index equals the public selectedPosition. getItemView reuses a
 * convertView that carries a PoiViewHolder tag and inflates a new row otherwise. Because
 * selectedPosition is public, a new value takes effect the next time each row is rebuilt. Row 0
 * shows only its title; every other row also shows its snippet.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMoreAdapter;
import com.nordetra.fsapplication.mvp.modle.group.PoiAddress;

public class PoiAddressAdapter extends BaseMoreAdapter<PoiAddress> {
    /**
     * Starts at 0, so the first row is highlighted until it is changed; a value outside the list
     * range highlights no row.
     */
    public int selectedPosition = 0;
    /**
     * Field initialisers run after super(context) returns, so this reads whatever mContext the
     * base constructor left.
     */
    LayoutInflater inflater = LayoutInflater.from(mContext);

    public PoiAddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup viewGroup) {
        PoiViewHolder item_vh;
        // A view without a tag is handled like a missing one and inflated again, so the tag is
        // what marks a row as reusable.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.layout_poi_address_item, viewGroup, false);
            item_vh = new PoiViewHolder(view);
            view.setTag(item_vh);
        } else {
            item_vh = (PoiViewHolder) view.getTag();
        }

        PoiAddress item = mData.get(position);
        // Both branches set title, snippet visibility and snippet text the same way and differ
        // only in title colour and icon visibility, so a recycled row has all of its state
        // overwritten.
        if (selectedPosition == position) {
            if (position == 0) {
                item_vh.snippetView.setVisibility(View.GONE);
                item_vh.titleView.setText(item.title);
            } else {
                item_vh.titleView.setText(item.title);
                item_vh.snippetView.setVisibility(View.VISIBLE);
                item_vh.snippetView.setText(item.snippet);
            }
            item_vh.titleView.setTextColor(Color.parseColor("#2E8CFF"));
            item_vh.icon.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                item_vh.snippetView.setVisibility(View.GONE);
                item_vh.titleView.setText(item.title);
            } else {
                item_vh.titleView.setText(item.title);
                item_vh.snippetView.setVisibility(View.VISIBLE);
                item_vh.snippetView.setText(item.snippet);
            }

            item_vh.titleView.setTextColor(Color.parseColor("#222222"));
            item_vh.icon.setVisibility(View.GONE);
        }
        return view;

    }

    /**
     * Holds the three child views of one row, so findViewById runs only when a row is inflated.
     */
    class PoiViewHolder {
        ImageView icon;
        TextView titleView;
        TextView snippetView;

        public PoiViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.select_icon);
            titleView = (TextView) view.findViewById(R.id.title_view);
            snippetView = (TextView) view.findViewById(R.id.sub_tv);
        }
    }
}
