/*
 * Runs the anchor's go-live screen: it previews the camera through a streaming manager, passes
 * each frame through a face-effect manager, and pushes the result to a publish URL. onCreate
 * builds the camera setting, the streaming profile and the fragments in that order; once the GL
 * surface exists, the effect manager is built and the beauty panel is wired on the main thread. A
 * server call returns the publish URL and room data, which are saved in AppConfig before streaming
 * starts. Streaming state callbacks drive retries, the offline dialog and the back-key behaviour,
 * and closing the room reports to the server before opening the end-of-live summary.
 */
package galmeren.com.haiLive.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.AnchorLiveEndBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.PlayStartBean;
import galmeren.com.haiLive.bizz.CloseLiveBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.LiveManagerFragment;
import galmeren.com.haiLive.fragment.ReadyLiveFragment;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.PlayStartRequest;
import galmeren.com.haiLive.sense.adapter.BeautyItemAdapter;
import galmeren.com.haiLive.sense.adapter.BeautyOptionsAdapter;
import galmeren.com.haiLive.sense.adapter.FilterAdapter;
import galmeren.com.haiLive.sense.adapter.MakeupAdapter;
import galmeren.com.haiLive.sense.display.SenseTimeManager;
import galmeren.com.haiLive.sense.utils.Accelerometer;
import galmeren.com.haiLive.sense.utils.BeautyIndexUtil;
import galmeren.com.haiLive.sense.utils.FilterItem;
import galmeren.com.haiLive.sense.utils.STLicenseUtils;
import galmeren.com.haiLive.sense.utils.STUtils;
import galmeren.com.haiLive.sense.view.BeautyItem;
import galmeren.com.haiLive.sense.view.BeautyOptionsItem;
import galmeren.com.haiLive.sense.view.IndicatorSeekBar;
import galmeren.com.haiLive.sense.view.MakeupItem;
import galmeren.com.haiLive.sense.view.SquareGLSurfaceView;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DateUtil;
import galmeren.com.haiLive.utils.DialogUtil;
import galmeren.com.haiLive.utils.NetWorkUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.utils.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives streaming state changes, stream status and audio buffers from the MediaStreamingManager
 * it creates; the same instance is registered as all three listeners in initStreamingManager.
 */
public class ReadyAndLiveActivity extends BaseActivity implements StreamingStateChangedListener, StreamStatusCallback , AudioSourceCallback {
    public static final boolean DEBUG = false;

    public static final int MSG_SAVING_IMG = 1;
    public static final int MSG_SAVED_IMG = 2;
    public static final int MSG_DRAW_OBJECT_IMAGE_AND_RECT = 3;
    public static final int MSG_DRAW_OBJECT_IMAGE = 4;
    public static final int MSG_CLEAR_OBJECT = 5;
    public static final int MSG_MISSED_OBJECT_TRACK = 6;
    public static final int MSG_DRAW_FACE_EXTRA_POINTS = 7;
    private static final int MSG_NEED_UPDATE_TIMER = 8;
    private static final int MSG_NEED_START_CAPTURE = 9;
    private static final int MSG_NEED_START_RECORDING = 10;
    private static final int MSG_STOP_RECORDING = 11;
    public static final int MSG_HIDE_VERTICALSEEKBAR= 12;
    public static final int MSG_UPDATE_HAND_ACTION_INFO = 100;
    public static final int MSG_RESET_HAND_ACTION_INFO = 101;
    public static final int MSG_UPDATE_BODY_ACTION_INFO = 102;
    public static final int MSG_UPDATE_FACE_EXPRESSION_INFO = 103;
    public static final int MSG_NEED_UPDATE_STICKER_TIPS = 104;
    public static final int MSG_NEED_REPLACE_STICKER_MAP = 106;
    public static final int MSG_NEED_SHOW_TOO_MUCH_STICKER_TIPS = 107;

    private static final int PERMISSION_REQUEST_WRITE_PERMISSION = 1001;

    /**
     * Created once, lazily, in initSTManager; onStart and onStop start and stop it when it exists.
     */
    private Accelerometer mAccelerometer;
    /**
     * Rebuilt every time the preview surface is created; the preview callback, draw callback and
     * beauty panel all read it, and most of those paths check it for null first.
     */
    public SenseTimeManager mSTManager;

    private boolean mAudioStereoEnable = false;//音频是否为立体声
    private boolean mIsPreviewMirror = false;
    MicrophoneStreamingSetting microphoneStreamingSetting = null;

    private StreamingProfile mProfile = null;
    /**
     * Holds an ordinal of CAMERA_FACING_ID; Switcher advances it and initSTManager maps the front
     * ordinal to camera id 1 and any other value to 0.
     */
    private int mCurrentCamFacingIndex = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal();
    public MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting mCameraStreamingSetting;
    @BindView(R.id.act_rl_sv)
    public SquareGLSurfaceView cameraPreviewFrameView;

    /**
     * True after READY or SHUTDOWN and false once STREAMING is reported; onKeyDown uses it to
     * decide whether back simply finishes the screen.
     */
    private boolean isStillReady;
    public long time;
    /**
     * Guards initEvent so the panel listeners are attached only once, even though onSurfaceCreated
     * can fire again after the surface is recreated.
     */
    private boolean mEventInited;
    /**
     * Set by onPause only when it paused the stream while the ready fragment was visible, so
     * onResume resumes exactly the pause it caused.
     */
    private boolean mPausedOnReady;
    private FragmentManager fm = null;
    private ReadyLiveFragment mReadyLiveFragment = null;//准备开播界面
    private LiveManagerFragment liveManagerFragment = null;//主播直播界面
    /**
     * Shared Runnable so chageJt can remove a pending switch before posting a new one.
     */
    public Switcher mSwitcher = new Switcher();

    private PlayStartRequest playStartRequest = BeanFactory.getBean(PlayStartRequest.class);
    String publishUrl;

    @BindView(R.id.rv_filter_icons)
    RecyclerView mFilterOptionsRecycleView;
    @BindView(R.id.rv_beauty_options)
    RecyclerView mBeautyOptionsRecycleView;
    @BindView(R.id.rv_beauty_base)
    RecyclerView mBeautyBaseRecycleView;

    @BindView(R.id.rv_sticker_icons)
    RecyclerView mStickersRecycleView;

    @BindView(R.id.beauty_item_seekbar)
    IndicatorSeekBar mIndicatorSeekbar;

    @BindView(R.id.rv_beauty_and_filter_options)
    RelativeLayout mFilterAndBeautyOptionView;
    @BindView(R.id.ll_base_beauty_options)
    LinearLayout mBaseBeautyOptions;
    @BindView(R.id.iv_filter_group)
    ImageView mFilterGroupBack;
    @BindView(R.id.fu_base_effect_description)
    TextView mEffectDescription;

    private BeautyOptionsAdapter mBeautyOptionsAdapter;

    private BeautyItemAdapter mBeautyBaseAdapter;
    private BeautyItemAdapter mBeautyProfessionalAdapter;
    private BeautyItemAdapter mMicroAdapter;
    private BeautyItemAdapter mAdjustAdapter;
    /**
     * Beauty tab state is split over four maps: mBeautyOption maps tab position to a key,
     * mBeautylists and mBeautyItemAdapters map that key to items and adapter, and
     * mBeautyOptionSelectedIndex maps tab position to the selected item.
     */
    private HashMap<String, BeautyItemAdapter> mBeautyItemAdapters = new HashMap<String, BeautyItemAdapter>();
    private HashMap<String, ArrayList<BeautyItem>> mBeautylists = new HashMap<String, ArrayList<BeautyItem>>();
    private HashMap<Integer, String> mBeautyOption = new HashMap<Integer, String>();
    private HashMap<Integer, Integer> mBeautyOptionSelectedIndex = new HashMap<Integer, Integer>();


    private ArrayList<BeautyOptionsItem> mBeautyOptionsList;

    @BindView(R.id.rv_makeup_icons)
    RecyclerView mMakeupOptionsRecycleView;
    private HashMap<String, MakeupAdapter> mMakeupAdapters = new HashMap<String, MakeupAdapter>();
    private HashMap<String, ArrayList<MakeupItem>> mMakeupLists = new HashMap<String, ArrayList<MakeupItem>>();
    private HashMap<String, Integer> mMakeupOptionIndex = new HashMap<String, Integer>();
    private HashMap<Integer, Integer> mMakeupOptionSelectedIndex = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> mMakeupStrength = new HashMap<Integer, Integer>();

    @BindView(R.id.rl_filter_icons)
    RelativeLayout mFilterIconsRelativeLayout;

    private HashMap<String, FilterAdapter> mFilterAdapters = new HashMap<String, FilterAdapter>();
    private HashMap<String, ArrayList<FilterItem>> mFilterLists = new HashMap<String, ArrayList<FilterItem>>();

    /**
     * These start at -1, meaning no group or item chosen; nothing shown here changes them.
     */
    private int mCurrentFilterGroupIndex = -1;
    private int mCurrentFilterIndex = -1;
    private int mCurrentMakeupGroupIndex = -1;

    /**
     * Index into mSTManager.mBeautifyParams for the item the seek bar edits; 2 matches the first
     * item of tab 0, the tab and item selected at start.
     */
    private int mCurrentBeautyIndex = 2;
    /**
     * Current beauty tab position, which is 0, 1 or 2 as filled in initEvent.
     */
    private int mBeautyOptionsPosition = 0;

    private static final String FaceBeautyFilterLevel = "FaceBeautyFilterLevel_";
    @BindView(R.id.surfaceViewOverlap)
    public SurfaceView surfaceViewOverlap;

    @BindView(R.id.act_rl_bg)
    RelativeLayout actRlBg;
    @BindView(R.id.act_rl_fl)
    FrameLayout actRlFl;
    @BindView(R.id.ll_beauty_view)
    public LinearLayout llBeautyView;

    /**
     * Bound to the thread that creates the activity (the main thread). Message 111 is sent on
     * DISCONNECTED and when playStart fails, and shows the offline dialog; isDestroyed stops the
     * dialog from being shown on a finished activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111 && !isDestroyed()) {
                DialogUtil.offlineDialog(ReadyAndLiveActivity.this, new DialogUtil.OnResultListener2() {
                    @Override
                    public void no() {
                        // The "no" choice leaves the room through closeLiveRoom; both choices
                        // first check the network and otherwise only toast.
                        if (NetWorkUtil.isNetConnected(ReadyAndLiveActivity.this)) {
                            WaitDialog.show(ReadyAndLiveActivity.this, "正在退出直播间...");
                            closeLiveRoom();
                        } else {
                            Toast.makeText(ReadyAndLiveActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void yes() {
                        if (NetWorkUtil.isNetConnected(ReadyAndLiveActivity.this)) {
                            WaitDialog.show(ReadyAndLiveActivity.this, "请稍等...");
                            // The "yes" choice requests a new publish URL, and parsePlayBack
                            // restarts streaming with it.
                            playStart();
                        } else {
                            Toast.makeText(ReadyAndLiveActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    };

    /**
     * Clears and hides the effect description; showDescription posts it with a delay and removes
     * any pending copy first.
     */
    private Runnable effectDescriptionHide = new Runnable() {
        @Override
        public void run() {
            mEffectDescription.setText("");
            mEffectDescription.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_live);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TintBar.setStatusBarLightMode(this, false);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Views must be bound before initView and initStreamingManager, because both use
        // cameraPreviewFrameView or surfaceViewOverlap.
        ButterKnife.bind(this);
        initView();
        //初始化播放直播方法
        initStreamingManager();
        initFragments();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A failed license check only shows a toast; setup above has already run and is not
        // undone.
        if (!STLicenseUtils.checkLicense(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "请检查License授权！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void initView() {
        mCameraStreamingSetting = buildCameraStreamingSetting();
        // Puts the overlay surface above the camera GL view with a translucent format, so anything
        // drawn on it shows over the preview.
        surfaceViewOverlap.setZOrderOnTop(true);
        surfaceViewOverlap.setZOrderMediaOverlay(true);
        surfaceViewOverlap.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void initStreamingManager() {
        mProfile = new StreamingProfile();
        // Audio is 48 * 1024 = 49,152 bps at 44,100 Hz; video asks for 20 fps and 1024 * 1000 =
        // 1,024,000 bps with the H.264 High profile.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(48 * 1024, 44100);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1024 * 1000, 60, StreamingProfile.H264Profile.HIGH);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);
        // With Auto adjustment the video bitrate may move within 200,000 to 1,200,000 bps, a range
        // that contains the requested 1,024,000.
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        mProfile.setVideoAdaptiveBitrateRange(200 * 1000, 1200 * 1000);
        mProfile.setVideoQuality(22)
                .setAudioQuality(11)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                .setEncodingSizeLevel(1);
        // This image is what is pushed while picture streaming is on, which onPause turns on.
        mProfile.setPictureStreamingResourceId(R.mipmap.stop_live);

        // The codec type uses hardware encoding with a surface as video input, so frames reach the
        // encoder through the texture returned by onDrawFrame below.
        mMediaStreamingManager = new MediaStreamingManager(getApplicationContext(), cameraPreviewFrameView, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);

        // 预览帧经商汤处理后写回推流数据
        mMediaStreamingManager.setStreamingPreviewCallback((data, width, height, format, orientation, timestamp) -> {
            if (mSTManager != null) {
                mSTManager.handlePreviewFrame(data, width, height, format);

                if (mSTManager.getOutputBuffer() != null) {
                    System.arraycopy(mSTManager.getOutputBuffer(), 0, data, 0, data.length);
                }
            }
            // Returning true is done whether or not mSTManager exists; with no manager the frame
            // goes on unchanged.
            return true;
        });
        mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
            @Override
            public void onSurfaceCreated() {
                // Runs on the GL thread; a new effect manager is built here for each surface and
                // the old one is destroyed, so GL state always belongs to the current surface.
                initSTManager();
                mSTManager.onSurfaceCreated();
                Handler handler = new Handler(Looper.getMainLooper());
                // initEvent touches views and reads mSTManager.mBeautifyParams, so it is posted to
                // the main thread and can only run after the manager has been built above.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mEventInited) {
                            mEventInited = true;
                            initEvent();
                        }
                    }

                });


            }

            @Override
            public void onSurfaceChanged(int width, int height) {
                // No null check: onSurfaceCreated, which builds mSTManager, is expected to run
                // before any size change.
                mSTManager.adjustViewPort(width, height);
            }

            @Override
            public void onSurfaceDestroyed() {
                if (mSTManager != null) {
                    mSTManager.onSurfaceDestroyed();
                }
            }

            @Override
            public int onDrawFrame(int texId, int width, int height, float[] floats) {
                Log.i("onDrawFrame", "七牛 : texId = " + texId + " size = " + width + " x " + height);
                if (mSTManager != null) {
                    // Replaces the camera texture with the processed one; when mSTManager is null
                    // the input texture id is returned unchanged and the stream shows the raw
                    // camera.
                    texId = mSTManager.drawFrame(texId, width, height, true);
                    // Filter, beautify and sticker are switched on again after every frame, so
                    // they stay enabled even though a fresh manager is built per surface.
                    mSTManager.enableFilter(true);
                    mSTManager.enableBeautify(true);
                    mSTManager.enableSticker(true);
                }
                Log.i("onDrawFrame", "商汤 : outTexId = " + texId);
                return texId;
            }
        });

        // mAudioStereoEnable is false, so microphoneStreamingSetting stays null when prepare runs
        // below.
        if (mAudioStereoEnable) {
            microphoneStreamingSetting = new MicrophoneStreamingSetting();
            microphoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
        }
        mMediaStreamingManager.prepare(mCameraStreamingSetting, microphoneStreamingSetting, null);

        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingSessionListener(new StreamingSessionListener() {
            @Override
            public boolean onRecordAudioFailedHandled(int i) {
                return false;
            }

            @Override
            public boolean onRestartStreamingHandled(int i) {
                // A restart request is answered by starting streaming again and reporting it as
                // handled.
                mMediaStreamingManager.startStreaming();
                return true;
            }

            @Override
            public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
                // Returning null for the size and -1 for the fps passes both choices back to the
                // streaming manager.
                return null;
            }

            @Override
            public int onPreviewFpsSelected(List<int[]> ranges) {
                return -1;
            }
        });

        // The profile is set again in startPlayLive once the publish URL is known.
        mMediaStreamingManager.setStreamingProfile(mProfile);
    }

    private void initSTManager() {
        if (mAccelerometer == null) {
            mAccelerometer = new Accelerometer(getApplicationContext());
        }
        if (mSTManager != null) {
            mSTManager.onDestroy();
            mSTManager = null;
        }
        // Camera id 1 is passed when the current facing is front, 0 otherwise; after a Switcher
        // change the next surface creation builds the manager with the new id.
        mSTManager = new SenseTimeManager.Builder(getApplicationContext())
                .setLive(true)
                .setCameraId(mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? 1 : 0)
                .build();
        mSTManager.enableFilter(true);
        mSTManager.enableBeautify(true);
        mSTManager.enableSticker(true);
    }

    /**
     * Wires the beauty panel: seek bar, three item lists with their adapters, tab list and click
     * listeners. It reads mSTManager.mBeautifyParams, so it must run after initSTManager, as the
     * mEventInited post in onSurfaceCreated arranges.
     */
    public void initEvent() {


        mIndicatorSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied; the setProgress calls made when a tab or item is
                // selected fire this too and are ignored here.
                if (!fromUser)
                    return;
                mIndicatorSeekbar.updateTextview(progress);
                // Progress 0 to 100 becomes a 0.0 to 1.0 parameter; for tab 1 item 4, index 26 and
                // progress 35 give setBeautyParam(26, 0.35f), and the same value is saved under
                // the key BeautyIndexUtil builds for that index.
                mSTManager.setBeautyParam(mCurrentBeautyIndex, progress / 100.f);
                AppConfig.getInstance().putFloat(BeautyIndexUtil.int2String(mCurrentBeautyIndex), progress / 100.f);
                // Stores the progress in the selected item of the current tab, so the value can be
                // restored when the tab or item is chosen again, and refreshes that one row.
                mBeautylists.get(mBeautyOption.get(mBeautyOptionsPosition)).get(mBeautyOptionSelectedIndex.get(mBeautyOptionsPosition)).setProgress(progress);
                mBeautyItemAdapters.get(mBeautyOption.get(mBeautyOptionsPosition)).notifyItemChanged(mBeautyOptionSelectedIndex.get(mBeautyOptionsPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBeautyBaseRecycleView.setLayoutManager(linearLayoutManager);
        mBeautyBaseRecycleView.addItemDecoration(new BeautyItemDecoration(STUtils.dip2px(this, 15)));

        ArrayList<BeautyItem> beautyBaseList = new ArrayList<>();
        beautyBaseList.add(new BeautyItem("美白", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_whiten_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_whiten_selected)));
        beautyBaseList.add(new BeautyItem("红润", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_redden_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_redden_selected)));
        beautyBaseList.add(new BeautyItem("磨皮", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_smooth_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_smooth_selected)));
        beautyBaseList.add(new BeautyItem("去高光", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_dehighlight_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_dehighlight_selected)));
        // Each item starts from the manager's current parameter times 100, truncated; 0.356
        // becomes 35. The indices used here match calculateBeautyIndex for tab 0 (2, 0, 1, 8).
        beautyBaseList.get(0).setProgress((int) (mSTManager.mBeautifyParams[2] * 100));
        beautyBaseList.get(1).setProgress((int) (mSTManager.mBeautifyParams[0] * 100));
        beautyBaseList.get(2).setProgress((int) (mSTManager.mBeautifyParams[1] * 100));
        beautyBaseList.get(3).setProgress((int) (mSTManager.mBeautifyParams[8] * 100));

        // The seek bar starts on tab 0 item 0, matching mCurrentBeautyIndex = 2.
        mIndicatorSeekbar.getSeekBar().setProgress((int) (mSTManager.mBeautifyParams[2] * 100));
        mIndicatorSeekbar.updateTextview((int) (mSTManager.mBeautifyParams[2] * 100));

        mBeautylists.put("baseBeauty", beautyBaseList);
        mBeautyBaseAdapter = new BeautyItemAdapter(this, beautyBaseList);
        mBeautyItemAdapters.put("baseBeauty", mBeautyBaseAdapter);
        mBeautyOption.put(0, "baseBeauty");
        // Only the base adapter is attached at start; the other adapters are swapped into this
        // same RecyclerView by the tab click listener.
        mBeautyBaseRecycleView.setAdapter(mBeautyBaseAdapter);

        ArrayList<BeautyItem> professionalBeautyList = new ArrayList<>();
        professionalBeautyList.add(new BeautyItem("瘦脸", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_shrink_face_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_shrink_face_selected)));
        professionalBeautyList.add(new BeautyItem("大眼", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_enlargeeye_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_enlargeeye_selected)));
        professionalBeautyList.add(new BeautyItem("小脸", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_small_face_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_small_face_selected)));
        professionalBeautyList.add(new BeautyItem("窄脸", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_narrow_face_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_narrow_face_selected)));
        professionalBeautyList.add(new BeautyItem("圆眼", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_round_eye_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_round_eye_selected)));
        // Tab 1 items read parameters 4, 3, 5, 9 and 26, the same order calculateBeautyIndex uses
        // for tab 1.
        professionalBeautyList.get(0).setProgress((int) (mSTManager.mBeautifyParams[4] * 100));
        professionalBeautyList.get(1).setProgress((int) (mSTManager.mBeautifyParams[3] * 100));
        professionalBeautyList.get(2).setProgress((int) (mSTManager.mBeautifyParams[5] * 100));
        professionalBeautyList.get(3).setProgress((int) (mSTManager.mBeautifyParams[9] * 100));
        professionalBeautyList.get(4).setProgress((int) (mSTManager.mBeautifyParams[26] * 100));

        mBeautylists.put("professionalBeauty", professionalBeautyList);
        mBeautyProfessionalAdapter = new BeautyItemAdapter(this, professionalBeautyList);
        mBeautyItemAdapters.put("professionalBeauty", mBeautyProfessionalAdapter);
        mBeautyOption.put(1, "professionalBeauty");

        ArrayList<BeautyItem> adjustBeautyList = new ArrayList<>();
        adjustBeautyList.add(new BeautyItem("对比度", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_contrast_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_contrast_selected)));
        adjustBeautyList.add(new BeautyItem("饱和度", BitmapFactory.decodeResource(getResources(), R.drawable.beauty_saturation_unselected), BitmapFactory.decodeResource(getResources(), R.drawable.beauty_saturation_selected)));
        // Tab 2 items read parameters 6 and 7, again matching calculateBeautyIndex.
        adjustBeautyList.get(0).setProgress((int) (mSTManager.mBeautifyParams[6] * 100));
        adjustBeautyList.get(1).setProgress((int) (mSTManager.mBeautifyParams[7] * 100));

        mBeautylists.put("adjustBeauty", adjustBeautyList);
        mAdjustAdapter = new BeautyItemAdapter(this, adjustBeautyList);
        mBeautyItemAdapters.put("adjustBeauty", mAdjustAdapter);
        mBeautyOption.put(2, "adjustBeauty");

        // Every tab starts with item 0 selected; the listeners unbox these values, so each tab
        // position must have an entry.
        mBeautyOptionSelectedIndex.put(0, 0);
        mBeautyOptionSelectedIndex.put(1, 0);
        mBeautyOptionSelectedIndex.put(2, 0);

        // Stickers use a 6-column grid; filters and beauty tabs use a single-row horizontal
        // staggered grid. A space of 0 adds no offset.
        mStickersRecycleView.setLayoutManager(new GridLayoutManager(this, 6));
        mStickersRecycleView.addItemDecoration(new ReadyAndLiveActivity.SpaceItemDecoration(0));
        mFilterOptionsRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mFilterOptionsRecycleView.addItemDecoration(new ReadyAndLiveActivity.SpaceItemDecoration(0));

        mBeautyOptionsRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mBeautyOptionsRecycleView.addItemDecoration(new ReadyAndLiveActivity.SpaceItemDecoration(0));

        mBeautyOptionsList = new ArrayList<BeautyOptionsItem>();

        // The three tab positions must line up with the keys put in mBeautyOption (0, 1, 2).
        mBeautyOptionsList.add(0, new BeautyOptionsItem("美颜"));
        mBeautyOptionsList.add(1, new BeautyOptionsItem("美形"));
        mBeautyOptionsList.add(2, new BeautyOptionsItem("调整"));

        mBeautyOptionsAdapter = new BeautyOptionsAdapter(mBeautyOptionsList, this);
        mBeautyOptionsRecycleView.setAdapter(mBeautyOptionsAdapter);
        mBeautyOptionsAdapter.notifyDataSetChanged();

        // Removes any click listener from the panel container.
        mBaseBeautyOptions.setOnClickListener(null);

        mFilterGroupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterIconsRelativeLayout.setVisibility(View.INVISIBLE);
            }
        });

        mBeautyOptionsAdapter.setClickBeautyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag carries its position as text, which is parsed into the
                // tab index.
                int pos = Integer.parseInt(v.getTag().toString());
                mBeautyOptionsAdapter.setSelectedPosition(pos);
                mBeautyOptionsPosition = pos;
                mBaseBeautyOptions.setVisibility(View.VISIBLE);
                // Points the seek bar at the item already selected in that tab, then restores the
                // progress stored for it.
                calculateBeautyIndex(mBeautyOptionsPosition, mBeautyOptionSelectedIndex.get(mBeautyOptionsPosition));

                mIndicatorSeekbar.setVisibility(View.VISIBLE);
                mIndicatorSeekbar.getSeekBar().setProgress(mBeautylists.get(mBeautyOption.get(mBeautyOptionsPosition)).get(mBeautyOptionSelectedIndex.get(pos)).getProgress());
                mIndicatorSeekbar.updateTextview(mBeautylists.get(mBeautyOption.get(mBeautyOptionsPosition)).get(mBeautyOptionSelectedIndex.get(pos)).getProgress());

                mFilterIconsRelativeLayout.setVisibility(View.INVISIBLE);
                if (pos == 0) {
                    mBeautyBaseRecycleView.setAdapter(mBeautyItemAdapters.get("baseBeauty"));
                    // Selecting tab 0 applies parameter 2 again with its current value and saves
                    // it, so the stored value matches what the manager holds.
                    mSTManager.setBeautyParam(2, mSTManager.mBeautifyParams[2]);
                    AppConfig.getInstance().putFloat(BeautyIndexUtil.int2String(2), mSTManager.mBeautifyParams[2]);
                } else if (pos == 1) {
                    mBeautyBaseRecycleView.setAdapter(mBeautyItemAdapters.get("professionalBeauty"));
                } else if (pos == 2) {
                    mBeautyBaseRecycleView.setAdapter(mBeautyItemAdapters.get("adjustBeauty"));
                }

                mBeautyOptionsAdapter.notifyDataSetChanged();
            }
        });

        // One listener per item adapter; it writes the selection into the current tab, which is
        // the tab whose adapter is showing.
        for (Map.Entry<String, BeautyItemAdapter> entry : mBeautyItemAdapters.entrySet()) {

            BeautyItemAdapter adapter = entry.getValue();
            adapter.setClickBeautyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = Integer.parseInt(v.getTag().toString());
                    adapter.setSelectedPosition(pos);
                    // Records the item for the current tab so a later tab click and the seek bar
                    // listener find the same item.
                    mBeautyOptionSelectedIndex.put(mBeautyOptionsPosition, pos);

                    mIndicatorSeekbar.getSeekBar().setProgress(mBeautylists.get(mBeautyOption.get(mBeautyOptionsPosition)).get(pos).getProgress());
                    mIndicatorSeekbar.updateTextview(mBeautylists.get(mBeautyOption.get(mBeautyOptionsPosition)).get(pos).getProgress());

                    calculateBeautyIndex(mBeautyOptionsPosition, pos);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // Makeup selection toggles: position 0 always selects the empty choice, and tapping the
        // item already selected sets the group back to 0. The lookups through mMakeupOptionIndex
        // and mMakeupOptionSelectedIndex must return values for the adapter's key, or unboxing
        // throws.
        for (Map.Entry<String, MakeupAdapter> entry : mMakeupAdapters.entrySet()
        ) {
            entry.getValue().setClickMakeupListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = Integer.parseInt(v.getTag().toString());
                    if (pos == 0) {
                        entry.getValue().setSelectedPosition(pos);
                        mMakeupOptionSelectedIndex.put(mMakeupOptionIndex.get(entry.getKey()), pos);
                    } else {
                        if (pos != mMakeupOptionSelectedIndex.get(mMakeupOptionIndex.get(entry.getKey()))) {
                            entry.getValue().setSelectedPosition(pos);
                            mMakeupOptionSelectedIndex.put(mMakeupOptionIndex.get(entry.getKey()), pos);
                        } else {
                            entry.getValue().setSelectedPosition(0);
                            mMakeupOptionSelectedIndex.put(mMakeupOptionIndex.get(entry.getKey()), 0);
                        }
                    }
                    entry.getValue().notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Maps a tab and item position to an index in mBeautifyParams: tab 0 gives 2, 0, 1, 8; tab 1
     * gives 4, 3, 5, 9, 26; tab 2 gives 6, 7. A position outside these lists leaves
     * mCurrentBeautyIndex unchanged, so the seek bar keeps editing the previous parameter.
     */
    private void calculateBeautyIndex(int mBeautyOptionsPosition, int pos) {
        switch (mBeautyOptionsPosition) {
            case 0:
                switch (pos) {
                    case 0:
                        mCurrentBeautyIndex = 2;
                        break;
                    case 1:
                        mCurrentBeautyIndex = 0;
                        break;
                    case 2:
                        mCurrentBeautyIndex = 1;
                        break;
                    case 3:
                        mCurrentBeautyIndex = 8;
                        break;
                }
                break;
            case 1:
                switch (pos) {
                    case 0:
                        mCurrentBeautyIndex = 4;
                        break;
                    case 1:
                        mCurrentBeautyIndex = 3;
                        break;
                    case 2:
                        mCurrentBeautyIndex = 5;
                        break;
                    case 3:
                        mCurrentBeautyIndex = 9;
                        break;
                    case 4:
                        mCurrentBeautyIndex = 26;
                        break;
                }
                break;
            case 2:
                switch (pos) {
                    case 0:
                        mCurrentBeautyIndex = 6;
                        break;
                    case 1:
                        mCurrentBeautyIndex = 7;
                        break;
                }

                break;

        }

    }

    /**
     * Called from parsePlayBack with the server's publish URL; the URL is also kept in publishUrl.
     */
    public void startPlayLive(String url) {
        publishUrl = url;
        try {
            mProfile.setPublishUrl(url);
            Log.e("开播" , "setPublishUrl-->" + DateUtil.getTime1());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mMediaStreamingManager.setStreamingProfile(mProfile);
        Log.e("开播" , "startStreaming1-->" + DateUtil.getTime1());
        Handler handler = new Handler(Looper.getMainLooper());
        // startStreaming is posted to the main looper, so it runs after the current main-thread
        // work rather than inline.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mMediaStreamingManager.startStreaming();
            }
        });
        Log.e("开播" , "startStreaming2-->" + DateUtil.getTime1());
    }


    /**
     * The second argument is used as the hide delay in milliseconds; an empty description returns
     * at once and leaves any current text alone.
     */
    protected void showDescription(String description, int stringResourceId) {
        if (Util.isEmpty(description)) {
            return;
        }
        // Removing the pending hide first means a new description stays for its full delay.
        mEffectDescription.removeCallbacks(effectDescriptionHide);
        mEffectDescription.setVisibility(View.VISIBLE);
        mEffectDescription.setText(description);
        mEffectDescription.postDelayed(effectDescriptionHide, stringResourceId);
    }

    /**
     * Builds the camera setting used by prepare: camera id 1, no front mirroring, focus reset 3000
     * ms after a touch, continuous video focus, and a medium 16:9 preview. The manager's built-in
     * face beauty is off; effects come from mSTManager in onDrawFrame.
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {
        CameraStreamingSetting setting = new CameraStreamingSetting();
        setting.setCameraId(1)
                .setRecordingHint(false)
                .setFrontCameraPreviewMirror(false) // 前摄像头预览水平镜像
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(false)
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        setting.setPreviewAdaptToEncodingSize(false);
        return setting;
    }


    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        // Only logs the video fps, on the UI thread.
        runOnUiThread(() -> Logger.d("notifyStreamStatusChanged->%s", streamStatus.videoFps));
    }

    /**
     * Debounces camera switching: each call cancels the pending Switcher and posts a new one 100
     * ms later, so taps closer together than that cause one switch.
     */
    public void chageJt(View v) {
        v.removeCallbacks(mSwitcher);
        v.postDelayed(mSwitcher, 100);
    }

    /**
     * Flips the preview mirror flag and applies it; the flag starts false, matching
     * setFrontCameraPreviewMirror(false).
     */
    public void chageMirror() {
        mIsPreviewMirror = !mIsPreviewMirror;
        mMediaStreamingManager.setPreviewMirror(mIsPreviewMirror);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("ReadyAndLiveActivity onResume");
        // Undoes the picture streaming started in onPause, and resumes if onPause paused the
        // stream. When picture streaming is not active a plain resume is done.
        if (mMediaStreamingManager.isPictureStreaming()) {
            if (mPausedOnReady) {
                mPausedOnReady = false;
                mMediaStreamingManager.resume();
            }
            mMediaStreamingManager.togglePictureStreaming();
        } else {
            mMediaStreamingManager.resume();
        }
        if (cameraPreviewFrameView != null) {
            cameraPreviewFrameView.onResume();
        }
        if (mSTManager != null) {
            mSTManager.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("ReadyAndLiveActivity onPause");
        // Every pause toggles picture streaming, so the stream shows the still image while the
        // screen is away; onResume toggles it back.
        mMediaStreamingManager.togglePictureStreaming();
        // The live stream is only paused while the ready fragment is visible; once the live
        // fragment is up, the picture stream keeps the push going.
        if (mReadyLiveFragment != null && mReadyLiveFragment.isVisible()) {
            mMediaStreamingManager.pause();
            mPausedOnReady = true;
        }
        if (cameraPreviewFrameView != null) {
            cameraPreviewFrameView.onPause();
        }
        if (mSTManager != null) {
            mSTManager.onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mMediaStreamingManager != null) {
            // startStreaming runs on every start; READY in onStateChanged also calls it, so either
            // path can begin the push.
            mMediaStreamingManager.startStreaming();
        }
        if (mAccelerometer != null) {
            mAccelerometer.start();
        }
        if (mSTManager != null) {
            mSTManager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the accelerometer is stopped here; streaming is handled in onPause and onDestroy.
        if (mAccelerometer != null) {
            mAccelerometer.stop();
        }
    }

    // 隐藏预览，以头像作为背景
    public void isBlackroom(){
        // Hides the camera preview and uses the avatar stored under "icon" as the background; the
        // image is loaded as a bitmap asynchronously.
        cameraPreviewFrameView.setVisibility(View.GONE);
        Glide.with(this)
                .asBitmap()
                .load(AppConfig.getInstance().getString("icon", ""))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        // setBackground needs API 16, so on older versions the background is left
                        // unchanged.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            actRlBg.setBackground(bitmapDrawable);
                        }
                    }
                });
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        Logger.d("StreamingState streamingState: %s  streamingState %s", streamingState, o);
        switch (streamingState) {
            // READY starts streaming and marks the screen as not yet live; STREAMING clears the
            // mark and SHUTDOWN sets it again, which onKeyDown reads.
            case READY:
                mMediaStreamingManager.startStreaming();
                isStillReady = true;
                Logger.d("streamingState 准备中");
                break;
            case STREAMING:
                isStillReady = false;
                Logger.d("streamingState 开始推流");
                Log.e("开播" , "streamingState-->" + DateUtil.getTime1());
                break;
            case CAMERA_SWITCHED:
                if (o != null) {
                    Logger.d("current camera id:->%s", (Integer) o);
                }
                Logger.d("camera switched");
                break;
            case IOERROR:
                // On an I/O error streaming is retried once, 1000 ms later, on the main thread; a
                // further error posts another retry.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        mMediaStreamingManager.startStreaming();
                    }
                }, 1000);

                break;
            case DISCONNECTED:
                Logger.d("streamingState 断线");
                // Disconnection sends message 111, which shows the offline dialog in the handler
                // field.
                Message message = new Message();
                message.what = 111;
                handler.sendMessage(message);
                break;
            case SHUTDOWN:
                isStillReady = true;
                Logger.d("streamingState 结束推流");
                break;
            case OPEN_CAMERA_FAIL:
                Logger.e("Open Camera Fail. id:->%s", o);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * Reports the end of the live to the server using the room id saved as "playId" (0 if none was
     * saved), then stops streaming and opens the summary.
     */
    private void closeLiveRoom() {
        CloseLiveBizz bizz = new CloseLiveBizz();
        bizz.setId(AppConfig.getInstance().getLong("playId", 0L));
        OkHttpUtil.post(Constants.path.play_stop, bizz, AnchorLiveEndBean.class, new OkHttpUtil.ISuccess<AnchorLiveEndBean>() {
            @Override
            public void run(AnchorLiveEndBean anchorLiveEndBean) {
                //退出房间
                stopStreaming();
                Handler handler = new Handler(Looper.getMainLooper());
                // The summary is posted to the main looper, so navigation and finish run on the UI
                // thread whatever thread calls this callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseCloseLiveRoomBack(anchorLiveEndBean);
                    }
                });


            }
        });
    }

    /**
     * Copies the end-of-live numbers into the bundle for AnchorLiveEndActivity, which must read
     * the same keys, including "endTiem" as spelled. With a null bean the bundle stays empty and
     * the screen still opens; this activity then finishes and the wait dialog is dismissed.
     */
    private void parseCloseLiveRoomBack(AnchorLiveEndBean bean) {
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putLong("startTime", bean.getStartTime());//直播开始时间
            bundle.putLong("endTiem", bean.getEndTime());//直播结束时间
            bundle.putString("liveTime", bean.getTodayTimeFmt());//今日直播时间
            bundle.putInt("attCount", bean.getFollowNumber());//获取主播关注人数
            bundle.putDouble("singleCurrency", bean.getSingleCurrency());//单场币数
            bundle.putDouble("singleBean", bean.getSingleBean());//单场钻石数
        }
        jumpToActivity(this, AnchorLiveEndActivity.class, bundle);
        finish();
        WaitDialog.dismiss();
    }

    /**
     * Asks the server to start a live. A non-empty JSON answer goes to parsePlayBack; an empty or
     * non-JSON answer is only logged. 10045 is the request id passed to CallServer and repeated in
     * the logs.
     */
    private void playStart() {
        Log.e("开播" , "playStart_start-->" + DateUtil.getTime1());
        Request<String> request = playStartRequest.zhenGuoRequest(null);
        CallServer.getRequestInstance().add(this, 10045, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String playStartJson = response.get();
                Logger.d("10045 playStartJson-》%s", playStartJson);
                if (!TextUtils.isEmpty(playStartJson) && StringUtils.getJSONType(playStartJson) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    //首先判断返回的数据是否为空或者不为空json数据 然后在处理
                    parsePlayBack(playStartJson);
                } else {
                    Logger.e("10045->返回为空or不为json数据，不处理->%s", playStartJson);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                WaitDialog.dismiss();
                handler.sendEmptyMessage(111);
            }
        });
    }

    /**
     * On success every room field is saved in AppConfig for other screens, including "playId",
     * which closeLiveRoom later sends, and streaming starts on the returned publish URL. On
     * failure the server message is toasted and nothing is saved; the wait dialog is dismissed in
     * both cases.
     */
    private void parsePlayBack(String playStartJson) {
        JSONObject messageJson = JSON.parseObject(playStartJson);
        ContentBean<PlayStartBean> contentBean = playStartRequest.extractContent(messageJson);
        Logger.d("10045 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10045 请求成功");
            PlayStartBean bean = contentBean.getData();
            AppConfig.getInstance().putString("liveIcon", bean.getAvatar());//头像 直播间背景
            AppConfig.getInstance().putString("livePath", bean.getRtmpPublishUrl());//推流地址
            AppConfig.getInstance().putInt("liveIdNumuber", bean.getIdNumber());//id
            AppConfig.getInstance().putString("liveFmName", bean.getFamilyName());//家族名

            AppConfig.getInstance().putInt("liveType", bean.getType());//直播间type
            AppConfig.getInstance().putString("liveName", bean.getName());//直播间name
            AppConfig.getInstance().putDouble("liveBeanTotal", bean.getBeanTotal());//直播间总收入

            // joinType is always set to 1 here, on the anchor's start path.
            AppConfig.getInstance().putInt("joinType", 1);
            AppConfig.getInstance().putLong("playId", bean.getId());//直播间id
            AppConfig.getInstance().putLong("LiveUserId", bean.getUserId());//直播间用户id
            AppConfig.getInstance().putInt("liveWatch", bean.getWatchNumber());//观看人数
            AppConfig.getInstance().putLong("liveRoomId", bean.getRoomId());//直播间房间号
            AppConfig.getInstance().putBoolean("liveAdmin", bean.isRoomAdmin());//true 管理员
            AppConfig.getInstance().putBoolean("liveIsBlackList", bean.isBlackRoom());//true 在黑名单
            AppConfig.getInstance().putBoolean("liveIsNoSpeak", bean.isRoomNoSpeak());//true 禁言
            AppConfig.getInstance().putInt("liveVipLevel", bean.getVipLevel());//等级
            AppConfig.getInstance().putInt("camgirlLevel", bean.getCamgirlLevel());//主播等级
            AppConfig.getInstance().putBoolean("isFu", bean.isFu());//主播扶持

            startPlayLive(bean.getRtmpPublishUrl());
            Log.e("开播" , "playStart_end-->" + DateUtil.getTime1());
        } else {
            Logger.d("10045 请求失败 %s  %s", contentBean.geteCode(), contentBean.geteMsg());
            Toast.makeText(this, contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
        WaitDialog.dismiss();
    }

    /**
     * Shows only the ready fragment at start; the live fragment is created now but added later by
     * replaceLiveFragment. fromInfo comes from AppConfig with 0 as default.
     */
    private void initFragments() {
        int fromInfo = AppConfig.getInstance().getInt("fromInfo", 0);
        Logger.d("取到的fromInfo->%s", fromInfo);
        fm = getSupportFragmentManager();
        mReadyLiveFragment = ReadyLiveFragment.newInstance(fromInfo);
        liveManagerFragment = LiveManagerFragment.newInstance();
        FragmentTransaction tran = fm.beginTransaction();
        tran.add(R.id.act_rl_fl, mReadyLiveFragment).show(mReadyLiveFragment);
        tran.commit();
    }


    public void replaceLiveFragment() {
        Logger.d("replaceLiveFragment->执行");
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, where commit would throw.
        fm.beginTransaction().replace(R.id.act_rl_fl, liveManagerFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the streaming manager and the effect manager, then clears the adapter and item
        // collections; each is null-checked first.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
        }
        if (mSTManager != null) {
            mSTManager.onDestroy();
        }
        if (mFilterAdapters != null) {
            mFilterAdapters.clear();
        }
        if (mFilterLists != null) {
            mFilterLists.clear();
        }
        if (mBeautyOptionsList != null) {
            mBeautyOptionsList.clear();
        }
    }


    /**
     * Steps to the next camera by ordinal, wrapping with the camera count: with two cameras the
     * index alternates between 0 and 1, with three it cycles 0, 1, 2, 0. An index matching neither
     * back nor front is treated as the third camera.
     */
    public class Switcher implements Runnable {

        @Override
        public void run() {
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID fid;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                fid = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;

            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                fid = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;

            } else {
                fid = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;

            }
            boolean result = mMediaStreamingManager.switchCamera(fid);
            if (result) {
                // After a successful switch, onSurfaceDestroyed is queued on the preview view's GL
                // thread, so it runs where the effect manager's GL context lives.
                cameraPreviewFrameView.queueEvent(() -> mSTManager.onSurfaceDestroyed());
            }
        }
    }

    /**
     * Pauses and then stops the push; closeLiveRoom calls it before leaving the room.
     */
    public void stopStreaming() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
            mMediaStreamingManager.stopStreaming();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only while not live; once streaming it posts "liveFragment" on
        // EventBus and leaves the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isStillReady) {
                finish();
            } else {
                EventBus.getDefault().post("liveFragment");
            }
        }

        // Volume keys change the music stream and show the system volume UI.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        // Returning true consumes every key, so the system's default handling, including its own
        // back action, never runs.
        return true;
    }

    /**
     * Adds the given space above every item except the one at adapter position 0; every use here
     * passes 0.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = space;
        }
    }


    /**
     * Adds the same space on both sides of every item, so neighbours are two spaces apart; 15 dp
     * on each side gives a 30 dp gap.
     */
    class BeautyItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public BeautyItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);


            outRect.left = space;
            outRect.right = space;

        }
    }


}
