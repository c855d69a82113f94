/*
 * Builds the subscription screen as a RecyclerView of three or four fixed sections, all read from
 * one SubscribeData: a banner, the user's followed accounts when there are any, a grid of
 * recommended accounts, and an add button. getItemCount and getItemViewType derive the section
 * order from whether follow is empty. onCreateViewHolder maps each type to a layout and holder,
 * and onBindViewHolder fills each section, building a fresh SubscribeGridAdapter for each grid.
 * Actions that need a signed-in user check LoginSession first; otherwise they start the login
 * screen with a callback that repeats the intended navigation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeData;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeItem;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.SubscribeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setSubscribeData receives a non-null value, and getItemCount returns 0
     * until then, so no view type is requested before data exists.
     */
    private SubscribeData subscribeData=null;
    private ImageLoaderHelper imageLoader;

    public SubscribeAdapter2(Context context, Fragment emptyFragment){
        this.context=context;
        inflater= LayoutInflater.from(context);
        imageLoader=new ImageLoaderHelper(context);
    }

    /**
     * Null and the already-held object are both ignored, so once data is set it can be replaced
     * but never cleared. Passing the same instance again after changing its contents does not
     * refresh the list.
     */
    public void setSubscribeData(SubscribeData subscribeData){
        if(this.subscribeData==subscribeData){
            return ;
        }
        if(subscribeData==null){
            return;
        }
        this.subscribeData=subscribeData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With follows the rows are banner, follow grid, hot grid and add button (4). Without
        // follows they are banner, hot grid and add button (3).
        if(subscribeData!=null){
            if (subscribeData.follow!=null&&subscribeData.follow.size()!=0){
                return 4;
            }
            return 3;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned numbers are the view types read by onCreateViewHolder: 3 banner, 1 follow
        // grid, 2 hot grid, 4 add button. For example, with follows, position 2 gives 2, the hot
        // grid; without follows, position 2 falls through to 4, the add button.
        if (subscribeData.follow!=null&&subscribeData.follow.size()!=0){
            if (position==0){
                return 3;
            }
            if (position==1){
                return 1;
            }
            if (position==2){
                return 2;
            }
            return 4;
        }
        if (position==0){
            return 3;
        }
        if (position==1){
            return 2;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotViewHolder){
            final HotViewHolder h=(HotViewHolder)holder;
            // A new grid adapter is made on every bind, so the click listener below captures this
            // adapter together with the current subscribeData.
            final SubscribeGridAdapter gridAdapter=new SubscribeGridAdapter();
            h.grid.setFocusable(false);
            h.grid.setAdapter(gridAdapter);

            h.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, index, id);
                    // The recommended grid gets hasMore true, so the cell at index recom.size() is
                    // the extra trailing cell. It opens the subscription activity instead of a
                    // profile.
                    if(index==subscribeData.recom.size()){
                        if(LoginSession.getInstance().isLoggedIn()){
                            Intent intent=new Intent(context,SubscribeActivity.class);
                            context.startActivity(intent);
                        }else {
                            LoginActivityX.start(context);
                        }
                        return;
                    }
                    // A signed-in user goes straight to PersonalHomePageActivity with 2 and the
                    // cell's userid. Anyone else goes to login, with a listener whose onLogout
                    // opens that same profile.
                    if(LoginSession.getInstance().isLoggedIn()) {
                        SubscribeItem subscribeItem = gridAdapter.getItem(index);
                        PersonalHomePageActivity.start(context, 2, subscribeItem.userid);
                    }else {
                        LoginActivityX.startWithListener(context, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                SubscribeItem subscribeItem = gridAdapter.getItem(index);
                                PersonalHomePageActivity.start(SubscribeAdapter2.this.context, 2, subscribeItem.userid);
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    }
                }
            });
            gridAdapter.setItems(subscribeData.recom,true);
            h.title.setText("热门发布号");

        }else if(holder instanceof FollowViewHolder){
            final FollowViewHolder h=(FollowViewHolder)holder;
            final SubscribeGridAdapter gridAdapter=new SubscribeGridAdapter();
            h.grid.setFocusable(false);
            h.grid.setAdapter(gridAdapter);
            // The follow grid has no trailing cell, so every index maps to an entry of follow.
            gridAdapter.setItems(subscribeData.follow,false);
            h.title.setText("我的订阅");
            h.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, index, id);
                    if(LoginSession.getInstance().isLoggedIn()) {
                        SubscribeItem subscribeItem = gridAdapter.getItem(index);
                        PersonalHomePageActivity.start(context, 2, subscribeItem.userid);
                    }else {
                        LoginActivityX.startWithListener(context, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                SubscribeItem subscribeItem = gridAdapter.getItem(index);
                                PersonalHomePageActivity.start(SubscribeAdapter2.this.context, 2, subscribeItem.userid);
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    }
                }
            });
        }else if(holder instanceof AddViewHolder){
            final AddViewHolder h=(AddViewHolder) holder;
            h.addText.setText("添加发布号");
            h.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    // Follows the same login gating as the grid cells, but opens the subscription
                    // activity instead of a profile.
                    if(LoginSession.getInstance().isLoggedIn()){
                        Intent intent=new Intent(context,SubscribeActivity.class);
                        context.startActivity(intent);
                    }else {
                        LoginActivityX.startWithListener(context, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                Intent intent=new Intent(SubscribeAdapter2.this.context,SubscribeActivity.class);
                                SubscribeAdapter2.this.context.startActivity(intent);
                            }
                        });
                    }
                }
            });

        }else if(holder instanceof BannerViewHolder){
            final BannerViewHolder h=(BannerViewHolder)holder;
            // The banner image comes from banner_url. Tapping the text opens a web view at a fixed
            // host with apply_url appended.
            imageLoader.loadDefaultImage(subscribeData.banner_url, h.image);
            h.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    CusWebViewActivity.start3(context,"http://app.v3.news.example/" + subscribeData.apply_url , "订阅号申请");
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The hot and follow grids share one layout and differ only in holder class, which
        // onBindViewHolder uses to tell them apart. Any other view type returns null.
        if(viewType==2){
            View view=inflater.inflate(R.layout.subscribe_view_holder,parent,false);
            return new HotViewHolder(view);
        }else if(viewType==1){
            View view=inflater.inflate(R.layout.subscribe_view_holder,parent,false);
            return new FollowViewHolder(view);
        }else if(viewType==4){
            View view=inflater.inflate(R.layout.add_view_holder,parent,false);
            return new AddViewHolder(view);
        }else if(viewType==3){
            View view=inflater.inflate(R.layout.banner_view_holder,parent,false);
            return new BannerViewHolder(view);
        }
        return null;
    }

    /**
     * Holds the title and grid of the recommended section. FollowViewHolder has the same fields
     * and layout and exists so the two sections bind differently.
     */
    class HotViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView title;
        NoScrollGridView grid;
        public HotViewHolder(View itemView) {
            super(itemView);
            container=(LinearLayout) itemView.findViewById(R.id.new_item_root);
            title=(TextView) itemView.findViewById(R.id.new_channel_name);
            grid=(NoScrollGridView)itemView.findViewById(R.id.gridview);
        }
    }

    class FollowViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView title;
        NoScrollGridView grid;
        public FollowViewHolder(View itemView) {
            super(itemView);
            container=(LinearLayout) itemView.findViewById(R.id.new_item_root);
            title=(TextView) itemView.findViewById(R.id.new_channel_name);
            grid=(NoScrollGridView)itemView.findViewById(R.id.gridview);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout addButton;
        TextView addText;
        public AddViewHolder(View itemView) {
            super(itemView);
            addButton=(RelativeLayout) itemView.findViewById(R.id.add_button);
            addText=(TextView) itemView.findViewById(R.id.add_text);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;
        public BannerViewHolder(View view) {
            super(view);
            image=(ImageView)view.findViewById(R.id.iv_image);
            text=(TextView) view.findViewById(R.id.text1);
        }
    }

    /**
     * Backs one NoScrollGridView. It keeps its own list of entries and, when hasMore is set, one
     * extra trailing cell after them.
     */
    class SubscribeGridAdapter extends BaseAdapter{
        private List<SubscribeItem> items;
        private boolean hasMore;

        /**
         * Returns null for any index at or past the end of the list, including the trailing cell
         * when hasMore is set.
         */
        @Override
        public SubscribeItem getItem(int i){
            if(i<items.size()) {
                return items.get(i);
            }
            return null;
        }

        /**
         * A call with the same list reference does nothing. A null list leaves the current
         * contents and hasMore untouched. Otherwise the entries are copied into the internal list,
         * so later edits to the caller's list are not seen until the next call.
         */
        public void setItems(List<SubscribeItem> items,boolean hasMore) {
            if(this.items==items){
                return ;
            }
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            if(items==null){
                return;
            }
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items.addAll(items);
            this.hasMore=hasMore;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // For example, 5 items with hasMore give 6 cells, the sixth being the trailing cell.
            if(items!=null){
                if(hasMore){
                    return items.size()+1;
                }
                return items.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubscribeItemHolder holder=null;
            // A recycled view is reused only when its tag is a SubscribeItemHolder; otherwise a
            // new one is inflated and tagged.
            if (convertView==null||!(convertView.getTag() instanceof SubscribeItemHolder)){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe, parent, false);
                holder=new SubscribeItemHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(SubscribeItemHolder)convertView.getTag();
            }

            // The size is reset on every bind, because recycled views are reused: the width is the
            // screen width divided by 3, and the height is 93 dp converted to pixels.
            AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(context)/3, ScreenUtils.dp2px(93));
            holder.container.setLayoutParams(layoutParams);
            // The trailing cell shows a fixed label and a local drawable instead of a loaded
            // avatar.
            if(hasMore&&position==items.size()){
                holder.nickname.setText("全部");
                holder.avatar.setImageResource(R.drawable.subscribe_all);
            }else {
                SubscribeItem item = getItem(position);
                holder.nickname.setText(item.nickname);
                imageLoader.loadCircleImage(item.photo, holder.avatar);
            }

            return convertView;
        }

        /**
         * Caches the three views found in item_subscribe, so recycled cells skip findViewById.
         */
        class SubscribeItemHolder{
            LinearLayout container;
            TextView nickname;
            ImageView avatar;
            public SubscribeItemHolder(View convertView) {
                container=(LinearLayout)convertView.findViewById(R.id.root);
                nickname=(TextView)convertView.findViewById(R.id.textView6);
                avatar=(ImageView)convertView.findViewById(R.id.imageView17);
            }
        }
    }
}
