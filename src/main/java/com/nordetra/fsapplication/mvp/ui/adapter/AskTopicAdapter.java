/*
 * Binds AskTopic items into topic cards, with the layout and card styling chosen by a type fixed
 * at construction. The one-argument constructor uses item_ask_topic_3 and leaves type at -1, while
 * the two-argument one uses item_ask_topic_2. Every path sets the topic name, a count line built
 * from ask_num and nums, and loads item.img into img_topic.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.AskTopic;

public class AskTopicAdapter extends BaseQuickAdapter<AskTopic, BaseViewHolder> {

    ImageLoaderHelper imageLoader;
    /**
     * -1 marks that no type was given; convert recognises only 1 and 2, and any other value takes
     * the default styling path.
     */
    private int type = -1;

    public AskTopicAdapter(Context context) {
        super(R.layout.item_ask_topic_3);
        imageLoader = new ImageLoaderHelper(context);
    }

    public AskTopicAdapter(Context context,int type) {
        super(R.layout.item_ask_topic_2);
        imageLoader = new ImageLoaderHelper(context);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskTopic item) {
        View card = helper.getView(R.id.coverView);
        // For any type other than 1 and 2, the card takes the item's color string, which
        // Color.parseColor must be able to parse, and the divider is not touched.
        if (type != 1 && type != 2){
            card.setBackgroundColor(Color.parseColor(item.color));
            helper.setText(R.id.tv_join_num,item.ask_num+"个问题 "+item.nums+"人关注");
            ImageView bg = helper.getView(R.id.img_topic);
            imageLoader.loadDefaultImage(item.img,bg);
        }else{
            // Type 1 uses the fixed color_card_bg resource instead of the item color; type 2 keeps
            // the item color.
            if (type == 1){
                card.setBackgroundResource(R.color.color_card_bg);
            }else{
                card.setBackgroundColor(Color.parseColor(item.color));
            }
            helper.setText(R.id.tv_join_num,item.ask_num+"个问题 "+item.nums+"人关注");
            ImageView bg = helper.getView(R.id.img_topic);
            imageLoader.loadDefaultImage(item.img,bg);
            // The top divider shows only at layout positions 0 and 1, the first two cells, and is
            // hidden everywhere else; both states are set because holders are reused.
            if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1){
                helper.setVisible(R.id.top_divider,true);
            }else{
                helper.setVisible(R.id.top_divider,false);
            }
        }
        helper.setText(R.id.tv_topic,item.name);
    }
}
