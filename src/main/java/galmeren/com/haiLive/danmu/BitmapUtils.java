/*
 * Static helpers that shrink, encode and crop bitmaps. getShowPicture chains them: the
 * two-argument getZoomImage measures the image by PNG-encoding it with bitmapToByteArray, and
 * keeps rescaling it with the three-argument getZoomImage until the encoded size fits the kilobyte
 * limit. makeRoundCorner then cuts a circle out of a square region. Apart from the log tag there
 * is no shared state, and the sizing and encoding helpers return null for null or recycled input.
 */
package galmeren.com.haiLive.danmu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * 功能: 图片工具类
 */

public class BitmapUtils {
    private final static String TAG = BitmapUtils.class.getSimpleName();
    /**
     * 功能:获取已经压缩圆化后的图片
     *
     * @param bitmap 原始图
     * @return 返回结果
     */
    public static Bitmap getShowPicture(Bitmap bitmap) {
        // 压缩到113KB
        Bitmap tempBmp = getZoomImage(bitmap, 113);
        // 对原始图片进行圆化处理
        return makeRoundCorner(tempBmp);
    }

    /**
     * 功能：给图片限制大小
     *
     * @param bitmap   源bitmap
     * @param maxBytes 限制大小KB
     * @return 返回结果
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxBytes) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        // 获取bitmap大小
        int size = bitmapToByteArray(bitmap, false).length / 1024;
        Bitmap resizeBitmap = bitmap;
        // Size is the PNG length in whole kilobytes, truncated by integer division. The loop
        // re-measures after each pass because PNG size does not shrink exactly in step with pixel
        // count.
        while (size > maxBytes) {
            // Dividing each side by the square root of the ratio divides the pixel count by the
            // ratio. For example, 452 KB against a 113 KB limit gives i = 4, so an 800x600 image
            // becomes 400x300 before it is measured again.
            double i = size / maxBytes;
            resizeBitmap = getZoomImage(resizeBitmap, resizeBitmap.getWidth() / Math.sqrt(i),
                    resizeBitmap.getHeight() / Math.sqrt(i));
            size = bitmapToByteArray(resizeBitmap, false).length / 1024;
        }
        // When the first measurement already fits, the same bitmap instance is returned unscaled.
        return resizeBitmap;
    }

    /**
     * 功能：缩放图片
     *
     * @param bitmap 图片
     * @param newWidth 宽
     * @param newHeight 高
     * @return 返回结果
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 功能: Bitmap转byte[]
     *
     * @param bitmap 图片源文件
     * @return 返回值
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 将图片压缩后将图片输出到ByteArrayOutputStream里面
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the PNG data, so the returned array is
        // complete even when the source is released.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 把图片变成圆角
     *
     * @param bitmap 需要修改的图片
     * @return 圆角图片
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left, right, bottom;
        float roundPx;
        // The output is a square whose side is the shorter dimension. Tall or square images use
        // their top square, and wide ones use the centred square: 300x200 gives left 50, right
        // 250, a 200x200 output and a radius of 100.
        if (width <= height) {
            // Integer division is used here, so an odd side such as 201 gives a radius of 100.
            roundPx = width / 2;
            left = 0;
            right = width;
            bottom = width;
        } else {
            // 宽图取中间的正方形区域
            roundPx = height / 2;
            left = (width - height) / 2;
            right = width - left;
            bottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, width,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        Rect src = new Rect(left, 0, right, bottom);
        Rect dst = new Rect(0, 0, bottom, bottom);
        final Rect rect = new Rect(dst);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        // A rounded rectangle whose radius is half its side draws a full circle. Its colour only
        // marks coverage for the mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the circle was drawn; everywhere else stays
        // transparent from the earlier clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }
}
