/*
 * Lists map MarkerOptions as rows whose two text lines come from each marker's title. getView
 * reuses a row only when its tag holds a MarkerViewHolder. Otherwise it inflates the info-window
 * layout and creates a holder, which stores itself as that row's tag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.MarkerOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarkerInfoAdapter extends BaseListAdapter<MarkerOptions> {

    public MarkerInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<MarkerOptions> createList() {
        return new ArrayList<>();
    }

    /**
     * Caches the row's views. The constructor's setTag call is what lets getView recognise the row
     * as reusable later.
     */
    protected class MarkerViewHolder {
        ImageView   icon;
        TextView   primaryText;
        TextView secondaryText;

        protected MarkerViewHolder(View itemView) {
            icon =  itemView.findViewById(R.id.live_item_icon);
            primaryText =  itemView.findViewById(R.id.marker_live_item_text);
            secondaryText =  itemView.findViewById(R.id.marker_live_item_time_text);
            itemView.setTag(this);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarkerViewHolder holder;
        // A recycled view without a tag was not set up by this adapter, so a fresh row is inflated
        // instead of casting the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window_map, parent, false);
            holder = new MarkerViewHolder(convertView);
        } else {
            holder = (MarkerViewHolder) convertView.getTag();
        }

        MarkerOptions item = getItem(position);
        if (item != null) {
            // The title must hold at least two comma-separated parts. For example, "Site A,10:30"
            // shows "Site A" and "10:30", while a title without a comma makes index 1 out of
            // range.
            holder.primaryText.setText(item.getTitle().split(",")[0]);
            holder.secondaryText.setText(item.getTitle().split(",")[1]);
            if(item.getSnippet().split(",").length > 2){
                String icon = item.getSnippet().split(",")[2];
            }
        }
        return convertView;
    }
}
