/*
 * Turns one points-rule record into display text by matching its operation code against thirteen
 * string constants. getTitle gives a short label, getContent a rule description that fills in the
 * per-action and limit point values, and getText and getSelection both read the finished flag. An
 * operation code or finished flag outside the known values yields an empty string rather than an
 * error. Nothing is cached: every getter re-reads the inherited values on each call.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.MemberPointDetailsVo;

public class MemberPointDetailsEntity extends MemberPointDetailsVo {

    /**
     * Operation codes are compared as strings, so "1" matches but an integer-like value such as
     * "01" or " 1" matches nothing.
     */
    public static final String INTEGRAL_TYPE_SIGN = "1";
    public static final String INTEGRAL_TYPE_READ = "2";
    public static final String INTEGRAL_TYPE_VIDEO = "3";
    public static final String INTEGRAL_TYPE_INVITATION_CODE = "4";
    public static final String INTEGRAL_TYPE_BAO_LIAO = "5";
    public static final String INTEGRAL_TYPE_COLLECTION = "6";
    public static final String INTEGRAL_TYPE_LIKE = "7";
    public static final String INTEGRAL_TYPE_COMMENT = "8";
    public static final String INTEGRAL_TYPE_SHARE = "9";
    public static final String INTEGRAL_TYPE_SUBSCRIPTION = "10";
    public static final String INTEGRAL_TYPE_TVLIVE = "11";
    public static final String INTEGRAL_TYPE_ACTIVITIES_APPLY = "12";
    public static final String INTEGRAL_TYPE_ACTIVITIES_VOTE = "13";

    /**
     * Each branch calls constant.equals(getOperation()), so a null operation is safe and simply
     * falls through to the empty string; getOperation is called once per comparison until a match.
     */
    public String getTitle() {
        if (INTEGRAL_TYPE_SIGN.equals(getOperation())) {
            return "每日首次登录";
        } else if (INTEGRAL_TYPE_READ.equals(getOperation())) {
            return "阅读文章";
        } else if (INTEGRAL_TYPE_VIDEO.equals(getOperation())) {
            return "观看视频";
        } else if (INTEGRAL_TYPE_INVITATION_CODE.equals(getOperation())) {
            return "填写邀请码";
        } else if (INTEGRAL_TYPE_BAO_LIAO.equals(getOperation())) {
            return "提交爆料";
        } else if (INTEGRAL_TYPE_COLLECTION.equals(getOperation())) {
            return "收藏文章";
        } else if (INTEGRAL_TYPE_LIKE.equals(getOperation())) {
            return "点赞";
        } else if (INTEGRAL_TYPE_COMMENT.equals(getOperation())) {
            return "发表评论";
        } else if (INTEGRAL_TYPE_SHARE.equals(getOperation())) {
            return "分享文章";
        } else if (INTEGRAL_TYPE_SUBSCRIPTION.equals(getOperation())) {
            return "订阅镇街融合号";
        } else if (INTEGRAL_TYPE_TVLIVE.equals(getOperation())) {
            return "观看电视直播";
        } else if (INTEGRAL_TYPE_ACTIVITIES_APPLY.equals(getOperation())) {
            return "参加活动报名";
        } else if (INTEGRAL_TYPE_ACTIVITIES_VOTE.equals(getOperation())) {
            return "参加活动投票";
        }
        return "";
    }

    /**
     * Every branch formats with %d, so the point values must be integral numbers; a null value
     * prints as the text null. Example: operation "2" with everyPoint 1 and limitPoint 10 gives
     * "每阅读一篇文章持续30秒积1分，上限10分". The sign-in case has no placeholders, and the like and both
     * activity cases share one pattern.
     */
    public String getContent() {
        if (INTEGRAL_TYPE_SIGN.equals(getOperation())) {
            return String.format("每天首次登录");
        } else if (INTEGRAL_TYPE_READ.equals(getOperation())) {
            return String.format("每阅读一篇文章持续30秒积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_VIDEO.equals(getOperation())) {
            return String.format("每观看一条视频持续1分钟积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_INVITATION_CODE.equals(getOperation())) {
            return String.format("%d分/填写邀请码，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_BAO_LIAO.equals(getOperation())) {
            return String.format("%d分/每天发布一篇爆料，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_COLLECTION.equals(getOperation())) {
            return String.format("收藏一篇文章积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_LIKE.equals(getOperation())) {
            return String.format("%d分/上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_COMMENT.equals(getOperation())) {
            return String.format("发表一条评论积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_SHARE.equals(getOperation())) {
            return String.format("分享一篇文章积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_SUBSCRIPTION.equals(getOperation())) {
            // The subscription rule formats only the per-action points and shows no limit.
            return String.format("订阅一个镇街融合号积%d分", getEveryPoint());
        } else if (INTEGRAL_TYPE_TVLIVE.equals(getOperation())) {
            return String.format("观看1分钟积%d分，上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_ACTIVITIES_APPLY.equals(getOperation())) {
            return String.format("%d分/上限%d分", getEveryPoint(), getLimitPoint());
        } else if (INTEGRAL_TYPE_ACTIVITIES_VOTE.equals(getOperation())) {
            return String.format("%d分/上限%d分", getEveryPoint(), getLimitPoint());
        }
        return "";
    }

    /**
     * Maps the finished flag to button text: "0" gives the go-and-look label, "1" the completed
     * label, and any other value, including null, an empty string.
     */
    public String getText() {
        if ("0".equals(getFinished())) {
            return "去看看";
        } else if ("1".equals(getFinished())) {
            return "已完成";
        }
        return "";
    }

    /**
     * True only when finished is "1", the same case in which getText shows the completed label.
     */
    public boolean getSelection() {
        return "1".equals(getFinished());
    }
}
