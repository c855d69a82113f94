/*
 * Checks QrCodeUtils.createQrCode by decoding its bitmap with ZXing. scan copies the bitmap's ARGB
 * pixels into an RGBLuminanceSource, binarizes them with HybridBinarizer and returns the text
 * QRCodeReader finds. One test round-trips a link with a query string and non-ASCII text at 300
 * pixels; the other expects null for empty content and for a size of 0.
 */
package com.nordetra.fsapplication.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share poster's QR code (PosterShareDialog): what it encodes scans back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeUtilsTest {

    private static String scan(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Fills the array row by row with stride w, the layout RGBLuminanceSource expects for a w
        // by h image.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void posterCodeScansBackToItsLink() throws Exception {
        String link = "http://127.0.0.1/share?id=42&name=直播";
        Bitmap code = QrCodeUtils.createQrCode(link, 300, null, "0", 0.28f);
        // The requested size of 300 gives the bitmap's width.
        assertEquals(300, code.getWidth());
        assertEquals(link, scan(code));
    }

    @Test
    public void emptyContentOrSizeGivesNoCode() {
        assertNull(QrCodeUtils.createQrCode("", 300, null, "0", 0.28f));
        assertNull(QrCodeUtils.createQrCode("x", 0, null, "0", 0.28f));
    }
}
