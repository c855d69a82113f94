/*
 * Binds anchor search results with avatar, follow button state, level, a nickname highlighted by
 * `keyword`, and a gender icon. Taps on the avatar, the center view and the follow button go to
 * the adapter's child-click listener. Call `setKeyword` before the results are bound, because it
 * does not refresh existing rows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.util.TextHighlighter;

public class SearchAnchorAdapter2 extends BaseQuickAdapter<SearchAnchor.User, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;
    private String keyword;

    public SearchAnchorAdapter2(Context context) {
        super(R.layout.item_search_anchor);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAnchor.User item) {
        ImageView avatar = helper.getView(R.id.icon);
        imageLoader.loadCircleImage(item.image, avatar);

        TextView followBtn = helper.getView(R.id.followBtn);
        // Only `is_follow` equal to 1 gets the followed style and cancel label. Every other value
        // gets the follow style, and all three button properties are reset on each bind.
        if (item.is_follow == 1) {
            followBtn.setBackgroundResource(R.drawable.shape_invited);
            followBtn.setTextColor(Color.parseColor("#A7A7A7"));
            followBtn.setText("取消");
        } else {
            followBtn.setBackgroundResource(R.drawable.shape_invite);
            followBtn.setTextColor(Color.parseColor("#FF4C67"));
            followBtn.setText("+ 关注");
        }

        helper.setText(R.id.desc, item.level);
        // With a non-empty keyword, matches in the nickname are coloured. An empty or null keyword
        // shows the plain nickname.
        if (!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.title, TextHighlighter.highlightKeyword(item.nickname, keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.title, item.nickname);
        }

        // An empty gender hides the icon. Otherwise the icon is chosen by whether the value is
        // exactly "m", and every other non-empty value takes the other icon.
        if (TextUtils.isEmpty(item.gender)) {
            helper.setVisible(R.id.gender, false);
        } else {
            helper.setVisible(R.id.gender, true);
            if (TextUtils.equals(item.gender,"m")) {
                helper.setImageResource(R.id.gender,R.mipmap.icon_gender_woman);
            } else {
                helper.setImageResource(R.id.gender,R.mipmap.icon_gender_man);
            }
        }

        helper.addOnClickListener(R.id.icon);
        // This id comes from the flow layout library's resources, not the app's, so it must exist
        // in the row layout for the listener to attach.
        helper.addOnClickListener(com.zhy.view.flowlayout.R.id.center);
        helper.addOnClickListener(R.id.followBtn);
    }

    /**
     * Only stores the keyword. Rows pick it up the next time they are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
