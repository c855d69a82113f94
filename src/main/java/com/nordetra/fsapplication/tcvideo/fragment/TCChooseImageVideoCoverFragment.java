/*
 * Shows a full-size preview of one image above a horizontal strip of candidate covers, and reports
 * the chosen path when the confirm view is clicked. The host must call setPaths before the view is
 * created, because onCreateView hands that list to the adapter and previews its first entry.
 * setListener must also be called before confirm is clicked. Tapping a strip item replaces
 * selectedPath and reloads the preview through Glide. An item decoration draws a frame bitmap over
 * whichever strip child is marked selected.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.tcvideo.adapter.TCChooseImageVideoCoverAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.io.File;
import java.util.List;

public class TCChooseImageVideoCoverFragment extends Fragment {

    @BindView(R.id.confirm)
    View mConfirm;

    @BindView(R.id.rv_gallery)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_image)
    ImageView mImageView;

    private List<String> paths;

    private String selectedPath;

    private OnCoverChosenListener listener;

    private TCChooseImageVideoCoverAdapter coverAdapter;

    public void setPaths(List<String> paths) {
        this.paths = paths;
        // The first path becomes the default selection. An empty list throws
        // IndexOutOfBoundsException here, and a null list throws NullPointerException.
        selectedPath = paths.get(0);
    }

    public void setListener(OnCoverChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Draws after the children, so the frame sits on top of the cover. Only children whose
     * isSelected is true get the frame; this class never sets that flag itself.
     */
    private class CoverSelectionDecoration extends RecyclerView.ItemDecoration{

        private Paint paint = new Paint();

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++){
                View childView = parent.getChildAt(i);
                // 在选中的封面上绘制选中框
                if (childView.isSelected()){
                    Rect source = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
                    // The frame spans the child's full height, is 68 dp wide and starts 4 dp left
                    // of the child. If dp2px(4) returns 12, dp2px(68) returns 204 and a child's
                    // left is 100, the frame covers x 88 to 292.
                    RectF dst = new RectF(childView.getLeft() - ScreenUtils.dp2px(4), childView.getTop(),
                            childView.getLeft() - ScreenUtils.dp2px(4) + ScreenUtils.dp2px(68), childView.getBottom());
                    c.drawBitmap(frameBitmap, source, dst, paint);
                }
            }
        }
    }

    private Bitmap frameBitmap;

    private Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onDrawOver reads frameBitmap without a null check, so it must be decoded before the
        // strip first draws a selected child.
        frameBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.video_frame);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_fragment_choose_images, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Item clicks change the selection only when selectedPath is already non-null, which holds
        // once setPaths has run.
        coverAdapter = new TCChooseImageVideoCoverAdapter((p, i) -> {
            if (selectedPath != null){
                selectedPath = p;
                Glide.with(this).load(new File(selectedPath)).apply(new RequestOptions().fitCenter()).into(mImageView);
            }
        });

        // Shows the default selection immediately, before any strip item is tapped.
        if (selectedPath != null){
            Glide.with(this).load(new File(selectedPath)).apply(new RequestOptions().fitCenter()).into(mImageView);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(coverAdapter);
        mRecyclerView.addItemDecoration(new CoverSelectionDecoration());

        mConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Sends whatever path is currently selected; listener is not null-checked here.
            listener.onCoverChosen(selectedPath);
        });

        coverAdapter.setPaths(paths);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. Nulling unbinder keeps a repeated onDestroyView
        // from calling unbind twice, which the binder would reject with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these lifecycle overrides reports the event to the applog Tracker first and then
        // runs the framework behaviour.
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

    public interface OnCoverChosenListener{

        void onCoverChosen(String path);
    }

    public interface OnCoverPositionListener{
        void onCoverPositionChanged(String path, int position);
    }
}
