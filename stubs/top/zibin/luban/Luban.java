/*
 * Stand-in for Luban's image compressor (top.zibin.luban, not served here in this shape): on a
 * worker thread, a picture larger than the ignoreBy size is decoded with BitmapFactory (scaled down
 * by powers of two while its longer side stays at least 1280 px) and written as a JPEG at quality 60
 * into the target directory; a smaller one is handed back as it is. The listener hears on the main
 * thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MIN_LONG_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The picture at path, compressed into a new file in targetDir. */
    static File compress(String path, File targetDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MIN_LONG_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Can't decode " + path);
        }
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("Can't make " + targetDir);
        }
        File target = File.createTempFile("luban_", ".jpg", targetDir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context mContext;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private String mPath;
        private int mIgnoreByKb = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            mIgnoreByKb = sizeKb;
            return this;
        }

        /** Where compressed files go (the app's cache directory if not set). */
        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final String path = mPath;
            final File targetDir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            final long ignoreBytes = mIgnoreByKb * 1024L;
            final OnCompressListener listener = mListener;
            mMainHandler.post(listener::onStart);
            new Thread(() -> {
                try {
                    File source = new File(path);
                    if (!source.isFile()) {
                        throw new FileNotFoundException(path);
                    }
                    File result = source.length() <= ignoreBytes ? source : compress(path, targetDir);
                    mMainHandler.post(() -> listener.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    mMainHandler.post(() -> listener.onError(e));
                }
            }, "luban").start();
        }
    }
}
