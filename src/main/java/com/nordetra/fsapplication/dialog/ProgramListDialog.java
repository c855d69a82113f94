/*
 * Shows a full-screen dialog listing the video menu items fetched for one channel. The constructor
 * stores the channel name and the list panel's height. onCreate inflates the layout, and initView
 * sizes the panel, sets up a vertical RecyclerView with dividers and starts FocusApi.videoMenu.
 * When the reply arrives, the items are wrapped and handed to a new ProgramListAdapter.
 */
package com.nordetra.fsapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ProgramListAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoMenuBean;
import com.nordetra.fsapplication.bean.VideoMenuListBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProgramListDialog extends Dialog implements View.OnClickListener {

    private String mChannelName;
    private RecyclerView rcyProgramList;
    private int mHeight;

    /**
     * height is applied as-is to the panel's layout params, so it is in pixels.
     */
    public ProgramListDialog(@NonNull Context context, int height, String channelName) {
        super(context, R.style.dialog);
        mHeight = height;
        mChannelName = channelName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_program_list);
        initView();
    }

    public void initView() {
        ImageView exitbtn = (ImageView) findViewById(R.id.iv_close);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list_view);
        // The cast needs list_view to sit inside a FrameLayout. Only the height is changed, and
        // width and margins stay as the layout declares them.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = mHeight;
        linearLayout.setLayoutParams(layoutParams);
        rcyProgramList = (RecyclerView) findViewById(R.id.rcy_program_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyProgramList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rcyProgramList.addItemDecoration(dividerItemDecoration);
        exitbtn.setOnClickListener(this);
        // Outside taps are ignored, so the list stays until the close icon or the back key
        // dismisses it.
        setCanceledOnTouchOutside(false);

        // The request starts each time onCreate runs, and the list stays empty until a reply sets
        // the adapter.
        getVideoMenu();
    }

    /*获取点播列表数据*/
    private void getVideoMenu() {
        FocusApi.videoMenu(mChannelName, new BaseCallback<VideoMenuListBean>() {
            @Override
            public void onRequestBefore() {
            }

            // Network failures and error responses are ignored and leave the list empty.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, VideoMenuListBean dataVideoMenuBeanList) {
                // Code 0 with a non-empty list fills the RecyclerView, and code 0 with null or
                // empty data leaves it untouched. Any other code shows the server message as a
                // toast.
                if (dataVideoMenuBeanList.getCode() == 0) {
                    List<VideoMenuBean> data = dataVideoMenuBeanList.getData();
                    if (data != null && !data.isEmpty()) {
                        List<RecycleViewItemData> recycleViewItemDataList = new ArrayList<>();
                        for (VideoMenuBean videoMenuBean : data) {
                            // Each item gets view type 0, and order is kept, so three menus become
                            // three wrapped items in the same sequence.
                            RecycleViewItemData recycleViewItemData = new RecycleViewItemData(videoMenuBean, 0);
                            recycleViewItemDataList.add(recycleViewItemData);
                        }
                        // A new adapter replaces any earlier one instead of updating it.
                        ProgramListAdapter programListAdapter = new ProgramListAdapter(getContext(), recycleViewItemDataList);
                        rcyProgramList.setAdapter(programListAdapter);
                    }
                } else {
                    String msg = dataVideoMenuBeanList.getMsg();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }

    }

    @Override
    public void show() {
        // The window is stretched to fill the screen both ways and given the AnimBottom animations
        // before super.show() displays it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setAttributes(params);
        super.show();
    }
}
