package com.nordetra.fsapplication.tcvideo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.event.EditVideoCompleteEvent;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.tcvideo.adapter.ChoosePagerAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.simple.eventbus.Subscriber;

/**
 * 选择图片或者视频的activity
 */
public class TCVideoChooseVideoAndImageActivity extends SimpleActivity {
    /**
     * Pages report the whole current image selection, not a delta; the last reported list is what
     * the confirm tap sends on.
     */
    public interface SelectionListener {
        void onSelectionChanged(ArrayList<ImageInfo> selectedImages);
    }
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.back_container)
    View mBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.arrow)
    View mArrow;
    @BindView(R.id.choose_count_tip)
    TextView mChooseCount;
    private ArrayList<ImageInfo> selectedImages;
    protected CommonNavigator commonNavigator;
    private ChoosePagerAdapter pagerAdapter;
    /**
     * The confirm tap refuses fewer than this many images, and the warning text shows the same
     * value.
     */
    private int minCount = 3;
    @Override
    protected int getLayout() {
        return R.layout.activity_tc_video_choose_video_image_layout;
    }
    @Override
    protected void initData() {
        initViews();
    }

    @Override
    protected boolean useEventBus() {
        // Registers this activity with the event bus; without it onEvent is never called.
        return true;
    }

    /**
     * Returns true only when nothing is missing, or below API 23 where permissions are granted at
     * install. On false a request with code 100 is in flight, and the result callback runs
     * initViews again.
     */
    private boolean checkAndRequestPermissions(){
        // Check permissions at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            List<String> permissionsNeeded = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.CAMERA);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            if(permissionsNeeded.size() != 0){
                ActivityCompat.requestPermissions(this,
                        permissionsNeeded.toArray(new String[0]),
                        100);
            }else{
                return true;
            }
        }else{
            return true;
        }
        // Reached only after a request was sent, so the caller must stop and wait for the
        // callback.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 must match the request code passed to requestPermissions above.
        if(requestCode == 100){
            boolean isGranted = true;
            // An empty grantResults (an interrupted request) leaves isGranted true, so initViews
            // runs and checks permissions again.
            for(int r: grantResults){
                if(r!= PackageManager.PERMISSION_GRANTED){
                    isGranted = false;
                    break;
                }
            }
            if(isGranted){
                initViews();
            }else {
                me.jessyan.art.utils.ArtUtils.makeText(this,"获取资源失败，请到设置里面打开相应权限");
                // The finish is delayed 1000 ms so the message is visible before the screen
                // closes.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
            }
        }

    }
    public static void start(Context context){
        Intent intent = new Intent(context,TCVideoChooseVideoAndImageActivity.class);
        context.startActivity(intent);
    }
    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public int getCount() {
                // Two tabs, which must match the pager's page count: 0 is video, 1 is images.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                int index = mViewPager.getCurrentItem();

                net.lucode.hackware.magicindicator.e.d.e.b titleView = new net.lucode.hackware.magicindicator.e.d.e.b(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_D0BBFF));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setText(i == 0 ? "视频" : "图片");
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.a.onClick(v);
                        mViewPager.setCurrentItem(i);
                    }
                });
                // 80 dp padding on each side.
                titleView.setPadding(ScreenUtils.dpToPx(80), 0, ScreenUtils.dpToPx(80), 0);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(adapter);
        magic_indicator.setNavigator(commonNavigator);

        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        final FragmentContainerHelper helper = new FragmentContainerHelper(magic_indicator);
        // The tab indicator moves over 300 ms with an overshoot of tension 2.0.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // The count button is for images only, so it is hidden on page 0. INVISIBLE keeps
                // its space, so the layout does not shift.
                mChooseCount.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                // Rebuilds the title views so they are created again for the new page.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initViews() {
        // Nothing below is set up until every permission is granted. The grant callback calls this
        // method again to finish the setup.
        if(!checkAndRequestPermissions()){
            return;
        }

        pagerAdapter = new ChoosePagerAdapter(getSupportFragmentManager(), new SelectionListener() {
            @Override
            public void onSelectionChanged(ArrayList<ImageInfo> selectedImages) {
                TCVideoChooseVideoAndImageActivity.this.selectedImages = selectedImages;
                // The format string takes the size of the selection as its only argument.
                mChooseCount.setText(String.format(getResources().getString(R.string.tc_choose_video), selectedImages.size()));
            }
        });
        mViewPager.setAdapter(pagerAdapter);

        initIndicator();
        mChooseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.a.onClick(v);
                // selectedImages stays null until the first selection callback.
                if (selectedImages == null || selectedImages.size() < minCount) {
                    me.jessyan.art.utils.ArtUtils.makeText(TCVideoChooseVideoAndImageActivity.this,"至少选择" + minCount + "张图片");
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImageInfo imageInfo : selectedImages) {
                        // Paths keep the order of the selection list.
                        paths.add(imageInfo.path);
                    }
                    TCPictureJoinActivity.start(TCVideoChooseVideoAndImageActivity.this, paths);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.a.onClick(v);
                finish();
            }
        });
    }
    /**
     * Any EditVideoCompleteEvent closes this screen, because editing is then complete.
     */
    @Subscriber
    public void onEvent( EditVideoCompleteEvent editVideoCompleteEvent ){
        finish();
    }
}
