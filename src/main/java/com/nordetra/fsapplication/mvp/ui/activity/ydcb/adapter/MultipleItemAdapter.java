/*
 * Renders MultipleItem rows in one of three layouts by view type: plain text, a title with a
 * picture, or a picture with a duration. Every picture goes through a single ImageLoaderHelper
 * built from the application instance.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;

    public MultipleItemAdapter(List<MultipleItem> datas) {
        // The given list becomes the initial data.
        super(datas);
        addItemType(1, R.layout.item_multiple_text);
        addItemType(2, R.layout.item_multiple_image_text);
        addItemType(3, R.layout.item_multiple_image);
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // View types other than 1, 2 and 3 bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                TextView text = helper.getView(R.id.multiple_text);
                text.setText(item.value);
                break;
            case 2:
                TextView title = helper.getView(R.id.multiple_title);
                ImageView thumb = helper.getView(R.id.multiple_image);
                title.setText(item.title);
                // Type 2 uses value as the picture when it starts with http, and falls back to
                // image otherwise, including when value is empty.
                if (TextUtils.isEmpty(item.value) || !item.value.startsWith("http")) {
                    imageLoader.loadImageWithPlaceholder(item.image, 4, thumb);
                } else {
                    imageLoader.loadImageWithPlaceholder(item.value, 4, thumb);
                }
                break;
            case 3:
                ImageView multipleCover = helper.getView(R.id.multiple_cover);
                // item.image must be non-null, because startsWith is called on it directly.
                if(item.image.startsWith("http")) {
                    imageLoader.loadImageWithPlaceholder(item.image, 4, multipleCover);
                }else {
                    imageLoader.loadImageWithPlaceholder(item.image, 4, multipleCover);
                }
                // duration is shown exactly as stored, with no formatting.
                helper.setText(R.id.multiple_just_duration,item.duration);
                break;
        }
    }
}
