/*
 * Bitmap helpers that render a View to a Base64 PNG string and decode one back, rotate a bitmap,
 * and resample a bitmap by re-encoding it as JPEG and decoding it with a sample size.
 */
package com.bratador.analysis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static String captureViewAsBase64(View view) {
        // ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888; the white fill makes
        // transparent areas of the view come out white.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        String base64 = "";
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 does not change the output; any failure
            // leaves the result as "".
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            base64 = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
        }
        return base64;
    }


    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(degrees);
        // createBitmap can return the source object itself, for example for a 0-degree turn of an
        // immutable bitmap, so the source is recycled only when a new bitmap came back; callers
        // must not use the input after a rotation.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        if (!result.equals(bitmap)) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap decodeSampledBitmap(Bitmap bitmap, int inSampleSize, Bitmap.Config config) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG round trip drops any alpha channel from the input.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100,baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = config;
        // This pass only fills outWidth and outHeight for the log below and consumes the stream,
        // so a fresh stream is built before the real decode.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        //再次解码
        newOpts.inJustDecodeBounds = false;
        // Each side is divided by the sample size, so 1000x800 with inSampleSize 2 decodes to
        // about 500x400.
        newOpts.inSampleSize = inSampleSize;
        SjkUtils.logDebug(BitmapUtil.class,"newOpts.outWidth = "+newOpts.outWidth+"    newOpts.outHeight  = "+newOpts.outHeight + "  newOpts.inSampleSize  = " + newOpts.inSampleSize);
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    public static Bitmap decodeBase64Bitmap(String base64String) {
        Bitmap icon = null;
        try {
            // Flag 0 is Base64.DEFAULT; malformed Base64, or bytes that are not an image, yield
            // null.
            byte[] bytes = Base64.decode(base64String, 0);
            ByteArrayInputStream imageStream = new ByteArrayInputStream(bytes);
            icon = BitmapFactory.decodeStream(imageStream);
        } catch (Exception e) {
        }
        return icon;
    }

}
