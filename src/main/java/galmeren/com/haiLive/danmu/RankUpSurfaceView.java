/*
 * Shows a bitmap on a transparent SurfaceView kept above the window: it slides in from the right
 * edge to the screen centre, holds, then slides out past the left edge. setBitmap stops any
 * current run, takes the new bitmap and listener, and builds two ValueAnimators whose update
 * listeners draw each frame under mSurfaceLock, only while the surface exists. start sends message
 * 1001 to a background HandlerThread, which runs the slide-in. Its end sends 1002, which after
 * about 2.2 s starts the slide-out on the main thread. Its end recycles the bitmap and calls
 * onRankUpCanShow. setLifecycle must be called before start, and the lifecycle's ON_DESTROY runs
 * clear.
 */
package galmeren.com.haiLive.danmu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import galmeren.com.haiLive.utils.Utility;

/**
 * 图片从右侧滑入、停留后向左滑出的动画视图
 */
public class RankUpSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LifecycleObserver {

    private static final String tag2 = "DrawSV";
    private Bitmap rotateImg;
    private boolean canDraw = false;
    private boolean canShow = true;
    private boolean isPause = false;
    /**
     * Guards rotateImg and canDraw, so a frame is never drawn while the bitmap is being recycled
     * or the surface torn down.
     */
    private final Object mSurfaceLock = new Object();
    private Paint paint;
    private ValueAnimator animator;
    private ValueAnimator animator2;
    private int topY;
    private int bottomY;

    private DanmuListener gameListener;

    private Lifecycle lifecycle;
    public void setLifecycle(Lifecycle lifecycle){
        this.lifecycle=lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Needs rotateImg set first: with no bitmap the width is 0 and the positions are worked out
     * for an empty image.
     */
    public void initAnimator(){
        int w = 0;
        if(rotateImg != null){
            w = rotateImg.getWidth();
        }

        // Slide-out target: the bitmap's whole width plus a 20dp margin past the left edge. For
        // example, at w=300 and 20dp=60px, start is -360.
        int start = -(Utility.dip2px(getContext(), 20) + w);
        // Slide-in target centres the bitmap. On a 1080px screen with w=300, end is 390.
        int end = (getResources().getDisplayMetrics().widthPixels-w)/2;


        // A bitmap wider than the screen can't be centred, so it stops flush with the left edge
        // instead.
        if(w > getResources().getDisplayMetrics().widthPixels){
            int duration = (-start) * 2000/getResources().getDisplayMetrics().widthPixels;
            end = 0;
        }
        // Slide-in runs from x = screen width, just off the right edge, to end over 1 s, slowing
        // as it arrives.
        animator = ValueAnimator.ofInt(getResources().getDisplayMetrics().widthPixels, end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // handler is null after clear, so a late end callback doesn't queue the hold.
                if(handler != null) {
                    isPause = true;
                    handler.sendEmptyMessageDelayed(1002, 200);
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
                // The lock is held from lockCanvas through unlockCanvasAndPost, so
                // surfaceDestroyed waits for the frame in progress.
                synchronized (mSurfaceLock) {
                    if(rotateImg != null && !rotateImg.isRecycled()){
                        if(canDraw){
                            SurfaceHolder holder = getHolder();
                            if(holder == null || holder.getSurface() == null || !holder.getSurface().isValid()){
                                return;
                            }

                            Canvas canvas = null;
                            try{
                                // Only the strip from the top of the surface down to the bitmap's
                                // height, across the full screen width, is locked and redrawn.
                                canvas = holder.lockCanvas(new Rect(0,0, getResources().getDisplayMetrics().widthPixels, rotateImg.getHeight()));
                                if(canvas != null){
                                    // The surface is transparent and keeps the previous frame, so
                                    // it is wiped before each frame to leave no trail.
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    if(canShow) {
                                        canvas.save();
                                        // Only x moves; the bitmap is always drawn at the top of
                                        // the surface.
                                        canvas.translate((int)animation.getAnimatedValue(), 0);
                                        canvas.drawBitmap(rotateImg, 0, 0, paint);
                                        canvas.restore();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                // If the surface became invalid while drawing, the canvas is not
                                // posted.
                                if(canvas != null && holder != null && holder.getSurface() != null && holder.getSurface().isValid()){
                                    try {
                                        holder.unlockCanvasAndPost(canvas);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });


        // Slide-out runs from the resting spot to off-screen left.
        animator2 = ValueAnimator.ofInt(end, start);
        // A bitmap resting at 0 moves at constant speed; a centred one speeds up as it leaves.
        animator2.setInterpolator(end == 0 ? new LinearInterpolator() : new AccelerateInterpolator());
        animator2.setDuration(680);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Recycles the bitmap, so each bitmap plays once and a new one must be passed
                // through setBitmap.
                stop();
                if(gameListener != null){
                    // Tells the listener the view is free for the next item.
                    gameListener.onRankUpCanShow();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                synchronized (mSurfaceLock) {
                    if(rotateImg != null && !rotateImg.isRecycled()){
                        if(canDraw){
                            SurfaceHolder holder = getHolder();
                            if(holder == null || holder.getSurface() == null || !holder.getSurface().isValid()){
                                return;
                            }

                            Canvas canvas = null;
                            try{
                                canvas = holder.lockCanvas(new Rect(0,0, getResources().getDisplayMetrics().widthPixels, rotateImg.getHeight()));
                                if(canvas != null){
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    if(canShow) {
                                        canvas.save();
                                        canvas.translate((int)animation.getAnimatedValue(), 0);
                                        canvas.drawBitmap(rotateImg, 0, 0, paint);
                                        canvas.restore();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                if(canvas != null && holder != null && holder.getSurface() != null && holder.getSurface().isValid()){
                                    try {
                                        holder.unlockCanvasAndPost(canvas);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.v(tag2, "DrawSV:surfaceChanged...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v(tag2, "DrawSV:surfaceCreated...");
        // Frames are drawn only between surfaceCreated and surfaceDestroyed; updates outside that
        // window skip drawing but keep animating.
        canDraw = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v(tag2, "pre DrawSV:surfaceDestroyed...");
        // Taken under the lock, so the flag can't change in the middle of a frame.
        synchronized (mSurfaceLock) {
            canDraw = false;
        }
    }

    public boolean isCanShow() {
        return canShow;
    }

    /**
     * When false, frames still clear the strip but draw nothing, hiding the image without stopping
     * the timing.
     */
    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public RankUpSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);

        // A transparent format with Z-order on top lets the image float over the rest of the
        // window, with cleared pixels showing through.
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);

        topY = getResources().getDisplayMetrics().heightPixels - Utility.dip2px(getContext(), 370);
        bottomY = topY + Utility.dip2px(getContext(), 80);

        // Message handling runs on this thread's looper, so the slide-in animator started there
        // delivers its updates on this thread, not the UI thread.
        thread = new HandlerThread("danmumsg");
        thread.start();

        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1001 starts the slide-in.
                if(msg.what == 1001){
                    isPause = false;
                    if(animator != null){
                        animator.start();
                    }
                }else if(msg.what == 1002){
                    isPause = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(animator2 != null){
                                animator2.start();
                            }
                        }
                    }, 2000);
                }
            }
        };
    }

    private HandlerThread thread;
    private Handler handler;

    /**
     * Takes over the bitmap: the previous one is recycled by stop, and this one is recycled when
     * the slide-out ends or stop runs.
     */
    public void setBitmap(Bitmap bitmap, DanmuListener gameListener){
        stop();
        this.rotateImg = bitmap;
        this.gameListener = gameListener;
        initAnimator();
    }

    public void start(){
        // Throws if setLifecycle was never called. A destroyed owner ignores the call.
        if(!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)){
            return;
        }
        if(rotateImg == null){
            // With nothing to show, the listener is told at once so the next item isn't blocked.
            if(gameListener != null){
                gameListener.onRankUpCanShow();
            }
        }else{
            // Dropping any queued 1001 keeps repeated calls from starting the slide-in more than
            // once per queued message.
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Runs on the owner's ON_DESTROY and tears down the thread, handler, listener and animators.
     * The view can't animate again after this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear(){
        canDraw = false;

        if(thread != null){
            thread.quit();
        }
        thread = null;

        gameListener = null;

        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        // Listeners are removed before stop cancels the animators, so a cancel here triggers no
        // end callback that would queue a hold or notify the cleared listener.
        if(animator != null){
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }

        if(animator2 != null){
            animator2.removeAllUpdateListeners();
            animator2.removeAllListeners();
        }

        stop();

        animator = null;
        animator2 = null;
    }

    /**
     * Cancelling a running animator also fires its onAnimationEnd. A slide-out cancelled here
     * therefore re-enters stop (the lock is re-entrant on the same thread) and notifies the
     * listener.
     */
    public void stop(){
        synchronized (mSurfaceLock) {
            if(rotateImg != null && !rotateImg.isRecycled()){
                rotateImg.recycle();
            }
            rotateImg = null;
            if(animator != null) {
                animator.cancel();
            }
            if(animator2 != null) {
                animator2.cancel();
            }
        }
    }
}
