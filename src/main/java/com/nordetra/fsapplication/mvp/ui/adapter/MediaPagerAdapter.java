/*
 * Supplies a two-page pager in which page 0 is a video chooser and every other position is an
 * image chooser. Each fragment is built on its first request and kept in a field, so later
 * requests return the same instance. Only the image chooser receives the listener given to the
 * constructor.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordetra.fsapplication.mvp.ui.activity.ChooseVideoOrImageActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.ChooseImageFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.ChooseVideoFragment;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    private ChooseVideoFragment videoFragment;
    private ChooseImageFragment imageFragment;
    /**
     * Read only when the image fragment is first created, so changing it afterwards does not reach
     * a fragment that already exists.
     */
    ChooseVideoOrImageActivity.ImagesCallback mediaListener;

    public MediaPagerAdapter(FragmentManager fm, ChooseVideoOrImageActivity.ImagesCallback mediaListener) {
        super(fm);
        this.mediaListener = mediaListener;
    }

    @Override
    public Fragment getItem(int position) {

        if(position == 0){
            if(videoFragment == null){
                videoFragment = new ChooseVideoFragment();
            }
            return videoFragment;
        }else{
            if(imageFragment == null){
                imageFragment = new ChooseImageFragment();
                imageFragment.setListener(mediaListener);
            }
            return imageFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
