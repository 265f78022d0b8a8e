/*
 * Each overlay follows a two-stage path. An add method inflates a layout off-screen inside root,
 * and once the view is laid out its initData reports back through a show callback. One second
 * later that callback snapshots the view to a bitmap, hands it to a surface view in the activity
 * and removes the view. Per-kind timestamps let a show callback act only for the newest view.
 * Every entry point stops unless the bound Lifecycle is at least CREATED, so setLifecycle must be
 * called before any add or handle method.
 */
package galmeren.com.haiLive.danmu;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.App;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.utils.Utility;

/**
 * Shows one overlay at a time for each of four kinds: big gift, room entry, VIP entry and rank-up.
 * While a can*Add flag is true, the next item shows at once; otherwise it is queued. VIP items
 * share the room-entry surface and are queued in userRoomList, which onUserroomCanShow drains;
 * rank-ups wait in rankUpList for onRankUpCanShow.
 */
public class DanmuManager implements DanmuListener, LifecycleObserver {
    /**
     * Big-gift backlog. It is also synchronized on, because processBig replaces its contents in
     * several steps.
     */
    private final CopyOnWriteArrayList<RewardMessageBean> danmulist = new CopyOnWriteArrayList<>();
    /**
     * FIFO backlog for room entries and, from handleUserRoomVip, VIP entries. Access is guarded by
     * synchronizing on the list itself.
     */
    private final LinkedList<LiveChatDataBean> userRoomList = new LinkedList<>();
    private final LinkedList<LiveChatDataBean> rankUpList = new LinkedList<>();
    /**
     * Each flag is true while its overlay slot is free. It is set false when an item starts
     * showing, and set true again when a can-show callback finds its queue empty or an add attempt
     * throws.
     */
    private boolean canDanmuAdd = true;
    private boolean canUserRoomAdd = true;
    private boolean canUserRoomVipAdd = true;
    private boolean canRankUpAdd = true;
    private ViewGroup root;
    Handler handler;
    /**
     * Calls onCanShow; onCanShow cancels any pending post of this runnable on handler, so the
     * big-gift queue is not advanced twice for one slot.
     */
    Runnable runnable = () -> onCanShow();

    /**
     * Must run before anything else, because every lifecycle check dereferences this field.
     * Registering as an observer is also what lets clear run on ON_DESTROY.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    private Lifecycle lifecycle;
    /**
     * Start time of the newest overlay of each kind. A show callback carrying a different time
     * belongs to a superseded view and is ignored.
     */
    private long biggift_time;
    private long userroom_time;
    private long userroom_vip_time;
    private long rank_up_time;
    private Activity activity;

    public DanmuManager(Activity activity, ViewGroup root, Handler handler) {
        this.activity = activity;
        this.root = root;
        this.handler = handler;
    }

    /*
      bigwin 显示
     */
    public void addDanmu(RewardMessageBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (root == null) return;
        BiggiftLayout view = (BiggiftLayout) LayoutInflater.from(App.getApp()).inflate(R.layout.biggift_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utility.dip2px(App.getApp(), 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // The view is fixed at 320 dp wide and moved 320 dp left of x 0, so it starts fully
        // outside the left edge.
        view.setX(Utility.dip2px(App.getApp(), -320));
        root.addView(view);
        // post defers initData until the view is attached and laid out. The lifecycle is checked
        // again because the state may have dropped below CREATED by then.
        view.post(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }

            // Unlike the other kinds, the big-gift time is stamped only when initData is about to
            // run, so bigwinShow matches the newest view that reached this point.
            biggift_time = System.currentTimeMillis();

            view.initData(bean, biggift_time, DanmuManager.this);
        });
    }
    /*
     用户进入直播间 显示
    */
    public void addUserRoom(LiveChatDataBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (root == null) return;
        // The slot is marked busy even when reached from onUserroomCanShow. The time is stamped
        // before post so the callback triggered from initData can match it.
        canUserRoomAdd = false;
        userroom_time = System.currentTimeMillis();
        UserroomLayout view = (UserroomLayout) LayoutInflater.from(App.getApp()).inflate(R.layout.user_room_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // An x equal to root's measured width places the view just past the right edge.
        view.setX(root.getMeasuredWidth());
        root.addView(view);

        view.post(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }

            view.initData(bean, userroom_time, DanmuManager.this,0);
        });
    }

    public void addUserRoomVip(LiveChatDataBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (root == null) return;
        // After a successful VIP show, only the empty-queue branch of onUserroomCanShow sets this
        // flag back to true.
        canUserRoomVipAdd = false;
        userroom_vip_time = System.currentTimeMillis();
        UserRoomVipLayout view = (UserRoomVipLayout) LayoutInflater.from(App.getApp()).inflate(R.layout.user_room_vip_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setX(root.getMeasuredWidth());
        root.addView(view);

        view.post(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            view.initData(bean, userroom_vip_time, DanmuManager.this,0);
        });
    }
    /*
     升级通知 显示 (RankUpLayout)
   */
    public void rankUp(LiveChatDataBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (root == null) return;
        canRankUpAdd = false;
        rank_up_time = System.currentTimeMillis();
        RankUpLayout view = (RankUpLayout) LayoutInflater.from(App.getApp()).inflate(R.layout.rank_up_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setX(root.getMeasuredWidth());
        root.addView(view);

        view.post(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            // RankUpLayout.initData passes this 0 unchanged as the resource argument of
            // rankUpShow, together with a null url.
            view.initData(bean, rank_up_time, DanmuManager.this,0);
        });
    }


    /**
     * Renders a view into a new ARGB_4444 bitmap (two bytes per pixel). Returns null when v is
     * null, when its width is 0 because it is not laid out yet, or when allocation fails. A zero
     * height with a positive width makes createBitmap throw, which also ends in null.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        try {
            if (v.getWidth() > 0) {
                screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas c = new Canvas(screenshot);
                v.draw(c);
                return screenshot;
            }


        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bigwinShow(View view, long showTime) {
        // A matching timestamp keeps the big-gift slot closed while the snapshot waits; stale
        // callbacks fall through with no effect.
        if (showTime == biggift_time) {
            canDanmuAdd = false;
            // One second after the report, the laid-out view is drawn into a bitmap, handed with
            // this manager as listener to the danmu_v2 surface, and then taken out of root.
            view.postDelayed(() -> {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                BigSurfaceView mCaptureView = activity.findViewById(R.id.danmu_v2);
                if (mCaptureView != null) {
                    mCaptureView.setLifecycle(lifecycle);
                    Bitmap bitmap = loadBitmapFromView(view);
                    mCaptureView.setBitmap(bitmap, DanmuManager.this);
                    mCaptureView.start(false, false, false, false, false, 0);
                    try {
                        root.removeView(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void userroomShow(View view, long showTime, int resource, String url) {

        // Same one-second snapshot hand-off as bigwinShow, but to the user_room surface. Here the
        // temporary view is removed whether or not that surface is found.
        if (showTime == userroom_time) {
            canUserRoomAdd = false;
            view.postDelayed(() -> {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                UserRoomSurfaceView mCaptureView = activity.findViewById(R.id.user_room);
                if (mCaptureView != null) {
                    mCaptureView.setLifecycle(lifecycle);
                    Bitmap bitmap = loadBitmapFromView(view);
                    mCaptureView.setBitmap(bitmap, DanmuManager.this);
                    mCaptureView.start();
                }
                try {
                    root.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 1000);
        }
    }
    @Override
    public void rankUpShow(View view, long showTime, int resource, String url) {

        // Same hand-off as userroomShow, but to the rank_up surface.
        if (showTime == rank_up_time) {
            canRankUpAdd = false;
            view.postDelayed(() -> {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                RankUpSurfaceView mCaptureView = activity.findViewById(R.id.rank_up);
                if (mCaptureView != null) {
                    mCaptureView.setLifecycle(lifecycle);
                    Bitmap bitmap = loadBitmapFromView(view);
                    mCaptureView.setBitmap(bitmap, DanmuManager.this);
                    mCaptureView.start();
                }
                try {
                    root.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 1000);
        }
    }

    @Override
    public void userroomVipShow(View view, long showTime, int resource, String url) {

        // VIP snapshots go to the same user_room surface as ordinary room entries.
        if (showTime == userroom_vip_time) {
            canUserRoomVipAdd = false;
            view.postDelayed(() -> {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                UserRoomSurfaceView mCaptureView = activity.findViewById(R.id.user_room);
                if (mCaptureView != null) {
                    mCaptureView.setLifecycle(lifecycle);
                    Bitmap bitmap = loadBitmapFromView(view);
                    mCaptureView.setBitmap(bitmap, DanmuManager.this);
                    mCaptureView.start();
                }
                try {
                    root.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 1000);
        }
    }

    public void processBig(RewardMessageBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // If the slot is free, the bean is shown at once. The flag is restored if inflating or
        // adding throws, so later gifts are not held in the queue forever.
        if (canDanmuAdd) {
            canDanmuAdd = false;
            try {
                addDanmu(bean);
            } catch (Exception e) {
                e.printStackTrace();
                canDanmuAdd = true;
            }
        } else {
            // The lock covers the whole add-sort-trim sequence, so concurrent callers cannot
            // interleave between clear and addAll.
            synchronized (danmulist) {
                danmulist.add(bean);

                // Sorting affects the queue only once it grows past 50. It is then replaced by the
                // 50 beans with the highest gift id, in descending order, so with 51 queued the
                // lowest id is dropped. At 50 or fewer, the sorted copy is discarded and arrival
                // order is kept.
                List<RewardMessageBean> tempdata = new ArrayList<>(danmulist);
                Collections.sort(tempdata, (o1, o2) -> o2.getGiftId() - o1.getGiftId());
                if (tempdata.size() > 50) {
                    CopyOnWriteArrayList<RewardMessageBean> t = new CopyOnWriteArrayList<>(tempdata.subList(0, 50));
                    danmulist.clear();
                    danmulist.addAll(t);
                    t.clear();
                }
            }
        }
    }


    public void handleUserRoom(LiveChatDataBean bean) {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // The flag is lowered before addUserRoom, which lowers it again. Any exception raises it
        // so the next entry can try to show directly.
        if (canUserRoomAdd) {
            canUserRoomAdd = false;
            try {
                addUserRoom(bean);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                canUserRoomAdd = true;
            } catch (Exception e) {
                e.printStackTrace();
                canUserRoomAdd = true;
            }

        } else {
            // Queued entries wait here until onUserroomCanShow takes them in arrival order.
            synchronized (userRoomList) {
                userRoomList.add(bean);
            }
        }
    }
    public void handleRankUp(LiveChatDataBean bean){

        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // Same direct-or-queue rule as handleUserRoom; queued rank-ups are drained only by
        // onRankUpCanShow.
        if (canRankUpAdd) {
            canRankUpAdd = false;
            try {
                rankUp(bean);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                canRankUpAdd = true;
            } catch (Exception e) {
                e.printStackTrace();
                canRankUpAdd = true;
            }
        } else {
            synchronized (rankUpList) {
                rankUpList.add(bean);
            }
        }
    }

    public void handleUserRoomVip(LiveChatDataBean bean){
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (canUserRoomVipAdd) {
            canUserRoomVipAdd = false;
            try {
                addUserRoomVip(bean);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                canUserRoomVipAdd = true;
            } catch (Exception e) {
                e.printStackTrace();
                canUserRoomVipAdd = true;
            }
        } else {
            synchronized (userRoomList) {
                userRoomList.add(bean);
            }
        }
    }

    /**
     * Flags are left unchanged. With activity and root set to null, later can-show calls return
     * early and the add methods stop at the root check, and the DESTROYED state already fails
     * every CREATED check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        danmulist.clear();
        userRoomList.clear();
        rankUpList.clear();
        activity = null;
        root = null;
    }

    //可以执行布局动画
    @Override
    public void onCanShow() {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise, so
        // inflating and adding views always happens on the UI thread.
        activity.runOnUiThread(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            handler.removeCallbacks(runnable);
            if (danmulist.size() > 0) {
                canDanmuAdd = false;
                synchronized (danmulist) {
                    try {
                        // Takes the head of the queue: arrival order, or the highest gift id after
                        // a trim in processBig.
                        RewardMessageBean o = danmulist.get(0);
                        danmulist.remove(0);
                        addDanmu(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                        canDanmuAdd = true;
                    }
                }
            } else {
                // With an empty queue, the next processBig shows its bean directly instead of
                // queuing it.
                canDanmuAdd = true;
            }
        });
    }

    //可以执行布局动画
    @Override
    public void onUserroomCanShow() {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            // Drained items always go through addUserRoom, whichever handler queued them.
            if (userRoomList.size() > 0) {
                canUserRoomAdd = false;
                synchronized (userRoomList) {
                    try {
                        LiveChatDataBean o = userRoomList.getFirst();
                        userRoomList.removeFirst();
                        addUserRoom(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                        canUserRoomAdd = true;
                    }
                }
            } else {
                // An empty queue reopens room entry and VIP entry for direct display.
                canUserRoomAdd = true;
                canUserRoomVipAdd = true;
            }
        });
    }
    //可以执行布局动画
    @Override
    public void onRankUpCanShow() {
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            // Same FIFO drain as onUserroomCanShow, for rank-ups only.
            if (rankUpList.size() > 0) {
                canRankUpAdd = false;
                synchronized (rankUpList) {
                    try {
                        LiveChatDataBean o = rankUpList.getFirst();
                        rankUpList.removeFirst();
                        rankUp(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                        canRankUpAdd = true;
                    }
                }
            } else {
                canRankUpAdd = true;
            }
        });
    }

}
