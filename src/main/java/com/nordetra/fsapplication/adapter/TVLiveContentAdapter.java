/*
 * Lists TV channels, each row a VideoOrderBean whose videos are inflated as child views into a
 * LinearLayout rather than a nested list. Selection state lives on the VideoBean objects across
 * all channels. A tap clears every video's flag, marks the tapped one and redraws the whole list,
 * so only one marker shows across channels. The tapped video's URL then goes to an optional
 * OnPlayVideoListener registered through setOnPlayVideoListener.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoBean;
import com.nordetra.fsapplication.bean.VideoOrderBean;
import com.nordetra.fsapplication.interfaces.OnPlayVideoListener;
import com.nordetra.fsapplication.widget.banner.GlideImageLoader;

import java.util.List;

public class TVLiveContentAdapter extends BaseRecycleViewAdapter {

    private OnPlayVideoListener mOnPlayVideoListener;

    /**
     * Context from the constructor, used to inflate the child rows and load their covers.
     */
    private Context mContext;

    public TVLiveContentAdapter(Context context, List<RecycleViewItemData> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.tvlive_content_list_item;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    @Override
    protected void bindDataOne(BaseViewHolderOne holder, Object t) {
        initVideo(holder, t);
    }

    /**
     * Items that are not VideoOrderBean are left unbound.
     */
    private void initVideo(BaseViewHolderOne holder, Object t) {
        if (t instanceof VideoOrderBean) {
            final LinearLayout containerView = (LinearLayout) holder.getGeneralView(R.id.container_view);
            VideoOrderBean videoOrderBean = (VideoOrderBean) t;
            String channelName = videoOrderBean.getChannelName();
            TextView title = (TextView) holder.getGeneralView(R.id.tv_title);
            title.setText(channelName);
            // Children are cleared before rebuilding; otherwise a recycled row would stack the
            // previous channel's videos on top of this one's.
            containerView.removeAllViews();
            List<RecycleViewItemData> dataList = videoOrderBean.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    RecycleViewItemData itemData = dataList.get(i);
                    // Each child item must hold a VideoBean, or the cast throws
                    // ClassCastException.
                    final VideoBean videoBean = (VideoBean) itemData.getT();
                    // Inflated with a null parent, so layout parameters from the item root are not
                    // applied; addView below gives the view the container's default parameters.
                    View layout = LayoutInflater.from(mContext).inflate(R.layout.tvlive_list_item, null);
                    ImageView iv = (ImageView) layout.findViewById(R.id.ivCover);
                    new GlideImageLoader().displayImage(mContext, videoBean.getVideoImage(), iv);
                    TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
                    String videoTitle = videoBean.getTitle();
                    // A null or empty title is shown as an empty string.
                    if (TextUtils.isEmpty(videoTitle)) {
                        videoTitle = "";
                    }
                    tvContent.setText(videoTitle);
                    final String videoUrl = videoBean.getVideo();
                    layout.findViewById(R.id.selectView).setVisibility(videoBean.isSelected() ? View.VISIBLE : View.GONE);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is captured per child at bind time. Clearing every flag
                            // first, then setting this one before notifyDataSetChanged, leaves
                            // only this video's selectView visible after the rebind.
                            setDefalutSelected();
                            videoBean.setSelected(true);
                            notifyDataSetChanged();
                            if (mOnPlayVideoListener != null) {
                                mOnPlayVideoListener.onPlayVideo(videoUrl);
                            }
                        }
                    });
                    containerView.addView(layout);
                }
            }
        }
    }

    /**
     * Walks every channel in data and unmarks every video; channels with a null or empty list are
     * skipped. Every item must hold a VideoOrderBean and every child a VideoBean, or a cast
     * throws.
     */
    private void setDefalutSelected() {
        final List<RecycleViewItemData> data = this.data;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            VideoOrderBean videoOrderBean = (VideoOrderBean) data.get(i).getT();
            List<RecycleViewItemData> dataList = videoOrderBean.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                int count = dataList.size();
                for (int k = 0; k < count; k++) {
                    VideoBean videoBean = (VideoBean) dataList.get(k).getT();
                    videoBean.setSelected(false);
                }
            }
        }
    }

    /**
     * Null is accepted; taps then still move the selection but report no URL.
     */
    public void setOnPlayVideoListener(OnPlayVideoListener onPlayVideoListener) {
        mOnPlayVideoListener = onPlayVideoListener;
    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo holder, Object t) {

    }

    @Override
    protected void bindDataThree(BaseViewHolderThree holder, Object t) {

    }

}
