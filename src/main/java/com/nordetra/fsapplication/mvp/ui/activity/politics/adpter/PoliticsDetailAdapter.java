/*
 * Feeds a RecyclerView that shows one detail record followed by its comments. Position 0 is the
 * header, position 1 a comment tip row, then one row per comment, then a footer reporting whether
 * more comments may load. setDetail must run before anything is shown, since every count and bind
 * reads the detail it stores; appendComments then grows the same comment list page by page.
 * getItemViewType assigns type codes by position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder dispatches on the holder's class, handing the header to bindHeadView.
 * footerState is shared between the paging caller and the footer bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsReply;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.DepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PlayScoreActivity;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.ShareContentImagesView;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer mode read by the footer bind: 1 or 3 shows the spinner and loading text, 2 shows the
     * no-more-data text. It starts at 3 until setDetail decides.
     */
    private int footerState = 3;

    /**
     * Adds a page of comments to the stored detail and redraws the whole list; null input is
     * ignored. It reads detail directly, so setDetail must have run first. It does not touch
     * footerState, so the caller sets the footer mode separately.
     */
    public void appendComments(List<Comment> comments){
        if (comments != null){
            // Creates the list when the detail arrived without comments, so that the first page
            // can be added.
            if (detail.comments == null){
                detail.comments = new ArrayList<>();
            }
            detail.comments.addAll(comments);
            // A full refresh is used because appending also moves the footer, and it can turn the
            // two-row layout with no comments into the commented layout with a footer.
            notifyDataSetChanged();
        }
    }
    /**
     * Only stores the mode; the footer row picks it up on its next bind.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Set through setCanAppoint. Together with the detail's is_appoint flag, it decides whether
     * the countdown or overtime line is shown.
     */
    private boolean canAppoint;
    private LayoutInflater inflater;
    private Context context;

    public PoliticsDetailAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Optional; clicks on comment rows do nothing while it is null.
     */
    private CommentClickListener commentClickListener;

    @Override
    public int getItemCount() {
        // There are no rows until setDetail stores a detail.
        if (detail == null){
            return 0;
        }
        if (detail.comments == null || detail.comments.isEmpty()){
            // Without comments, only the header and tip rows appear, with no footer.
            return 2;
        }
        // Header, tip, one row per comment and the footer: 5 comments give 8 rows.
        return detail.comments.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 header, 3 comment tip, 2 footer and 4 comment; onCreateViewHolder uses
        // the same codes.
        if (position == 0){
            return 1;
        }else if (position == 1){
            return 3;
        }else if ((position+1) == getItemCount()){
            return 2;
        }else {
            return 4;
        }
    }

    private PoliticsDetail detail = null;
    public void setDetail(PoliticsDetail detail){
        // Null is ignored, keeping any detail already shown.
        if (detail == null){
            return;
        }
        this.detail = detail;
        //根据评论数决定底部样式
        if (detail.comments !=null && detail.comments.size()>=10){
            setFooterState(3);
        }else{
            setFooterState(2);
        }
        notifyDataSetChanged();
    }

    public void setCanAppoint(boolean canAppoint){
        this.canAppoint = canAppoint;
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vHolder, int position) {
        if (vHolder instanceof ItemViewHolder){
            ItemViewHolder holder = (ItemViewHolder) vHolder;
            // Comments start at position 2, after the header and tip, so position 2 maps to index
            // 0.
            final Comment comment = detail.comments.get(position - 2);
            CommentUser user = comment.user;
            if (user != null){
                holder.tvUserName.setText(user.name);

            }
            holder.createTime.setText(comment.create_time);
            holder.tvContent.setText(comment.content);
            // A non-empty nested comment list marks this comment as a reply; only its first entry
            // is quoted.
            if (comment.comment != null && comment.comment.size() > 0){
                Comment parentComment = comment.comment.get(0);
                holder.tvReply.setVisibility(View.VISIBLE);
                // An id of 0 is taken to mean the quoted comment was deleted, so a fixed deleted
                // notice replaces its content.
                if (parentComment.id != 0){
                    CommentUser parentUser = parentComment.user;
                    String head = "@回复：";
                    if (parentUser != null){
                        head = "@"+parentUser.name+ "回复：";
                    }
                    // Only the head, from 0 to head.length(), is coloured with 0xFF156EEA. For a
                    // three-letter user name the head is 7 characters, so those 7 are coloured and
                    // the quoted content after them is not.
                    holder.tvReply.setText(TextHighlighter.highlight(head + parentComment.content,0,head.length(), 0xFF156EEA));
                }else{
                    String head = "@回复：";
                    // The span end of 4 equals the length of "@回复：", so only that head is
                    // coloured.
                    holder.tvReply.setText(TextHighlighter.highlight(head+"该条评论已经被删除",0,4, 0xFF156EEA));
                }

            }else{
                // Hidden explicitly so that a recycled row which showed a reply does not keep it
                // for a plain comment.
                holder.tvReply.setVisibility(View.GONE);
            }

            // The listener captures this row's comment, so rebinding a recycled row replaces it.
            // Each click is first reported to the click tracker and then passed to the listener.
            holder.itemView.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (commentClickListener != null){
                    commentClickListener.onCommentClick(comment);
                }
            });

        }else if (vHolder instanceof HeadViewHolder){
            HeadViewHolder holder = (HeadViewHolder) vHolder;
            bindHeadView(holder,detail);
        }else if (vHolder instanceof CommentTipViewHolder){
            CommentTipViewHolder holder = (CommentTipViewHolder) vHolder;
            // The tip row always stays in the list; only its no-comment layout is toggled.
            if (detail.comments == null || detail.comments.isEmpty()){
                holder.rlNoComment.setVisibility(View.VISIBLE);
            }else{
                holder.rlNoComment.setVisibility(View.GONE);
            }
        }else if (vHolder instanceof PoliticsDetailAdapter.FootViewHolder){
            PoliticsDetailAdapter.FootViewHolder footviewHolder = (PoliticsDetailAdapter.FootViewHolder) vHolder;
            // Cases 1 and 3 share the loading look. There is no default, so any other value leaves
            // the footer views as last set.
            switch (footerState) {
                case 1:
                case 3:
                    footviewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footviewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;

                case 2:
                    footviewHolder.mFooterProgress.setVisibility(View.GONE);
                    footviewHolder.mFooterTxt.setText("没有更多数据了");
                    break;
            }
        }
    }
    private void bindHeadView(HeadViewHolder holder, PoliticsDetail detail){
        // Status 0 or 1 is treated as not yet answered, and any other value as answered. The same
        // test at the end of this method chooses the reply section, so both parts agree.
        if (detail.status == 1 || detail.status == 0){
            //根据是否到期展示倒计时

            if (canAppoint && detail.is_appoint){
                // Reached only when the host allows appointing and the item is assigned.
                // time_status 1 means time remains; anything else shows the overtime text in red.
                if (detail.time_status == 1){
                    holder.countDown.setVisibility(View.VISIBLE);
                    holder.countDownLayout.setVisibility(View.VISIBLE);
                    holder.politicsTime.setVisibility(View.GONE);
                    holder.politicsTime1.setText("剩余：" + detail.use_time);
                    // per is handed to the progress bar unchanged, so it is read against the bar's
                    // maximum from the layout.
                    holder.progressTime.setProgress(detail.per);
                }else{
                    holder.countDown.setVisibility(View.GONE);
                    holder.countDownLayout.setVisibility(View.GONE);
                    holder.politicsTime.setVisibility(View.VISIBLE);
                    holder.politicsTime.setTextColor(Color.parseColor("#E00F00"));
                    holder.politicsTime.setText("已超时："+detail.use_time);
                }
            }else {
                holder.countDown.setVisibility(View.GONE);
                holder.countDownLayout.setVisibility(View.GONE);
                holder.politicsTime.setVisibility(View.GONE);
            }

            if (detail.is_appoint){
                // Shows the assigning administrator's name; the department name itself is set
                // further down, for every status.
                holder.processingDepartment.setText("管理员：" + detail.appoint + " 已指派给");
            }else{
                holder.processingDepartment.setText("等待管理员指派");
            }
        }else{
            //这里时间是响应时间
            holder.countDown.setVisibility(View.GONE);
            holder.countDownLayout.setVisibility(View.GONE);
            // For answered items, use_time is shown in green as the response time, and the
            // countdown stays hidden.
            holder.politicsTime.setVisibility(View.VISIBLE);
            holder.politicsTime.setTextColor(Color.parseColor("#00C864"));
            holder.politicsTime.setText("响应时间：" + detail.use_time);

            holder.processingDepartment.setText("处理部门：");
        }

        holder.tvUserName.setText(detail.nickname);
        holder.tvContent.setText(detail.content);
        holder.createTime.setText("发布于：" + detail.create_time);

        // A null or empty image list hides the grid.
        if (detail.image == null || detail.image.isEmpty()){
            holder.contentImage.setVisibility(View.GONE);
        }else{
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentImage.setImages(detail.image);
            holder.contentImage.refresh();
            // Tapping an image opens the viewer at that image's index. The URL list is rebuilt
            // from detail.image on each tap.
            holder.contentImage.setOnItemClickListener((layout, view, position) -> {
                ArrayList<String> imageList = new ArrayList<>();
                for (MultipleImage multipleImage : detail.image){
                    imageList.add(multipleImage.image);
                }
                BigImageViewActivity.launch(context,imageList,position);
            });
            // A click on the grid view as a whole opens the viewer at index 0.
            holder.contentImage.setOnClickListener(v -> {
                           com.bytedance.applog.tracker.Tracker.onClick(v);
                           ArrayList<String> imageList = new ArrayList<>();
                            for (MultipleImage multipleImage : detail.image){
                                imageList.add(multipleImage.image);
                            }
                            BigImageViewActivity.launch(context,imageList,0);
            });
        }

        holder.departmentName.setText(detail.depart_name);
        // Opens the department page using the id and name from this detail.
        holder.departmentName.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            DepartmentDetailActivity.start(context,detail.depart_id,detail.depart_name);
        });
        // The support count is concatenated into the label, so 12 becomes "12人支持".
        holder.supportNum.setText(detail.support+"人支持");

        if (detail.status == 1 || detail.status == 0){
            //未回复状态
            setWaitState(holder);
        }else{
            //已回复状态
            setFinishedState(holder,detail);
        }
    }

    /**
     * Shows only the waiting layout and hides both reply slots.
     */
    private void setWaitState(HeadViewHolder holder){
        holder.waitReplyLayout.setVisibility(View.VISIBLE);
        holder.officialReplyLayout1.setVisibility(View.GONE);
        holder.officialReplyLayout2.setVisibility(View.GONE);
    }

    private void setFinishedState(HeadViewHolder holder, PoliticsDetail detail){
        holder.waitReplyLayout.setVisibility(View.GONE);
        holder.officialReplyLayout1.setVisibility(View.VISIBLE);
        // The first reply fills slot 1; its rating views appear only when that reply has been
        // scored.
        if (detail.reply != null && !detail.reply.isEmpty()){
            final PoliticsReply reply = detail.reply.get(0);
            holder.officialReply1.setText(reply.answer);
            //这里要根据是否评过分展示不同布局
            if (reply.is_score){
                holder.ratingBar1.setVisibility(View.VISIBLE);
                holder.scoreNumLayout1.setVisibility(View.VISIBLE);
                holder.ratingBar1.setRating(reply.score);
                holder.tvScoreNum1.setText(""+reply.score);
                holder.userAppraiseLayout1.setVisibility(View.VISIBLE);
                holder.tvAppraise1.setVisibility(View.GONE);
                holder.userAppraise1.setText(reply.comment);
            }else{
                holder.ratingBar1.setVisibility(View.GONE);
                holder.scoreNumLayout1.setVisibility(View.GONE);
                holder.userAppraiseLayout1.setVisibility(View.GONE);
                // The rate button appears only when show_del is set; it opens the scoring screen
                // with the detail id and this reply's id.
                if (detail.show_del){
                    holder.tvAppraise1.setVisibility(View.VISIBLE);
                    holder.tvAppraise1.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        PlayScoreActivity.launch(context,detail.id,reply.id);
                    });
                }else{
                    holder.tvAppraise1.setVisibility(View.GONE);
                }
            }
        }
        // The second slot is filled only when there are exactly two replies.
        if (detail.reply != null && detail.reply.size() == 2){
            holder.officialReplyLayout2.setVisibility(View.VISIBLE);
            // Mirrors slot 1, using the second reply and the views ending in 2.
            final PoliticsReply reply = detail.reply.get(1);
            holder.officialReply2.setText(reply.answer);
            //这里要根据是否评过分展示不同布局
            if (reply.is_score){
                holder.ratingBar2.setVisibility(View.VISIBLE);
                holder.scoreNumLayout2.setVisibility(View.VISIBLE);
                holder.ratingBar2.setRating(reply.score);
                holder.tvScoreNum2.setText(""+reply.score);
                holder.userAppraiseLayout2.setVisibility(View.VISIBLE);
                holder.tvAppraise2.setVisibility(View.GONE);
                holder.userAppraise2.setText(reply.comment);
            }else{
                holder.ratingBar2.setVisibility(View.GONE);
                holder.scoreNumLayout2.setVisibility(View.GONE);
                holder.userAppraiseLayout2.setVisibility(View.GONE);
                if (detail.show_del){
                    holder.tvAppraise2.setVisibility(View.VISIBLE);
                    holder.tvAppraise2.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        PlayScoreActivity.launch(context,detail.id,reply.id);
                    });
                }else{
                    holder.tvAppraise2.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each type code from getItemViewType maps to one layout and holder. Inflating with
        // attachToRoot false lets the RecyclerView add the row itself.
        if (viewType == 4){
            View view = inflater.inflate(R.layout.item_politics_comment, viewGroup, false);
            return new ItemViewHolder(view);
        }else if (viewType == 1){
            View view = inflater.inflate(R.layout.item_politics_detail_header, viewGroup, false);
            return new HeadViewHolder(view);
        }else if (viewType == 3){
            View view = inflater.inflate(R.layout.item_politics_comment_tip, viewGroup, false);
            return new CommentTipViewHolder(view);
        }else if (viewType == 2){
            View view = inflater.inflate(R.layout.news_content_item_footer, viewGroup, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * Comment row; ButterKnife binds its four views when the holder is constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Tip row between the header and the comments, holding the no-comment layout.
     */
    class CommentTipViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_no_comment)
        RelativeLayout rlNoComment;

        CommentTipViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Header row views: the countdown and status line, content and images, department and support
     * count, the waiting layout, and two reply slots, each with rating, score and appraisal views.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_politics_time)
        TextView politicsTime;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.content_image)
        ShareContentImagesView contentImage;
        @BindView(R.id.support_num)
        TextView supportNum;
        @BindView(R.id.processing_department)
        TextView processingDepartment;
        @BindView(R.id.reply_layout)
        CardView replyLayout;
        @BindView(R.id.progress_time)
        ProgressBar progressTime;
        @BindView(R.id.politics_time1)
        TextView politicsTime1;
        @BindView(R.id.count_down_layout)
        RelativeLayout countDownLayout;
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.wait_reply_layout)
        LinearLayout waitReplyLayout;
        @BindView(R.id.official_reply_1)
        TextView officialReply1;
        @BindView(R.id.ratingbar_1)
        RatingBar ratingBar1;
        @BindView(R.id.tv_score_num_1)
        TextView tvScoreNum1;
        @BindView(R.id.tv_appraise_1)
        TextView tvAppraise1;
        @BindView(R.id.user_appraise_1)
        TextView userAppraise1;
        @BindView(R.id.user_appraise_layout_1)
        LinearLayout userAppraiseLayout1;
        @BindView(R.id.official_reply_layout_1)
        LinearLayout officialReplyLayout1;

        @BindView(R.id.official_reply_2)
        TextView officialReply2;
        @BindView(R.id.ratingbar_2)
        RatingBar ratingBar2;
        @BindView(R.id.tv_score_num_2)
        TextView tvScoreNum2;
        @BindView(R.id.tv_appraise_2)
        TextView tvAppraise2;
        @BindView(R.id.user_appraise_2)
        TextView userAppraise2;
        @BindView(R.id.user_appraise_layout_2)
        LinearLayout userAppraiseLayout2;
        @BindView(R.id.official_reply_layout_2)
        LinearLayout officialReplyLayout2;

        @BindView(R.id.score_num_layout_1)
        LinearLayout scoreNumLayout1;
        @BindView(R.id.score_num_layout_2)
        LinearLayout scoreNumLayout2;

        HeadViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    //底部的ViewHolder
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footview_progressBar)
        View mFooterProgress;
        @BindView(R.id.footview_des_text)
        TextView mFooterTxt;

        public FootViewHolder(View footerView) {
            super(footerView);
            ButterKnife.bind(this, footerView);
        }

    }

    /**
     * Receives the comment whose row was tapped.
     */
    public interface CommentClickListener{
        void onCommentClick(Comment comment);
    }
}
