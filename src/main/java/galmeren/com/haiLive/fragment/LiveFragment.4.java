package galmeren.com.haiLive.fragment;

import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.common.collect.Maps;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import galmeren.com.haiLive.GlideImageLoader;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.PayAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorRankBean;
import galmeren.com.haiLive.bean.EnergyBall;
import galmeren.com.haiLive.bean.HotRanking;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.MyCacheStuffer;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.CircleProgressBar;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.MyCustomPopWindow;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/**
 * The live room screen. It shows the anchor rank, a hot-rank countdown, energy balls, a barrage
 * overlay and a queue of gift animations with sound.
 */
public class LiveFragment extends BaseFragment implements Constants{

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.svga_view)
    SVGAImageView svgaView;
    @BindView(R.id.ll_hot_rank)
    LinearLayout llHotRank;
    @BindView(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.tv_hot_rank)
    TextView tvHotRank;
    @BindView(R.id.tv_hot_rank_gap)
    TextView tvHotRankGap;
    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;
    @BindView(R.id.danmakuSurfaceView)
    DanmakuSurfaceView mDanmaku;


    private int joinType;
    long liveUserId;
    long userId;

    private List<RechargeTypeBean> rechargeBeanList = new ArrayList<>();


    private MediaPlayer mediaPlayer;

    private List<String> mHHGiftLocalFiles = new ArrayList<>();
    /**
     * Position of the current item in the gift queue. It goes back to 0 after the last item
     * finishes.
     */
    private int indexHHGiftPlay = 0;

    private PayAdapter payAdapter;
    private TextView tv_cur_rank;

    private TextView tv_cur_currency;

    private DanmakuContext mContext;


    /**
     * Local state for the ball on screen. It holds the id sent to openEnergyBall and the status
     * set from the last response.
     */
    private EnergyBall energyBall = new EnergyBall();//能量球
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {


        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // Clearing the tag drops the reference held by an item whose cache is released.
            danmaku.tag = null;
        }

    };

    /**
     * Countdown for the hot-rank progress bar. It is null when no countdown is running.
     */
    private CountDownTimer circleProgressTimer;
    private List<String> imageList = new ArrayList<String>();
    /**
     * The last energy ball response from the server.
     */
    private EnergyBall getEnergyBall;


    private void initAnchorRank() {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", liveUserId);
        OkHttpUtil.post(path.ranking_myRanking, map, AnchorRankBean.class, new OkHttpUtil.ISuccess<AnchorRankBean>() {
            @Override
            public void run(AnchorRankBean bean) {
                // The response is posted to the main looper before any view is touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A rank is shown only for ids 1 to 500. Anything else, including a null
                        // response, shows "not ranked" and hides the turnover line.
                        if (bean != null && bean.getId()>0 && bean.getId()<=500) {
                            if (tvRankNum != null) {
                                tvRankNum.setText("当前排名 No." + bean.getId());
                                tvRankNum.setVisibility(View.VISIBLE);
                            }
                            if (tv_cur_rank != null) {
                                tv_cur_rank.setText("当前排名 No." + bean.getId());
                            }
                            if (tv_cur_currency != null) {
                                tv_cur_currency.setVisibility(View.VISIBLE);
                                tv_cur_currency.setText("当前完成流水：" + StringUtils.bigDecimalToString(bean.getCurrency()));
                            }
                        } else {
                            if (tvRankNum != null) {
                                tvRankNum.setText("未上榜");
                                tvRankNum.setVisibility(View.VISIBLE);
                            }
                            if (tv_cur_rank != null) {
                                tv_cur_rank.setText("未上榜");
                            }
                            if (tv_cur_currency != null) {
                                tv_cur_currency.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }




    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.start();
        banner.setOnBannerListener(bannerListener);
    }


    private void getHotRanking() {
        Map<String, Object> map = Maps.newHashMap();
        // The hot-rank and energy ball requests send ids as strings, while the rank request sends
        // the raw long.
        map.put("camgirlId", String.valueOf(liveUserId));
        OkHttpUtil.post(path.getHotRanking, map, HotRanking.class, new OkHttpUtil.ISuccess<HotRanking>() {
            @Override
            public void run(HotRanking bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            // Only joinType 1 shows the hot rank, and 2 hides it. Any other value
                            // leaves the views as they were.
                            if (joinType == 1) {
                                // A null or zero ranking means the room is not on the hot list, so
                                // the bar and the rank row are hidden.
                                if (bean.getRanking() != null && bean.getRanking()!=0) {
                                    // The server times are in seconds and the progress bar works
                                    // in milliseconds. With totalTime 600 and overTime 120, the
                                    // maximum is 600000, the bar starts at 480000, and the timer
                                    // runs for 120 s.
                                    circleProgressBar.setMaxProgress((int) bean.getTotalTime() * 1000);
                                    circleProgressBar.setVisibility(View.VISIBLE);
                                    circleProgressBar.setInitialProgress((bean.getTotalTime() - bean.getOverTime()) * 1000L);
                                    circleProgressBarTimer(circleProgressBar, bean.getOverTime());
                                    if (llHotRank != null) {
                                        llHotRank.setVisibility(View.VISIBLE);
                                    }
                                    if (tvHotRank != null) {
                                        tvHotRank.setText(String.format("排名：%s", String.valueOf(bean.getRanking())));
                                    }
                                    if (tvHotRankGap != null) {
                                        // First place has no one above it, so the gap row is
                                        // hidden only for rank 1.
                                        if (bean.getRanking() == 1) {
                                            tvHotRankGap.setVisibility(View.GONE);
                                        } else {
                                            tvHotRankGap.setVisibility(View.VISIBLE);
                                            tvHotRankGap.setText(String.format("距上一名：%s", StringUtils.formatNum2(StringUtils.bigDecimalToString(bean.getPrevCurrency()), false)));
                                        }
                                    }
                                } else {
                                    if (circleProgressBar != null) {
                                        circleProgressBar.setVisibility(View.GONE);
                                    }
                                    if (llHotRank != null) {
                                        llHotRank.setVisibility(View.GONE);
                                    }
                                }
                            } else if (joinType == 2) {
                                if (circleProgressBar != null) {
                                    circleProgressBar.setVisibility(View.GONE);
                                }
                                if (llHotRank != null) {
                                    llHotRank.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    private void circleProgressBarTimer(final CircleProgressBar circleProgressBar, final long time) {
        circleProgressTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the time elapsed since this timer started. With time 120 and 90000
                // ms left, it is 30000.
                circleProgressBar.setProgress((int) (time * 1000 - millisUntilFinished));
                circleProgressBar.invalidate();
            }

            @Override
            public void onFinish() {
                if (circleProgressBar != null) {
                    circleProgressBar.setVisibility(View.GONE);
                }
                if (llHotRank != null) {
                    llHotRank.setVisibility(View.GONE);
                }
                if (null != circleProgressTimer) {
                    circleProgressTimer.cancel();
                }
                // The field is cleared once the countdown ends, so a non-null value means a
                // countdown is still running.
                circleProgressTimer = null;
            }
        }.start();
    }


    private void initEnergyBall() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("camgirlId", String.valueOf(liveUserId));
        map.put("userId", String.valueOf(userId));
        OkHttpUtil.post(path.getEnergyBall, map, EnergyBall.class, new OkHttpUtil.ISuccess<EnergyBall>() {
            @Override
            public void run(final EnergyBall bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            getEnergyBall = bean;

                            // The local copy keeps the id and status that the open animation reads
                            // after it ends.
                            energyBall.setId(getEnergyBall.getId());
                            energyBall.setStatus(0);

                            if(energyBallView != null){
                                energyBallView.setVisibility(View.VISIBLE);
                                // The server progress is a percentage and the view takes a
                                // fraction, so 45 becomes 0.45.
                                energyBallView.setProgressWithAnim(Float.parseFloat(String.valueOf(getEnergyBall.getProgress())) / 100.0f);
                                energyBallView.setEnergyBall(1.0f);
                            }
                            if(energyBallView2 != null){
                                // The second ball is kept INVISIBLE rather than GONE, so it still
                                // takes up its layout space while the first one is shown.
                                energyBallView2.setVisibility(View.INVISIBLE);
                                energyBallView2.setProgressWithAnim(Float.parseFloat(String.valueOf(getEnergyBall.getProgress())) / 100.0f);
                                energyBallView2.setEnergyBall(1.0f);
                            }
                            // Status 1 means the ball can be opened. It shows the open prompt and
                            // marks the local energyBall as openable. Any other status shows the
                            // current amount.
                            if (getEnergyBall.getStatus()!= null && getEnergyBall.getStatus() == 1) {
                                if(energyBallView != null){
                                    energyBallView.setProgressText("点击开启");
                                    energyBallView.setTotalText("null");
                                    // The local status changes only when at least one view exists.
                                    energyBall.setStatus(1);
                                }
                                if(energyBallView2 != null){
                                    energyBallView2.setProgressText("点击开启");
                                    energyBallView2.setTotalText("null");
                                    energyBall.setStatus(1);
                                }
                            } else {
                                if(energyBallView != null){
                                    energyBallView.setProgressText(StringUtils.formatNum(StringUtils.bigDecimalToString(getEnergyBall.getAmount()), false));
                                    energyBallView.setTotalText("当前");
                                }
                                if(energyBallView2 != null){
                                    energyBallView2.setProgressText(StringUtils.formatNum(StringUtils.bigDecimalToString(getEnergyBall.getAmount()), false));
                                    energyBallView2.setTotalText("当前");
                                }
                            }
                        } else {
                            if (energyBallView != null) {
                                energyBallView.setVisibility(View.GONE);
                            }
                            if (energyBallView2 != null) {
                                energyBallView2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        }, new OkHttpUtil.IError<EnergyBall>() {
            @Override
            public void run(EnergyBall energyBall) {
                if (energyBallView != null) {
                    energyBallView.setVisibility(View.GONE);
                }
                if (energyBallView2 != null) {
                    energyBallView2.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The ball wobbles by ±5° around its centre, two cycles per 150 ms run. The animation repeats
     * 4 times, so it plays 5 runs, about 750 ms. The open request is sent only when the wobble
     * ends.
     */
    private void initOpenEnergyBallAnim(EnergyBallView ebv) {
        RotateAnimation rotateAnimation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(2f));
        rotateAnimation.setDuration(150);
        rotateAnimation.setRepeatCount(4);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (StringUtils.isEmpty(String.valueOf(energyBall.getId()))) {
                    return;
                }
                openEnergyBall(String.valueOf(energyBall.getId()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ebv.setAnimation(rotateAnimation);
    }


    /**
     * A successful open shows the reward popup and then reloads the ball, so its progress and
     * status reflect the opened state.
     */
    private void openEnergyBall(String id) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("userId", String.valueOf(userId));
        map.put("id", id);
        OkHttpUtil.post(path.openEnergyBall, map, EnergyBall.class, new OkHttpUtil.ISuccess<EnergyBall>() {
            @Override
            public void run(final EnergyBall bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            openEnergyBallPop(bean);
                            initEnergyBall();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }, new OkHttpUtil.IError<EnergyBall>() {
            @Override
            public void run(EnergyBall energyBall) {
                Toast.makeText(getActivity().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void openEnergyBallPop(EnergyBall bean) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_open_energy_ball_pop, null, false);

        MyCustomPopWindow mCustomPopWindow = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(popView, Gravity.CENTER, 0, 0);


        TextView tv_amount = popView.findViewById(R.id.tv_amount);
        tv_amount.setText(StringUtils.doubletoStringFmt(bean.getAmount() == null ? 0 : bean.getAmount().doubleValue()));
        // This second setText decides the text that stays shown. A null amount shows "0".
        tv_amount.setText(bean.getAmount() == null ? "0" : StringUtils.formatNum(StringUtils.bigDecimalToString(bean.getAmount()), false));
        popView.findViewById(R.id.iv_close).setOnClickListener(v -> mCustomPopWindow.dissmiss());//关闭
    }

    private void initEnergyBallAnim() {
        //获取当前的translationY值
        float translationY = energyBallView.getTranslationY();
        // The keyframes go to an absolute translationY of -20, not 20 above the start, and back.
        // They loop forever with a 2 s period.
        ObjectAnimator animator = ObjectAnimator.ofFloat(energyBallView, "translationY", translationY, -20, translationY);
        animator.setInterpolator(new BounceInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();

        //获取当前的translationY值
        float translationY2 = energyBallView2.getTranslationY();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(energyBallView2, "translationY", translationY2, -20, translationY2);
        animator2.setInterpolator(new BounceInterpolator());
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setDuration(2000);
        animator2.start();
    }

    /**
     * The first item is pre-selected. An empty list leaves nothing selected, and the adapter is
     * refreshed on the main looper.
     */
    private void getRechargeType() {
        Map<String, Object> map = new HashMap<>();
        OkHttpUtil.post(path.pay_rechargeType, map, RechargeTypeBean.class, new OkHttpUtil.ISuccessList<RechargeTypeBean>() {
            @Override
            public void run(List<RechargeTypeBean> list) {
                rechargeBeanList.clear();
                rechargeBeanList.addAll(list);
                if (rechargeBeanList.size() > 0) {
                    rechargeBeanList.get(0).setSelector(true);
                }
                if (payAdapter != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        payAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    private void initBarrage() {
        //创建maxLinesPair键值对
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(2);
        // Right-to-left scrolling barrage is limited to 2 lines.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2);

        //创建overlappingEnablePair键值对
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(2);
        // A true value turns on overlap prevention for scrolling and top-fixed items.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(false)//是否启用合并重复弹幕
                .setScrollSpeedFactor(1.0f)//设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScaleTextSize(1.0f)//设置弹幕字体大小缩放系数
                .setCacheStuffer(new MyCacheStuffer(getActivity()), mBackgroundCacheStuffer)  // 弹幕绘制的缓存类
                .setMaximumLines(maxLinesPair)//设置最大显示行数
                .preventOverlapping(overlappingEnablePair);//设置是否禁止重叠

        if (mDanmaku != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            // The surface is drawn above the window so the barrage stays visible over the other
            // views.
            mDanmaku.setZOrderOnTop(true);

            mDanmaku.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Drawing starts only after the prepared callback, once the parser has been
                    // consumed.
                    if (mDanmaku != null) {
                        mDanmaku.start();
                    }
                }
            });
            mDanmaku.prepare(parser, mContext);
            mDanmaku.enableDanmakuDrawingCache(true);
        }
    }


    /**
     * This parser yields an empty collection, so the view starts with no barrage items.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    private void initPopAllView() {
        initPopPayRv();//充值
        initTaskCentrePop();//任务记录
    }

    /**
     * SVGAPlay
     */
    private void initHHGiftView(final List<String> hhGiftFiles) {
        SVGAParser mSVGAParser = new SVGAParser(context);
        if (svgaView == null) {
            return;
        }
        if (!svgaView.isAnimating()) {
            playSVGA(mSVGAParser, hhGiftFiles);
        }
    }

    private void playSVGA(final SVGAParser mSVGAParser, final List<String> hhGiftFiles) {
        // Each name plays "<name>.svga" from assets, then the sound in "<name>.mp3". The list must
        // be non-empty and indexHHGiftPlay must be in range before this call, or get() throws.
        mSVGAParser.decodeFromAssets(hhGiftFiles.get(indexHHGiftPlay) + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaView == null) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
                try {
                    // A new MediaPlayer is created for every item, and the field points at the
                    // latest one.
                    mediaPlayer = new MediaPlayer();
                    if (indexHHGiftPlay >= hhGiftFiles.size()) {
                        return;
                    }
                    AssetFileDescriptor descriptor = context.getAssets().openFd(hhGiftFiles.get(indexHHGiftPlay) + ".mp3");
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(), descriptor.getLength());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The callback is set again for every item. onFinished is the only place the queue
                // moves forward.
                svgaView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                        indexHHGiftPlay = indexHHGiftPlay + 1;
                        // Same test as indexHHGiftPlay < hhGiftFiles.size(). With 3 files,
                        // finishing the third item makes the index 3, and 4 < 4 is false, so the
                        // queue resets to 0 instead of decoding a fourth item.
                        if ((indexHHGiftPlay + 1) < (hhGiftFiles.size() + 1)) {
                            playSVGA(mSVGAParser, hhGiftFiles);
                        } else {
                            indexHHGiftPlay = 0;
                            // This replaces the field with a new empty list. The list passed in as
                            // hhGiftFiles is left as it was.
                            mHHGiftLocalFiles = new ArrayList<>();

                        }
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
            }

            // If decoding fails, nothing advances indexHHGiftPlay or sets a finish callback, so
            // the queue stops at this item.
            @Override
            public void onError() {
            }
        });
    }
}
