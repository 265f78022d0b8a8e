/*
 * Lets a streamer get ready for and start a live broadcast inside a ReadyAndLiveActivity host. The
 * fromInfo argument from newInstance decides in onViewCreated which view appears first: the setup
 * controls with the share choice, or the beauty panel instead. After that, onRlClick switches
 * between those two states. Tapping the start view saves the chosen share option, and then
 * playStart sends the start request. parsePlayBack copies the reply into AppConfig and asks the
 * host to start publishing and swap fragments, while each failure path re-enables the start view
 * and closes the wait dialog.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.PlayStartBean;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.PlayStartRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DateUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.MyRadioButton;

public class ReadyLiveFragment extends BaseFragment {
    @BindView(R.id.fg_rl_rl)
    RelativeLayout fgRlRl;
    @BindView(R.id.fg_rl_back)
    ImageView fgRlBack;
    @BindView(R.id.fg_rl_jx_tv)
    TextView fgRlJxTv;
    @BindView(R.id.fg_rl_qhjt_tv)
    TextView fgRlQhjtTv;
    @BindView(R.id.fg_rl_my_tv)
    TextView fgRlMyTv;
    @BindView(R.id.fg_come_live_tv)
    TextView fgRlTv;
    @BindView(R.id.rb_share_wechat)
    MyRadioButton rbShareWechat;
    @BindView(R.id.rb_share_momnet)
    MyRadioButton rbShareMomnet;
    @BindView(R.id.rl_share)
    RadioGroup rlShare;
    @BindView(R.id.fg_rl_gn_ll)
    LinearLayout fgRlGnLl;

    Unbinder unbinder;
    private View rootView;
    private Unbinder bind;
    private ReadyAndLiveActivity readyAndLiveActivity;
    /**
     * Gates showing the beauty panel in onViewCreated and in the fg_rl_my_tv click; it starts true
     * and the fg_rl_rl click sets it true again.
     */
    private boolean isShowBcv = true;

    /**
     * Copied from the fragment arguments in onViewCreated; 1 keeps the setup controls hidden and
     * stops the fg_rl_rl click from restoring them, while any other value shows the share group.
     */
    private int fromInfo = 0;

    /**
     * Puts fromInfo in the arguments Bundle so onViewCreated can read it back, including after the
     * system recreates the fragment from its saved arguments.
     */
    public static ReadyLiveFragment newInstance(int fromInfo) {
        Bundle args = new Bundle();
        ReadyLiveFragment fragment = new ReadyLiveFragment();
        args.putInt("fromInfo", fromInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private PlayStartRequest playStartRequest;

    {
        // Runs in the instance initializer, so the request helper exists before any lifecycle
        // method or click can reach playStart.
        playStartRequest = BeanFactory.getBean(PlayStartRequest.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept when the view is destroyed and reused on the next
        // onCreateView, so a returning fragment shows its earlier widget state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ready_live, null);
        }
        // A View may have only one parent, so a cached view still attached to an old container is
        // detached first; otherwise the framework would throw when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);

        // getArguments is non-null only when the fragment was given arguments, as newInstance
        // does; the default 0 covers a missing key.
        fromInfo = getArguments().getInt("fromInfo", 0);
        FragmentActivity activity = getActivity();
        // Outside a ReadyAndLiveActivity the field stays null, and every later call through it
        // relies on this host type.
        if (activity instanceof ReadyAndLiveActivity) {
            readyAndLiveActivity = (ReadyAndLiveActivity) activity;
        }
        if (fromInfo == 1) {
            fgRlGnLl.setVisibility(View.GONE);
            fgRlTv.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
            if (isShowBcv) {
                // The show is posted onto the beauty panel's queue, so it runs on a later turn of
                // the main thread's loop rather than during view creation.
                if (readyAndLiveActivity.llBeautyView != null)
                    readyAndLiveActivity.llBeautyView.post(new Runnable() {
                        @Override
                        public void run() {
                            readyAndLiveActivity.llBeautyView.setVisibility(View.VISIBLE);
                        }
                    });
            }

        } else {
            rlShare.setVisibility(View.VISIBLE);
            // Resets the stored fromInfo flag to 0 so the persisted value matches this normal-mode
            // entry.
            AppConfig.getInstance().putInt("fromInfo", 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @OnClick({R.id.fg_rl_jx_tv, R.id.fg_rl_qhjt_tv, R.id.fg_rl_my_tv,
            R.id.fg_rl_back, R.id.fg_rl_rl, R.id.fg_come_live_tv})
    protected void onRlClick(View view) {
        switch (view.getId()) {
            case R.id.fg_rl_back:
                getActivity().finish();
                break;
            case R.id.fg_rl_jx_tv:
                readyAndLiveActivity.chageMirror();
                break;
            case R.id.fg_rl_qhjt_tv:
                readyAndLiveActivity.chageJt(fgRlQhjtTv);
                break;
            case R.id.fg_rl_my_tv:
                // Hides the setup controls and share group and shows the beauty panel; the
                // fg_rl_rl case below reverses this.
                fgRlGnLl.setVisibility(View.GONE);
                fgRlTv.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);
                if (isShowBcv) {
                      readyAndLiveActivity.llBeautyView.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.fg_rl_rl:
                // In mode 1 the background tap does nothing, so the controls hidden in
                // onViewCreated stay hidden.
                if (fromInfo != 1) {
                    isShowBcv = true;
                    fgRlGnLl.setVisibility(View.VISIBLE);
                    fgRlTv.setVisibility(View.VISIBLE);
                    rlShare.setVisibility(View.VISIBLE);
                    if (readyAndLiveActivity.llBeautyView.getVisibility() == View.VISIBLE) {
                        readyAndLiveActivity.llBeautyView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.fg_come_live_tv:
                // The wait dialog shown here is closed by playStart's failure path, by its
                // empty-reply check, or at the end of parsePlayBack.
                WaitDialog.show((AppCompatActivity) getActivity(), "请稍等...");
                // The first checked share button wins: 1 for rbShareWechat, 2 for rbShareMomnet,
                // and 0 when neither is checked; the value is saved before the request is sent.
                if (rbShareWechat.isChecked()) {
                    AppConfig.getInstance().putInt("shareType", 1);
                } else if (rbShareMomnet.isChecked()) {
                    AppConfig.getInstance().putInt("shareType", 2);
                } else {
                    AppConfig.getInstance().putInt("shareType", 0);
                }
                playStart();
                break;
            default:
                break;
        }
    }

    private void getSenseTimeManager() {
        if (readyAndLiveActivity.mSTManager == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (readyAndLiveActivity.mSTManager != null) {
                            break;
                        } else {
                            WaitDialog.show((AppCompatActivity) getActivity(), "请稍等...");
                        }
                    }
                }
            }).start();
            WaitDialog.dismiss();

        }
    }

    /**
     * The start button is disabled so a second tap cannot send a duplicate request. Each failure
     * path re-enables it. 10045 is the what code handed back to the listener and repeated in the log
     * tags.
     */
    private void playStart() {
        fgRlTv.setEnabled(false);
        // This start timestamp pairs with the end log in parsePlayBack to time the start flow.
        Log.e("开播", "playStart_start-->" + DateUtil.getTime1());
        Request request = playStartRequest.zhenGuoRequest(null);
        CallServer.getRequestInstance().add(getActivity(), 10045, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                String playStartJson = response.get();
                Logger.d("10045 playStartJson-》%s", playStartJson);
                // An empty or non-JSON body is logged and dropped. The button is re-enabled and the
                // wait dialog dismissed.
                if (TextUtils.isEmpty(playStartJson) || StringUtils.getJSONType(playStartJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    Logger.e("10045->返回为空or不为json数据，不处理->%s", playStartJson);
                    fgRlTv.setEnabled(true);
                    WaitDialog.dismiss();
                    return;
                }
                // Only a non-empty JSON body reaches parsing, so JSON.parseObject there never sees
                // an empty string.
                parsePlayBack(playStartJson);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure releases the button and the dialog without any message to the
                // user.
                fgRlTv.setEnabled(true);
                WaitDialog.dismiss();
            }
        });
    }

    private void parsePlayBack(String s) {
        // The parsed object goes to playStartRequest, which wraps it in a ContentBean carrying a
        // success flag, the PlayStartBean data, and an error code and message.
        JSONObject jsonObject = JSON.parseObject(s);
        ContentBean<PlayStartBean> contentBean = playStartRequest.extractContent(jsonObject);
        Logger.d("10045 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10045 请求成功");
            PlayStartBean data = contentBean.getData();
            // Each field of the start reply is saved to AppConfig under its own key, and joinType
            // is fixed at 1. All writes finish before the host starts streaming and replaces this
            // fragment, so those steps run with this session's values already stored.
            AppConfig.getInstance().putString("liveIcon", data.getAvatar());
            AppConfig.getInstance().putString("livePath", data.getRtmpPublishUrl());
            AppConfig.getInstance().putInt("liveIdNumuber", data.getIdNumber());
            AppConfig.getInstance().putString("liveFmName", data.getFamilyName());
            AppConfig.getInstance().putInt("liveType", data.getType());
            AppConfig.getInstance().putString("liveName", data.getName());
            AppConfig.getInstance().putDouble("liveBeanTotal", data.getBeanTotal());
            AppConfig.getInstance().putInt("joinType", 1);
            AppConfig.getInstance().putLong("playId", data.getId());
            AppConfig.getInstance().putLong("LiveUserId", data.getUserId());
            AppConfig.getInstance().putInt("liveWatch", data.getWatchNumber());
            AppConfig.getInstance().putLong("liveRoomId", data.getRoomId());
            AppConfig.getInstance().putBoolean("liveAdmin", data.isRoomAdmin());
            AppConfig.getInstance().putBoolean("liveIsBlackList", data.isBlackRoom());
            AppConfig.getInstance().putBoolean("liveIsNoSpeak", data.isRoomNoSpeak());
            AppConfig.getInstance().putInt("liveVipLevel", data.getVipLevel());
            AppConfig.getInstance().putBoolean("isFu", data.isFu());
            // The host starts publishing to the RTMP URL from the reply and then swaps in the live
            // fragment; the start view stays disabled on this path.
            readyAndLiveActivity.startPlayLive(data.getRtmpPublishUrl());
            readyAndLiveActivity.replaceLiveFragment();
            Log.e("开播", "playStart_end-->" + DateUtil.getTime1());

        } else {
            Logger.d("10045 请求失败 %s  %s", contentBean.geteCode(), contentBean.geteMsg());
            // On a rejected start the button is re-enabled and the server's message is shown as a
            // toast.
            fgRlTv.setEnabled(true);
            Toast.makeText(getActivity().getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs on both outcomes, closing the dialog opened by the start click.
        WaitDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated and resets the stored fromInfo to 0, the
        // same reset the normal-mode path performs.
        bind.unbind();
        AppConfig.getInstance().putInt("fromInfo", 0);
    }
}
