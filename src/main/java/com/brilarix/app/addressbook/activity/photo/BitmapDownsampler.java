/*
 * Decodes an image file into a Bitmap shrunk by a power of two so that neither side exceeds
 * maxDimension pixels. It opens the file twice: a bounds-only pass reads the original width and
 * height, then a real decode runs with the chosen sample size.
 */
package com.brilarix.app.addressbook.activity.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapDownsampler {
    private final static int maxDimension = 1000;
    public static List<Bitmap> bitmaps = new ArrayList<>();
    public static List<String> paths = new ArrayList<>();
    public static int sampleSize = 0;
    public static boolean enabled = true;

    public static Bitmap decodeSampledBitmap(String pathName) throws IOException {
        BufferedInputStream stream = new BufferedInputStream(new FileInputStream(new File(pathName)));
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; it consumes
        // the stream, so the file is reopened for the real decode.
        onlyBoundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream , null , onlyBoundsOptions);
        stream.close();
        int inSampleSize = 0;
         /*判断缩放比例*/
        while (true) {
            // Each shift halves both sides: 4000x3000 gives 2000x1500 at 1 and 1000x750 at 2,
            // where the loop stops.
            if (onlyBoundsOptions.outWidth >> inSampleSize <= maxDimension &&
                    onlyBoundsOptions.outHeight >> inSampleSize <= maxDimension) {
                break;
            }
            inSampleSize++;
        }

        /*放大缩小都可以， 同样都在质量和速度之间寻找平衡*/
        BufferedInputStream bitmapStream = new BufferedInputStream(new FileInputStream(new File(pathName)));
        // BitmapFactory takes a factor rather than a shift count, so 2 shifts become a sample size
        // of 4.
        onlyBoundsOptions.inSampleSize = (int) Math.pow(2.0D , inSampleSize);
        onlyBoundsOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream , null , onlyBoundsOptions);
        bitmapStream.close();

        return bitmap;
    }
}
