/*
 * Wraps the Transferee image viewer with two ways to open a full-screen preview: one tied to a
 * RecyclerView of thumbnails and one for a single ImageView. Constructing it fetches the default
 * Transferee for the context and initializes the Universal Image Loader singleton with default
 * settings. For the RecyclerView path, bindRecyclerView must run first, because showRecyclerView,
 * setImgUrl and setRecyclerView all work on the config it stores. showImageView builds a fresh
 * config on each call.
 */
package com.hitomi.tilibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class TransfereeManage {

    /**
     * RGB_565 stores two bytes per pixel instead of four, so a 1000x1000 image takes about 2 MB
     * rather than 4 MB in memory.
     */
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions
            .Builder()
            .showImageOnLoading(R.drawable.ic_empty_photo)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .build();

    public static TransfereeManage newInstance(Context context){
        return new TransfereeManage(context);
    }

    private final Transferee mTransferee;

    public TransfereeManage(Context context) {
        mTransferee = Transferee.getDefault(context);
        // ImageLoader is a process-wide singleton, so this configuration applies to all its users,
        // not only to this instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }



    /**
     * Set only by bindRecyclerView; showRecyclerView, setImgUrl and setRecyclerView dereference
     * it, so calling them first throws a NullPointerException.
     */
    private TransferConfig mTransferConfig;
    /**
     * RecyclerView 预览
     */
    public void bindRecyclerView(List<String> imgList, RecyclerView recyclerView, int imgWidth, int defaultImgSrc){
        // The same URL list serves as both source and thumbnail images, and one drawable stands in
        // for both missing and failed images.
        mTransferConfig = TransferConfig.build()
                .setSourceImageList(imgList)
                .setThumbnailImageList(imgList)
                .setMissPlaceHolder(defaultImgSrc)
                .setErrorPlaceHolder(defaultImgSrc)
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindRecyclerView(recyclerView, imgWidth);

    }

    /**
     * RecyclerView 预览
     * @param startIndex 开始页
     */
    public void showRecyclerView(int startIndex){
        // The index is written into the shared config before apply, so each show opens at the page
        // last requested.
        mTransferConfig.setNowThumbnailIndex(startIndex);
        mTransferee.apply(mTransferConfig).show();
    }

    public void setImgUrl(List<String> imgList) {
        // These calls change the stored config in place, so the new lists take effect at the next
        // showRecyclerView.
        mTransferConfig.setSourceImageList(imgList);
        mTransferConfig.setThumbnailImageList(imgList);
    }

    public void setRecyclerView(RecyclerView recyclerView){
        mTransferConfig.setRecyclerView(recyclerView);
    }

    public void showImageView(List<String> imgList, ImageView image, int startIndex){
        // Only the first URL is bound to the ImageView, so imgList must hold at least one element
        // or get(0) throws.
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindImageView(image, imgList.get(0), imgList.get(0));
        config.setNowThumbnailIndex(0); // 刚开始显示第一张
        mTransferee.apply(config).show();
    }
}
