/*
 * Bottom tab bar that builds its tabs from a JSON asset when the view is constructed. A string
 * resource gives the asset name, and Gson parses the asset text into shortcut entries. Each entry
 * becomes one tab, in array order, with a title and selected and unselected mipmap icons.
 */
package com.telvalix.shrmt.android.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.tab.TabEntity;
import com.telvalix.common.widget.tab.XCommonTabLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomMenutTabLayout extends XCommonTabLayout {
    public BottomMenutTabLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomMenutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomMenutTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Every constructor calls this after super, so the tabs are set up however the view is
     * created. The asset must hold a JSON array of entries, because the parsed list is iterated
     * without a null check.
     */
    public void init(Context context){
        String jsonData = FileUtils.readAssetsFile(context,context.getString(R.string.assets_main_bottom_menu), "UTF-8");
        List<WebShortcutEntity> list = new Gson().fromJson(jsonData, new TypeToken<List<WebShortcutEntity>>(){}.getType());
        addView(list);
    }

    private void addView(List<WebShortcutEntity> list){

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (WebShortcutEntity webShortcutEntity : list) {
            // The icon fields hold mipmap resource names, and UIHelper turns each one into a
            // drawable id before the tab entity is built.
            customTabEntities.add(new TabEntity(webShortcutEntity.getTitle(),UIHelper.getMipMapDrawableId(webShortcutEntity.getSelectionImgId()),UIHelper.getMipMapDrawableId(webShortcutEntity.getUncheckedImgId())));
        }
        setTabData(customTabEntities);
        ImageView iconView = getIconView(2);
        CollectionUtils.mapList(list,WebShortcutEntity::getTitle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iconView.getLayoutParams();
        getContext().getResources().getDimension(R.dimen.dp_1);
    }
}
