package galmeren.com.haiLive.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.google.common.collect.Maps;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.FmListAdapter;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.bean.UserSimpleBean;
import galmeren.com.haiLive.bizz.LookCountBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.BitmapUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.utils.Utility;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/**
 * Description: 直播主页面
 */

public class LiveFragment extends BaseFragment implements Constants {

    @BindView(R.id.fg_live_fm_rv)
    RecyclerView fgLiveFmRv;//陪聊list
    @BindView(R.id.fg_live_xf_tv_rl)
    RelativeLayout fgLiveXfTvRl;//陪聊
    @BindView(R.id.fg_live_chat_rv)
    RecyclerView fgLiveChatRv;//聊天消息列表
    @BindView(R.id.danmakuSurfaceView)
    DanmakuSurfaceView mDanmaku;
    private LiveChatAdapter liveChatAdapter;
    private FmListAdapter fmListAdapter;
    private GiftAdapter giftAdapter;

    private List<UserSimpleBean> fmList = new ArrayList<>();
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    private List<GiftBaseBean> giftHotBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuckyBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuxuryBeans = new ArrayList<>();
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();

    private String tag = getClass().getName();

    long liveUserId;//当前直播的userId

    private DanmakuContext mContext;

    private int selectPosition = 0;//用来记录礼物霓虹灯打开后的选中的礼物position,缓存数据
    private int multiplePosition = 0;//用来记录礼物霓虹灯打开后的连送position,缓存数据

    /**
     * * 请求直播间的贡献榜
     * *
     * * @param id 主播的ID,
     * * @param userId 用户的ID，自己或者点击用户的ID
     * * @param pageSize
     * * @param pageNum
     */
    private void getLiveRoomTopLookCount(long id, long userId, int pageSize, int pageNum) {
        LookCountBizz lookCountBizz = new LookCountBizz();
        lookCountBizz.setId(id);
        lookCountBizz.setUserId(userId);
        lookCountBizz.setPageNum(pageNum);
        lookCountBizz.setPageSize(pageSize);
        // The page result is posted to the main looper, so parsing and any view updates happen on
        // the UI thread.
        OkHttpUtil.post(path.play_look_user, lookCountBizz, LiveLookUserInfoBean.class, (OkHttpUtil.ISuccessPageInfo) info -> new Handler(Looper.getMainLooper()).post(() -> parseLiveRoomTopLookBack((PageInfo<LiveLookUserInfoBean>) info)));
    }

    /**
     * 增加聊天消息
     *
     * @param liveChatDataBean
     */
    private void addLiveChatMsg(LiveChatDataBean liveChatDataBean) {
        liveChatDataBeans.add(liveChatDataBean);
        // The whole list is handed back to the adapter after appending. Scrolling to the last
        // index keeps the newest message in view.
        liveChatAdapter.setData(liveChatDataBeans);
        // The bound view can be null when the fragment's view is not bound, so scrolling is
        // skipped then.
        if (fgLiveChatRv != null)
            fgLiveChatRv.scrollToPosition(liveChatDataBeans.size() - 1);
    }

    /**
     * 设置弹幕
     * 所有的弹幕滚动效果都在此处，具体参考api文档
     *
     * @param liveChatDataBean
     */
    private void addBarrage(LiveChatDataBean liveChatDataBean) {
        // Glide's submit().get() blocks until the image is loaded, so the avatar fetch and danmaku
        // creation run on a separate thread instead of the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // An empty avatar falls back to a default image so every danmaku still carries
                    // a bitmap.
                    String link = Util.isEmpty(liveChatDataBean.getAvatar()) ? "https://static.example/img/defAvatar128.png" : liveChatDataBean.getAvatar();

                    // The avatar is requested as a 30dp square, converted to pixels for this
                    // screen's density.
                    Bitmap bitmap = BitmapUtils.getShowPicture(Glide.with((Context) context).asBitmap().load(link).submit(Utility.dip2px(context, 30), Utility.dip2px(context, 30)).get());
                    BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

                    /***
                     *
                     *   发送的文字在此处添加
                     */
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("content", liveChatDataBean.getText());
                    map.put("bitmap", bitmap);
                    map.put("color", "#A3A3A3");
                    // The text is left empty and textSize is 0, so the visible content, avatar
                    // bitmap and color travel only in this tag map.
                    danmaku.tag = map;
                    danmaku.textSize = 0;
                    danmaku.padding = 20;
                    danmaku.text = "";
                    danmaku.priority = 0;
                    danmaku.isLive = false;
                    if (mDanmaku != null)
                        danmaku.setTime(mDanmaku.getCurrentTime());
                    danmaku.textColor = Color.WHITE;
                    danmaku.textShadowColor = 0;
                    if (mDanmaku != null)
                        mDanmaku.addDanmaku(danmaku);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }.start();

    }

    /**
     * 刷新陪聊列表
     */
    private void refreshFmListData() {
        Map parm = Maps.newHashMap();
        parm.put("userId", liveUserId);
        OkHttpUtil.post(path.paly_familyPlayList, parm, UserSimpleBean.class, (OkHttpUtil.ISuccessList) list -> {
            // The list is replaced inside the network callback. Only the visibility and adapter
            // refresh are moved to the main looper.
            fmList.clear();
            fmList.addAll(list);


            new Handler(Looper.getMainLooper()).post(() -> {
                // An empty result leaves the views' visibility unchanged. The panels are only ever
                // made visible here, never hidden.
                if (fmList.size() > 0) {
                    // This null check on the container also covers fgLiveFmRv, since both are
                    // bound together.
                    if (fgLiveXfTvRl != null) {
                        fgLiveXfTvRl.setVisibility(View.VISIBLE);
                        fgLiveFmRv.setVisibility(View.VISIBLE);
                        if (fmListAdapter != null) {
                            fmListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        });
    }

    /**
     * 获取礼物列表
     */
    private void initGiftList(List<GiftMenu> list) {
        Map<String, Object> map = new HashMap<>();
        // Only menu ids 0, 1 and 3 issue a request; any other id is skipped. All requests share
        // this one map, with "type" rewritten before each post.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getId()) {
                case 0://豪华
                    map.put("type", 0);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftLuxuryBeans.clear();
                        giftLuxuryBeans.addAll(result);
                        // The cached selected position and repeat count are reapplied to the fresh
                        // list, so the user's choice survives a reload.
                        giftLuxuryBeans.get(selectPosition).setSelector(true);
                        giftLuxuryBeans.get(selectPosition).setMultiple(multiplePosition);
                        // Only the list for the first menu entry is copied into the adapter's
                        // list, so that tab's gifts are the ones shown until another is picked.
                        if (list.get(0).getId() == 0) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftLuxuryBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
                case 1://幸运
                    map.put("type", 1);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftLuckyBeans.clear();
                        giftLuckyBeans.addAll(result);
                        giftLuckyBeans.get(selectPosition).setSelector(true);
                        giftLuckyBeans.get(selectPosition).setMultiple(multiplePosition);
                        if (list.get(0).getId() == 1) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftLuckyBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
                case 3://常规
                    map.put("type", 3);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftHotBeans.clear();
                        giftHotBeans.addAll(result);
                        giftHotBeans.get(selectPosition).setSelector(true);
                        giftHotBeans.get(selectPosition).setMultiple(multiplePosition);
                        if (list.get(0).getId() == 3) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftHotBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
            }
        }
    }
}
