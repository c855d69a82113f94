/*
 * Flat list of videos, each row a VideoBean with a cover, a title and a selection marker in
 * tvlive_list_item. Tapping a row clears the selected flag on every item in data, sets it on the
 * tapped video, and redraws the list. The VideoBean is then passed to the optional
 * OnItemClickListener. Both listeners arrive through the constructor, and OnItemClickListener is
 * declared at the end of this class.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoBean;
import com.nordetra.fsapplication.interfaces.OnPlayVideoListener;
import com.nordetra.fsapplication.widget.banner.GlideImageLoader;

import java.util.List;

public class TVLiveVideoAdapter extends BaseRecycleViewAdapter {

    private OnPlayVideoListener mOnPlayVideoListener;
    private OnItemClickListener mOnItemClickListener;

    public TVLiveVideoAdapter(Context context, List<RecycleViewItemData> data, OnPlayVideoListener onPlayVideoListener, OnItemClickListener onItemClickListener) {
        super(context, data);
        mOnPlayVideoListener = onPlayVideoListener;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.tvlive_list_item;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    @Override
    protected void bindDataOne(final BaseViewHolderOne holder, Object t) {
        // Items that are not VideoBean are left unbound.
        if (t instanceof VideoBean) {
            final VideoBean videoBean = (VideoBean) t;
            ImageView iv = (ImageView) holder.getGeneralView(R.id.ivCover);
            new GlideImageLoader().displayImage(mContext, videoBean.getVideoImage(), iv);
            TextView tvContent = (TextView) holder.getGeneralView(R.id.tvContent);
            String videoTitle = videoBean.getTitle();
            // A null or empty title is shown as an empty string.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = "";
            }
            tvContent.setText(videoTitle);
            final String videoUrl = videoBean.getVideo();
            // The marker follows the bean's selected flag, so after notifyDataSetChanged each row
            // reflects the flag set in the click handler.
            holder.getGeneralView(R.id.selectView).setVisibility(videoBean.isSelected() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the URL captured at bind time at error level under the tag test.
                    Log.e("test", "播放videoUrl ： " + videoUrl);
                    // Selection is cleared across every row first, then this video is marked and
                    // the list redrawn, so exactly one marker shows.
                    setDefaultSelect();
                    videoBean.setSelected(true);
                    notifyDataSetChanged();
                    // The listener may be null; the tap then only moves the selection.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(videoBean);
                    }
                }
            });
        }
    }

    /**
     * Returns early on an empty list. Otherwise every item must hold a VideoBean, or the cast
     * throws ClassCastException.
     */
    private void setDefaultSelect() {
        final List<RecycleViewItemData> videoList = this.data;
        if (videoList.isEmpty()) {
            return;
        }
        for (RecycleViewItemData videoBean : videoList) {
            ((VideoBean) videoBean.getT()).setSelected(false);
        }
    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo holder, Object t) {

    }

    @Override
    protected void bindDataThree(BaseViewHolderThree holder, Object t) {

    }

    /**
     * Callback that receives the tapped item; the only call here passes the row's VideoBean.
     */
    public interface OnItemClickListener{
        void onItemClick(Object item);
    }
}
