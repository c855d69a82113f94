/*
 * Feeds a RecyclerView whose first row is a header and whose last row is a load-more footer. The
 * header holds a focus-image carousel, entry buttons and a vertically auto-scrolling notice strip,
 * and the rows between show PoliticsHall entries as compact notice rows or full case cards.
 * setItems and addItems refresh the list, while setNotices, setFocusImages and setFooterState only
 * store state read when the header or footer is next bound. getItemViewType maps positions to four
 * view types, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it,
 * reading items at position minus one.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsFocusImage;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHall;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.politics.DepartListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.DepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.FileDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRankActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.LinearLayoutGridView;
import com.nordetra.fsapplication.widget.MyViewPager;
import com.nordetra.fsapplication.widget.RoundPointersLineView1;
import com.nordetra.fsapplication.widget.ShareContentImagesView;
import com.nordetra.fsapplication.widget.VerticalViewPager;
import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GraceViewPagerSupport;
import com.badoo.mobile.util.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class PoliticsHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer mode read in onBindViewHolder: 1 or 3 shows the spinner with a loading message, 2
     * hides it with an end-of-data message; starts at 3.
     */
    private int footerState = 3;
    private LayoutInflater inflater;
    /**
     * Used for inflation and for every screen launched from the rows.
     */
    private Context context;
    /**
     * Stays null until setItems or addItems receives a non-null list; while null the list consists
     * of the footer row alone.
     */
    private List<PoliticsHall> items = null;
    /**
     * Rows of the header's notice strip, kept apart from items and read only when the header is
     * bound.
     */
    private List<PoliticsHall> noticeList;
    /**
     * Carousel images, read when the header is bound for both the pager adapter and the dot count.
     */
    private List<PoliticsFocusImage> focusImages = null;

    public PoliticsHallAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page of results and redraws the whole list; a null page is ignored and the list
     * stays as it was.
     */
    public void addItems(List<PoliticsHall> items) {
        if (items == null) return;
        if (this.items == null) this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode and redraws nothing, so the new text appears when the footer row is
     * next bound, for example after the next addItems refresh.
     */
    public void setFooterState(int state) {
        footerState = state;
    }

    @Override
    public int getItemCount() {
        // One header plus one footer around the items: 3 items give 5 rows. With no items list
        // there is only the footer row and no header.
        return items != null ? items.size() + 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is tested first, so with no items position 0 is the footer rather than
        // the header.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        if (position == 0) {
            return 1;
        }
        // Other positions read items[position - 1]; with 3 items, positions 1 to 3 read items 0 to
        // 2. An item of type 0 gets the compact notice layout (3), any other type the full card
        // (4).
        if (items.get(position - 1).type == 0) {
            return 3;
        }
        return 4;
    }

    /**
     * A null argument, or the same reference already held, changes nothing; otherwise the held
     * list's contents are replaced by a copy of the argument. No redraw is triggered.
     */
    public void setFocusImages(List<PoliticsFocusImage> focusImages) {
        if (this.focusImages == focusImages) return;
        if (this.focusImages == null) this.focusImages = new ArrayList<>();
        if (focusImages == null) return;
        if (this.focusImages.size() > 0) {
            this.focusImages.clear();
        }
        this.focusImages.addAll(focusImages);
    }

    /**
     * Replaces the items with a copy of list and redraws; a null list leaves the current items
     * untouched, and an identical reference returns before any redraw.
     */
    public void setItems(List<PoliticsHall> list) {
        if (this.items == list) return;
        if (this.items == null) this.items = new ArrayList<>();
        if (list == null) return;
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /*
     * 设置公告列表
     * */
    public void setNotices(List<PoliticsHall> notices) {
        // Only a non-empty list replaces the stored notices with a copy; null or empty leaves the
        // previous notices in place. Nothing is redrawn, so the strip changes on the next header
        // bind.
        if (this.noticeList == notices) return;
        if (this.noticeList == null) this.noticeList = new ArrayList<>();
        if (notices == null) return;
        if (notices.size() > 0) {
            if (noticeList.size() > 0) {
                noticeList.clear();
            }
            noticeList.addAll(notices);
        }
    }

    /**
     * Shrinks carousel pages vertically as they move away from the current slot.
     */
    private class ScalePageTransformer extends GracePageTransformer {
        ScalePageTransformer(GracePagerAdapter adapter) {
            super(adapter);
        }

        @Override
        public void transformPageWithCorrectPosition(View view, float position) {
            // position is the page's offset from the current slot, with -1 and 1 one full page to
            // either side; within that range height scales linearly from 0.8 at the edges to 1.0
            // at the centre, e.g. 0.5 gives 0.8 + 0.5 × 0.2 = 0.9.
            if (position >= -1 && position <= 1) {
                float scale = 0.8f + (1 - Math.abs(position)) * (1 - 0.8f);
                // Pivot on the bottom edge, so shrunken pages keep their bottoms aligned and lose
                // height from the top.
                view.setPivotY(view.getHeight());
                view.setScaleY(scale);
            } else {
                // Pages beyond one slot away stay at the minimum scale.
                view.setPivotY(view.getHeight());
                view.setScaleY(0.8f);
            }
        }
    }

    /**
     * Header row: carousel, its dot indicator, three entry buttons and the notice strip, plus the
     * state of the strip's timed auto-scroll.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pager_image)
        MyViewPager pagerImage;
        @BindView(R.id.round_points)
        RoundPointersLineView1 roundPoints;
        @BindView(R.id.government_sector)
        RelativeLayout governmentSector;
        @BindView(R.id.politics_rank)
        RelativeLayout politicsRank;
        @BindView(R.id.we_will_ask)
        RelativeLayout weWillAsk;
        /**
         * Recreated on every header bind from the current focusImages.
         */
        PoliticsFocusAdapter pagerAdapter;
        @BindView(R.id.m_vertical_viewpager)
        VerticalViewPager mVerticalViewPager;
        @BindView(R.id.notice_layout)
        View noticeLayout;
        /**
         * Made once per holder and attached to the notice pager in the constructor; binds only
         * swap its list.
         */
        PoliticsHallPagerAdapter noticeAdapter;
        /**
         * Set by startLoop from the notice adapter's data size.
         */
        private int noticeCount;
        private Runnable autoScrollTask;
        /**
         * Gates both the timed step in autoScrollTask and the wrap-around jump in the notice
         * listener; startLoop sets it false when there is a single notice.
         */
        private boolean autoScroll = true;
        private WeakHandler handler = new WeakHandler();
        /**
         * Kept so the listener added by one bind can be removed before the next bind adds another;
         * without this each rebind would stack one more listener on the same pager.
         */
        private ViewPager.OnPageChangeListener noticePageListener;
        private ViewPager.OnPageChangeListener focusPageListener;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            noticeAdapter = new PoliticsHallPagerAdapter(context);
            mVerticalViewPager.setAdapter(noticeAdapter);
            // Advances the notice pager one page and reposts itself, giving a step every 3000 ms;
            // once autoScroll is false the next run does nothing and the chain ends.
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    if (autoScroll) {
                        mVerticalViewPager.setCurrentItem(mVerticalViewPager.getCurrentItem() + 1);
                        handler.postDelayed(this, 3000);
                    }
                }
            };

        }

        /**
         * 启动试图切换功能
         *
         * @param adapter 数据适配器
         */
        private void startLoop(PoliticsHallPagerAdapter adapter) {
            // Drops any pending step first so repeated binds never run two chains at once.
            handler.removeCallbacks(autoScrollTask);
            noticeCount = adapter.getDataSize();
            if (adapter != null && noticeCount > 0) {
                // With two or more notices the strip starts on page 1 and scrolls; with one it
                // sits on page 0 and stays still.
                boolean needScroll = noticeCount > 1;
                autoScroll = needScroll;
                mVerticalViewPager.setCurrentItem(needScroll ? 1 : 0, false);
                if (autoScroll) {
                    handler.postDelayed(autoScrollTask, 3000);
                }
            }
        }
    }

    /**
     * Full case card row, view type 4, filled by bindItem.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.politics_type)
        TextView politicsType;
        @BindView(R.id.politics_time)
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
        @BindView(R.id.official_reply)
        TextView officialReply;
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

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Compact row, view type 3, used for items whose type is 0: title, department name and time.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.politics_notice)
        TextView politicsNotice;
        @BindView(R.id.government_name)
        TextView governmentName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Positions are one past their item index because the header sits at 0.
            bindItem((ItemViewHolder) holder, items.get(position - 1));
        } else if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            PoliticsHall fileInfo = items.get(position - 1);
            viewHolder.politicsNotice.setText(fileInfo.title);
            viewHolder.governmentName.setText(fileInfo.depart_name);
            viewHolder.tvTime.setText(fileInfo.create_time);
            // Tapping a compact row opens the file detail screen for that item's id.
            viewHolder.itemView.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                FileDetailActivity.start(context, fileInfo.id);
            });
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Click listeners are reassigned on every bind: the rank button opens the ranking
            // screen, the sector button the department list with false, and the ask button the
            // department list with true when logged in, or the login screen otherwise.
            headViewHolder.politicsRank.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                context.startActivity(new Intent(context, PoliticsRankActivity.class));
            });
            headViewHolder.governmentSector.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                DepartListActivity.start(context, false);
            });
            headViewHolder.weWillAsk.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (LoginSession.getInstance().isLoggedIn()) {
                    DepartListActivity.start(context, true);
                } else {
                    LoginActivityX.start(context);
                }
            });
            // With no notices the strip is hidden, and its pager, listener and any running loop
            // are left as they were.
            if (noticeList != null && noticeList.size() > 0) {
                headViewHolder.noticeLayout.setVisibility(View.VISIBLE);
                if (headViewHolder.noticePageListener != null) {
                    headViewHolder.mVerticalViewPager.removeOnPageChangeListener(headViewHolder.noticePageListener);
                }
                // Wraps the strip around: once a scroll settles while auto-scroll is on, landing
                // on page 0 jumps without animation to count - 2, and landing on count - 1 jumps
                // to page 1. With a pager count of 5, lastItem is 3, so page 0 becomes 3 and page
                // 4 becomes 1.
                headViewHolder.noticePageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE && headViewHolder.autoScroll) {
                            int currentItem = headViewHolder.mVerticalViewPager.getCurrentItem();
                            int lastItem = headViewHolder.mVerticalViewPager.getAdapter().getCount() - 2;
                            if (currentItem == 0) {
                                headViewHolder.mVerticalViewPager.setCurrentItem(lastItem, false);
                            } else if (currentItem == lastItem + 1) {
                                headViewHolder.mVerticalViewPager.setCurrentItem(1, false);
                            }
                        }
                    }
                };
                headViewHolder.mVerticalViewPager.addOnPageChangeListener(headViewHolder.noticePageListener);
                // The list is handed over before startLoop, which reads the data size from this
                // adapter.
                headViewHolder.noticeAdapter.setList(noticeList);
                headViewHolder.startLoop(headViewHolder.noticeAdapter);
            } else {
                headViewHolder.noticeLayout.setVisibility(View.GONE);
            }
            // A fresh carousel adapter and transformer on each bind pick up the latest
            // focusImages.
            headViewHolder.pagerAdapter = new PoliticsFocusAdapter(context, focusImages);
            headViewHolder.pagerImage.setAdapter(headViewHolder.pagerAdapter);
            headViewHolder.pagerImage.setPageTransformer(false, new ScalePageTransformer(headViewHolder.pagerAdapter));

            // Removes the previous bind's listener so the dot indicator is updated once per page
            // change.
            if (headViewHolder.focusPageListener != null) {
                headViewHolder.pagerImage.removeOnPageChangeListener(headViewHolder.focusPageListener);
            }
            headViewHolder.focusPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    headViewHolder.roundPoints.selectPoint(arg0);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            };
            headViewHolder.pagerImage.addOnPageChangeListener(headViewHolder.focusPageListener);
            // Sets the carousel up to show neighbouring pages, with a height-to-width ratio of 0
            // and minimum margins of 11 dp horizontally and 0 dp vertically; the offscreen limit
            // of 5 keeps up to five pages on each side of the current one.
            com.lancewu.graceviewpager.GraceMultiPagePlugin.Builder builder = new com.lancewu.graceviewpager.GraceMultiPagePlugin.Builder(headViewHolder.pagerImage);
            builder.pageHeightWidthRatio(0f);
            builder.pageHorizontalMinMargin(ScreenUtils.dpToPx(11));
            builder.pageVerticalMinMargin(ScreenUtils.dpToPx(0));
            com.lancewu.graceviewpager.GraceMultiPagePlugin config = builder.build();
            GraceViewPagerSupport.supportMultiPage(headViewHolder.pagerImage, config);
            headViewHolder.pagerImage.setOffscreenPageLimit(5);
            // Dot count equals the image count with the first dot selected, matching the
            // carousel's start page; focusImages must be set before the header is bound.
            headViewHolder.roundPoints.initPoints(focusImages.size(), 0);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Values other than 1, 2 and 3 match no case and leave the footer untouched, so a
            // recycled footer keeps its previous look.
            switch (footerState) {
                case 1:
                case 3:
                    footViewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footViewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
                case 2:
                    footViewHolder.mFooterProgress.setVisibility(View.GONE);
                    footViewHolder.mFooterTxt.setText("没有更多数据了");
                    break;

            }
        }
    }

    /**
     * Fills a full card from one item. Each branch sets the visibility of every view it governs
     * because holders are recycled; a view left untouched would keep the state of the item shown
     * before.
     */
    private void bindItem(ItemViewHolder viewHolder, PoliticsHall item) {
        // Type 2 is shown as a result with elapsed time in dark text; every other type is shown as
        // tracking, with the time area chosen by isOn and time_status.
        if (item.type == 2) {
            viewHolder.politicsType.setText("问政成果");
            viewHolder.politicsType.setBackgroundResource(R.drawable.bg_okay);
            viewHolder.countDown.setVisibility(View.GONE);
            viewHolder.countDownLayout.setVisibility(View.GONE);

            viewHolder.politicsTime.setVisibility(View.VISIBLE);
            viewHolder.politicsTime.setTextColor(Color.parseColor("#222222"));
            viewHolder.politicsTime.setText("用时：" + item.use_time);

            viewHolder.processingDepartment.setText("处理部门：");
        } else {
            viewHolder.politicsType.setText("问政追踪");
            viewHolder.politicsType.setBackgroundResource(R.drawable.bg_trace);
            if (item.isOn) {
                // time_status 1 shows the countdown bar with the remaining time and per as its
                // progress; any other status shows the overdue time in red.
                if (item.time_status == 1) {
                    viewHolder.countDown.setVisibility(View.VISIBLE);
                    viewHolder.countDownLayout.setVisibility(View.VISIBLE);
                    viewHolder.politicsTime.setVisibility(View.GONE);
                    viewHolder.politicsTime1.setText("剩余：" + item.use_time);
                    viewHolder.progressTime.setProgress(item.per);
                } else {
                    viewHolder.countDown.setVisibility(View.GONE);
                    viewHolder.countDownLayout.setVisibility(View.GONE);
                    viewHolder.politicsTime.setVisibility(View.VISIBLE);
                    viewHolder.politicsTime.setTextColor(Color.parseColor("#E00F00"));
                    viewHolder.politicsTime.setText("已超时：" + item.use_time);
                }
            } else {
                // When isOn is false no time is shown at all.
                viewHolder.countDown.setVisibility(View.GONE);
                viewHolder.countDownLayout.setVisibility(View.GONE);
                viewHolder.politicsTime.setVisibility(View.GONE);
            }

            // Tracking cards put the dispatch time into the department line instead of the plain
            // label used for results.
            viewHolder.processingDepartment.setText("管理员：" + item.dispatch_time + " 已指派给");

        }

        viewHolder.tvUserName.setText(item.user_name);
        viewHolder.tvContent.setText(item.content);

        // The image grid shows only with at least one image; tapping one image opens the viewer at
        // that image, while a click on the grid view itself opens it at the first.
        if (item.image != null && !item.image.isEmpty()) {
            viewHolder.contentImage.setVisibility(View.VISIBLE);
            viewHolder.contentImage.setImages(item.image);
            viewHolder.contentImage.refresh();
            viewHolder.contentImage.setOnItemClickListener(new LinearLayoutGridView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout parent, View view, int position) {
                    // The url list is rebuilt on each tap from the item's images in order, so the
                    // tapped position indexes the same image.
                    ArrayList<String> urls = new ArrayList<>();
                    for (MultipleImage multipleImage : item.image) {
                        urls.add(multipleImage.image);
                    }
                    BigImageViewActivity.launch(context, urls, position);
                }
            });

            viewHolder.contentImage.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                ArrayList<String> urls = new ArrayList<>();
                for (MultipleImage multipleImage : item.image) {
                    urls.add(multipleImage.image);
                }
                BigImageViewActivity.launch(context, urls, 0);
            });
        } else {
            viewHolder.contentImage.setVisibility(View.GONE);
        }

        //部门回复内容
        if (item.reply != null && !TextUtils.isEmpty(item.reply)) {
            // Reached only for a non-empty reply; the else branch hides the card so a recycled row
            // does not keep an earlier item's reply.
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.officialReply.setText(item.reply);
        } else {
            viewHolder.replyLayout.setVisibility(View.GONE);
        }

        viewHolder.departmentName.setText(item.depart_name);
        // Tapping the department name opens that department's detail screen with its id and name.
        viewHolder.departmentName.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            DepartmentDetailActivity.start(context, item.depart_id, item.depart_name);
        });

        // support is shown as a count followed by the supporters label; tapping the card opens the
        // case detail for the item's id.
        viewHolder.supportNum.setText(item.support + "人支持");
        viewHolder.itemView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PoliticsDetailActivity.startPoliticsDetail(context, item.id, "详情");
        });
    }

    /**
     * Inflates by view type: 4 full card, 3 compact row, 1 header, 2 footer; any other type yields
     * null. Inflating with attachToRoot false leaves adding the row to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        if (viewType == 4) {
            v = inflater.inflate(R.layout.adapter_politics_hall_item, parent, false);
            holder = new ItemViewHolder(v);
        } else if (viewType == 3) {
            v = inflater.inflate(R.layout.adapter_politics_hall_item1, parent, false);
            holder = new NoticeViewHolder(v);
        } else if (viewType == 1) {
            v = inflater.inflate(R.layout.adapter_goods_list_grid_header, parent, false);
            holder = new HeadViewHolder(v);
        } else if (viewType == 2) {
            v = inflater.inflate(R.layout.adapter_goods_list_grid_footer, parent, false);
            holder = new FootViewHolder(v);
        }

        return holder;
    }

    /**
     * Footer row with a progress view and a status text, both set from footerState on each bind.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_progress)
        View mFooterProgress;
        @BindView(R.id.footer_txt)
        TextView mFooterTxt;

        public FootViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
