/*
 * Compresses a byte array with java.util.zip.Deflater at its default settings, giving zlib-format
 * output, and records the output length in a static field.
 */
package com.quick.qt.commonsdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateUtils {
    /**
     * Length of the output from the most recent non-empty call. Null or empty input leaves it
     * unchanged.
     */
    public static int deflatedSize;

    public static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream outputStream = null;
        if (data != null && data.length > 0) {
            Deflater compress = new Deflater();
            compress.setInput(data);
            compress.finish();

            byte[] buffer = new byte[8192];
            deflatedSize = 0;
            try {
                outputStream = new ByteArrayOutputStream();
                // Because finish() was called above, the loop drains until all compressed bytes
                // are copied out, up to 8192 per pass.
                while (!compress.finished()) {
                    int num = compress.deflate(buffer);
                    deflatedSize += num;
                    outputStream.write(buffer, 0, num);
                }
                compress.end();
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }

            return outputStream.toByteArray();
        } else {
            return null;
        }
    }
}
