/*
 * A full-screen, swipeable viewer for a list of image URLs or paths passed in the launching
 * intent. initData reads the extras and finishes at once if the list is missing or empty.
 * Otherwise setupViewPager fills PhotoPagerAdapter, which loads each page with Glide into a
 * zoomable PhotoView, and the page listener keeps an "n/total" counter current. Tapping an image
 * closes the viewer. When the save extra is true a save button appears; saveImage checks storage
 * permissions, then a background thread fetches the current image as a bitmap and writes it to the
 * cache, with a toast reporting the result.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览Activity
 */
public class BigImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * These four fields are assigned by BigImageViewActivity$$ViewBinder and set back to null when
     * it unbinds.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.position_txt)
    TextView mPositionTxt;
    @BindView(R.id.save_view)
    LinearLayout mSaveView;
    @BindView(R.id.save_img)
    ImageView mSaveImg;

    /**
     * Non-empty once parseIntentExtras succeeds; the adapter, the counter and the save path all
     * index into it.
     */
    private ArrayList<String> imagePaths;
    /**
     * The page shown first, defaulting to 0; the counter starts at startIndex + 1.
     */
    private int startIndex;
    private boolean saveEnabled;
    private PhotoPagerAdapter adapter;
    /**
     * Taken from the app component in initData and passed to the permission request in saveImage.
     */
    RxErrorHandler errorHandler;

    /**
     * Runs only after parseIntentExtras succeeded, so imagePaths is non-empty. The adapter is
     * filled before setAdapter, and the start page is set after it, because the pager needs the
     * item count to move there.
     */
    private void setupViewPager() {
        if (saveEnabled) {
            mSaveView.setVisibility(View.VISIBLE);
            mSaveImg.setColorFilter(Color.parseColor("#999999"));
            mSaveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    BigImageViewActivity.this.saveImage();
                }
            });
        }
        adapter = new PhotoPagerAdapter(null);
        adapter.setItems(imagePaths);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(startIndex);
        mViewPager.setOnPageChangeListener(this);
        // Keeps every other page alive so that all images load up front. For a single image the
        // value is 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(imagePaths.size() - 1);
        mPositionTxt.setTextColor(getResources().getColor(R.color.white));
        // Example: startIndex 2 with five images gives "3/5".
        updatePositionText((startIndex + 1) + "/" + imagePaths.size());
    }


    /**
     * One page per path. Each page is inflated fresh and removed on destroy, and the view itself
     * serves as the page key in isViewFromObject.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private List<String> items = new ArrayList<>();

        PhotoPagerAdapter(ArrayList<String> items) {
            setItems(items);
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int position) {
            // Inflated without attaching, so the view joins the container only for a valid
            // position; an out-of-range position returns a detached, empty page.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_photo_pager_item, viewGroup, false);
            if (position >= 0 && position < items.size()) {
                PhotoView photoView = view.findViewById(R.id.photo_view);
                photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                final View loadingView = view.findViewById(R.id.pb_loading);
                loadingView.setVisibility(View.VISIBLE);

                // A single tap on the image finishes the activity.
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        BigImageViewActivity.this.finish();
                    }
                });
                if (position < items.size()) {
                    String url = items.get(position);
                    // The memory cache is skipped and no Glide transformation is applied. Both
                    // listener branches hide the spinner, and returning false lets Glide still set
                    // the loaded image or the error drawable itself.
                    me.jessyan.art.http.imageloader.glide.GlideArt.with(BigImageViewActivity.this)
                            .load(url)
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .placeholder(com.luck.picture.lib.R.color.black)
                                    .dontTransform()
                                    .error(R.drawable.fs_gf_icon)
                            )
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    loadingView.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    loadingView.setVisibility(View.GONE);
                                    photoView.setImageResource(R.drawable.fs_gf_icon);
                                    return false;
                                }
                            })
                            .into(photoView);
                } else {
                    photoView.setImageResource(R.drawable.fs_gf_icon);
                }
                viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return view;
        }

        /**
         * 设置图片
         */
        public void setItems(List<String> items) {
            // Copies into the adapter's own list, so later changes to the caller's list are not
            // seen; null yields zero pages.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            View view = (View) object;
            viewGroup.removeView(view);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * @param context    上下文
     * @param imageArray 图片URL列表
     * @param index      开始位置
     */
    public static void launch(Context context, ArrayList<String> imageArray, int index) {
        launchWithSave(context, imageArray, index, false);
    }

    public static void launch(Context context, ArrayList<String> imageArray, int index, boolean saveEnabled) {
        launchWithSave(context, imageArray, index, saveEnabled);
    }

    /**
     * Stores the list, the start index and the save flag under the keys that parseIntentExtras
     * reads. REORDER_TO_FRONT brings an existing instance of this activity in the task forward
     * instead of creating a new one, and NO_USER_ACTION keeps the launching activity from treating
     * the switch as the user leaving.
     */
    public static void launchWithSave(Context context, ArrayList<String> imageArray, int index, boolean saveEnabled) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageArray", imageArray);
        bundle.putInt("imageArrayIndex", index);
        bundle.putBoolean("save", saveEnabled);
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false when there are no extras or the image list is missing or empty. The index
     * defaults to 0 and saving to off.
     */
    private boolean parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        imagePaths = bundle.getStringArrayList("imageArray");
        if (imagePaths == null || imagePaths.size() == 0) {
            return false;
        }
        startIndex = bundle.getInt("imageArrayIndex", 0);
        saveEnabled = bundle.getBoolean("save", false);
        return true;
    }

    /**
     * Glide's submit().get() blocks, so the fetch and the file write run on a new thread, using
     * the application context so the request is not tied to this activity. The path string is
     * passed to FileUtils.saveImageToCache along with the bitmap, and an empty returned path
     * counts as failure. The toast is posted back to the UI thread; an interrupt or load error is
     * only printed, and no toast is shown.
     */
    private void saveImageAt(final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Future<Bitmap> bitmapFuture = Glide.with(BaseApplication.getInstance())
                        .asBitmap()
                        .load(imagePaths.get(index))
                        .submit();
                Bitmap bitmap = null;
                try {
                    bitmap = bitmapFuture.get();
                    final String savedPath = FileUtils.saveImageToCache(bitmap, imagePaths.get(index).toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(savedPath)) {
                                shortToast("保存成功");
                            } else {
                                shortToast("保存失败");
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Styles the part before the slash: for "3/5" the "3" becomes 18 dp and takes the theme
     * colour, while "/5" keeps the colour set on mPositionTxt. Both callers build the text with a
     * slash, which the span range depends on.
     */
    private void updatePositionText(String text) {
        int splitIndex = text.indexOf('/');
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18, true),
                0, splitIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_theme)),
                0, splitIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mPositionTxt.setText(spannableString);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_big_image_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without usable extras the viewer closes at once and nothing else is set up.
        if (parseIntentExtras()) {
            errorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
            setupViewPager();
        } else {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Keeps the status bar icons light, sets the navigation bar colour with dark icons, and
        // init applies these settings.
        super.initImmersionBar();
        ImmersionBar mImmersionBar = this.mImmersionBar;
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.navigationBarColor(R.color.title_1);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    @Override
    public void showMessage(String message) { }

    @Override
    public void handleMessage(Message message) { }

    /**
     * There is no presenter; this screen does all its work in the activity.
     */
    @Override
    public IPresenter obtainPresenter() { return null; }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Example: swiping to position 0 of four images shows "1/4".
        updatePositionText((position + 1) + "/" + imagePaths.size());
    }

    /**
     * Saves the page that was current at the click; position is captured so the permission
     * callback still saves that page even after a swipe. An empty path gives a failure toast. If
     * either storage permission is missing, both are requested, and nothing happens on refusal.
     */
    @OnClick(R.id.save_view)
    public void saveImage() {
        final int position = mViewPager.getCurrentItem();
        if (!TextUtils.isEmpty(imagePaths.get(position))) {
            boolean externalGranted = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean readGranted = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (externalGranted && readGranted) {
                saveImageAt(position);
            } else {
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        BigImageViewActivity.this.saveImageAt(position);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionsFailure) { }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsFailure) { }
                }, new RxPermissions(this), errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            shortToast("保存失败");
        }
    }

}
