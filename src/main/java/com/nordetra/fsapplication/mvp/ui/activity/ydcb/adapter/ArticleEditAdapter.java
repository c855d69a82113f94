/*
 * Backs a RecyclerView editor for an article made of three row kinds: type 1 text rows with an
 * editor and a read-only copy, type 2 rows with a title field and an image, and type 3 video rows.
 * One selected row (selectedPosition) gets the delete button, focus and the highlighted border,
 * and tapping another row moves the selection and rebinds every row through notifyDataSetChanged.
 * Text edits are written straight back into each MultipleItem by TextWatchers kept in view tags.
 * Image rotations live in a map keyed by row position, which moveRotation re-keys when rows are
 * deleted or dragged. Dragging starts only after enableDrag or attachItemTouchHelper installs the
 * gesture listeners; moveItem then reorders mData and reports to the drag listener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common2.ItemTouchCallbackListener;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.VideoChoseActivity;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ArticleEditAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Counter for the ids handed out by addItem; it starts at 0, so the first added item gets id
     * 1, and items passed to the constructor are not numbered by it.
     */
    private int lastId;
    /**
     * Layout position of the selected row; it starts at 0, so the first row is selected until
     * something else is chosen.
     */
    private int selectedPosition;
    /**
     * Once disableImageLoading sets this, type 2 rows that have an image clear their bitmap and
     * stop binding at that point, so no new Glide load starts; nothing here resets it.
     */
    private boolean imagesRecycled;
    private OnEditFocusListener focusListener;

    /**
     * Only after setLongPressDrag runs is exactly one of touchListener and longClickListener
     * non-null, matching longPressDrag; convert attaches whichever applies.
     */
    protected View.OnTouchListener touchListener;
    protected View.OnLongClickListener longClickListener;
    protected ItemTouchCallbackListener itemDragListener;
    protected ItemTouchHelper itemTouchHelper;
    protected boolean dragEnabled = false;
    /**
     * 0 makes the whole item view the drag handle; any other value names the view inside each row
     * that serves as the handle.
     */
    protected int dragHandleViewId = 0;
    protected boolean longPressDrag = true;
    /**
     * Rotation in degrees keyed by row layout position. Multiples of 360 are removed rather than
     * stored, so a missing key means 0, and keys must be re-keyed whenever rows change position.
     */
    private HashMap<Integer, Integer> rotations;
    private ImageLoaderHelper imageLoader;


    /**
     * Maps view types 1, 2 and 3 to their layouts and creates the rotation map and the image
     * loader used by video rows.
     */
    public ArticleEditAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_short_video_title);
        addItemType(2, R.layout.item_short_video_content);
        addItemType(3, R.layout.item_short_video_media);
        rotations = new HashMap<>();
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    }

    /**
     * Bounds check against mData, used by moveItem before it swaps anything.
     */
    private boolean isValidPosition(int position) {
        return position>=0 && position<mData.size();
    }

    /**
     * Re-keys rotations after the row at from moves to to; ArticleContentAdapter uses it too.
     */
    public static void moveRotation(HashMap<Integer, Integer> rotations, int from, int to) {
        // Builds a new map and then replaces the contents, so every holder of the same map sees
        // the change. Keys between from and to slide one step toward from's old slot: moving 1 to
        // 3 turns keys {1,2,3} into {3,1,2}, and moving 3 to 1 turns {1,2,3} into {2,3,1}. Keys
        // outside that range stay put.
        HashMap<Integer, Integer> moved = new HashMap<>();
        for (Integer key : rotations.keySet()) {
            int k = key;
            if (k == from) {
                k = to;
            } else if (from < to && k > from && k <= to) {
                k--;
            } else if (from > to && k >= to && k < from) {
                k++;
            }
            moved.put(k, rotations.get(key));
        }
        rotations.clear();
        rotations.putAll(moved);
    }

    /**
     * Numbers the item, appends it and selects it, but sends no change notification, so the caller
     * must refresh the list.
     */
    public void addItem(MultipleItem item) {
        item.setId(++lastId);
        mData.add(item);
        selectPosition(mData.size() - 1);
    }

    /**
     * A repeat of the current selection is ignored; otherwise every row is rebound so both the old
     * and the new selection redraw.
     */
    public void setSelectedPosition(int sel) {
        if (sel == selectedPosition) return;
        selectedPosition = sel;
        notifyDataSetChanged();
    }

    public void disableImageLoading() {
        imagesRecycled = true;
        notifyDataSetChanged();
    }

    /**
     * Binds one row in three steps: drag wiring, then the delete button that depends on the
     * selection, then the views for the row's type.
     */
    @Override
    protected void convert(final BaseViewHolder holder, MultipleItem item) {

        int type = holder.getItemViewType();
        // header, loading, empty and footer views are never draggable
        if (itemTouchHelper != null && dragEnabled && type != 546
                && type != 273 && type != 1365
                && type != 819) {
            if (dragHandleViewId != 0) {
                // The holder is stored in a tag on the handle so the shared drag listeners can
                // tell which row to drag.
                View dragHandle = holder.getView(dragHandleViewId);
                if (dragHandle != null) {
                    dragHandle.setTag(R.id.view_holder, holder);
                    if (longPressDrag) {
                        dragHandle.setOnLongClickListener(longClickListener);
                    } else {
                        dragHandle.setOnTouchListener(touchListener);
                    }
                }
            } else {
                holder.itemView.setTag(R.id.view_holder, holder);
                holder.itemView.setOnLongClickListener(longClickListener);
            }
        }

        // Only the selected row shows its delete button.
        final View deleteView = holder.getView(R.id.item_delete);
        if (holder.getLayoutPosition() == selectedPosition) {
            deleteView.setVisibility(View.VISIBLE);

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Removes by identity, then rebinds every row since positions after it shift.
                    // selectedPosition is kept unless it now falls past the end.
                    int removed = holder.getLayoutPosition();
                    getData().remove(item);
                    // The deleted row's rotation is dropped first. Then moving from removed to
                    // Integer.MAX_VALUE shifts every higher key down by one: removing row 2 turns
                    // keys {1,3,4} into {1,2,3}.
                    rotations.remove(removed);
                    moveRotation(rotations, removed, Integer.MAX_VALUE);
                    if (selectedPosition >= getData().size()) {
                        selectedPosition = getData().size() - 1;
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
        }

        switch (holder.getItemViewType()) {
            case 2:
                EditText titleEdit = holder.getView(R.id.edt_title);
                ImageView titleImg = holder.getView(R.id.img_title);
                View imgMask = holder.getView(R.id.rotate);
                // Cancels any Glide load still attached to this reused view, so a late bitmap
                // meant for another row cannot land here.
                if (titleImg.getTag() instanceof SimpleTarget) {
                    Glide.with(mContext).clear((SimpleTarget<?>) titleImg.getTag());
                }
                // The rotation is read from the map by position, not kept on the view, because
                // views are reused across rows.
                titleImg.setRotation(rotations.containsKey(holder.getLayoutPosition())
                        ? rotations.get(holder.getLayoutPosition()) : 0);
                // The watcher from the view's previous item is removed before setText. Otherwise,
                // setting this row's text would overwrite the previous item's title.
                if (titleEdit.getTag() instanceof TextWatcher) {
                    titleEdit.removeTextChangedListener((TextWatcher) titleEdit.getTag());
                }
                titleEdit.setText(item.title);
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.title = s.toString();
                    }
                };
                titleEdit.addTextChangedListener(textWatcher);
                titleEdit.setTag(textWatcher);

                // A tap on an unselected row selects it; a tap on the already selected row reports
                // to focusListener instead.
                titleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        Log.e("tag","------------focus"+selectedPosition);
                        if (holder.getLayoutPosition() == selectedPosition) {

                            if(focusListener!=null){
                                focusListener.onEditFocused(holder.getLayoutPosition());
                            }

                        } else {
                            deleteView.setVisibility(View.GONE);
                            setSelectedPosition(holder.getLayoutPosition());
                        }
                    }
                });


                // With neither image nor value, the row shows a camera placeholder and hides the
                // rotate control.
                if (TextUtils.isEmpty(item.image) && TextUtils.isEmpty(item.value)) {
                    holder.setVisible(R.id.img_default, true);

                    titleImg.setImageResource(R.mipmap.ic_camera_green_24dp);
                    titleImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgMask.setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.img_default, false);
                    imgMask.setVisibility(View.VISIBLE);

                    titleImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Disk caching is off, so every bind decodes the image from its source again.
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder);
                    // The early return also skips the rotate listener and the focus and border
                    // handling below.
                    if (imagesRecycled) {
                        // Reset the images
                        titleImg.setImageBitmap(null);
                        return;
                    }
                    // image takes priority over value as the source. The returned target is kept
                    // in the view tag so the next bind can clear it.
                    if (!TextUtils.isEmpty(item.image)) {
                        titleImg.setTag(Glide.with(mContext)
                                .asBitmap().load(item.image)
                                .apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                titleImg.setImageBitmap(bitmap);
                            }
                        }));
                    } else if (!TextUtils.isEmpty(item.value)) {
                        titleImg.setTag(Glide.with(mContext)
                                .asBitmap().load(item.value)
                                .apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                titleImg.setImageBitmap(bitmap);
                            }

                        }));

                    }

                    // Each tap adds 90 degrees, and a multiple of 360 removes the entry. Taps go
                    // 90, 180, 270, then 360 removes the key, and a fifth tap stores 450.
                    imgMask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            titleImg.setRotation(titleImg.getRotation() + 90f);
                            if ((int) titleImg.getRotation() % 360 == 0) {
                                if (rotations.containsKey(holder.getLayoutPosition())) {
                                    rotations.remove(holder.getLayoutPosition());
                                }
                            } else {
                                rotations.put(holder.getLayoutPosition(), (int) titleImg.getRotation());
                            }
                        }
                    });
                }

                // Only the selected row's title field is focusable and requests focus; it also
                // gets the highlighted border.
                View titleBorder = holder.getView(R.id.layout_title);
                if (holder.getLayoutPosition() == selectedPosition) {
                    titleEdit.setFocusable(true);
                    titleEdit.setFocusableInTouchMode(true);
                    titleEdit.requestFocus();
                    titleBorder.setBackgroundResource(R.drawable.bg_media_item_selected);
                } else {
                    titleEdit.setFocusable(false);
                    titleEdit.setFocusableInTouchMode(false);
                    titleBorder.setBackgroundResource(R.drawable.bg_title_item_default);
                }
                break;

            case 3:
                View layoutMedia = holder.getView(R.id.layout_media);
                ImageView mediaImg = holder.getView(R.id.img_media);
                View mediaBorder = holder.getView(R.id.item_border);
                // A tap on the selected video row opens VideoChoseActivity for this position,
                // while a tap on any other row only selects it.
                mediaImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (holder.getLayoutPosition() == selectedPosition) {
                            deleteView.setVisibility(View.VISIBLE);

                            VideoChoseActivity.startAtPosition(mContext, 3, holder.getLayoutPosition());
                        } else {
                            deleteView.setVisibility(View.GONE);

                            setSelectedPosition(holder.getLayoutPosition());
                        }
                    }
                });

                // An empty value means no video has been chosen yet, so the row shows the camera
                // placeholder and hides the media layout.
                if (TextUtils.isEmpty(item.value)) {
                    holder.setVisible(R.id.img_default, true);
                    layoutMedia.setVisibility(View.GONE);
                    mediaImg.setImageResource(R.mipmap.ic_camera_green_24dp);
                    mediaImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                } else {
                    holder.setVisible(R.id.img_default, false);
                    layoutMedia.setVisibility(View.VISIBLE);
                    mediaImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.setText(R.id.timeline, item.duration);

                    // The thumbnail comes from item.image while value holds the video URL, both
                    // filled in by setVideoItem.
                    imageLoader.loadImageWithPlaceholder(item.image, 4, mediaImg);

                }

                if (holder.getLayoutPosition() == selectedPosition) {
                    mediaBorder.setBackgroundResource(R.drawable.bg_media_item_selected);
                } else {
                    mediaBorder.setBackgroundResource(R.color.bg_media_item_default);
                }
                break;

            case 1:

                // Text rows are never recycled, so each keeps its own editor and view state.
                holder.setIsRecyclable(false);

                EditText descEdit = holder.getView(R.id.edt_description);
                TextView textView = holder.getView(R.id.tv_description);
                if (descEdit.getTag() instanceof TextWatcher) {
                    descEdit.removeTextChangedListener((TextWatcher) descEdit.getTag());
                }
                // The old watcher is removed just above, before setText, for the same reason as in
                // title rows: otherwise the previous item's value would be overwritten.
                descEdit.setText(item.value);

                // The cursor moves to the end of existing text, and the read-only copy always
                // mirrors the value.
                textView.setText(item.value);
                if (!TextUtils.isEmpty(item.value)) {
                    descEdit.setSelection(item.value.length());
                }

                TextWatcher descTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.value = s.toString();
                    }
                };
                descEdit.addTextChangedListener(descTextWatcher);
                descEdit.setTag(descTextWatcher);

                // The selected text row hides the read-only copy, asks EditArticleActivity to
                // restore the scroll position and focuses the editor, so mContext must be an
                // EditArticleActivity.
                if (holder.getLayoutPosition() == selectedPosition) {
                    textView.setVisibility(View.GONE);
                    ((EditArticleActivity) mContext).restoreScrollPosition(holder.getLayoutPosition());
                    descEdit.setFocusable(true);
                    descEdit.setFocusableInTouchMode(true);
                    descEdit.requestFocus();
                } else {
                    textView.setVisibility(View.VISIBLE);
                }

                // A tap on the read-only copy selects the row, and the rebind that follows swaps
                // in the editor.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        setSelectedPosition(holder.getLayoutPosition());
                    }
                });

                break;
        }

    }

    /* 拖拽效果 start */

    public void attachItemTouchHelper(ItemTouchHelper helper) {
        // Lets the user drag a row by long-pressing anywhere on it.
        enableDrag(helper, 0, true);
    }

    /**
     * Sets the helper, the handle and the gesture. Rows bound earlier get the new listeners only
     * on their next bind.
     */
    public void enableDrag(ItemTouchHelper helper, int dragHandleViewId, boolean longPressDrag) {
        this.dragEnabled = true;
        this.itemTouchHelper = helper;
        setDragHandleViewId(dragHandleViewId);
        setLongPressDrag(longPressDrag);
    }

    /**
     * Returns the live map, so changes made by the caller affect the adapter.
     */
    public HashMap<Integer, Integer> getRotations() {
        return rotations;
    }

    /**
     * Returns the selected item's type, or -1 when there is no data; selectedPosition must lie
     * inside the list.
     */
    public int getSelectedItemType() {
        if (mData != null && mData.size() > 0) {
            return mData.get(selectedPosition).getItemType();
        }
        return -1;
    }


    /**
     * Adapter position minus the header count gives the index into mData.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void notifyDragStart(RecyclerView.ViewHolder holder) {
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemSwipe(holder, getRealPosition(holder));
        }
    }

    /**
     * Moves one element by adjacent swaps, keeping the order of the rows in between: moving 1 to 3
     * on [A,B,C,D] gives [A,C,D,B].
     */
    public void moveItem(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getRealPosition(source);
        int to = getRealPosition(target);

        if (isValidPosition(from) && isValidPosition(to)) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            // The rotation re-keying and the move animation use adapter positions, which count
            // headers.
            moveRotation(rotations, source.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        // The drag listener is told about the move even when a position was out of range and
        // nothing moved.
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemMove(source, from, target, to);
        }
    }

    public void notifyDragEnd(RecyclerView.ViewHolder holder) {
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemClear(holder, getRealPosition(holder));
        }
    }

    /**
     * Sets the selection without rebinding, unlike setSelectedPosition.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
    }

    public void setDragListener(ItemTouchCallbackListener listener) {
        this.itemDragListener = listener;
    }

    public void setFocusListener(OnEditFocusListener listener){
        focusListener = listener;
    }

    /**
     * Creates the listener for the chosen gesture. Both listeners read the holder that convert
     * tagged on the view.
     */
    public void setLongPressDrag(boolean longPressDrag) {
        this.longPressDrag = longPressDrag;
        if (longPressDrag) {
            touchListener = null;
            longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemTouchHelper != null && dragEnabled) {
                        itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.view_holder));
                    }
                    // The long press is consumed even when no drag starts.
                    return true;
                }
            };
        } else {
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Starts the drag as the finger goes down and consumes that event; all other
                    // events pass through.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && !ArticleEditAdapter.this.longPressDrag) {
                        if (itemTouchHelper != null && dragEnabled) {
                            itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.view_holder));
                        }
                        return true;
                    }
                    return false;
                }
            };
            longClickListener = null;
        }
    }

    public void setDragHandleViewId(int dragHandleViewId) {
        this.dragHandleViewId = dragHandleViewId;
    }

    /**
     * Appends text to the item's value and rebinds every row.
     */
    public void appendValue(String value, int position) {
        MultipleItem item = getItem(position);
        item.value += value;
        notifyDataSetChanged();
    }

    /**
     * Copies the video's url, duration and thumbnail into the row and selects it.
     */
    public void setVideoItem(VideoItem item, int position) {
        MultipleItem multipleItem = getItem(position);
        multipleItem.value = item.url;
        multipleItem.duration = item.duration;
        multipleItem.image = item.image;
        selectPosition(position);
        notifyDataSetChanged();
    }

    /**
     * Sets only image, which convert prefers over value when loading type 2 rows.
     */
    public void setImageItem(ImageInfo item, int position) {
        MultipleItem multipleItem = getItem(position);
        multipleItem.image = item.path;
        selectPosition(position);
        notifyDataSetChanged();
    }

    /**
     * Called when the already selected title image is tapped again.
     */
    public interface OnEditFocusListener {

        void onEditFocused(int position);

    }

}
