/*
 * Backs an article editor list of MultipleItem rows of three kinds: an editable text row (type 1),
 * an image row with an editable caption (type 2) and a single picked-image row (type 3). convert
 * binds each row, writes edits straight back into the bound item through TextWatchers, and reports
 * add or pick taps to an OnImageActionListener. focusPosition is a layout position that decides
 * which row takes keyboard focus and is scrolled to by the host activity. The host must be
 * EditArticleActivity or AnswerAskActivity, because any other context is cast to the latter. Image
 * rotations are kept per data index in rotations and are moved along with rows on delete and drag,
 * while drag stays off until enableDrag or setDragHelper supplies a DragItemTouchHelper.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ArticleEditAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.ItemTouchCallbackListener;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AnswerAskActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.DragItemTouchHelper;
import com.nordetra.fsapplication.util.KeyboardUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ArticleContentAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Source of ids for addItem; it is pre-incremented, so the first added item gets id 2. Ids are
     * the keys of bitmapCache.
     */
    private int lastId = 1;
    /**
     * Receives add and pick taps from empty image rows; while null, those taps do nothing.
     */
    private OnImageActionListener imageClickListener;
    /**
     * Set by hideBitmaps; nothing here clears it, so from then on every filled type 2 row binds
     * with an empty bitmap.
     */
    private boolean imagesHidden;
    /**
     * Layout position of the focused row, compared with getLayoutPosition in convert; data lookups
     * use focusPosition - 1, and getFocusedItemType reads 0 as no focus.
     */
    private int focusPosition;
    protected DragItemTouchHelper dragHelper;
    /**
     * 是否开启拖拽
     */
    protected boolean dragEnabled = false;
    /**
     * 触摸后响应拖拽的控件id，如果没有则整个item响应
     */
    protected int dragHandleId = 0;
    /**
     * Rotation in degrees keyed by data index (the callers' key) and read through getRotations;
     * entries at multiples of 360 are removed.
     */
    private HashMap<Integer, Integer> rotations;
    /**
     * Last bitmap loaded by Glide or produced by a rotate tap, keyed by item id; the rotate tap
     * works on this copy, so it has no effect on the image until a load has finished.
     */
    private HashMap<Integer, Bitmap> bitmapCache;
    ImageLoaderHelper imageLoader;

    /**
     * One matrix reused by every rotate tap; setRotate resets it each time, so nothing carries
     * over between taps.
     */
    Matrix rotateMatrix;

    /**
     * Registers the three view types against their layouts; the data list goes to the base adapter
     * and is used as mData.
     */
    public ArticleContentAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.article_content_title);
        addItemType(2, R.layout.article_content_image_text);
        addItemType(3, R.layout.article_image_item);
        rotations = new HashMap<>();
        bitmapCache = new HashMap<>();
        imageLoader = new ImageLoaderHelper();
        rotateMatrix = new Matrix();
    }


    /**
     * True only for data indexes 0 through mData.size() - 1; a negative result from
     * getDataPosition is rejected.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < mData.size();
    }

    /**
     * 更新正文Item图片
     *
     * @param url
     * @param focusPosition
     */
    public void updateItem(String image, String url, String duration, int focusPosition) {

        // The data index is focusPosition - 1; the image string goes to value and url goes to
        // image, and type 2 rows prefer image when both are set.
        MultipleItem item = getItem(focusPosition - 1);
        item.value = image;
        item.duration = duration;
        item.image = url;
        // Only stores the focus; the notifyDataSetChanged below does the single rebind for both
        // the data change and the focus change.
        setFocusPositionSilently(focusPosition);
        notifyDataSetChanged();
    }

    /**
     * 跟新正文
     *
     * @param info
     * @param focusPosition
     */
    public void updateItem(ImageInfo info, int focusPosition) {
        MultipleItem item = getItem(focusPosition - 1);
        // value is emptied so a type 2 row loads this path from image alone and stops showing any
        // earlier value.
        item.image = info.path;
        item.value = "";
        setFocusPositionSilently(focusPosition);
        notifyDataSetChanged();
    }

    public void addItem(MultipleItem item) {
        // Nothing is notified here, so the caller must refresh the list; focus becomes the new
        // size, which is the new item's data index plus one.
        item.setId(++lastId);
        mData.add(item);
        setFocusPositionSilently(mData.size());
    }

    public void setFocusPosition(int position) {
        // Skipping an unchanged position avoids a full rebind that would request focus again and
        // scroll the host again.
        if (position == focusPosition) return;
        focusPosition = position;
        notifyDataSetChanged();
    }

    public void hideBitmaps() {
        // Full rebind so that visible type 2 rows drop their bitmaps.
        this.imagesHidden = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {

        Log.e("tag", "-------------------" + helper.getLayoutPosition() + "   focus " + focusPosition);
        //设置拖拽（跳过加载、头部、空布局和底部这些特殊视图类型）
        int itemViewType = helper.getItemViewType();
        // longClickListener and touchListener are built by setLongPressDrag, so enableDrag must
        // run first; the holder is stored as a tag so those shared listeners know which row to
        // drag.
        if (dragHelper != null && dragEnabled && itemViewType != 546 && itemViewType != 273
                && itemViewType != 1365 && itemViewType != 819) {
            if (dragHandleId != 0) {
                View handleView = helper.getView(dragHandleId);
                if (handleView != null) {
                    handleView.setTag(R.id.tag_viewholder, helper);
                    if (longPressDrag) {
                        handleView.setOnLongClickListener(longClickListener);
                    } else {
                        handleView.setOnTouchListener(touchListener);
                    }
                }
            } else {
                // Without a handle id the whole row gets longClickListener, which setLongPressDrag
                // only builds in long-press mode.
                helper.itemView.setTag(R.id.tag_viewholder, helper);
                helper.itemView.setOnLongClickListener(longClickListener);
            }
        }

        //设置删除按钮
        helper.getView(R.id.delete_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The index is read before removal so that the rotation at that index can be
                // dropped. The index is then passed to ArticleEditAdapter.moveRotation with
                // Integer.MAX_VALUE as the target, the same helper onItemMove calls for drags.
                int removed = getData().indexOf(item);
                getData().remove(item);
                rotations.remove(removed);
                ArticleEditAdapter.moveRotation(rotations, removed, Integer.MAX_VALUE);
                // Focus steps back by one whenever it is positive, whichever row was removed; the
                // full rebind below reapplies it.
                if (focusPosition > 0) focusPosition--;
                if (mContext instanceof EditArticleActivity) {
                    ((EditArticleActivity) mContext).updateHintVisibility();
                } else {
                    ((AnswerAskActivity) mContext).updateEmptyHint();
                }
                notifyDataSetChanged();
            }
        });

        switch (helper.getItemViewType()) {
            case 1:
                // Title rows are kept out of recycling so each EditText stays tied to one row.
                helper.setIsRecyclable(false);
                EditText etTitle = helper.getView(R.id.et_title);
                TextView title_hint = helper.getView(R.id.tv_hint);

                // The old watcher is removed before setText. Otherwise setting this item's text
                // would fire it and write the text into the item the view showed before, and
                // watchers would pile up on each bind.
                if (etTitle.getTag() instanceof TextWatcher) {
                    etTitle.removeTextChangedListener((TextWatcher) etTitle.getTag());
                }
                etTitle.setText(item.value);
                title_hint.setText(item.value);
                if (!TextUtils.isEmpty(item.value)) {
                    etTitle.setSelection(item.value.length());
                }
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit goes straight into the bound item, so the data list always
                        // holds the current text without a separate save step.
                        item.value = s.toString();
                    }
                };
                etTitle.addTextChangedListener(textWatcher);
                // The watcher is kept in the view's tag so the next bind can find and remove it.
                etTitle.setTag(textWatcher);

                // Only the focused row hides its hint overlay, asks the host to scroll to it,
                // takes focus and puts the cursor after the last character; other rows show the
                // hint over the text.
                if (helper.getLayoutPosition() == focusPosition) {
                    title_hint.setVisibility(View.GONE);
                    KeyboardUtils.configureEditText(etTitle);

                    if (mContext instanceof EditArticleActivity) {
                        ((EditArticleActivity) mContext).scrollToIndex(helper.getLayoutPosition());
                    } else {
                        ((AnswerAskActivity) mContext).setPositionAndScroll(helper.getLayoutPosition());
                    }

                    etTitle.setFocusable(true);
                    etTitle.setFocusableInTouchMode(true);
                    etTitle.requestFocus();
                    if (!TextUtils.isEmpty(item.value)) {
                        etTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
                        etTitle.setSelection(item.value.length(), item.value.length());
                    }
                    KeyboardUtils.configureEditText(etTitle);
                } else {
                    title_hint.setVisibility(View.VISIBLE);
                    KeyboardUtils.configureEditText(etTitle);
                }
                title_hint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // Tapping the hint moves focus here; setFocusPosition rebinds every row so
                        // this row takes the focused branch.
                        setFocusPosition(helper.getLayoutPosition());
                    }
                });

                break;
            //图片部分
            case 2:
                EditText ask_title_et = helper.getView(R.id.ask_title_et);
                ImageView achivement_image = helper.getView(R.id.achivement_image);
                View delete_image = helper.getView(R.id.rotateImg);
                // Cancels any load still running for a previous item on this recycled view, so a
                // late result cannot land on this row.
                Glide.with(mContext).clear(achivement_image);

                // Same watcher swap as the title row, here writing the caption into item.title.
                if (ask_title_et.getTag() instanceof TextWatcher) {
                    ask_title_et.removeTextChangedListener((TextWatcher) ask_title_et.getTag());
                }
                ask_title_et.setText(item.title);

                TextWatcher contentWatcher = new TextWatcher() {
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
                ask_title_et.addTextChangedListener(contentWatcher);
                ask_title_et.setTag(contentWatcher);

                // With neither image nor value, the row shows an add placeholder, hides the rotate
                // view and forwards taps to onAddImageClick with the layout position.
                if (TextUtils.isEmpty(item.image) && TextUtils.isEmpty(item.value)) {

                    achivement_image.setImageResource(R.mipmap.add_img2);
                    achivement_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    achivement_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            if (imageClickListener != null) {
                                imageClickListener.onAddImageClick(helper.getLayoutPosition());
                            }
                        }
                    });
                    helper.setVisible(R.id.atv_pick_image, true);
                    delete_image.setVisibility(View.GONE);

                } else {

                    delete_image.setVisibility(View.VISIBLE);
                    // Drops the add-tap listener from an earlier bind so a filled row no longer
                    // starts a pick.
                    achivement_image.setOnClickListener(null);

                    achivement_image.setAdjustViewBounds(true);
                    achivement_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    helper.setVisible(R.id.atv_pick_image, false);

                    // Disk caching is off, so each bind loads the source again.
                    RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
                    // Returns from convert entirely, so while images are hidden the rotate
                    // listener and the focus scroll below are skipped for this row.
                    if (imagesHidden) {
                        achivement_image.setImageBitmap(null);
                        return;
                    }
                    // image takes priority over value; whichever one loads, its bitmap is cached
                    // under the item id for the rotate tap.
                    if (!TextUtils.isEmpty(item.image)) {
                        Glide.with(mContext).asBitmap().load(item.image).apply(options)
                                .into(new BitmapImageViewTarget(achivement_image) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        super.onResourceReady(resource, transition);
                                        bitmapCache.put(item.id, resource);
                                    }
                                });
                    } else if (!TextUtils.isEmpty(item.value)) {
                        Glide.with(mContext).asBitmap().load(item.value).apply(options)
                                .into(new BitmapImageViewTarget(achivement_image) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        super.onResourceReady(resource, transition);
                                        bitmapCache.put(item.id, resource);
                                    }
                                });
                    }

                    //图片旋转
                    delete_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            Bitmap bitmap = bitmapCache.get(item.id);
                            if (bitmap != null) {
                                // getRotation is the view's own rotation, which nothing here
                                // changes, so each tap turns the cached bitmap 90 degrees further
                                // and stores the result, and the turns add up.
                                float rotation = achivement_image.getRotation();
                                rotateMatrix.setRotate(rotation + 90);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
                                bitmapCache.put(item.id, bitmap);
                                achivement_image.setImageBitmap(bitmap);
                            }
                            // The accumulated rotation is recorded under the row's data index;
                            // 0, 360 and other multiples of 360 drop the entry instead.
                            int index = helper.getLayoutPosition() - getHeaderLayoutCount();
                            // Example: repeated taps store 90, 180 and 270; the fourth tap gives
                            // 360, which removes the key, and a fifth tap starts again at 90.
                            int rotat = (rotations.containsKey(index) ? rotations.get(index) : 0) + 90;
                            if (rotat % 360 == 0) {
                                if (rotations.containsKey(index)) {
                                    rotations.remove(index);
                                }
                            } else {
                                rotations.put(index, rotat);
                            }

                            Log.e("tag", "-------------------------bitmapHashMap "+ rotations.toString());
                        }
                    });
                }


                // A focused image row only asks the host to scroll to it; unlike a title row, it
                // does not request keyboard focus.
                if (helper.getLayoutPosition() == focusPosition) {
                    if (mContext instanceof EditArticleActivity) {
                        ((EditArticleActivity) mContext).scrollToIndex(helper.getLayoutPosition());
                    } else {
                        ((AnswerAskActivity) mContext).setPositionAndScroll(helper.getLayoutPosition());
                    }
                }
                break;
            case 3:
                View imageLayout = helper.getView(R.id.timeLayout);
                View clearImage = helper.getView(R.id.deleteVideo);
                ImageView articleImage = helper.getView(R.id.showVideoImg);
                helper.getView(R.id.secondLayout);
                // Type 3 rows read only value; when it is empty they show an add placeholder, hide
                // the time layout and clear button, and forward taps to onPickImageClick.
                if (TextUtils.isEmpty(item.value)) {
                    imageLayout.setVisibility(View.GONE);
                    clearImage.setVisibility(View.GONE);
                    articleImage.setImageResource(R.mipmap.add_img2);
                    articleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    articleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            if (imageClickListener != null) {
                                imageClickListener.onPickImageClick(helper.getLayoutPosition());
                            }
                        }
                    });
                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                    articleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Loaded through ImageLoaderHelper and not stored in bitmapCache, so type 3
                    // rows have no rotation.
                    imageLoader.loadDefaultImage(item.value, articleImage);
                    //清除图片
                    clearImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            // Only the path is cleared; the item stays in the list and focus
                            // stays where it is.
                            item.value = "";
                            // The full rebind sends this row back into the empty branch above.
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }


    public void setDragHelper(DragItemTouchHelper mItemTouchHelper) {
        // Shorthand for dragging the whole row by long press.
        enableDrag(mItemTouchHelper, 0, true);
    }

    /**
     * Must run before rows are bound, since convert only wires drag while dragEnabled and
     * dragHelper are set; a handle id of 0 means the whole row.
     */
    public void enableDrag(DragItemTouchHelper helper, int dragHandleId, boolean longPressDrag) {
        this.dragEnabled = true;
        this.dragHelper = helper;
        this.setDragHandleId(dragHandleId);
        this.setLongPressDrag(longPressDrag);
    }

    /**
     * Returns the live map rather than a copy, so callers see later changes and their own edits
     * reach this adapter.
     */
    public HashMap<Integer, Integer> getRotations() {
        return rotations;
    }

    /**
     * 当前焦点所在的数据
     *
     * @return
     */
    public int getFocusedItemType() {
        // Callers must keep focusPosition within 1 to mData.size() here, since the data index is
        // not range-checked.
        if (focusPosition == 0) {
            return -1;
        }
        return mData.get(focusPosition - 1).getItemType();
    }

    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        // Turns an adapter position into a data index; with one header, adapter position 3 becomes
        // data index 2.
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void notifyDragStart(RecyclerView.ViewHolder viewHolder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onDragStart(viewHolder, getDataPosition(viewHolder));
        }
    }

    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getDataPosition(source);
        int to = getDataPosition(target);
        // Example: moving from 1 to 3 on [A,B,C,D] swaps 1 with 2, then 2 with 3, giving
        // [A,C,D,B], so the dragged row lands at to and the rows between shift back by one.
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
            // Rotations are moved with the same from and to so they stay with the moved images.
            ArticleEditAdapter.moveRotation(rotations, from, to);
            // Uses adapter positions, which include headers, unlike from and to.
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // The listener is told even when a position was out of range and nothing moved.
        if (dragListener != null && dragEnabled) {
            dragListener.onItemMove(source, from, target, to);
        }
    }

    public void notifyDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onItemClear(viewHolder, getDataPosition(viewHolder));
        }
    }

    /**
     * Changes focus without a rebind; callers that need the views updated must notify themselves.
     */
    public void setFocusPositionSilently(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * 拖拽监听
     */
    protected ItemTouchCallbackListener dragListener;


    public void setDragListener(ItemTouchCallbackListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface OnImageActionListener {
        void onPickImageClick(int position);

        void onAddImageClick(int position);
    }
    public void setOnImageActionListener(OnImageActionListener l) {
        imageClickListener = l;
    }

    /**
     * 是否为长按拖拽模式
     */
    protected boolean longPressDrag = true;
    protected View.OnLongClickListener longClickListener;
    protected View.OnTouchListener touchListener;

    public void setLongPressDrag(boolean longPressDrag) {
        this.longPressDrag = longPressDrag;
        // Only one of the two listeners exists at a time; convert attaches whichever one matches
        // longPressDrag.
        if (longPressDrag) {
            touchListener = null;
            longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (dragHelper != null && dragEnabled) {
                        // The holder comes from the tag that convert set on this view.
                        dragHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.tag_viewholder));
                    }
                    return true;
                }
            };
        } else {
            longClickListener = null;
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In touch mode the drag starts as soon as a finger goes down, and that event
                    // is consumed; all other events pass through.
                    if ((MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) && !longPressDrag) {
                        if (dragHelper != null && dragEnabled) {
                            dragHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.tag_viewholder));
                        }
                        return true;
                    }
                    return false;
                }
            };
        }
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }
}
