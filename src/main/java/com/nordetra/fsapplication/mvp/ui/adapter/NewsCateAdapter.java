/*
 * Renders category sections, each with an optional header title, a "more" link and a nested list
 * of news. Every bind builds a fresh LinearLayoutManager and NewsAdapter for the row's content. A
 * tap on an inner news item is copied into a HomeCardEntity and passed to TypeEnum.onCardClick for
 * navigation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.ydcb.NewNews;
import com.nordetra.fsapplication.mvp.ui.activity.index.SpecialCateDetailActivity;
import com.nordetra.fsapplication.base.ktui.TypeEnum;

import java.util.ArrayList;

public class NewsCateAdapter extends BaseQuickAdapter<NewNews, BaseViewHolder> {

    /**
     * Mode 1 hides the section header; any other value shows it with the category name.
     */
    private int mode;

    public NewsCateAdapter(int mode) {
        super(R.layout.news_cate_item);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewNews item) {
        TextView tv = holder.getView(R.id.title);
        if (mode == 1) {
            holder.getView(R.id.header).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.header).setVisibility(View.VISIBLE);
            tv.setText(item.name);
        }
        // The link is visible only when cate_num is above zero. A tap opens
        // SpecialCateDetailActivity with the id turned into a string and the category name.
        if (item.cate_num > 0) {
            holder.setVisible(R.id.more, true);
        } else {
            holder.setVisible(R.id.more, false);
        }

        holder.getView(R.id.more).setOnClickListener(view -> {
            Tracker.onClick(view);
            SpecialCateDetailActivity.start(mContext, "" + item.id, item.name);
        });
        RecyclerView recyclerView = holder.getView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The cast needs item.content to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        MultiItemTypeAdapter<News> adapter = new NewsAdapter(mContext, (ArrayList<News>) item.content);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<News>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, News data, int position) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.setModelid(""+ data.modelid);
                entity.setTitle(data.getTitle());
                entity.setUrl(data.getUrl());
                entity.setImage(data.getImage());
                entity.setId(data.getId());
                TypeEnum.onCardClick(mContext, entity, true);
            }
        });
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the inner list moves with the outer one. It is also
        // made non-focusable so it does not take focus from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }
}
