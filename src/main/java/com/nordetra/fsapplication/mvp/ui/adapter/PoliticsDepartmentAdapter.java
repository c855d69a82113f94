/*
 * Shows politics departments as a logo and a name, loading the logo through an image loader built
 * on the application instance. Names longer than five characters are cut down to five characters
 * plus an ellipsis.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartment;
import com.nordetra.fsapplication.util.ScreenUtils;

public class PoliticsDepartmentAdapter extends BaseQuickAdapter<PoliticsDepartment, BaseViewHolder> {

    /**
     * Built with the application instance rather than a screen context, so it can outlive
     * individual screens.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    public PoliticsDepartmentAdapter() {
        super(R.layout.item_politics_department, null);
        int width = ScreenUtils.getScreenWidth(BaseApp.getInstance()) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsDepartment item) {
        ImageView logoImg = helper.getView(R.id.logoImg);
        TextView nameView = helper.getView(R.id.department_name);

        imageLoader.loadDefaultImage(item.icon, logoImg);

        // A name of exactly 5 characters is shown in full. A name of 7 characters such as
        // "abcdefg" becomes "abcde…". A null name would throw here.
        if (item.name.length() > 5){
            nameView.setText(item.name.substring(0,5)+"…");
        }else {
            nameView.setText(item.name);
        }
    }
}
