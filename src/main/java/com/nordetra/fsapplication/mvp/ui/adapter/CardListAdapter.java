/*
 * Shows a list of cards in two row styles and fills each row from its card. A card gets the dated
 * style when it is first or when its time differs from the card above it, and the plain style when
 * the time repeats. Binding fills the title, time and image, then shows either a user row or up to
 * three tags, each parsed from JSON strings on the card. The shared listener reaches each holder
 * so its share and more buttons can report the row's position.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ktui.util.GlideUtils;
import com.nordetra.fsapplication.common2.ItemScrollListener;
import com.nordetra.fsapplication.mvp.modle.DaoCard;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to load images, and with the inflater to build rows; both come from the constructor
     * context.
     */
    private Context context;
    /**
     * Handed to every holder made in onCreateViewHolder, which calls it on share and more clicks.
     */
    ItemScrollListener listener;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setCards copies elements into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<DaoCard> cards;

    public CardListAdapter(Context context, ItemScrollListener listener) {
        this.context = context;
        this.cards = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null for any position outside 0 to size minus one, so callers can probe positions
     * freely.
     */
    public DaoCard getCard(int pos) {
        if (pos < 0 || pos >= cards.size()) {
            return null;
        }

        return cards.get(pos);
    }

    /**
     * Only changes the list; callers must notify the adapter themselves so the RecyclerView
     * matches it.
     */
    public void removeCard(int position) {
        if (position < 0 || position >= cards.size()) {
            return;
        }

        cards.remove(position);
    }

    /**
     * A null or empty list is ignored and the current cards stay on screen; otherwise the contents
     * are replaced and every row is rebound.
     */
    public void setCards(List<DaoCard> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            String time = cards.get(position).getTime();
            String previousTime = cards.get(position - 1).getTime();
            if (previousTime.equals(time)) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        DaoCard card = cards.get(position);
        if (card == null) return;

        if (h instanceof TimedCardViewHolder) {
            TimedCardViewHolder holder = (TimedCardViewHolder)h;

            // When the card's time equals today's date string the header shows 今天 (today) instead
            // of the raw time.
            if (DateUtils.getToday().equals(card.time)) {
                holder.dateView.setText("今天");

            } else {
                holder.dateView.setText(card.time);
            }

            holder.titleView.setText(card.title);
            holder.timeView.setText(card.time);

            GlideUtils.loadImage(context, card.image, false, holder.imageView);

            // Both optional rows are hidden first because holders are reused; without this a
            // recycled row could keep the user or tags of an earlier card.
            try {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                // With no first tag the card shows a user row parsed from subsInof, and only when
                // the parsed nickname is non-empty.
                if (TextUtils.isEmpty(card.tagsInof)) {
                    User user = JSON.parseObject(card.subsInof, User.class);
                    if (!TextUtils.isEmpty(user.nickname)) {
                        holder.userLayout.setVisibility(View.VISIBLE);
                        holder.nicknameView.setText(user.nickname);
                        GlideUtils.loadCircleImage(context, user.image, false, holder.avatarView);
                    }
                } else {
                    holder.tagsLayout.setVisibility(View.VISIBLE);
                    ArrayList<Tag> tags = new ArrayList<Tag>();
                    // Each non-empty tag string adds one Tag in order, so bindTags receives one to
                    // three tags in this branch.
                    if (!TextUtils.isEmpty(card.tagsInof)) {
                        tags.add(JSON.parseObject(card.tagsInof, Tag.class));
                    }
                    if (!TextUtils.isEmpty(card.tagsInof2)) {
                        tags.add(JSON.parseObject(card.tagsInof2, Tag.class));
                    }
                    if (!TextUtils.isEmpty(card.tagsInof3)) {
                        tags.add(JSON.parseObject(card.tagsInof3, Tag.class));
                    }
                    UiHelper.bindTags(holder.tag1View, holder.tag2View, holder.tag3View, tags);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Plain rows follow the same steps as dated rows, without the date header.
            PlainCardViewHolder holder = (PlainCardViewHolder)h;

            holder.titleView.setText(card.title);
            holder.timeView.setText(card.time);

            GlideUtils.loadImage(context, card.image, false, holder.imageView);

            try {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(card.tagsInof)) {
                    User user = JSON.parseObject(card.subsInof, User.class);
                    if (!TextUtils.isEmpty(user.nickname)) {
                        holder.userLayout.setVisibility(View.VISIBLE);
                        holder.nicknameView.setText(user.nickname);
                        GlideUtils.loadCircleImage(context, user.image, false, holder.avatarView);
                    }
                } else {
                    holder.tagsLayout.setVisibility(View.VISIBLE);
                    holder.userLayout.setVisibility(View.GONE);
                    ArrayList<Tag> tags = new ArrayList<Tag>();
                    if (!TextUtils.isEmpty(card.tagsInof)) {
                        tags.add(JSON.parseObject(card.tagsInof, Tag.class));
                    }
                    if (!TextUtils.isEmpty(card.tagsInof2)) {
                        tags.add(JSON.parseObject(card.tagsInof2, Tag.class));
                    }
                    if (!TextUtils.isEmpty(card.tagsInof3)) {
                        tags.add(JSON.parseObject(card.tagsInof3, Tag.class));
                    }
                    UiHelper.bindTags(holder.tag1View, holder.tag2View, holder.tag3View, tags);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the plain layout and 1 gets the dated layout, matching the values
        // getItemViewType returns.
        if (viewType == 0) {
            View convertView = inflater.inflate(R.layout.item_feed_card, parent, false);
            return new PlainCardViewHolder(context, convertView, listener);
        } else if (viewType == 1) {
            View convertView = inflater.inflate(R.layout.item_feed_card_timed, parent, false);
            return new TimedCardViewHolder(context, convertView, listener);
        }

        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
