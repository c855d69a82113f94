/*
 * PagerAdapter that creates one centred, black, size-24 TextView per string, adds it to the pager
 * container, and uses the view itself as the page key.
 */
package com.nordetra.fsapplication.adapter;

import android.graphics.Color;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class StringViewPagerAdapter extends PagerAdapter {

    private List<String> mDataList;

    public StringViewPagerAdapter(List<String> list) {
        mDataList = list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        TextView itemTxt = new TextView(container.getContext());
        itemTxt.setText(mDataList.get(position));
        itemTxt.setGravity(Gravity.CENTER);
        itemTxt.setTextColor(Color.BLACK);
        itemTxt.setTextSize(24);
        container.addView(itemTxt);
        return itemTxt;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Looks a page up by its text. After notifyDataSetChanged, a page keeps the index of its
     * string if that string is still listed, and is dropped through POSITION_NONE otherwise. With
     * duplicate strings, both pages map to the first index.
     */
    @Override
    public int getItemPosition(Object object) {
        String text = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }


}
