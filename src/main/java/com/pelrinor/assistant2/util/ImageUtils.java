/*
 * Downloads images over HTTP, decodes them to bitmaps and caches them in the app's internal files
 * directory, and can clip a bitmap to a circle. loadBitmap drives the flow: readStream collects
 * the response bytes, BitmapFactory decodes them, and saveBitmap writes the file in the format
 * getFileExtension implies.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.StrictMode;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 图片相关工具类
 */
public class ImageUtils {

    /**
     * An empty address returns null at once. Any exception or OutOfMemoryError during download,
     * decode or save is printed, and the method returns whatever bitmap was decoded by then,
     * possibly null. The file is written only after a successful decode.
     */
    public static Bitmap loadBitmap(Context context, String address, String fileName) {
        Bitmap bitmap = null;
        if (!address.equals("")) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(address);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                // This thread policy only logs disk and network access on the calling thread, and
                // it stays installed after the method returns.
                StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .penaltyLog().build();
                StrictMode.setThreadPolicy(newPolicy);
                InputStream in = conn.getInputStream();
                byte[] bytes = readStream(in);
                if (bytes != null) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                if (bitmap != null) {
                    saveBitmap(context, bitmap, fileName);
                }
                in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } finally {
                // Releases the connection, and its stream, on every outcome.
                if (conn != null) conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * The output keeps the source size, but only a circle of diameter min(width, height) at the
     * top-left is opaque. For example, a 200×100 source gives a 200×100 result whose left 100×100
     * circle holds the whole source squeezed into it, with the rest transparent.
     */
    public static Bitmap roundBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int w = width < height ? width : height;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0,0,w, w);
        canvas.drawRoundRect(rectF, w / 2, w / 2, paint);
        // SRC_IN keeps the bitmap only where the circle already has alpha, which clips it to the
        // circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }

    /**
     * Returns the text from the last dot on, with the dot included, so "a.PNG" gives ".PNG". With
     * no dot, lastIndexOf gives -1 and substring throws; with a null name the call throws. Either
     * exception is caught and leaves "".
     */
    public static String getFileExtension(String fileName) {
        String result = "";
        try {
            int idx = fileName.lastIndexOf(".");
            result = fileName.substring(idx);
        } catch (Exception ex) {
        }
        return result;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        try {
            File dir = context.getFilesDir();
            if (!dir.exists()) dir.mkdir();

            // Only a ".png" extension, in any letter case, selects PNG. Every other name,
            // including one with no extension, is saved as JPEG at quality 100.
            String ext = getFileExtension(fileName).toLowerCase(Locale.getDefault());
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if (ext.equals(".png")) format = Bitmap.CompressFormat.PNG;

            File file = new File(context.getFilesDir() + "/" + fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(format, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception ex) {

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, and closes the caller's stream
     * too.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

}
