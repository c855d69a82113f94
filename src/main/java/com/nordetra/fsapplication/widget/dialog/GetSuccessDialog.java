/*
 * Centered result dialog with an image, a title and one action view. setData stores the image URL,
 * title and jump URL and renders them at once. Tapping the action opens the jump URL in
 * ShopWebActivity when one is set, and dismisses in either case. The window is three quarters of
 * the screen width, and an outside tap closes it.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.base.BaseApplication;

public class GetSuccessDialog extends CommonDialog {

    Context context;

    private TextView successTitleView, actionView;
    private ImageView iconView;
    private String jumpUrl, imageUrl, title;

    private GetSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_get_success, null);
        iconView = view.findViewById(R.id.icon);
        successTitleView = view.findViewById(R.id.success_title);
        actionView = view.findViewById(R.id.action);

        setPaddedContent(view, 0);
    }

    public static GetSuccessDialog create(Context context) {
        return new GetSuccessDialog(context, R.style.ScHDialog);
    }


    /**
     * Each call installs a new click listener that replaces the last, so the action uses the
     * latest jumpUrl; the image loads through the application context with a placeholder colour.
     */
    private void render() {
        successTitleView.setText(title);
        ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
        imageLoader.loadImageWithResource(imageUrl, iconView, R.color.placeholder_color);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (jumpUrl != null && !TextUtils.isEmpty(jumpUrl)) {
                    // Passes an empty title and false for the last flag.
                    ShopWebActivity.startShareable(context, jumpUrl, "", false);
                }
                dismiss();
            }
        });
    }

    public void setData(String imgUrl, String titleTxt, String jUrl) {
        this.title = titleTxt;
        this.imageUrl = imgUrl;
        this.jumpUrl = jUrl;
        render();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // A width of 1080 gives 1080 / 4 * 3 = 810; dividing first drops any remainder, so 1081
        // also gives 810.
        attributes.width = ScreenUtils.getScreenWidth(getContext()) / 4 * 3;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
    }
}
