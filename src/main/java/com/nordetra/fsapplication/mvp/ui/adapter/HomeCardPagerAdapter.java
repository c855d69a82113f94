/*
 * Feeds a ViewPager of home cards that loops when it holds two or more cards: getCount reports
 * Integer.MAX_VALUE and each pager position is folded back into the list with modulo. setList
 * replaces the backing list and makes every page rebuild, because getItemPosition always answers
 * POSITION_NONE. instantiateItem inflates a page, fills tag, title and a broadcast status badge,
 * loads the rounded cover, and wires cover taps to clickListener and half-visible exposure to
 * pressListener. pressListener has to be set before pages are created, since exposure tracking is
 * only registered when it is non-null at that moment.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ktui.KtUiHelper;
import com.nordetra.fsapplication.base.ktui.util.glide.GlideCenterCropRoundTransform;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.garlevel.tracker.exposure.ExposureKt;

import java.util.ArrayList;
import java.util.List;

public class HomeCardPagerAdapter extends PagerAdapter {

    /**
     * Created empty in the constructor and never reassigned here; setList only swaps its contents.
     */
    List<HomeCardEntity> cards;
    private Context context;
    private LayoutInflater inflater;

    private OnCardClickListener pressListener;
    private OnCardClickListener clickListener;

    public HomeCardPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cards = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
    }

    /**
     * Maps a looping pager position to a list index: with 3 cards, position 7 gives 7 % 3 = 1. An
     * empty list yields 0.
     */
    private int getRealPosition(int position) {
        if (cards != null && !cards.isEmpty()) {
            return position % cards.size();
        }
        return 0;
    }

    /**
     * Same modulo mapping as getRealPosition, but yields null instead of an index when there are
     * no cards.
     */
    public HomeCardEntity getItem(int position) {
        if (cards != null && !cards.isEmpty()) {
            return cards.get(position % cards.size());
        }
        return null;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnCardPressListener(OnCardClickListener listener) {
        this.pressListener = listener;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.clickListener = listener;
    }

    // More than one card: report a practically endless count so the pager loops
    @Override
    public int getCount() {
        if (cards != null && cards.size() > 0) {
            // A single card reports 1, so the pager shows it without looping.
            return cards.size() == 1 ? 1 : Integer.MAX_VALUE;
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_pager_home_card, container, false);
        ImageView cover = view.findViewById(R.id.cover);
        TextView title = view.findViewById(R.id.title);
        TextView category = view.findViewById(R.id.category);
        View live = view.findViewById(R.id.live_body);
        View broad = view.findViewById(R.id.broad);
        TextView liveTip = view.findViewById(R.id.live_tip);


        // Character count of the tag, used below to reserve room for the tag label beside the
        // title.
        int length = 0;
        final HomeCardEntity card = getItem(position);
        if (card != null) {
            if (TextUtils.isEmpty(card.getTag())) {
                category.setVisibility(View.GONE);
            } else {
                category.setVisibility(View.VISIBLE);
                category.setText(card.getTag());
                length = card.getTag().length();
            }

            title.setText(card.getTitle());
            // On a screen 360dp wide with a two-character tag, the title may use 360 − 66 − 8 × 3
            // = 270dp.
            title.setMaxWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(44 + 22) - ScreenUtils.dp2px(8 * (length + 1)));
        }

        // A null or empty status becomes "" so the switch below, which throws on a null String,
        // reaches the default branch.
        if (TextUtils.isEmpty(card.getBroad_status())) {
            card.setBroad_status("");
        }

        // "2" shows the looping live animation, "1" shows the broadcast badge, "3" and "4" hide
        // both and pass the status to KtUiHelper for the tip text, and anything else hides all
        // three views.
        switch (card.getBroad_status()) {
            case "2":
                LottieAnimationView imageView = view.findViewById(R.id.img);
                imageView.setAnimation("playmusic.json");
                imageView.setRepeatCount(ValueAnimator.INFINITE);
                imageView.playAnimation();
                live.setVisibility(View.VISIBLE);
                broad.setVisibility(View.GONE);
                liveTip.setVisibility(View.GONE);
                break;
            case "1":
                live.setVisibility(View.GONE);
                broad.setVisibility(View.VISIBLE);
                liveTip.setVisibility(View.GONE);
                break;
            case "3":
            case "4":
                live.setVisibility(View.GONE);
                broad.setVisibility(View.GONE);
                KtUiHelper.setTextIfReview(liveTip, card.getBroad_status());
                break;
            default:
                LottieAnimationView img = view.findViewById(R.id.img);
                img.clearAnimation();
                live.setVisibility(View.GONE);
                broad.setVisibility(View.GONE);
                liveTip.setVisibility(View.GONE);
                break;
        }


        // The rounded transform gets the image URL and a radius argument of 6 along with the
        // centre crop.
        me.jessyan.art.http.imageloader.glide.GlideArt.with(context)
                .load(card.getImage())
                .apply(RequestOptions.bitmapTransform(new GlideCenterCropRoundTransform(card.getImage(), 6)))
                .into(cover);

        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Listeners receive the list index rather than the raw pager position, which
                    // can be far beyond the list size.
                    clickListener.onCardClick(card, getRealPosition(position));
                }
            }
        });

        // Reports the card once the cover is at least half visible
        if (pressListener != null) {
            ExposureKt.trackExposure(cover, 0.5f, 0, (duration) -> {
                pressListener.onCardClick(card, getRealPosition(position));
            });
        }

        // The view is both added and returned because isViewFromObject matches pages by identity
        // against this returned object.
        container.addView(view);
        return view;
    }

    public void setList(List<HomeCardEntity> list) {
        cards.clear();
        if (list != null) {
            cards.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as gone after notifyDataSetChanged, so new data always rebuilds
        // all visible pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnCardClickListener {
        void onCardClick(HomeCardEntity data, int position);
    }
}
