// Stand-in for the ZBar decoder (com.dtr.zbar.build), written from this project's callers; it decodes with ZXing.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Reads a QR code or barcode from a region of a camera preview frame (Y plane first, NV21). */
public class ZBarDecoder {

    /** The decoded text of the code inside the crop, or null when none is found. */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        if (data == null || x < 0 || y < 0 || cropWidth <= 0 || cropHeight <= 0
                || x + cropWidth > width || y + cropHeight > height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, x, y,
                cropWidth, cropHeight, false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
