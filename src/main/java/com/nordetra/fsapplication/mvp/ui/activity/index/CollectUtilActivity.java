/*
 * Presents a two-pane service picker: categories on the left and the items of the chosen category
 * on the right, both filled from one find-data reply. Requests go through the presenter with a
 * Message aimed at this activity, and replies come back through handleMessage, which branches on
 * what and arg1. Tapping a category only swaps the right list's data, with no new request. Each
 * item's collect toggle records its row in selectedPosition before sending, so the reply can flip
 * that item's flag, while tapping the row itself routes by the item's type to a scanner, a web
 * page, another screen or a shop-URL request.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.event.ServiceCollectEvent;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.util.FindData;
import com.nordetra.fsapplication.mvp.modle.util.FindUtil;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsActivity;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvLiveChannelActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class CollectUtilActivity extends BaseActivity<IndexPresent> {

    /**
     * Filled by the generated ViewBinder; mEmpty takes the place of mSecondList whenever the
     * chosen category has no items.
     */
    @BindView(R.id.first_list)
    ListView mFirstList;
    @BindView(R.id.second_list)
    ListView mSecondList;
    @BindView(R.id.empty)
    View mEmpty;
    private CategoryAdapter categoryAdapter;
    private UtilAdapter utilAdapter;

    /**
     * Row in utilAdapter whose collect button was tapped last; the collect and uncollect replies
     * flip the flag of the item at this row, and only the latest tap is held.
     */
    private int selectedPosition;

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // what 1001 marks a successful reply, and arg1 tells which request it answers. Any other
        // what value goes to the failure branch, which reacts to the shop-URL request (274) and
        // the collect (1) and uncollect (2) requests.
        if (msg.what == 1001) {
            // Find-data reply: stateMain ends the loading state, then both lists are filled and
            // the right list shows category 0, which matches CategoryAdapter.selectedPosition's
            // starting value. A null or empty category list leaves both adapters as they were.
            if (msg.arg1 == 11) {
                //正常获取数据
                stateMain();
                FindData data = (FindData) msg.obj;
                List<FindUtil> list = data.cate;
                if (list != null && list.size() > 0) {
                    categoryAdapter.setList(data.cate);
                    utilAdapter.setList(data.cate.get(0).data);
                    // Empty-state rule, also used on category taps: a null or empty item list
                    // hides mSecondList as INVISIBLE, keeping its layout space, and shows mEmpty;
                    // otherwise the reverse.
                    if (data.cate.get(0).data == null || data.cate.get(0).data.isEmpty()) {
                        mSecondList.setVisibility(View.INVISIBLE);
                        mEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mSecondList.setVisibility(View.VISIBLE);
                        mEmpty.setVisibility(View.GONE);
                    }
                }
            } else if (msg.arg1 == 1) {
                // On collect success the item at selectedPosition is marked collected and redrawn,
                // so its button turns to the grey 已收藏 style; the ServiceCollectEvent lets
                // event-bus subscribers elsewhere learn of the change.
                hideLoading();
                //收藏成功
                shortToast("收藏成功");
                ((FindUtil.Util) utilAdapter.getItem(selectedPosition)).collect = true;
                utilAdapter.notifyDataSetChanged();
                EventBusManager.getInstance().post(new ServiceCollectEvent());
            } else if (msg.arg1 == 2) {
                // Mirrors the collect branch with the flag cleared, so after the redraw the button
                // returns to the pink 收藏 style.
                hideLoading();
                //取消收藏
                shortToast("取消了收藏");
                ((FindUtil.Util) utilAdapter.getItem(selectedPosition)).collect = false;
                utilAdapter.notifyDataSetChanged();
                EventBusManager.getInstance().post(new ServiceCollectEvent());
            } else if (msg.arg1 == 274) {
                // The reply is kept in shopUrl and, when not null, opens the points-shop page;
                // hideLoading clears the indicator shown when the shop item was tapped.
                shopUrl = (ShopUrl) msg.obj;
                hideLoading();
                if (shopUrl != null) {
                    ShopWebActivity.startShareable(this, shopUrl.url, "积分商城", true);
                }
            }
        } else {
            // A failed shop-URL, collect or uncollect request must clear the loading indicator
            // shown when the item or its collect button was tapped.
            if (msg.arg1 == 274 || msg.arg1 == 1 || msg.arg1 == 2){
                hideLoading();
                shortToast("网络错误");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapters must exist before loadData runs, since handleMessage writes into them when
        // the reply arrives.
        super.initData(savedInstanceState);
        initListViews();
        loadData();
    }

    private void initListViews() {
        categoryAdapter = new CategoryAdapter(this);
        utilAdapter = new UtilAdapter(this);

        mFirstList.setAdapter(categoryAdapter);
        mSecondList.setAdapter(utilAdapter);

        // A category tap moves the highlight, redraws the left list and hands the category's
        // already loaded items to the right list; no request is sent.
        mFirstList.setOnItemClickListener((parent, view, position, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
            categoryAdapter.selectedPosition = position;
            categoryAdapter.notifyDataSetChanged();
            utilAdapter.setList(categoryAdapter.getList().get(position).data);
            if (categoryAdapter.getList().get(position).data == null || categoryAdapter.getList().get(position).data.isEmpty()) {
                mSecondList.setVisibility(View.INVISIBLE);
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mSecondList.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
        });
    }

    private void loadData() {
        // The loading state stays until handleMessage's find-data branch calls stateMain.
        stateLoading();
        loadFindData();
    }

    private void loadFindData() {
        CommonParam param = new CommonParam();
        // The Message is bound to this activity, which is how the presenter's reply reaches
        // handleMessage.
        mPresenter.getFindData(Message.obtain(this), param);
    }

    /**
     * Latest shop-URL reply; each request overwrites it.
     */
    private ShopUrl shopUrl = null;

    private void loadShopUrl() {
        Message msg = Message.obtain(this);
        // Tag 274 lets handleMessage match this request in both its success and failure branches.
        msg.arg1 = 274;
        CommonParam param = new CommonParam();
        mPresenter.getShopUrl(msg, param);
    }


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout holding first_list, second_list and empty, the ids the ViewBinder looks up.
        return R.layout.activity_collect_util;
    }

    /**
     * 服务功能 文章类型 list列表适配器
     */
    class UtilAdapter extends BaseListAdapter<FindUtil.Util> {
        /**
         * One image loader per adapter, built from the adapter's context.
         */
        private ImageLoaderHelper imageLoader;

        @Override
        protected List<FindUtil.Util> createList() {
            return new ArrayList<>();
        }

        public UtilAdapter(Context context) {
            super(context);
            imageLoader = new ImageLoaderHelper(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UtilViewHolder viewHolder;
            // A recycled row is reused only when it carries a holder tag; otherwise a new row is
            // inflated and its holder stored as the tag, so the child lookups run once per row.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (UtilViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_service, parent, false);
                viewHolder = new UtilViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // Captured by both click listeners below, so each tap acts on the item this row was
            // last bound to.
            final FindUtil.Util util = mData.get(position);
            imageLoader.loadDefaultImage(util.icon, viewHolder.icon);

            viewHolder.title.setText(util.title);
            // For example fav_users 12 shows as 12收藏.
            viewHolder.favCount.setText(util.fav_users + "收藏");

            // Collected items get the grey 已收藏 style, others the pink 收藏 style; both branches set
            // text, color and background, so a recycled row never keeps the old look.
            if (util.collect) {
                viewHolder.collectButton.setText("已收藏");
                viewHolder.collectButton.setTextColor(0xffa7a7a7);
                viewHolder.collectButton.setBackgroundResource(R.drawable.collected_bg);
            } else {
                viewHolder.collectButton.setText("收藏");
                viewHolder.collectButton.setTextColor(0xffff4c67);
                viewHolder.collectButton.setBackgroundResource(R.drawable.collect_bg);
            }
            // Listeners are replaced on each getView, so a recycled row acts on its current item
            // and position.
            viewHolder.collectButton.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedPosition = position;
                // The indicator shown here is cleared in handleMessage for the collect and
                // uncollect replies, success or failure; the current flag picks the request, e.g.
                // a collected item sends delCollectUtil with its id as sid.
                showLoading();
                if (util.collect) {
                    CommonParam param = new CommonParam();
                    param.put("sid", util.id);
                    mPresenter.delCollectUtil(Message.obtain(CollectUtilActivity.this), param);
                } else {
                    CommonParam param = new CommonParam();
                    param.put("sid", util.id);
                    mPresenter.collectUtil(Message.obtain(CollectUtilActivity.this), param);
                }
            });
            convertView.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                Log.e("tag", "-----------------------"+util.type);
                switch (util.type) {
                    case 1://二维码扫码
                        // API levels above 22 need a runtime CAMERA grant: without it the
                        // permission is requested with request code 2 and the scanner is not
                        // opened on this tap; with it, or on older levels, the scanner starts at
                        // once.
                        if (Build.VERSION.SDK_INT > 22) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        2);
                            }else {
                                CaptureActivity.start(mContext);
                            }
                        }else {
                            CaptureActivity.start(mContext);
                        }
                        break;
                    case 2://网页链接
                        ShopWebActivity.startShareable(mContext, util.address,util.title, false);
                        break;
                    case 3://功能选择
                        // cid must parse as a long here, or Long.valueOf throws
                        // NumberFormatException.
                        ActionRouter.route(util.modelid, mContext, Long.valueOf(util.cid), util.url, util.title, util.url);
                        break;
                    case 4:{
                        //个人主页
                        PersonalHomePageActivity.start(mContext,2,util.address);
                        break;}
                    case 5://直播
                        // For cases 5 to 7, address carries a numeric id; Integer.valueOf throws
                        // NumberFormatException if it holds anything else.
                        TvLiveChannelActivity.start(mContext, Integer.valueOf(util.address), util.title);
                        break;
                    case 6://专题
                        TopicDetailActivity.start(mContext, Integer.valueOf(util.address), "");
                        break;
                    case 7://视频组
                        VideoTopicActivity.start(mContext, Integer.valueOf(util.address), false);
                        break;
                    case 8://爆料
                        DiscloseActivity.launch(CollectUtilActivity.this);
                        break;
                    case 9://个人主页
                        PersonalHomePageActivity.start(mContext,2,util.address);
                        break;
                    case 10://积分商城
                        // The shop URL is fetched first; the page opens from handleMessage's 274
                        // branch, which also hides this loading indicator.
                        showLoading();
                        loadShopUrl();
                        break;
                    case 11://网络问政
                        PoliticsActivity.launch(CollectUtilActivity.this);
                        break;
                    case 12://网页
                        ShopWebActivity.startWithId(mContext, util.url, util.title, true,3);
                        break;
                    // Unknown types do nothing on tap.
                    default:break;
                }
            });
            return convertView;
        }

        /**
         * Caches the four child views of an item_my_service row.
         */
        class UtilViewHolder {
            ImageView icon;
            TextView title;
            TextView favCount;
            TextView collectButton;

            public UtilViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.icon);
                title = (TextView) view.findViewById(R.id.title);
                favCount = (TextView) view.findViewById(R.id.fav_count);
                collectButton = (TextView) view.findViewById(R.id.collect_button);
            }
        }
    }

    /**
     * 服务功能 一级分类 list列表适配器
     */
    class CategoryAdapter extends BaseListAdapter<FindUtil> {
        @Override
        protected List<FindUtil> createList() {
            return new ArrayList<>();
        }

        /**
         * Highlighted row of the category list, separate from the activity's selectedPosition; 0
         * matches the first category shown after loading.
         */
        protected int selectedPosition = 0;

        public CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder viewHolder;
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (CategoryViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_service_cate, parent, false);
                viewHolder = new CategoryViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Only the selected row is drawn white with bold pink text; every other row gets the
            // grey background and dark, normal-weight text, so a recycled row loses an old
            // highlight.
            if (position == selectedPosition) {
                viewHolder.container.setBackgroundColor(0xffffffff);
                viewHolder.titleView.getPaint().setFakeBoldText(true);
                viewHolder.titleView.setTextColor(0xffff4c67);
            } else {
                viewHolder.container.setBackgroundColor(0xfff8f8f8);
                viewHolder.titleView.getPaint().setFakeBoldText(false);
                viewHolder.titleView.setTextColor(0xff222222);
            }
            viewHolder.titleView.setText(mData.get(position).title);
            return convertView;
        }

        /**
         * Caches the container and title of an item_my_service_cate row.
         */
        class CategoryViewHolder {
            FrameLayout container;
            TextView titleView;

            public CategoryViewHolder(View view) {
                container = (FrameLayout) view.findViewById(R.id.container);
                titleView = (TextView) view.findViewById(R.id.cate_title);
            }
        }
    }

}
