/*
 * Drives a grid of picked photo URLs that ends in an add cell while fewer than three photos are
 * held. getCount adds that cell. getView draws the cell at position getDataSize as the add button,
 * and every other position as a loaded image with a delete button. Delete taps go to the listener
 * set through setOnItemClickListener. The URLs live in items, which createList hands to the base
 * class; appendList and updateItem change them before the grid is redrawn.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseListAdapter<String> {
    ImageLoaderHelper imageLoader;

    private List<String> items;

    public PhotoGridAdapter(Context context) {
        super(context);
        imageLoader = new ImageLoaderHelper(context);
        items = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored, so nothing is added.
     */
    public void appendList(List<String> citys) {
        if (citys != null && citys.size() > 0)addList(citys);
    }

    /**
     * Replaces the URL at index in place, so the index must already exist in the list.
     */
    public void updateItem(int index, String item) {
        getList().set(index, item);
        notifyDataSetChanged();
    }

    @Override
    protected List<String> createList() {
        return items;
    }

    /**
     * With two photos the grid shows three cells, the third being the add button; with three
     * photos it shows exactly three.
     */
    @Override
    public int getCount() {
        // one extra cell for the add button until the list is full
        return super.getCount() == columns ? super.getCount() : super.getCount() + 1;
    }

    /**
     * 每行显示的列数
     */
    private int columns = 3;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a holder tag is inflated fresh, and each new ViewHolder sets itself as
        // that tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selected_photo_layout, parent, false);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Row height is one column's share of the screen width minus 56 dp: at 1080 px wide
            // and 3 px per dp, (1080 − 168) / 3 = 304 px.
            params.height = (ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(16 + 32 + 8)) / columns;
            convertView.setLayoutParams(params);

            holder = new ViewHolder(convertView);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        if (position == getDataSize()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            final String item = getItem(position);

            imageLoader.loadDefaultImage(item,holder.image);

            // The listener gets the URL and the position this cell had when it was bound.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        View caption;
        View deleteButton;
        View addButton;

        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            caption = view.findViewById(R.id.photo_caption);
            deleteButton = view.findViewById(R.id.delete_button);
            addButton = view.findViewById(R.id.add_layout);
            view.setTag(this);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String url, int delectIndex);
    }

    /** Told that an image of a grid was deleted. */
    public interface OnItemDeleteListener {
        void onItemDelete(String item, int position);
    }
}
