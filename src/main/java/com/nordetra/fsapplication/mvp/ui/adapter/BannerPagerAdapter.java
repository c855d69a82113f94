package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.group.AskFoucs;
import com.nordetra.fsapplication.util.ImageConfig;
import com.nordetra.fsapplication.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.http.imageloader.ImageLoader;

/**
 * Endless banner: it reports Integer.MAX_VALUE pages and maps each page to an image by position
 * modulo the real count.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<AskFoucs.ImageItem> items;
    private ImageLoader imageLoader;
    private final me.jessyan.art.di.component.AppComponent appComponent;

    public BannerPagerAdapter(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
        items=new ArrayList<>();
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        imageLoader = appComponent.imageLoader();
    }
    /**
     * The actual number of images, as opposed to getCount, which is inflated for looping.
     */
    public int getRealCount(){
        return items.size();
    }

    private OnItemClickListener listener;

    public AskFoucs.ImageItem getImageItem(int pos){
        if(items!=null&&items.size()>0){
           // With 3 images, page 7 shows image 1.
           return items.get(pos%items.size());
        }
       return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is the key object, which is what isViewFromObject compares against.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        if(items!=null&&items.size()>0){
            // A single image is not looped, so it cannot be swiped onto itself.
            if(items.size()==1){
                return 1;
            }
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=inflater.inflate(R.layout.simple_image,container,false);
        RoundedImageView imageView=(RoundedImageView)view.findViewById(R.id.iv_pic);
        final TextView titleView=(TextView) view.findViewById(R.id.item_title);

        // item is null only when the list is empty. The click listener is still attached and then
        // passes null to the callback.
        final AskFoucs.ImageItem item=getImageItem(position);
        if(item!=null) {
            titleView.setText(item.title);
            ImageConfig.Builder builder = ImageConfig.builder();
            builder.setImgUrl(item.img);
            builder.setImageView(imageView);
            imageLoader.loadImage(context, builder.build());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.a.onClick(view);
                if(listener!=null){
                    listener.onItemClick(item);
                }
            }
        });
        container.addView(view);
        return view;
    }
    public void setList(List<AskFoucs.ImageItem> list){
        // The list is cleared first, so passing null leaves the banner with no pages.
        items.clear();
        if (list!=null)
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(AskFoucs.ImageItem item);
    }
}
