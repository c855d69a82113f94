/*
 * Describes one points task built from a UserIntegralVo and turns its operation code and finished
 * flag into display text. The operation code selects the title in getTitle and the reward text in
 * getPtContent and getContent, each with one branch per code from "1" to "9". getText and
 * getStatus read the finished flag. Unknown codes or flags give an empty string or false rather
 * than an error.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.UserIntegralVo;

public class UserIntegralEntity {
    /**
     * These constants hold the same values, "1" to "9", that the methods below compare as
     * literals. Changing a constant here does not change those methods.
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

    /**
     * Operation code, compared as a string; null matches no branch.
     */
    private String operation;
    /**
     * getText gives text only for "0" and "1", while getStatus is true only for "1".
     */
    private String finished;
    private int everyPoint;
    private int limitPoint;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public int getEveryPoint() {
        return everyPoint;
    }

    public void setEveryPoint(int everyPoint) {
        this.everyPoint = everyPoint;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }

    public String getTitle() {
        if ("1".equals(operation)) {
            return "登录";
        } else if ("2".equals(operation)) {
            return "阅读文章";
        } else if ("3".equals(operation)) {
            return "播放视频";
        } else if ("4".equals(operation)) {
            return "填写邀请码";
        } else if ("5".equals(operation)) {
            return "提交爆料";
        } else if ("6".equals(operation)) {
            return "收藏";
        } else if ("7".equals(operation)) {
            return "点赞";
        } else if ("8".equals(operation)) {
            return "评论";
        } else if ("9".equals(operation)) {
            return "分享";
        }
        return "";
    }

        /**
         * Reward line for a list item; only codes "1" and "4" show the limit. With everyPoint 5
         * and limitPoint 20, code "1" gives "5分/每天首次登录，上限20分" and code "6" gives "5分/篇".
         */
        public String getPtContent() {
        if ("1".equals(operation)) {
            return String.format("%d分/每天首次登录，上限%d分", everyPoint, limitPoint);
        } else if ("2".equals(operation)) {
            return String.format("%d分/每阅读一篇", everyPoint);
        } else if ("3".equals(operation)) {
            return String.format("%d分/每阅读一条视频", everyPoint);
        } else if ("4".equals(operation)) {
            return String.format("%d分/填写邀请码，上限%d分", everyPoint, limitPoint);
        } else if ("5".equals(operation)) {
            return String.format("%d分/每天发布一篇爆料", everyPoint);
        } else if ("6".equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        } else if ("7".equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        } else if ("8".equals(operation)) {
            return String.format("%d分/条", everyPoint);
        } else if ("9".equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        }
        return "";
    }

    /**
     * Works like getPtContent, except that every known code also shows the limit. For example,
     * code "6" with 5 and 20 gives "5分/上限20分". String.format formats the numbers with the default
     * locale.
     */
    public String getContent() {
        if ("1".equals(operation)) {
            return String.format("%d分/每天首次登录，上限%d分", everyPoint, limitPoint);
        } else if ("2".equals(operation)) {
            return String.format("%d分/每阅读一篇，上限%d分", everyPoint, limitPoint);
        } else if ("3".equals(operation)) {
            return String.format("%d分/每阅读一条视频，上限%d分", everyPoint, limitPoint);
        } else if ("4".equals(operation)) {
            return String.format("%d分/填写邀请码，上限%d分", everyPoint, limitPoint);
        } else if ("5".equals(operation)) {
            return String.format("%d分/每天发布一篇爆料，上限%d分", everyPoint, limitPoint);
        } else if ("6".equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if ("7".equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if ("8".equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if ("9".equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        }
        return "";
    }

    public String getText() {
        // Any value other than "0" or "1", including null, gives an empty string.
        if ("0".equals(finished)) {
            return "去看看";
        } else if ("1".equals(finished)) {
            return "已完成";
        }
        return "";
    }

    /**
     * Null and "0" both give false.
     */
    public boolean getStatus() {
        if ("1".equals(finished)) {
            return true;
        }
        return false;
    }

    /**
     * Copies the four fields directly from the vo, which must be non-null. The display text is not
     * stored; it is computed on each call.
     */
    public static UserIntegralEntity create(UserIntegralVo userIntegralVo) {
        UserIntegralEntity entity = new UserIntegralEntity();
        entity.setEveryPoint(userIntegralVo.getEveryPoint());
        entity.setFinished(userIntegralVo.getFinished());
        entity.setOperation(userIntegralVo.getOperation());
        entity.setLimitPoint(userIntegralVo.getLimitPoint());
        return entity;
    }

}
