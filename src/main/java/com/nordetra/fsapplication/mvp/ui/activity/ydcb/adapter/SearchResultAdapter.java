/*
 * Lists place search results from Tencent's location search SDK, each row showing a title and an
 * address. The row at selectedIndex gets a blue title and a visible location icon; the others get
 * a dark title and no icon. Callers change selectedIndex directly and must refresh the list
 * themselves.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMoreAdapter;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.List;

public class SearchResultAdapter extends BaseMoreAdapter<SearchResultObject.SearchResultData> {

    public int selectedIndex;
    LayoutInflater inflater;

    public SearchResultAdapter(Context context) {
        super(context);
        selectedIndex = 0;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 添加搜索列表数据
     * @param data
     */
    public void addSearchResults(List<SearchResultObject.SearchResultData> data) {
        // Null or empty input is ignored, as is a missing backing list. Results are appended and
        // never replace earlier ones.
        if (mData == null || data == null || data.size() <= 0) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder;
        // A reused view without a holder tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {

            convertView = inflater.inflate(R.layout.search_result_item, parent, false);
            holder = new SearchResultHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultHolder) convertView.getTag();

        }

        SearchResultObject.SearchResultData res = mData.get(position);

        // Title and address are set in both branches; only the color and the icon depend on the
        // selection.
        if (selectedIndex == position) {
            holder.titleView.setText(res.title);
            holder.addressView.setText(res.address);
            holder.titleView.setTextColor(Color.parseColor("#2E8CFF"));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setText(res.title);
            holder.addressView.setText(res.address);
            holder.titleView.setTextColor(Color.parseColor("#222222"));
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the three child views so that rebinding skips findViewById.
     */
    class SearchResultHolder {
        ImageView icon;
        TextView titleView;
        TextView addressView;
        public SearchResultHolder(View view) {
            icon = (ImageView)view.findViewById(R.id.location_icon);
            titleView = (TextView) view.findViewById(R.id.title);
            addressView = (TextView) view.findViewById(R.id.address);
        }
    }
}
