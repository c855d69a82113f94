/*
 * Bottom action bar for a detail page that shows comment, share, download, favorite and love
 * controls and mirrors the state of a bound BaseDetail. The constructor picks one of two layouts
 * from a styled attribute, finds the child views and wires their clicks to an optional
 * OnViewClickListener. bindDetail stores the detail and chooses dark or light icons. It then runs
 * refreshLoveState, refreshFavoriteIcon, setCommentCount and setLovesCount in that order.
 * refreshLoveState and setLove read the stored detail directly, so a detail must be bound or set
 * before they run.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail;
import com.nordetra.fsapplication.mvp.modle.live.DemandDetail;

public class PageBottomBar extends LinearLayout {
    private BaseDetail mBaseDetail;

    public LinearLayout container;
    public ImageView shareView;
    public ImageView favoriteView;
    public ImageView loveView;
    View divider;
    private Context context;
    /**
     * Read from the styleable at construction; 1 selects page_bottom_bar_layout and the yellow
     * love icons, any other value selects the other layout and the plain icons.
     */
    private int style;
    /**
     * Set by bindDetail for image details or deep backgrounds; makes refreshFavoriteIcon and
     * refreshLoveState pick white icons instead of gray ones.
     */
    private boolean isDark = false;
    public ImageView downloadView;
    TextView commentCountView;
    TextView lovesCountView;
    TextView commentView;

    /**
     * Receives all five click callbacks; each click handler checks it for null, so clicks before
     * setOnViewClickListener are only tracked.
     */
    public OnViewClickListener listener;

    public interface OnViewClickListener {
        void onCommentClick();

        void onShareClick();

        void onLoveClick();

        void onFavoriteClick();

        void onDownloadClick();
    }

    public PageBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTopDivider(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * color is a resource id handed to setBackgroundResource; only the picture library's black
     * resource also selects the comment view, so its selected-state styling applies.
     */
    public void setBackgroudColor(int color) {
        container.setBackgroundResource(color);
        if (color == com.luck.picture.lib.R.color.black) {
            commentView.setSelected(true);
        }
    }

    public void setCommentBackgroud(int bg) {
        commentView.setBackgroundResource(bg);
    }

    public PageBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads index 0 of the PageBottomBar styleable with a default of 0; the array is recycled
        // right after because only this value is needed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageBottomBar, defStyleAttr, 0);
        style = typedArray.getInt(0, 0);
        typedArray.recycle();

        this.context = context;
        // Inflation must come before the findViewById calls below, which look the children up in
        // the layout just added to this view.
        inflate(this.context, style == 1 ? R.layout.page_bottom_bar_layout : R.layout.page_bottom_bar_layout_yaoyi, this);
        setOrientation(VERTICAL);

        container = findViewById(R.id.container);
        commentView = findViewById(R.id.comment_tv);
        shareView = findViewById(R.id.iv_share);
        downloadView = findViewById(R.id.iv_download);
        commentCountView = findViewById(R.id.comment_count_tv);
        divider = findViewById(R.id.divider);
        favoriteView = findViewById(R.id.iv_favorite);
        loveView = findViewById(R.id.iv_love);
        lovesCountView = findViewById(R.id.love_count_tv);
        // Both count labels start invisible but keep their space; setCommentCount and
        // setLovesCount show them once a positive count is known.
        commentCountView.setVisibility(INVISIBLE);
        lovesCountView.setVisibility(INVISIBLE);
        initListenear();
    }

    private void initListenear() {
        // Every click is first reported to Tracker, then forwarded to the listener if one is set.
        commentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onCommentClick();
                }
            }
        });
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onShareClick();
                }
            }
        });

        downloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onDownloadClick();
                }
            }
        });

        favoriteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onFavoriteClick();
                }
            }
        });

        loveView.setOnClickListener(v -> {
            Tracker.onClick(v);

            // Love clicks are dropped until a detail is bound, since the love state lives in
            // mBaseDetail.
            if (mBaseDetail == null) return;


            if (listener != null) {
                listener.onLoveClick();
            }
        });
    }


    /**
     * Filled icon when the detail has is_faved == 1; otherwise a white icon on dark pages and a
     * gray one on light pages, which also covers the case of no bound detail.
     */
    public void refreshFavoriteIcon() {

        if (mBaseDetail != null && mBaseDetail.is_faved == 1) {
            favoriteView.setImageResource(R.mipmap.icon_faved);
        } else {
            if (isDark) {
                favoriteView.setImageResource(R.mipmap.icon_favorite);
            } else {
                favoriteView.setImageResource(R.mipmap.icon_favorite_gray);
            }
        }
    }


    public void setCommentCount(long count) {

        // Nothing is shown without a detail, and style 1 pages with a deep background keep the
        // comment count hidden.
        if (mBaseDetail == null || (style == 1 && mBaseDetail.isDeepBg)) {
            return;
        }

        if (count > 0) {
            commentCountView.setVisibility(VISIBLE);
            // Counts up to 9999 show as digits, while 10000 and above show "999+", e.g. 12345
            // becomes "999+".
            if (count < 10000) {
                commentCountView.setText("" + count);
            } else {
                commentCountView.setText("999+");
            }
        } else {
            commentCountView.setVisibility(INVISIBLE);
        }
    }

    public void refreshLoveState() {

        // Reads mBaseDetail without a null check, so callers must bind a detail first.
        if (mBaseDetail.is_love == 1) {

            if (style == 1) {
                loveView.setImageResource(R.mipmap.yellow_icon_loved);
            } else {
                loveView.setImageResource(R.mipmap.icon_loved);
            }
            // A loved detail always shows its love count label, even if setLovesCount hid it
            // before.
            if (lovesCountView.getVisibility() != VISIBLE) {
                lovesCountView.setVisibility(VISIBLE);
            }
            lovesCountView.setText(mBaseDetail.loves + "");
        } else {

            // With zero loves the label is removed from the layout (GONE) rather than just hidden.
            if (mBaseDetail.loves == 0 && lovesCountView.getVisibility() == VISIBLE) {
                lovesCountView.setVisibility(GONE);
            }

            if (lovesCountView.getVisibility() == VISIBLE) {
                lovesCountView.setVisibility(VISIBLE);
            }
            if (isDark) {
                if (style == 1) {
                    loveView.setImageResource(R.mipmap.yellow_icon_love_white);
                } else {
                    loveView.setImageResource(R.mipmap.icon_love_white);
                }
            } else {
                if (style == 1) {
                    loveView.setImageResource(R.mipmap.yellow_selector_loved);
                } else {
                    loveView.setImageResource(R.mipmap.icon_love_gray);
                }
            }

            lovesCountView.setText(mBaseDetail.loves + "");
        }
    }

    public void setLove(boolean love) {
        // Only the loved flag changes; loves is left as it is, so the shown count stays the same
        // unless the caller updates it.
        mBaseDetail.is_love = love ? 1 : 0;
        refreshLoveState();
    }

    public void bindDetail(BaseDetail mBaseDetail) {
        this.mBaseDetail = mBaseDetail;
        // Demand details have no favorite action, so the icon is hidden for them.
        if (this.mBaseDetail instanceof DemandDetail) {
            favoriteView.setVisibility(GONE);
        } else {
            favoriteView.setVisibility(VISIBLE);
        }
        // Image details and deep-background details switch every icon to white; for other details
        // the icons keep what the layout set.
        if (this.mBaseDetail instanceof ImagesDetail || this.mBaseDetail.isDeepBg) {
            isDark = true;
            if (style == 1) {
                loveView.setImageResource(R.mipmap.yellow_icon_love_white);
            } else {
                loveView.setImageResource(R.mipmap.icon_love_white);
            }

            downloadView.setImageResource(R.mipmap.icon_download_white);
            favoriteView.setImageResource(R.mipmap.icon_favorite);
            shareView.setImageResource(R.mipmap.share_white);
        }

        // setLovesCount runs after refreshLoveState and resets the label's visibility from the
        // count; e.g. with is_love 1 and loves 0, refreshLoveState shows "0" and setLovesCount
        // then makes it INVISIBLE.
        refreshLoveState();
        refreshFavoriteIcon();
        setCommentCount(this.mBaseDetail.comments);
        setLovesCount(this.mBaseDetail.loves);
        if (style == 1 && this.mBaseDetail.isDeepBg) {
            try {
                commentView.setTextColor(getResources().getColor(R.color.color_c0c0c0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // -1 is the ARGB int for opaque white, used to tint the comment icon; compound
                    // drawable tints need API 23 (M).
                    commentView.setCompoundDrawableTintList(ColorStateList.valueOf(-1));
                }
                // mutate() lets the color change without touching other views that share the same
                // background state. The cast needs a GradientDrawable background, and any
                // exception ends this block silently, skipping the remaining styling.
                GradientDrawable gradientDrawable = (GradientDrawable) commentView.getBackground().mutate();
                gradientDrawable.setColor(getResources().getColor(R.color.color_262626));
            } catch (Exception e) {
            }
        }
    }

    public BaseDetail getmBaseDetail() {
        return mBaseDetail;
    }

    public void setmBaseDetail(BaseDetail mBaseDetail) {
        // Stores the detail without refreshing any icon or count, unlike bindDetail.
        this.mBaseDetail = mBaseDetail;
    }

    public void setCommentType(int type) {
    }

    public void setLovesCount(long count) {
        // Same display rule as setCommentCount, but without the detail or style checks; zero or
        // negative counts hide the label.
        if (count > 0) {
            lovesCountView.setVisibility(VISIBLE);
            if (count < 10000) {
                lovesCountView.setText("" + count);
            } else {
                lovesCountView.setText("999+");
            }
        } else {
            lovesCountView.setVisibility(INVISIBLE);
        }
    }
}
