/*
 * Screen for composing or editing an article: it gathers title, synopsis, column, location,
 * schedule times, cover and card images and plugin choices, then submits them through mPresenter.
 * The extras passed by start decide whether it loads an existing article (edit mode) or restores a
 * draft body kept in shared preferences under edit_content. Presenter replies arrive in
 * handleMessage and are told apart by arg1; they fill the form, build the plugin pages or advance
 * the image uploads. Saving runs in stages: submitContent validates input and starts editorParams,
 * the cover and image uploads run, and onAllImagesUploaded adds the image URLs and plugin ids
 * before the save request goes out.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.event.EditSuccessEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditArticle;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.MultipleItemAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.CustomViewpager;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.nordetra.fsapplication.widget.DateTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements ImageGridAdapter.ImageActionListener so the card image grid reports add and delete
 * taps back here. Image slots, upload counters and outputPath are not declared here and come from
 * BaseCreateActivity, whose upload steps share them with this class.
 */
public class CreateAtricleActivity extends BaseCreateActivity implements ImageGridAdapter.ImageActionListener {

    @BindView(R.id.item_tabs)
    MagicIndicator itemTabs;
    @BindView(R.id.item_vp)
    CustomViewpager itemVp;
    private ArticlePagerAdapter pagerAdapter;
    @BindView(R.id.main_body_sv)
    RecyclerView mainBodySv;
    private MultipleItemAdapter contentAdapter;
    /**
     * One ArticlePluginFragment per addon title, in tab order. The pager adapter and the three
     * getPlugin lookups all read this list, and the lookups cast each entry to
     * ArticlePluginFragment.
     */
    private ArrayList<Fragment> pluginFragments = new ArrayList<>();
    EditArticle editArticle;
    /**
     * Taken from the contentId extra; when it is empty, no id is sent on save.
     */
    private String articleId;
    /**
     * Set just before showImageCountDialog so the result for request code 134 knows whether the
     * picked image becomes the cover or goes into the grid.
     */
    private boolean pickingThumb;//是否设置封面图
    @BindView(R.id.num_contrl_tv)
    TextView numContrlTv;
    @BindView(R.id.num_contrl_tv_3)
    TextView numContrlTv3;
    @BindView(R.id.parent_scroll)
    NestedScrollView parentScroll;
    @BindView(R.id.synopsis_et)
    EditText synopsisEt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.card_img_gv)
    NoScrollGridView cardImgGv;//几张图
    private ImageGridAdapter cardImageAdapter;
    /**
     * Option ids returned for request code 118, sent as options only when non-empty.
     */
    private String optionIds;
    /**
     * Raw screen coordinates of the last press and release on mainBodySv, used to tell a tap from
     * a scroll.
     */
    private float downX;
    private float upX;
    private float downY;
    private float upY;
    @BindView(R.id.column_tv)
    TextView columnTv;
    /**
     * Zero until a column is chosen or an article is loaded, and -1 when the column result carries
     * no id. submitContent treats any value of 0 or below as not chosen.
     */
    private int columnId;
    @BindView(R.id.location_tv)
    TextView locationTv;
    /**
     * Gates both location subscribers, so a location event opens place search at most once before
     * the flag is reset.
     */
    private boolean awaitingLocation;
    private City city;
    @BindView(R.id.on_line_tv)
    TextView onLineTv;
    @BindView(R.id.off_line_tv)
    TextView offLineTv;
    //封面 相关
    @BindView(R.id.thumb_layout)
    View thumbLayout;
    @BindView(R.id.thumb_img)
    ImageView thumbImg;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.delete_img)
    View deleteImg;
    @BindView(R.id.title_divider_view)
    View titleDividerView;
    @BindView(R.id.save_tv)
    View saveTv;
    @BindView(R.id.release_tv)
    TextView releaseTv;
    String[] pageTitles;
    /**
     * Cover upload results; the arg1 == 4 branch reads indices 0 to 5 from it.
     */
    List<UploadResult> uploadResults;
    /**
     * Online and offline times as yyyy-MM-dd HH:mm:ss strings. Empty means not set, and an empty
     * value is left out of the request.
     */
    private String publishTime;
    private String unpublishTime;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.title_name_tv)
    TextView titleNameTv;
    @BindView(R.id.sub_layout)
    View subLayout;
    @BindView(R.id.more_set_layout)
    View moreSetLayout;
    //更多设置
    private String waterName;
    private String sourceName;
    private String authorName;
    private String editorName;
    /**
     * Replaced by the more-settings result and sent as watermark.
     */
    private int watermarkType = 0;
    private boolean allowComment;
    private boolean allowRead;
    @BindView(R.id.delete_location)
    View deleteLocation;
    /**
     * Set by viewClick right before submitContent, which copies it into the request as status.
     */
    private int articleStatus;//1 保存 6 发布
    /**
     * From the isEdit extra; it switches the load path, the exit dialog and the release button's
     * status.
     */
    private boolean editMode;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.plug_in_layout)
    View plug_inLayout;
    @BindView(R.id.img_type_tv)
    TextView imgTypeTv;
    /**
     * Title views in tab order, filled by the navigator adapter as it creates them; highlightTab
     * repaints from this list.
     */
    List<net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView> indicatorTitles;
    /**
     * Created anew by each submitContent call and completed in onAllImagesUploaded, so the two
     * must run in that order.
     */
    CommonEditorParam editorParams;
    /**
     * Coordinates of the chosen place; they are sent only while the location label holds a real
     * place name.
     */
    double latitude;
    double longitude;
    @BindView(R.id.img_type_layout)
    View imgTypeLayout;

    /**
     * Gives the selected tab the circle background and clears the rest, e.g. position 1 of three
     * tabs paints index 1 and clears 0 and 2. indicatorTitles must already be filled by the
     * navigator adapter.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < indicatorTitles.size(); i++) {
            TextView itemView = indicatorTitles.get(i);
            if (i == position) {
                itemView.setBackgroundResource(R.drawable.circle_btn_selec);
            } else {
                itemView.setBackgroundResource(R.color.transparent_bg);
            }
        }
    }

    /**
     * Uses a local parameter set rather than the editorParams field. The request is tagged 7, the
     * arg1 value handleMessage uses to fill the form from an EditArticle.
     */
    private void loadEditArticle() {
        CommonEditorParam editorParams = new CommonEditorParam();
        editorParams.put("id", articleId);
        mPresenter.editArticle(Message.obtain(this, 7), editorParams);
    }

    /**
     * 获取插件相关信息
     */
    private String getPluginText(String addon) {
        // Returns the title of the first plugin fragment whose name equals addon, or an empty
        // string when the list is empty or nothing matches. onAllImagesUploaded sends that value
        // as the plugin id and treats the empty string as no plugin.
        if (pluginFragments == null || pluginFragments.isEmpty()) return "";
        for (Fragment item : pluginFragments) {
            ArticlePluginFragment pluginFragment = (ArticlePluginFragment) item;
            if (addon.equals(pluginFragment.getName())) {
                return pluginFragment.getTitle();
            }
        }
        return "";
    }

    /**
     * 获取插件链接
     */
    private String getPluginUrl(String addon) {
        // Same lookup as getPluginText but returns the fragment's link; only the button plugin
        // uses it.
        if (pluginFragments == null || pluginFragments.isEmpty()) return "";
        for (Fragment item : pluginFragments) {
            ArticlePluginFragment pluginFragment = (ArticlePluginFragment) item;
            if (addon.equals(pluginFragment.getName())) {
                return pluginFragment.getLink();
            }
        }
        return "";
    }

    /**
     * 获取某个插件位置信息
     */
    private int getPluginPlace(String addon) {
        // Same lookup returning the fragment's chosen placement, with 0 when nothing matches.
        if (pluginFragments == null || pluginFragments.isEmpty()) return 0;
        for (Fragment item : pluginFragments) {
            ArticlePluginFragment pluginFragment = (ArticlePluginFragment) item;
            if (addon.equals(pluginFragment.getName())) {
                return pluginFragment.getChoice();
            }
        }
        return 0;
    }

    private void loadAddons() {
        // Tagged 1, the arg1 value for which handleMessage builds the plugin pages from a list of
        // titles.
        mPresenter.getAddon(Message.obtain(this, 1), new CommonEditorParam());
    }

    private void setupPages(List<String> titles) {
        // Appends one fragment per title, so fragment i, title i and tab i line up.
        for (int i = 0; i < titles.size(); i++) {
            pluginFragments.add(ArticlePluginFragment.newInstance(i, titles.get(i), itemVp));
        }
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps up to three pages on each side alive, so switching tabs does not tear
        // down neighbouring plugin pages.
        itemVp.setOffscreenPageLimit(3);
        // Called with page 0 here and again with each newly selected index in onPageSelected
        // below.
        itemVp.resetHeight(0);
        itemVp.setAdapter(pagerAdapter);

        // Must exist before setupIndicator, whose adapter fills it as the title views are created.
        indicatorTitles = new ArrayList<>();
        setupIndicator(titles);
    }

    private void setupIndicator(List<String> titles) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                commonPagerTitleView.setSelectedColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                // Only the first tab starts highlighted, matching the pager's initial page 0.
                if (index == 0) {
                    commonPagerTitleView.setBackgroundResource(R.drawable.circle_btn_selec);
                } else {
                    commonPagerTitleView.setBackgroundResource(R.color.transparent_bg);
                }
                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager; the page listener below then does the
                        // highlighting.
                        itemVp.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                // Once the list holds one view per title, later builds replace entries in place.
                // With 3 titles, for example, the first pass adds indices 0 to 2 and later passes
                // overwrite them, so highlightTab always paints the views on screen.
                if (indicatorTitles.size() == titles.size()) {
                    indicatorTitles.set(index, commonPagerTitleView);
                } else {
                    indicatorTitles.add(commonPagerTitleView);
                }
                return commonPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; selection shows only through the title
                // background.
                return null;
            }
        });
        itemTabs.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // FragmentContainerHelper animates the MagicIndicator to the selected index with an
        // overshoot curve over 300 ms.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(itemTabs);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        // Keeps the indicator animation, pager height and tab backgrounds in step for swipes as
        // well as title taps.
        itemVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
                itemVp.resetHeight(i);
                highlightTab(i);
            }
        });
    }

    /**
     * Launch entry point; readExtras reads isEdit and contentId back during initData.
     */
    public static void start(Context context, boolean isEdit, String contentId) {
        Intent intent = new Intent(context, CreateAtricleActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    private void readExtras() {
        Bundle args = getIntent().getExtras();
        // Without extras the screen stays in create mode with no article id.
        if (args != null) {
            editMode = args.getBoolean("isEdit");
            articleId = args.getString("contentId");
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_normal_create;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: title, body,
     * column (only for type-1 sub-users), time order, cover, and for type 3 at least three card
     * images. Values that pass go into a fresh editorParams, then the cover upload step starts.
     */
    private void submitContent() {
        editorParams = new CommonEditorParam();
        String description = synopsisEt.getText().toString().trim();
        String title = titleEt.getText().toString().trim();
        // The body comes from the edit_content preference, not from the list. The edit-article
        // load and the event handler keep that preference in step with the list.
        String content = SharedPrefsHelper.getInstance().getString("edit_content");
        if (TextUtils.isEmpty(title)) {
            shortToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            shortToast("正文内容不能为空");
            return;
        }
        // A column id of 0 or -1 counts as none chosen, but only type-1 sub-users are stopped by
        // it.
        if (columnId <= 0 && LoginSession.getInstance().getSubUserInfo().type == 1) {
            shortToast("请选择栏目");
            return;
        }

        // On site 2 the user's own category and name are sent, and the chosen column goes out as
        // wemediaid instead of catid.
        if (LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            editorParams.put("source_name", LoginSession.getInstance().getSubUserInfo().name);
            editorParams.put("catid", LoginSession.getInstance().getSubUserInfo().catid);
            editorParams.put("wemediaid", columnId);
        } else {
            editorParams.put("catid", columnId);
        }
        if (!TextUtils.isEmpty(articleId)) {
            editorParams.put("id", articleId);
        }
        editorParams.put("title", title);
        if (!TextUtils.isEmpty(description)) {
            editorParams.put("description", description);
        }
        if (!TextUtils.isEmpty(optionIds)) {
            // The option ids, source, author and editor are each added only when non-empty.
            editorParams.put("options", optionIds);
        }
        if (!TextUtils.isEmpty(sourceName)) {
            editorParams.put("source_name", sourceName);
        }
        if (!TextUtils.isEmpty(authorName)) {
            editorParams.put("author", authorName);
        }
        if (!TextUtils.isEmpty(editorName)) {
            editorParams.put("editor", editorName);
        }
        editorParams.put("status", articleStatus);
        editorParams.put("content", content);
        // The location label doubles as state. Position and coordinates are sent only when the
        // label contains neither placeholder word; deleting the location sets one of them.
        String position = locationTv.getText().toString().trim();
        if (!position.contains("失败") && !position.contains("添加")) {
            editorParams.put("position", position);
            editorParams.put("lon_value", longitude);
            editorParams.put("lat_value", latitude);
        }

        if (!TextUtils.isEmpty(unpublishTime)) {
            editorParams.put("unpublished", unpublishTime);
        }
        if (!TextUtils.isEmpty(publishTime)) {
            editorParams.put("published", publishTime);
        }
        // The times are compared as strings in the yyyy-MM-dd HH:mm:ss layout, where character
        // order follows time order for equally padded values. Equal times give 0 and are also
        // rejected.
        if (!TextUtils.isEmpty(unpublishTime) && !TextUtils.isEmpty(publishTime) && unpublishTime.compareTo(publishTime) <= 0) {
            shortToast("下线时间必须大于上线时间");
            return;
        }
        // outputPath holds the cover; deleting the cover empties it, and then the submit stops
        // here.
        if (TextUtils.isEmpty(outputPath)) {
            shortToast("请上传缩略图");
            return;
        }
        // Type 3 is the three-image grid, so it needs at least three entries in extraImages.
        if (selectedType == 3) {
            if (extraImages == null || extraImages.size() < 3) {
                shortToast("card样式图片不符合要求");
                return;
            }
        }
        // A value starting with http is a remote URL, as after an edit load or an earlier cover
        // upload. In that case uploadNext is called instead of uploading a local file.
        if (outputPath.startsWith("http")) {
            uploadNext();
        } else {
            uploadImageFile(outputPath);
        }
    }

    /**
     * Serves pluginFragments as pages, so the page count equals the number of addon titles.
     */
    private class ArticlePagerAdapter extends FragmentPagerAdapter {
        public ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pluginFragments.get(position);
        }

        @Override
        public int getCount() {
            return pluginFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * One handler for the seven clickable views wired by the view binder. Each submit path sets
     * articleStatus first, because submitContent copies it into the request.
     */
    @OnClick({R.id.column_layout, R.id.back, R.id.off_line_tv, R.id.on_line_tv, R.id.location_layout, R.id.release_tv, R.id.save_tv})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.column_layout: {
                // Request code 117 is handled in onActivityResult, which stores the returned
                // column id and name.
                SelectColumnActivity.start(this, 1, 117);
                break;
            }
            case R.id.back:
                showExitDialog();
                break;
            case R.id.on_line_tv: {
                // Mode 1 edits the online time and mode 2 the offline time; the current value
                // seeds the picker.
                showDateTimePicker(1, publishTime);
                break;
            }
            case R.id.off_line_tv: {
                showDateTimePicker(2, unpublishTime);
                break;
            }
            case R.id.release_tv:
                // In edit mode this button is relabelled and submits with status 1; in create mode
                // it submits with status 6.
                if (editMode) {
                    articleStatus = 1;
                    submitContent();
                } else {
                    articleStatus = 6;
                    submitContent();
                }
                break;
            case R.id.save_tv:
                articleStatus = 1;
                submitContent();
                break;
            default:
                break;
        }
    }

    /**
     * Edit mode leaves at once. Create mode first asks in a bottom dialog, where only exit
     * finishes the screen and cancel just closes the dialog.
     */
    private void showExitDialog() {
        if (editMode) {
            finish();
        } else {
            Dialog dialog = new Dialog(this, R.style.MyDialog);
            final View view = LayoutInflater.from(this).inflate(R.layout.exit_editor_dialog_layout, null);
            // consumes the click without further action
            view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen
            // width at the bottom.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * The picker is limited to today through the last day of the year ten years ahead, at any time
     * of day. It opens on defTimeStr when that parses, and on the current moment otherwise,
     * including on a parse failure.
     */
    private void showDateTimePicker(int start_or_end, String defTimeStr) {
        final DateTimePickerDialog dialog = new DateTimePickerDialog(this, 3);
        dialog.setDateRangeStart(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        dialog.setDateRangeEnd(DateUtils.getYear() + 10, 12, 31);
        dialog.setTimeRangeStart(0, 0);
        dialog.setTimeRangeEnd(23, 59);
        dialog.setTopLineColor(0x99FF0000);
        dialog.setLabelTextColor(0xFFFF0000);
        dialog.setDividerColor(0xFFFF0000);
        if (TextUtils.isEmpty(defTimeStr)) {
            dialog.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(defTimeStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months start at 0, hence the +1: a parsed March gives MONTH 2 and the
                // picker receives 3.
                dialog.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } catch (ParseException e) {
                dialog.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
            }
        }
        dialog.setOnDateTimePickListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // A new online time is kept only if DateUtils.isBefore still holds for the pair.
                // Otherwise it is reset to empty and the label keeps its old text; the offline
                // branch below works the same way.
                if (start_or_end == 1) {
                    // Seconds are fixed at 00 so the string matches the yyyy-MM-dd HH:mm:ss
                    // pattern used to parse it back.
                    publishTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    if (!DateUtils.isBefore(publishTime, unpublishTime)) {
                        shortToast("下线时间必须大于上线时间");
                        publishTime = "";
                    } else {
                        onLineTv.setText(publishTime);
                    }
                } else {
                    unpublishTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    if (DateUtils.isBefore(publishTime, unpublishTime)) {
                        offLineTv.setText(unpublishTime);
                    } else {
                        shortToast("下线时间必须大于上线时间");
                        unpublishTime = "";
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Add tap from the grid. For type 3 it asks only for the free slots, e.g. one image already
     * chosen gives 3 - 1 = 2; other types ask for one image. Clearing pickingThumb sends the
     * picked image to the grid, not the cover.
     */
    @Override
    public void onAddClick() {
        pickingThumb = false;
        if (selectedType == 3) {
            showImageCountDialog(3 - imageList.size());
        } else {
            showImageCountDialog(1);
        }
    }

    /**
     * Removes the image from imageList only; extraImages and the per-type slot images keep their
     * entries.
     */
    @Override
    public void onDeleteClick(ImageInfo image) {
        imageList.remove(image);
    }

    /**
     * Despite the name, it clears nothing: on any focus change it moves the cursor to the end of
     * non-empty text.
     */
    public void bindClearOnFocus(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable inputText = editText.getText();
                if (!TextUtils.isEmpty(inputText)) {
                    editText.setSelection(inputText.length());
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Reads the extras first, because editMode decides which data is loaded, then wires the inputs
     * and starts the load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readExtras();
        // Site 2 hides the plugin area.
        if (LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            plug_inLayout.setVisibility(View.GONE);
        }
        int watermark = LoginSession.getInstance().getSubUserInfo().watermark;

        // Creates the card grid adapter for the current type before any image result can arrive.
        onSelectedTypeChanged();

        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Text past 100 characters is cut and the counter pinned at 100/100, e.g. pasting
                // 105 characters deletes 5. The delete re-enters this watcher, which then sees
                // length 100.
                if (e.length() > 100) {
                    e.delete(100, e.length());
                    shortToast("最多100个字");
                    numContrlTv.setText("100/100");
                } else {
                    numContrlTv.setText(e.length() + "/100");
                }
            }
        });
        //选择位置
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens place search with no starting coordinates or city.
                PoiAroundSearchActivity.launch(CreateAtricleActivity.this, 0.0, 0.0, "");
            }
        });
        //简介
        synopsisEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Same limit scheme as the title, at 140 characters.
                if (e.length() > 140) {
                    e.delete(140, e.length());
                    shortToast("最多140个字");
                    numContrlTv3.setText("140/140");
                } else {
                    numContrlTv3.setText(e.length() + "/140");
                }
            }
        });
        mainBodySv.setHasFixedSize(true);
        mainBodySv.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; the draft or loaded body is set further down.
        contentAdapter = new MultipleItemAdapter(null);
        contentAdapter.setEnableLoadMore(false);
        // Until the body has content, the list shows the word a tap on it acts on.
        TextView bodyHint = new TextView(this);
        bodyHint.setText(R.string.edit_body_hint);
        contentAdapter.setEmptyView(bodyHint);
        mainBodySv.setAdapter(contentAdapter);
        synopsisEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Beyond five lines the synopsis scrolls itself. The parent is told not to
                // intercept while the finger is down, and interception is allowed again on
                // release. Returning false leaves normal touch handling to the EditText.
                if (synopsisEt.getLineCount() > 5) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mainBodySv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Always keeps the parent from intercepting, so the body list handles its own
                // scrolling inside the outer scroll view.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP: {
                        upX = event.getRawX();
                        upY = event.getRawY();
                        // Distance between press and release in pixels. A press at (100, 200)
                        // released at (106, 208), for example, gives sqrt(36 + 64) = 10; that is
                        // under 15, so it counts as a tap and opens EditArticleActivity.
                        double distance = Math.sqrt(Math.abs(downX - upX) * Math.abs(downX - upX) + Math.abs(downY - upY) * Math.abs(downY - upY));
                        //点击事件
                        if (distance < 15.0f) {
                            Intent intent = new Intent(CreateAtricleActivity.this, EditArticleActivity.class);
                            startActivityForResult(intent, 120);
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // handleMessage ends the loading state when a reply or failure arrives.
        showLoading();
        // Edit mode loads the article, hides the separate save action and relabels the release
        // button. Create mode loads the addons and restores any draft body.
        if (editMode) {
            loadEditArticle();
            titleDividerView.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            releaseTv.setText("保存");
            titleNameTv.setText("编辑文章");
        } else {
            loadAddons();
            String localContent = SharedPrefsHelper.getInstance().getString("edit_content", "");
            if (!TextUtils.isEmpty(localContent)) {
                List<MultipleItem> multipleItemList = JsonUtils.parseArray(localContent, MultipleItem.class);
                contentAdapter.setNewData(multipleItemList);
            }
        }
        bindClearOnFocus(titleEt);
        bindClearOnFocus(synopsisEt);
        moreSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "-----------source " + sourceName + " " + authorName + " " + editorName);
                // Passes the current more-settings values so the next screen starts from them.
                MoreSetActivity.launch(CreateAtricleActivity.this, articleId, sourceName, authorName, editorName, waterName, watermarkType, allowComment, 1);
            }
        });
        thumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the coming pick as the cover, which the request-code-134 branch reads.
                pickingThumb = true;
                showImageCountDialog(1);
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                thumbImg.setImageResource(R.color.transparent_bg);
                // With outputPath empty, submitContent refuses to save until a new cover is
                // picked.
                outputPath = "";
            }
        });
        imgTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoSourceDialog();
            }
        });
        deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the label to the placeholder that submitContent skips, so the old
                // coordinates are not sent.
                locationTv.setText("添加位置");
                deleteLocation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both location outcomes act the same: if a location was awaited, they open place search once
     * at the city LocationManager currently holds.
     */
    @Subscriber(tag = "2")
    public void locateFailed(String data) {
        if (awaitingLocation) {
            city = LocationManager.getInstance().getCity();
            awaitingLocation = false;
            PoiAroundSearchActivity.launch(CreateAtricleActivity.this, city.lat, city.lng, city.cityStr);
        }
    }

    /**
     * Identical to locateFailed; only the event tag differs.
     */
    @Subscriber(tag = "1")
    public void locateSuccess(String data) {
        if (awaitingLocation) {
            city = LocationManager.getInstance().getCity();
            awaitingLocation = false;
            PoiAroundSearchActivity.launch(CreateAtricleActivity.this, city.lat, city.lng, city.cityStr);
        }
    }

    /**
     * Rebuilds the card grid for selectedType. Type 3 gets a three-slot adapter showing
     * extraImages, or imageList when there are none. Every other type gets one slot, and imageList
     * is replaced by that type's stored image when one exists. Types 1, 2, 4 and 5 each have their
     * own slot field, and any other value uses sixthImage.
     */
    @Override
    protected void onSelectedTypeChanged() {
        if (selectedType == 3) {
            imgTypeTv.setText("三图");
            cardImageAdapter = new ImageGridAdapter(this, 3);
            cardImageAdapter.setListener(this);
            if (extraImages != null && extraImages.size() > 0) {
                cardImageAdapter.setImages(extraImages);
            } else {
                cardImageAdapter.setImages(imageList);
            }
            cardImgGv.setAdapter(cardImageAdapter);
        } else {
            cardImageAdapter = new ImageGridAdapter(this, 1);
            cardImageAdapter.setListener(this);
            cardImgGv.setAdapter(cardImageAdapter);
            if (selectedType == 2) {
                // A null slot leaves imageList as it was, so the grid keeps showing the earlier
                // images.
                if (secondImage != null) {
                    imageList.clear();
                    imageList.add(secondImage);
                }
                imgTypeTv.setText("大图");
            } else if (selectedType == 1) {
                if (firstImage != null) {
                    imageList.clear();
                    imageList.add(firstImage);
                }
                imgTypeTv.setText("小图");
            } else if (selectedType == 4) {
                if (fourthImage != null) {
                    imageList.clear();
                    imageList.add(fourthImage);
                }
                imgTypeTv.setText("竖图");
            } else if (selectedType == 5) {
                if (fifthImage != null) {
                    imageList.clear();
                    imageList.add(fifthImage);
                }
                imgTypeTv.setText("两列图");
            } else {
                if (sixthImage != null) {
                    imageList.clear();
                    imageList.add(sixthImage);
                }
                imgTypeTv.setText("瀑布流图");
            }
            cardImageAdapter.setImages(imageList);
        }
    }

    /**
     * Branches on request code. Most branches also require RESULT_OK, but 134 does not and relies
     * only on selectedImagePaths being non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 117) {
            if (data != null) {
                String column = data.getStringExtra("title");
                // A missing id gives -1, which submitContent treats as no column.
                columnId = data.getIntExtra("id", -1);
                columnTv.setText(column);
            }
        } else if (resultCode == RESULT_OK && requestCode == 118) {
            if (data != null) {
                data.getStringExtra("titles");
                optionIds = data.getStringExtra("ids");
            }
        } else if (requestCode == 134) {
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                // Cover pick: the first path becomes outputPath and the only entry in imageList.
                if (pickingThumb) {
                    addImg.setVisibility(View.GONE);
                    deleteImg.setVisibility(View.VISIBLE);
                    outputPath = selectedImagePaths.get(0);
                    fileDialog.loadDefaultImage(selectedImagePaths.get(0), thumbImg);
                    imageList.clear();
                    ImageInfo imageInfo = new ImageInfo(outputPath);
                    imageList.add(imageInfo);
                    cardImageAdapter.setImages(imageList);
                } else {
                    ImageInfo imageInfo = null;
                    // Grid pick: every path is appended and the last one becomes the current
                    // type's slot image. Type 3 instead copies the whole imageList into
                    // extraImages.
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        imageInfo = new ImageInfo(selectedImagePaths.get(i));
                        imageList.add(imageInfo);
                    }
                    if (selectedType == 1) {
                        firstImage = imageInfo;
                    } else if (selectedType == 2) {
                        secondImage = imageInfo;
                    } else if (selectedType == 3) {
                        if (extraImages == null) {
                            extraImages = new ArrayList<>();
                        }
                        extraImages.clear();
                        extraImages.addAll(imageList);
                    } else if (selectedType == 4) {
                        fourthImage = imageInfo;
                    } else if (selectedType == 5) {
                        fifthImage = imageInfo;
                    } else {
                        sixthImage = imageInfo;
                    }
                    cardImageAdapter.setImages(imageList);
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            String aroundName = data.getStringExtra("title");
            // An empty title and the hide-location choice both become the add-location
            // placeholder.
            if (TextUtils.isEmpty(aroundName) || TextUtils.equals("不显示位置", aroundName)) {
                aroundName = "添加位置";
            }
            locationTv.setText(aroundName);
            // Coordinates are taken only for a real place. For the placeholder the old values stay
            // in the fields but are not sent.
            if (!aroundName.equals("添加位置")) {
                deleteLocation.setVisibility(View.VISIBLE);
                latitude = data.getDoubleExtra("lat", 0.0);
                longitude = data.getDoubleExtra("lon", 0.0);
            } else {
                deleteLocation.setVisibility(View.GONE);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            sourceName = data.getStringExtra("source");
            authorName = data.getStringExtra("author");
            editorName = data.getStringExtra("editor");
            // -1 when the extra is missing.
            watermarkType = data.getIntExtra("water", -1);
            allowComment = data.getBooleanExtra("comment", false);
            allowRead = data.getBooleanExtra("read", false);
            waterName = data.getStringExtra("waterName");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Presenter replies. what 1001 carries results told apart by arg1. Any other what value ends
     * the loading state, and for a failed edit-article load it also closes the screen.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 1) {
                hideLoading();
                List<String> titles = (List<String>) msg.obj;
                // Addon titles arrive as a list of strings and become one plugin page each.
                setupPages(titles);
            } else if (msg.arg1 == 3) {
                // Card image result: marks extraImages[uploadIndex] as uploaded, records its URL
                // and advances the index before uploadImageList runs again. uploadIndex must
                // therefore point at the image just sent.
                UploadResult uploadResult = (UploadResult) msg.obj;
                ImageInfo imageInfo = extraImages.get(uploadIndex);
                imageInfo.upload = true;
                imageInfo.uplodUrl = uploadResult.getUrl();
                uploadedUrls.add(uploadResult.getUrl());
                uploadIndex++;
                uploadImageList(extraImages, 3);
            } else if (msg.arg1 == 5) {
                UploadResult uploadResult = (UploadResult) msg.obj;
                // uploadStep names the single-image slot just sent. A step with no branch here,
                // such as 3, goes straight on to uploadNext.
                if (uploadStep == 1) {
                    firstImage.uplodUrl = uploadResult.getUrl();
                    firstImage.upload = true;
                } else if (uploadStep == 2) {
                    secondImage.uplodUrl = uploadResult.getUrl();
                    secondImage.upload = true;
                } else if (uploadStep == 4) {
                    fourthImage.uplodUrl = uploadResult.getUrl();
                    fourthImage.upload = true;
                } else if (uploadStep == 5) {
                    fifthImage.uplodUrl = uploadResult.getUrl();
                    fifthImage.upload = true;
                } else if (uploadStep == 6) {
                    sixthImage.uplodUrl = uploadResult.getUrl();
                    sixthImage.upload = true;
                }
                uploadNext();
            } else if (msg.arg1 == 4) {
                // Cover upload result, read by fixed index: 0 fills the thumbnail and firstImage,
                // 1 secondImage, 2 fifthImage, 3 fourthImage, 4 sixthImage and 5 the card image.
                // The list needs at least six entries.
                uploadResults = (List<UploadResult>) msg.obj;
                String thumb = uploadResults.get(0).getUrl();
                // A slot is overwritten only when it is empty or still holds the cover file
                // itself, so images picked separately for a type are kept.
                if (secondImage == null || secondImage.path.equals(outputPath)) {
                    secondImage = new ImageInfo();
                    secondImage.uplodUrl = uploadResults.get(1).getUrl();
                    secondImage.upload = true;
                }
                if (firstImage == null || firstImage.path.equals(outputPath)) {
                    firstImage = new ImageInfo();
                    firstImage.uplodUrl = uploadResults.get(0).getUrl();
                    firstImage.upload = true;
                }
                if (fifthImage == null || fifthImage.path.equals(outputPath)) {
                    fifthImage = new ImageInfo();
                    fifthImage.uplodUrl = uploadResults.get(2).getUrl();
                    fifthImage.upload = true;
                }
                if (fourthImage == null || fourthImage.path.equals(outputPath)) {
                    fourthImage = new ImageInfo();
                    fourthImage.uplodUrl = uploadResults.get(3).getUrl();
                    fourthImage.upload = true;
                }
                if (sixthImage == null || sixthImage.path.equals(outputPath)) {
                    sixthImage = new ImageInfo();
                    sixthImage.uplodUrl = uploadResults.get(4).getUrl();
                    sixthImage.upload = true;
                }
                // A card entry matching the cover takes index 5; with no card images, a one-entry
                // list is built from it. uploadIndex restarts at 0 when a match is found or the
                // list is new.
                if (extraImages != null && extraImages.size() > 0) {
                    for (ImageInfo image : extraImages) {
                        if (image.path.equals(outputPath)) {
                            uploadIndex = 0;
                            image.upload = true;
                            image.uplodUrl = uploadResults.get(5).getUrl();
                            break;
                        }
                    }
                } else {
                    uploadIndex = 0;
                    extraImages = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.uplodUrl = uploadResults.get(5).getUrl();
                    imageInfo.upload = true;
                    extraImages.add(imageInfo);
                }
                // From here outputPath is the server URL, so a later submit skips the cover
                // upload.
                outputPath = thumb;
                uploadNext();
            } else if (msg.arg1 == 6) {
                // Save finished: the reply text is shown and, in edit mode, SaveEvent is posted.
                hideLoading();
                shortToast((String) msg.obj);
                if (editMode) {
                    EventBus.getDefault().post(new SaveEvent());
                }
                // Finishes one second later on the title field's handler so the toast appears
                // before the screen closes.
                titleEt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else if (msg.arg1 == 7) {
                // Edit load: fills the form from EditArticle and caches the body in edit_content,
                // which submitContent reads.
                editArticle = (EditArticle) msg.obj;
                columnTv.setText(editArticle.catname);
                columnId = editArticle.catid;
                List<MultipleItem> multipleItems = editArticle.content;
                if (multipleItems != null && multipleItems.size() > 0) {
                    SharedPrefsHelper.getInstance().putString("edit_content", JsonUtils.toJsonString(editArticle.content));
                    contentAdapter.setNewData(editArticle.content);
                    if (contentAdapter.getItemCount() > 0) {
                        tipsTv.setVisibility(View.GONE);
                    } else {
                        tipsTv.setVisibility(View.VISIBLE);
                    }
                }
                authorName = editArticle.author;
                editorName = editArticle.editor;
                titleEt.setText(editArticle.title);
                titleEt.setSelection(editArticle.title.length());
                columnId = editArticle.catid;
                // app_card becomes the image type; onSelectedTypeChanged at the end redraws the
                // grid for it.
                selectedType = editArticle.app_card;
                if (editArticle.card_imgs != null && editArticle.card_imgs.size() > 0) {
                    List<String> urls = editArticle.card_imgs;
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        // Server images have no local path and are flagged as uploaded with their
                        // URL.
                        ImageInfo imageInfo = new ImageInfo("", true);
                        imageInfo.uplodUrl = urls.get(i);
                        imageInfo.upload = true;
                        imageInfos.add(imageInfo);
                    }
                    extraImages = imageInfos;
                }
                // Every slot is recreated from the server fields, so each type holds an image
                // flagged as uploaded even when its URL is empty.
                firstImage = new ImageInfo();
                firstImage.uplodUrl = editArticle.sm_image;
                firstImage.upload = true;

                secondImage = new ImageInfo();
                secondImage.uplodUrl = editArticle.bg_image;
                secondImage.upload = true;

                fourthImage = new ImageInfo();
                fourthImage.uplodUrl = editArticle.shu_image;
                fourthImage.upload = true;

                sixthImage = new ImageInfo();
                sixthImage.uplodUrl = editArticle.waterfall_image;
                sixthImage.upload = true;

                fifthImage = new ImageInfo();
                fifthImage.uplodUrl = editArticle.double_sm_image;
                fifthImage.upload = true;

                if (!TextUtils.isEmpty(editArticle.thumb_image)) {
                    outputPath = editArticle.thumb_image;
                } else {
                    outputPath = editArticle.thumb;
                }
                fileDialog.loadDefaultImage(outputPath, thumbImg);
                synopsisEt.setText(editArticle.description);
                onLineTv.setText(editArticle.published);
                offLineTv.setText(editArticle.unpublished);
                locationTv.setText(editArticle.position);
                if (!TextUtils.isEmpty(editArticle.lon_lat)) {
                    if (editArticle.lon_lat != null && editArticle.lon_lat.contains(",")) {
                        // lon_lat holds longitude then latitude: 120.1,30.2 gives longitude 120.1
                        // and latitude 30.2. The -1 limit keeps an empty trailing part, so index 1
                        // exists whenever a comma is present.
                        String latLon[] = editArticle.lon_lat.split(",", -1);
                        if (!TextUtils.isEmpty(latLon[0])) {
                            longitude = Double.valueOf(latLon[0]);
                        }
                        if (!TextUtils.isEmpty(latLon[1])) {
                            latitude = Double.valueOf(latLon[1]);
                        }
                    }
                }
                onSelectedTypeChanged();
                // In edit mode the addons are requested only now, after the article data is in
                // place.
                loadAddons();
            }
        } else {
            hideLoading();
            if (editMode && (msg.arg1 == 7)) {
                finish();
            }
        }
    }

    /**
     * Completes the editorParams started by submitContent with the cover URL, each slot's uploaded
     * URL and the card URLs as JSON, then plugin values by name. A plugin with no matching page is
     * sent as id 0 with no placement, while the button plugin is left out entirely when absent.
     * The save is tagged 6, the arg1 value for which handleMessage reports success and finishes.
     */
    @Override
    public void onAllImagesUploaded() {
        String vote = getPluginText("投票");
        String act = getPluginText("活动");
        String sub = getPluginText("答题");
        String btn = getPluginText("按钮");
        String voice = getPluginText("音频");
        String question = getPluginText("问卷");

        // By now outputPath is the uploaded cover URL, set by the arg1 == 4 branch or already
        // remote.
        editorParams.put("thumb_image", outputPath);
        editorParams.put("double_sm_image", fifthImage.uplodUrl);
        editorParams.put("shu_image", fourthImage.uplodUrl);
        editorParams.put("waterfall_image", sixthImage.uplodUrl);
        editorParams.put("sm_image", firstImage.uplodUrl);
        editorParams.put("bg_image", secondImage.uplodUrl);
        editorParams.put("card_imgs", JsonUtils.toJsonString(uploadedUrls));
        if (!TextUtils.isEmpty(vote)) {
            editorParams.put("vote_id", vote);
            editorParams.put("vote_place", getPluginPlace("投票"));
        } else {
            editorParams.put("vote_id", 0);
        }

        if (!TextUtils.isEmpty(act)) {
            editorParams.put("event_id", act);
            editorParams.put("act_place", getPluginPlace("活动"));
        } else {
            editorParams.put("event_id", 0);
        }

        if (!TextUtils.isEmpty(sub)) {
            editorParams.put("subject_id", sub);
            editorParams.put("sub_place", getPluginPlace("答题"));
        } else {
            editorParams.put("subject_id", 0);
        }

        if (!TextUtils.isEmpty(voice)) {
            editorParams.put("audio_id", voice);
            editorParams.put("audio_place", getPluginPlace("音频"));
        } else {
            editorParams.put("audio_id", 0);
        }
        if (!TextUtils.isEmpty(question)) {
            editorParams.put("questionnaire_id", question);
            editorParams.put("questionnaire_place", getPluginPlace("问卷"));
        } else {
            editorParams.put("questionnaire_id", 0);
        }

        if (!TextUtils.isEmpty(btn)) {
            editorParams.put("custom_button", btn);
            editorParams.put("custom_url", getPluginUrl("按钮"));
            editorParams.put("custom_place", getPluginPlace("按钮"));
        }


        editorParams.put("watermark", watermarkType);
        // Booleans are sent as 1 or 0.
        editorParams.put("allowcomment", allowComment ? 1 : 0);
        editorParams.put("is_voice", allowRead ? 1 : 0);
        mPresenter.saveArticle(Message.obtain(this, 6), editorParams);

    }

    /**
     * Code 1 reloads the body list from the edit_content preference; any other code writes the
     * current non-empty list back to it.
     */
    @Subscriber
    public void onEvent(EditSuccessEvent event) {
        if (event.code == 1) {
            String localContent = SharedPrefsHelper.getInstance().getString("edit_content", "");
            if (!TextUtils.isEmpty(localContent)) {
                List<MultipleItem> multipleItemList = JsonUtils.parseArray(localContent, MultipleItem.class);
                contentAdapter.setNewData(multipleItemList);
            }
        } else {
            if (contentAdapter != null && contentAdapter.getItemCount() > 0) {
                List<MultipleItem> newData = contentAdapter.getData();
                SharedPrefsHelper.getInstance().putString("edit_content", JsonUtils.toJsonString(newData));
            }
        }
    }

    /**
     * Clears the draft body and two flags before closing, so the next create screen restores no
     * old draft in initData. Every exit passes through here, including the delayed one after
     * saving.
     */
    @Override
    public void finish() {
        SharedPrefsHelper.getInstance().putBoolean("-1comment", false);
        SharedPrefsHelper.getInstance().putBoolean("-1read", false);
        SharedPrefsHelper.getInstance().putString("edit_content", "");
        super.finish();
    }
}
