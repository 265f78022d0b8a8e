/*
 * Plays a one-shot banner on a transparent surface drawn above other views. The bitmap slides in
 * from the right edge, waits 200 ms, then slides off to the left; after that the bitmap is
 * recycled and the listener is told the slot is free. setBitmap hands over the bitmap and builds
 * two chained ValueAnimators. start posts a message to a private HandlerThread whose handler
 * starts the first animator, and the end of that animator posts the message that starts the
 * second. Frame drawing, surface teardown and bitmap recycling all share mSurfaceLock,
 * setLifecycle must be called before start, and clear tears everything down when the lifecycle is
 * destroyed.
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
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import galmeren.com.haiLive.utils.Utility;

public class UserRoomSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback, LifecycleObserver {
    private static final String tag2 = "DrawSV";
    private Paint paint;
    /**
     * True only between surfaceCreated and surfaceDestroyed, and cleared again by clear; frame
     * callbacks skip drawing while it is false.
     */
    private boolean canDraw = false;
    /**
     * When false, each frame still clears the strip but draws nothing, so the banner is hidden
     * while its timing carries on.
     */
    private boolean canShow = true;
    private boolean isPause = false;
    /**
     * Held by both frame callbacks, by surfaceDestroyed and by stop, so the bitmap is not recycled
     * and the surface not released in the middle of a draw.
     */
    private final Object mSurfaceLock = new Object();
    private Lifecycle lifecycle;

    /**
     * animator moves the bitmap from the right edge to its resting x; animator2 moves it from
     * there past the left edge; setBitmap rebuilds both.
     */
    private ValueAnimator animator;
    private ValueAnimator animator2;
    private int baseY, bottomY;
    private DanmuListener gameListener;
    private Bitmap rotateImg;

    public UserRoomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        holder.setFormat(PixelFormat.TRANSPARENT);//设置背景透明
        // Drawing above the window lets the banner appear over other views, and with the
        // transparent format the cleared pixels show what lies beneath.
        setZOrderOnTop(true);
        baseY = getResources().getDisplayMetrics().heightPixels - Utility.dip2px(getContext(), 370);
        bottomY = baseY + Utility.dip2px(getContext(), 80);
        // The animators are started from this thread's looper, so their frame callbacks and all
        // surface drawing run here rather than on the main thread.
        thread = new HandlerThread("danmumsg");
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1001 comes from start() and begins the slide-in; 1002 is posted 200 ms after the
                // slide-in ends and begins the slide-out.
                if (msg.what == 1001) {
                    isPause = false;
                    if (animator != null) {
                        animator.start();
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

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.lifecycle.addObserver(this);
    }

    /**
     * Example: screen 1080 px, bitmap 400 px, 20dp = 60 px gives endX = -460 and centerX = 340, so
     * the bitmap moves 1080→340 over 3000 ms and then 340→-460 over 3000 ms.
     */
    public void initAnimator() {
        int w = 0;
        if (rotateImg != null) {
            w = rotateImg.getWidth();
        }
        int endX = -(w + Utility.dip2px(getContext(), 20));//动画结束位置,左移动值含自身宽度,加额外20dp距离
        int equalsCenter = 0;
        int centerX = (getResources().getDisplayMetrics().widthPixels - w) / 2;//等于中心时的值
        int rightMoveDuration = 3000;
        // Example of the wide case: bitmap 1500 px on a 1080 px screen gives endX = -1560 and a
        // slide-out of 1560*3000/1080 = 4333 ms starting from x = 0.
        if (w > getResources().getDisplayMetrics().widthPixels) {
            //如果控件宽度大于屏幕宽度,不再滚动到中心,按移动距离拆分时间
            rightMoveDuration = (-endX) * 3000 / getResources().getDisplayMetrics().widthPixels;
            centerX = equalsCenter;
        }
        // The slide-in always lasts 3000 ms and starts with the bitmap's left edge at the screen
        // width, just off the right side.
        animator = ValueAnimator.ofInt(getResources().getDisplayMetrics().widthPixels, centerX);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(3000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After clear the handler is null, so no slide-out is scheduled.
                if (handler != null) {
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

                synchronized (mSurfaceLock) {
                    if (rotateImg == null || rotateImg.isRecycled() || !canDraw) {
                        return;
                    }
                    Canvas canvas = null;
                    SurfaceHolder holder = getHolder();
                    if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
                        return;
                    }
                    try {
                        // Only the top band, full screen width and as tall as the bitmap, is
                        // locked and redrawn.
                        canvas = holder.lockCanvas(new Rect(0, 0, getResources().getDisplayMetrics().widthPixels, rotateImg.getHeight()));
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//每次清除掉，否则每次绘制会在上一次基础上追加
                            if (canShow) {
                                // The animated value is the bitmap's x offset; negative values
                                // push it partly or wholly past the left edge.
                                int ty = (int) animation.getAnimatedValue();
                                canvas.save();
                                canvas.translate(ty, 0);
                                canvas.drawBitmap(rotateImg, 0, 0, paint);
                                canvas.restore();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Posting is done only when a canvas was obtained, and it hands the drawn
                        // buffer back for display.
                        if (canvas != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                            try {
                                holder.unlockCanvasAndPost(canvas);// 结束锁定画图，并提交改变。
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        animator2 = ValueAnimator.ofInt(centerX, endX);
        // A linear slide-out is used when the resting x is 0, as for an image at least as wide as
        // the screen; otherwise the banner accelerates away from the centre.
        animator2.setInterpolator(centerX == equalsCenter ? new LinearInterpolator() : new AccelerateInterpolator());
        animator2.setDuration(rightMoveDuration);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPause = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // stop recycles the bitmap and cancels both animators before the listener learns
                // that the next item can be shown.
                stop();
                if (gameListener != null) {
                    gameListener.onUserroomCanShow();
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
                    // Same checks and drawing as the slide-in frames, so either animator can be
                    // running when the surface goes away.
                    if (rotateImg == null || rotateImg.isRecycled() || !canDraw) {
                        return;
                    }
                    Canvas canvas = null;
                    SurfaceHolder holder = getHolder();
                    if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
                        return;
                    }
                    try {
                        canvas = holder.lockCanvas(new Rect(0, 0, getResources().getDisplayMetrics().widthPixels, rotateImg.getHeight()));
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//每次清除掉，否则每次绘制会在上一次基础上追加
                            if (canShow) {
                                int ty = (int) animation.getAnimatedValue();
                                canvas.save();
                                canvas.translate(ty, 0);
                                canvas.drawBitmap(rotateImg, 0, 0, paint);
                                canvas.restore();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (canvas != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                            try {
                                holder.unlockCanvasAndPost(canvas);// 结束锁定画图，并提交改变。
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * The view takes ownership of the bitmap: stop recycles the previous one first, and this one
     * is recycled when its slide-out ends or stop runs again. The animators are rebuilt so that
     * positions and durations match the new width.
     */
    public void setBitmap(Bitmap rotateImg, DanmuListener l) {
        stop();
        this.rotateImg = rotateImg;
        this.gameListener = l;
        initAnimator();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Log.v(tag2, "DrawSV:surfaceChanged...");

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v(tag2, "DrawSV:surfaceCreated...");
        canDraw = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v(tag2, "pre DrawSV:surfaceDestroyed...");
        // Taking the lock waits for any frame in progress to finish before the surface is
        // released.
        synchronized (mSurfaceLock) {
            canDraw = false;
        }
    }


    /**
     * Runs when the observed lifecycle is destroyed: the thread quits, pending messages are
     * dropped and the handler is set to null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        canDraw = false;
        if (null != thread) {
            thread.quit();
        }
        thread = null;
        gameListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        if (animator2 != null) {
            animator2.removeAllUpdateListeners();
            animator2.removeAllListeners();
        }
        // Listeners are already removed, so cancelling inside stop triggers no follow-up
        // callbacks.
        stop();
        animator = null;
        animator2 = null;
    }

    public void start() {
        // Requires setLifecycle to have been called; a state below CREATED means the owner is
        // destroyed, so nothing is played or reported.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;//生命周期结束则不用再已调动了
        }
        // With no bitmap there is nothing to play, so the listener is told at once that the next
        // item can be shown.
        if (rotateImg == null) {
            if (gameListener != null) {
                gameListener.onUserroomCanShow();
            }
        } else {
            // Removing any pending 1001 first means several quick calls start the slide-in only
            // once.
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
     * otherwise post the slide-out or re-enter stop and notify the listener.
     */
    public void stop() {
        synchronized (mSurfaceLock) {
            if (rotateImg != null && !rotateImg.isRecycled()) {
                rotateImg.recycle();
            }
            rotateImg = null;
            if (handler != null) {
                handler.removeMessages(1002);
            }
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
            if (animator2 != null) {
                animator2.removeAllListeners();
                animator2.cancel();
            }
        }
    }
    /**
     * Bound to the looper of thread; null after clear.
     */
    private Handler handler;
    private HandlerThread thread;

}
