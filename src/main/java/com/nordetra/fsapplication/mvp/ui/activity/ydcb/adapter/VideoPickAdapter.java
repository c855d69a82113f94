/*
 * Shows video entries in a grid with a thumbnail, title and duration, and the mode decides whether
 * a tap selects or plays. In mode 3 a check image is visible and a tap toggles the tapped row as
 * the single selected position, redrawing all rows. getSelectedPosition reports that position,
 * with -1 meaning none. In every other mode the check image is hidden, and tapping a row with a
 * non-empty video path starts the picture library's video play activity with that path.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class VideoPickAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private int selectedPosition = -1;
    private List<VideoInfo> selectedItems = new ArrayList<>();

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    private int mode;

    /**
     * Leaves mode at 0, which behaves like every mode other than 3: the check image is hidden and
     * a tap plays the video.
     */
    public VideoPickAdapter() {
        super(R.layout.item_image_grid);
    }

    public VideoPickAdapter(int mode) {
        super(R.layout.item_image_grid);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo info) {
        ImageView imageView = holder.getView(R.id.iv_video);
        imageLoader.loadDefaultImage(info.getImage(), imageView);

        String time = info.duration;
        // The duration label is written only when the value is non-empty.
        if (time != null && !TextUtils.isEmpty(time))
        holder.setText(R.id.duraTv, info.duration);

        ImageView checkView = holder.getView(R.id.iv_check);

        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(info.title);

        if (mode == 1) {
            checkView.setVisibility(View.GONE);
        } else if (mode == 3) {
            checkView.setVisibility(View.VISIBLE);
            // Compared against the layout position, so the selection belongs to an index, not to a
            // particular entry.
            if (selectedPosition == holder.getLayoutPosition()) {
                checkView.setImageResource(R.drawable.btn_selected);
            } else {
                checkView.setImageResource(R.drawable.btn_unselected);
            }
        } else {
            checkView.setVisibility(View.GONE);
            if (selectedItems.contains(info)) {
                checkView.setSelected(true);
            }
            checkView.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (mode == 3) {
                    // Tapping the selected row again clears it to -1, and tapping another row
                    // moves the selection. For example, with 2 selected, tapping row 5 gives 5 and
                    // tapping 5 again gives -1. The full refresh also redraws the previous row's
                    // check image.
                    if (selectedPosition == holder.getLayoutPosition()) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = holder.getLayoutPosition();
                    }
                    notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(info.getVideo())) {
                        Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                        intent.putExtra("video_path", info.getVideo());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<VideoInfo> getSelectedItems() {
        return selectedItems;
    }
}
