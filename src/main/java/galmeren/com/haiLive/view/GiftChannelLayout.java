/*
 * Shows one gift banner channel for a live room: the sender's avatar and name, the gift name and
 * image, and a rolling count. showGiftEffects binds a SendGiftBean and may slide the banner in;
 * showZoom then lets awardCount pick a multiplier display, and timer() schedules hideGiftEffects
 * after getGiftShowTime. receiveSameGift restarts that timer and adds a repeated gift's count to
 * the one on screen. A multiplier of 200 or more adds a rotating background and a big prize view,
 * plus coin flights, a sound and a vibration for the local user. showFuCard flies a card or key
 * view along a curve and posts the bean on EventBus when it lands; every hide path resets the
 * shared flags and views and reports the last gift to OnDismissListener.
 */
package galmeren.com.haiLive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.MyCountDownTimer;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.utils.Util;

import org.greenrobot.eventbus.EventBus;

public class GiftChannelLayout extends FrameLayout {
    private View rewardFuView;
    private RoundedImageView mFromUserHead;
    private TextView mTvFromUserName, mTvToUserName;
    private ImageView mIvGiftPicture;
    private RollingTextView mGiftCountView;
    /**
     * The single pending hide countdown; timer() cancels any earlier one before making a new one,
     * so at most one is live per layout.
     */
    private CountDownTimer mTimer;
    /**
     * True from showGiftEffects until a hide finishes or cancelAnim runs; receiveSameGift ignores
     * repeats while it is false.
     */
    private boolean isShowing;
    private SendGiftBean mCurrentGift;
    /**
     * The repeated gift handed to receiveSameGift; showWaitingGift folds its count into the
     * current gift and clears it.
     */
    private SendGiftBean mWaitingGift;
    /**
     * transXIn and transXOut are built once on first use and reused; fuAnimaotorSet is replaced by
     * each initFuAnimator call, so it only refers to the latest flight.
     */
    private AnimatorSet transXIn, transXOut, fuAnimaotorSet;
    /**
     * True only while the hide runs, from the out animation's start to its end, or briefly inside
     * the non-animated branch; receiveSameGift skips refreshing the count while it is set.
     */
    private boolean isDismissing;
    private int top;
    private TextView tvSmall;
    private OnDismissListener onDismissListener;
    /**
     * When false, the banner appears without the slide-in and hideGiftEffects resets everything
     * synchronously instead of fading.
     */
    private boolean anim = true;
    /**
     * Keyed by each big prize view added in awardCount; hideGiftEffects clears it.
     */
    private Map<View, MyCountDownTimer> map = new HashMap<>();


    private Interpolator line = new LinearInterpolator(); //线性
    private Interpolator acc = new AccelerateInterpolator(); //加速
    private Interpolator dce = new DecelerateInterpolator();  //减速
    private Interpolator accdec = new AccelerateDecelerateInterpolator();   //先加速后减速
    /**
     * Filled in intiView with the four interpolators above; random.nextInt(4) gives an index from
     * 0 to 3, so any of them can be picked per flight.
     */
    private Interpolator[] interpolators;
    /**
     * Window coordinates of img_bg_lucky, captured in awardCount just before initCoinAnimation;
     * getPointF1 reads it, so coin flights must start after that capture.
     */
    private int[] location;

    private ImageView img_bg_lucky;
    private RotateAnimation bgRotateAnimation;
    private AnimationSet prizeAnimatorSet, prizeBgAnimatorSet;
    private AlphaAnimation bgAlphaAnim;
    /**
     * Set by the rotation's start listener and cleared on its end, by bgRunnable and by hide;
     * awardCount skips rebuilding the background animation while it is true.
     */
    private boolean isBgAnim = false;
    /**
     * Becomes true when the slide-in finishes and false again on hide, so callers can tell whether
     * the entry has completed.
     */
    private boolean isShowComplete = false;
    private RelativeLayout rl_content;
    private View rewardKeyView;
    private StrokeTextView tv_big;
    private CoinView coinView;
    private View bigPrizeView;
    private Vibrator vb;

    /**
     * Hides the small multiplier label; awardCount posts it 2000 ms after showing the label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvSmall.setVisibility(GONE);
        }
    };

    /**
     * Ends the big prize background 3000 ms after the last large multiplier: hides the image and
     * cancels and clears its animation.
     */
    Runnable bgRunnable = new Runnable() {
        @Override
        public void run() {
            isBgAnim = false;
            img_bg_lucky.setVisibility(INVISIBLE);
            prizeBgAnimatorSet.cancel();
            img_bg_lucky.clearAnimation();
        }
    };
    /**
     * A random value from 0 to 98 drawn per coin; its parity picks which pair of formulas
     * getPointF1 uses for a control point.
     */
    private int temp;
    MediaPlayer mediaPlayer;
    /**
     * Coins currently in flight; getAnimator's end listener removes each coin, and
     * initCoinAnimation reads the size to bound how many it adds.
     */
    List<View> coinViewList = new ArrayList<>();
    /**
     * Channel index from the two-argument constructor; fu and key flights subtract i * 75 dp from
     * their end y, so channel 1 lands 75 dp higher than channel 0.
     */
    private int i;

    private Context context;

    /**
     * Delegates first, so intiView has already run when i is assigned; intiView does not read i.
     */
    public GiftChannelLayout(Context context, int i) {
        this(context, null);
        this.i = i;
    }


    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Every constructor ends here, so the child views and random helpers exist before any public
     * method is called.
     */
    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        intiView();
    }

    /**
     * Inflates view_gift_effects_new into this layout and caches its children; random and
     * interpolators are created here because the flight and control-point methods use them without
     * null checks.
     */
    private void intiView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_effects_new, this);
        top = view.getTop();
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        mFromUserHead = (RoundedImageView) view.findViewById(R.id.fromUserHead);
        mTvFromUserName = (TextView) view.findViewById(R.id.fromUser_gift);
        // Selecting a TextView is what lets a marquee-ellipsized name scroll, so long sender and
        // gift names can move.
        mTvFromUserName.setSelected(true);
        mTvToUserName = (TextView) view.findViewById(R.id.toUser_gift);
        mTvToUserName.setSelected(true);
        mIvGiftPicture = (ImageView) view.findViewById(R.id.iv_Gift);
        mGiftCountView = (RollingTextView) view.findViewById(R.id.giftCountView);
        tvSmall = (TextView) view.findViewById(R.id.tv_count_small);
        img_bg_lucky = (ImageView) view.findViewById(R.id.img_bg_lucky);
        random = new Random();
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;

        /**初始化计数器*/
        initTextView();
    }

    /**
     * Builds a new animation set on each call: a 720 degree turn about the image centre over 3000
     * ms, with a 300 ms fade-in added only the first time.
     */
    private void initBgAnimation() {
        prizeBgAnimatorSet = new AnimationSet(false);
        bgRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bgRotateAnimation.setDuration(3000);
        bgRotateAnimation.setInterpolator(new LinearInterpolator());
        bgRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isBgAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The rotation restarts itself on end, so it loops until bgRunnable cancels the
                // set or hideGiftEffects cancels the rotation.
                isBgAnim = false;
                animation.reset();
                animation.setAnimationListener(this);
                animation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // bgAlphaAnim stays non-null after the first build, so only the first big prize in this
        // layout fades the background in; later ones only rotate.
        if (bgAlphaAnim == null && !isBgAnim) {
            bgAlphaAnim = new AlphaAnimation(0, 1);
            bgAlphaAnim.setDuration(300);
            bgAlphaAnim.setInterpolator(new LinearInterpolator());
            prizeBgAnimatorSet.addAnimation(bgAlphaAnim);
        }

        prizeBgAnimatorSet.addAnimation(bgRotateAnimation);
        img_bg_lucky.setAnimation(prizeBgAnimatorSet);
    }

    /**
     * 字符数字滚动定义
     */
    private void initTextView() {
        // Each digit change takes 150 ms; the character order given below is the sequence the
        // rolling text steps through when the count changes.
        mGiftCountView.setAnimationDuration(150L);
        mGiftCountView.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_UP));
        mGiftCountView.addCharOrder("0123456789");
        mGiftCountView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
    }

    /**
     * Makes a 300 ms set of a fade-in, a horizontal slide and a scale from 1.5 down to 1, and when
     * it ends plays a 1000 ms bounce that scales to 1.5 and back.
     */
    public void initPrizeAnimator(View bigPrizeView) {

        //缩放动画
        ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f);

        //透明动画
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);

        // The X offset runs from screen width minus dp2Px(251) to dp2Px(35); on a 1080 px wide
        // screen the start offset is 1080 minus dp2Px(251).
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, ScreenUtils.getScreenWidth(context) - Util.dp2Px(context, 251), Animation.ABSOLUTE, Util.dp2Px(context, 35),
                Animation.ABSOLUTE, bigPrizeView.getY(), Animation.RELATIVE_TO_SELF, bigPrizeView.getY());

        //组合
        prizeAnimatorSet = new AnimationSet(false);
        prizeAnimatorSet.setDuration(300);

        prizeAnimatorSet.addAnimation(alphaAnim);
        prizeAnimatorSet.addAnimation(translateAnim);
        prizeAnimatorSet.addAnimation(scaleAnim);

        prizeAnimatorSet.setInterpolator(new AccelerateInterpolator());
        prizeAnimatorSet.setFillAfter(true);
        prizeAnimatorSet.setRepeatCount(Integer.MAX_VALUE);
        prizeAnimatorSet.setFillAfter(true);

        bigPrizeView.setAnimation(prizeAnimatorSet);

        prizeAnimatorSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //弹跳动画
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f, 1.0f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f, 1.0f);
                ObjectAnimator bouncer = ObjectAnimator.ofPropertyValuesHolder(bigPrizeView, scaleXHolder, scaleYHolder);
                bouncer.setInterpolator(new BounceInterpolator());
                bouncer.setDuration(1000);
                bouncer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
    }


    /**
     * Binds the bean, then either slides the banner in or shows the count at once; in both cases
     * timer() is restarted at the end.
     */
    public void showGiftEffects(SendGiftBean sendGiftBean) {
        mCurrentGift = sendGiftBean;

        isShowing = true;
        GlideEngine.getInstance().loadGifAsBitmap(context, sendGiftBean.getUserIcon(), mFromUserHead);
        GlideEngine.getInstance().loadPhoto(context, sendGiftBean.getGiftImg(), mIvGiftPicture);
        mTvFromUserName.setText(sendGiftBean.getUserName());
        // The gift name goes into the second text view.
        mTvToUserName.setText(sendGiftBean.getGiftName());

        if (anim) {
            if (transXIn == null) {
                // 入场 X轴平移
                ObjectAnimator alpha = ObjectAnimator.ofFloat(GiftChannelLayout.this, "X", -Util.dp2Px(context, 200), 0f);
                alpha.setDuration(150);
                ObjectAnimator showX = ObjectAnimator.ofFloat(mIvGiftPicture, "X", 0f, Util.dp2Px(context, 180f));
                showX.setDuration(300);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(alpha, showX);
                animSet.setInterpolator(new AccelerateInterpolator());
                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isShowComplete = true;
                        if (mCurrentGift != null && isShowing) {
                            // The count restarts at this send's size; sending 10 shows 10, and
                            // later repeats add to it in showWaitingGift.
                            mCurrentGift.setTheGiftCount(mCurrentGift.getTheSendGiftSize());
                            showZoom(mCurrentGift);
                            mGiftCountView.setVisibility(VISIBLE);
                            mGiftCountView.setText(mCurrentGift.getTheGiftCount() + "");
                        }
                    }
                });
                transXIn = animSet;
            }
            transXIn.start();
        } else {
            // Without animation the count stored on the bean is shown as it is, without resetting
            // it to the send size.
            showZoom(mCurrentGift);
            mGiftCountView.setVisibility(VISIBLE);
            mGiftCountView.setText(mCurrentGift.getTheGiftCount() + "");

        }
        //定时后执行hideGiftEffects方法
        timer();
    }

    /**
     * 显示中奖倍数
     *
     * @param view
     * @param sendGiftBean
     * @param countSmall
     */
    private void awardCount(View view, SendGiftBean sendGiftBean, TextView countSmall) {
        if (sendGiftBean.getUpPrizeMultiple() == 0) {
            return;
        }
        if (sendGiftBean.getUpPrizeMultiple() < 200) {
            countSmall.setText(sendGiftBean.getUpPrizeMultiple() + "倍");
            countSmall.setVisibility(View.VISIBLE);
            // Removing the pending hide first makes a repeat restart the 2000 ms window instead of
            // letting an earlier hide cut it short.
            countSmall.removeCallbacks(runnable);
            countSmall.postDelayed(runnable, 2000);
        } else {
            if (!isBgAnim)//启动背景旋转动画和漂浮动画
            {
                initBgAnimation();
            }
            // Captured before initCoinAnimation because getPointF1 reads location for the coin
            // control points.
            location = new int[2];
            img_bg_lucky.getLocationInWindow(location);
            // Compares with the stored userId, defaulting to 0, so only the local user's own sends
            // get coins, sound and vibration.
            if (sendGiftBean.getTheUserId() == AppConfig.getInstance().getLong("userId", 0)) {
                initCoinAnimation();
                playGoldMp3();
                startVibrate();
            }
            // bigPrizeView is reassigned on each large multiplier; the posted runnable and
            // hideGiftEffects act on whichever view the field holds when they run.
            bigPrizeView = LayoutInflater.from(context).inflate(R.layout.view_reward_big, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ScreenUtils.getScreenWidth(context) - Util.dp2Px(context, 251);
            rl_content.addView(bigPrizeView);
            initPrizeAnimator(bigPrizeView);
            map.put(bigPrizeView, new MyCountDownTimer(3000, rl_content, bigPrizeView));
            tv_big = (StrokeTextView) bigPrizeView.findViewById(R.id.tv_big);
            tv_big.setText(sendGiftBean.getUpPrizeMultiple() + "倍");
            countSmall.removeCallbacks(runnable);
            // The big label replaces the small one, so a pending small-label hide is dropped.
            countSmall.setVisibility(GONE);
            Log.e("送出", sendGiftBean.getUserName() + "送出" + sendGiftBean.getUpPrizeMultiple() + "倍");
            // Posting runs the start on the UI thread after the current message, once the newly
            // added prize view is part of the hierarchy.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (bigPrizeView != null) {
                        bigPrizeView.setVisibility(VISIBLE);
                    }
                    if (img_bg_lucky != null) {
                        img_bg_lucky.setVisibility(VISIBLE);
                    }

                    if (bigPrizeView != null) {
                        bigPrizeView.startAnimation(prizeAnimatorSet);
                    }
                    if (img_bg_lucky != null) {
                        img_bg_lucky.startAnimation(prizeBgAnimatorSet);
                    }
                    prizeBgAnimatorSet.start();
                    prizeAnimatorSet.start();
                    if (img_bg_lucky != null) {
                        // Re-posting pushes the background shutdown to 3000 ms after the latest
                        // big prize.
                        img_bg_lucky.removeCallbacks(bgRunnable);
                        img_bg_lucky.postDelayed(bgRunnable, 3000);
                    }
                }
            });
        }
    }

    private Random random;
    List<View> views = new ArrayList<>();

    /**
     * Control point for card and key flights: with a base of 110 dp plus the background width, x
     * lands in base..base+98, e.g. a 630 px base gives 630 to 728; y is a random offset added to
     * the background's y.
     */
    private PointF getFuPointF() {
        PointF pointF = new PointF();
        int x = random.nextInt(Math.abs(Util.dp2Px(context, 110) +
                img_bg_lucky.getWidth() +
                100)) % 99 +
                Util.dp2Px(context, 110) +
                img_bg_lucky.getWidth();
        float y = random.nextInt(Math.abs(img_bg_lucky.getHeight() / 2 + 15)) % Math.abs(img_bg_lucky.getHeight() / 2 + 15 - img_bg_lucky.getY() + 1) + img_bg_lucky.getY();
        pointF.x = x;
        pointF.y = y;
        return pointF;
    }

    /**
     * Plays the 500 ms entry, then a 0 to 90 degree Y turn together with an 800 ms Bezier flight;
     * when the turn ends, an 800 ms overshooting turn from -90 to 0 shows the view again.
     */
    private void initFuAnimator(View view, SendGiftBean sendGiftBean) {
        AnimatorSet in = getEnterAnimtor(view);
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(view, "rotationY", 0,
                90);
        final ObjectAnimator inAnim = ObjectAnimator.ofFloat(view, "rotationY",
                -90, 0);
        inAnim.setInterpolator(new OvershootInterpolator(2.0f));

        outAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // After the first half turn the view is edge-on, so turning from -90 back to 0
                // makes it appear to flip over.
                inAnim.setDuration(800).start();
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });


        BezierEvaluator bezierEvaluator = new BezierEvaluator(getFuPointF(), getFuPointF());
        // Starts at the same point showFuCard gives as margins, so the flight begins where the
        // view was placed.
        PointF start = new PointF(Util.dp2Px(context, 110), img_bg_lucky.getHeight() / 2 - 50);

        PointF end = new PointF(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 60), ScreenUtils.getScreenHeight(context) / 5 - DensityUtil.dp2px(context, i * 75));
        // The tag must be non-null; showFuCard sets fu or key. A key lands 18 dp further left and
        // at one eighth of the screen height instead of one fifth.
        if (view.getTag().toString().equals("fu")) {
            end = new PointF(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 60), ScreenUtils.getScreenHeight(context) / 5 - DensityUtil.dp2px(context, i * 75));
        } else if (view.getTag().toString().equals("key")) {
            end = new PointF(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 78), ScreenUtils.getScreenHeight(context) / 8 - DensityUtil.dp2px(context, i * 75));
        }

        /**XY轴动画执行 贝塞尔曲线*/
        ValueAnimator valueAnimator = ValueAnimator.ofObject(bezierEvaluator, start, end);
        valueAnimator.addUpdateListener(new BezierListener(view));
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(800);

        fuAnimaotorSet = new AnimatorSet();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outAnim, valueAnimator);
        fuAnimaotorSet.playSequentially(in, set);
        //添加插值器
        fuAnimaotorSet.setInterpolator(interpolators[random.nextInt(4)]);
        //设置即将运行动画的对象
        fuAnimaotorSet.setTarget(view);
        fuAnimaotorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.clearAnimation();
                rl_content.removeView(view);
                // Posted after the view is removed, so subscribers receive the same bean once the
                // flight has landed.
                EventBus.getDefault().post(sendGiftBean);
            }
        });
        fuAnimaotorSet.start();
    }

    /**
     * All coins share one LayoutParams with the same margins, so every coin starts at 110 dp and
     * half the background height minus 50 px.
     */
    private void initCoinAnimation() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The list grows inside the loop, so the bound shrinks as it runs: from an empty list,
        // after k coins i is k and the bound is 30 minus k, so 15 coins are added.
        for (int i = 0; i < 30 - coinViewList.size(); i++) {
            coinView = new CoinView(context);
            lp.leftMargin = Util.dp2Px(context, 110);
            Log.e("initAnimator2", "coinView:leftMargin-->" + lp.leftMargin);
            lp.topMargin = img_bg_lucky.getHeight() / 2 - 50;
            coinView.setLayoutParams(lp);
            coinView.setTag("coin");
            rl_content.addView(coinView);
            coinViewList.add(coinView);
            Animator animator = getAnimator(coinView);
            temp = random.nextInt(99);
            // Besides getAnimator's own end listener, this one removes the coin through this
            // layout's removeView.
            animator.addListener(new AnimEndListener(coinView));
            animator.start();
        }

    }

    /**
     * The time argument is the fade length in ms: 200 from the timer, 0 from cancelAnim; it is
     * only used when anim is true.
     */
    private void hideGiftEffects(int time) {
        if (!anim) {
            isDismissing = true;
            isShowComplete = false;
            mGiftCountView.setVisibility(GONE);
            mGiftCountView.setText("");
            rl_content.removeView(bigPrizeView);
            bigPrizeView = null;
            if (bgRotateAnimation != null) {
                bgRotateAnimation.cancel();
            }
            isBgAnim = false;
            map.clear();
            isShowing = false;
            if (rewardFuView != null) {
                rewardFuView.clearAnimation();
            }
            for (int i = 0; i < views.size(); i++) {
                rl_content.removeView(views.get(i));
            }
            rewardFuView = null;
            views.clear();
            // The gift is saved before mCurrentGift is cleared so the listener receives the gift
            // that was on screen.
            SendGiftBean lastSendGift = mCurrentGift;
            isDismissing = false;
            mCurrentGift = null;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this, lastSendGift);
            }
        } else {
            if (transXOut == null) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
                // Fades to transparent while moving to 50 dp; the start X is read when the set is
                // first built, since the set is reused afterwards.
                ObjectAnimator showX = ObjectAnimator.ofFloat(this, "X", this.getTranslationX(), Util.dp2Px(context, 50));

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(alpha, showX);
                animSet.setInterpolator(new AccelerateInterpolator());
                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isDismissing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha and translation are restored so the next showGiftEffects starts
                        // from a visible, unshifted layout.
                        setAlpha(1);
                        setTranslationX(0);
                        mGiftCountView.setVisibility(GONE);
                        mGiftCountView.setText("");
                        isShowComplete = false;
                        rl_content.removeView(bigPrizeView);
                        if (bgRotateAnimation != null) {
                            bgRotateAnimation.cancel();
                        }
                        bigPrizeView = null;
                        map.clear();
                        isBgAnim = false;
                        isShowing = false;
                        for (int i = 0; i < views.size(); i++) {
                            rl_content.removeView(views.get(i));
                        }
                        rl_content.removeView(rewardFuView);
                        views.clear();
                        rewardFuView = null;
                        SendGiftBean lastSendGift = mCurrentGift;
                        isDismissing = false;
                        mCurrentGift = null;
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(GiftChannelLayout.this, lastSendGift);
                        }
                    }
                });
                transXOut = animSet;
            }
            // Duration is set on every call because the same set serves both the 200 ms and the 0
            // ms hides.
            transXOut.setDuration(time);
            transXOut.start();
        }


    }

    /**
     * Entry point for the multiplier display, used both after the slide-in and when a repeat is
     * merged.
     */
    public void showZoom(SendGiftBean sendGiftBean) {
        awardCount(this, sendGiftBean, tvSmall);
    }

    /**
     * 显示福卡或钥匙奖励
     *
     * @param sendGiftBean
     */
    public void showFuCard(SendGiftBean sendGiftBean) {
        if (sendGiftBean.getTheUserId() == AppConfig.getInstance().getLong("userId", 0)) {
            int type = sendGiftBean.getType();
            switch (type) {
                case 30://幸运福卡
                    rewardFuView = LayoutInflater.from(context).inflate(R.layout.view_reward_fu, null);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp1.leftMargin = Util.dp2Px(context, 110);
                    // Raw pixel offset from half the background height, matching the coin and
                    // flight start point.
                    lp1.topMargin = img_bg_lucky.getHeight() / 2 - 50;
                    rewardFuView.setLayoutParams(lp1);
                    rewardFuView.setTag("fu");
                    rl_content.addView(rewardFuView);
                    views.add(rewardFuView);
                    ImageView iv_fu = (ImageView) rewardFuView.findViewById(R.id.iv_fu);
                    LiveRoomDataHelper.getInstance().setFuImage(sendGiftBean.getFuId(), iv_fu);
                    rewardFuView.findViewById(R.id.rl_fu).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context.getApplicationContext(), "点击领取福卡", Toast.LENGTH_SHORT).show();

                        }
                    });

                    initFuAnimator(rewardFuView, sendGiftBean);

                    break;
                case 37://幸运钥匙

                    rewardKeyView = LayoutInflater.from(context).inflate(R.layout.view_key, null);
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp2.leftMargin = Util.dp2Px(context, 110);
                    lp2.topMargin = img_bg_lucky.getHeight() / 2 - 50;
                    rewardKeyView.setLayoutParams(lp2);
                    rewardKeyView.setTag("key");
                    rl_content.addView(rewardKeyView);
                    views.add(rewardKeyView);
                    ImageView iv_key = (ImageView) rewardKeyView.findViewById(R.id.iv_key);
                    LiveRoomDataHelper.getInstance().setKeyImage(sendGiftBean.getFragmentId(), iv_key);
                    initFuAnimator(rewardKeyView, sendGiftBean);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the duration as the tick interval, so onFinish fires about 5000 ms later and hides the
     * banner with a 200 ms fade.
     */
    private void timer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        int cost = getGiftShowTime(mCurrentGift);
        mTimer = new CountDownTimer(cost, cost) {
            @Override
            public void onTick(long l) {
                Log.e("millisUntilFinished", l + "");
            }

            @Override
            public void onFinish() {
                //礼物特效显示结束
                mTimer.cancel();
                // Cleared so a later timer() or cancelAnim finds no pending countdown.
                mTimer = null;
                hideGiftEffects(200);
            }
        }.start();
    }

    /**
     * Adds the waiting send to the shown count: showing 10 with a waiting send of 5 makes the
     * waiting bean 15 and current; mCurrentGift is non-null here because callers reach this only
     * while isShowing.
     */
    private void showWaitingGift() {
        if (mWaitingGift != null) {
            mWaitingGift.setTheGiftCount(mCurrentGift.getTheGiftCount() + mWaitingGift.getTheSendGiftSize());
            mCurrentGift = mWaitingGift;//多次刷新等待送出数量
            mWaitingGift = null;
            showZoom(mCurrentGift);
            mGiftCountView.setVisibility(VISIBLE);
            mGiftCountView.setText(mCurrentGift.getTheGiftCount() + "");
        }
    }

    /**
     * Returns false when nothing is shown; otherwise it relies on SendGiftBean.equals.
     */
    public boolean isSameGift(SendGiftBean sBean) {
        return mCurrentGift != null && mCurrentGift.equals(sBean);
    }

    /**
     * 相同礼物连送
     *
     * @param waitingGift
     */
    public void receiveSameGift(SendGiftBean waitingGift) {
        mWaitingGift = waitingGift;
        timer();
        if (!isShowing) {
            return;
        }
        if (isDismissing) {
            // 正在淡出时不刷新显示
            return;
        }
        if (mWaitingGift != null) {
            showWaitingGift();
        }
    }


    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isShowComplete() {
        return isShowComplete;
    }


    public boolean isDismissing() {
        return isDismissing;
    }

    /**
     * 获取当前会话显示的礼物信息
     */
    public SendGiftBean getCurrentGift() {
        return mCurrentGift;
    }

    /**
     * 动画执行时间
     */
    public int getGiftShowTime(SendGiftBean sendGiftBean) {
        return 5000;
    }

    /**
     * Does nothing unless showing; clearing isShowing first stops the slide-in end listener from
     * showing a count, then the hide runs with a 0 ms fade.
     */
    public void cancelAnim() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (mTimer != null) {
            mTimer.cancel();
        }
        hideGiftEffects(0);
    }

    /**
     * 设置消失监听器
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    /**
     * Called at the end of every hide with this layout and the gift it was showing.
     */
    public interface OnDismissListener {
        void onDismiss(GiftChannelLayout giftEffects, SendGiftBean sendGiftBean);
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread, then plays gold.mp3 from assets; the
     * descriptor is closed once setDataSource has taken it, and each player releases itself on
     * completion.
     */
    private void playGoldMp3() {
        new Handler().postDelayed(() -> {
            try {
                if (context != null) {
                    AssetFileDescriptor afd = context.getAssets().openFd("gold.mp3");
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(),
                            afd.getLength());
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }, 500);
    }

    private void startVibrate() {
        vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern 0, 50 means no delay then one 50 ms pulse; -1 means no repeat.
        vb.vibrate(new long[]{0, 50}, -1);
    }


    /**
     * 随机获取贝塞尔曲线的控制点
     */
    private PointF getPointF1() {
        PointF pointF = new PointF();
        int x = random.nextInt(Math.abs(location[0] +
                img_bg_lucky.getWidth() +
                100)) % 99 +
                location[0] +
                img_bg_lucky.getWidth();
        x = x < 0 ? 0 : x;
        int y = location[0] > 0 ? random.nextInt(location[0]) % (location[0] + 1) : 0;
        pointF.x = temp % 2 == 0 ? x : y;
        float run_y = random.nextInt(Math.abs(img_bg_lucky.getHeight() / 2 + 15)) % Math.abs(img_bg_lucky.getHeight() / 2 + 15 - img_bg_lucky.getY() + 1) + img_bg_lucky.getY();
        // With a 300 px background this is nextInt(315) mod 146 plus 130, so y falls between 130
        // and 275.
        float fault_y = random.nextInt(Math.abs(img_bg_lucky.getHeight() + 15)) % Math.abs(img_bg_lucky.getHeight() / 2 + 15 - 20 + 1) + img_bg_lucky.getHeight() / 2 - 20;
        run_y = run_y < 0 ? 0 : run_y;
        fault_y = fault_y < 0 ? 0 : fault_y;
        pointF.y = temp % 2 == 0 ? run_y : fault_y;
        return pointF;
    }

    /**
     * 设置动画的
     */
    private ValueAnimator getBezierValueAnimator(View view) {
        //生成BezierEvaluator，两个参数为控制点，用于计算贝塞尔曲线上该时间所对应点
        BezierEvaluator evaluator = new BezierEvaluator(getPointF1(), getPointF1());

        //生成贝塞尔动画，参数二为起始点，参数三为结束点
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF(Util.dp2Px(context, 110), img_bg_lucky.getHeight() / 2 - 50), new PointF(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context) * 2 / 3));
        animator.addUpdateListener(new BezierListener(view));
        animator.setTarget(view);
        animator.setDuration(1000);
        return animator;
    }


    private Animator getAnimator(View target) {
        //入场的动画集合
        AnimatorSet inSet = getEnterAnimtor(target);
        AnimatorSet finalSet = new AnimatorSet();

        //获取贝塞尔动画
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);


        //加入入场动画
        finalSet.playSequentially(inSet);

        //加入贝塞尔动画，让入场修饰之后在执行贝塞尔动画
        finalSet.playSequentially(inSet, bezierValueAnimator);

        //添加插值器
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        //设置即将运行动画的对象
        finalSet.setTarget(target);
        // Removes the coin from both the in-flight list and the container, which also frees a slot
        // for the next initCoinAnimation.
        finalSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                coinViewList.remove(target);
                rl_content.removeView(target);
            }
        });
        return finalSet;
    }

    /**
     * 获取进入动画
     *
     * @param view 目标view
     */
    private AnimatorSet getEnterAnimtor(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2F, 1F);  //透明度动画
        ObjectAnimator scalx = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2F, 1F); //X 轴方向动画
        ObjectAnimator scaly = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2F, 1F);  //y 轴方向动画

        AnimatorSet inSet = new AnimatorSet();
        inSet.setDuration(500);
        inSet.setInterpolator(new LinearInterpolator());
        //当三个动画一起启动
        inSet.playTogether(alpha, scalx, scaly);
        inSet.setTarget(view);
        return inSet;
    }

    /**
     * Holds one coin and removes it from this layout when its flight ends.
     */
    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
        }
    }
}
