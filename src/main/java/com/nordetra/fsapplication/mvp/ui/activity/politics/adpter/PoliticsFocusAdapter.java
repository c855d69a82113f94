/*
 * Shows focus items as pages of a pager. The base class asks instantiateItemView for a fresh page
 * view, then bindItemView fills it with the item's title and image. Tapping the image logs the
 * click, then opens either a file detail screen or a web page, depending on the item's type.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsFocusImage;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.FileDetailActivity;
import com.lancewu.graceviewpager.GracePagerAdapter;

import java.util.List;

public class PoliticsFocusAdapter extends GracePagerAdapter<PoliticsFocusImage> {
    private Context context;
    /**
     * One image loader is built from the constructor's context and shared by every page.
     */
    private ImageLoaderHelper imageLoader;

    public PoliticsFocusAdapter(Context context, List<PoliticsFocusImage> list) {
        super(list);
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
    }

    /**
     * Runs for each page. A type of 0 opens the file detail screen by the item's cid. Any other
     * type opens the item's url in a web page, titled with the item's title.
     */
    @Override
    protected void bindItemView(View rootItemView, final PoliticsFocusImage data, int position, boolean isCurrentItem) {
        TextView title = rootItemView.findViewById(R.id.tv_title);
        ImageView img = rootItemView.findViewById(R.id.img);

        title.setText(data.title);
        imageLoader.loadImageWithPlaceholder(data.img, 4, img);

        img.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (data.type == 0) {
                FileDetailActivity.start(context, data.cid);
            } else {
                WebActivity.start(context, data.url, data.title);
            }
        });

    }

    @Override
    protected View instantiateItemView(ViewGroup container, PoliticsFocusImage data, int position) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_politics_focus, container, false);
    }

}
