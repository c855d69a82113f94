/*
 * Binds a list of images, each with a description field, a select toggle and a delete button.
 * Descriptions are kept per image id in a map, and each row's text watcher writes into it. Tapping
 * a row's select area turns on edit mode for that row: one shared text (currentText) then fills
 * every field, and getDescriptions returns that text for every image. Tapping the same row again
 * turns edit mode off, and rows go back to their own map entries. setState replaces the map and
 * the mode together but does not refresh, so rows show the new state only after a rebind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

public class ImageDescAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    /**
     * Layout position of the row that holds edit mode, or -1 when no row does; the delete handler
     * keeps it in step with removals.
     */
    private int selectedPosition = -1;
    /**
     * Keyed by ImageInfo.id rather than by position, so entries stay with their image when rows
     * shift after a deletion.
     */
    private HashMap<Integer, String> descriptions = new HashMap<>();
    public PositionListener clickListener;
    private ImageLoaderHelper imageLoader;
    private boolean editMode;
    /**
     * Text shared by every field while editMode is true; it stays null until a row is selected or
     * setState supplies one.
     */
    private String currentText;

    public ImageDescAdapter() {
        super(R.layout.item_image_desc);
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImageInfo item) {

        // The position is read at click time, because the holder may have been rebound to another
        // position since this listener was set.
        holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (clickListener != null) {
                    clickListener.onSelected(holder.getLayoutPosition());
                }
            }
        });

        ImageView ivImg = holder.getView(R.id.iv_content);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        final ImageView ivSelect = holder.getView(R.id.iv_item_desc_select);
        // An uploaded URL wins over a local path; with neither, the image is hidden and the add
        // icon is shown in its place.
        if (!TextUtils.isEmpty(item.uplodUrl)) {
            ivImg.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            imageLoader.loadDefaultImage(item.uplodUrl, ivImg);
        } else if (!TextUtils.isEmpty(item.path)) {
            ivImg.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            imageLoader.loadDefaultImage(item.path, ivImg);
        } else {
            ivImg.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }

        EditText et = holder.getView(R.id.et_content);

        // drop the watcher left over from a recycled view before setting new text
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }

        Log.e("tag", "---------descript" + descriptions.toString());

        // Outside edit mode each field shows its own saved text, or empty text if none is saved.
        // In edit mode every field shows currentText, so after a rebind all rows carry the same
        // text.
        if (!editMode && descriptions.containsKey(item.id)) {
            et.setText(descriptions.get(item.id));
        } else if (!editMode) {
            et.setText("");
        } else {
            et.setText(currentText);
        }

        TextWatcher tx = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is saved under this image's id, even in edit mode, so text typed into
                // a field stays in the map for that image after edit mode ends.
                descriptions.put(item.id, s.toString());
                Log.e("tag", "---------descript" + descriptions.toString());
                if (editMode) {
                    currentText = s.toString();
                }
            }
        };
        if (selectedPosition == holder.getLayoutPosition()) {
            ivSelect.setImageResource(R.mipmap.chewen_jiantijia01);
        } else {
            ivSelect.setImageResource(R.mipmap.chewen_jiantijia02);
        }
        et.addTextChangedListener(tx);
        // Storing the watcher as the tag lets the next bind of this recycled view find and remove
        // it, so one field never writes into another image's entry.
        et.setTag(tx);

        holder.getView(R.id.fl_item_desc_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Tapping the selected row again leaves edit mode. Tapping any other row selects
                // it and loads its saved text as the shared text: if row 2 holds id 7 mapped to
                // "rust", every field then shows "rust".
                if (editMode && selectedPosition == holder.getLayoutPosition()) {
                    selectedPosition = -1;
                    editMode = false;
                } else {
                    selectedPosition = holder.getLayoutPosition();
                    editMode = true;
                    currentText = descriptions.get(item.id);
                }


                // A full rebind is needed so that every row redraws its select icon and its field
                // text, not just the tapped row.
                notifyDataSetChanged();

            }
        });

        holder.getView(R.id.iv_img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                int position = holder.getLayoutPosition();
                // The selection is shifted so it still points at the same image: deleting row 1
                // while row 3 is selected moves the selection to row 2. Deleting the selected row
                // clears the selection but leaves editMode as it was.
                descriptions.remove(item.id);
                if (position == selectedPosition) {
                    selectedPosition = -1;
                } else if (position < selectedPosition) {
                    selectedPosition--;
                }
                remove(position);
            }
        });

    }

    public HashMap<Integer, String> getDescriptions() {
        // in edit mode every image shares the same text
        if (editMode) {
            HashMap<Integer, String> data = new HashMap<>();
            for (ImageInfo imageInfo : getData()) {
                data.put(imageInfo.id, currentText);
            }

            return data;
        } else {
            return descriptions;
        }
    }

    public void setState(HashMap<Integer, String> desc, boolean editMode, String currentText) {
        // The map is kept as given, so later edits in the rows write into the caller's map.
        descriptions = desc;
        this.editMode = editMode;
        this.currentText = currentText;
    }

    public void setClickListener(PositionListener listener) {
        clickListener = listener;
    }
}
