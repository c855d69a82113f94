/*
 * Feeds a list view with chat messages, inflating one row layout and reusing it through a holder
 * kept in the row's tag. Callers replace the whole list with setMessages, which refreshes the
 * list. Row 0 is drawn as a notice with no name in a highlight colour, and every later row shows
 * the sender name plus a colon, tinted, ahead of white message text.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.ydzb.im.ImMessage;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    private List<ImMessage> messages;

    public static String noticeText = "欢迎来到直播间！醒目倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、" +
            "低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。";

    /**
     * Keeps the caller's list reference, so later changes to that list show only after another
     * notify.
     */
    public void setMessages(List<ImMessage> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list shows no rows until setMessages is called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {

        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatMessageViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // have their views looked up.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message,parent,false);

            holder = new ChatMessageViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChatMessageViewHolder) convertView.getTag();
        }

        holder.bindMessage(messages.get(position),position == 0);
        return convertView;
    }

    class ChatMessageViewHolder{

        TextView nameView;
        TextView contentView;

        public ChatMessageViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.nameView);
            contentView = itemView.findViewById(R.id.contentView);

        }

        public void bindMessage(ImMessage message,boolean isFirst){
            if(isFirst){
                nameView.setText("");
                contentView.setText(message.getContent());
                contentView.setTextColor(0xFF58E9FF);
            }
            else {
                nameView.setText(message.getName() + "：");
                SpannableString string = new SpannableString(message.getName() + "：" + message.getContent());
                // The span covers the name plus the one full-width colon. For the name "Ann" the
                // text is "Ann：…" and characters 0 to 4 are tinted, while the message stays white.
                string.setSpan(new ForegroundColorSpan(0xFF58E9FF), 0, message.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(string);
                contentView.setTextColor(Color.WHITE);
            }
        }
    }

}
