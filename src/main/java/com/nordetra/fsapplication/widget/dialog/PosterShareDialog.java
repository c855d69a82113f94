package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.util.MediaUtils;
import com.nordetra.fsapplication.util.QrCodeUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.ProportionFrameLayout;

import java.io.File;

import me.jessyan.art.http.imageloader.glide.GlideArt;

/**
 * Bottom sheet that shows a poster image, title and QR code and reports the chosen share channel
 * to a callback. saveShareImage turns the rendered poster into a shareable file reference.
 */
public class PosterShareDialog extends CommonDialog {

    View posterContainer;
    ProportionFrameLayout proportionLayout;
    ImageView posterImage;
    TextView titleText;
    ImageView qrCodeImage;
    private Context context;
    private TextResultCallback shareListener;
    private File posterFile;

    private PosterShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView = getLayoutInflater().inflate( R.layout.dialog_view_poster_share, null );
        posterContainer = contentView.findViewById( R.id.rlPoster );
        posterImage = contentView.findViewById( R.id.img_poster );
        qrCodeImage = contentView.findViewById( R.id.img_qrcode );
        proportionLayout = contentView.findViewById( R.id.poster_img_layout );
        titleText = contentView.findViewById( R.id.tv_poster_desc );
        new ImageLoaderHelper( context );
        // Each channel button dismisses, then reports a fixed key ("weibo", "wechat",
        // "wechat_timeline", "qq", "qzone"). With no listener set, the buttons do nothing, not
        // even dismiss.
        contentView.findViewById( R.id.share_poster_weibo ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                if (shareListener != null) {
                    dismiss();
                    shareListener.onResult("weibo");
                }
            }
        } );

        contentView.findViewById( R.id.share_poster_wechat_img ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                if (shareListener != null) {
                    dismiss();
                    shareListener.onResult("wechat");
                }
            }
        } );
        contentView.findViewById( R.id.share_poster_wxpyq ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                if (shareListener != null) {
                    dismiss();
                    shareListener.onResult("wechat_timeline");
                }
            }
        } );
        contentView.findViewById( R.id.share_poster_qq ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                if (shareListener != null) {
                    dismiss();
                    shareListener.onResult("qq");
                }
            }
        } );
        contentView.findViewById( R.id.share_poster_qzone ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                if (shareListener != null) {
                    dismiss();
                    shareListener.onResult("qzone");
                }
            }
        } );

        contentView.findViewById( R.id.img_close ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                a.onClick(view);
                dismiss();
            }
        } );
        setPaddedContent( contentView , 0 );
    }

    public static PosterShareDialog newInstance(Context context) {
        return new PosterShareDialog( context , R.style.CommonDialog );
    }

    private RequestOptions buildRequestOptions() {
        return new RequestOptions().dontAnimate().skipMemoryCache( true ).fitCenter().placeholder( R.color.place_holder_image ).error( R.color.place_holder_image );
    }

    /**
     * Returns a content URI string for an existing file, or null when the file is null or missing.
     * The authority must match the provider declared in the manifest, and the file must lie under
     * one of its configured paths, or FileProvider throws.
     */
    public String getShareUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file );
            // Read access is granted to one fixed package only; any other receiver needs its own
            // grant.
            context.grantUriPermission( "com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION );
            return contentUri.toString();
        } else {
            return null;
        }
    }

    /**
     * Captures posterContainer as currently drawn, so call this only after the poster has loaded
     * and been laid out. Writes a quality-90 JPEG named like "fenxiangerweima_<millis>.temp",
     * keeps it in posterFile, and returns a content URI string on API 24+ or a plain path below.
     */
    public String saveShareImage() {
        Bitmap bitmap = MediaUtils.captureView( posterContainer );
        String directory = AppConstants.getImageDir();
        String prefix = "fenxiangerweima";
        String fileName = prefix + "_" + System.currentTimeMillis() + ".temp";
        posterFile = new File( directory + File.separator + fileName );
        if (posterFile.exists() && posterFile.length() > 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return getShareUri( BaseApp.getInstance() , posterFile );
            } else {
                return posterFile.getPath();
            }
        } else {
            if(!posterFile.exists()) {
                // Creates the image directory on first use so the save has somewhere to write.
                posterFile.getParentFile().mkdirs();
            }
            MediaUtils.saveBitmapToFile( bitmap, directory + File.separator + fileName, 90, Bitmap.CompressFormat.JPEG, fileName );
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return getShareUri( BaseApp.getInstance() , posterFile );
            } else {
                return posterFile.getPath();
            }
        }
    }

    /**
     * The QR code is drawn 100dp square. An empty posterUrl shows the launcher icon and leaves the
     * frame proportion unchanged.
     */
    public void showPoster(String qrCode, String title, String posterUrl, String posterDesc) {
        Bitmap bitmap = QrCodeUtils.createQrCode( qrCode, ScreenUtils.dp2px( 100 ), null, "0", 0.28f );
        qrCodeImage.setImageBitmap( bitmap );
        titleText.setText( title );
        if (!TextUtils.isEmpty( posterUrl )) {
            GlideArt.with( context ).load( posterUrl ).apply( buildRequestOptions() ).addListener( new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets the error placeholder still be shown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The width/height ratio is raised to at least a screen-derived ratio, which
                    // is itself floored at 0.805882, then capped at 1.80921. The cap is applied
                    // last, so it wins. Example: 1080x2340 px at 3x gives (1080-300)/(2340-1242) ≈
                    // 0.710, floored to 0.805882. A 750x1334 image (0.562) becomes 0.805882, and
                    // 2000x1000 is capped to 1.80921.
                    Float proporty = (1.0f * resource.getIntrinsicWidth() / resource.getIntrinsicHeight() * 1.0f);
                    Float maxProporty = (ScreenUtils.getScreenWidth( context ) - ScreenUtils.dp2px( 100 ) * 1.0f) / (ScreenUtils.getScreenHeight( context ) - ScreenUtils.dp2px( 414 )) * 1.0f;
                    if (maxProporty < 0.805882f) {
                        maxProporty = 0.805882f;
                    }
                    if (proporty < maxProporty) {
                        proporty = maxProporty;
                    }
                    if (proporty > 1.80921f) {
                        proporty = 1.80921f;
                    }
                    proportionLayout.setProporty( proporty );
                    proportionLayout.requestLayout();
                    posterImage.requestLayout();
                    posterImage.invalidate();
                    // Returning false lets the drawable still be set into posterImage.
                    return false;
                }
            } ).into( posterImage );
        } else {
            posterImage.setImageResource( R.mipmap.ic_launcher );
        }
    }

    public void setShareListener(TextResultCallback textResultCallback) {
        this.shareListener = textResultCallback;
    }

    /**
     * Full-screen window anchored to the bottom; touching outside the content cancels it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity( Gravity.BOTTOM );
        setCanceledOnTouchOutside( true );
    }

    @Override
    public void show() {
        super.show();
    }
}
