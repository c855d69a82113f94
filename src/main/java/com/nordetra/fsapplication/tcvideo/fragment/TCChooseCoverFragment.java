/*
 * Shows a large preview of one cover bitmap above a horizontal strip of candidate bitmaps, and
 * hands the chosen one to a CoverListener when the confirm view is clicked. Covers may arrive
 * through setCovers before or after the view exists. They are kept in fields and applied in
 * onCreateView, and once the views are bound setCovers also pushes them straight to the adapter
 * and preview. Tapping a strip item replaces selectedBitmap and the preview, and an item
 * decoration draws a frame bitmap over each child view that is marked selected.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.tcvideo.adapter.TCChooseCoverAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.List;

public class TCChooseCoverFragment extends Fragment {

    @BindView(R.id.iv_cover)
    ImageView mImageView;
    @BindView(R.id.iv_confirm)
    View mConfirm;
    @BindView(R.id.rv_btns)
    RecyclerView mRecyclerView;

    private List<Bitmap> covers;

    private Bitmap selectedBitmap = null;
    private CoverListener listener;
    private Bitmap frameBitmap;//选中时的帧图片


    private TCChooseCoverAdapter adapter;

    /**
     * A null or empty list is ignored and leaves earlier covers in place. The first nonempty list
     * also makes its first bitmap the default selection, and later lists keep the current
     * selection even if it is not among them.
     */
    public void setCovers(List<Bitmap> covers) {
        if (covers == null || covers.isEmpty()) {
            return;
        }
        this.covers = covers;
        if (selectedBitmap == null) {
            selectedBitmap = covers.get(0);
            if (mImageView != null) {
                mImageView.setImageBitmap(selectedBitmap);
            }
        }
        if (adapter != null) {
            // RecyclerView throws if adapter data changes while it is computing layout, so in that
            // case the update is posted 100 ms later instead.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(() -> adapter.setBitmaps(covers), 100);
            } else {
                adapter.setBitmaps(covers);
            }
        }
    }

    public void setListener(CoverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The decoration reads frameBitmap directly on every draw, so it must be decoded here
        // before the strip draws a selected child.
        frameBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.ic_recyclerview_bottom_selected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_choose_cover, container, false);
        ButterKnife.bind(this, inflate);

        // Tapping a strip item makes it the selection, and a null bitmap leaves the current
        // selection unchanged.
        adapter = new TCChooseCoverAdapter((bitmap, position) -> {
            if (bitmap != null) {
                selectedBitmap = bitmap;
                mImageView.setImageBitmap(bitmap);
            }
        });
        // A selection made by setCovers before the view existed is shown in the fresh preview
        // here.
        if (selectedBitmap != null) {
            mImageView.setImageBitmap(selectedBitmap);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SelectedFrameDecoration());
        // setListener must have been called before confirm is tapped. The callback receives
        // selectedBitmap, which is still null if no covers have arrived and none was tapped.
        mConfirm.setOnClickListener(view -> {
            Tracker.onClick(view);
            listener.onCoverChosen(selectedBitmap);
        });
        // Covers passed in before the view existed are handed to the new adapter here.
        if (covers != null) {
            adapter.setBitmaps(covers);
        }
        return inflate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Tracker.onHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Tracker.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        Tracker.onResume(this);
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Tracker.setUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }


    public interface CoverListener {
        void onCoverChosen(Bitmap selectedBitmap);
    }

    public interface CoverClickListener {
        void onCoverClick(Bitmap bitmap, int position);
    }

    private class SelectedFrameDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;

        public SelectedFrameDecoration() {
            paint = new Paint();
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The frame is drawn only over children whose View selected state is true.
                if (child.isSelected()) {
                    Rect src = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
                    // The frame starts dp2px(4) left of the child, is dp2px(68) wide and spans the
                    // child's full height. If those values are 12 and 204, a child at left 100
                    // gets dst from 88 to 292.
                    RectF dst = new RectF(child.getLeft() - ScreenUtils.dp2px(4), child.getTop(),
                            child.getLeft() - ScreenUtils.dp2px(4) + ScreenUtils.dp2px(68), child.getBottom());
                    c.drawBitmap(frameBitmap, src, dst, paint);
                }
            }
        }
    }
}
