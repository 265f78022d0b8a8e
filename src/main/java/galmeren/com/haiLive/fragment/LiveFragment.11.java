package galmeren.com.haiLive.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.google.common.collect.Maps;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.WeekStarRankActivity;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.GiftMenuAdapter;
import galmeren.com.haiLive.adapter.WeekRankAdapter;
import galmeren.com.haiLive.adapter.WeekRankGiftAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.WeekStar;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.MyCustomPopWindow;

/**
 * Live-room fragment holding the week-star panels: the rotating rank label, the detail sheet, the
 * ranking sheet and the link into the gift panel.
 */
public class LiveFragment extends BaseFragment implements Constants {

    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;
    @BindView(R.id.tv_week_rank)
    GundongTextView tv_week_rank;

    long liveUserId;
    private int joinType;

    private TextView tv_help_him, tv_cur_rank, tv_last_rank, tv_look_rank, tv_refresh, tv_name, tv_week_in, tv_cur_rank1;
    private RoundedImageView rivAvatar;
    private ImageView iv_gift;

    /**
     * Shared by both gift rows of the ranking sheet. The selector flags on its items mark the
     * chosen gift.
     */
    private List<GiftBaseBean> weekGiftList = new ArrayList<>();//周星礼物列表
    private List<WeekStar> weekStarList = new ArrayList<>();
    private WeekRankAdapter weekRankAdapter;
    private RecyclerView week_list;
    private WeekRankGiftAdapter weekRankGiftAdapter1, weekRankGiftAdapter2;
    private String weekStarGiftId;

    /**
     * Gift id from the last ranking response that reported an application. It is -1 before one
     * arrives.
     */
    private int selectGiftId = -1;

    private Bundle bundle;

    private CustomPopWindow mPopGiftWindow;
    private LinearLayout popGiftView;
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();
    private List<GiftMenu> giftMenus = new ArrayList<>();
    private int giftType = 1;
    private GiftAdapter giftAdapter;
    private GiftMenuAdapter giftMenuAdapter;
    private PagerGridLayoutManager mLayoutManager;

    private CountDownTimer gundong;

    private Boolean isApply = false;
    /**
     * Filled only when the host has applied. They are read by the rotating label.
     */
    private int weekDistance, weekRank;//周星报名排名、距离上一名距离
    /**
     * Which text the rotating label shows next. onFinish flips it.
     */
    private boolean isShowRank = true;

    /**
     * Centered 332 × 473 dp popup. Dismissing it brings the chat list back.
     */
    private void initGradingPop() {
        View gradingView = LayoutInflater.from(context).inflate(R.layout.layout_grading_pop, null);
        new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(gradingView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(DensityUtil.dp2px(context, 332), DensityUtil.dp2px(context, 473))
                .create()
                .showAtLocation(gradingView, Gravity.CENTER, 0, 0);
    }

    //周星被送礼物详情
    private void initWeekDetail() {
        // Shows the week-star detail sheet and loads this host's ranking into it. "Help him"
        // switches to the gift panel with the lucky menu and the week-star gift preselected.
        View weekDetailView = LayoutInflater.from(context).inflate(R.layout.layout_week_detail, null);
        MyCustomPopWindow weekDetailPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(weekDetailView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        weekDetailPop.showAtLocation(weekDetailView, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        // The response is applied through a main-thread post. It therefore runs after this method
        // has assigned the detail views below, which the isShowPop branch writes to.
        getCamgirlRanking(liveUserId, true, false);
        rivAvatar = weekDetailView.findViewById(R.id.riv_avatar);
        tv_name = weekDetailView.findViewById(R.id.tv_name);
        tv_week_in = weekDetailView.findViewById(R.id.tv_week_in);
        tv_refresh = weekDetailView.findViewById(R.id.tv_refresh);
        tv_cur_rank1 = weekDetailView.findViewById(R.id.tv_cur_rank);
        tv_last_rank = weekDetailView.findViewById(R.id.tv_last_rank);
        iv_gift = weekDetailView.findViewById(R.id.iv_gift);
        tv_look_rank = weekDetailView.findViewById(R.id.tv_look_rank);
        tv_help_him = weekDetailView.findViewById(R.id.tv_help_him);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCamgirlRanking(liveUserId, true, true);
            }
        });
        tv_look_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekDetailPop.dissmiss();
                initWeekRankPop();
            }
        });
        tv_help_him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the menu at the lucky index is marked as default. giftType then takes that
                // menu's id, so the gift panel opens on that tab.
                int luckyIndex = getLuckyPosition(giftMenus);
                int selectPosition = getSelectedPosition(giftAdapterBeans);
                for (int i = 0; i < giftMenus.size(); i++) {
                    if (i == luckyIndex) {
                        giftMenus.get(i).isDef(true);
                    } else {
                        giftMenus.get(i).isDef(false);
                    }
                }

                // The gift pager is paged in blocks of 8 positions. For example, position 10
                // scrolls to page 1, and every position from 16 up goes to page 2.
                if (selectPosition < 8) {
                    mLayoutManager.scrollToPage(0);
                } else if (selectPosition < 16) {
                    mLayoutManager.scrollToPage(1);
                } else {
                    mLayoutManager.scrollToPage(2);
                }
                giftType = giftMenus.get(luckyIndex).getId();
                giftMenuAdapter.notifyDataSetChanged();
                giftAdapter.setSelectedPosition(selectPosition);
                giftAdapter.notifyDataSetChanged();
                weekDetailPop.dissmiss();
                mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                // The hint is shown only when the hot menu sits at position 0.
                if (getHotPosition(giftMenus) == 0) {
                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                }
                // While the gift panel is open, the first energy ball is hidden and the second is
                // shown.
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
    }

    private void getCamgirlRanking(long camgirlId, boolean isShowPop, boolean isClick) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("camgirlId", camgirlId);
        OkHttpUtil.post(Constants.path.camgirlRanking, params, WeekStar.class, new OkHttpUtil.ISuccess<WeekStar>() {
            @Override
            public void run(WeekStar star) {
                if (star != null) {
                    // The network callback may arrive off the UI thread. Views and fields are
                    // touched only inside this main-looper post. A null response changes nothing.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            isApply = star.getIsApply();
                            if (isApply) {
                                weekRank = star.getRanking();
                                weekDistance = star.getDistance();
                                gunDongStart();
                                selectGiftId = star.getGiftId();
                                // isShowPop fills the detail popup views, and isClick adds the
                                // refresh toast. The bottom rank label is updated in every case
                                // through gunDongStart.
                                if (isShowPop) {
                                    GlideEngine.getInstance().loadGifAsBitmap(context, star.getCamgirlAvatar(), rivAvatar);
                                    GlideEngine.getInstance().loadGifAsBitmap(context, star.getGiftLogo(), iv_gift);
                                    tv_name.setText(star.getCamgirlNickName());
                                    // A missing gift count is shown as 0.
                                    tv_week_in.setText(String.format("本周收到：%s", star.getGiftNumber() == null ? 0L : star.getGiftNumber().longValue()));
                                    tv_cur_rank1.setText(String.format("%s名", star.getRanking()));
                                    tv_last_rank.setText(String.format("%s个", star.getDistance()));
                                }
                                if (isClick) {
                                    Toast.makeText(context.getApplicationContext(), "刷新成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (tv_week_rank != null) {
                                    tv_week_rank.setText("未报名");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void gunDongStart() {
        // The label is a bound view and may be absent, so there is nothing to animate.
        if (tv_week_rank == null)
            return;

        // Cancel any running timer first, so that repeated ranking responses leave only one timer
        // flipping the label.
        if (gundong != null) {
            gundong.cancel();
            gundong = null;
        }
        if (isShowRank) {
            tv_week_rank.setText(String.format("排名：%s", weekRank));
        } else {
            tv_week_rank.setText(String.format("距上一名还差：%s个", weekDistance));
        }
        // The timer never uses onTick; each 9000 ms run ends in onFinish, which flips isShowRank,
        // rewrites the label and restarts the same timer. The label therefore alternates between
        // rank and distance every 9 seconds until the timer is cancelled.
        gundong = new CountDownTimer(9000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                isShowRank = !isShowRank;
                if (isShowRank) {
                    tv_week_rank.setText(String.format("排名：%s", weekRank));
                } else {
                    tv_week_rank.setText(String.format("距上一名还差：%s个", weekDistance));
                }
                gundong.cancel();
                gundong.start();
            }
        };
        gundong.start();
    }

    private View weekRankView;
    private MyCustomPopWindow weekRankPop;

    //周星榜单弹框
    private void initWeekRankPop() {
        // Builds the week-star ranking sheet. Its height is the screen height minus 208 dp.
        weekRankView = LayoutInflater.from(context).inflate(R.layout.layout_week_rank_pop, null);
        weekRankPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(weekRankView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - DensityUtil.dp2px(context, 208))
                .create();
        weekRankPop.showAtLocation(weekRankView, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        TextView rule1 = weekRankView.findViewById(R.id.tv_week_rank_rule1);
        TextView rule2 = weekRankView.findViewById(R.id.tv_week_rank_rule2);
        RecyclerView rv1 = weekRankView.findViewById(R.id.gift_recycler1);
        RecyclerView rv2 = weekRankView.findViewById(R.id.gift_recycler2);
        RadioButton tv_sign_this_week1 = weekRankView.findViewById(R.id.tv_sign_this_week1);
        RadioButton tv_sign_this_week2 = weekRankView.findViewById(R.id.tv_sign_this_week2);
        RadioButton tv_sign_next_week1 = weekRankView.findViewById(R.id.tv_sign_next_week1);
        RadioButton tv_sign_next_week2 = weekRankView.findViewById(R.id.tv_sign_next_week2);
        TextView tv_look_last_week_rank = weekRankView.findViewById(R.id.tv_look_last_week_rank);
        week_list = weekRankView.findViewById(R.id.week_list);
        NestedScrollView scrollView = weekRankView.findViewById(R.id.scroll_view);
        RelativeLayout rl_top = weekRankView.findViewById(R.id.rl_week_top);
        // Until a ranking response has set selectGiftId, it is -1 and is sent as "-1". The
        // gift-list response below requests the ranking again, using its own selected gift.
        getWeekRank(String.valueOf(selectGiftId), true);
        // When joinType is 1, the gift list and the last-week page are scoped to this host.
        // Otherwise no camgirlId is sent and the page gets 0.
        if (joinType == 1) {
            getWeekGiftList(liveUserId, true);
        } else {
            getWeekGiftList(null, true);
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2.setLayoutManager(layoutManager2);
        // Both adapters wrap the same weekGiftList, so a selection made in either row shows up in
        // the other once that one is redrawn.
        weekRankGiftAdapter1 = new WeekRankGiftAdapter(context, weekGiftList);
        weekRankGiftAdapter2 = new WeekRankGiftAdapter(context, weekGiftList);
        rv1.setAdapter(weekRankGiftAdapter1);
        rv2.setAdapter(weekRankGiftAdapter2);
        weekRankGiftAdapter1.setOnChildClickListener(new WeekRankGiftAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                for (int i = 0; i < weekGiftList.size(); i++) {
                    if (i == position) {
                        weekGiftList.get(i).setSelector(true);
                    } else {
                        weekGiftList.get(i).setSelector(false);
                    }
                }
                weekRankGiftAdapter1.notifyDataSetChanged();
                // Remember the tapped gift so the ranking refresh targets it. Only the tapped row
                // is redrawn here.
                weekStarGiftId = String.valueOf(weekGiftList.get(position).getId());
                getWeekRank(weekStarGiftId, true);
            }
        });

        weekRankGiftAdapter2.setOnChildClickListener(new WeekRankGiftAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                for (int i = 0; i < weekGiftList.size(); i++) {
                    if (i == position) {
                        weekGiftList.get(i).setSelector(true);
                    } else {
                        weekGiftList.get(i).setSelector(false);
                    }
                }
                weekRankGiftAdapter2.notifyDataSetChanged();
                weekStarGiftId = String.valueOf(weekGiftList.get(position).getId());
                getWeekRank(weekStarGiftId, true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        week_list.setLayoutManager(manager);
        weekRankAdapter = new WeekRankAdapter(context, weekStarList, 0);
        week_list.setAdapter(weekRankAdapter);
        tv_sign_this_week1.setOnClickListener(signClickListener);
        tv_sign_this_week2.setOnClickListener(signClickListener);
        tv_sign_next_week1.setOnClickListener(signClickListener);
        tv_sign_next_week2.setOnClickListener(signClickListener);
        // setOnScrollChangeListener on View exists only from API 23. Below that, the sticky header
        // is never toggled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("scroll_view", String.valueOf(scrollY));
                    // The top bar appears once the content has scrolled past 200 dp. Both gift
                    // rows are redrawn on every scroll event.
                    if (scrollY > DensityUtil.dp2px(context, 200)) {
                        rl_top.setVisibility(View.VISIBLE);
                    } else {
                        rl_top.setVisibility(View.GONE);
                    }
                    weekRankGiftAdapter1.notifyDataSetChanged();
                    weekRankGiftAdapter2.notifyDataSetChanged();
                }
            });
        }

        tv_look_last_week_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isThisWeek", false);
                if (joinType == 1) {
                    bundle.putLong("camgirlId", liveUserId);
                } else {
                    bundle.putLong("camgirlId", 0);
                }
                jumpToActivity(context, WeekStarRankActivity.class, bundle);
            }
        });

        rule1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(getActivity(), h5.weekRankRuleUrl, "周星争霸");
            }
        });

        rule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(getActivity(), h5.weekRankRuleUrl, "周星争霸");
            }
        });
    }

    //获取周星排名
    private void getWeekRank(String id, Boolean isThisWeek) {
        // Loads the ranking for one gift. On an empty or null result, the list is hidden but keeps
        // its previous entries.
        Map<String, Object> params = Maps.newHashMap();
        params.put("giftId", id);
        params.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarRanking, params, WeekStar.class, new OkHttpUtil.ISuccessList<WeekStar>() {
            @Override
            public void run(List<WeekStar> beans) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (beans != null && beans.size() > 0) {
                            weekStarList.clear();
                            weekStarList.addAll(beans);
                            week_list.setVisibility(View.VISIBLE);
                        } else {
                            week_list.setVisibility(View.GONE);
                        }
                        if (weekRankAdapter != null) {
                            weekRankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    //获取周星礼物列表，默认选中已报名的礼物，没有则选中第一个
    private void getWeekGiftList(Long id, Boolean isThisWeek) {
        // Loads the week-star gifts. It then preselects the gift the host applied with, or the
        // first gift if none applied, and reloads the ranking for it.
        Map<String, Object> params = Maps.newHashMap();
        params.put("camgirlId", id);
        params.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarGiftList, params, GiftBaseBean.class, new OkHttpUtil.ISuccessList<GiftBaseBean>() {
            @Override
            public void run(List<GiftBaseBean> beans) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (beans != null && beans.size() > 0) {
                            weekGiftList.clear();
                            weekGiftList.addAll(beans);
                            int selector = -1;
                            // The loop does not stop at the first match, so if several gifts
                            // report isApply, the last one wins. A null isApply counts as not
                            // applied.
                            for (int i = 0; i < weekGiftList.size(); i++) {
                                if (weekGiftList.get(i).getIsApply() != null) {
                                    if (weekGiftList.get(i).getIsApply()) {
                                        selector = i;
                                    }
                                }
                            }
                            if (selector < 0) {
                                weekGiftList.get(0).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(0).getId());
                            } else {
                                weekGiftList.get(selector).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(selector).getId());
                            }
                        }
                        // This call runs even when the response is empty. In that case it reuses
                        // whatever weekStarGiftId already held.
                        getWeekRank(weekStarGiftId, true);

                        if (weekRankGiftAdapter1 != null) {
                            weekRankGiftAdapter1.notifyDataSetChanged();
                        }

                        if (weekRankGiftAdapter2 != null) {
                            weekRankGiftAdapter2.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
