/*
 * Shows a CropImageView, found by id, holding the launcher icon, with 300 and 300 passed to
 * setImage when the activity sets up its data.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.ydzb.widget.CropImageView;

public class YDZBCropActivity extends SimpleActivity {

    private CropImageView cropView;

    @Override
    protected void initData() {
        cropView = findViewById(R.id.crop_view);
        cropView.setImage(getResources().getDrawable(R.mipmap.ic_launcher), 300, 300);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crop;
    }
}
