/*
 * Builds the message-centre list from BaseMessage rows, one row per notice category. convert first
 * sets the time and the unread dot. It then picks a branch by msgType or by the message's runtime
 * subclass to fill in the title, avatar icon and summary text, and attaches a click handler that
 * opens that category's activity. All but the private-message and subscription handlers also call
 * markRead, which sets is_read to 1 and rebinds the row so its dot disappears.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.DiscloseMessage;
import com.nordetra.fsapplication.mvp.modle.PoliticsMessage;
import com.nordetra.fsapplication.mvp.modle.message.BaseMessage;
import com.nordetra.fsapplication.mvp.modle.message.CityMessage;
import com.nordetra.fsapplication.mvp.modle.message.CommentMessage;
import com.nordetra.fsapplication.mvp.modle.message.LoveMessage;
import com.nordetra.fsapplication.mvp.modle.message.MeetingMessage;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.message.MoneyMessage;
import com.nordetra.fsapplication.mvp.modle.message.MyFansMessage;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;
import com.nordetra.fsapplication.mvp.modle.message.UserMessage;
import com.nordetra.fsapplication.mvp.ui.activity.mine.MyWalletActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeCityHeadActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeCommentActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeDiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeLoveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMeetingActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMyFansActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticePoliticsActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSystemActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeUserActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.MessageListActivity;

/**
 * A message that is not msgType 8 and matches no subclass branch shows only its time and dot; this
 * pass sets no title, icon or click handler for it.
 */
public class MessageAdapter extends BaseQuickAdapter<BaseMessage, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.message_item);
    }

    /**
     * Counts only data rows and returns 0 while mData is null, so a null list gives no rows.
     */
    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMessage baseMessage) {
        View dot = helper.getView(R.id.dot);
        helper.setText(R.id.time, baseMessage.create_time);
        setReadState(helper, baseMessage.is_read);
        // is_read 0 means unread and shows the dot; any other value hides it.
        if (baseMessage.is_read == 0) {
            dot.setVisibility(View.VISIBLE);
        } else {
            dot.setVisibility(View.GONE);
        }
        // msgType 8 is tested before any instanceof check, so a private message takes this branch
        // whatever its subclass, and it opens MessageListActivity without calling markRead.
        if (baseMessage.msgType == 8) {
            helper.setText(R.id.title, "私信");
            helper.setImageResource(R.id.avatar, R.mipmap.icon_user_message);
            helper.setText(R.id.content, baseMessage.msg);
            // Listeners are set on every bind and replace the one a recycled view held for its
            // previous message.
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                mContext.startActivity(new Intent(mContext, MessageListActivity.class));
            });
        }else if (baseMessage instanceof CityMessage) {
            CityMessage cityMessage = (CityMessage) baseMessage;
            helper.setText(R.id.title, "城市头条");
            helper.setText(R.id.content, cityMessage.title);
            helper.setImageResource(R.id.avatar, R.mipmap.tcfoshan);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                // The bind-time read state is passed to the activity before markRead flips it.
                // markRead uses getLayoutPosition at click time, so it targets the row's current
                // position even if rows moved after binding.
                NoticeCityHeadActivity.start(mContext, cityMessage.is_read);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof MyFansMessage) {
            MyFansMessage fansMessage = (MyFansMessage) baseMessage;
            helper.setText(R.id.title, "我的粉丝");
            // Example: name "abc" shows "abc关注了你".
            helper.setText(R.id.content, fansMessage.name + "关注了你");
            helper.setImageResource(R.id.avatar, R.mipmap.myfan);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                NoticeMyFansActivity.open(mContext, fansMessage.is_read);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof MoneyMessage) {
            MoneyMessage moneyMessage = (MoneyMessage) baseMessage;
            helper.setText(R.id.title, "积分通知");
            StringBuilder builder = new StringBuilder();
            // Only the string "1" counts as a gain; any other value of add is shown as a
            // deduction. Example: add "1", score 5 and msg "签到" show "积分：+5;签到".
            if (moneyMessage.add.equals("1")) {
                builder.append("积分：+" + moneyMessage.score + "：" + moneyMessage.msg);
                helper.setText(R.id.content, "积分：+" + moneyMessage.score + ";" + moneyMessage.msg);
            } else {
                builder.append("积分：-" + moneyMessage.score + "：" + moneyMessage.msg);
                helper.setText(R.id.content, "积分：-" + moneyMessage.score + ";" + moneyMessage.msg);
            }
            builder.append(getTypeText(Integer.valueOf(moneyMessage.type)));
            helper.setImageResource(R.id.avatar, R.mipmap.news_money_noti);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                MyWalletActivity.start(mContext);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof LoveMessage) {
            LoveMessage loveMessage = (LoveMessage) baseMessage;
            helper.setText(R.id.title, "点赞通知");
            helper.setText(R.id.content, loveMessage.msg);
            helper.setImageResource(R.id.avatar, R.mipmap.like);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                NoticeLoveActivity.launch(mContext);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof CommentMessage) {
            CommentMessage commentMessage = (CommentMessage) baseMessage;
            helper.setText(R.id.title, "评论通知");
            helper.setImageResource(R.id.avatar, R.mipmap.comment);
            helper.setText(R.id.content, commentMessage.msg);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                NoticeCommentActivity.start(mContext);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof UserMessage) {
            UserMessage userMessage = (UserMessage) baseMessage;
            helper.setText(R.id.title, "我的订阅");
            // The content is filled in only when the subscription has a non-empty title, as the
            // name, then 发布了：, then the title.
            if (!TextUtils.isEmpty(userMessage.title)) {
                helper.setText(R.id.content, userMessage.name + "发布了：" + userMessage.title);
            }
            helper.setImageResource(R.id.avatar, R.mipmap.ic_subscribe_three);
            // This handler opens NoticeUserActivity without calling markRead, so the row's unread
            // state stays as it is.
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                Intent intent = new Intent(mContext, NoticeUserActivity.class);
                mContext.startActivity(intent);
            });
        } else if (baseMessage instanceof NoticeMessage) {
            NoticeMessage noticeMessage = (NoticeMessage) baseMessage;
            helper.setText(R.id.title, "系统通知");
            helper.setText(R.id.content, noticeMessage.msg);
            helper.setImageResource(R.id.avatar, R.mipmap.bg_notice);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                Intent intent = new Intent(mContext, NoticeSystemActivity.class);
                // The read flag goes to NoticeSystemActivity as the "read" extra, taken before
                // markRead changes it.
                intent.putExtra("read", noticeMessage.is_read);
                mContext.startActivity(intent);
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof PoliticsMessage) {
            PoliticsMessage politicsMessage = (PoliticsMessage) baseMessage;
            helper.setText(R.id.title, "问政通知");
            // Status 103 puts the asking user first; other statuses put the department name first
            // when there is one. Example: depart_name "X", msg "回复了" and content "Y" give
            // "X回复了[Y]", and with no department "回复了[Y]".
            if (politicsMessage.status == 103) {
                helper.setText(R.id.content, politicsMessage.user + politicsMessage.msg + "[" + politicsMessage.content + "]");
            } else {
                if (!TextUtils.isEmpty(politicsMessage.depart_name)) {
                    helper.setText(R.id.content, politicsMessage.depart_name + politicsMessage.msg + "[" + politicsMessage.content + "]");
                } else {
                    helper.setText(R.id.content, politicsMessage.msg + "[" + politicsMessage.content + "]");
                }
            }
            helper.setImageResource(R.id.avatar, R.mipmap.bg_notice);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                mContext.startActivity(new Intent(mContext, NoticePoliticsActivity.class));
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof DiscloseMessage) {
            DiscloseMessage discloseMessage = (DiscloseMessage) baseMessage;
            helper.setText(R.id.title, "报料通知");
            // Statuses 104, 200 and 201 all produce msg followed by the content in brackets; for
            // any other status this branch sets no content text.
            if (discloseMessage.status == 104) {
                helper.setText(R.id.content, discloseMessage.msg + "[" + discloseMessage.content + "]");
            } else if (discloseMessage.status == 200) {
                helper.setText(R.id.content, discloseMessage.msg + "[" + discloseMessage.content + "]");
            } else if (discloseMessage.status == 201) {
                helper.setText(R.id.content, discloseMessage.msg + "[" + discloseMessage.content + "]");
            }
            helper.setImageResource(R.id.avatar, R.mipmap.bufang);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                mContext.startActivity(new Intent(mContext, NoticeDiscloseActivity.class));
                markRead(helper.getLayoutPosition());
            });
        } else if (baseMessage instanceof MeetingMessage) {
            MeetingMessage meetingMessage = (MeetingMessage) baseMessage;
            helper.setText(R.id.title, "会议通知");
            helper.setText(R.id.content, meetingMessage.msg);
            helper.setImageResource(R.id.avatar, R.mipmap.my_meeting_white);
            helper.getView(R.id.container).setOnClickListener(view -> {
                Tracker.onClick(view);
                mContext.startActivity(new Intent(mContext, NoticeMeetingActivity.class));
                markRead(helper.getLayoutPosition());
            });
        }
    }

    /**
     * Besides setting the dot, this registers the ids iv_avatar and tv_delete for the base
     * adapter's child-click handling on every bind.
     */
    private void setReadState(BaseViewHolder helper, int state) {
        if (state == 0) {
            helper.setVisible(R.id.dot, true);
        } else {
            helper.setVisible(R.id.dot, false);
        }
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public void handleContent(MessageContent messageContent) {

    }

    /**
     * Looks up the message with getItem(position), sets is_read to 1 and calls notifyItemChanged,
     * so convert runs again for that row and hides the dot.
     */
    public void markRead(int position) {
        BaseMessage message = getItem(position);
        message.is_read = 1;
        notifyItemChanged(position);
    }

    // Describes the action behind a points change.
    private String getTypeText(int type) {
        // Type codes not listed, such as 0 or 10, give the empty string.
        String text = "";
        switch (type) {
            case 1:
                text = "您完成了日常签到任务";
                break;
            case 2:
                text = "您完成了任务";
                break;
            case 3:
                text = "您发布了一篇帖子";
                break;
            case 4:
                text = "您发布了一条评论";
                break;
            case 5:
                text = "您点赞了";
                break;
            case 6:
                text = "您邀请了一名好友";
                break;
            case 7:
                text = "您兑换了礼品";
                break;
            case 8:
                text = "您打赏了一篇文章";
                break;
            case 9:
                text = "您打赏了一篇帖子";
                break;
            case 11:
                text = "您分享了一篇资讯";
                break;
            case 12:
                text = "您浏览了一篇资讯";
                break;
        }
        return text;
    }

}
