// Stand-in for DynamicGrid (org.askerov.dynamicgrid), written from this project's callers.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose cells can be dragged to new places in edit mode: startEditMode(position)
 * picks a cell up, moving the finger over another reorderable cell moves it there, and lifting
 * the finger drops it (OnDropListener).
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    private BaseDynamicGridAdapter mAdapter;
    private OnDropListener mDropListener;
    private OnEditModeChangeListener mEditModeChangeListener;
    private boolean mEditMode;
    private boolean mWobbleInEditMode = true;
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof BaseDynamicGridAdapter ? (BaseDynamicGridAdapter) adapter : null;
    }

    public void setOnDropListener(OnDropListener listener) {
        mDropListener = listener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        mEditModeChangeListener = listener;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /** Cells shake while in edit mode when set (the look only). */
    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        // The flag is only stored here, so no cell ever shakes in this stub, unlike DynamicGrid,
        // which runs a wobble animation on its cells in edit mode when this is set.
        mWobbleInEditMode = wobbleInEditMode;
    }

    /** Enters edit mode and picks up the cell at position, if it may be reordered. */
    public void startEditMode(int position) {
        if (!mEditMode) {
            mEditMode = true;
            if (mEditModeChangeListener != null) {
                mEditModeChangeListener.onEditModeChanged(true);
            }
        }
        if (position != INVALID_POSITION && mAdapter != null && mAdapter.canReorder(position)) {
            mDragPosition = position;
            requestDisallowInterceptTouchEvent(true);
            markDragged();
        }
    }

    public void stopEditMode() {
        mDragPosition = INVALID_POSITION;
        markDragged();
        if (mEditMode) {
            mEditMode = false;
            if (mEditModeChangeListener != null) {
                mEditModeChangeListener.onEditModeChanged(false);
            }
        }
    }

    private void markDragged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The picked-up cell is shown at half alpha where it stands; DynamicGrid instead lifts
            // a floating copy of the cell that follows the finger.
            child.setAlpha(getFirstVisiblePosition() + i == mDragPosition ? 0.5f : 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION || mAdapter == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != mDragPosition
                        && target < mAdapter.getCount() && mAdapter.canReorder(target)) {
                    mAdapter.reorderItems(mDragPosition, target);
                    mDragPosition = target;
                    post(this::markDragged);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = INVALID_POSITION;
                markDragged();
                if (mDropListener != null) {
                    mDropListener.onActionDrop();
                }
                return true;
            default:
                return true;
        }
    }
}
