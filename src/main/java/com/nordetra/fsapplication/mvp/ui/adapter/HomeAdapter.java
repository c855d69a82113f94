/*
 * Builds the home screen list from a UtilContent and an optional Weather. getItemCount and
 * getItemViewType derive the rows from content: the weather row first, then a favourites grid when
 * content.collect is non-empty, then the hot-apps grid. onCreateViewHolder inflates one holder per
 * type, and onBindViewHolder fills it. Each grid row gets a fresh inner GridAdapter, whose click
 * listener turns the tapped UtilItem's type into a screen launch, a camera-permission request or
 * the moreAction callback. Of the three setters, only setContent and setWeather trigger a redraw.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.util.UtilContent;
import com.nordetra.fsapplication.mvp.modle.util.UtilItem;
import com.nordetra.fsapplication.mvp.modle.util.Weather;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.CollectUtilActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsActivity;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvLiveChannelActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter{
    /**
     * Row view types. getItemViewType returns them, and onCreateViewHolder maps each back to a
     * layout and holder class, so the values only need to be distinct.
     */
    private final static int TYPE_HOT_APPS = 2;
    private final static int TYPE_APPS = 3;
    private final static int TYPE_COLLECT_APPS = 1;
    private final static int TYPE_BANNER = 4;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until the first non-null setContent. Until then getItemCount returns 0, which
     * keeps getItemViewType and onBindViewHolder from reading it.
     */
    @Nullable private UtilContent content=null;
    @Nullable private Weather weather=null;
    /**
     * Run when a hot-app item of type 10 is tapped; when it is null, that tap does nothing.
     */
    @Nullable private Runnable moreAction;
    /**
     * Passed as the image argument to loadDefaultImage for the weather icon; setting it does not
     * redraw.
     */
    private String cityName;
    private ImageLoaderHelper imageLoader;
    /**
     * Used for the camera permission request, so the request result is delivered to this fragment
     * rather than to the activity.
     */
    Fragment fragment;

    public HomeAdapter(Context context, Fragment fragment, Runnable moreAction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        imageLoader = new ImageLoaderHelper(context);
        this.moreAction = moreAction;
    }

    /**
     * Ignores null and the same instance, so content can never return to null once set. A list
     * changed inside the same UtilContent object is not picked up, because the identity check
     * returns early. Any other instance replaces content and redraws every row.
     */
    public void setContent(@Nullable UtilContent content) {
        if (this.content == content) {
            return;
        }
        if (content == null) {
            return;
        }
        this.content = content;
        notifyDataSetChanged();
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Same rules as setContent: null and the current instance are ignored; a new instance redraws.
     */
    public void setWeather(@Nullable Weather weather) {
        if (this.weather == weather) {
            return;
        }
        if (weather == null) {
            return;
        }
        this.weather = weather;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two rows (weather and hot apps), plus a favourites row only when collect has entries.
        // For example, 4 collected items give 3 rows, while an empty or null collect list gives 2.
        if (content != null) {
            return content.collect != null && content.collect.size()!=0 ? 3 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must mirror getItemCount. Without favourites, position 0 is weather and 1 is hot apps.
        // With favourites, they sit at 1 and hot apps move to 2. content is read without a null
        // check, which works because the count is 0 while it is null.
        if (content.collect == null || content.collect.size() == 0) {
            if (position == 0) {
                return TYPE_APPS;
            } else if (position == 1) {
                return TYPE_HOT_APPS;
            }
            return TYPE_BANNER;
        } else {
            if (position==0) {
                return TYPE_APPS;
            } else if (position == 1) {
                return TYPE_COLLECT_APPS;
            } else if (position == 2) {
                return TYPE_HOT_APPS;
            }
            return TYPE_BANNER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class rather than view type, since onCreateViewHolder
        // builds exactly one holder class per type.
        if (holder instanceof HotAppsHolder) {
            HotAppsHolder hotAppsHolder = (HotAppsHolder) holder;
            // A new GridAdapter is made on every bind. The click listener below captures this
            // instance, while it reads content.hot from whatever content is current at click time.
            GridAdapter adapter = new GridAdapter();
            hotAppsHolder.gridView.setFocusable(false);
            hotAppsHolder.gridView.setAdapter(adapter);
            hotAppsHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);

                    // The grid has hot.size()+1 cells, the last being the "all" cell; positions
                    // beyond that are ignored.
                    if (position > content.hot.size()) {
                        return;
                    }
                    // The extra cell at index hot.size() opens the collection screen for a
                    // logged-in user and the login screen otherwise. For example, with 7 hot
                    // items, tapping position 7 lands here.
                    if (position == content.hot.size()) {
                        if (LoginSession.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, CollectUtilActivity.class);
                            context.startActivity(intent);
                        } else {
                            LoginActivityX.start(context);
                        }
                        return;
                    }
                    // An item is recognised as the scanner by its exact title text. This runs
                    // before the type dispatch, so such an item opens the scanner whatever its
                    // type.
                    if ("扫一扫".equals(content.hot.get(position).getTitle())) {
                        // SDK_INT above 22 means Android 6.0 or later, where the camera needs a
                        // runtime grant. If the permission is not yet granted, the fragment
                        // requests it with request code 2 and this tap does not open the scanner;
                        // if it is granted, the scanner opens directly.
                        if (Build.VERSION.SDK_INT > 22) {
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                            } else {
                                CaptureActivity.start(context);
                            }
                        } else {
                            CaptureActivity.start(context);
                        }
                        return;
                    }
                    // Dispatch on the item's numeric type: 1 scanner, 2 shareable web page, 3
                    // ActionRouter, 4 and 9 personal home page, 5 TV channel, 6 topic, 7 video
                    // topic, 8 disclose screen, 10 moreAction, 11 politics screen. Any other type
                    // does nothing.
                    UtilItem item = adapter.getItem(position);
                    if (item.getType() == 1) {
                        if (Build.VERSION.SDK_INT > 22) {
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                            } else {
                                CaptureActivity.start(context);
                            }
                        } else {
                            CaptureActivity.start(context);
                        }
                    }else if (item.getType() == 2) {
                        // Passes true as the last argument, whereas the favourites grid passes
                        // false for the same type.
                        ShopWebActivity.startShareable(context, adapter.getItem(position).getAddress(), adapter.getItem(position).getTitle(), true);
                    }else if (item.getType() == 3) {
                        ActionRouter.route(item.modelid, context, Long.valueOf(item.getCid()), item.url,item.getTitle(),item.url);
                    }else if (item.getType() == 4) {
                        PersonalHomePageActivity.start(context, 2, item.getAddress());
                    }else if (item.getType() == 5) {
                        // Types 5, 6 and 7 parse getAddress() with Integer.valueOf, which throws
                        // NumberFormatException for a non-numeric address.
                        TvLiveChannelActivity.start(context, Integer.valueOf(item.getAddress()),item.getTitle());
                    }else if (item.getType() == 6) {
                        TopicDetailActivity.start(context, Integer.valueOf(item.getAddress()), "");
                    }else if (item.getType() == 7) {
                        VideoTopicActivity.start(context, Integer.valueOf(item.getAddress()), false);
                    }else if (item.getType() == 9) {
                        PersonalHomePageActivity.start(context, 2, item.getAddress());
                    }else if(item.getType() == 8) {
                        DiscloseActivity.launch(view.getContext());
                    }else if (item.getType() == 10) {
                        if (moreAction != null) {
                            moreAction.run();
                        }
                    } else if (item.getType() == 11) {
                        PoliticsActivity.launch(view.getContext());
                    }
                }
            });

            // A missing hot list is replaced by an empty one on the shared content. The grid then
            // still shows the "all" cell, and the click handler can call hot.size().
            if (content.hot == null) {
                content.hot = new ArrayList<>();
            }
            adapter.showMore=true;
            // setItems copies the list into the adapter, so later changes to content.hot reach
            // this grid only when the row is bound again.
            adapter.setItems(content.hot, true);
            hotAppsHolder.titleView.setText("热门应用");
        } else if (holder instanceof CollectHolder) {
            CollectHolder hotAppsHolder = (CollectHolder) holder;
            // The favourites grid passes showMore false, so it has no "all" cell and its cell
            // count equals collect.size().
            GridAdapter adapter = new GridAdapter();
            hotAppsHolder.gridView.setFocusable(false);
            hotAppsHolder.gridView.setAdapter(adapter);
            // getItemViewType only yields this row when collect is non-empty, so the list passed
            // here is not null at bind time.
            adapter.setItems(content.collect, false);
            hotAppsHolder.titleView.setText("我的收藏");
            hotAppsHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);

                    if (position == content.collect.size()) {
                        if (LoginSession.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, CollectUtilActivity.class);
                            context.startActivity(intent);
                        } else {
                            LoginActivityX.start(context);
                        }
                        return;
                    }
                    if ("扫一扫".equals(content.collect.get(position).getTitle())) {
                        if (Build.VERSION.SDK_INT > 22) {
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                            } else {
                                CaptureActivity.start(context);
                            }
                        } else {
                            CaptureActivity.start(context);
                        }
                        return;
                    }
                    // Mirrors the hot grid for types 1 to 7 and 9, with three differences. Type 2
                    // passes false as the last argument. Type 8 opens a shareable web page with
                    // the item's address instead of the disclose screen. Types 10 and 11 are not
                    // handled.
                    UtilItem item = adapter.getItem(position);
                    if (item.getType() == 1) {
                        if (Build.VERSION.SDK_INT > 22) {
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                            } else {
                                CaptureActivity.start(context);
                            }
                        } else {
                            CaptureActivity.start(context);
                        }
                    }else if (item.getType() == 2){
                        ShopWebActivity.startShareable(context, adapter.getItem(position).getAddress(), adapter.getItem(position).getTitle(), false);
                    }else if (item.getType() == 3){
                        ActionRouter.route(item.modelid, context, Long.valueOf(item.getCid()), item.url,item.getTitle(),item.url);
                    }else if (item.getType() == 4) {
                        PersonalHomePageActivity.start(context, 2, item.getAddress());
                    }else if (item.getType() == 5) {
                        TvLiveChannelActivity.start(context, Integer.valueOf(item.getAddress()),item.getTitle());
                    }else if (item.getType() == 6) {
                        TopicDetailActivity.start(context, Integer.valueOf(item.getAddress()), "");
                    }else if (item.getType() == 7) {
                        VideoTopicActivity.start(context, Integer.valueOf(item.getAddress()), false);
                    }else if (item.getType() == 8) {
                        ShopWebActivity.startShareable(context, item.getAddress(), item.getTitle(), false);
                    }else if (item.getType() == 9) {
                        PersonalHomePageActivity.start(context, 2, item.getAddress());
                    }
                }
            });
        } else if (holder instanceof WeatherHolder) {
            WeatherHolder view = (WeatherHolder) holder;
            // The icon is loaded before the weather check, so it is set even when no weather has
            // arrived; TextUtils.isEmpty already covers null.
            if (cityName!=null && !TextUtils.isEmpty(cityName)) {
                imageLoader.loadDefaultImage(cityName, view.iconView);
            }
            if (weather == null) {
                // Without weather, every text view is left untouched.
                return;
            }
            view.cityView.setText(weather.city_name);
            view.tempView.setText(weather.temp + "°");
            view.windView.setText(weather.wind_dir + weather.wind_level + "级");
            view.humidityView.setText("湿度" + weather.humidity + "%");
            view.conditionView.setText(weather.condition);
            view.aqiView.setText(weather.values + "");
            // values is mapped to one of six fixed air-quality labels using the bands up to 50,
            // 51–100, 101–150, 151–200, 201–300 and everything above. For example, 120 gets the
            // third label and 350 gets the last.
            if (weather.values <= 50) {
                view.airQualityView.setText("空气质量：优");
            } else if (weather.values >= 51 && weather.values <= 100) {
                view.airQualityView.setText("空气质量：良");
            } else if (weather.values >= 101 && weather.values <= 150) {
                view.airQualityView.setText("空气质量：轻度污染");
            } else if (weather.values >= 151 && weather.values <= 200) {
                view.airQualityView.setText("空气质量：中度污染");
            } else if (weather.values >= 201 && weather.values <= 300) {
                view.airQualityView.setText("空气质量：重度污染");
            } else {
                view.airQualityView.setText("空气质量：严重污染");
            }

            weather.setImage();
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            // For a logged-in user, a tap opens the collection screen. Otherwise it starts login
            // with a LogoutListener whose onLogout opens the same screen and whose
            // onSessionCleared does nothing.
            bannerHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (LoginSession.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, CollectUtilActivity.class);
                        context.startActivity(intent);
                    } else {
                        LoginActivityX.startWithListener(context, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context mContext) {
                                Intent intent = new Intent(context, CollectUtilActivity.class);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        final RecyclerView.ViewHolder holder;
        // Hot and favourites rows share adapter_home_entry and differ only in holder class, which
        // is what onBindViewHolder branches on. TYPE_APPS gets the weather layout.
        if (viewType == TYPE_HOT_APPS) {
            view = inflater.inflate(R.layout.adapter_home_entry, parent, false);
            holder = new HotAppsHolder(view);
        } else if (viewType == TYPE_COLLECT_APPS) {
            view = inflater.inflate(R.layout.adapter_home_entry, parent, false);
            holder = new CollectHolder(view);
        } else if (viewType == TYPE_APPS) {
            view = inflater.inflate(R.layout.adapter_home_weather, parent, false);
            holder = new WeatherHolder(view);
        } else if (viewType == TYPE_BANNER) {
            view = inflater.inflate(R.layout.adapter_home_banner, parent, false);
            holder = new BannerHolder(view);
        } else {
            holder = null;
        }

        return holder;
    }

    class HotAppsHolder extends RecyclerView.ViewHolder {
        NoScrollGridView gridView;
        TextView titleView;
        LinearLayout layout;

        public HotAppsHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.entry_header);
            titleView = view.findViewById(R.id.entry_header_title);
            gridView = view.findViewById(R.id.app_grid);
        }

    }

    class CollectHolder extends RecyclerView.ViewHolder {
        NoScrollGridView gridView;
        TextView titleView;
        LinearLayout layout;

        public CollectHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.entry_header);
            titleView = view.findViewById(R.id.entry_header_title);
            gridView = view.findViewById(R.id.app_grid);
        }

    }

    public class WeatherHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView tempView;
        TextView conditionView;
        TextView detailView;
        TextView aqiView;
        TextView humidityView;
        TextView windView;
        TextView airQualityView;
        TextView cityView;

        public WeatherHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.weather_icon);
            tempView = view.findViewById(R.id.temp);
            windView = view.findViewById(R.id.wind);
            humidityView = view.findViewById(R.id.humidity);
            conditionView = view.findViewById(R.id.condition);
            detailView = view.findViewById(R.id.detail);
            aqiView = view.findViewById(R.id.aqi);
            airQualityView = view.findViewById(R.id.air_quality);
            cityView = view.findViewById(R.id.city);
        }

    }

    class BannerHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Backs one grid row with a private copy of a UtilItem list. When showMore is set, it appends
     * one extra "all" cell after the items, and getItem returns null for that cell.
     */
    class GridAdapter extends BaseAdapter{

        private boolean showMore;
        private List<UtilItem> items;

        @Override
        public UtilItem getItem(int position) {
            // Positions at or past items.size() return null, which is the "all" cell when showMore
            // is on.
            if (position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        /**
         * Returns early for the same list instance or a null list, leaving the contents and
         * showMore unchanged. Otherwise it copies items into its own list, so later edits to the
         * caller's list are not reflected, and then refreshes the grid.
         */
        public void setItems(List<UtilItem> items, boolean showMore) {
            if (this.items == items) {
                return;
            }
            if (this.items == null) {
                this.items= new ArrayList<>();
            }
            if (items == null) {
                return;
            }
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items.addAll(items);
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items != null) {
                // For example, 5 items give 6 cells with showMore and 5 without; before any
                // successful setItems the count is 0.
                return showMore ? items.size() + 1 : items.size();
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Each cell is sized to a third of the screen width by 93dp; on a 1080px-wide screen
            // that is 360px wide.
            AbsListView.LayoutParams cellParams = new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(context)/3,ScreenUtils.dp2px(93));
            holder.layout.setLayoutParams(cellParams);
            // The extra cell at index items.size() gets a fixed label and the more icon instead of
            // item data, since getItem would return null there.
            if (showMore && position==items.size()) {
                holder.titleView.setText("全部");
                holder.iconView.setImageResource(R.mipmap.ic_more_hot);
            } else {
                UtilItem item = getItem(position);
                holder.titleView.setText(item.getTitle());
                imageLoader.loadDefaultImage(item.getIcon(), holder.iconView);
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            ImageView iconView;
            LinearLayout layout;

            public ViewHolder(View view) {
                layout = view.findViewById(R.id.layout);
                titleView = view.findViewById(R.id.item_title);
                iconView = view.findViewById(R.id.item_icon);
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay attached to an item when the list
            // changes.
            return position;
        }
    }


}
