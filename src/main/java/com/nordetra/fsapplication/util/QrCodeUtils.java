/*
 * Renders text as a square QR code bitmap with ZXing and can stamp a logo in its centre.
 * encodeQrCode sets the encoder hints and gets a module matrix from QRCodeWriter. It paints every
 * set module with the foreground colour, or the matching pixel of a scaled backdrop image, and
 * every unset one with the background. overlayLogo then draws the logo on a new bitmap.
 * createQrCode is a preset for encodeQrCode: UTF-8, error correction "H", black on white, no
 * backdrop.
 */
package com.nordetra.fsapplication.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * The logo is drawn centred and then scaled about the centre, so it ends up centred and
     * logoBackgroundScale of each side across. For example, a 500 px code, a 100 px logo and scale
     * 0.2 give factor 500·0.2/100 = 1, so the logo spans 200 to 300.
     */
    private static Bitmap overlayLogo(Bitmap qrCode, Bitmap logo, float logoBackgroundScale) {
        if (qrCode == null) return null;
        if (logo == null) return qrCode;
        // Scales from 0 to 1 inclusive are kept; anything else falls back to 5/25, which is 0.2.
        if (logoBackgroundScale < 0 || logoBackgroundScale > 1) logoBackgroundScale = 5f / 25;

        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap newBmp = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        // The code is drawn before the scale is set, so only the logo draw is scaled.
        canvas.drawBitmap(qrCode, 0, 0, null);

        int centreX = qrCodeWidth / 2;
        int centreY = qrCodeHeight / 2;

        // scale the logo
        canvas.scale(
                qrCodeWidth * logoBackgroundScale / logoWidth,
                qrCodeHeight * logoBackgroundScale / logoHeight,
                centreX, centreY);

        // draw the logo
        canvas.drawBitmap(logo, centreX - logoWidth / 2, centreY - logoHeight / 2, null);

        return newBmp;
    }

    public static Bitmap createQrCode(String qrCodeContent, int size, Bitmap logo, String pvMargin,
                                      float logoBackgroundScale) {
        return encodeQrCode(qrCodeContent, size, "UTF-8", "H", pvMargin,
                Color.BLACK, Color.WHITE, null, logo, logoBackgroundScale);
    }

    public static Bitmap encodeQrCode(String qrCodeContent, int size, String pvCharSet, String pvErrorCorrection,
                                      String pvMargin, int foregroundColor, int backgroundColor, Bitmap backdropImage, Bitmap logo, float logoBackgroundScale) {
        // Empty content or a non-positive size returns null without encoding.
        if (TextUtils.isEmpty(qrCodeContent))
            return null;
        if (size <= 0)
            return null;
        // Only non-empty hints are added, so ZXing's defaults apply to any left out.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        if (!TextUtils.isEmpty(pvCharSet))
            hints.put(EncodeHintType.CHARACTER_SET, pvCharSet);
        if (!TextUtils.isEmpty(pvErrorCorrection))
            hints.put(EncodeHintType.ERROR_CORRECTION, pvErrorCorrection);
        if (!TextUtils.isEmpty(pvMargin))
            hints.put(EncodeHintType.MARGIN, pvMargin);
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix;
        try {
            matrix = writer.encode(qrCodeContent, BarcodeFormat.QR_CODE, size, size, hints);
            // Scaling the backdrop to size×size makes getPixel(x, y) line up one-to-one with the
            // matrix.
            if (backdropImage != null) {
                backdropImage = Bitmap.createScaledBitmap(backdropImage, size, size, false);
            }
            // Pixels are stored row by row at index y*size+x, matching the stride of size passed
            // to setPixels.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        if (backdropImage != null) {
                            pixels[y * size + x] = backdropImage.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = foregroundColor;
                        }
                    } else {
                        pixels[y * size + x] = backgroundColor;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                return overlayLogo(bitmap, logo, logoBackgroundScale);
            } else {
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
