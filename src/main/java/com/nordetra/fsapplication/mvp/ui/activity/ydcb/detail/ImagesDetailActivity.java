/*
 * initData reads the extras, sets up the title bar action and an empty list, then calls
 * requestDetail. requestDetail sends cid and type to getAlbumDetail. handleMessage stores the
 * reply in detail and fills the list from detail.extend. The "操作" action needs that stored detail
 * before it opens the dialog. A SaveEvent runs requestDetail again; a MessageEvent shows its text
 * and closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.ydcb.AlbumDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.ImageItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.widget.AnnotationDialog;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Preview of an image-set (album) manuscript: its title, then each picture with its note. The
 * "操作" action opens the same AnnotationDialog as the other detail screens once the detail has
 * loaded. Extras follow ArticleDetailActivity: id, type, types, moduleId.
 */
public class ImagesDetailActivity extends BaseActivity<YDCBPresenter> {

    private TitleBar titleBar;
    private BaseQuickAdapter<ImageItem, BaseViewHolder> adapter;
    private long id;
    private int type;
    private int types;
    private int moduleId;
    /**
     * Null until the first successful reply, and replaced on each reload.
     */
    private AlbumDetail detail;

    public static void launch(Context context, long id, int type) {
        // The defaults types 3 and moduleId 2 are the same fallbacks initData uses when those
        // extras are missing.
        launchWithCardType(context, id, type, 3, 2);
    }

    public static void launchWithCardType(Context context, long id, int type, int types, int moduleId) {
        Intent intent = new Intent(context, ImagesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_images_detail;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getLongExtra("id", 0L);
        // A missing id (0) closes the screen before any view setup. The return also keeps a
        // request with cid 0 from being sent.
        if (id == 0L) {
            finish();
            return;
        }
        type = getIntent().getIntExtra("type", 1);
        types = getIntent().getIntExtra("types", 3);
        moduleId = getIntent().getIntExtra("moduleId", 2);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("图集详情");
        titleBar.setActionTextColor("#2D7BE5");
        titleBar.addAction(new TitleBar.TitleBarAction2("操作") {
            @Override
            public void performAction(View view) {
                // The dialog needs the loaded detail's id, so taps before the first reply only
                // show a toast.
                if (detail == null) {
                    shortToast("正在加载数据，请稍后再试");
                    return;
                }
                AnnotationDialog annotationDialog = AnnotationDialog.create(ImagesDetailActivity.this);
                // The id passed is the one in the loaded detail, not the intent extra. type and
                // types still come from the intent.
                annotationDialog.setContent(detail.id, type, types);
                annotationDialog.setContentType(moduleId);
                annotationDialog.show();
            }
        });

        ImageLoaderHelper imageLoader = new ImageLoaderHelper(this);
        // Starts with no data; rows appear only when handleMessage calls setNewData.
        adapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_images_detail, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                imageLoader.loadDefaultImage(item.image, (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.note, item.note);
                // Hiding the note when it is null or empty leaves no blank gap under a picture
                // that has none.
                helper.getView(R.id.note).setVisibility(TextUtils.isEmpty(item.note) ? View.GONE : View.VISIBLE);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestDetail();
    }

    private void requestDetail() {
        CommonEditorParam param = new CommonEditorParam();
        // Carries the same id and type that were read in initData, so a SaveEvent reload asks for
        // the same album.
        param.put("cid", id);
        param.put("type", type);
        mPresenter.getAlbumDetail(Message.obtain(this), param);
    }

    @Override
    public void handleMessage(Message message) {
        // Only a 1001 reply with an object is handled. Any other message leaves the screen and
        // detail as they were.
        if (message.what == 1001 && message.obj != null) {
            detail = (AlbumDetail) message.obj;
            // An empty server title keeps the "图集详情" set in initData.
            if (!TextUtils.isEmpty(detail.title)) {
                titleBar.setTitle(detail.title);
            }
            adapter.setNewData(detail.extend);
        }
    }

    /**
     * Any MessageEvent on the bus shows its text and closes this screen, as on the other details.
     */
    @Subscriber
    public void onEvent(MessageEvent event) {
        shortToast(event.msg);
        finish();
    }

    /**
     * A SaveEvent (the manuscript was edited) reloads the detail.
     */
    @Subscriber
    public void onEvent(SaveEvent event) {
        // The adapter and detail stay in place until the new reply replaces them through
        // handleMessage.
        requestDetail();
    }

    /**
     * Left empty, so showMessage calls show nothing on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
