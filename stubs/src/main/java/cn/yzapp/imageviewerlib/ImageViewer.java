// Stand-in for the yzapp image viewer (cn.yzapp.imageviewerlib), written from this project's callers; it shows the images through the Transferee stand-in's viewer.
package cn.yzapp.imageviewerlib;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import java.util.List;

/** Opens images full screen, zoomable, one page each. */
public class ImageViewer {

    /** Opens the images of a list, starting at position; imageViewId names each item's image. */
    public void open(Context context, RecyclerView recyclerView, int imageViewId, List<String> urls, int position) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        TransferConfig config = TransferConfig.build()
                .setSourceImageList(urls)
                .setThumbnailImageList(urls)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .bindRecyclerView(recyclerView, 0);
        config.setNowThumbnailIndex(position);
        Transferee.getDefault(context).apply(config).show();
    }

    /** Opens one image. */
    public void open(Context context, ImageView imageView, String url) {
        if (url == null) {
            return;
        }
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressPieIndicator())
                .bindImageView(imageView, url, url);
        Transferee.getDefault(context).apply(config).show();
    }
}
