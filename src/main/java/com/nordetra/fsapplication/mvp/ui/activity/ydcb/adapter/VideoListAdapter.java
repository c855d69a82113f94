/*
 * Renders video entries with a title, thumbnail, publish time and an optional duration, and the
 * mode fixed at construction sets how rows behave. Modes 0 and 1 turn off swiping. Mode 1 also
 * shows a check image and keeps a multi-select list of picked entries, toggled by tapping the
 * content area. In mode 3 tapping the delete button removes the row from the adapter directly. In
 * mode 2 the row position is handed to an OnDeleteListener so the caller decides what to do. The
 * picked list is read back through getItems.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.nordetra.fsapplication.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class VideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    /**
     * Created only in mode 1. In other modes it stays null, so getItems returns null there and
     * addItems needs mode 1.
     */
    private List<VideoInfo> items;
    OnDeleteListener listener;
    private int mode;
    public VideoListAdapter(int type) {
        super(R.layout.view_video_info_item);
        this.mode = type;
        if (type == 1) {
            items = new ArrayList<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo info) {
        SwipeMenuLayout swipeLayout = holder.getView(R.id.swipeMenuLayout);
        // Rows are reused, so each mode that needs click listeners sets them again on every bind.
        // The position is read with getLayoutPosition at click time, so it matches the row's place
        // after earlier removals.
        if (mode == 1 || mode == 0) {
            swipeLayout.setSwipeEnable(false);
        } else if (mode == 3) {
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    remove(holder.getLayoutPosition());
                }
            });
        } else if (mode == 2) {
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // A listener must be set through setOnDeleteListener before a delete is tapped
                    // in mode 2.
                    listener.onDelete(holder.getLayoutPosition());
                }
            });
        }

        holder.setText(R.id.tv_time_len, info.playtime);
        // A null or empty playtime hides the label instead of leaving a blank space.
        if (TextUtils.isEmpty(info.playtime)) {
            holder.setVisible(R.id.tv_time_len, false);
        } else {
            holder.setVisible(R.id.tv_time_len, true);
        }
        holder.setText(R.id.tv_time, info.pub_time);
        TextView titleView = holder.getView(R.id.title);

        RoundedImageView thumbView = holder.getView(R.id.iv_thumb);
        titleView.setText(info.title);
        imageLoader.loadDefaultImage(info.video_image, thumbView);

        ImageView checkView = holder.getView(R.id.iv_delete_select);
        if (mode == 1) {
            checkView.setVisibility(View.VISIBLE);
            // contains uses VideoInfo equality, so what counts as the same pick depends on that
            // class's equals.
            if (items.contains(info)) {
                checkView.setImageResource(R.drawable.icon_cate_selected);
            } else {
                checkView.setImageResource(R.drawable.icon_cate_unselect);
            }

            holder.getView(R.id.rl_content_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Only this row's check image is changed directly and no notify is called, so
                    // other rows and the scroll position are left alone.
                    if (items.contains(info)) {
                        items.remove(info);
                        checkView.setImageResource(R.drawable.icon_cate_unselect);
                    } else {
                        items.add(info);
                        checkView.setImageResource(R.drawable.icon_cate_selected);
                    }
                }
            });
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public List<VideoInfo> getItems() {
        return items;
    }

    /**
     * Appends without checking for duplicates. For example, adding an entry that is already picked
     * leaves it in the list twice.
     */
    public void addItems(List<VideoInfo> list) {
        items.addAll(list);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
