/*
 * Bottom sheet that lists share targets and item actions in a five-column grid and reports the
 * chosen item's type string to one TextResultCallback. The constructor fills the items list
 * through UiHelper.addShareItems and hands it to a SelectorAdapter, and showWithStatus later
 * relabels entries of that list in place. Share targets first go through a storage permission
 * request and report only on grant. The other actions dismiss and report at once. Reporting needs
 * setShareListener to have been called before a click; with no listener a click does nothing and
 * the sheet stays open.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SelectorAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.Collections;

public class ShareDialog extends CommonDialog {

    /**
     * Used by shareToPlatform, which needs it to be a FragmentActivity; with any other context,
     * share targets do nothing.
     */
    private Context context;
    private TextResultCallback shareListener;
    /**
     * Passed to the adapter at construction and edited in place by showWithStatus, which then
     * notifies the adapter by position, so its order must match the grid.
     */
    private ArrayList<SelectorEntity> items = new ArrayList<>();
    private SelectorAdapter adapter = null;

    /**
     * isCollect, isLike and itemVisible only decide, through addShareItems, which entries go into
     * items. The view tree is inflated without a parent before being handed to setPaddedContent.
     */
    private ShareDialog(Context context, int themeResId, boolean isCollect, boolean isLike, boolean itemVisible) {
        super(context, themeResId);
        this.context = context;
        @SuppressLint("InflateParams")
        View layout = getLayoutInflater().inflate(R.layout.dialog_share, null);

        UiHelper.addShareItems(items, isCollect, isLike, itemVisible);
        adapter = new SelectorAdapter(context, items);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rcv);
        // Five columns, so a sixth entry starts a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<SelectorEntity>(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, SelectorEntity data, int position) {


                // Dispatch on the entity type. The six share targets go through shareToPlatform,
                // and the six action types dismiss and forward their own type string. Any other
                // type is ignored. Each action checks the listener first, so with none set the
                // sheet stays open.
                switch (data.getType()) {
                    case "wechat":
                        shareToPlatform("wechat");
                        break;
                    case "wechat_timeline":
                        shareToPlatform("wechat_timeline");
                        break;
                    case "weibo":
                        shareToPlatform("weibo");
                        break;
                    case "qq":
                        shareToPlatform("qq");
                        break;
                    case "qzone":
                        shareToPlatform("qzone");
                        break;
                    case "haibao":
                        shareToPlatform("haibao");
                        break;
                    case "SETTINGCOLLECT":
                        if (ShareDialog.this.shareListener != null)  {
                            // Dismiss comes before onResult, so the sheet is already closed when
                            // the listener runs.
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("SETTINGCOLLECT");
                        }
                        break;
                    case "SETTINGLIKE":
                        if (ShareDialog.this.shareListener != null)  {
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("SETTINGLIKE");
                        }
                        break;
                    case "SETTINGREPORT":
                        if (ShareDialog.this.shareListener != null)  {
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("SETTINGREPORT");
                        }
                        break;
                    case "SETTINGFONET":
                        if (ShareDialog.this.shareListener != null)  {
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("SETTINGFONET");
                        }
                        break;
                    case "SETTINGREAD":
                        if (ShareDialog.this.shareListener != null)  {
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("SETTINGREAD");
                        }
                        break;
                    case "other":
                        if (ShareDialog.this.shareListener != null)  {
                            ShareDialog.this.dismiss();
                            ShareDialog.this.shareListener.onResult("other");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        setPaddedContent(layout, 0);

        // Cancel only dismisses; the listener is not told.
        layout.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }

    /**
     * Default sheet: no collected or liked state, and itemVisible true for addShareItems.
     */
    public static ShareDialog create(Context context) {
        return new ShareDialog(context, R.style.CustomDialogTheme, false, false, true);
    }

    /**
     * Like create(Context), but passes the collected flag through.
     */
    public static ShareDialog createWithFlag(Context context, boolean isCollect) {
        return new ShareDialog(context, R.style.CustomDialogTheme, isCollect, false, true);
    }

    /**
     * Plain alias of createWithFlags.
     */
    public static ShareDialog create(Context context, boolean isCollect, boolean isLike) {
        return createWithFlags(context, isCollect, isLike);
    }

    public static ShareDialog createWithFlags(Context context, boolean isCollect, boolean isLike) {
        return new ShareDialog(context, R.style.CustomDialogTheme, isCollect, isLike, true);
    }

    /**
     * The only factory passing itemVisible false; which entries that leaves is decided in
     * addShareItems.
     */
    public static ShareDialog createBasic(Context context) {
        return new ShareDialog(context, R.style.CustomDialogTheme, false, false, false);
    }

    /**
     * Must be set before a click for the sheet to report anything; a later call replaces the
     * earlier callback.
     */
    public void setShareListener(TextResultCallback callback) {
        this.shareListener = callback;
    }

    // Sharing needs storage access; the listener is only notified once the permission is granted.
    private void shareToPlatform(String platform) {
        // Without a FragmentActivity no permission request is built, so the click is dropped and
        // the sheet stays open.
        if (!(context instanceof FragmentActivity)) return;
        String rationaleMessage = context.getString(R.string.permissionSTORAGERationale);
        ArrayList<String> deniedPermissions = new ArrayList<>();
        // Only WRITE_EXTERNAL_STORAGE is requested, so pers is a one-element array.
        java.util.Collections.addAll(deniedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] pers = deniedPermissions.toArray(new String[0]);

        // The anonymous request is not stored; only its overridden callbacks carry the outcome
        // back to this dialog.
        new PermissionRequest((FragmentActivity) context, context, pers) {
            @Override
            protected String getTipMessage(int requestCode, ArrayList<String> permissions, boolean isRational) {
                // Request code 0 gets the storage rationale string; any other code gets no tip
                // text.
                if (requestCode == 0) {
                    return rationaleMessage;
                }
                return "";
            }


            @Override
            protected void onPermissionsGranted(ArrayList<String> allowPermissions) {
                super.onPermissionsGranted(allowPermissions);
                // On grant the sheet closes and the platform string from the click, such as "qq",
                // goes to the listener. With no listener the sheet stays open.
                if (ShareDialog.this.shareListener != null) {
                    ShareDialog.this.dismiss();
                    ShareDialog.this.shareListener.onResult(platform);
                }
            }

            @Override
            protected void onPermissionsDenied(ArrayList<String> grantedPermissions, ArrayList<String> deniedPermissions, ArrayList<String> neverAskPermissions) {
                // On denial only the base handling runs, so the sheet stays open and the listener
                // hears nothing.
                super.onPermissionsDenied(grantedPermissions, deniedPermissions, neverAskPermissions);

            }

            @Override
            protected void showPermissionDialog(String permission, boolean isNeverAsk, int requestCode, ArrayList<String> grantedPermissions, boolean shouldRationale, Runnable denyTask, Runnable grantTask) {
                super.showPermissionDialog(permission, isNeverAsk, requestCode, grantedPermissions, shouldRationale, denyTask, grantTask);
            }
        };
    }

    /**
     * Shows the dialog, then rewrites the labels of the collect and like entries to their done or
     * not-done text and refreshes just those rows. idx counts positions in items, so with the
     * collect entry at index 5 only row 5 is redrawn. Entries of other types are left untouched.
     */
    public void showWithStatus(boolean isCollected, boolean isLiked) {
        super.show();

        int idx = 0;
        for (SelectorEntity entity : items) {
            if (entity.getType().equals("SETTINGCOLLECT")) {
                entity.setText(isCollected ? "已收藏" : "收藏");
                adapter.notifyItemChanged(idx);
            } else if (entity.getType().equals("SETTINGLIKE")) {
                entity.setText(isLiked ? "已点赞" : "点赞");
                adapter.notifyItemChanged(idx);
            }

            idx += 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pins the window to the bottom edge at full screen width and lets a tap outside close it.
        // This runs on first show, after the constructor has built the content.
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        win.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }


}
