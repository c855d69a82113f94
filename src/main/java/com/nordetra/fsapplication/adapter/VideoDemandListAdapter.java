/*
 * Shows a list of video channels, one card per channel, with the channel name as its title and a
 * row of tappable video titles below it. Only the first item layout is used. bindDataOne fills a
 * card when the item is a VideoOrderBean and builds a new TextView for each video on every bind. A
 * tap hands that video's address to the listener registered through setOnPlayVideoListener.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoBean;
import com.nordetra.fsapplication.bean.VideoOrderBean;
import com.nordetra.fsapplication.interfaces.OnPlayVideoListener;
import com.nordetra.fsapplication.util.PhoneUtil;

import java.util.List;

public class VideoDemandListAdapter extends BaseRecycleViewAdapter {

    private Context mContext;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * taps; taps do nothing while it is null.
     */
    private OnPlayVideoListener mOnPlayVideoListener;

    public VideoDemandListAdapter(Context context, List<RecycleViewItemData> mData) {
        super(context, mData);
        mContext = context;
    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo holderTwo, Object t) {

    }

    @Override
    protected void bindDataOne(BaseViewHolderOne holderOne, Object t) {
        // Items of any other type leave the recycled card as it was.
        if (t instanceof VideoOrderBean) {
            TextView tvTitle = (TextView) holderOne.getGeneralView(R.id.tv_title);
            LinearLayout contentView = (LinearLayout) holderOne.getGeneralView(R.id.content_view);
            VideoOrderBean bean = (VideoOrderBean) t;
            tvTitle.setText(bean.getChannelName());
            // Raw cast: each element is treated as holding a VideoBean, so an element with another
            // payload type fails with a ClassCastException at getT().
            List<RecycleViewItemData<VideoBean>> mData = (List) bean.getDataList();
            // Holders are recycled, so without this clear a reused card would keep the rows of the
            // channel it showed before. A null or empty list leaves only the title.
            contentView.removeAllViews();
            if(mData != null && !mData.isEmpty()){
                int size = mData.size();
                for(int i=0; i<size; i++){
                    RecycleViewItemData<VideoBean> itemData = mData.get(i);
                    VideoBean videoBean = itemData.getT();
                    TextView txtView = this.getTxtView();
                    txtView.setText(videoBean.getTitle());
                    // Captured per row so each listener sends its own address; for example,
                    // tapping the third row always sends the third bean's video.
                    final String videoUrl = videoBean.getVideo();
                    txtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mOnPlayVideoListener != null){
                                mOnPlayVideoListener.onPlayVideo(videoUrl);
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 5 dp converted to pixels for the screen density, giving the gap above each
                    // row.
                    params.topMargin = PhoneUtil.dip2px(mContext, 5);
                    contentView.addView(txtView, params);
                }
            }
        }
    }

    /**
     * Builds a new view on each call, with text size 14 (scaled pixels, the default unit of
     * setTextSize) in the color resource c333333.
     */
    private TextView getTxtView(){
        TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        return textView;
    }

    @Override
    protected void bindDataThree(BaseViewHolderThree holderThree, Object t) {

    }

    @Override
    protected int getLayoutOne() {
        return R.layout.video_demand_list_item;
    }

    /**
     * Zero here and in getLayoutThree: this adapter does not use the second and third view types,
     * and their bind methods are empty.
     */
    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    public void setOnPlayVideoListener(OnPlayVideoListener mOnPlayVideoListener) {
        this.mOnPlayVideoListener = mOnPlayVideoListener;
    }
}
