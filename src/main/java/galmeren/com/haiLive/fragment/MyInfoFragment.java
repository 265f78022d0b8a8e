/*
 * Shows the signed-in user's profile page inside MainActivity, mostly from values cached in
 * AppConfig, and keeps it current each time the fragment resumes or is shown again. Each refresh
 * first fills the views from the cache, then starts two server calls: the wallet totals request
 * and the agent check. Both NoHttp requests, wallet (10083) and share (10072), send their replies
 * through the single httpListener, which picks the parser by that code. A share goes from the
 * dialog choice to the share request, then to a Umeng ShareAction, and on success shareId is
 * posted back to the server. MainActivity can also push fresher profile fields through
 * onInfoDataLinstener, and almost every path relies on mainActivity having been set in initEvent.
 */
package galmeren.com.haiLive.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AddFamilyActivity;
import galmeren.com.haiLive.activity.AgentBackgroundActivity;
import galmeren.com.haiLive.activity.BindPhoneActivity;
import galmeren.com.haiLive.activity.BlackRoomActivity;
import galmeren.com.haiLive.activity.ContactsActivity;
import galmeren.com.haiLive.activity.EditInfoActivity;
import galmeren.com.haiLive.activity.FamilyActivity;
import galmeren.com.haiLive.activity.LevelActivity;
import galmeren.com.haiLive.activity.LiveManagerActivity;
import galmeren.com.haiLive.activity.LiveRecordsActivity;
import galmeren.com.haiLive.activity.MoreSettingActivity;
import galmeren.com.haiLive.activity.MyBagActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.activity.VerifiedActivity;
import galmeren.com.haiLive.activity.VerifiedFailActivity;
import galmeren.com.haiLive.activity.VerifiedSuccess;
import galmeren.com.haiLive.activity.VipActivity;
import galmeren.com.haiLive.activity.WalletActivity;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.ShareLiveBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.InfoShareRequest;
import galmeren.com.haiLive.request.LookWalletRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

public class MyInfoFragment extends LazyLoadFragment implements MainActivity.OnInfoDataListener ,Constants{

    @BindView(R.id.fg_my_info_icon_rv)
    RoundedImageView infoIcon;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.fg_my_info_name_tv)
    TextView infoName;
    @BindView(R.id.edit_info)
    TextView editInfo;
    @BindView(R.id.fg_my_info_id_tv)
    TextView infoIdTv;
    @BindView(R.id.fg_my_info_level_tv)
    TextView infoLevel;
    @BindView(R.id.fg_my_info_level2_tv)
    TextView infoLvTv;
    @BindView(R.id.fg_my_info_sex_iv)
    ImageView infoSexIv;
    @BindView(R.id.fg_my_info__sign_tv)
    TextView infoSign;
    @BindView(R.id.fg_my_info_money_tv)
    TextView infoMoney;
    @BindView(R.id.fg_my_info_bean_tv)
    TextView infoBean;
    @BindView(R.id.fg_my_info_ver_tv)
    TextView verTv;
    @BindView(R.id.act_safe_bind_phone_rl_phone)
    TextView phoneTv;
    @BindView(R.id.fg_my_info_fm_tv)
    TextView fgMyInfoFmTv;
    @BindView(R.id.fg_my_info_sh)
    TextView fgMyInfoSh;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Host activity, set in initEvent only when the host is a MainActivity. It is the context for
     * requests, dialogs, toasts and every jump to another screen.
     */
    private MainActivity mainActivity;
    private Unbinder unbinder;
    /**
     * Family name cached by initData. Empty means no family, and that choice decides which screen
     * the family row opens.
     */
    private String mInfoFm;
    /**
     * Bound phone number from the cache. A blank value is treated as "not bound" by the phone row.
     */
    private String phone;
    /**
     * Read from the cache in initData. It is used only to decide whether a family member may open
     * FamilyActivity.
     */
    private boolean mIsLeader;
    /**
     * Verification state from the "verifly" key. 1 is verified, 0 is not started and -1 is failed,
     * and the verification row routes on these three values; any other value opens nothing.
     */
    private int anInt;
    /**
     * Private-message fee flag. false shows the 开启 label and true shows 关闭, matching the two
     * bottom-menu entries in openCheckSxPop.
     */
    private Boolean mIsFree;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_black_room)
    TextView blackRoom;
    @BindView(R.id.rl_agent_background)
    RelativeLayout rlAgentBackground;
    @BindView(R.id.v_agent)
    View vAgent;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_new_version_tips)
    TextView tv_new_version_tips;
    private InfoShareRequest infoShareRequest = BeanFactory.getBean(InfoShareRequest.class);
    /**
     * Platform chosen in the share dialog, read later when the share reply arrives in
     * parseShareBack: 1 WeChat, 2 WeChat Moments, 3 QQ. While it is still 0 the reply is parsed
     * but nothing is shared.
     */
    private int isShareType = 0;
    private LookWalletRequest lookWalletRequest = BeanFactory.getBean(LookWalletRequest.class);

    /**
     * Inflated view kept across view recreation, so initView inflates the layout only once per
     * fragment instance.
     */
    private View rootView;

    /**
     * Factory with an empty arguments bundle; nothing in this class reads the arguments.
     */
    public static MyInfoFragment newInstance() {
        Bundle args = new Bundle();
        MyInfoFragment fragment = new MyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_info, null);
        }
        // A retained rootView may still be attached to the container of a previous view, and a
        // view with a parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Views are rebound on every call because onDestroyView unbinds them; the new Unbinder
        // replaces the old one.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity)
            mainActivity = ((MainActivity) activity);

    }

    /**
     * Asks for the wallet totals with no parameters. The reply comes back under code 10083 and
     * ends in parselookWlBack, which fills the money and bean labels.
     */
    private void lookWallet() {
        Request<String> request = lookWalletRequest.zhenGuoRequest(null);
        CallServer.getRequestInstance().add(mainActivity, 10083, request, httpListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("MyInfoFragment onResume");
        mainActivity.initMyInfo();
        initData();
        lookWallet();
        initScrollView();
        initAgent();
    }
    /**
     * Fades the title bar in over the first 250 pixels of scrolling. At 0 it is hidden; at scrollY
     * 125 the alpha is 125 / 250 = 0.5; from 250 on it is fully opaque. The listener is set again
     * on each resume and replaces the previous one.
     */
    private void initScrollView() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The callback's scrollY parameter is overwritten with the view's current scroll
            // position before the thresholds are checked.
            scrollY = scrollView.getScrollY();
            Log.e("scrollY", "scrollY--------" + scrollY);

            if (scrollY <= 0) {
                rlTitle.setVisibility(View.GONE);
            } else if (scrollY > 0 && scrollY < 250) {
                rlTitle.setVisibility(View.VISIBLE);
                float alpha = scrollY / 250f;
                rlTitle.setAlpha(alpha);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                rlTitle.setAlpha(1);
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("MyInfoFragment onHiddenChanged");
        if (hidden)
            return;
        mainActivity.initMyInfo();
        initData();
        lookWallet();
        initAgent();
        // The new-version tip is shown only when the stored versionCode is greater than
        // localVersionCode. When both keys are missing they default to 0 and the tip stays hidden.
        int versionCode = AppConfig.getInstance().getInt("versionCode", 0);
        int localVersionCode = AppConfig.getInstance().getInt("localVersionCode", 0);
        if (versionCode > localVersionCode) {
            tv_new_version_tips.setVisibility(View.VISIBLE);
        } else {
            tv_new_version_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every profile view from the AppConfig cache with no network call. Missing keys fall
     * back to defaults, e.g. "ID:0" for a missing idNumber and the default signature text for a
     * missing sign.
     */
    private void initData() {
        GlideEngine.getInstance().loadGifAsBitmap(mainActivity, AppConfig.getInstance().getString("icon", ""), infoIcon);
        infoName.setText(AppConfig.getInstance().getString("nickName", ""));
        tvName.setText(AppConfig.getInstance().getString("nickName", ""));
        infoIdTv.setText("ID:" + AppConfig.getInstance().getLong("idNumber", 0));
        infoSign.setText(AppConfig.getInstance().getString("sign", "用户没有设置任何签名"));
        int sex = AppConfig.getInstance().getInt("sex", 0);
        LiveRoomDataHelper.getInstance().setSex(sex, infoSexIv);
        int vipLevel = AppConfig.getInstance().getInt("vipLevel", 0);
        LiveRoomDataHelper.getInstance().setSmallVipLevel(vipLevel, ivMember);
        int level = AppConfig.getInstance().getInt("level", 0);
        LiveRoomDataHelper.getInstance().setLevel(level, infoLevel);
        LiveRoomDataHelper.getInstance().setLevel(level, infoLvTv);
        anInt = AppConfig.getInstance().getInt("verifly", 0);
        // Only the value 1 shows the verified label; both 0 and -1 show the unverified one.
        if (anInt==1){
            verTv.setText("已实名");
        }else{
            verTv.setText("未实名");
        }

        phone = AppConfig.getInstance().getString("phone", "");
        phoneTv.setText(phone);

        String familyName = AppConfig.getInstance().getString("familyName", "");
        mInfoFm = familyName;
        if(mInfoFm!=null&&!TextUtils.isEmpty(mInfoFm)){
            fgMyInfoFmTv.setText(mInfoFm);
        }else{
            fgMyInfoFmTv.setText("暂无家族");
        }
        // Example: a cached isFree of false shows 开启, and the same text is later compared against
        // the bottom-menu choice.
        mIsFree = AppConfig.getInstance().getBoolean("isFree", false);
        if(!mIsFree){
            fgMyInfoSh.setText("开启");
        }else{
            fgMyInfoSh.setText("关闭");
        }

        mIsLeader = AppConfig.getInstance().getBoolean("isLeader", false);
    }

    /**
     * ButterKnife routes clicks on all the listed ids here; the switch picks the action by view
     * id.
     */
    @OnClick({R.id.edit_info, R.id.edit_info1, R.id.fg_my_info_my_rl, R.id.fg_info_wl_rl, R.id.fg_info_share_rl, R.id.fg_my_info_vip_rl,
            R.id.fg_my_info_more_black_rl, R.id.fg_my_info_more_setting_rl, R.id.fg_my_info_live_log_rl, R.id.fg_my_info_live_mg_rl,
            R.id.fg_my_info_level_rl, R.id.fg_my_info_bag_rl, R.id.act_safe_ver_rl, R.id.act_safe_bind_phone_rl,
            R.id.fg_my_info_fm_rl, R.id.fg_my_info_ck_sx_rl,R.id.rl_agent_background,R.id.rl_black_room,R.id.tv_black_room,R.id.tv_black_room1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_info:
            case R.id.edit_info1:
                jumpToActivity(mainActivity, EditInfoActivity.class);
                break;
            case R.id.fg_my_info_my_rl:
                // The live-start row needs the camera permission first. Only when it is granted is
                // fromInfo = 1 stored in AppConfig and ReadyAndLiveActivity opened; a denial shows
                // a toast and nothing else happens.
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        AppConfig.getInstance().putInt("fromInfo", 1);
                        jumpToActivity(mainActivity, ReadyAndLiveActivity.class);
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {
                        Toast.makeText(mainActivity.getApplicationContext(), "需要开通权限才能正常使用", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.fg_my_info_more_black_rl:
                Bundle bundle = new Bundle();
                // ContactsActivity is opened with position 3 in its extras.
                bundle.putInt("position", 3);
                jumpToActivity(mainActivity, ContactsActivity.class, bundle);
                break;
            //我的背包
            case R.id.fg_my_info_bag_rl:
                jumpToActivity(mainActivity, MyBagActivity.class);
                break;
            case R.id.fg_my_info_level_rl:
                jumpToActivity(mainActivity, LevelActivity.class);
                break;
            case R.id.fg_info_wl_rl:
                jumpToActivity(mainActivity, WalletActivity.class);
                break;
            case R.id.fg_info_share_rl:
                // The dialog lists WeChat at position 0 and Moments at position 1. The choice is
                // stored in isShareType before infoshare sends the request.
                List<ShareDialog.Item> itemList = new ArrayList<>();
                itemList.add(new ShareDialog.Item(mainActivity, R.mipmap.img_wechat_ios, "微信"));
                itemList.add(new ShareDialog.Item(mainActivity, R.mipmap.pyq, "朋友圈"));
                ShareDialog.show(mainActivity, itemList, (dialog, position, item) -> {
                    if (position == 0) {
                        isShareType = 1;
                        infoshare();

                    } else if (position == 1) {
                        isShareType = 2;
                        infoshare();
                    } else if (position == 2) {
                        isShareType = 3;
                        infoshare();
                    }
                    return false;
                });
                break;
            case R.id.fg_my_info_vip_rl:
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "myInfo");
                jumpToActivity(mainActivity, VipActivity.class);
                break;
            case R.id.fg_my_info_live_log_rl:
                Intent intent = new Intent(getActivity(), LiveRecordsActivity.class);
                // The user's own userId, read as a long and passed as a string, so the records
                // screen shows this user's lives.
                intent.putExtra(LiveRecordsActivity.USER_ID, String.valueOf(AppConfig.getInstance().getLong("userId", 0)));
                startActivity(intent);
                break;
            case R.id.fg_my_info_live_mg_rl:
                jumpToActivity(mainActivity, LiveManagerActivity.class);
                break;
            case R.id.fg_my_info_more_setting_rl:
                jumpToActivity(mainActivity, MoreSettingActivity.class);
                break;
            case R.id.act_safe_ver_rl:
                // Routes on the verification state read in initData, so it reflects the cache as
                // of the last refresh.
                if (anInt==0){
                    jumpToActivity(mainActivity, VerifiedActivity.class);
                }else if (anInt==1){
                    jumpToActivity(mainActivity,VerifiedSuccess.class);
                }else if (anInt==-1){
                    jumpToActivity(mainActivity,VerifiedFailActivity.class);
                }
                break;
            case R.id.act_safe_bind_phone_rl:
                // isBlank also treats a whitespace-only number as unbound. Otherwise a toast shows
                // the bound number.
                if (org.apache.commons.lang3.StringUtils.isBlank(phone)) {
                    jumpToActivity(mainActivity, BindPhoneActivity.class);
                } else {
                    Toast.makeText(mainActivity.getApplicationContext(), "您已绑定了 " + phone + " 该号码！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fg_my_info_fm_rl:
                // With a family, only a leader opens the family screen and others just get a
                // toast; without one, the join screen opens.
                if(mInfoFm!=null&&!TextUtils.isEmpty(mInfoFm)){
                    if(mIsLeader){
                        jumpToActivity(mainActivity,FamilyActivity.class);
                    }else{
                        Toast.makeText(mainActivity.getApplicationContext(),"您已加入家族",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    jumpToActivity(mainActivity,AddFamilyActivity.class);
                }
                break;
            case R.id.fg_my_info_ck_sx_rl:
                openCheckSxPop();
                break;
            case R.id.rl_agent_background:
                jumpToActivity(mainActivity,AgentBackgroundActivity.class);
                break;
            case R.id.rl_black_room:
                jumpToActivity(mainActivity, BlackRoomActivity.class);
                break;
            case R.id.tv_black_room:
            case R.id.tv_black_room1:
                // Opens the live player for the user's own id and icon with an empty third
                // argument and the "myInfo" origin tag.
                PlayVideoLiveActivity.start(mainActivity, AppConfig.getInstance().getLong("userId", 0), AppConfig.getInstance().getString("icon", ""), "", "myInfo");
                break;
            default:

        }
    }
    /**
     * Menu entry 0 (开启) means the fee flag is false and entry 1 (关闭) means true. If the current
     * label already equals the chosen text, a toast is shown and no request is sent. Example:
     * label 开启, user picks 关闭, so mIsFree becomes true and checkSxModel(true) runs.
     */
    private void openCheckSxPop() {
        BottomMenu.show(mainActivity, new String[]{"开启", "关闭"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        mIsFree = false;
                        if (fgMyInfoSh.getText().toString().trim().equals(text)) {
                            Toast.makeText(mainActivity.getApplicationContext(),"私信收费已开启",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            checkSxModel(mIsFree);
                        }
                        break;
                    case 1:
                        mIsFree = true;
                        if (fgMyInfoSh.getText().toString().trim().equals(text)) {
                            Toast.makeText(mainActivity.getApplicationContext(),"私信收费已关闭",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            checkSxModel(mIsFree);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts the share request with no parameters. Its reply comes back under code 10072 and goes
     * to parseShareBack, which uses isShareType set just before.
     */
    private void infoshare() {
        Request<String> request = infoShareRequest.zhenGuoRequest(null);
        CallServer.getRequestInstance().add(mainActivity, 10072, request, httpListener);

    }

    /**
     * Posts to the doIsFree endpoint. On success the chosen value is written to AppConfig and read
     * back into mIsFree; the result string is not inspected.
     */
    private void checkSxModel(Boolean isFree) {
        OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
        okHttpUtil.post(path.user_doIsFree, String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String result) {
                AppConfig.getInstance().putBoolean("isFree",isFree);
                mIsFree = AppConfig.getInstance().getBoolean("isFree",false);
                // The label change is posted to the main looper so it runs on the UI thread
                // whatever thread runs the callback.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The view may already be unbound by onDestroyView when the reply arrives, and
                    // ButterKnife then leaves the field null.
                    if (fgMyInfoSh == null)
                        return;
                    if(!mIsFree)
                        fgMyInfoSh.setText("开启");
                    else
                        fgMyInfoSh.setText("关闭");
                });
            }
        });
    }

    /**
     * Shows or hides the agent row and its divider from the isAgent reply. Boolean.valueOf is true
     * only for "true" in any letter case, so "1", an empty string or JSON text all hide the row.
     */
    private void initAgent() {
        OkHttpUtil.post(path.isAgent, String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (Boolean.valueOf(result)) {
                            if (rlAgentBackground != null)
                                rlAgentBackground.setVisibility(View.VISIBLE);
                            if (vAgent != null)
                                vAgent.setVisibility(View.VISIBLE);

                        } else {
                            if (rlAgentBackground != null)
                                rlAgentBackground.setVisibility(View.GONE);
                            if (vAgent != null)
                                vAgent.setVisibility(View.GONE);
                        }
                    }
                });


            }
        });
    }

    /**
     * Parses the wallet reply. If the data is null the labels keep their previous text; otherwise
     * both BigDecimal totals are formatted by BigDecimalUtil.fmt. A failed result shows the
     * server's error message as a toast.
     */
    private void parselookWlBack(String json) {
        ContentBean<WalletBean> bean = lookWalletRequest.extractContent(JSON.parseObject(json));
        Logger.d("10083 contentBean->%s", bean.toString());
        if (bean.isSuccess()) {
            Logger.d("10083 请求成功");
            WalletBean bean1 = bean.getData();
            if (bean1 == null) {
                return;
            }
            BigDecimal beanTotal = bean1.getBeanTotal();//嗨豆
            BigDecimal currencyTotal = bean1.getCurrencyTotal(); //金币
            // Null checks cover a reply that lands after the views were unbound.
            if (infoMoney != null)
                infoMoney.setText(BigDecimalUtil.fmt(currencyTotal));
            if (infoBean != null)
                infoBean.setText(BigDecimalUtil.fmt(beanTotal));
        } else {
            Toast.makeText(mainActivity.getApplicationContext(), bean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shared by both NoHttp requests; the what code given in add() picks the parser. An empty or
     * non-JSON body is logged and dropped. Failures are ignored, so the views keep whatever they
     * showed before.
     */
    private HttpListener httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 10072:
                    String body = response.get();
                    Logger.d("10072 response->%s", body);
                    if (TextUtils.isEmpty(body) || StringUtils.getJSONType(body) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10072->返回为空or不为json数据，不处理->%s", body);
                        return;
                    }
                    parseShareBack(body);
                    break;
                case 10083:
                    String body1 = response.get();
                    Logger.d("10083 response->%s", body1);
                    if (TextUtils.isEmpty(body1) || StringUtils.getJSONType(body1) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10083->返回为空or不为json数据，不处理->%s", body1);
                        return;
                    }
                    parselookWlBack(body1);
                    break;
                default:

            }
        }

        @Override
        public void onFailed(int what, Response response) {

        }
    };
    /**
     * Umeng share callbacks. Only a successful result has an effect, calling updSuccess; start,
     * error and cancel are just logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.d("分享onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            updSuccess();
            Logger.d("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.d("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.d("分享取消");
        }
    };

    /**
     * Turns the share reply into a Umeng web link with title, thumbnail image and description. It
     * stores the returned id in shareId for updSuccess and shares to the platform chosen in
     * isShareType. A null data object ends here without sharing.
     */
    private void parseShareBack(String json) {
        ContentBean<ShareLiveBean> bean = infoShareRequest.extractContent(JSON.parseObject(json));
        Logger.d("10072 contentBean->%s", bean.toString());
        if (bean.isSuccess()) {
            Logger.d("10072 分享直播间请求成功");
            ShareLiveBean bean1 = bean.getData();
            if (bean1 == null) {
                return;
            }
            shareId = bean1.getId();
            String title = bean1.getTitle();
            String description = bean1.getDescription();
            String icon = bean1.getIcon();
            UMImage image = new UMImage(mainActivity, icon);
            UMWeb web = new UMWeb(bean1.getUrl());
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图

            web.setDescription(description);//描述
            ShareAction shareAction = new ShareAction(mainActivity);
            switch (isShareType) {
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                    break;
                case 2:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                    break;
                case 3:
                    shareAction.setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                    break;

            }
        }
    }

    /**
     * Id of the most recent share reply, read by updSuccess. It stays null until a share reply has
     * been parsed and is overwritten by each later one.
     */
    private Long shareId;

    /**
     * Reports a completed share to the server with the stored shareId; the reply is ignored.
     */
    private void updSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shareId);
        OkHttpUtil.post(path.share_updSuccess, map, String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String result) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 更新数据
     *
     * @param bundle
     */
    @Override
    public void onInfoDataLinstener(Bundle bundle) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getData(bundle);
        }, 100);
    }

    /**
     * Applies profile fields pushed by MainActivity; a null bundle changes nothing. Each view is
     * null-checked because the fragment's views may be unbound by then. Unlike initData, the
     * signature here goes through LiveRoomDataHelper.setSign, and the cache is not updated.
     */
    private void getData(Bundle bundle) {
        if (bundle != null) {
            if (infoIcon != null)
                GlideEngine.getInstance().loadGifAsBitmap(mainActivity, bundle.getString("icon", ""), infoIcon);
            if (infoName != null)
                infoName.setText(bundle.getString("nickName", ""));
            int level = bundle.getInt("level", 0);
            if (infoLvTv != null)
                LiveRoomDataHelper.getInstance().setLevel(level, infoLvTv);
            if (infoLevel != null)
                LiveRoomDataHelper.getInstance().setLevel(level, infoLevel);
            if (infoIdTv != null)
                infoIdTv.setText("ID:" + bundle.getLong("idNumber", 0));
            if (infoSign != null)
                infoSign.setText(LiveRoomDataHelper.getInstance().setSign(bundle.getString("sign", "用户没有设置任何签名")));
            int sex = bundle.getInt("sex", 0);
            if (infoSexIv != null)
                LiveRoomDataHelper.getInstance().setSex(sex, infoSexIv);
        }

    }
}
