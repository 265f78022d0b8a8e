/*
 * Runs the five-card collecting screen. It loads the user's card counts and shows them in five
 * progress images and a grid. From there the user can merge a full set, claim a cash award, spend
 * the wildcard card (id 5) to get another card, or give a card to a user found by search. Every
 * server call goes through OkHttpUtil.post, and each callback posts back to the main looper before
 * it touches any view. The lists myFuBean and temp are shared by reference with the two
 * MyFuAdapter instances, so they are always cleared and refilled in place. Actions that change
 * cards end by redrawing from server state with initFuCardData and/or initFuState(0).
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.MyFuAdapter;
import galmeren.com.haiLive.adapter.SearchAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.FuAwardBean;
import galmeren.com.haiLive.bean.MyFuBean;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.view.MyCustomPopWindow;

/**
 * 集齐五福界面
 */
public class GatherFuCardActivity extends BaseActivity
{
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.iv_gather_youshan)
    ImageView ivGatherYoushan;
    @BindView(R.id.iv_gather_hexie)
    ImageView ivGatherHexie;
    @BindView(R.id.iv_gather_aiguo)
    ImageView ivGatherAiguo;
    @BindView(R.id.iv_gather_jingye)
    ImageView ivGatherJingye;
    @BindView(R.id.iv_gather_fuqiang)
    ImageView ivGatherFuqiang;
    @BindView(R.id.iv_compound_now)
    ImageView ivCompoundNow;
    @BindView(R.id.ll_gather)
    LinearLayout llGather;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_gather_bg)
    ImageView ivGatherBg;
    @BindView(R.id.tv_gather_num)
    TextView tvGatherNum;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.rl_gather)
    RelativeLayout rlGather;
    @BindView(R.id.iv_fu_line1)
    ImageView ivFuLine1;
    @BindView(R.id.iv_fu_line2)
    ImageView ivFuLine2;
    @BindView(R.id.iv_fu_line3)
    ImageView ivFuLine3;
    @BindView(R.id.iv_gather_now)
    ImageView ivGatherNow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_gongxi)
    TextView tvGongxi;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_award)
    LinearLayout llAward;

    /**
     * The rule, award and use-card popups are built once in onCreate and reused; searchPop is
     * rebuilt on every showSearchPop call.
     */
    private MyCustomPopWindow rulePop;
    private View ruleView;
    private MyCustomPopWindow awardPop;
    private View awardView;
    private TextView tvPopAmount;
    private ImageView ivClose;
    private MyCustomPopWindow useFuCardPop;
    private View useFuCardView;
    private MyFuAdapter myFuAdapter;
    private MyFuAdapter useCardAdapter;

    /**
     * Holds the full list from the server, and the main grid's adapter holds this same instance,
     * so it is refilled with clear/addAll and never reassigned.
     */
    private List<MyFuBean> myFuBean = new ArrayList<>();
    /**
     * Holds the first five entries of myFuBean, in the same order, for the grid inside the
     * wildcard-use popup.
     */
    private List<MyFuBean> temp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_fu_card);
        TintBar.setStatusBarLightMode(this, false); //沉浸状态栏
        // Must run before any init call below, because they read the @BindView fields.
        ButterKnife.bind(this);
        // These network requests are sent before initRecyclerView and initUseFuCard create the
        // adapters. Their callbacks are posted to the main looper, so they run only after onCreate
        // has returned and both adapters exist.
        initFuCardData();
        initRulePop();
        initAwardPop();
        initIsStart();
        initFuState(0);
        getGatherCount();
        initRecyclerView();
        initUseFuCard();
    }

    @OnClick({R.id.iv_back, R.id.iv_compound_now, R.id.iv_gather_now, R.id.iv_rules})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_compound_now:
                // Merging goes ahead only when the list is non-empty and hasAllFuCard passes;
                // otherwise the tap does nothing.
                if (myFuBean.size() > 0 && hasAllFuCard(myFuBean))
                {
                    // The wait dialog stays up for 2000 ms before the request is sent, and
                    // gatherFuCard closes it as its first step.
                    WaitDialog.show(this, "正在合成...");
                    //延时任务
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> gatherFuCard(), 2000);
                }
                break;
            case R.id.iv_gather_now:
                // Type 1 asks the server to pay out the award; its callback opens the award popup
                // with the amount.
                initFuState(1);
                break;
            case R.id.iv_rules:
                rulePop.showAtLocation(awardView, Gravity.CENTER, 0, 0);
                // Dims the screen; the rule popup's dismiss listener sets the alpha back to 1.0.
                setBackgroundAlpha(0.5f); //设置屏幕透明度;
                break;
            default:
        }
    }

    private void initRecyclerView()
    {
        // Three-column vertical grid that shares the myFuBean list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false));
        myFuAdapter = new MyFuAdapter(this, myFuBean, false);
        recyclerView.setAdapter(myFuAdapter);
        myFuAdapter.setOnChildClickListener((position, v) ->
        {
            switch (v.getId())
            {
                case R.id.tv_send_fu:
                    //万能福可以自己用，也可以送别人
                    if (myFuBean.get(position).getFuId() == 5)
                    {
                        MessageDialog.show(GatherFuCardActivity.this, "请选择", "", "使用", "赠送")
                                .setOnOkButtonClickListener((baseDialog, button) ->
                                {
                                    // The use popup lists temp, and temp is refreshed only here
                                    // through notifyDataSetChanged, because initFuCardData does
                                    // not notify this adapter.
                                    useFuCardPop.showAtLocation(useFuCardView, Gravity.BOTTOM, 0, 0);
                                    useCardAdapter.notifyDataSetChanged();
                                    baseDialog.doDismiss();
                                    return true;
                                })
                                .setOnCancelButtonClickListener((baseDialog, button) ->
                                {
                                    // The second button gives the wildcard itself, so the search
                                    // popup gets id "5".
                                    showSearchPop(String.valueOf(myFuBean.get(position).getFuId()));
                                    return false;
                                });
                    }
                    else
                    {
                        showSearchPop(String.valueOf(myFuBean.get(position).getFuId()));
                    }
                    break;
            }
        });
    }

    private void initUseFuCard()
    {
        useFuCardView = LayoutInflater.from(this).inflate(R.layout.use_fu_card, null);
        useFuCardPop = new MyCustomPopWindow.PopupWindowBuilder(this)
                                            .setView(useFuCardView)
                                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .setAnimationStyle(R.style.popwin_anim_style).create();
        RecyclerView recyclerView = useFuCardView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false));
        useCardAdapter = new MyFuAdapter(this, temp, true);
        recyclerView.setAdapter(useCardAdapter);
        useCardAdapter.setOnChildClickListener((i, v) ->
        {
            // Reads myFuBean, not temp. Because temp holds myFuBean's entries 0–4 in order, index
            // i names the same card for every row in this grid.
            int fuId = myFuBean.get(i).getFuId();
            // The id of the tapped card is sent as the card the wildcard is used for.
            changeFuCard(String.valueOf(fuId));
        });
    }

    /**
     * 规则弹窗
     */
    private void initRulePop()
    {
        ruleView = LayoutInflater.from(this).inflate(R.layout.fu_rule_pop, null);
        rulePop = new MyCustomPopWindow.PopupWindowBuilder(this)
                .setView(ruleView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style)
                .setOnDissmissListener(() -> setBackgroundAlpha(1.0f)).create();
        ruleView.findViewById(R.id.tv_close).setOnClickListener(view ->
        {
            rulePop.dissmiss();
        });
    }

    private void initAwardPop()
    {
        awardView = LayoutInflater.from(this).inflate(R.layout.fu_award_pop, null);
        awardPop = new MyCustomPopWindow.PopupWindowBuilder(this)
                .setView(awardView)
                .setOnDissmissListener(() ->
                {
                    setBackgroundAlpha(1.0f);
                    // After the award popup closes, the state is fetched again so the panel
                    // switches to the claimed-amount layout.
                    initFuState(0);
                })
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style).create();
        // Looked up inside awardView, so this is the popup's own tv_award and not the activity's
        // bound tvAward field, which has the same id.
        tvPopAmount = awardView.findViewById(R.id.tv_award);
        ivClose = awardView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> awardPop.dissmiss());
    }

    /**
     * 初始化集福进度界面
     */
    private void initGatherView(List<MyFuBean> fuBeans)
    {
        // An empty list leaves every view as it was.
        if (fuBeans.size() > 0)
        {
            //是否5福全部收集
            if (hasAllFuCard(fuBeans))
            {
                ivCompoundNow.setClickable(true);
                ivCompoundNow.setImageResource(R.mipmap.icon_compound_now1);
            }
            else
            {
                ivCompoundNow.setClickable(false);
                ivCompoundNow.setImageResource(R.mipmap.icon_compound_now);
            }
            // Ids 0–4 each map to one image: the _s picture when the count is above zero,
            // otherwise the _b picture. Any other id, such as the wildcard's 5, is skipped.
            for (int i = 0; i < fuBeans.size(); i++)
            {
                int fuId = fuBeans.get(i).getFuId();
                long size = fuBeans.get(i).getSize();
                switch (fuId)
                {
                    case 0: //富强福
                        if (size > 0)
                        {
                            ivGatherFuqiang.setImageResource(R.mipmap.fuqiang_s);
                        }
                        else
                        {
                            ivGatherFuqiang.setImageResource(R.mipmap.fuqiang_b);
                        }
                        break;
                    case 1: //和谐福
                        if (size > 0)
                        {
                            ivGatherHexie.setImageResource(R.mipmap.hexie_s);
                        }
                        else
                        {
                            ivGatherHexie.setImageResource(R.mipmap.hexie_b);
                        }
                        break;
                    case 2: //爱国福
                        if (size > 0)
                        {
                            ivGatherAiguo.setImageResource(R.mipmap.aiguo_s);
                        }
                        else
                        {
                            ivGatherAiguo.setImageResource(R.mipmap.aiguo_b);
                        }
                        break;
                    case 3: //友善福
                        if (size > 0)
                        {
                            ivGatherYoushan.setImageResource(R.mipmap.youshan_s);
                        }
                        else
                        {
                            ivGatherYoushan.setImageResource(R.mipmap.youshan_b);
                        }
                        break;
                    case 4: //敬业福
                        if (size > 0)
                        {
                            ivGatherJingye.setImageResource(R.mipmap.jingye_s);
                        }
                        else
                        {
                            ivGatherJingye.setImageResource(R.mipmap.jingye_b);
                        }
                        break;
                }
            }
        }
    }

    private void initIsStart()
    {
        // A "0" response opens the not-started dialog; any other value, including null, does
        // nothing.
        OkHttpUtil.post(Constants.path.fu_isStart, String.class, (OkHttpUtil.ISuccess<String>) response ->
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    if (response != null && response.equals("0")) //0代表未开始
                    {
                        MessageDialog.show(GatherFuCardActivity.this, "提示",
                                "集福活动暂未开始\n2020年1月24日00:00正式开始", "知道了")
                                .setOnOkButtonClickListener((baseDialog, v) ->
                                {
                                    // Once the notice is acknowledged, the rules popup opens with
                                    // the same dimming used by the rules button.
                                    rulePop.showAtLocation(awardView, Gravity.CENTER, 0, 0);
                                    setBackgroundAlpha(0.5f); //设置屏幕透明度;
                                    baseDialog.doDismiss();
                                    return true;
                                });
                    }
                }));
    }

    /**
     * 万能福使用
     * @param fuId
     */
    private void changeFuCard(String fuId)
    {
        // Asks the server to apply the wildcard toward fuId. Boolean.valueOf is true only for a
        // case-insensitive "true", so null or any other reply leaves the popup open with no
        // message.
        Map<String, Object> params = new HashMap<>();
        params.put("fuId", fuId);
        OkHttpUtil.post(Constants.path.fu_wnf, params, (String response) ->
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    if (Boolean.valueOf(response))
                    {
                        useFuCardPop.dissmiss();
                        initFuCardData();
                        Toast.makeText(getApplicationContext(), "万能福使用成功", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * 初始化五福数量和封面
     */
    private void initFuCardData()
    {
        OkHttpUtil.post(Constants.path.fu_list, MyFuBean.class,
                (OkHttpUtil.ISuccessList<MyFuBean>) list ->
                        new Handler(Looper.getMainLooper()).post(() ->
                {
                    // A null list keeps the old data on screen.
                    if (list != null)
                    {
                        // Refilled in place because myFuAdapter holds this instance.
                        myFuBean.clear();
                        myFuBean.addAll(list);
                        temp.clear();
                        // Assumes the server returns at least five entries; a shorter list makes
                        // these get calls throw IndexOutOfBoundsException on the main thread.
                        temp.add(myFuBean.get(0));
                        temp.add(myFuBean.get(1));
                        temp.add(myFuBean.get(2));
                        temp.add(myFuBean.get(3));
                        temp.add(myFuBean.get(4));
                        myFuAdapter.notifyDataSetChanged();
                        initGatherView(myFuBean);
                    }
                }));
    }

    /**
     * 获取集齐五福人数
     */
    private void getGatherCount()
    {
        OkHttpUtil.post(Constants.path.fu_count, String.class, (OkHttpUtil.ISuccess<String>) response ->
                new Handler(Looper.getMainLooper()).post(() ->
        {
            // The count must parse as an int, or parseInt throws. The label shows only above 500:
            // "501" is shown, "500" is hidden.
            if (Integer.parseInt(response) > 500)
            {
                tvGatherNum.setVisibility(View.VISIBLE);
                tvGatherNum.setText(String.format("已有 %s 人集齐", String.valueOf(response)));
            }
            else
            {
                tvGatherNum.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 返回现金福兑换信息
     */
    private void initFuState(final int txMoneyFlag) //1 领取现金奖励   0 刷新开奖状态
    {
        // type 1 claims the award and type 0 only reads the current state, as the later branches
        // check.
        Map<String, Object> params = new HashMap<>();
        params.put("type", txMoneyFlag);
        OkHttpUtil.post(Constants.path.fu_open, params, FuAwardBean.class, (OkHttpUtil.ISuccess<FuAwardBean>) response ->
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    if (response != null)
                    {
                        if (txMoneyFlag == 1) //领取奖励
                        {
                            // The popup's amount text is set after showAtLocation and comes from
                            // the same response.
                            awardPop.showAtLocation(awardView, Gravity.CENTER, 0, 0);
                            setBackgroundAlpha(0.5f); //设置屏幕透明度;
                            //显示奖励金额
                            tvPopAmount.setText(StringUtils.bigDecimalToString(response.getAmount()));
                        }
                        else if (txMoneyFlag == 0) //将现金福放入界面
                        {
                            // The states are: not merged (empty image plus a hint); merged and
                            // drawn (claim button enabled); merged and not yet drawn (button
                            // disabled and the draw-time text shown).
                            if (response.isFusion()) //已合成五福
                            {
                                if (response.isOpen()) //已开奖
                                {
                                    ivGatherNow.setClickable(true);
                                    ivGatherNow.setImageResource(R.mipmap.icon_award_now1);
                                    tvGongxi.setVisibility(View.GONE);
                                    llAward.setVisibility(View.GONE);
                                    tvAmount.setVisibility(View.VISIBLE);
                                    tvAmount.setText("祝您2020福满堂");
                                    tvTime.setVisibility(View.GONE);
                                }
                                else
                                {
                                    ivGatherNow.setClickable(false);
                                    ivGatherNow.setImageResource(R.mipmap.icon_award_now);
                                    tvGongxi.setVisibility(View.GONE);
                                    llAward.setVisibility(View.GONE);
                                    tvAmount.setVisibility(View.VISIBLE);
                                    tvAmount.setText("祝您2020福满堂");
                                    tvTime.setVisibility(View.VISIBLE);
                                    tvTime.setText("2月8日24:00开奖");
                                }
                                // A positive amount overrides either merged state. The button
                                // becomes disabled and shows the claimed image, and the amount is
                                // displayed. A null or zero amount counts as not yet claimed.
                                if (response.getAmount() != null && response.getAmount().doubleValue() > 0.00) //已领取
                                {
                                    ivGatherNow.setClickable(false);
                                    ivGatherNow.setImageResource(R.mipmap.icon_award_now2);
                                    tvGongxi.setVisibility(View.VISIBLE);
                                    llAward.setVisibility(View.VISIBLE);
                                    tvAward.setText(StringUtils.bigDecimalToString(response.getAmount()));
                                    tvTime.setVisibility(View.GONE);
                                    tvAmount.setVisibility(View.GONE);
                                }
                            }
                            else //未合成
                            {
                                tvAmount.setVisibility(View.GONE);
                                ivGatherNow.setClickable(false);
                                tvGongxi.setVisibility(View.GONE);
                                llAward.setVisibility(View.GONE);
                                ivGatherNow.setImageResource(R.mipmap.icpn_fu_empty);
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText("还未合成五福，快去加油吧！");
                            }
                        }
                    }
                }));
    }

    /**
     * 是否集齐五福
     *
     * @param myFuBean
     * @return
     */
    private boolean hasAllFuCard(List<MyFuBean> myFuBean)
    {
        // The loop stops at size-1, so the last entry is never checked. With six entries, indexes
        // 0–4 are checked and index 5 is not. An empty or one-entry list returns true without any
        // check, which is why callers first test size() > 0.
        for (int i = 0; i < myFuBean.size() - 1; i++)
        {
            if (myFuBean.get(i).getSize() <= 0)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 合成五福
     */
    private void gatherFuCard()
    {
        WaitDialog.dismiss();
        // The request is sent with no parameters; a reply of "true" counts as success.
        OkHttpUtil.post(Constants.path.fu_gather, null, GatherFuCardActivity.this,
                String.class, (OkHttpUtil.ISuccess<String>) response ->
                        new Handler(Looper.getMainLooper()).post(() ->
                {
                    if (Boolean.valueOf(response))
                    {
                        // Scrolls to a y offset equal to ivTop's height, then reloads both the
                        // award state and the card list.
                        int top = ivTop.getHeight();
                        scrollView.scrollTo(0, top);
                        initFuState(0);
                        initFuCardData();
                    }
                }));
    }

    /**
     * Search popup state, replaced on every showSearchPop call.
     */
    private MyCustomPopWindow searchPop;
    private RecyclerView actSearchRv;
    private EditText actShEt;
    private List<MyInfoBean> myInfoBeans = new ArrayList<>();
    private SearchAdapter searchAdapter;

    /**
     * 显示搜索页面 fuId 发出的五福id
     *
     * @param fuId
     */
    private void showSearchPop(final String fuId)
    {
        // A new popup 450 dp tall is built and shown at the bottom each time.
        View sPopView = LayoutInflater.from(this).inflate(R.layout.search_pop, null);
        searchPop = new MyCustomPopWindow.PopupWindowBuilder(this)
            .setView(sPopView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 450))
            .setAnimationStyle(R.style.popwin_anim_style).create()
            .showAtLocation(sPopView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        actShEt = sPopView.findViewById(R.id.act_sh_et);
        actSearchRv = sPopView.findViewById(R.id.act_search_rv);

        sPopView.findViewById(R.id.act_sh_close_tv).setOnClickListener(view ->
        {
            searchPop.dissmiss();
        });
        // Must run after actShEt is taken from the new popup view, because it attaches the
        // listeners to that field.
        etListener();

        actShEt.setOnFocusChangeListener((view, hasFocus) ->
        {
            if (hasFocus)
            {
                searchUser();
            }
        });
        actShEt.setOnClickListener(view ->
        {
            searchUser();
        });
        // Sends the current text, which is empty the first time. The callback is posted to the
        // main looper, so initShRv on the next line finishes first and searchAdapter already
        // exists when the result arrives.
        searchUser();
        //初始化搜索列表
        initShRv(fuId);
    }

    private void initShRv(final String fuId)
    {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actSearchRv.setLayoutManager(wrapContentLinearLayoutManager);
        // Cleared before the new SearchAdapter is created on this same list, so results from an
        // earlier popup do not show.
        myInfoBeans.clear();
        searchAdapter = new SearchAdapter(this, myInfoBeans);
        actSearchRv.setAdapter(searchAdapter);
        searchAdapter.setmOnSearchItemClickListener(position ->
        {
            // Captures the tapped user before the confirmation dialog appears.
            final MyInfoBean chosen = myInfoBeans.get(position);
            MessageDialog.show(this, "提示", "确认赠送？", "确认", "再想想")
                    .setOnOkButtonClickListener((baseDialog, v) ->
            {
                if (searchPop != null)
                {
                    searchPop.dissmiss();
                }
                // The chosen user is read from myInfoBeans when the item is tapped, so a later
                // refill by searchUser does not change who receives the card.
                sendFuCard(String.valueOf(chosen.getId()), fuId);
                baseDialog.doDismiss();
                return true;
            });
        });
    }

    private void etListener()
    {
        // The search key runs a query and hides the keyboard; returning false leaves the event to
        // the default handling as well.
        actShEt.setOnEditorActionListener((view, a, event) ->
        {
            if (a == EditorInfo.IME_ACTION_SEARCH)
            {
                searchUser();
                hideKeyboard(actShEt);
            }
            return false;
        });
        actShEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Every edit that leaves non-empty text sends a new search request; clearing the
                // field sends none.
                if (actShEt.getText() != null && actShEt.getText().length() > 0)
                {
                    searchUser();
                }
            }
        });
    }

    /**
     * 转赠五福
     *
     * @param targetUid  传赠用户uid
     * @param fuId       所送五福的id
     */
    private void sendFuCard(String targetUid, String fuId)
    {
        Map<String, Object> params = new HashMap<>();
        // The server receives the recipient's id and the card id. A "true" reply reloads the card
        // list so the given card's count is redrawn.
        params.put("targetId", targetUid);
        params.put("fuId", fuId);
        OkHttpUtil.post(Constants.path.fu_send, params, String.class,
                (OkHttpUtil.ISuccess<String>) response ->
                        new Handler(Looper.getMainLooper()).post(() ->
                {
                    if (Boolean.valueOf(response))
                    {
                        initFuCardData();
                    }
                }));
    }

    /**
     * 模糊搜索
     */
    private void searchUser()
    {
        // The raw field text is sent under "anyone" with no trimming.
        String keyWord = actShEt.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("anyone", keyWord);
        OkHttpUtil.post(Constants.path.user_search, params,
                MyInfoBean.class, (OkHttpUtil.ISuccessList<MyInfoBean>) list ->
                new Handler(Looper.getMainLooper()).post(() ->
        {
            if (list != null)
            {
                // Each reply replaces the whole list in place; setData gets the same instance the
                // adapter was built with.
                myInfoBeans.clear();
                myInfoBeans.addAll(list);
                searchAdapter.setData(myInfoBeans);
            }
        }));
    }
}
