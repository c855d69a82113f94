package com.nordetra.fsapplication.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;

/**
 * The older screens' way into TypeEnum's router: an ad or recommended item (model, cid_type,
 * cid), a content by model and id, or a BaseCard.
 */
public class ActionRouter {

    /** An ad or recommended item; liveType and advData travel with it but the target decides. */
    public static void route(int modelid, int cidType, Context context, long cid, String url, String title,
                             int liveType, Object advData) {
        TypeEnum.openTarget(context, String.valueOf(modelid), cidType, cid, url, title, true);
    }

    public static void route(int modelid, int cidType, Context context, String cid, String url, String title,
                             int liveType, Object advData) {
        route(modelid, cidType, context, toLong(cid), url, title, liveType, advData);
    }

    /**
     * A content of model modelid; url is its page (or link). The last argument is what each
     * caller has at hand (a second url, a description, or ""): it stands in for a missing url
     * only when it is a link.
     */
    public static void route(int modelid, Context context, long id, String url, String title, String extra) {
        HomeCardEntity card = new HomeCardEntity();
        card.setModelid(String.valueOf(modelid));
        card.setId(String.valueOf(id));
        card.setUrl(TextUtils.isEmpty(url) && extra != null && extra.startsWith("http") ? extra : url);
        card.setTitle(title);
        TypeEnum.onCardClick(context, card);
    }

    public static void route(int modelid, Context context, String id, String url, String title, String extra) {
        route(modelid, context, toLong(id), url, title, extra);
    }

    /** A list card: an ad card (adv_type > 0) opens its link at status 0, else its target; a content its page. */
    public static void open(BaseCard card, Context context) {
        if (card == null || context == null) return;
        if (card.adv_type > 0) {
            if (card.status == 0) {
                ShopWebActivity.startWithShare(context, card.url, card.getTitle(), false, true);
            } else {
                route(card.modelid, card.cid_type, context, card.cid, card.url, card.getTitle(), card.live_type, card.adv_data);
            }
            return;
        }
        route(card.getType(), context, card.getId(), TextUtils.isEmpty(card.url) ? card.getShare_url() : card.url, card.getTitle(), "");
    }

    public static void open(BaseCard card, Fragment fragment) {
        open(card, fragment.getActivity());
    }

    private static long toLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
