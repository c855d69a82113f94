/*
 * Holds the views of a dated card row, which is a plain card row with an extra date header filled
 * by the adapter. The more and share buttons log each click, then pass the row's current adapter
 * position to the shared listener: onPageChanged for more, onItemScrolled with the view for share.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common2.ItemScrollListener;

public class TimedCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the adapter to the card time, or to the today label when the time is today's date.
     */
    public TextView dateView;
    public TextView titleView;
    public ImageView imageView;
    public ImageView avatarView;
    public View tagsLayout;
    public View userLayout;
    public TextView tag1View;
    public TextView tag2View;
    public TextView tag3View;
    public TextView nicknameView;
    public TextView timeView;

    public TimedCardViewHolder(final Context context, View itemView, final ItemScrollListener listener) {
        super(itemView);
        dateView = (TextView) itemView.findViewById(R.id.textview_date);
        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        // The more listener is set before the other views are looked up. The order has no effect,
        // since all lookups finish in the constructor before any click can arrive.
        itemView.findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1) for
                // a row being removed; it is passed on unchanged.
                listener.onPageChanged(getAdapterPosition());
            }
        });
        imageView = (ImageView) itemView.findViewById(R.id.imageview);
        avatarView = (ImageView)itemView.findViewById(R.id.avatar);
        tagsLayout = itemView.findViewById(R.id.layout_tags);
        userLayout = itemView.findViewById(R.id.layout_sub);
        tag1View = (TextView)itemView.findViewById(R.id.textview_tag1);
        tag2View = (TextView)itemView.findViewById(R.id.textview_tag2);
        tag3View = (TextView)itemView.findViewById(R.id.textview_tag3);
        nicknameView = (TextView) itemView.findViewById(R.id.textview_nickname);
        timeView = (TextView) itemView.findViewById(R.id.textview_time);

        // Both buttons must exist in item_feed_card_timed, since findViewById is used here with no
        // null check.
        itemView.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                listener.onItemScrolled(v, getAdapterPosition());
            }
        });
    }
}
