/*
 * Lets the user arrange channels into an ordered shown list and a hidden list, then saves both
 * lists and hands the result back. initData asks the presenter for the channel list. A reply with
 * what 1001 and arg1 1 fills the draggable grid with the shown channels and the plain grid with
 * the hidden ones. Taps move channels between the two grids. Saving turns both lists into
 * comma-separated id parameters for presenter.updateChannels. Any later message whose arg1 is not
 * 1 posts the updated CateChannels, with the selected id, on the event bus and closes the screen.
 * The copy entry opens a popup that pins a chosen channel as a home-screen shortcut opening
 * MainActivityDper with that channel's id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.CateChannels;
import com.nordetra.fsapplication.mvp.modle.Channel;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivityDper;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ChannelGridAdapter;
import com.nordetra.fsapplication.widget.ChannelPopupWindow;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * 栏目选择
 */
public class ChannelSelectActivity extends BaseActivity<IndexPresent> implements ChannelPopupWindow.OnChannelSelectedListener {

    /**
     * Holds the shown channels in order; in edit mode its items can be dragged to reorder them.
     */
    @BindView(R.id.mDynamicGridView)
    DynamicGridView mDynamicGridView;


    /**
     * Holds the hidden channels; tapping one moves it into the shown grid.
     */
    @BindView(R.id.mFixedGridView)
    GridView mFixedGridView;

    /**
     * Made visible whenever edit mode is left.
     */
    @BindView(R.id.mSecondLayout)
    View mSecondLayout;

    @BindView(R.id.mChannelSelectFunctionBtn)
    TextView mChannelSelectFunctionBtn;

    @BindView(R.id.mChannelSelectTitle)
    TextView mChannelSelectTitle;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Entry point for adding a shortcut; it is shown only when at least one channel has an icon
     * url.
     */
    @BindView(R.id.copyTV)
    View copyTV;

    ChannelGridAdapter dynamicAdapter;

    ChannelGridAdapter fixedAdapter;


    /**
     * Null until the channel list reply arrives; copyclick does nothing while it is null.
     */
    CateChannels cateChannels;

    /**
     * Created on the first copyclick and reused afterwards.
     */
    private ChannelPopupWindow channelPopup;

    /**
     * Starts from the extra_id intent extra, or 0 if that extra is absent. It changes when a shown
     * channel is tapped and is returned to the caller as cateChannels.currentId.
     */
    int currentChannelId;

    /**
     * Sets the alpha of the whole activity window: 0.6 dims the screen behind the popup and 1
     * restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Glide loads the url into a bitmap asynchronously, and the shortcut is pinned in
     * onResourceReady. A bitmap with zero bytes falls back to the launcher icon. The one-element
     * array lets the anonymous target write the result.
     */
    private void addShortcutWithIcon(String url, final String shortName, final int channelId) {
        final Bitmap[] targetBitmap = new Bitmap[1];
        Glide.with(ChannelSelectActivity.this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        targetBitmap[0] = resource;
                        if (targetBitmap[0] == null || targetBitmap[0].getByteCount() <= 0) {
                            addShortcutWithDefaultIcon(shortName, channelId);
                        } else {
                            addShortcutWithBitmap(targetBitmap[0], shortName, channelId);

                        }
                    }
                });
    }

    private void initDynamicGrid(List<Channel> channels) {
        // The shown grid marks currentChannelId as selected, so the channel the caller came from
        // is highlighted.
        dynamicAdapter = new ChannelGridAdapter(this, channels, 4, false);
        dynamicAdapter.setSelectedId(currentChannelId);
        mDynamicGridView.setAdapter(dynamicAdapter);

        // Keeps the adapter's editing flag in step with the grid when the grid itself starts or
        // stops edit mode.
        mDynamicGridView.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean isEditMode) {
                dynamicAdapter.setEditing(isEditMode);
            }
        });
        mDynamicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is reported to the tracker before it is handled.
                com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
                Channel channel = (Channel) dynamicAdapter.getItem(position);
                // Tapping a shown channel selects it and saves at once. Saving also leaves edit
                // mode and triggers the update request.
                dynamicAdapter.setSelectedId(channel.getId());
                currentChannelId = channel.getId();
                saveChannelOrder();
            }
        });
        mDynamicGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no ordinary item click follows it.
                enterEditMode(position);
                return true;
            }
        });
        dynamicAdapter.setOnRemoveListener(new ChannelGridAdapter.OnChannelRemoveListener() {

            @Override
            public void onRemove(Channel channel) {
                // at least one channel has to stay visible
                if (dynamicAdapter.getCount() <= 1) {
                    return;
                }
                // Removing a channel from the shown grid moves it into the hidden grid; the guard
                // above keeps the last shown channel in place.
                dynamicAdapter.remove(channel);
                fixedAdapter.add(channel);
            }
        });
    }

    private void initFixedGrid(List<Channel> channels) {
        fixedAdapter = new ChannelGridAdapter(this, channels, 4, true);
        mFixedGridView.setAdapter(fixedAdapter);
        // A transparent ColorDrawable as selector removes the pressed highlight.
        mFixedGridView.setSelector(new ColorDrawable(0));
        mFixedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
                // Unlike removal from the shown grid, this move has no limit, so the hidden grid
                // can be emptied completely.
                Object channel = fixedAdapter.getItem(position);
                fixedAdapter.remove(channel);
                dynamicAdapter.add(channel);
            }
        });
    }


    /**
     * Called with the long-pressed position, or with -1 from the function button. The button and
     * title texts switch to their edit-mode versions.
     */
    private void enterEditMode(int position) {
        mDynamicGridView.startEditMode(position);
        mChannelSelectFunctionBtn.setText(R.string.btn_exitEdit);
        mChannelSelectTitle.setText("长按可拖动排序~");
    }


    @Override
    public void onChannelSelected(Channel channel) {
        // The popup is dismissed first, so its dismiss listener restores the window alpha before
        // the pin request.
        if (channelPopup != null) {
            channelPopup.dismiss();
        }
        // Channels without an icon url get the launcher icon; the others load their icon from that
        // url first.
        if (TextUtils.isEmpty(channel.anzhuo)) {
            addShortcutWithDefaultIcon(channel.getName(), channel.getId());
        } else {
            addShortcutWithIcon(channel.anzhuo, channel.getName(), channel.getId());
        }

    }

    /**
     * 添加快捷方式
     */
    public void addShortcutWithBitmap(Bitmap bm, String channelName, int channelId) {
        // Does nothing when the launcher cannot pin shortcuts. The shortcut id is the channel
        // name, so two channels with the same name share one id.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Intent shortcutIntent = new Intent(ChannelSelectActivity.this, MainActivityDper.class);
            shortcutIntent.putExtra("extra_id", channelId);
            // A shortcut intent needs an action. CLEAR_TOP lets the shortcut reuse an existing
            // MainActivityDper and pass it the channel id in extra_id.
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(ChannelSelectActivity.this, channelName)
                    .setIcon(IconCompat.createWithBitmap(bm))
                    .setShortLabel(channelName)
                    .setIntent(shortcutIntent)
                    .build();
            // If the pin request cannot be sent, a dialog explains the desktop-shortcut
            // permission. Its left button opens the web page at webBaseUrl plus "user/shortcut".
            boolean success = ShortcutManagerCompat.requestPinShortcut(ChannelSelectActivity.this, shortcutInfoCompat, null);
            if (!success) {
                TipsDialog.TipsDialogBuilder tipsDialogBuilder = new TipsDialog.TipsDialogBuilder(ChannelSelectActivity.this);
                tipsDialogBuilder.setTitle("已尝试添加到桌面");
                tipsDialogBuilder.setMessage("若添加失败，请前往系统设置，打开“创建桌面快捷方式”的权限即可");
                tipsDialogBuilder.setRightText("取消");
                tipsDialogBuilder.setLeftText("了解详情");
                TipsDialog tipsDialog = tipsDialogBuilder.build();
                tipsDialog.show();
                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onLeftClick() {
                        ShopWebActivity.startShareable(ChannelSelectActivity.this, AppConstants.webBaseUrl + "user/shortcut", "", false);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                tipsDialog.show();
            }
            Log.e("tag", "-------------------is ok" + success);
        }
    }

    /**
     * 添加快捷方式
     */
    public void addShortcutWithDefaultIcon(String channelName, int channelId) {
        // Same flow as addShortcutWithBitmap, but the icon is the app's launcher mipmap.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Intent shortcutIntent = new Intent(ChannelSelectActivity.this, MainActivityDper.class);
            shortcutIntent.putExtra("extra_id", channelId);
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(ChannelSelectActivity.this, channelName)
                    .setIcon(IconCompat.createWithResource(ChannelSelectActivity.this, R.mipmap.ic_launcher))
                    .setShortLabel(channelName)
                    .setIntent(shortcutIntent)
                    .build();
            boolean success = ShortcutManagerCompat.requestPinShortcut(ChannelSelectActivity.this, shortcutInfoCompat, null);
            if (!success) {
                TipsDialog.TipsDialogBuilder tipsDialogBuilder = new TipsDialog.TipsDialogBuilder(ChannelSelectActivity.this);
                tipsDialogBuilder.setTitle("已尝试添加到桌面");
                tipsDialogBuilder.setMessage("若添加失败，请前往系统设置，打开“创建桌面快捷方式”的权限即可");
                tipsDialogBuilder.setRightText("取消");
                tipsDialogBuilder.setLeftText("了解详情");
                TipsDialog tipsDialog = tipsDialogBuilder.build();
                tipsDialog.show();
                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onLeftClick() {
                        ShopWebActivity.startShareable(ChannelSelectActivity.this, AppConstants.webBaseUrl + "user/shortcut", "", false);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                tipsDialog.show();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }


    @OnClick(R.id.copyTV)
    public void copyclick() {
        // Without a loaded channel list there is nothing to offer, so the tap is ignored.
        if (cateChannels == null) {
            return;
        }
        if (channelPopup == null) {
            channelPopup = new ChannelPopupWindow(ChannelSelectActivity.this);
        }
        // The listener and channels are set again on every open, so a reused popup always shows
        // the current lists.
        channelPopup.setOnChannelSelectedListener(this);
        channelPopup.setChannels(cateChannels);

        // The popup is shown at the bottom of the window that holds copyTV while the screen is
        // dimmed; the dismiss listener undoes the dimming.
        channelPopup.showAtLocation(copyTV, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.6f);
        channelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Copies the current items of both adapters into fresh lists, leaves edit mode, and writes the
     * lists back into cateChannels in place. It then sends the ids. For example, shown channels 3,
     * 7 and 9 with no hidden ones give chan_ids "3,7,9" and hide_chan_ids "". The reply comes back
     * through handleMessage.
     */
    public void saveChannelOrder() {
        List<Channel> channelSet = new ArrayList<>();
        List<Channel> hideSet = new ArrayList<>();
        if (dynamicAdapter != null) {
            // The double cast turns the adapter's item list into a typed Channel list without a
            // per-item check.
            for (Channel ChannelItem : (List<Channel>) (List) dynamicAdapter.getItems()) {
                channelSet.add(ChannelItem);
            }
        }
        if (fixedAdapter != null) {
            for (Channel ChannelItem : (List<Channel>) (List) fixedAdapter.getItems()) {
                hideSet.add(ChannelItem);
            }
        }
        CommonParam param = new CommonParam();
        if (isEditMode()) {
            exitEditMode();
        }
        // Hidden ids are added only when the channel list has loaded; an empty hidden list is sent
        // as an empty string.
        if (cateChannels != null) {
            if (hideSet.isEmpty()) {
                param.put("hide_chan_ids", "");
                cateChannels.getHide().clear();
            } else {
                cateChannels.getHide().clear();
                cateChannels.getHide().addAll(hideSet);
                StringBuilder sb = new StringBuilder();
                for (Channel channel : cateChannels.getHide()) {
                    sb.append(channel.getId()).append(",");
                }
                // Drops the trailing comma; the list is not empty here, so at least one comma
                // exists.
                sb.deleteCharAt(sb.length() - 1);
                param.put("hide_chan_ids", sb.toString());
            }
        }
        // With no shown channels, no request is sent and the screen stays open.
        if (channelSet.isEmpty()) {
            return;
        }
        cateChannels.getShow().clear();
        cateChannels.getShow().addAll(channelSet);

        StringBuilder sb = new StringBuilder();
        for (Channel channel : cateChannels.getShow()) {
            sb.append(channel.getId()).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        param.put("chan_ids", sb.toString());
        mPresenter.updateChannels(Message.obtain(this), param);
    }

    /**
     * Returns false when the grid is not bound, for example before binding or after unbinding.
     */
    public boolean isEditMode() {
        if (mDynamicGridView == null) {
            return false;
        } else {
            return mDynamicGridView.isEditMode();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Intent intent = this.getIntent();
        // The exit animation plays unless the caller passed extra_booleninfo as false; a missing
        // extra counts as true.
        boolean anim = intent.getBooleanExtra("extra_booleninfo", true);
        if (anim) {
            overridePendingTransition(0, R.anim.anim_activity_out_normal);
        }
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // The what 1001 reply with arg1 1 carries the channel list. The grids are built only when
        // the shown list is non-empty; otherwise they stay empty.
        if (msg.what == 1001) {
            if (msg.arg1 == 1) {
                stateMain();
                cateChannels = (CateChannels) msg.obj;
                if (cateChannels != null && cateChannels.getShow() != null && !cateChannels.getShow().isEmpty()) {
                    initDynamicGrid(cateChannels.getShow());
                    initFixedGrid(cateChannels.getHide());
                    // the shortcut entry is shown only if some channel has an icon url
                    List<Channel> channels = new ArrayList<>();
                    for (Channel channel : cateChannels.getHide()) {
                        if (!TextUtils.isEmpty(channel.anzhuo)) {
                            channels.add(channel);
                        }
                    }
                    for (Channel channel : cateChannels.getShow()) {
                        if (!TextUtils.isEmpty(channel.anzhuo)) {
                            channels.add(channel);
                        }
                    }
                    // Hides the shortcut entry when no channel, shown or hidden, has an icon url.
                    if (channels.size() <= 0) {
                        copyTV.setVisibility(View.GONE);
                    } else {
                        copyTV.setVisibility(View.VISIBLE);
                    }
                }
                // Returning here keeps the list reply from reaching the closing block below.
                return;
            }
        } else {
            // For any other what, arg1 1 switches the screen to its error state.
            if (msg.arg1 == 1) {
                stateError();
            }
        }
        // Any message whose arg1 is not 1, whatever its what, posts the channels with the selected
        // id and closes the screen. The previous screen thus receives the new order and selection.
        if (msg.arg1 != 1) {
            cateChannels.currentId = currentChannelId;
            EventBusManager.getInstance().post(cateChannels);
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_channel_selsect;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The channel request is sent first; the grids are filled only when its reply reaches
        // handleMessage.
        mPresenter.reqChannleList(Message.obtain(this));

        mDynamicGridView.setWobbleInEditMode(false);
        mDynamicGridView.setSelector(new ColorDrawable(0));
        currentChannelId = getIntent().getIntExtra("extra_id", 0);
        // The title bar action saves the same way as the save button.
        titleBar.addAction(new TitleBar.TitleBarAction(2131624071) {
            @Override
            public void performAction(View v) {
                saveChannelOrder();
            }
        });
    }


    public void exitEditMode() {
        // stopEditMode runs only while editing, but the layout and texts are reset either way, so
        // this can be called outside edit mode.
        if (mDynamicGridView.isEditMode()) {
            mDynamicGridView.stopEditMode();
        }
        mSecondLayout.setVisibility(View.VISIBLE);
        mChannelSelectFunctionBtn.setText(R.string.btn_edit);
        mChannelSelectTitle.setText("点击进入栏目");
    }

    /**
     * Both buttons share this handler. Save saves; the function button toggles edit mode.
     */
    @OnClick({
            R.id.mChannelSelectSaveBtn,
            R.id.mChannelSelectFunctionBtn
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mChannelSelectSaveBtn:
                saveChannelOrder();
                break;
            case R.id.mChannelSelectFunctionBtn:
                if (isEditMode()) {
                    exitEditMode();
                } else {
                    enterEditMode(-1);
                }
                break;
            default:
                break;
        }
    }

}
