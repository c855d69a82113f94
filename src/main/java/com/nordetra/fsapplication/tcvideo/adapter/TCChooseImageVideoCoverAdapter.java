/*
 * Lists cover images stored as file paths and tracks which one is chosen. Each bind loads the file
 * into its cell at a fixed decode size, and shows or hides an overlay depending on whether the
 * cell is the selected one. Tapping a different cell reports its path and index to the listener,
 * moves the selection and redraws every cell. Cells reuse the same item layout as the bitmap cover
 * list.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseImageVideoCoverFragment;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.io.File;
import java.util.List;

public class TCChooseImageVideoCoverAdapter extends RecyclerView.Adapter {

    private List<String> paths;
    private TCChooseImageVideoCoverFragment.OnCoverPositionListener listener;
    /**
     * Index of the chosen cover. It is 0 until the first tap, so the first path starts selected
     * without a listener call.
     */
    private int selectedPosition = 0;
    /**
     * Decode size for every cover, 60 by 80 dp, converted to pixels once in the constructor.
     */
    private int coverWidth;
    private int coverHeight;

    public TCChooseImageVideoCoverAdapter(TCChooseImageVideoCoverFragment.OnCoverPositionListener listener) {
        this.listener = listener;
        coverWidth = ScreenUtils.dp2px(60);
        coverHeight = ScreenUtils.dp2px(80);
    }

    /**
     * Stores the caller's list reference. A null list makes getItemCount return 0 instead of
     * failing.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BitmapViewHolder) holder).showCover(paths.get(position), position == selectedPosition);
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Repeat taps on the selected cover are ignored, so the listener fires only when the
            // choice changes.
            if (position == selectedPosition) {
                return;
            }
            // The listener is notified before selectedPosition changes. notifyDataSetChanged then
            // rebinds all cells, so the old and new covers swap overlays.
            listener.onCoverPositionChanged(paths.get(position), position);
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tc_choose_cover_cover_item, parent, false);
        return new BitmapViewHolder(itemView);
    }

    /**
     * Not static, so each holder can read the adapter's coverWidth and coverHeight directly.
     */
    public class BitmapViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.foreground)
        View mForeground;

        public BitmapViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showCover(String coverPath, boolean isFullIn) {
            Context context = mImageView.getContext();
            Activity activity = ContextUtils.getActivity(context);
            // The load is skipped while the hosting activity is finishing. When no activity is
            // found, the load proceeds.
            if (activity == null || !activity.isFinishing()) {
                // override asks Glide for a result sized to coverWidth by coverHeight, so large
                // source files are not decoded at full resolution for a small cell.
                Glide.with(context).load(new File(coverPath))
                        .apply(new RequestOptions().override(coverWidth, coverHeight))
                        .into(mImageView);
            }
            // The selected cover has its overlay hidden, and every other cover keeps it visible.
            if (isFullIn) {
                mForeground.setVisibility(View.INVISIBLE);
            } else {
                mForeground.setVisibility(View.VISIBLE);
            }
        }

    }
}
