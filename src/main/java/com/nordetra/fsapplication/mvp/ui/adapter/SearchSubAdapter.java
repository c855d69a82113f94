/*
 * Binds subscription search results with avatar, subscribe button state, an optionally highlighted
 * title and an optional description. Taps on the avatar, the center view and the button go to the
 * adapter's child-click listener. Which field supplies the title depends on `searchType`.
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
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.util.TextHighlighter;

public class SearchSubAdapter extends BaseQuickAdapter<SearchSub, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;
    private String keyword;
    /**
     * Selects the title source. It starts at 0, which makes rows use `name`. Only the value 1
     * switches to `nickname`.
     */
    private int searchType;
    public SearchSubAdapter(Context context) {
        super(R.layout.item_search_user);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSub item) {
        ImageView avatar = helper.getView(R.id.icon);
        imageLoader.loadCircleImage(item.image, avatar);

        TextView followBtn = helper.getView(R.id.followBtn);
        // A `follow` of 1 shows the subscribed style with a cancel label. Any other value shows
        // the subscribe style. All three button properties are set on every bind so recycled rows
        // do not mix states.
        if (item.follow == 1) {
            followBtn.setBackgroundResource(R.drawable.shape_invited);
            followBtn.setTextColor(Color.parseColor("#A7A7A7"));
            followBtn.setText("取消");
        } else {
            followBtn.setBackgroundResource(R.drawable.shape_invite);
            followBtn.setTextColor(Color.parseColor("#FF4C67"));
            followBtn.setText("订阅");
        }

        // Both branches apply the same highlight rule: a non-empty keyword colours its matches,
        // and an empty one shows plain text. They differ only in whether the text comes from
        // `nickname` or `name`.
        if (searchType == 1) {
            if (!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.title, TextHighlighter.highlightKeyword(item.nickname, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.title, item.nickname);
            }
        } else {
            if (!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.title, TextHighlighter.highlightKeyword(item.name, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.title, item.name);
            }
        }

        // The description view is hidden when `title` is empty or null, and shown again otherwise
        // for reused rows.
        if (TextUtils.isEmpty(item.title)) {
            helper.setVisible(R.id.desc, false);
        } else {
            helper.setVisible(R.id.desc, true);
            helper.setText(R.id.desc, item.title);
        }

        helper.addOnClickListener(R.id.icon);
        // The id is taken from the flow layout library's resources, so the row layout must use
        // that same id.
        helper.addOnClickListener(com.zhy.view.flowlayout.R.id.center);
        helper.addOnClickListener(R.id.followBtn);
    }

    /**
     * Only stores the keyword. Existing rows change only when they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
