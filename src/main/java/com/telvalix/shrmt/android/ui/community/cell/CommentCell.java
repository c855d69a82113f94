/*
 * Shows one comment record in a list row: bind fills the avatar, nickname, timestamp, like count
 * and content from the entity given at construction, and sends taps on the like view to an
 * OnItemClickListener. The listener comes from the constructor or from setOnItemClickListener. The
 * shared click handler reads the listener field at tap time, so a replacement takes effect without
 * rebinding.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public class CommentCell extends BaseCell<CommentCell>
{

    private CommentRecordsEntity mCommentRecordsEntity;

    public interface OnItemClickListener
    {
        /**
         * Default no-op, so an implementation may leave it out.
         */
        default void onClickLike(View view)
        {
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        mOnItemClickListener = onItemClickListener;
    }

    public CommentCell(CommentRecordsEntity commentRecordsEntity, OnItemClickListener onItemClickListener)
    {
        super(R.layout.item_topic_comment);
        this.mCommentRecordsEntity = commentRecordsEntity;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, int position)
    {
        TextView mTvLike = holder.findViewById(R.id.tv_like);

        ImageView mIvAvatar = holder.findViewById(R.id.iv_avatar);
        TextView mTvName = holder.findViewById(R.id.tv_name);
        TextView mTvTime = holder.findViewById(R.id.tv_time);
        XStateSwitchTextView mTvLikeSwitch = holder.findViewById(R.id.tv_like);
        TextView mTvContent = holder.findViewById(R.id.tv_content);
        mTvName.setText(mCommentRecordsEntity.getNickname());
        mTvTime.setText(mCommentRecordsEntity.getTimestamp());
        // The count is concatenated to a String because TextView.setText(int) would treat a bare
        // int as a string resource id.
        mTvLikeSwitch.setText(mCommentRecordsEntity.getLikes() + "");
        mTvContent.setText(mCommentRecordsEntity.getContent());
        // The keyed tag uses the view's own id as its key, which meets setTag's rule that keys be
        // resource ids. The unkeyed tag below holds the entity, so onClickLike can recover the
        // tapped comment from the view it receives.
        mTvLike.setTag(mTvLike.getId(),"1");
        mTvLike.setTag(mCommentRecordsEntity);

        mTvLike.setOnClickListener(mOnClickListener);
        GlideUtils.loadImageInCircle(mCommentRecordsEntity.getAvatarUrl(), R.drawable.icon_placeholder_yuan_tu, mIvAvatar);
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onClickLike(view);
            }

        }
    };
}
