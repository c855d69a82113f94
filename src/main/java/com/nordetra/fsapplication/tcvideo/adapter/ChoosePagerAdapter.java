package com.nordetra.fsapplication.tcvideo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordetra.fsapplication.tcvideo.activity.TCVideoChooseVideoAndImageActivity;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseImageFragment;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseVideoFragment;

public class ChoosePagerAdapter extends FragmentPagerAdapter {
    private TCChooseVideoFragment videoFragment;
    private TCChooseImageFragment imageFragment;
    TCVideoChooseVideoAndImageActivity.SelectionListener callback;
    public ChoosePagerAdapter(FragmentManager fm, TCVideoChooseVideoAndImageActivity.SelectionListener callback) {
        super(fm);
        this.callback=callback;
    }

    /**
     * Position 0 is the video page and any other position is the image page. Each fragment is
     * created once and kept here. Only the image fragment gets the selection callback.
     */
    @Override
    public Fragment a(int position) {
        if (position == 0) {
            if (videoFragment == null) {
                videoFragment = new TCChooseVideoFragment();
            }
            return videoFragment;
        }else {
            if (imageFragment == null) {
                imageFragment = new TCChooseImageFragment();
                imageFragment.setSelectListener(callback);
            }
            return imageFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two branches above.
        return 2;
    }
}
