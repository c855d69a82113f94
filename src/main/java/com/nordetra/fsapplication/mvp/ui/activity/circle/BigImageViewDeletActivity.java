/*
 * Shows a list of local image paths in a swipeable full-screen pager, with a position label, a
 * delete action and a crop-based edit action. The caller passes the paths and a start index
 * through start, and readIntentExtras checks them. initViews builds ImagePagerAdapter and the
 * label, and the adapter's own list becomes the working copy that deletions and crops change.
 * Editing records editIndex, creates a crop target file and launches UCrop; onActivityResult then
 * puts the cropped path into that slot and posts an ImageChangeEvent. A back press, a tap on an
 * image or deleting the only image returns the current list under "imageList" with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.ui.file.FileUriUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImageViewDeletActivity extends BaseActivity<IPresenter> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_position)
    TextView mPositionTxt;
    @BindView(R.id.trash)
    TextView mTrash;

    ImageLoaderHelper imageLoader;
    private ArrayList<String> imageList;
    /**
     * Zero-based start page taken from the intent; it is only read during setup.
     */
    private int currentIndex;

    /**
     * Request code for the crop launch, matched in onActivityResult.
     */
    private int requestCode = 1001;
    /**
     * Destination of the crop in progress. onActivityResult reads the result path from here rather
     * than from the returned intent, which is why it is also kept in the saved state.
     */
    private Uri cropUri;
    private ImagePagerAdapter imageAdapter;
    /**
     * Pager slot whose image is being cropped, set by editImage before the crop starts.
     */
    private int editIndex;

    private Uri createImageFileUri(String suffix, boolean escapeIK) {
        File file = null;
        String path = LoginSession.getInstance().getUser().id + suffix + ".jpg";
        file = new File(Environment.getExternalStorageDirectory(), path);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return escapeIK ? Uri.fromFile(file) : FileUriUtils.getUriForFile(this, file);
    }

    private void initViews() {
        imageLoader = new ImageLoaderHelper(this);

        // setImages copies imageList into the adapter's own list, so later removals and
        // replacements change the adapter's list and not imageList.
        imageAdapter = new ImagePagerAdapter();
        imageAdapter.setImages(imageList);
        mViewPager.setAdapter(imageAdapter);
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.setOnPageChangeListener(this);
        // Keeps every page alive; with 5 images the limit is 4. With one image the value is 0,
        // which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(imageList.size() - 1);

        mPositionTxt.setTextColor(getResources().getColor(2131099767));
        // The label is one-based: start index 2 of 5 shows 3/5.
        setPositionText((currentIndex + 1) + "/" + imageList.size());

        mTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                int index = mViewPager.getCurrentItem();
                // There are three cases. Deleting the only image closes the screen with the now
                // empty list. Deleting the last page moves the pager to the previous image, whose
                // one-based number equals the old index; for example, deleting index 2 of 3 shows
                // 2/2. Otherwise the next image slides into the same index; for example, deleting
                // index 0 of 3 shows 1/2.
                if (imageAdapter.getCount() == 1) {
                    imageAdapter.removeImage(index);
                    Intent data = new Intent();
                    data.putStringArrayListExtra("imageList", imageAdapter.getImages());
                    setResult(RESULT_OK, data);
                    finish();
                } else if (imageAdapter.getCount() - 1 == index) {
                    imageAdapter.removeImage(index);
                    setPositionText(index + "/" + imageAdapter.getCount());
                } else {
                    imageAdapter.removeImage(index);
                    setPositionText((index + 1) + "/" + imageAdapter.getCount());
                }
            }
        });

    }

    /**
     * Launches the viewer for a result with request code 211. context must be a BaseActivity or
     * the cast throws ClassCastException. The list and index go into the extras that
     * readIntentExtras reads.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int startIndex) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageList", imageUrls);
        bundle.putInt("imageArrayIndex", startIndex);
        Intent intent = new Intent(context, BigImageViewDeletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        ((BaseActivity) context).startActivityForResult(intent, 211);
    }

    /**
     * Returns false, which makes initData finish the screen, when the extras are missing, the list
     * is null or empty, or no index was put. -1 is the marker for an absent index, and callers
     * must pass an index within the list.
     */
    private boolean readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        imageList = bundle.getStringArrayList("imageList");
        if (imageList == null || imageList.size() == 0) {
            return false;
        }
        currentIndex = bundle.getInt("imageArrayIndex", -1);
        if (currentIndex == -1) {
            return false;
        }
        return true;
    }

    /**
     * Styles the part before the first '/' at 18 dp in #FF4C67, so in "3/5" only "3" is enlarged
     * and colored. The text must contain '/', because indexOf otherwise returns -1 and the span
     * range is invalid.
     */
    private void setPositionText(String text) {
        int index = text.indexOf('/');
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C67")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mPositionTxt.setText(spannableString);
    }

    /**
     * Pages over the adapter's own copy of the paths; each page is a newly inflated
     * detail_pager_item view holding a PhotoView.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<String> images = new ArrayList<>();

        /**
         * An index outside the list throws IndexOutOfBoundsException. notifyDataSetChanged,
         * together with getItemPosition returning POSITION_NONE, rebuilds every page.
         */
        public void removeImage(int index) {
            Log.e("tag", "------------------------" + index);
            images.remove(index);
            notifyDataSetChanged();
        }

        public String getImagePath(int index) {
            return images.get(index);
        }

        /**
         * Uses the same rebuild as removeImage, so the cropped image replaces the old one on
         * screen.
         */
        public void replaceImage(String newPath, int index) {
            images.set(index, newPath);
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so results sent with it include every removal and
         * replacement made so far.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * 初始化item
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View imageView = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_pager_item, container, false);
            // A position outside the list gets the bare inflated layout, with no image loaded and
            // nothing added to the container.
            if (position < 0 || position >= images.size()) {
                return imageView;
            }
            final PhotoView iv_detail_image = imageView.findViewById(R.id.iv_pager);
            ProgressBar pb_loading = imageView.findViewById(R.id.pb_loading);
            pb_loading.setVisibility(View.GONE);
            // A single tap on any image closes the viewer and returns the current list, the same
            // way onBackPressed does.
            iv_detail_image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra("imageList", imageAdapter.getImages());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            if (position < images.size()) {
                imageLoader.loadDefaultImage(images.get(position), iv_detail_image);
            } else {
                iv_detail_image.setImageResource(R.drawable.purchase_default_thumb);
            }
            // The page is added to the container here. isViewFromObject then matches it against
            // the returned view, and destroyItem removes it by the same reference.
            container.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void setImages(List<String> images) {
            if (images == null) {
                return;
            }
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE marks every page as gone on each notifyDataSetChanged, so ViewPager
         * destroys and re-creates them. Without it, deleted or cropped images would stay on screen
         * at their old positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public void startCrop(Uri uri) {
        //裁剪后保存到文件中
        Uri destinationUri = createImageFileUri(System.currentTimeMillis() + "_crop", true);
        cropUri = destinationUri;
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("\u88c1\u526a\u56fe\u7247");
        UCrop uCrop = UCrop.of(uri, destinationUri)//第一个参数是裁剪前的uri,第二个参数是裁剪后的uri
                .withAspectRatio(1, (float) 1)//设置裁剪框的宽高比例
                .withMaxResultSize(500, 500)//设置裁剪后的图片最大宽高
                .withOptions(options);
        uCrop.start(this, requestCode);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_detail_viewer_del;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Saved values are restored before the intent is read, and a saved list replaces the
        // intent list, so deletions and crops survive recreation. readIntentExtras must still
        // succeed, or the screen finishes.
        if (savedInstanceState != null) {
            cropUri = savedInstanceState.getParcelable("cropUri");
            editIndex = savedInstanceState.getInt("editIndex");
        }
        if (readIntentExtras()) {
            if (savedInstanceState != null && savedInstanceState.getStringArrayList("imageList") != null) {
                imageList = savedInstanceState.getStringArrayList("imageList");
            }
            initViews();
        } else {
            finish();
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cropUri", cropUri);
        outState.putInt("editIndex", editIndex);
        // imageAdapter is null when initData finished early, so the list is saved only once the
        // adapter exists.
        if (imageAdapter != null) {
            outState.putStringArrayList("imageList", imageAdapter.getImages());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped file's path becomes the new entry at editIndex, and listeners get an
        // ImageChangeEvent with the same index and path. Other request codes, or a crop that does
        // not return RESULT_OK, change nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            String imgUrl = cropUri.getPath();
            Log.e("tag", "---------------------" + resultCode + " " + requestCode + "   " + imageAdapter.getImagePath(editIndex));
            imageAdapter.replaceImage(imgUrl, editIndex);
            EventBusManager.getInstance().post(new ImageChangeEvent(editIndex, imgUrl));

            Log.e("tag", "---------------------" + resultCode + " " + requestCode + "   " + imageAdapter.getImagePath(editIndex));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns RESULT_CANCELED from this screen; the edited list goes back instead.
        Intent data = new Intent();
        data.putStringArrayListExtra("imageList", imageAdapter.getImages());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any EventBus post with tag "9" closes the viewer; the String payload is ignored.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String test) {
        finish();
    }

    @OnClick(R.id.edit)
    public void editImage() {
        // editIndex is recorded before the crop starts because onActivityResult uses it to pick
        // the slot to replace. Uri.fromFile treats each entry as a local file path.
        int pos = mViewPager.getCurrentItem();
        editIndex = pos;
        Uri imageUri = Uri.fromFile(new File(imageAdapter.getImagePath(mViewPager.getCurrentItem())));
        startCrop(imageUri);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // ViewPager reports zero-based pages, so page 0 of 4 shows 1/4.
        String positionText = i + 1 + "/" + imageAdapter.getImages().size();
        setPositionText(positionText);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {

    }
}
