/*
 * Shows one image of a multi-image post as a rounded thumbnail in the nested grid; a tap opens an
 * image viewer over all the post's images. The viewer needs the grid and the image list given by
 * setViewAndDatas, which must be called before the first click, or the click fails on null.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yzapp.imageviewerlib.ImageViewer;

import com.blankj.utilcode.util.SizeUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityResourceEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicContextPicCell extends BaseCell<TopicContextPicCell> {
    private CommunityResourceEntity communityResourceEntity;
    private RecyclerView recyclerView;
    private List<CommunityResourceEntity> imageList;

    public TopicContextPicCell(CommunityResourceEntity communityResourceEntity) {
        super(R.layout.item_topic_content_pic);
        this.communityResourceEntity = communityResourceEntity;
    }

    /**
     * TopicContextCell calls this for every picture cell while building the grid, passing the same
     * RecyclerView and list to each one.
     */
    public void setViewAndDatas(RecyclerView recyclerView,List<CommunityResourceEntity> imageList) {
        this.recyclerView = recyclerView;
        this.imageList = imageList;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        GlideUtils.loadImageInRoundCircle(communityResourceEntity.getUrl(), iv_pic, R.drawable.icon_placeholder_xiao_tu, SizeUtils.dp2px(4));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewer imageViewer= new ImageViewer();
                // position is the cell's index in the inner adapter; cells are added in list
                // order, so it also picks the matching image, and R.id.iv_pic names the view in
                // each item that holds the picture.
                imageViewer.open(holder.itemView.getContext(), recyclerView, R.id.iv_pic, getList(imageList), position);
            }
        });
    }

    /**
     * Maps entities to their URLs in the same order, so viewer indexes match adapter positions; an
     * empty list gives an empty list.
     */
    private List<String> getList(List<CommunityResourceEntity> imageList){
        List<String> list = new ArrayList<>();
        for (int i=0;i<imageList.size();i++){
            list.add(imageList.get(i).getUrl());
        }
        return list;
    }
}
