/*
 * Fills a ViewFlipper with one inflated item per ContentEntity and sends taps on the shown item to
 * a BindingCommand. Each item shows the entity's title and carries the entity as its tag, and the
 * click listener reads that tag back when tapped. Only the first item gets a listener while the
 * flipper is filled. After that, the flipper's in-animation listener attaches one to the current
 * view at each animation start and end, so items gain listeners as they come into view. Children
 * are only appended, so calling this again adds to the items already there.
 */
package com.telvalix.shrmt.android.ui.binding.viewflipper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.ContentEntity;

import java.util.List;

public class ViewAdapter {

    public static void onViewFlipperHome(ViewFlipper viewFlipper, int layoutId,
                                         List<ContentEntity> contentEntities,
                                         BindingCommand<ContentEntity> bindingCommand) {
        // An empty list, as CollectionUtils judges it, leaves the flipper and its animation
        // listener untouched.
        if (CollectionUtils.isEmpty(contentEntities)) {
            return;
        }
        int i = 0;
        for (ContentEntity contentEntity : contentEntities) {
            // With a null parent and attachToRoot false, the layout root's own layout params are
            // not applied, and addView then gives the item the flipper's defaults.
            View view = LayoutInflater.from(viewFlipper.getContext()).inflate(layoutId, null, false);
            TextView tvValue = view.findViewById(R.id.tv_value_content);
            tvValue.setText(getValue(contentEntity.getTitle()));
            view.setTag(contentEntity);
            viewFlipper.addView(view);

            // Index 0 is wired here because it is the view shown first; the other items get
            // listeners from the animation callbacks.
            if (i == 0 && bindingCommand != null) {
                onClick(view, bindingCommand);
            }

            i++;
        }
        setAnimationListener(viewFlipper, bindingCommand);
    }

    private static void setAnimationListener(ViewFlipper viewFlipper, final BindingCommand bindingCommand) {
        Animation animation = viewFlipper.getInAnimation();
        // With no in-animation set, no callbacks fire, and only the first item gets a click
        // listener.
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                //动画开始时为当前显示的View设置点击事件
                @Override
                public void onAnimationStart(Animation animation) {
                    // Setting the listener again on a view that already has one just replaces it,
                    // so repeated flips do not stack listeners.
                    onClick(viewFlipper.getCurrentView(), bindingCommand);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                //动画结束后为当前显示的View设置点击事件
                @Override
                public void onAnimationEnd(Animation animation) {
                    onClick(viewFlipper.getCurrentView(), bindingCommand);
                }
            });
        }
    }

    private static void onClick(View view, final BindingCommand bindingCommand) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is read from the tag at tap time, so a view whose tag is not a
                // ContentEntity, or a null command, makes the tap do nothing.
                if (view.getTag() instanceof ContentEntity && bindingCommand != null) {
                    ContentEntity contentEntity = (ContentEntity) view.getTag();
                    bindingCommand.execute(contentEntity);
                }
            }
        });
    }

    private static String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
