package galmeren.com.haiLive.fragment;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Request;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.adapter.LiveBottomLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveRankAdapter;
import galmeren.com.haiLive.adapter.LiveTopLookCountAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorLiveEndBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.GetLiveUserBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.LiveRankDataListBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.bean.RewardBean;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.bean.ShareLiveBean;
import galmeren.com.haiLive.bizz.AddAdminBizz;
import galmeren.com.haiLive.bizz.AddBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.ClickLoveBizz;
import galmeren.com.haiLive.bizz.CloseLiveBizz;
import galmeren.com.haiLive.bizz.DeleteAdminBizz;
import galmeren.com.haiLive.bizz.DeleteBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.GetLiveUserBizz;
import galmeren.com.haiLive.bizz.KickOutRoomBizz;
import galmeren.com.haiLive.bizz.LiveSendMsgBizz;
import galmeren.com.haiLive.bizz.LookCountBizz;
import galmeren.com.haiLive.bizz.QuitLiveRoomBizz;
import galmeren.com.haiLive.bizz.ShareLiveBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.enums.GiftMultipleType;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.request.InfoShareRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.GiftControlLayout;
import galmeren.com.haiLive.view.MyCustomPopWindow;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Live room overlay: viewer counts, top viewers, gift animations, the gift ranking, sharing and
 * moderation actions. Network results are posted to the main looper before views or adapter lists
 * are touched.
 */
public class LiveFragment extends BaseFragment implements  Constants{

    @BindView(R.id.fg_live_fm_rv)
    RecyclerView fgLiveFmRv;
    @BindView(R.id.fg_live_lc_tv)
    TextView fgLiveLcTv;
    @BindView(R.id.fg_live_top_rv)
    RecyclerView fgLiveTopRv;
    @BindView(R.id.fg_live_xf_tv_rl)
    RelativeLayout fgLiveXfTvRl;
    @BindView(R.id.fg_live_gift_rl)
    GiftControlLayout giftRl;
    private RecyclerView giftRv;
    private LiveBottomLookCountAdapter liveBottomLookCountAdapter;
    private LiveRankAdapter liveRankAdapter;
    private LiveTopLookCountAdapter liveTopLookCountAdapter;
    private boolean mBlacklist;
    private boolean mRoomNoSpeak;
    private long playId;
    private MyCustomPopWindow playPayPop;
    private LinearLayout popPlayPay;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private String receiveGiftName;
    private SendGiftBean sendGiftBean;
    private Long shareId;
    long userId;
    /**
     * Tracks whether the slide-out list is shown. Both animation methods update it.
     */
    private boolean isShowFm = false;
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();
    private List<LiveLookUserInfoBean> lookUserInfoTopBeans = new ArrayList<>();
    private List<LiveLookUserInfoBean> lookUserInfoBeans = new ArrayList<>();
    private List<RankBean> rankBeans = new ArrayList<>();
    /**
     * 0 means no share platform has been chosen yet.
     */
    private int isShareType = 0;
    private boolean isLastPage = false;
    /**
     * pageNum is the page requested, and nextPage is the page the server reports as following the
     * last one loaded.
     */
    private int pageNum = 1;
    private int nextPage = 1;
    private int pageSize = 10;
    private boolean isClickLove = false;
    private InfoShareRequest infoShareRequest = BeanFactory.getBean(InfoShareRequest.class);

    private void showRechageTip() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        // Confirming opens the pay popup at the bottom centre.
        MessageDialog.show((AppCompatActivity)getActivity(), "余额不足", "充值后才可继续送礼物！", "充值", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        baseDialog.doDismiss();
                        return true;
                    }
                });
    }

    /**
     * Applies the chosen multiple to every selected gift and refreshes the whole list once per
     * selected bean. With nothing selected, no refresh happens. giftRv must already have an
     * adapter.
     */
    final void giftCountSelect(int geiftCount) {

        RecyclerView.Adapter adapter = giftRv.getAdapter();
        for (GiftBaseBean bean : giftAdapterBeans) {
            if (bean.isSelector()) {
                bean.setMultiple(geiftCount);
                adapter.notifyDataSetChanged();
            }
        }
    }





    /**
     * Slides the header 76dp and the list 95dp left over 1000 ms. The start values are fixed at 0,
     * so calling this while already shown makes the views jump back first.
     */
    private void showFmListAnimation() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fgLiveXfTvRl, "translationX",
                0, Utility.dip2px(context, -76));
        translationX.setDuration(1000);
        translationX.start();

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(fgLiveFmRv, "translationX",
                0, Utility.dip2px(context, -95));
        translationX1.setDuration(1000);
        translationX1.start();

        // The flag flips as soon as the animation starts, not when it ends.
        isShowFm = true;
    }

    /**
     * The offsets must mirror those in showFmListAnimation, or the views will not return to where
     * they started.
     */
    private void hideFmListAnimation() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fgLiveXfTvRl, "translationX",
                Utility.dip2px(context, -76), Utility.dip2px(context, 0));
        translationX.setDuration(1000);
        translationX.start();

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(fgLiveFmRv, "translationX",
                Utility.dip2px(context, -95), Utility.dip2px(context, 0));
        translationX1.setDuration(1000);
        translationX1.start();

        isShowFm = false;
    }

    //获取直播间送礼排行榜
    private void getLiveRankData(long userId, int type, final TextView amountTotalView) {
        final Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        OkHttpUtil.post(Constants.path.get_live_rank, params, LiveRankDataListBean.class, new OkHttpUtil.ISuccess<LiveRankDataListBean>() {
            @Override
            public void run(final LiveRankDataListBean bean) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseLiveRankDataBack(bean, amountTotalView);
                    }
                });


            }
        });
    }

    private void cliclLove() {
        final ClickLoveBizz clickLoveBizz = new ClickLoveBizz();
        clickLoveBizz.setPlayId(playId);
        clickLoveBizz.setNickName(AppConfig.getInstance().getString("nickName", ""));
        OkHttpUtil.post(Constants.path.play_lightUpLove, clickLoveBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                // Set only on success. A failed request leaves isClickLove false.
                isClickLove=true;
            }
        });
    }


    final void addAdmin(long id, long adminId) {
        final AddAdminBizz addAdminBizz = new AddAdminBizz();
        addAdminBizz.setId(id);
        addAdminBizz.setAdminId(adminId);
        OkHttpUtil.post(Constants.path.room_add_admin, addAdminBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {

            }
        });
    }

    final void deleteAdmin(long id, long adminId) {
        final DeleteAdminBizz deleteAdminBizz = new DeleteAdminBizz();
        deleteAdminBizz.setId(id);
        deleteAdminBizz.setAdminId(adminId);
        OkHttpUtil.post(Constants.path.room_delete_admin, deleteAdminBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {

            }

        });
    }

    /**
     * Type codes are 0 for blacklist, 1 for removal from the room and 3 for mute. Any other type
     * changes no local flag.
     */
    final void addBlackOrJyList(long userId, String familyId, String playId, final int type) {
        AddBlackOrJyListBizz addBlackOrJyListBizz = new AddBlackOrJyListBizz();
        addBlackOrJyListBizz.setBlackId(userId);
        addBlackOrJyListBizz.setFamilyId(playId);
        addBlackOrJyListBizz.setType(type);
        addBlackOrJyListBizz.setUserId(familyId);
        OkHttpUtil.post(Constants.path.blacklist_add, addBlackOrJyListBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {
                switch (type) {
                    case 0://加入黑名单
                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        // For type 1, familyId must be numeric, since Long.parseLong throws
                        // NumberFormatException otherwise.
                        getLiveRoomTopLookCount(LiveFragment.this.playId,
                                Long.parseLong(familyId), pageSize, pageNum);
                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;
                }
            }


        }, new OkHttpUtil.IError<Object>() {
            // The error path applies the same flag changes and refresh as the success path, so the
            // local state follows the requested action whatever the server answers.
            @Override
            public void error(Object object) {

                switch (type) {
                    case 0://加入黑名单

                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        getLiveRoomTopLookCount(LiveFragment.this.playId,
                                Long.parseLong(familyId), pageSize, pageNum);
                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;
                }
            }
        });
    }

    /**
     * Success clears the matching flag. A failed removal leaves the user marked as still
     * blacklisted or muted.
     */
    final void deleteBlackOrJyList(long userId, String familyId, String playId, final int type) {
        DeleteBlackOrJyListBizz deleteBlackOrJyListBizz = new DeleteBlackOrJyListBizz();
        deleteBlackOrJyListBizz.setBlackId(userId);
        deleteBlackOrJyListBizz.setFamilyId(playId);
        deleteBlackOrJyListBizz.setType(type);
        deleteBlackOrJyListBizz.setUserId(familyId);
        OkHttpUtil.post(Constants.path.blacklist, deleteBlackOrJyListBizz, getActivity(), new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String result) {

                switch (type) {
                    case 0://黑名单

                        mBlacklist = false;
                        break;
                    case 1://移除房间

                        mBlacklist = false;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = false;
                        break;

                }

            }
        }, new OkHttpUtil.IError<String>() {
            @Override
            public void error(String object) {

                switch (type) {
                    case 0://黑名单

                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;

                }
            }
        });
    }

    //踢出房间
    final void kickOutRoom(long userId) {
        KickOutRoomBizz kickOutRoomBizz = new KickOutRoomBizz();
        kickOutRoomBizz.setUserId(userId);
        kickOutRoomBizz.setId(playId);
        OkHttpUtil.post(Constants.path.play_kickOutRoom, kickOutRoomBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {
                // The refresh uses this fragment's userId field, not the kicked user's id, and
                // starts from the current pageNum.
                getLiveRoomTopLookCount(playId, LiveFragment.this.userId, pageSize, pageNum);
            }
        });
    }

    /**
     * Horizontal strip of top viewers. Clicks go to onToplistener.
     */
    private void initTopLiveTopRv() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fgLiveTopRv.setLayoutManager(linearLayoutManager);
        // The adapter starts with the current lookUserInfoTopBeans list. Later updates reach it
        // through setData, because that field is replaced rather than refilled.
        liveTopLookCountAdapter = new LiveTopLookCountAdapter(context, lookUserInfoTopBeans);
        fgLiveTopRv.setAdapter(liveTopLookCountAdapter);
        liveTopLookCountAdapter.setOnTopIconItemListener(onToplistener);

    }

    private void sendMsg(long camgirlId, long playId, final int type, String trim) {
        LiveSendMsgBizz liveSendMsgBizz = new LiveSendMsgBizz();
        liveSendMsgBizz.setAvatar(AppConfig.getInstance().getString("icon",""));
        liveSendMsgBizz.setCamgirlId(camgirlId);
        liveSendMsgBizz.setNickName(AppConfig.getInstance().getString("nickName", ""));
        liveSendMsgBizz.setPlayId(playId);
        liveSendMsgBizz.setText(trim);
        liveSendMsgBizz.setType(type);
        liveSendMsgBizz.setVipLevel(AppConfig.getInstance().getInt("vipLevel", 0));
        liveSendMsgBizz.setUserId(userId);
        liveSendMsgBizz.setLevel(AppConfig.getInstance().getInt("level",1));
        liveSendMsgBizz.setVipLevel(AppConfig.getInstance().getInt("vipLevel",0));
        OkHttpUtil.post(Constants.path.play_send_msg, liveSendMsgBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 0:
                                break;
                            case 1:

                                break;
                            case 2:

                                break;
                        }
                    }
                });

            }
        });
    }
    private void getUserInfo(long userId, long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        GetLiveUserBizz getLiveUserBizz = new GetLiveUserBizz();
        getLiveUserBizz.setRoomId(roomId);
        getLiveUserBizz.setUserId(userId);
        OkHttpUtil.post(Constants.path.play_user_info, getLiveUserBizz, GetLiveUserBean.class, new OkHttpUtil.ISuccess<GetLiveUserBean>() {
            @Override
            public void run(final GetLiveUserBean bean1) {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseLiveUserInfoBack(bean1);

                    }
                });


            }
        });
    }

    /**
     * refresh == 1 clears the list before appending. Any other value appends, which is how the
     * next page is added.
     */
    private void getLiveRoomLookCount(long roomId, long userId, int pageSize, int pageNum, final int refresh) {

        LookCountBizz lookCountBizz = new LookCountBizz();

        lookCountBizz.setId(roomId);
        lookCountBizz.setUserId(userId);
        lookCountBizz.setPageNum(pageNum);
        lookCountBizz.setPageSize(pageSize);
        OkHttpUtil.post(Constants.path.play_look_user, lookCountBizz, LiveLookUserInfoBean.class, new OkHttpUtil.ISuccessPageInfo<LiveLookUserInfoBean>() {
            @Override
            public void run(final PageInfo<LiveLookUserInfoBean> info) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh == 1) {
                            lookUserInfoBeans.clear();
                        }
                        // String.valueOf then NumberUtils.toInt yields 0 when the total is null or
                        // outside int range, so the counter shows "0人在线" rather than failing. For
                        // example, 1000 shows "999+人在线" and 999 shows "999人在线".
                        int total = NumberUtils.toInt(String.valueOf(info.getTotal()));
                        if (total>999) {
                            fgLiveLcTv.setText("999+人在线");
                        }else {
                            fgLiveLcTv.setText(total + "人在线");
                        }
                        // isLastPage and nextPage are kept so the following request knows whether
                        // and which page to load.
                        isLastPage=info.isLastPage();
                        nextPage=info.getNextPage();
                        lookUserInfoBeans.addAll(info.getList());
                        liveBottomLookCountAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    /**
     * Same request as shareFrist with the stored playId (0 when none is stored). Only the parser
     * of the reply differs.
     */
    private void shareLive() {

        final ShareLiveBizz shareLiveBizz = new ShareLiveBizz();
        shareLiveBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.share_live, shareLiveBizz, ShareLiveBean.class, new OkHttpUtil.ISuccess<ShareLiveBean>() {
            @Override
            public void run(final ShareLiveBean bean1) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseShareLiveRoomBack(bean1);
                    }
                });
            }
        });
    }


    private void shareFrist() {
        final ShareLiveBizz shareLiveBizz = new ShareLiveBizz();
        shareLiveBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.share_live, shareLiveBizz, ShareLiveBean.class, new OkHttpUtil.ISuccess<ShareLiveBean>() {
            @Override
            public void run(final ShareLiveBean bean1) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseShareLive(bean1);
                    }
                });

            }
        });
    }


    private void infoshare() {
        Request<String> request = infoShareRequest.zhenGuoRequest(null);
        //            添加到请求队列
        CallServer.getRequestInstance().add(getActivity(), 10072, request, httpListener);
    }

    private void parseShareBack(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        ContentBean<ShareLiveBean> contentBean = infoShareRequest.extractContent(jsonObject);

        Logger.d("10072 contentBean->%s", contentBean.toString());

        // A failed response or missing data ends here without sharing.
        if (contentBean.isSuccess()) {
            Logger.d("10072 分享直播间请求成功");
            ShareLiveBean data = contentBean.getData();
            if (data!=null) {
                shareId = data.getId();
                String title = data.getTitle();
                String description = data.getDescription();
                String icon = data.getIcon();
                UMImage image = new UMImage(getActivity(), icon);
                UMWeb web = new UMWeb(data.getUrl());
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);//描述
                ShareAction shareAction = new ShareAction(getActivity());
                // isShareType 1 is WeChat, 2 is Moments and 3 is QQ. With the default 0 nothing is
                // shared, though shareId is still stored.
                switch (isShareType) {

                    case 1://微信
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 2://朋友圈
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 3://QQ
                        shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;

                }
            }

        }
    }

    /**
     * The activity finishes only after the server confirms the quit. A failed request leaves the
     * user in the room.
     */
    private void quitLiveRoom() {
        QuitLiveRoomBizz quitLiveRoomBizz = new QuitLiveRoomBizz();
        quitLiveRoomBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.play_quit, quitLiveRoomBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                getActivity().finish();
            }
        });
    }

    /**
     * Streaming is stopped inside the callback itself, before the view work is posted to the main
     * thread. It is skipped when readyAndLiveActivity is null.
     */
    private void closeLiveRoom(final boolean doFinish) {
        final CloseLiveBizz  closeLiveBizz = new CloseLiveBizz();
        closeLiveBizz.setId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.play_stop, closeLiveBizz, AnchorLiveEndBean.class, new OkHttpUtil.ISuccess<AnchorLiveEndBean>() {
            @Override
            public void run(final AnchorLiveEndBean bean1) {
                getAct();
                if (readyAndLiveActivity != null) {
                    readyAndLiveActivity.stopStreaming();
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                         parseCloseLiveRoomBack(bean1, doFinish);
                    }
                });
            }
        });

    }

    /**
     * A null response keeps the old ranking. Otherwise the list is cleared and refilled before
     * notifying the adapter.
     */
    private void parseLiveRankDataBack(LiveRankDataListBean liveRankDataListBean, final TextView amountTotalView) {
        if (liveRankDataListBean == null) return;
        rankBeans.clear();
        List<RankBean> ranking = liveRankDataListBean.getRanking();
        rankBeans.addAll(ranking);
        liveRankAdapter.notifyDataSetChanged();

        if (amountTotalView != null) {
			if(liveRankDataListBean.getUser() != null && liveRankDataListBean.getUser().getAmount() != null){
		        amountTotalView.setText(galmeren.com.haiLive.utils.StringUtils.doubletoStringFmt(liveRankDataListBean.getUser().getAmount().doubleValue()));
			}else{
				// Shown when the response carries no user or no amount, so the view never keeps a
				// stale total.
				amountTotalView.setText("0.00");
			}
        }
    }

    private void upDateGift(RewardBean rewardBean, long userId, int giftContinuousStatus) {
        RewardBean tmpRewardBean = rewardBean;
        // Same status rule as execUpPrizeCall: only 1 and 3 update the shown gift.
        if ((giftContinuousStatus == 1 || giftContinuousStatus == 3) && tmpRewardBean != null) {
            sendGiftBean = new SendGiftBean(tmpRewardBean.getUserId(), tmpRewardBean.getGiftId(),
                    AppConfig.getInstance().getString("nickName", ""),
                    tmpRewardBean.getGiftName(), tmpRewardBean.getGiftImg(),
                    5 * 1000, receiveGiftName, AppConfig.getInstance().getString("icon", ""),
                    tmpRewardBean.getGiftNumber(), tmpRewardBean.getUpPrizeMultiple());
            if (giftRl != null) {
                giftRl.setVisibility(View.VISIBLE);
                giftRl.upDateGift(sendGiftBean);
            }
        }
    }

    private void execUpPrizeCall(GiftBaseBean giftAdapterBean, long userId, int giftContinuousStatus) {
        GiftBaseBean tmpGiftBaseBean = giftAdapterBean;
        // Only continuous statuses 1 and 3 create a gift entry. Other statuses, or a null bean,
        // leave sendGiftBean and the gift layout untouched.
        if ((giftContinuousStatus == 1 || giftContinuousStatus == 3) && tmpGiftBaseBean != null) {
            sendGiftBean = new SendGiftBean(LiveFragment.this.userId, tmpGiftBaseBean.getId().intValue(),
                    AppConfig.getInstance().getString("nickName", ""),
                    tmpGiftBaseBean.getName(), tmpGiftBaseBean.getPictureOne(),
                    5 * 1000, receiveGiftName, AppConfig.getInstance().getString("icon", ""),
                    Objects.requireNonNull(GiftMultipleType.toMap().get(tmpGiftBaseBean.getMultiple())).getNumber(), 0);
            if (giftRl != null) {
                giftRl.setVisibility(View.VISIBLE);
                // addGift starts a new entry, while upDateGift in upDateGift refreshes the current
                // one with the server's reward data.
                giftRl.addGift(sendGiftBean);
            }
        }
    }

    private void parseLiveRoomTopLookBack(PageInfo<LiveLookUserInfoBean> info) {
        if (info == null) return;
        int total = NumberUtils.toInt(String.valueOf(info.getTotal()));
        if (total>999) {
            // The TextView may be unbound when this runs, so every write to it is guarded.
            if (fgLiveLcTv != null) {
                fgLiveLcTv.setText("999+人在线");
            }
        }else {
            if (fgLiveLcTv != null) {
                fgLiveLcTv.setText(total + "人在线");
            }
        }

        List<LiveLookUserInfoBean> beans = info.getList();
        // The field is replaced even when the new list is empty. The adapters are only given
        // non-empty lists, so they keep showing the previous viewers in that case.
        lookUserInfoTopBeans = beans;//动态更新top头像

        if (!CollectionUtils.isEmpty(beans)) {
            liveTopLookCountAdapter.setData(lookUserInfoTopBeans);
            if (liveBottomLookCountAdapter != null) {
                // The bottom adapter receives the same list object as the top strip, so both show
                // identical entries.
                liveBottomLookCountAdapter.setData(lookUserInfoTopBeans);
            }
        }
    }

}
