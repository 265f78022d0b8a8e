package galmeren.com.haiLive.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.kongzue.dialog.v3.BottomMenu;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ChatActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.adapter.HourRankAdapter;
import galmeren.com.haiLive.adapter.LivePraviteMsgAdapter;
import galmeren.com.haiLive.adapter.LiveRankAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.bean.GetLiveUserBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.MyCustomPop;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Shared by the broadcaster screen (ReadyAndLiveActivity) and the viewer screen
 * (PlayVideoLiveActivity). joinType decides which activity reference the follow calls use: 1 for
 * the broadcaster screen, 2 for the viewer screen.
 */
public class LiveFragment extends BaseFragment implements Constants {

    private PlayVideoLiveActivity playVideoLiveActivity;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private MyCustomPop customDialog;
    boolean liveAdmin;
    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;
    @BindView(R.id.fg_live_chat_content_et)
    EditText fgLiveChatContentEt;
    private TextView bottomUserListTsTv;
    private Bundle bundle;
    private int followState;
    private int joinType;
    long liveUserId;
    long userId;
    long openUserInfoId;
    private boolean mBlacklist;
    private boolean mRoomAdmin;
    private boolean mRoomNoSpeak;
    private String[] menuName;

    private RecyclerView praviteMsgListRv;
    private TextView praviteMsgListTsTv;
    private LivePraviteMsgAdapter privateMsgAdapter;
    private List<PrivateItemBean> itemBeanList = new ArrayList<>();
    private String liveIcon;
    private LiveRankAdapter liveRankAdapter;
    private CustomPopWindow liveRankpopWindow;
    private HourRankAdapter hourRankAdapter;
    private int rankType = 0;
    private LinearLayout popGiftView;
    private CustomPopWindow mPopGiftWindow;
    private List<GiftMenu> giftMenus = new ArrayList<>();

    private CustomPopWindow anchorRankPop;
    private TextView tv_cur_rank;
    private TextView tv_cur_currency;
    private List<RankBean> rankBeans = new ArrayList<RankBean>();
    private List<AnchorAndFamilyBean> anchorRankBeans = new ArrayList<>();


    /**
     * Opens the hourly anchor ranking sheet. It is full width and 454dp tall, and it hides the
     * chat list while it is open.
     */
    private void openAnchorRank() {
        View view = LayoutInflater.from(context).inflate(R.layout.anchor_rank, null);
        anchorRankPop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The list is emptied on dismiss so the next opening starts blank until
                        // the new hourly response arrives. showChatRV undoes the hideChatRV call
                        // made when the sheet opened.
                        anchorRankBeans.clear();
                        showChatRV();
                    }
                })
                .size(-1, Utility.dip2px(context, 454.0F))
                .setAnimationStyle(R.style.popwin_anim_style)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Runs after the sheet is shown, so the chat list stays hidden for as long as the sheet is
        // open. The dismiss listener restores it.
        hideChatRV();
        TextView help = (TextView) view.findViewById(R.id.tv_help);
        tv_cur_rank = (TextView) view.findViewById(R.id.tv_cur_rank);
        tv_cur_currency = (TextView) view.findViewById(R.id.tv_cur_currency);
        RecyclerView hourRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help button swaps this sheet for the gift panel. The ranking sheet is
                // dismissed first, so the two never overlap.
                anchorRankPop.dissmiss();
                mPopGiftWindow.showAtLocation(popGiftView,
                        Gravity.BOTTOM, 0, 0);
                // The hint is shown only when getHotPosition returns 0 for the current gift menus.
                if (getHotPosition(giftMenus) == 0) {
                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                }
                if (energyBallView != null) {
                    energyBallView.setVisibility(View.GONE);
                }
                if (energyBallView2 != null) {
                    energyBallView2.setVisibility(View.VISIBLE);
                }
                hideChatRV();
                refreshUser();
            }
        });
        // The request is started before the adapter exists. Its result is posted to the main
        // looper, so it runs only after initAnchorRankView below has finished.
        getLiveHourRank();
        initAnchorRankView(hourRecyclerView);
    }

    private void initAnchorRankView(RecyclerView hourRecyclerView) {
        hourRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        hourRankAdapter = new HourRankAdapter(context, anchorRankBeans);
        hourRecyclerView.setAdapter(hourRankAdapter);
        hourRankAdapter.setRankingType(0);
    }

    /**
     * Asks for the hourly ranking with status 0. The result replaces anchorRankBeans and then
     * initAnchorRank is called.
     */
    private void getLiveHourRank() {
        Map map = new HashMap<>();
        map.put("status", 0);
        OkHttpUtil.post(path.hourRanking, map, AnchorAndFamilyBean.class, (OkHttpUtil.ISuccessList<AnchorAndFamilyBean>) list ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Filled in place instead of assigned anew, because hourRankAdapter holds this
                    // same list object. An empty response leaves the list empty.
                    anchorRankBeans.clear();
                    anchorRankBeans.addAll(list);
                    // Null only if this callback runs before initAnchorRankView has built the
                    // adapter.
                    if (hourRankAdapter != null) {
                        hourRankAdapter.notifyDataSetChanged();
                    }
                    initAnchorRank();
                }));
    }

    /**
     * 打开直播间贡献榜
     */
    private void openLiveRankPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.live_rank, null);
        // A width of -1 means match parent. The height is 454dp converted to pixels. Tapping
        // outside does not close the sheet.
        liveRankpopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(() -> {
                    // Clearing on dismiss means a reopened sheet never shows entries from the
                    // earlier opening.
                    rankBeans.clear();
                    showChatRV();
                })
                .size(-1, Utility.dip2px(context, 454.0F))
                .setAnimationStyle(R.style.popwin_anim_style)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        initLiveRankView(view);
    }


    /**
     * Builds the contribution ranking sheet. It blurs the background image, shows liveIcon, and
     * loads the period held in rankType.
     */
    private void initLiveRankView(View view) {
        // 头像
        RoundedImageView rankIcon = view.findViewById(R.id.live_rank_icon_riv);
        // 模糊头像
        ImageView blurIcon = view.findViewById(R.id.live_rank_blur_icon_iv);
        // 贡献榜
        RecyclerView rv = view.findViewById(R.id.live_rank_rv);
        // 今日窗口
        RelativeLayout rlDay = view.findViewById(R.id.rl_day);
        // 七日窗口
        RelativeLayout rlWeek = view.findViewById(R.id.rl_week);
        // 上一次窗口
        RelativeLayout rlAll = view.findViewById(R.id.rl_all);
        // 架豆币
        TextView jyTv = view.findViewById(R.id.live_rank_jy_tv);
        // 今日
        TextView dayTv = view.findViewById(R.id.live_rank_day_tv);
        // 七日
        TextView weekTv = view.findViewById(R.id.live_rank_week_tv);
        // 上一次
        TextView allTv = view.findViewById(R.id.live_rank_tt_tv);

        View line1 = view.findViewById(R.id.v_line1);
        View line2 = view.findViewById(R.id.v_line2);
        View line3 = view.findViewById(R.id.v_line3);

        // Sl
        SmartRefreshLayout sl = view.findViewById(R.id.live_rank_sl);
        // 设置高斯模糊
        Glide.with(context).load(R.drawable.live_rank_bg).
                apply(RequestOptions.bitmapTransform
                        (new BlurTransformation(25, 3))).into(blurIcon);

        GlideEngine.getInstance().loadGifAsBitmap(context, liveIcon, rankIcon);

        initLiveRv(rv);
        // rankType is a field and is never reset on opening, so a reopened sheet starts on the
        // last selected period.
        LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
        if (rankBeans != null) {
            rankBeans.clear();
        }
        getLiveRankData(liveUserId, rankType, jyTv);
        initRankClick(rlDay, dayTv, rlWeek, weekTv, rlAll, allTv, line1, line2, line3, jyTv);
        initSl(sl, jyTv);
    }

    /**
     * Pull to refresh reloads the current period after a 1000 ms delay.
     */
    private void initSl(SmartRefreshLayout sl, TextView jyTv) {
        sl.setOnRefreshListener(rl -> rl.getLayout().postDelayed(() -> {
            if (rankBeans != null) {
                rankBeans.clear();
                getLiveRankData(liveUserId, rankType, jyTv);
                // The refresh indicator ends right after the request is issued, whether or not it
                // has answered.
                rl.finishRefresh();
                rl.resetNoMoreData();
            }
        }, 1000));
    }

    // 设置排行榜Rv
    private void initLiveRv(RecyclerView rv) {
        WrapContentLinearLayoutManager wcm = new WrapContentLinearLayoutManager(context);
        wcm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(wcm);
        liveRankAdapter = new LiveRankAdapter(context, rankBeans);
        rv.setAdapter(liveRankAdapter);
        liveRankAdapter.setOnLiveRankSxListener(liveRankSxListener);
    }

    /**
     * 时间段点击切换
     */
    private void initRankClick(RelativeLayout rlDay, TextView dayTv, RelativeLayout rlWeek, TextView weekTv, RelativeLayout rlAll, TextView allTv, View line1, View line2, View line3, TextView jyTv) {
        // Each tab sets rankType, restyles the tab texts and lines, empties rankBeans, and asks
        // again. Day sends 0, seven days sends 1, and the last tab sends 3. The value 2 is never
        // sent from here.
        View.OnClickListener click = v -> {
            switch (v.getId()) {
                case R.id.rl_day:
                    rankType = 0;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
                case R.id.rl_week:
                    rankType = 1;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
                case R.id.rl_all:
                    // Keep 3 in step with the values LiveRoomDataHelper.setLiveRankType and
                    // getLiveRankData expect.
                    rankType = 3;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
            }
        };
        rlDay.setOnClickListener(click);
        rlWeek.setOnClickListener(click);
        rlAll.setOnClickListener(click);
    }


    /**
     * 简介个人信息Dialog
     */
    private void openUserDialog(GetLiveUserBean bean) {
        // Returns without showing anything when the fragment has no context.
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.live_user_info, null);
        customDialog = new MyCustomPop.PopupWindowBuilder(context)
                .setView(view)
                .size(-1, -2)
                .setBgDarkAlpha(1f)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // initUserInfoDialog overwrites followState, openUserInfoId, mRoomAdmin, mRoomNoSpeak and
        // mBlacklist. The click handlers read these shared fields, so they always reflect the user
        // opened last.
        initUserInfoDialog(view, bean);
    }

    /**
     * 初始化个人信息界面
     */
    private void initUserInfoDialog(View view, GetLiveUserBean bean) {
        // 更多
        ImageView moreIv = view.findViewById(R.id.live_dialog_more_iv);
        // 头像
        RoundedImageView icon = view.findViewById(R.id.live_dialog_riv);
        // 姓名
        TextView name = view.findViewById(R.id.live_dialog_name_tv);
        // Id
        TextView id = view.findViewById(R.id.live_dialog_id_tv);
        // 性别
        ImageView sex = view.findViewById(R.id.live_dialog_sex_iv);
        // 等级
        TextView level = view.findViewById(R.id.live_dialog_level_tv);
        // 个签
        TextView sign = view.findViewById(R.id.live_dialog_sign_tv);
        // 关注
        TextView gz = view.findViewById(R.id.live_dialog_gz_tv);
        // 是否粉丝
        TextView fs = view.findViewById(R.id.live_dialog_fs_tv);
        // 收礼
        TextView shouli = view.findViewById(R.id.live_dialog_shouli_tv);
        // 送礼
        TextView songli = view.findViewById(R.id.live_dialog_songli_tv);
        // 关注I
        TextView bmGzIv = view.findViewById(R.id.live_dialog_bm_gz_tv);
        // at
        TextView cue = view.findViewById(R.id.live_dialog_cue_tv);
        // 私信
        TextView sx = view.findViewById(R.id.live_dialog_sx_tv);
        // 会员
        ImageView vipIv = view.findViewById(R.id.live_dialog_vip_iv);


        // 头像
        String iconAs = bean.getAvatar();
        // 名字
        String nickName = bean.getNickName();
        // id
        long idNumber = bean.getIdNumber();
        // 性别
        int sexInt = bean.getGender();
        // 等级
        int lv = bean.getUserLevel();
        // 个性签名
        String signAs = bean.getPersonality();
        // 关注数量
        int gzNumber = bean.getFollowNumber();
        // 粉丝
        int fansNumberAs = bean.getFansNumber();
        // 收礼
        double shouliAs = bean.getBeanInTotal();
        // 送礼
        double songliAs = bean.getCurrencyOutTotal();
        // 是否关注
        followState = bean.getFollowState();
        // 关注的id
        openUserInfoId = bean.getId();
        // 是否是房间管理员
        mRoomAdmin = bean.isRoomAdmin();
        // 是否禁言
        mRoomNoSpeak = bean.isRoomNoSpeak();
        // 是否加入房间黑名单
        mBlacklist = bean.isBlacklist();
        // 会员等级
        int vipLv = bean.getVipLevel();
        // 用户名
        String userName = bean.getUserName();


        // 设置会员
        LiveRoomDataHelper.getInstance().setSmallVipLevel(vipLv, vipIv);
        // 设置性别
        LiveRoomDataHelper.getInstance().setSex(sexInt, sex);
        // 设置等级
        level.setText(lv + "");
        // 设置关注
        if (followState == 0) {
            // Only 0 and 1 change the button. Any other followState leaves the layout's own text
            // and colour.
            bmGzIv.setText("+关注");
            bmGzIv.setTextColor(Color.parseColor("#FB3F51"));
        } else if (followState == 1) {
            bmGzIv.setText("已关注");
            bmGzIv.setTextColor(Color.parseColor("#000000"));
        }

        // The avatar goes through loadGifAsBitmap, so an animated avatar appears as a single
        // bitmap.
        GlideEngine.getInstance().loadGifAsBitmap(context, iconAs, icon);
        // 设置名字
        name.setText(nickName);
        // 设置id
        id.setText("ID:" + idNumber);
        // 设置签名
        sign.setText(LiveRoomDataHelper.getInstance().setSign(signAs));
        // 设置关注数量
        gz.setText(gzNumber + "");
        // 设置粉丝数量
        fs.setText(fansNumberAs + "");
        // 设置收礼物
        shouli.setText(BigDecimalUtil.fmt(shouliAs));
        // 设置送礼物
        songli.setText(BigDecimalUtil.fmt(songliAs));

        // 弹出菜单赋值
        String menuYZh;
        // The room owner (liveUserId == userId) and liveAdmin see the room blacklist wording.
        // Everyone else sees the plain blacklist wording. The same menuYZh value is matched again
        // when an item is chosen.
        if (liveUserId == userId || liveAdmin) {
            if (mBlacklist) {
                menuYZh = "移除房间黑名单";
            } else {
                menuYZh = "加入房间黑名单";
            }
        } else {
            if (mBlacklist) {
                menuYZh = "移除黑名单";
            } else {
                menuYZh = "加入黑名单";
            }
        }

        String menuGlry;
        // The label reads as removal when either the viewer's liveAdmin flag or the target's
        // mRoomAdmin flag is set.
        if (liveAdmin || mRoomAdmin) {
            menuGlry = "移除管理员";
        } else {
            menuGlry = "设为管理员";
        }

        String menuJy;
        if (mRoomNoSpeak) {
            menuJy = "解除禁言";
        } else {
            menuJy = "禁言";
        }

        // The room owner gets five items and liveAdmin gets four. Everyone else gets only report
        // and the blacklist item.
        if (liveUserId == userId) {
            menuName = new String[]{menuGlry, menuJy, "踢出房间", "举报", menuYZh};
        } else {
            if (liveAdmin) {
                menuName = new String[]{menuJy, "踢出房间", "举报", menuYZh};
            } else {
                menuName = new String[]{"举报", menuYZh};
            }
        }

        // 点击更多事件
        moreIv.setOnClickListener(v -> {
            // The user card is closed before BottomMenu opens. The cast assumes the context is an
            // AppCompatActivity.
            customDialog.dissmiss();
            BottomMenu.show((AppCompatActivity) context, menuName, (text, index) -> {
                // Items are matched by their label text, not by index. Every label must stay
                // distinct, and the literal texts below must match the arrays above exactly.
                if (text.equals(menuGlry)) {
                    showWaitDialog("稍等...", R.style.dialog_tran_background);
                    // The admin, mute and kick actions only run when followState equals NO_FOLLOE
                    // and getHasRose() is true. Otherwise the gift panel opens and energyBallView2
                    // replaces energyBallView.
                    if (followState == NO_FOLLOE) {
                        if (getHasRose()) {
                            setGlry(idNumber);
                            Logger.d("移除管理员啦啦啦啦啦啦啦");
                            hideWaitDialog();
                        } else {
                            hideWaitDialog();
                            // 如果已关注，但是没有加入粉丝团
                            if (mRoomAdmin) {
                                // Only when the target is a room admin does this path show a toast
                                // instead of opening the gift panel.
                                showToast("您不是房间的创建者0禁止操作");
                            } else {
                                Logger.d("移除管理员");
                                mPopGiftWindow.showAtLocation(popGiftView,
                                        Gravity.BOTTOM, 0, 0);
                                if (getHotPosition(giftMenus) == 0) {
                                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                                }

                                if (energyBallView != null) {
                                    energyBallView.setVisibility(View.GONE);
                                }
                                if (energyBallView2 != null) {
                                    energyBallView2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        Logger.d("移除管理员");
                        mPopGiftWindow.showAtLocation(popGiftView,
                                Gravity.BOTTOM, 0, 0);
                        if (getHotPosition(giftMenus) == 0) {
                            showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                        }

                        if (energyBallView != null) {
                            energyBallView.setVisibility(View.GONE);
                        }
                        if (energyBallView2 != null) {
                            energyBallView2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (text.equals(menuJy)) {
                    showWaitDialog("稍等...", R.style.dialog_tran_background);
                    if (followState == NO_FOLLOE) {
                        if (getHasRose()) {
                            setJy(idNumber);
                            hideWaitDialog();
                        } else {
                            hideWaitDialog();
                            // 如果已关注，但是没有加入粉丝团
                            if (mRoomAdmin) {
                                showToast("您不是房间的创建者0禁止操作");
                            } else {
                                mPopGiftWindow.showAtLocation(popGiftView,
                                        Gravity.BOTTOM, 0, 0);
                                if (getHotPosition(giftMenus) == 0) {
                                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                                }

                                if (energyBallView != null) {
                                    energyBallView.setVisibility(View.GONE);
                                }
                                if (energyBallView2 != null) {
                                    energyBallView2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        Logger.d("禁言");
                        mPopGiftWindow.showAtLocation(popGiftView,
                                Gravity.BOTTOM, 0, 0);
                        if (getHotPosition(giftMenus) == 0) {
                            showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                        }

                        if (energyBallView != null) {
                            energyBallView.setVisibility(View.GONE);
                        }
                        if (energyBallView2 != null) {
                            energyBallView2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (text.equals("踢出房间")) {
                    showWaitDialog("稍等...", R.style.dialog_tran_background);
                    if (followState == NO_FOLLOE) {
                        if (getHasRose()) {
                            goutUser(idNumber);
                            hideWaitDialog();
                        } else {
                            hideWaitDialog();
                            // 如果已关注，但是没有加入粉丝团
                            Logger.d("踢出房间h");
                            mPopGiftWindow.showAtLocation(popGiftView,
                                    Gravity.BOTTOM, 0, 0);
                            if (getHotPosition(giftMenus) == 0) {
                                showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                            }

                            if (energyBallView != null) {
                                energyBallView.setVisibility(View.GONE);
                            }
                            if (energyBallView2 != null) {
                                energyBallView2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Logger.d("踢出房间hhhhhhhhhhhh");
                        mPopGiftWindow.showAtLocation(popGiftView,
                                Gravity.BOTTOM, 0, 0);
                        if (getHotPosition(giftMenus) == 0) {
                            showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                        }

                        if (energyBallView != null) {
                            energyBallView.setVisibility(View.GONE);
                        }
                        if (energyBallView2 != null) {
                            energyBallView2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (text.equals("举报")) {

                    showWaitDialog("稍等...", R.style.dialog_tran_background);
                    final String[] items = {"非法言论 ", "动作不雅", "欺诈拖人", "广告"};
                    AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(context);
                    singleChoiceDialog.setTitle("请选择举报类型");
                    // 默认选中第一项
                    singleChoiceDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            hideWaitDialog();
                            // jbMsg is set only when an item is tapped. The preselected first item
                            // alone leaves it unset.
                            jbMsg = items[which];
                        }
                    });
                    singleChoiceDialog.setPositiveButton("确定", (dialog, which) -> {
                        // Confirming without tapping any item finds jbMsg empty and does nothing.
                        if (!TextUtils.isEmpty(jbMsg)) {
                            Logger.d("举报：" + jbMsg);
                            showToast(jbMsg);
                            showWaitDialog("稍等...", R.style.dialog_tran_background);
                        }
                    });
                    singleChoiceDialog.show();
                    // show() does not wait for the user, so jbMsg is emptied as soon as the dialog
                    // appears, before any choice is made.
                    jbMsg = "";
                } else if (text.equals(menuYZh)) {
                    showWaitDialog("稍等...", R.style.dialog_tran_background);
                    joinBlacklist(idNumber);
                }
            });
        });


        // 关注
        bmGzIv.setOnClickListener(v -> {
            // The fan count is read back from the displayed text, which was set from an int, so
            // parsing succeeds. Repeated taps keep changing it by one.
            int fansCount = Integer.parseInt(fs.getText().toString());
            if (followState == 0) {
                if (userId == openUserInfoId) {
                    Toast.makeText(context.getApplicationContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("openUserInfoId->%s ", openUserInfoId);
                    // Any joinType other than 1 or 2 changes the text and state but calls neither
                    // activity.
                    if (joinType == 1) {
                        readyAndLiveActivity.addAtt(openUserInfoId);
                    } else if (joinType == 2) {
                        playVideoLiveActivity.addAtt(openUserInfoId);
                    }
                    // The count, label and followState change at once, without waiting for any
                    // result from addAtt or deleteAtt.
                    fs.setText((fansCount + 1) + "");
                    bmGzIv.setText("已关注");
                    bmGzIv.setTextColor(Color.parseColor("#000000"));
                    followState = 1;
                }
            } else if (followState == 1) {
                if (joinType == 1) {
                    readyAndLiveActivity.deleteAtt(openUserInfoId);
                } else if (joinType == 2) {
                    playVideoLiveActivity.deleteAtt(openUserInfoId);
                }
                fs.setText((fansCount - 1) + "");
                bmGzIv.setText("+关注");
                bmGzIv.setTextColor(Color.parseColor("#FB3F51"));
                followState = 0;
            }
        });

        // at
        cue.setOnClickListener(v -> {
            // Closes the viewer list sheet too, so no popup covers the chat input.
            if (mWatchLivePop != null) {
                if (mWatchLivePop.getPopupWindow().isShowing()) {
                    mWatchLivePop.dissmiss();
                }
            }
            // The keyboard opens and the "@name " text is filled in only after the card has
            // finished dismissing.
            customDialog.dissmiss(() -> {
                showKeyboard(fgLiveChatContentEt);
                fgLiveChatContentEt.setText("@" + nickName + " ");
                // Places the cursor after the inserted mention so typing continues from there.
                fgLiveChatContentEt.setSelection(fgLiveChatContentEt.getText().length());
            });
        });

        // 私聊
        sx.setOnClickListener(v -> {
            if (openUserInfoId == userId) {
                Toast.makeText(context.getApplicationContext(), "您不能给自己发私信", Toast.LENGTH_SHORT).show();
            } else {
                // The viewer's own level comes from AppConfig key "level", defaulting to 0. Any
                // level below 5 blocks private chat.
                int lv1 = AppConfig.getInstance().getInt("level", 0);
                if (lv1 < 5) {
                    Toast.makeText(context.getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickName", nickName);
                    bundle.putString("icon", iconAs);
                    bundle.putLong("id", openUserInfoId);
                    bundle.putString("userName", userName);
                    jumpToActivity(context, ChatActivity.class, bundle);
                    customDialog.dissmiss();
                }
            }
        });
    }

    /**
     * The hint view is looked up with R.id.live_dialog_sx_tv, the same id the user card uses for
     * its private-message button.
     */
    private void initPraviteMsgView(View view) {
        // rv
        praviteMsgListRv = view.findViewById(R.id.live_sx_user_rv);
        // 私信input
        praviteMsgListTsTv = view.findViewById(R.id.live_dialog_sx_tv);

        initPraviteRv(praviteMsgListRv);
    }

    private void initPraviteRv(RecyclerView rv) {
        WrapContentLinearLayoutManager wcm = new WrapContentLinearLayoutManager(context);
        wcm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(wcm);
        // The adapter holds itemBeanList itself, so that list must be changed in place and
        // followed by a notify call.
        privateMsgAdapter = new LivePraviteMsgAdapter(context, itemBeanList);
        rv.setAdapter(privateMsgAdapter);
        privateMsgAdapter.setListener(listener);
    }

    private SmartRefreshLayout bottomLiveUserSl;
    private RecyclerView bottomLiveUserRv;
    private RelativeLayout mRlTop;
    private CustomPopWindow mWatchLivePop;

    /**
     * Keeps the refresh layout, list and hint as fields so other methods can reach them after
     * setup. mRlTop is also kept as a field.
     */
    private void initBottomUserListView(View view) {
        // Sl
        bottomLiveUserSl = view.findViewById(R.id.live_bottom_sfl);
        // Rv
        bottomLiveUserRv = view.findViewById(R.id.live_bottom_user_rv);
        // Tv
        bottomUserListTsTv = view.findViewById(R.id.live_dialog_ts_tv);

        mRlTop = view.findViewById(R.id.rl_top);

        initBottomSl(bottomLiveUserSl);
        initBottomRv(bottomLiveUserRv);
    }

}
