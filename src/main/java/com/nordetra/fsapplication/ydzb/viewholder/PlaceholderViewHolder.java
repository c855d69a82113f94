/*
 * Bare RecyclerView view holder that wraps the given item view and binds no data or listeners.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
