/*
 * Shows a list of cover bitmaps and lets the user pick one. setBitmaps supplies the list and
 * redraws everything. Each bind shows the bitmap and marks the item whose index equals
 * selectedPosition. A tap on another item reports its bitmap and index to the listener, moves
 * selectedPosition there and rebinds every item, so the highlight follows the tap.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseCoverFragment;

import java.util.List;

public class TCChooseCoverAdapter extends RecyclerView.Adapter {

    private List<Bitmap> bitmaps;
    private TCChooseCoverFragment.CoverClickListener listener;
    /**
     * Starts at 0, so the first bitmap is shown selected before any tap, and the listener is never
     * called for that first selection.
     */
    private int selectedPosition = 0;

    public TCChooseCoverAdapter(TCChooseCoverFragment.CoverClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to it only show after
     * another notify. A null list makes getItemCount return 0.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BitmapViewHolder) holder).showBitmap(bitmaps.get(position), position == selectedPosition);
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Tapping the item that is already selected does nothing, so the listener hears only
            // real changes.
            if (position == selectedPosition) {
                return;
            }
            // The listener is told before selectedPosition moves. The full refresh that follows
            // clears the old item's highlight and sets the new one.
            listener.onCoverClick(bitmaps.get(position), position);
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

    public static class BitmapViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.foreground)
        View mForeground;

        public BitmapViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showBitmap(Bitmap bitmap, boolean isFullIn) {
            mImageView.setImageBitmap(bitmap);
            // The selected item hides its foreground overlay and every other item shows it.
            // INVISIBLE still keeps the overlay's space in the layout.
            if (isFullIn) {
                mForeground.setVisibility(View.INVISIBLE);
            } else {
                mForeground.setVisibility(View.VISIBLE);
            }
        }

    }
}
