package com.telvalix.shrmt.android.ui.binding.banner;

import android.view.View;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;

import java.util.List;

/**
 * Binding adapter of the banner: shows the list's banners; a click runs the command with the
 * clicked page, which carries its banner under the tag R.id.tag_key_2.
 */
public class ViewAdapter {

    public static void onBanner(CommonBannerView bannerView, List<BannerEntity> banners,
                                final BindingCommand<View> clickCommand) {
        bannerView.setOnBannerListener((view, entity, position) -> {
            view.setTag(R.id.tag_key_2, entity);
            if (clickCommand != null) {
                clickCommand.execute(view);
            }
        });
        if (banners != null) {
            bannerView.setPages(banners);
        }
    }
}
