/*
 * Binds ExpertUser rows showing an avatar, name, praise and image counts, a level badge, a gender
 * icon, a follow button and up to four post thumbnails. The constructor computes the thumbnail
 * size once from the screen width, and every row reuses it. Clicks on the follow button, avatar
 * and name are registered as child clicks for the adapter's listener. Thumbnail clicks open
 * BigImageViewActivity directly with the full image list. getItemCount reports one more row than
 * the data holds.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.ExpertUser;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertUserAdapter extends BaseQuickAdapter<ExpertUser, BaseViewHolder>{

    ImageLoaderHelper imageLoader;
    /**
     * imageLayoutParams is one instance shared by thumbnails 2 to 4 of every bound row;
     * fullWidthLayoutParams spans the parent width at the same height and sizes the container when
     * there are no images.
     */
    LinearLayout.LayoutParams imageLayoutParams,fullWidthLayoutParams;
    public ExpertUserAdapter(Context context) {
        super(R.layout.item_expert_user);
        imageLoader = new ImageLoaderHelper(context);
        // Four squares fill the screen width minus 55dp of spacing. If the screen is 1080px and
        // dp2px(55) gives 165px, each side is (1080 - 165) / 4 = 228px after integer division.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(55)) / 4;
        imageLayoutParams = new LinearLayout.LayoutParams(width,width);
        fullWidthLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertUser item) {
        ImageView avatar = helper.getView(R.id.iv_user);
        ImageView genderIcon = helper.getView(R.id.genderImg);
        TextView levelText = helper.getView(R.id.tv_level);
        TextView follow = helper.getView(R.id.tv_attention);
        View line  = helper.getView(R.id.level_edit);
        // A null or empty image path shows the default avatar resource without starting a load.
        if (item.image != null && !TextUtils.isEmpty(item.image)){
            imageLoader.loadImageWithResource(item.image,avatar,R.mipmap.icon_default_avatar);
        }else{
            avatar.setImageResource(R.mipmap.icon_default_avatar);
        }
        helper.setText(R.id.tv_name,item.nickname);
        helper.setText(R.id.tv_by_praise,"今日被赞了"+item.sum+"次");
        helper.setText(R.id.tv_send_image,"发布了"+item.imagesum+"张图片");
        helper.addOnClickListener(R.id.tv_attention);
        helper.addOnClickListener(R.id.iv_user);
        helper.addOnClickListener(R.id.tv_name);
        // The level "小编" hides the level text and shows the level_edit view instead. Any other
        // non-empty level is shown as text, and an empty or null level hides both.
        if (!TextUtils.isEmpty(item.level)){
            if ("小编".equals(item.level)){
                levelText.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }else{
                levelText.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                levelText.setText(item.level);
            }
        }else{
            line.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
        }

        // "f" and "m" each pick an icon and background. Because equals is called on the literal, a
        // null or any other gender falls through to hiding the icon.
        if ("f".equals(item.gender)){
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.mipmap.small_woman);
            genderIcon.setBackgroundResource(R.drawable.icon_gender_female_small);
        }else if ("m".equals(item.gender)){
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.mipmap.small_man);
            genderIcon.setBackgroundResource(R.drawable.icon_gender_male_small);
        }else{
            genderIcon.setVisibility(View.GONE);
        }

        // When follow is true the button reads "已关注" in grey on bg_followed_btn; otherwise it
        // reads "+关注" in white on bg_expert_follow_btn. Both branches set text, color and
        // background so a reused row never keeps the other look.
        if (item.follow){
            follow.setText("已关注");
            follow.setTextColor(Color.parseColor("#999999"));
            follow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_followed_btn));
        }else{
            follow.setText("+关注");
            follow.setTextColor(Color.parseColor("#FFFFFF"));
            follow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_expert_follow_btn));
        }

        //处理图片
        View noImage = helper.getView(R.id.tv_no_send);
        View postImages = helper.getView(R.id.ll_total);
        ImageView postImage1 = helper.getView(R.id.iv1);
        ImageView postImage2 = helper.getView(R.id.iv2);
        ImageView postImage3 = helper.getView(R.id.iv3);
        ImageView postImage4 = helper.getView(R.id.iv4);
        List<ExpertUser.PostimageBean> postimageBeanList = item.postimage;
        // With at least one image, all four thumbnails are first made visible, cleared and
        // stripped of listeners. This stops a reused row from keeping an image or click target
        // from its previous item. Slots with no image stay visible but empty.
        if (postimageBeanList != null && postimageBeanList.size() > 0){
            noImage.setVisibility(View.GONE);
            resetPostImage(postImage1);
            resetPostImage(postImage2);
            resetPostImage(postImage3);
            resetPostImage(postImage4);
            // The first thumbnail gets its own params with no margin. The next three share
            // imageLayoutParams after a 5dp left margin is set on it.
            postImage1.setLayoutParams(new LinearLayout.LayoutParams(imageLayoutParams.width,imageLayoutParams.height));
            imageLayoutParams.setMargins(ScreenUtils.dp2px(5),0,0,0);
            postImage2.setLayoutParams(imageLayoutParams);
            postImage3.setLayoutParams(imageLayoutParams);
            postImage4.setLayoutParams(imageLayoutParams);
            // One to three images fill that many slots; four or more load only the first four.
            // Every listener still carries the full list, so the viewer can page through all
            // images, starting at the index of the tapped slot.
            if (item.postimage.size() == 1){
                imageLoader.loadDefaultImage(item.postimage.get(0).image,postImage1);
            }else if(item.postimage.size() == 2){
                imageLoader.loadDefaultImage(item.postimage.get(0).image,postImage1);
                imageLoader.loadDefaultImage(item.postimage.get(1).image,postImage2);
                postImage2.setOnClickListener(new PostImageClickListener(1,item.postimage));
            }else if (item.postimage.size() == 3){
                imageLoader.loadDefaultImage(item.postimage.get(0).image,postImage1);
                imageLoader.loadDefaultImage(item.postimage.get(1).image,postImage2);
                imageLoader.loadDefaultImage(item.postimage.get(2).image,postImage3);
                postImage2.setOnClickListener(new PostImageClickListener(1,item.postimage));
                postImage3.setOnClickListener(new PostImageClickListener(2,item.postimage));
            }else{
                imageLoader.loadDefaultImage(item.postimage.get(0).image,postImage1);
                imageLoader.loadDefaultImage(item.postimage.get(1).image,postImage2);
                imageLoader.loadDefaultImage(item.postimage.get(2).image,postImage3);
                imageLoader.loadDefaultImage(item.postimage.get(3).image,postImage4);
                postImage2.setOnClickListener(new PostImageClickListener(1,item.postimage));
                postImage3.setOnClickListener(new PostImageClickListener(2,item.postimage));
                postImage4.setOnClickListener(new PostImageClickListener(3,item.postimage));
            }
            // Slot 0 gets its listener after the size branches because it holds an image in every
            // case.
            postImage1.setOnClickListener(new PostImageClickListener(0,item.postimage));
        }else{
            // With no images, all thumbnails are hidden, the no-image text is shown, and the
            // container switches to fullWidthLayoutParams.
            postImage1.setVisibility(View.GONE);
            postImage2.setVisibility(View.GONE);
            postImage3.setVisibility(View.GONE);
            postImage4.setVisibility(View.GONE);
            noImage.setVisibility(View.VISIBLE);
            postImages.setLayoutParams(fullWidthLayoutParams);
        }

    }

    /**
     * Returns a thumbnail to a visible, blank, unclickable state before it is refilled.
     */
    private void resetPostImage(ImageView postImage){
        postImage.setVisibility(View.VISIBLE);
        postImage.setImageDrawable(null);
        postImage.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one whenever the list exists, so 10 experts give 11; a
        // null list gives 0.
        if (mData != null){
            return mData.size() + 1;
        }
        return 0;
    }

    /**
     * Opens the full image viewer at a start index. At construction it collects each bean's image
     * string into a new list, in bean order.
     */
    private class PostImageClickListener implements View.OnClickListener{

        private int position;
        private ArrayList<String> ulrList;

        public PostImageClickListener(int index, List<ExpertUser.PostimageBean> postimage) {
            position = index;
            ulrList = new ArrayList<>();
            for (ExpertUser.PostimageBean postimageBean : postimage) {
                ulrList.add(postimageBean.image);
            }
        }

        @Override
        public void onClick(View v) {
            // The click is recorded with Tracker before the viewer is launched.
            Tracker.onClick(v);
            BigImageViewActivity.launch(mContext,ulrList,position);
        }
    }
}
