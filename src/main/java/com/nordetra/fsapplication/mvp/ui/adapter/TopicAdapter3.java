/*
 * Lists topics with the title wrapped in hash marks, a participant count and an image, and
 * registers the image_avatar view for child clicks.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.Topic;

public class TopicAdapter3 extends BaseQuickAdapter<Topic, BaseViewHolder> {

    ImageLoaderHelper imageLoader;

    public TopicAdapter3(Context context) {
        super(R.layout.topic_item3);
        mContext = context;
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        // Example: title "City" and join_num 12 show "#City#" and "12人参与".
        helper.setText(R.id.name, "#"+item.title+"#");
        helper.setText(R.id.fans, item.join_num + "人参与");

        ImageView imageView = helper.getView(R.id.img);
        imageLoader.loadDefaultImage(item.image, imageView);
        helper.addOnClickListener(R.id.image_avatar);
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted, removed or moved
     * above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
