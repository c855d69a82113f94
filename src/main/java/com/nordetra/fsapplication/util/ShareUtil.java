package com.nordetra.fsapplication.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordetra.fsapplication.bean.ShareBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares what a view shows: the view is drawn into a PNG in the "images" directory and the share
 * sheet opens with it as an image share (type 1).
 */
public class ShareUtil {

    public static void screenShotAndShare(FragmentActivity activity, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            UIHelper.showToast(activity, "截图失败");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = FileUtils.makeFile(new File(FileUtils.getDir("images")), "share_screenshot.png");
        if (file == null) {
            UIHelper.showToast(activity, "截图失败");
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            UIHelper.showToast(activity, "截图失败");
            return;
        } finally {
            bitmap.recycle();
        }
        ShareBean bean = new ShareBean();
        bean.setShareType(1);
        bean.setImageUrl(file.getAbsolutePath());
        DialogUtil.showShareDialog(activity, bean);
    }
}
