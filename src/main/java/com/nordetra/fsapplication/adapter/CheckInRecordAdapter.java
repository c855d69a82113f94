/*
 * Shows check-in log entries in a RecyclerView list built on BaseRecycleViewAdapter. Only type-one
 * rows are filled: a SignLogBean payload supplies the checkpoint name, time, thumbnail, activity
 * text and route. The row's button opens the checkpoint's poster URL in WebViewActivity. The other
 * two bind methods are empty.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.Coordinate;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.SignLogBean;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.util.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckInRecordAdapter extends BaseRecycleViewAdapter {

    public CheckInRecordAdapter(Context context, List<RecycleViewItemData> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.checkin_record_list_item;
    }

    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    @Override
    protected void bindDataOne(BaseViewHolderOne baseViewHolderOne, Object t) {

        // Payloads of any other class are skipped without touching the row.
        if (t instanceof SignLogBean){
            TextView tvCheckPoint = (TextView) baseViewHolderOne.getGeneralView(R.id.tv_check_point);
            TextView tvTime= (TextView) baseViewHolderOne.getGeneralView(R.id.tv_time);
            ImageView ivPoster= (ImageView) baseViewHolderOne.getGeneralView(R.id.iv_poster);
            TextView tvContent= (TextView) baseViewHolderOne.getGeneralView(R.id.tv_content);
           TextView tvPathName= (TextView) baseViewHolderOne.getGeneralView(R.id.tv_path_name);
           Button btnCheckPoster= (Button) baseViewHolderOne.getGeneralView(R.id.btn_check_poster);
            SignLogBean data= (SignLogBean) t;
            Coordinate coordinate = data.getCoordinate();
            // When the coordinate is null, the checkpoint text is cleared and the button has no
            // listener.
            if (coordinate!=null){
                tvCheckPoint.setText(coordinate.getName());
                // The URL is captured in a final local at bind time, so the click opens the poster
                // of the item this row currently shows.
                final String url = coordinate.getPosterUrl();
                btnCheckPoster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.luanchActivty(mContext,url,"");
                    }
                });

            } else {
                // Clearing is needed because holders are reused. Without it, a row whose
                // coordinate is null would keep the previous item's name and open that item's
                // poster.
                tvCheckPoint.setText("");
                btnCheckPoster.setOnClickListener(null);
            }
            // getCreateDate is read as milliseconds since the epoch and shown as year.month.day
            // hour:minute in the device's default time zone. A new formatter is built on each
            // bind.
            tvTime.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(data.getCreateDate())));
            GlideUtil.loadImage(mContext, data.getThumbnail(), ivPoster);
            tvContent.setText(data.getActivity());
            tvPathName.setText(data.getRoute());
        }

    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo baseViewHolderTwo, Object t) {

    }

    @Override
    protected void bindDataThree(BaseViewHolderThree baseViewHolderThree, Object t) {

    }
}
