/*
 * Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served here): reads an
 * asset and answers on the main thread, onComplete with an SVGAVideoEntity holding the file's name
 * and bytes, or onError when the asset can't be read.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Reads the asset at once; the answer is posted to the main thread. */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        try (InputStream in = mContext.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(name, out.toByteArray());
            mMainHandler.post(() -> callback.onComplete(entity));
        } catch (IOException e) {
            mMainHandler.post(callback::onError);
        }
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
