/*
 * Shows VideoTopic rows: a centre-cropped topic image with corners rounded by dp2px(6) pixels, the
 * title, and one line joining the active count and the video count.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.util.ScreenUtils;

public class VideoTopicAdapter2 extends BaseQuickAdapter<VideoTopic, BaseViewHolder> {

  public VideoTopicAdapter2() {
    super(R.layout.item_video_topic2);
    new ImageLoaderHelper();
  }

  @Override
  protected void convert(BaseViewHolder helper, VideoTopic item) {
    ImageView imageView = helper.getView(R.id.img_topic);
    if (imageView != null) {
      // Loaded only when the layout has img_topic. The crop runs first, so the rounding is applied
      // to the already filled image.
      RequestOptions options =
          new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
      Glide.with(mContext).load(item.img).apply(options).into(imageView);
    }
    helper.setText(R.id.title, item.title);
    // The numbers are joined as they are. For example, active 12 and num 3 give "12人参与   3个视频".
    helper.setText(R.id.tv_join_num, item.active + "人参与   " + item.num + "个视频");
  }
}
