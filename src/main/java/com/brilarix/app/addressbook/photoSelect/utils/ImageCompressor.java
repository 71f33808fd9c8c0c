/*
 * Shrinks a photo for upload and returns it as Base64. It first reads only the image bounds to
 * choose a power-of-two sample size. It then decodes the downsampled bitmap and JPEG-encodes it
 * once. The same bytes are written to dst and Base64-encoded, so the returned string always
 * matches the saved file.
 */
package com.brilarix.app.addressbook.photoSelect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: 长边不超过 1280, JPEG 质量 70, 存到 dst 并返回其 base64
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    public static String compressToBase64(String src, String dst) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int sample = 1;
        // Doubles the sample size until the long side fits. For a 4000x3000 photo: 4000 > 1280,
        // then 2000 > 1280, then 1000 fits, so sample = 4 and the decode is about 1000x750. If the
        // bounds could not be read, the size stays non-positive and the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        // A file that cannot be decoded ends up here rather than producing an empty output file.
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + src);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        File file = new File(dst);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        // NO_WRAP keeps the Base64 string on a single line.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
