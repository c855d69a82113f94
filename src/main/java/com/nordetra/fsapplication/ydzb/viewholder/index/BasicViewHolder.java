/*
 * Plain RecyclerView view holder that only hands its item view to the base class.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
