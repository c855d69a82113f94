package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.AskTopic;

/**
 * The constructor without a type leaves type at -1, which takes the default branch in convert.
 */
public class AskTopicAdapter extends BaseQuickAdapter<AskTopic, BaseViewHolder> {

    ImageLoaderHelper imageLoader;
    private int type = -1;

    public AskTopicAdapter(Context context) {
        super(2131493716);
        imageLoader = new ImageLoaderHelper(context);
    }

    public AskTopicAdapter(Context context,int type) {
        super(2131493715);
        imageLoader = new ImageLoaderHelper(context);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskTopic item) {
        View card = helper.getView(2131296737);
        // Type 1 uses a fixed background resource. Every other type parses item.color.
        if (type != 1 && type != 2){
            card.setBackgroundColor(Color.parseColor(item.color));
            helper.setText(2131298702,item.ask_num+"个问题 "+item.nums+"人关注");
            ImageView bg = helper.getView(2131297253);
            imageLoader.loadDefaultImage(item.img,bg);
        }else{
            if (type == 1){
                card.setBackgroundResource(2131099694);
            }else{
                card.setBackgroundColor(Color.parseColor(item.color));
            }
            helper.setText(2131298702,item.ask_num+"个问题 "+item.nums+"人关注");
            ImageView bg = helper.getView(2131297253);
            imageLoader.loadDefaultImage(item.img,bg);
            // Positions 0 and 1 show the extra marker view; every other position hides it so
            // recycled rows are reset.
            if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1){
                helper.setVisible(2131298534,true);
            }else{
                helper.setVisible(2131298534,false);
            }
        }
        helper.setText(2131298846,item.name);
    }
}
