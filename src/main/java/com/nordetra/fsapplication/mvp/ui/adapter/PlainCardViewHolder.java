/*
 * Holds the views of a plain card row, so the adapter can fill them without looking them up again.
 * The share and more buttons log each click, then pass the row's current adapter position to the
 * shared listener.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common2.ItemScrollListener;

public class PlainCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public so the adapter fills them directly; the IDs for avatar, tags and user
     * row must exist in the inflated layout.
     */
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

    public PlainCardViewHolder(final Context context, View itemView, final ItemScrollListener listener) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        imageView = (ImageView) itemView.findViewById(R.id.imageview);
        avatarView = (ImageView)itemView.findViewById(R.id.avatar);
        tagsLayout = itemView.findViewById(R.id.layout_tags);
        userLayout = itemView.findViewById(R.id.layout_sub);
        tag1View = (TextView)itemView.findViewById(R.id.textview_tag1);
        tag2View = (TextView)itemView.findViewById(R.id.textview_tag2);
        tag3View = (TextView)itemView.findViewById(R.id.textview_tag3);
        nicknameView = (TextView) itemView.findViewById(R.id.textview_nickname);
        timeView = (TextView) itemView.findViewById(R.id.textview_time);

        // Share clicks go to onItemScrolled together with the clicked view.
        itemView.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The position is read at click time, so it follows moves. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed, and is passed on
                // unchanged.
                listener.onItemScrolled(v, getAdapterPosition());
            }
        });

        // More clicks go to onPageChanged with only the position.
        itemView.findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                listener.onPageChanged(getAdapterPosition());
            }
        });

    }
}
