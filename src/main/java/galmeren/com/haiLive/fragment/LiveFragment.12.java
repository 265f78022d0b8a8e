package galmeren.com.haiLive.fragment;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.common.collect.Maps;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.VipActivity;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.GiftMenuAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.CardBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.bean.RewardBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.bean.WalletSimple;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.enums.GiftMultipleType;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.DialogUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.MyCustomPopWindow;

public class LiveFragment extends BaseFragment implements Constants {

	@BindView(R.id.energyBallView)
	EnergyBallView energyBallView;

	@BindView(R.id.energyBallView2)
	EnergyBallView energyBallView2;

	private String receiveGiftName;
	private GundongTextView gundongTextView;       //礼物榜单滚动控件

	private CustomPopWindow mPopGiftWindow;             //打赏
	private LinearLayout popGiftView;                   //弹出的打赏页面
	private PagerGridLayoutManager mLayoutManager;

	private GiftAdapter giftAdapter;
	private GiftMenuAdapter giftMenuAdapter;
	TextView overCurrencyTv;                            //余额
	private MyCustomPopWindow playPayPop;               //充值
	private LinearLayout popPlayPay;
	private List<GiftBaseBean> giftHotBeans = new ArrayList<>();
	private List<GiftBaseBean> giftLuckyBeans = new ArrayList<>();
	private List<GiftBaseBean> giftLuxuryBeans = new ArrayList<>();
	private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();

	private int liveType;
	private int joinType;
	private long playId;
	private RecyclerView giftRv;
	private LinearLayout giftCurse;
	private TextView sendGift;                          //确认打赏按钮
	private int menuTabPosition;
	private int hotPosition;
	private TextView tvToast;
	long liveUserId;
	private String weekStarGiftId;

	private int mRows = 2;       //行数设置为2
	private int mColumns = 4;    //列数设置为4

	private List<RechargeTypeBean> rechargeBeanList = new ArrayList<>();
	private List<String> mHHGiftLocalFiles = new ArrayList<>();

	private int giftType = 1;

	private DanmuManager danmuManager;
	private long upPrizeOtherUser = 0;                  // 其他目标用户Id，为 0 时送给 liveUserId
	Double haveMoney = 0.0;                             //现在的所有余额
	private List<GiftMenu> giftMenus = new ArrayList<>();
	private void weekStarApply(String giftId, Boolean isThisWeek) {
		Map<String , Object> map = Maps.newHashMap();
		map.put("giftId",giftId);
		map.put("isThisWeek",isThisWeek);
		// Only a body that parses as "true" (case-insensitive) counts as a successful sign-up; a
		// null or any other body does nothing. The refresh is posted to the main looper because it
		// shows a toast and reloads the rankings.
		OkHttpUtil.post(Constants.path.weekStar_apply, map,getActivity(), String.class, (OkHttpUtil.ISuccess<String>) success -> {
			if(success!=null){
				if (Boolean.parseBoolean(success)) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context.getApplicationContext(), "报名成功", Toast.LENGTH_SHORT).show();
							//报名成功刷新一下榜单
							getCamgirlRanking(liveUserId, false, false);
							// When joinType is 1 the week gift list is scoped to this anchor;
							// otherwise null is passed.
							if(joinType == 1){
								getWeekGiftList(liveUserId , true);
							}else {
								getWeekGiftList(null, true);
							}
							getWeekRank(weekStarGiftId, true);
						}
					});
				}
			}

		});
	}

	/**
	 * Rebuilds the video-card flags in AppConfig from the wallet response on the main thread.
	 */
	private void refreshUserWallet() {
		OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) response -> {
			new Handler(Looper.getMainLooper()).post(
					new Runnable() {
						@Override
						public void run() {
							if (response != null) {

								// All flags are cleared before the loop, so a card type missing
								// from this response ends up false.
								AppConfig.hasVideoCN = false;
								AppConfig.hasVideoDim = false;
								AppConfig.hasVideoHHR = false;
								AppConfig.hasVideoKJC = false;
								AppConfig.hasVideoYY = false;
								AppConfig.hasVideoDY = false;

								// Each recognised type raises videoCards by one and sets its flag.
								// Types other than 1, 2, 5, 6, 7 and 8 are skipped and not
								// counted.
								for (CardBean card : response.getVideoList()) {
									if (card.getType() == 1) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoCN = true;
										continue;
									}

									if (card.getType() == 5) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoHHR = true;
										continue;
									}

									if (card.getType() == 2) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoDim = true;
										continue;
									}

									if (card.getType() == 6) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoDY = true;
										continue;
									}


									if (card.getType() == 7) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoYY = true;
										continue;
									}

									if (card.getType() == 8) {
										AppConfig.videoCards = AppConfig.videoCards + 1;
										AppConfig.hasVideoKJC = true;
										continue;
									}
								}
							}
						}
					}
			);
		});
	}

	/**
	 * The receiver goes out as camgirlId, with userType 0 for the anchor and 1 for another user.
	 * prizeAmount is only passed on to upDateGift.
	 */
	private void execUpPrize(Activity mActivity, int prizeId, int multiple, long camgirlId, int userType,
	                         int liveType, long playId, long prizeAmount) {
		Map<String, Object> p = Maps.newHashMap();
		p.put("id", prizeId);
		p.put("multiple", multiple);
		p.put("camgirlId", camgirlId);
		p.put("userType", userType);
		p.put("playId", playId);
		p.put("playType", liveType);
		OkHttpUtil.post(Constants.path.upPrize, p, RewardBean.class, (OkHttpUtil.ISuccess<RewardBean>) response -> {
			// After the server replies, the gift display is updated and the balance is fetched
			// again. The fetched balance replaces the local deduction made on send.
			new Handler(Looper.getMainLooper()).post(() -> {
				upDateGift(response, prizeAmount,giftType);
				updateMoney();
			});
		});
	}

	/**
	 * 更新余额数量
	 */
	private void updateMoney() {
		OkHttpUtil.post(Constants.path.getSimpleWallet, WalletSimple.class, (OkHttpUtil.ISuccess<WalletSimple>) response -> {
			new Handler(Looper.getMainLooper()).post(() -> {

				// The balance is saved to AppConfig only while the balance view exists, but
				// haveMoney is updated whenever a total is present.
				if(response.getCurrencyTotal()!= null){
					if(overCurrencyTv!= null){
						AppConfig.getInstance().putDouble("currencyTotal",response.getCurrencyTotal().doubleValue());
						overCurrencyTv.setText(StringUtils.doubletoStringFmt(response.getCurrencyTotal().doubleValue()));
					}
					haveMoney = response.getCurrencyTotal().doubleValue();
				}
			});
		});
	}

	/**
	 * 初始化礼物列表
	 */
	private void initGiftMenu() {
		// Each successful load replaces giftMenus and rebuilds the whole gift popup.
		OkHttpUtil.post(Constants.path.gift_menu, GiftMenu.class, (OkHttpUtil.ISuccessList<GiftMenu>) data -> {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (data != null) {
					giftMenus.clear();
					giftMenus.addAll(data);
					initPopGiftRv(giftMenus);
				}
			});
		});
	}

	private void initPopGiftRv(final List<GiftMenu> list) {
		//用于配置pop的View
		popGiftView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fg_live_gift_bg, null);
		gundongTextView = (GundongTextView) popGiftView.findViewById(R.id.gift_top_id_tv);
		gundongTextView.setText(receiveGiftName);
		//创建pop并设置它的View
		CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Closing the popup resets the receiver to the anchor (0 means
						// liveUserId). It also swaps the energy balls back and shows the chat
						// again.
						upPrizeOtherUser = 0;
						if (energyBallView != null) {
							energyBallView.setVisibility(View.VISIBLE);
						}
						if (energyBallView2 != null) {
							energyBallView2.setVisibility(View.INVISIBLE);
						}
						showChatRV();
					}
				})
				.setView(popGiftView)
				.setAnimationStyle(R.style.popwin_anim_style)
				.size(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(popGiftView.getContext(), 340));
		mPopGiftWindow = popupWindowBuilder.create();
		tvToast = (TextView) popGiftView.findViewById(R.id.tv_toast);
		// 2 rows by 4 columns gives 8 gifts per horizontal page.
		mLayoutManager = new PagerGridLayoutManager(
				mRows, mColumns, PagerGridLayoutManager.HORIZONTAL);

		// 页码指示点
		RadioButton point1 = (RadioButton) popGiftView.findViewById(R.id.tv1);
		RadioButton point2 = (RadioButton) popGiftView.findViewById(R.id.tv2);
		RadioButton point3 = (RadioButton) popGiftView.findViewById(R.id.tv3);

		mLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
			@Override
			public void onPageSizeChanged(int pageSize) {
			}

			@Override
			public void onPageSelect(int pageIndex) {
				// There are only three dots. With 8 gifts per page, more than 24 gifts make page
				// index 3 and later leave the dots unchanged.
				if (pageIndex == 0) {
					point1.setChecked(true);
					point2.setChecked(false);
					point3.setChecked(false);
				} else if (pageIndex == 1) {
					point1.setChecked(false);
					point2.setChecked(true);
					point3.setChecked(false);
				} else if (pageIndex == 2) {
					point1.setChecked(false);
					point2.setChecked(false);
					point3.setChecked(true);
				}
			}
		});

		giftRv = (RecyclerView) popGiftView.findViewById(R.id.pop_gift_rv);
		giftCurse = (LinearLayout) popGiftView.findViewById(R.id.ll_curse);
		giftRv.setLayoutManager(mLayoutManager);
		PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
		pageSnapHelper.attachToRecyclerView(giftRv);

		TextView tv_vip = (TextView) popGiftView.findViewById(R.id.tv_vip);
		Bundle bundle = new Bundle();
		bundle.putString("from", "liveRoom");
		tv_vip.setOnClickListener(view -> {
			// Every VIP prompt in this popup opens VipActivity with "from"="liveRoom" and request
			// code 15555.
			jumpToActivityForResult(context, VipActivity.class, bundle, 15555);
		});

		giftAdapter = new GiftAdapter(context, giftAdapterBeans);
		giftRv.setAdapter(giftAdapter);
		giftAdapter.setOnItemClickListener(popGiftOnItemClickListener);

		if (null != list) {
			initGiftList(list);
		}

		// The first menu entry becomes the default tab and its id sets the initial giftType, so
		// list must hold at least one entry.
		hotPosition = getHotPosition(list);

		list.get(0).isDef(true);
		giftType = list.get(0).getId();


		//顶部标签
		RecyclerView rvMenu = (RecyclerView) popGiftView.findViewById(R.id.menu_recycleView);
		rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		giftMenuAdapter = new GiftMenuAdapter(context, list);
		rvMenu.setAdapter(giftMenuAdapter);


		giftMenuAdapter.setOnItemClickListener(position -> {
			menuTabPosition = position;
			giftAdapter.setJustIn();
			// Switching tabs resets the selection to the first gift of the new list.
			giftAdapter.setSelectedPosition(0);
			giftAdapterBeans.clear();
			for (int i = 0; i < list.size(); i++) {

				if (i == position) {
					if (list.get(i).isDef()) {
						return;
					}
					list.get(i).isDef(true);
				} else {
					list.get(i).isDef(false);
				}
			}
			// Menu id 0 shows luxury gifts, 1 lucky and 3 hot. Any other id leaves the grid empty
			// and giftType unchanged. The curse bar is shown only for lucky gifts.
			switch (list.get(position).getId()) {
				case 0:
					giftAdapterBeans.addAll(giftLuxuryBeans);
					giftCurse.setVisibility(View.GONE);
					giftType = 0;
					break;
				case 1:
					giftAdapterBeans.addAll(giftLuckyBeans);
					giftCurse.setVisibility(View.VISIBLE);
					giftType = 1;
					break;
				case 3:
					showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
					giftAdapterBeans.addAll(giftHotBeans);
					giftCurse.setVisibility(View.GONE);
					giftType = 3;
					break;
				default:
					break;
			}
			giftMenuAdapter.notifyDataSetChanged();
			giftAdapter.notifyDataSetChanged();
		});
		giftMenuAdapter.setOnTipsClickListener(() -> {
			openHotTipsPop();
		});

		overCurrencyTv = (TextView) popGiftView.findViewById(R.id.gift_bottom_jb_tv);

		overCurrencyTv.setOnClickListener(view -> {
			// The recharge list is cleared before it is fetched again, so options do not pile up
			// on repeated taps. Danmu is cleared before the pay popup covers the screen.
			rechargeBeanList.clear();
			getRechargeType();
			if (danmuManager != null) {
				danmuManager.clear();
			}
			playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
			hideChatRV();
		});

		View dhTv = popGiftView.findViewById(R.id.gift_bottom_dh_tv); // 兑换
		dhTv.setOnClickListener(view -> {
			// The recharge popup is closed first so the exchange popup is not stacked over it.
			if (playPayPop != null) {
				playPayPop.dissmiss();
			}
			initPopExChange();
			refreshUserWallet();
		});

		TextView sendGift = (TextView) popGiftView.findViewById(R.id.gift_bottom_send_tv); // 发送

		this.sendGift = sendGift;

		sendGift.setOnClickListener(view -> {
			GiftBaseBean sendBean = null;
			// If several beans are flagged as selected, the last one wins.
			for (GiftBaseBean bean : giftAdapterBeans) {
				if (bean.isSelector()) {
					sendBean = bean;
				}
			}

			if (sendBean == null) {
				return;
			}

			if (sendBean.getWorth() == null) {
				return;
			}

			// Cost is the gift worth, truncated to an int, times the number of its multiple type.
			// For example, worth 10 with a multiple number of 5 costs 50. A multiple missing from
			// GiftMultipleType.toMap() throws here.
			double gooldNumber = sendBean.getWorth().intValue() * Objects.requireNonNull(GiftMultipleType.toMap().get(sendBean.getMultiple())).getNumber();
			// This is checked against the local haveMoney, not the server balance.
			if (gooldNumber > haveMoney) {
				Toast.makeText(context.getApplicationContext(), "额度不足！", Toast.LENGTH_LONG).show();
				if(playPayPop!= null){
					rechargeBeanList.clear();
					getRechargeType();
					showRechargeTip();
					hideChatRV();
				}
				return;
			}

			// Gifts to another user go out with userType 1 and no level gate. Lucky gifts (type 1)
			// also run execUpPrizeCall, while others queue their mark for the luxury animation.
			if (upPrizeOtherUser > 0){// 送给其他用户
				if (giftType == 1){// 幸运礼物
					execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
					execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), upPrizeOtherUser, 1, liveType, this.playId, sendBean.getWorth().intValue());
					// The balance is lowered right away so a quick second tap is checked against
					// the reduced amount before updateMoney overwrites it.
					haveMoney = haveMoney - gooldNumber;
				}else {
					mHHGiftLocalFiles.add(sendBean.getMark());
					initHHGiftView(mHHGiftLocalFiles);
					execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), upPrizeOtherUser, 1, liveType, this.playId, sendBean.getWorth().intValue());
					haveMoney = haveMoney - gooldNumber;
				}
			}else {// 送给主播
				if (giftType == 1){// 幸运礼物
					// A lucky gift is blocked only when vipLevel is below 2 and the user level is
					// below the gift level. vipLevel 2 or more lifts the level limit.
					if (AppConfig.getInstance().getInt("vipLevel", 0)<2&& AppConfig.getInstance().getInt("level",0)<sendBean.getLevel().intValue()) {
						MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
								.setOnOkButtonClickListener((baseDialog, v) -> {
									// 跳转到开通会员界面
									Bundle bundle1 = new Bundle();
									bundle1.putString("from", "liveRoom");
									jumpToActivityForResult(context, VipActivity.class, bundle1, 15555);
									baseDialog.doDismiss();
									return true;
								});
						// Nothing is sent while the prompt is open; the user has to tap send again
						// after upgrading.
						return;
					} else {
						execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
						execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
						haveMoney = haveMoney - gooldNumber;
					}
				}else if (giftType == 0){// 豪华礼物
					// A luxury gift compares vipLevel directly with the gift level.
					if (AppConfig.getInstance().getInt("vipLevel", 0) < sendBean.getLevel().intValue()){
						// A gift with an empty mark shows "not online yet" instead of the VIP
						// prompt.
						if (StringUtils.isEmpty(sendBean.getMark())) {
							Toast.makeText(context.getApplicationContext(), "该礼物暂未上线", Toast.LENGTH_SHORT).show();
							return;
						}
						MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
								.setOnOkButtonClickListener((baseDialog, v) -> {
									// 跳转到开通会员界面
									Bundle bundle12 = new Bundle();
									bundle12.putString("from", "liveRoom");
									jumpToActivityForResult(context, VipActivity.class, bundle12, 15555);
									baseDialog.doDismiss();
									return true;
								});
						return;
					} else {
						// The mark is added to the local file list that drives the luxury
						// animation.
						mHHGiftLocalFiles.add(sendBean.getMark());
						initHHGiftView(mHHGiftLocalFiles);
						execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
						haveMoney = haveMoney - gooldNumber;
					}
				}else if (giftType == 3){// 热门礼物
					// Prize hot gifts follow the lucky-gift rules. Hot gifts without a prize
					// follow the luxury-gift rules.
					if (sendBean.getIsPrize()){// 有奖礼物
						if (AppConfig.getInstance().getInt("vipLevel", 0)<2&& AppConfig.getInstance().getInt("level",0)<sendBean.getLevel().intValue()) {
							MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
									.setOnOkButtonClickListener((baseDialog, v) -> {
										// 跳转到开通会员界面
										Bundle bundle13 = new Bundle();
										bundle13.putString("from", "liveRoom");
										jumpToActivityForResult(context, VipActivity.class, bundle13, 15555);
										baseDialog.doDismiss();
										return true;
									});
							return;
						} else {
							execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
							execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
							haveMoney = haveMoney - gooldNumber;
						}
					}else {// 无奖礼物
						if (AppConfig.getInstance().getInt("vipLevel", 0) < sendBean.getLevel().intValue()) {
							if (StringUtils.isEmpty(sendBean.getMark())) {
								Toast.makeText(context.getApplicationContext(), "该礼物暂未上线", Toast.LENGTH_SHORT).show();
								return;
							}
							MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
									.setOnOkButtonClickListener((baseDialog, v) -> {
										// 跳转到开通会员界面
										Bundle bundle14 = new Bundle();
										bundle14.putString("from", "liveRoom");
										jumpToActivityForResult(context, VipActivity.class, bundle14, 15555);
										baseDialog.doDismiss();
										return true;
									});
							return;
						} else {
							mHHGiftLocalFiles.add(sendBean.getMark());
							initHHGiftView(mHHGiftLocalFiles);
							execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
							haveMoney = haveMoney - gooldNumber;
						}
					}
				}
			}
		});

		RelativeLayout countLl = (RelativeLayout) popGiftView.findViewById(R.id.gift_bottom_count_ll);
		countLl.setOnClickListener(view -> {
			// The quantity picker opens only for lucky gifts (giftType 1).
			if (giftType == 1) {
				DialogUtil.giftCountDialog(context, new DialogUtil.ICall2() {
					@Override
					public void call1(int id, String multiple) {
					}
				});
			}
		});
	}

	private void openHotTipsPop() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_tips_pop, null);
		MyCustomPopWindow hotTipsPop = new MyCustomPopWindow.PopupWindowBuilder(context)
				.setView(view)
				.size(Utility.dip2px(context, 284), Utility.dip2px(context, 383))
				.setAnimationStyle(R.style.popwin_anim_style).create()
				.showAtLocation(view, Gravity.CENTER, 0, 0);

		view.findViewById(R.id.icon_hot_tips_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hotTipsPop.dissmiss();
			}
		});
	}

	/**
	 * Confirming opens the pay popup over popPlayPay at the bottom of the screen.
	 */
	private void showRechargeTip() {
		MessageDialog.show((AppCompatActivity) getActivity(), "余额不足", "充值后才可继续送礼物！", "充值", "取消")
				.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
					@Override
					public boolean onClick(BaseDialog baseDialog, View v) {
						playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
						baseDialog.doDismiss();
						return true;
					}
				});
	}
}
