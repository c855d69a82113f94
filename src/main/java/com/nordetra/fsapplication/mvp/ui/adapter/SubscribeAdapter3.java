/*
 * Binds a subscription feed that mixes several row styles, with each item's type picking one of
 * the layouts registered in the constructor. convert switches on the holder's view type and calls
 * one bind method per style, and that method fills the layout's views from a SubscribeItem. The
 * constructor works out two layout-param objects from the screen width: grid cells for three-image
 * rows and full-width covers at a 0.56 height ratio. Every row that uses them shares these same
 * objects. Author rows show a nickname and a circular avatar, and all images load through one
 * ImageLoaderHelper.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.ui.activity.index.AllSubActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import me.jessyan.art.base.BaseApplication;

/**
 * 订阅列表多样式adapter
 */
public class SubscribeAdapter3 extends BaseMultiItemQuickAdapter<SubscribeItem, BaseViewHolder> {

    /**
     * Registers item type to layout pairs, which must match the cases in convert: types 2 and 9
     * share the item5 layout, and types 6, 7 and 8 share the cms layout. No initial data list is
     * handed to the base adapter.
     */
    public SubscribeAdapter3() {
        super(null);
        addItemType(1, R.layout.autotrophy_layout_subscribe_item);
        addItemType(0, R.layout.autotrophy_layout_subscribe_item2);
        addItemType(2, R.layout.autotrophy_layout_subscribe_item5);
        addItemType(9, R.layout.autotrophy_layout_subscribe_item5);
        addItemType(3, R.layout.autotrophy_layout_subscribe_item4);
        addItemType(6, R.layout.autotrophy_layout_cms_item);
        addItemType(7, R.layout.autotrophy_layout_cms_item);
        addItemType(8, R.layout.autotrophy_layout_cms_item);
        addItemType(8, R.layout.autotrophy_layout_cms_item);
        addItemType(301, R.layout.autotrophy_layout_see_all_item);
        // For example, a 1080px-wide screen where 44dp is 132px gives w = (1080 - 132) / 3 = 316
        // and h = ceil(316 * 2 / 3) = 211, so each of three cells is 316x211 with a 3:2 ratio.
        int dw = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        int gap = ScreenUtils.dp2px(44);
        int w = (int) ((dw - gap) * 1.f / 3);
        int h = (int) Math.ceil(w * 2 * 1.f / 3);
        gridLayoutParams = new LinearLayout.LayoutParams(w, h);


        // Cover height is 56% of the screen width less 40dp: on that 1080px screen with 40dp =
        // 120px, ceil(960 * 0.56) = 538.
        int h2 = (int) Math.ceil((dw - ScreenUtils.dp2px(40)) * .56f);
        fullWidthParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h2);
    }
    /**
     * One loader instance serves every row this adapter binds.
     */
    private ImageLoaderHelper imageLoader;

    {
        imageLoader = new ImageLoaderHelper();
    }



    /**
     * 标题+图片+操作按钮
     */
    private void bindLinkItem(BaseViewHolder h, SubscribeItem m){
        h.setText(R.id.content, m.title);
        ImageView iv = h.getView(R.id.image);
        imageLoader.loadDefaultImage(m.image, iv);
        TextView action = h.getView(R.id.action);
        action.setVisibility(View.VISIBLE);

        TextView tag1 = h.getView(R.id.tag1);
        TextView tag2 = h.getView(R.id.tag2);
        TextView tag3 = h.getView(R.id.tag3);

        // The action button's listener only passes the click to the analytics tracker.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
            }
        });
    }


    /**
     * 通用 纯标题 标题+图片
     */
    private void bindImageItem(BaseViewHolder h, SubscribeItem m){
        h.setText(R.id.content, m.title);
        ImageView iv = h.getView(R.id.image);
        TextView action = h.getView(R.id.action);
        action.setVisibility(View.GONE);

        TextView tag1 = h.getView(R.id.tag1);
        TextView tag2 = h.getView(R.id.tag2);
        TextView tag3 = h.getView(R.id.tag3);

        // An empty image URL hides the ImageView, so the row collapses to title only. A non-empty
        // URL makes it visible again, which matters when a recycled row had it hidden.
        if (!TextUtils.isEmpty(m.image)){
            iv.setVisibility(View.VISIBLE);
            imageLoader.loadDefaultImage(m.image, iv);
        }else {
            iv.setVisibility(View.GONE);
        }
    }
    /**
     * A single instance is set on up to three ImageViews per three-image row, so any change to it
     * resizes every cell in every such row.
     */
    private LinearLayout.LayoutParams gridLayoutParams;
    /**
     * Applied to both the detail cover image and the video player layout, so the two match in
     * size.
     */
    RelativeLayout.LayoutParams fullWidthParams;

    /**
     * 大图条目，按modelid切换图片、播放器
     */
    private void bindDetailItem(BaseViewHolder h, SubscribeItem m){
        ImageView image = h.getView(R.id.cover_image);
        TextView tag = h.getView(R.id.tag);
        FrameLayout playerLayout = (TXCloudVideoView) h.getView(R.id.layout_tx_video);
        TextView published = h.getView(R.id.published);
        ImageView playBtn = h.getView(R.id.image_btn_play);
        TextView tvTitle=h.getView(R.id.content);
        TextView tvAddonText=h.getView(R.id.addon_text);
        TextView imgNumText=h.getView(R.id.img_num_text);
        // The divider is hidden only when the layout actually has one.
        View dividerView = h.getView(R.id.divider);
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }


        // Picture-set items (modelid 2) show their image count, for example img_num 5 shows "5图".
        if (m.modelid == 2) {
            imgNumText.setVisibility(View.VISIBLE);
            imgNumText.setText(m.img_num + "图");
        } else {
            imgNumText.setVisibility(View.GONE);
        }
        // The cover always takes the full-width params, whichever branch of the switch below runs.
        image.setLayoutParams(fullWidthParams);

        if (m.modelid == 2) {
            imgNumText.setVisibility(View.VISIBLE);
            imgNumText.setText(m.img_num + "图");
        } else {
            imgNumText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(m.addon_text)) {
            tvAddonText.setVisibility(View.VISIBLE);
            tvAddonText.setText(m.addon_text);
        } else {
            tvAddonText.setVisibility(View.GONE);
        }
       // An empty title hides the title view, and a non-empty one shows it again on a recycled
       // row.
       if(TextUtils.isEmpty(m.title)){
           tvTitle.setVisibility(View.GONE);
       } else{
           tvTitle.setVisibility(View.VISIBLE);
           tvTitle.setText(m.title);
       }

        published.setText(m.published_des);
        // When user is null, the nickname and avatar views are cleared. An empty nickname
        // falls back to name.
        if (m.user != null) {
            if(!TextUtils.isEmpty(m.user.nickname)){
                h.setText(R.id.nickname, m.user.nickname);
            }else{
                h.setText(R.id.nickname, m.user.name);
            }
            ImageView iv = (ImageView) h.getView(R.id.head);
            imageLoader.loadCircleImage(m.user.image, iv);
        } else {
            h.setText(R.id.nickname, "");
            ((ImageView) h.getView(R.id.head)).setImageDrawable(null);
        }

        // Resets to grey before the switch, because cases 116 and 6 turn the text dark and a
        // recycled holder would otherwise keep that colour.
        published.setTextColor(Color.parseColor("#A7A7A7"));

        // modelid decides what the media area shows: a cover with a badge icon, a cover plus the
        // player, the player alone, or a plain cover.
        switch (m.modelid){
            // For these models, the published text is replaced by the participant count.
            case 116:
            case 6:
                published.setTextColor(Color.parseColor("#222222"));
                published.setText("参与人数：" + m.views);
                tag.setVisibility(View.VISIBLE);

                playerLayout.setVisibility(View.GONE);
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.autotrophy_icon_m_tp);

                image.setVisibility(View.VISIBLE);
                imageLoader.loadDefaultImage(m.image, image);
                break;
            // Video items show the player layout sized like the cover, with the cover image and a
            // play icon on top. The share button is registered as a child click target.
            case 4:
                tag.setVisibility(View.GONE);
                playBtn.setVisibility(View.VISIBLE);
                playerLayout.setVisibility(View.VISIBLE);
                playerLayout.setLayoutParams(fullWidthParams);
                image.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.autotrophy_play_video); // 播放视频

                imageLoader.loadDefaultImage(m.image, image);

                h.setVisible(R.id.share_btn, false);
                h.addOnClickListener(R.id.share_btn);
                break;
            // This model shows only the player, with no cover image, play icon or tag.
            case 19:
                tag.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                playerLayout.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                break;

            // Any other modelid shows only the cover image.
            default:
                playBtn.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                playerLayout.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageLoader.loadDefaultImage(m.image, image);
        }
    }

    /**
     * 标题+作者信息
     */
    private void bindTextItem(BaseViewHolder h, SubscribeItem m){
        h.setText(R.id.content, m.title);
        TextView published = h.getView(R.id.published);
        // A missing user clears the nickname and avatar, so a recycled row does not show the
        // previous author. An empty nickname falls back to name.
        if (m.user != null) {
            if(!TextUtils.isEmpty(m.user.nickname)){
                h.setText(R.id.nickname, m.user.nickname);
            }else{
                h.setText(R.id.nickname, m.user.name);
            }

            ImageView iv = (ImageView) h.getView(R.id.head);
            imageLoader.loadCircleImage(m.user.image, iv);
        } else {
            h.setText(R.id.nickname, "");
            ((ImageView) h.getView(R.id.head)).setImageDrawable(null);
        }

        published.setText(m.published_des);
    }

    /**
     * 单图条目
     */
    private void bindAlbumItem(BaseViewHolder h, SubscribeItem m){
        ImageView image = h.getView(R.id.album_image);
        TextView title = h.getView(R.id.content);


        Paint.FontMetrics fm = title.getPaint().getFontMetrics();
        // Line height is descent minus ascent. For example, ascent -28 and descent 8 give 36px, so
        // the container becomes dp2px(36) + 72.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        View titleContainer = h.getView(R.id.title_container);
        title.setText(m.title);
        // 标题区域高度按两行文字计算
        titleContainer.getLayoutParams().height = ScreenUtils.dp2px(36) + height * 2;
        TextView published = h.getView(R.id.published);
        View videoContainer = h.getView(R.id.video_container);

        if (m.user != null) {
            if(!TextUtils.isEmpty(m.user.nickname)){
                h.setText(R.id.nickname, m.user.nickname);
            }else{
                h.setText(R.id.nickname, m.user.name);
            }

            ImageView iv = (ImageView) h.getView(R.id.head);
            imageLoader.loadCircleImage(m.user.image, iv);
        } else {
            h.setText(R.id.nickname, "");
            ((ImageView) h.getView(R.id.head)).setImageDrawable(null);
        }

        TextView tag1 = h.getView(R.id.img_num_text);

        if (m.modelid == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag1.setText(m.img_num + "图");
        } else {
            tag1.setVisibility(View.GONE);
        }


        switch (m.modelid){
            case 2:
                tag1.setVisibility(View.VISIBLE);
                tag1.setText(m.img_num + "图");
                break;

            default:
                tag1.setVisibility(View.GONE);
        }


        // 加载 image
        imageLoader.loadDefaultImage(m.image, image);

        published.setText(m.published_des);


        // Only video items (modelid 4) show the video container overlay on the album image.
        if (m.modelid == 4) {
            videoContainer.setVisibility(View.VISIBLE);
        }else {
            videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 三图
     */
    private void bindThreeImageItem(BaseViewHolder h, SubscribeItem m){
        h.setText(R.id.content, m.title);
        TextView published = h.getView(R.id.published);

        ImageView image1 = (ImageView) h.getView(R.id.image1);
        ImageView image2 = (ImageView) h.getView(R.id.image2);
        ImageView image3 = (ImageView) h.getView(R.id.image3);

        // The first cell always gets the grid size. The other two are sized only when they get a
        // picture below.
        image1.setLayoutParams(gridLayoutParams);

        if (m.user != null) {
            if(!TextUtils.isEmpty(m.user.nickname)){
                h.setText(R.id.nickname, m.user.nickname);
            }else{
                h.setText(R.id.nickname, m.user.name);
            }

            ImageView iv = (ImageView) h.getView(R.id.head);
            imageLoader.loadCircleImage(m.user.image, iv);
        } else {
            h.setText(R.id.nickname, "");
            ((ImageView) h.getView(R.id.head)).setImageDrawable(null);
        }

        TextView tag = h.getView(R.id.img_num_text);

        if (m.modelid == 2) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(m.img_num + "图");
        } else {
            tag.setVisibility(View.GONE);
        }

        published.setText(m.published_des);

        // All three cells are cleared first, so a recycled row with fewer pictures does not show
        // the previous item's images.
        image1.setImageDrawable(null);
        image2.setImageDrawable(null);
        image3.setImageDrawable(null);
        // A null or empty list leaves all three cells blank.
        if (m.images == null || m.images.isEmpty()){
            return;
        }
        imageLoader.loadDefaultImage(m.images.get(0), image1);

        // One URL fills only image1, two fill image1 and image2, and three or more fill all three
        // cells. URLs past the third are ignored.
        if (m.images.size() == 2){
            image2.setLayoutParams(gridLayoutParams);
            imageLoader.loadDefaultImage(m.images.get(1), image2);
        }else if (m.images.size() >= 3){
            image2.setLayoutParams(gridLayoutParams);
            imageLoader.loadDefaultImage(m.images.get(1), image2);
            image3.setLayoutParams(gridLayoutParams);
            imageLoader.loadDefaultImage(m.images.get(2), image3);
        }
    }

    /**
     * 查看全部
     */
    private void bindSeeAllItem(BaseViewHolder h, SubscribeItem m){
        View tv = h.getView(R.id.see_more);

        // Besides reporting the click, opens AllSubActivity using the context held by the base
        // adapter.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                mContext.startActivity(new Intent(mContext, AllSubActivity.class));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder h, SubscribeItem m) {
        // Dispatches on the view type registered in the constructor. Types 2 and 9 share the
        // detail binder, 6 and 7 the image binder. Any type not listed, including a 0-type
        // fallback, binds as a text row.
        switch (h.getItemViewType()) {
            case 0:
                bindTextItem(h, m);
                break;
            case 1:
                bindAlbumItem(h, m);
                break;
            case 3:
                bindThreeImageItem(h, m);
                break;
            case 6:
            case 7:
                bindImageItem(h, m);
                break;
            case 8:
                bindLinkItem(h, m);
                break;
            case 9:
            case 2:
                bindDetailItem(h, m);
                break;
            case 301://查看全部
                bindSeeAllItem(h, m);
                break;
            default:
                bindTextItem(h, m);
                break;
        }
    }


}
