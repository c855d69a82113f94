/*
 * Shows the episode list for on-demand video as a RecyclerView, at a height the caller chooses,
 * whose adapter reports picks to an OnPlayVideoListener. The constructor only stores the list, the
 * height and the listener, and onCreate builds the views from them. Tapping the outer container
 * closes the dialog.
 */
package com.nordetra.fsapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.VideoDemandListAdapter;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.interfaces.OnPlayVideoListener;

import java.util.List;

/**
 * 点播视频选集Dialog
 */
public class VideoDemandListDialog extends Dialog {

    private List<RecycleViewItemData> mRecycleViewItemDataList;
    /**
     * Height in pixels, written into the list's layout params in onCreate.
     */
    private int mHeight;
    private OnPlayVideoListener mOnPlayVideoListener;

    public VideoDemandListDialog(@NonNull Context context, List<RecycleViewItemData> recycleViewItemDataList, int height, OnPlayVideoListener onPlayVideoListener) {
        super(context, R.style.dialog);
        this.mRecycleViewItemDataList = recycleViewItemDataList;
        this.mHeight = height;
        this.mOnPlayVideoListener = onPlayVideoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_demand_list);
        RecyclerView rcyVideoList = (RecyclerView) findViewById(R.id.rcy_video_list);
        // The cast needs rcy_video_list to have a FrameLayout as its direct parent in
        // dialog_video_demand_list; any other parent type throws ClassCastException here.
        FrameLayout.LayoutParams linearParams =(FrameLayout.LayoutParams) rcyVideoList.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = mHeight;// 控件的高设成mHeight
        rcyVideoList.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        rcyVideoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        VideoDemandListAdapter adapter = new VideoDemandListAdapter(getContext(), mRecycleViewItemDataList);
        adapter.setOnPlayVideoListener(mOnPlayVideoListener);
        // The adapter receives the listener before it is attached, so clicks on the first bound
        // rows already reach the caller.
        rcyVideoList.setAdapter(adapter);

        findViewById(R.id.container_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The window animation is set before super.show() so it also applies to this opening.
        getWindow().setWindowAnimations(R.style.AnimBottom);
        super.show();
    }
}
