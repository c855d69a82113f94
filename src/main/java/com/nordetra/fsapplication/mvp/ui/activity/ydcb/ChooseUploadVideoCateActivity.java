/*
 * Shows the video categories passed in by the caller and returns the selected one when the title
 * bar's confirm action is tapped. start sends the list as a parcelable extra. initData reads it
 * into cateList and gives the same list to the adapter, so the adapter's selected position indexes
 * cateList directly. With nothing selected, confirming only shows a toast and the screen stays
 * open.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoCate;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.VideoCateAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;

public class ChooseUploadVideoCateActivity extends BaseActivity {


    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private VideoCateAdapter adapter;
    private ArrayList<VideoCate> cateList;

    /**
     * The caller receives the chosen VideoCate under "CATE" in onActivityResult with the given
     * request code.
     */
    public static void start(Activity activity, int request, ArrayList<VideoCate> cates) {
        Intent intent = new Intent(activity, ChooseUploadVideoCateActivity.class);
        intent.putParcelableArrayListExtra("CATE_LIST", cates);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_upload_video_cate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.addAction(new TitleBar.TitleBarAction2("确定") {
            @Override
            public void performAction(View view) {
               onClickRight();
            }
        });
        cateList = getIntent().getParcelableArrayListExtra("CATE_LIST");
        adapter = new VideoCateAdapter();
        adapter.setCates(cateList);
        mListView.setAdapter(adapter);
    }


    public void onClickRight(){
        // A negative position means nothing is selected; picking the third row gives index 2 into
        // cateList.
        if (adapter.getSelectedPosition() < 0) {
            shortToast("请选择分类");
        } else {
            VideoCate cate = cateList.get(adapter.getSelectedPosition());
            Intent intent = new Intent();
            intent.putExtra("CATE", cate);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
