/*
 * Plays a slide-in, pause, slide-out banner animation on a transparent SurfaceView that sits above
 * other views. Callers set the bitmap and listener through setBitmap, then call start. start
 * builds two animators. The entry animator moves the banner from the right edge to the centre.
 * After a pause, the exit animator moves it off the left edge. Each animator frame locks the top
 * band of the surface, clears it and draws the banner there. In the guard variant, an asset frame
 * sequence is drawn over the banner. The listener's onCanShow is called when the exit finishes, or
 * at once if there is no bitmap.
 */
package galmeren.com.haiLive.danmu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import galmeren.com.haiLive.base.App;
import galmeren.com.haiLive.utils.Utility;

public class BigSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LifecycleObserver {

    private Lifecycle lifecycle;

    /**
     * True only between surfaceCreated and surfaceDestroyed. Frame callbacks read it under
     * mSurfaceLock, so they never lock a canvas on a destroyed surface.
     */
    private boolean canDraw = false;
    private static final String TAG = "DrawSV";
    private DanmuListener gameListener;
    private ValueAnimator animator;
    private ValueAnimator animator2;

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * When false, frames still clear the band but draw nothing, which hides the banner without
     * stopping the animation.
     */
    private boolean canShow = true;
    /**
     * True from the end of the entry slide until the exit slide starts. During that time drawShot
     * and the hit tests place the banner at the centred position.
     */
    private boolean isPause = false;
    private Bitmap rotateImg;
    private Matrix matrix = new Matrix();

    private final Object mSurfaceLock = new Object();
    /**
     * Scales the overlay frames relative to a 320 dpi baseline, e.g. a 480 dpi screen gives 1.5.
     */
    float scale = App.getApp().getResources().getDisplayMetrics().densityDpi / 320.0f;
    private AssetManager mAssetManager = App.getApp().getAssets();


    /**
     * Must be called before start, which reads lifecycle without a null check.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.lifecycle.addObserver(this);
    }

    /**
     * stop() recycles the previously set bitmap before the new one is stored. The caller must not
     * keep using an earlier bitmap after passing a new one.
     */
    public void setBitmap(Bitmap rotateImg, DanmuListener l) {
        stop();
        this.rotateImg = rotateImg;
        this.gameListener = l;
    }

    public BigSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Together with setZOrderOnTop, a transparent format lets cleared pixels show the views
        // beneath the surface.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        // At 3x density, topY is 270 px, shouhuTopY is 450 px and clipHeight is 720 px. Only that
        // band is ever redrawn.
        topY = Utility.dip2px(getContext(), 90);
        shouhuTopY = topY + Utility.dip2px(getContext(), 60);
        clipHeight = topY + Utility.dip2px(getContext(), 150);
        // The animators are started from this thread's looper, so their listeners and frame
        // callbacks run here, not on the UI thread.
        thread = new HandlerThread("big");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1001 starts the entry slide. Message 1002, posted when the entry ends,
                // starts the exit slide.
                if (msg.what == 1001) {
                    isPause = false;
                    try {
                        if (animator != null) {
                            animator.start();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1002) {
                    isPause = false;
                    if (animator2 != null) {
                        animator2.start();
                    }
                }
            }
        };
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.v(TAG, TAG + ":surfaceChanged...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v(TAG, TAG + ":surfaceCreated...");
        canDraw = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v(TAG, "pre " + TAG + ":surfaceDestroyed...");
        // Taking the lock means a frame being drawn finishes before the surface is reported gone.
        synchronized (mSurfaceLock) {
            canDraw = false;
        }
    }

    private HandlerThread thread;
    private Handler handler;
    ArrayList<String> files;
    BitmapFactory.Options options;
    private Thread loadThread;
    int fudai_id;
    boolean isShouhu;
    private int topY;
    private int shouhuTopY;
    private int clipHeight;

    /**
     * Draws the banner at the current animated x onto a caller's canvas. It draws nothing before
     * start has created both animators, or when no animation is running and the banner is not
     * paused.
     */
    public void drawShot(Canvas canvas) {
        if (animator == null || animator2 == null) {
            return;
        }
        ValueAnimator t = null;
        int x = -1;
        if (animator.isRunning()) {
            t = animator;
        } else if (animator2.isRunning()) {
            t = animator2;
        } else if (isPause) {
            x = (getResources().getDisplayMetrics().widthPixels - Utility.dip2px(getContext(), 320)) / 2;
        }

        if (t != null) {
            x = (int) t.getAnimatedValue();
        }

        if (x == -1) {
            return;
        }
        if (canvas != null) {
            if (rotateImg != null) {
                canvas.save();
                canvas.translate(x, isShouhu ? shouhuTopY : topY);
                canvas.drawBitmap(rotateImg, 0, 0, paint);
                canvas.restore();
            }

        }
    }

    /**
     * Does nothing until the lifecycle is at least CREATED, and does nothing after clear has
     * nulled the handler.
     */
    public void start(boolean isBigFudaiRank, boolean isBigFudai, boolean isRank, boolean isBigRank, boolean isShouhu, int fudai_id) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED))
            return;
        if (handler == null)
            return;
        // With no bitmap there is nothing to show, so the listener is told at once that the next
        // item may play.
        if (rotateImg == null) {
            if (gameListener != null) {
                gameListener.onCanShow();
            }
            return;
        }

        this.isBigFudai = isBigFudai;
        this.isBigRank = isBigRank;
        this.fudai_id = fudai_id;
        this.isShouhu = isShouhu;
        // One banner width (320 dp) left of the screen, so the exit slide ends fully off-screen.
        final int startOffset = -Utility.dip2px(getContext(), 320);

        // Centres a 320 dp banner. For example, width 1080 px at density 3 gives (1080 - 960) / 2
        // = 60. The entry runs 1080→60 and the exit runs 60→-960.
        final int end_x = (getResources().getDisplayMetrics().widthPixels - Utility.dip2px(getContext(), 320)) / 2;
        animator = ValueAnimator.ofInt(getResources().getDisplayMetrics().widthPixels, end_x);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The handler is null after clear. The pause is 2 s, but the guard variant moves
                // on to the exit at once.
                if (handler != null) {
                    isPause = true;
                    handler.sendEmptyMessageDelayed(1002, isShouhu ? 0 : 2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Holding the lock keeps stop from recycling rotateImg while this frame draws it.
                synchronized (mSurfaceLock) {
                    if (rotateImg == null || rotateImg.isRecycled()) {
                        return;
                    }
                    if (canDraw) {
                        Canvas canvas = null;
                        final SurfaceHolder sh = getHolder();

                        if (sh == null || sh.getSurface() == null || sh.getSurface().isValid()==false) {
                            return;
                        }

                        try {
                            // Locks only the top band of full screen width and clipHeight tall,
                            // the area where the banner and overlay can appear.
                            canvas = sh.lockCanvas(new Rect(0, 0,getResources().getDisplayMetrics().widthPixels,clipHeight));
                            if (canvas != null) {
                                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                if (canShow) {
                                    canvas.save();
                                    // The first drawn entry frame sets the clock that getBitmap
                                    // uses to pick overlay frames. stop resets it to 0.
                                    if (start_time == 0)
                                        start_time = System.currentTimeMillis();
                                    float x = (int) animation.getAnimatedValue();
                                    canvas.translate(x, isShouhu ? shouhuTopY : topY);
                                    canvas.drawBitmap(rotateImg, 0, 0, paint);
                                    canvas.restore();
                                    if (isShouhu) {
                                        canvas.save();
                                        Bitmap changedImg = getBitmap();
                                        matrix.setScale(scale, scale);//设置缩放比
                                        //计算位移
                                        float scaledHeight = changedImg.getHeight() * scale - rotateImg.getHeight();
                                        // Bottom-aligns the scaled frame with the banner and
                                        // centres it horizontally. For example, with a 200x300
                                        // frame, scale 1.5 and a 640x200 banner, scaledHeight is
                                        // 250 and the x shift is x - (300 - 640) / 2 = x + 170.
                                        canvas.translate(x - (changedImg.getWidth() * scale - rotateImg.getWidth()) / 2, (isShouhu ? shouhuTopY : topY) - scaledHeight);
                                        canvas.drawBitmap(changedImg, matrix, paint);
                                        canvas.restore();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The canvas is posted only while the surface is still valid.
                            if (canvas != null && sh != null) {
                                if (sh.getSurface() != null && sh.getSurface().isValid())
                                    try {
                                        sh.unlockCanvasAndPost(canvas);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                            }
                        }
                    }
                }
            }
        });
        animator2 = ValueAnimator.ofInt(end_x, startOffset);
        animator2.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(500);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // stop recycles the banner bitmap and resets the flags before the listener is told
                // it may show the next item.
                stop();
                if (gameListener != null)
                    gameListener.onCanShow();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Draws the same frames as the entry callback, but leaves start_time alone, so the overlay
        // sequence keeps advancing from the entry clock.
        animator2.addUpdateListener(animation -> {
            synchronized (mSurfaceLock) {
                if (rotateImg == null || rotateImg.isRecycled() || !canDraw) {
                    return;
                }
                Canvas canvas = null;
                final SurfaceHolder sh = getHolder();
                if (sh == null || sh.getSurface() == null || sh.getSurface().isValid()==false) {
                    return;
                }
                try {
                    canvas = sh.lockCanvas(new Rect(0, 0,getResources().getDisplayMetrics().widthPixels,clipHeight));
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        if (canShow) {
                            canvas.save();
                            float x = (int) animation.getAnimatedValue();
                            canvas.translate(x, isShouhu ? shouhuTopY : topY);
                            canvas.drawBitmap(rotateImg, 0, 0, paint);
                            canvas.restore();

                            if (isShouhu) {
                                canvas.save();
                                Bitmap changedImg = getBitmap();
                                matrix.setScale(scale, scale);//设置缩放比
                                //计算位移
                                float scaledHeight = changedImg.getHeight() * scale - rotateImg.getHeight();
                                canvas.translate(x - (changedImg.getWidth() * scale - rotateImg.getWidth()) / 2, (isShouhu ? shouhuTopY : topY) - scaledHeight);
                                canvas.drawBitmap(changedImg, matrix, paint);
                                canvas.restore();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null && sh != null) {
                        if (sh.getSurface() != null && sh.getSurface().isValid())
                            try {
                                sh.unlockCanvasAndPost(canvas);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }
            }
        });

        // The plain banner starts immediately. The guard variant first loads its asset frames, and
        // loadView sends 1001 once the first frame decodes.
        if (!isShouhu) {
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1001);
        } else {
            loadView(1);
        }
    }

    private long start_time;

    /**
     * Advances one frame per 100 ms and wraps. For example, with 25 files and 3000 ms elapsed, the
     * index is 30, which wraps to 30 % 25 = 5. Returns null if the index is out of range.
     */
    public Bitmap getBitmap() {
        try {
            int index = (int) ((System.currentTimeMillis() - start_time) / 100);
            if (index > files.size() - 1) {
                index = index % files.size();
            }
            return decodeBitmapReal(files.get(index));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * May be called from the UI thread, the handler thread or an animator callback. It clears the
     * flags that drive the hit tests and the overlay.
     */
    public void stop() {
        isBigRank = false;
        isBigFudai = false;
        isShouhu = false;
        start_time = 0;
        // Recycling under the lock matches the isRecycled check in the frame callbacks.
        synchronized (mSurfaceLock) {
            if (rotateImg != null && !rotateImg.isRecycled()) {
                rotateImg.recycle();
            }
            rotateImg = null;

            if (animator != null) {
                animator.cancel();
            }
            if (animator2 != null) {
                animator2.cancel();
            }
        }
    }

    private Paint paint;
    boolean isBigFudai;
    boolean isBigRank;

    /**
     * Hit-tests the right part of the banner, from 170 dp to 300 dp past its left edge and 59 dp
     * tall below topY, using the same x as drawShot. If no animation is running and the banner is
     * not paused, start_x stays -1.
     */
    public boolean isClickFudai(float x, float y) {
        if (isBigFudai) {
            ValueAnimator t = null;
            int start_x = -1;
            if (animator.isRunning()) {
                t = animator;
            } else if (animator2.isRunning()) {
                t = animator2;
            } else if (isPause) {
                start_x = (getResources().getDisplayMetrics().widthPixels - Utility.dip2px(getContext(), 320)) / 2;
            }

            if (t != null) {
                start_x = (int) t.getAnimatedValue();
            }

            // With start_x 60 at density 3, the hit area spans x from 570 to 960.
            int start_x2 = start_x + Utility.dip2px(getContext(), 170);
            int end_x = start_x + Utility.dip2px(getContext(), 300);
            if (x >= start_x2 && x < end_x && y > topY && y < topY + Utility.dip2px(getContext(), 59)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hit-tests the banner's first 300 dp, 64 dp tall. When nothing is running or paused, it
     * defaults to the off-screen range [-300 dp, 0), so no on-screen tap matches.
     */
    public boolean isClickRank(float x, float y) {
        if (isBigRank) {
            ValueAnimator t = null;
            int start_x = -Utility.dip2px(getContext(), 300);
            if (animator.isRunning()) {
                t = animator;
            } else if (animator2.isRunning()) {
                t = animator2;
            } else if (isPause) {
                start_x = (getResources().getDisplayMetrics().widthPixels - Utility.dip2px(getContext(), 320)) / 2;
            }

            if (t != null) {
                start_x = (int) t.getAnimatedValue();
            }

            int end_x = start_x + Utility.dip2px(getContext(), 300);
            if (x >= start_x && x < end_x && y > topY && y < topY + Utility.dip2px(getContext(), 64)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "dir/name" asset paths in the order AssetManager.list gives them. It returns an
     * empty list for an empty folder or an IOException.
     */
    private ArrayList<String> getPathList(String dir) {
        AssetManager assets = App.getApp().getAssets();
        try {
            ArrayList<String> files = new ArrayList<>();
            String[] strArray = assets.list(dir);
            if (strArray.length == 0) {
                return files;
            }
            for (int i = 0; i < strArray.length; i++) {
                String name = strArray[i];
                files.add(dir + File.separator + name);
            }
            return files;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(0);
    }


    /**
     * Runs on a new thread so asset listing and decoding stay off the caller's thread. Only type 1
     * reloads files. If the list is empty, files.get(0) throws, the catch swallows it, and neither
     * 1001 nor onCanShow is sent.
     */
    public void loadView(int type) {
        loadThread = new Thread(() -> {
            try {
                if (type == 1) {
                    files = getPathList("piaoping/shouhu");
                }
                // The options are shared by every later decode through decodeBitmapReal.
                options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inMutable = true;
                Bitmap bitmap = decodeBitmapReal(files.get(0));
                if (bitmap != null) {
                    // Set after the first decode, so later frames decode into this mutable
                    // bitmap's memory instead of allocating new bitmaps.
                    options.inBitmap = bitmap;
                    if (handler != null && type == 1) {
                        handler.removeMessages(1001);
                        handler.sendEmptyMessage(1001);

                    }
                } else {
                    // A failed first frame skips the animation and lets the caller move on.
                    if (gameListener != null)
                        gameListener.onCanShow();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        loadThread.start();
    }

    /**
     * Returns null when the asset cannot be opened. It also returns null on
     * IllegalArgumentException, which BitmapFactory throws when the inBitmap in options cannot be
     * reused for the decoded image.
     */
    private Bitmap decodeBitmapReal(String path) {
        try {
            try (InputStream inputStream = mAssetManager.open(path)) {
                return BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on lifecycle ON_DESTROY. It stops the looper thread, drops pending messages, and nulls
     * the handler that start and the entry end listener check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        canDraw = false;
        if (thread != null) {
            thread.quit();
        }
        thread = null;
        gameListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        // Listeners are removed before stop() cancels the animators, so the cancel cannot fire end
        // callbacks that would post message 1002 or call stop and onCanShow again.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        if (animator2 != null) {
            animator2.removeAllUpdateListeners();
            animator2.removeAllListeners();
        }
        stop();

        animator = null;
        animator2 = null;


    }
}
