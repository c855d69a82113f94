/*
 * Binds search recommendation cards whose column width is half the screen less margins. Each card
 * shows a cover sized from the item's own proportions within fixed bounds, the author, an optional
 * tag and a title. The title highlights keyword matches when a keyword is set. columnWidth is
 * computed once per adapter and shared by two methods. onCreateViewHolder gives each new cover the
 * largest height, and convert sets the real height on each bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.http.imageloader.glide.GlideArt;

/**
 * @desc: 搜索-推荐
 **/
public class PosterRecommendAdapter extends BaseItemAdapter<PosterRecommend> {

    private String keyword;

    public PosterRecommendAdapter(Context context, List<PosterRecommend> mItems) {
        super(context, R.layout.item_poster_recommend, mItems);
    }

    @Override
    protected void convert(CommonHolder holder, PosterRecommend item, int position) {
        ImageView imageCover = holder.getView(R.id.image_cover);
        int itemHeight = item.getPercentHeight(columnWidth);
        // Clamps the item's height to between 3/4 and 3/2 of the column width. With a 457 px
        // column the bounds are 342 and 685: 900 becomes 685, 200 becomes 342 and 500 stays.
        int recommendHeight = Math.max(Math.min(columnWidth * 3 / 2, itemHeight), (int) ((float) columnWidth * 3 / 4));
        imageCover.getLayoutParams().height = recommendHeight;
        GlideArt.with(mContext).load(item.image_cover).placeholder(R.drawable.bg_default).error(R.drawable.bg_default).into(imageCover);
        holder.setAvatarImage(R.id.civHead, item.getUser().image);
        holder.setTextNotHide(R.id.tvName, item.getUser().nickname);
        // The video and multi-image tips are hidden for every card here.
        holder.setVisible(R.id.tip_video, false);
        holder.setVisible(R.id.tip_multi_img, false);

        if (item.tag != null && !TextUtils.isEmpty(item.tag.title)) {
            holder.setVisible(R.id.tag_group_layout, true);
            holder.setText(R.id.text_tag, item.tag.title);
        } else {
            holder.setVisible(R.id.tag_group_layout, false);
        }

        // A non-empty keyword has its matches in the title colored #ff4f53; otherwise the title is
        // plain.
        if (!TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.title, TextHighlighter.highlight(item.getContent(), keyword, "#ff4f53"));
        } else {
            holder.setText(R.id.title, item.getContent());
        }
    }

    /**
     * Two columns share the screen width less 55 dp. For example, 1080 px at 3x density gives
     * (1080 - 165) / 2 = 457 px.
     */
    int columnWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHolder commonHolder = super.onCreateViewHolder(parent, viewType);
        ImageView imageCover = commonHolder.getView(R.id.image_cover);
        if (imageCover != null) {
            // The cast requires the cover's layout params to be FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageCover.getLayoutParams();
            params.height = (int) ((float) columnWidth * 3 / 2);
            imageCover.setLayoutParams(params);
        }
        return commonHolder;
    }
}
