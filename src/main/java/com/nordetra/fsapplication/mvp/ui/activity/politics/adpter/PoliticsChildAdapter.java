/*
 * Shows a list of PoliticsChild entries followed by one footer row that tells whether more data is
 * loading. Callers fill the list through setItems or addItems, which copy the entries into the
 * adapter's own list and redraw everything. getItemCount and getItemViewType put the footer at the
 * last position. onCreateViewHolder inflates the matching layout, and onBindViewHolder either
 * hands an entry to bindItem or draws the footer from footerState. setAppointMode and
 * setFooterState only store a value and do not notify, so a change shows only when rows are next
 * bound.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChild;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.DepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDetailActivity;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.LinearLayoutGridView;
import com.nordetra.fsapplication.widget.ShareContentImagesView;

import java.util.ArrayList;
import java.util.List;

public class PoliticsChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, assigned entries with status 0 or 1 show their countdown or overdue time; see
     * bindItem.
     */
    private boolean appointMode;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 3, so the footer shows the loading text until setFooterState changes it.
     */
    private int footerState = 3;
    /**
     * Stays null until setItems or addItems first receives a non-null list. While it is null the
     * adapter reports no rows, not even the footer.
     */
    private List<PoliticsChild> items = null;

    public PoliticsChildAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置上拉加载的状态
     *
     * @param footerState 1、3 正在加载更多数据；2 没有更多数据
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return this.footerState;
    }

    /**
     * Holds the views of one item_politics_mine row. ButterKnife.bind in the constructor fills
     * every annotated field, so a layout missing one of these ids fails as soon as the holder is
     * created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.supportNum)
        TextView supportNum;
        @BindView(R.id.contentImage)
        ShareContentImagesView contentImage;
        @BindView(R.id.readCount)
        TextView tvContent;
        @BindView(R.id.headPhoto)
        TextView tvUserName;
        @BindView(R.id.politicsTime)
        TextView politicsTime;
        @BindView(R.id.processingDepartment)
        TextView processingDepartment;
        @BindView(R.id.official_reply)
        TextView officialReply;
        @BindView(R.id.card)
        CardView replyLayout;
        @BindView(R.id.progress_time)
        ProgressBar progressTime;
        @BindView(R.id.politicsTime1)
        TextView politicsTime1;
        @BindView(R.id.rlMark)
        RelativeLayout countDownLayout;
        @BindView(R.id.countDown)
        TextView countDown;
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tvScore)
        TextView tvScore;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row. mFooterProgress is held as a plain View because only its visibility is changed.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_txt)
        TextView mFooterTxt;

        @BindView(R.id.footer_progress)
        View mFooterProgress;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null list is ignored. Otherwise the entries are appended after the existing ones and the
     * whole list is redrawn, which also rebinds the footer with the current footerState.
     */
    public void addItems(List<PoliticsChild> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer: 5 entries give 6 rows, and the sixth row is the
        // footer.
        if (items != null) {
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (type 2); every other position is an entry (type
        // 4). With 5 entries, position 5 gives 2 and positions 0 to 4 give 4.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 4;
        }
    }

    public void setItems(List<PoliticsChild> items) {
        // The held list is always an internal ArrayList, so this check matches only when both
        // lists are null, and then the method returns at once. On an adapter that already has
        // entries, a null argument returns below without clearing them or notifying.
        if (this.items == items) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items == null) {
            return;
        }
        // setItems replaces rather than appends: the old entries are cleared before the new ones
        // are copied in.
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setAppointMode(boolean appointMode) {
        this.appointMode = appointMode;
    }

    /**
     * Every view whose visibility or colour depends on the entry is set on each branch, because a
     * recycled holder keeps whatever the previous entry left there. Status 0 and 1 are handled as
     * still open; any other status is handled as finished.
     */
    private void bindItem(ItemViewHolder holder, PoliticsChild item) {
        if (item.status == 1 || item.status == 0) {
            holder.tvScore.setVisibility(View.GONE);
            // The countdown or overdue line appears only when appointMode is on and the entry is
            // assigned. Otherwise all three time views are hidden.
            if (appointMode && item.is_appoint) {//指派人员
                // A time_status of 1 shows the remaining time and sets the progress bar to
                // item.per. Any other value shows the elapsed time in red as overdue.
                if (item.time_status == 1) {//倒计时状态
                    holder.countDown.setVisibility(View.VISIBLE);
                    holder.countDownLayout.setVisibility(View.VISIBLE);
                    holder.politicsTime.setVisibility(View.GONE);
                    holder.politicsTime1.setText("剩余：" + item.use_time);
                    holder.progressTime.setProgress(item.per);
                } else {//已超时状态
                    holder.countDown.setVisibility(View.GONE);
                    holder.countDownLayout.setVisibility(View.GONE);
                    holder.politicsTime.setVisibility(View.VISIBLE);
                    holder.politicsTime.setTextColor(Color.parseColor("#E00F00"));
                    holder.politicsTime.setText("已超时：" + item.use_time);
                }
            } else {
                holder.countDown.setVisibility(View.GONE);
                holder.countDownLayout.setVisibility(View.GONE);
                holder.politicsTime.setVisibility(View.GONE);
            }
            // The assignment line depends on is_appoint alone, whatever appointMode is.
            if (item.is_appoint) {
                holder.processingDepartment.setText("管理员：" + item.appoint + " 已指派给");
            } else {
                holder.processingDepartment.setText("等待管理员指派");
            }
        } else {
            holder.countDown.setVisibility(View.GONE);
            holder.countDownLayout.setVisibility(View.GONE);

            // Finished entries always show the response time in green, and the score line is made
            // visible.
            holder.politicsTime.setText("响应时间：" + item.use_time);
            holder.politicsTime.setTextColor(Color.parseColor("#00C864"));
            holder.politicsTime.setVisibility(View.VISIBLE);
            //处理部门
            holder.processingDepartment.setText("处理部门：");
            holder.tvScore.setVisibility(View.VISIBLE);
            // A score of exactly 0 shows the grey pending label. Otherwise the label is built from
            // the float, so a score of 5 reads 5.0分, and that same 5.0分 substring is passed to
            // TextHighlighter together with red.
            if (item.score == 0F) {
                holder.tvScore.setTextColor(Color.parseColor("#999999"));
                holder.tvScore.setText("待评分");
            } else {
                holder.tvScore.setTextColor(Color.parseColor("#222222"));
                holder.tvScore.setText(TextHighlighter.highlight("评分：" + item.score + "分",
                        item.score + "分", "#E00F00"));
            }
        }
        holder.tvUserName.setText(item.nickname);
        holder.tvContent.setText(item.content);
        //发布时间
        holder.createTime.setText("发布于：" + item.create_time);
        //处理图片
        if (item.image == null || item.image.isEmpty()) {
            holder.contentImage.setVisibility(View.GONE);
        } else {
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentImage.setImages(item.image);
            holder.contentImage.refresh();
            // Tapping one image opens the viewer at that image's position. The URL list is built
            // from item.image when the tap happens.
            holder.contentImage.setOnItemClickListener(new LinearLayoutGridView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout parent, View view, int position) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (MultipleImage string : item.image) {
                        strings.add(string.image);
                    }
                    BigImageViewActivity.launch(context, strings, position);
                }
            });
            // A click on the strip view itself opens the same viewer at index 0.
            holder.contentImage.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                ArrayList<String> strings = new ArrayList<>();
                for (MultipleImage string : item.image) {
                    strings.add(string.image);
                }
                BigImageViewActivity.launch(context, strings, 0);
            });
        }
        //部门名
        holder.departmentName.setText(item.depart_name);
        // Opens the department screen with this entry's depart_id and depart_name.
        holder.departmentName.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            DepartmentDetailActivity.start(context, item.depart_id, item.depart_name);
        });
        //支持人数
        holder.supportNum.setText(item.support + "人支持");
    }

    /**
     * Branches on the holder's class rather than the view type. Only entry holders read items, so
     * the footer position never indexes past the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final PoliticsChild item = items.get(i);
            bindItem(holder, item);
            // Both status branches open PoliticsDetailActivity for item.id with the same title.
            holder.itemView.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (item.status == 0 || item.status == 1) {//处理中
                    //进入处理中的详情
                    PoliticsDetailActivity.startPoliticsDetail(context, item.id, "详情");
                } else {
                    //进入处理完成的详情
                    PoliticsDetailActivity.startPoliticsDetail(context, item.id, "详情");
                }
            });
        } else if (viewHolder instanceof FootViewHolder) {
            final FootViewHolder holder = (FootViewHolder) viewHolder;
            // A footerState that matches no case leaves the footer views exactly as they were last
            // drawn.
            switch (footerState) {
                case 1:
                case 3:
                    holder.mFooterProgress.setVisibility(View.VISIBLE);
                    holder.mFooterTxt.setText("正在加载更多数据");
                    break;
                case 2:
                    holder.mFooterProgress.setVisibility(View.GONE);
                    holder.mFooterTxt.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 4 inflates the entry layout and type 2 the footer layout, matching the values
        // getItemViewType returns.
        if (viewType == 4) {
            View itemView = inflater.inflate(R.layout.item_politics_mine, viewGroup, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_foot, viewGroup, false);
            return new FootViewHolder(view);
        }
        return null;
    }
}
