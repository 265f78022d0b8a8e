/*
 * Shows one page of the ranking screen, with its ranking type taken from the arguments set by
 * newInstance. A header row carries column titles, the rule link and two period buttons that set
 * dateType and reload the list. The rank adapter is wrapped first by HeaderAndFooterWrapper, which
 * holds the header, and then by LoadmoreWrapper, which is set on the RecyclerView. Loading is
 * deferred until the page is visible: onActivityCreated fetches only if the page is already
 * visible, and otherwise the first visible setUserVisibleHint call fetches, with isFirstLoad
 * stopping repeats. Network callbacks are posted to the main looper before they touch views. A
 * scroll listener hides the activity's tab strip past a 50dp offset.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AnchorAndFamilyRankActivity;
import galmeren.com.haiLive.adapter.AnchorAndFamilyRankAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.bean.FightRuleBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;
import galmeren.com.haiLive.view.MyCustomPopWindow;

public class AnchorAndFamilyRankFragment extends BaseFragment {

    private static final String FRAGMENT_PARAMETER = "fragment_parameter";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View rootView;
    Unbinder unbinder;
    private View mHeadView;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadmoreWrapper mLoadMoreWrapper;

    private AnchorAndFamilyRankAdapter homeRankAdapter;
    private List<AnchorAndFamilyBean> rankBeans = new ArrayList<>();
    /**
     * Read from the arguments in onActivityCreated and sent to the server as the rankingType
     * field.
     */
    private int rankingType = 0; //0 主播日榜 1 家族周榜

    private RadioButton rbToday, rbYesterday;
    /**
     * Sent as the dateType field; the period buttons in the header switch it between 0 and 1.
     */
    private int dateType = 0;//0 今日( 本周) 1 昨日( 上周)

    /**
     * Stays true until the first rank request for this view, whether that comes from
     * onActivityCreated or setUserVisibleHint.
     */
    private boolean isFirstLoad = true;

    /**
     * A running sum of the dy values, positive when scrolling down, used as the list's offset from
     * the top.
     */
    private int scrolledY = 0;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Stores the index in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static AnchorAndFamilyRankFragment newInstance(int index) {
        Bundle args = new Bundle();

        AnchorAndFamilyRankFragment fragment = new AnchorAndFamilyRankFragment();
        args.putInt(FRAGMENT_PARAMETER, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("ContactsFragment已创建");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. A reused view may
        // still sit in its old container, so it is detached first; adding a view that still has a
        // parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_anchor_family, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Views are rebound on every creation and the new Unbinder replaces the old one, which
        // onDestroyView released.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on newInstance having set the arguments; without them getArguments returns null
        // and this line throws.
        rankingType = getArguments().getInt(FRAGMENT_PARAMETER);
        // Order matters: initHeaderView creates mHeadView, which initRecyclerView adds as a
        // header. It also creates the two buttons that initTab labels.
        initHeaderView();
        initRecyclerView();
        initTab();
        initListener();
        isFirstLoad = true;

        // A page that is not yet visible skips the fetch here and leaves it to setUserVisibleHint.
        if (getUserVisibleHint()) {
            getRankList(rankingType, dateType);
            isFirstLoad = false;
        }

    }

    private void initListener() {
        // Removes the listener added by an earlier call, so recreating the view does not stack
        // several listeners that each add to scrolledY.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledY += dy;
                Log.e("recyclerViewDy", "recyclerView-->" + dy);
                // For example, at a density where 50dp is 150px, scrolling down 160px hides the
                // tab strip and scrolling back under 150px shows it again. The cast requires the
                // host activity to be AnchorAndFamilyRankActivity.
                if (scrolledY > DensityUtil.dp2px(context, 50)) {
                    ((AnchorAndFamilyRankActivity) context).hideSlidingTabLayout();
                } else {
                    ((AnchorAndFamilyRankActivity) context).showSlidingTabLayout();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ViewPager calls this as pages become current; only the first visible call for this
        // view triggers a load.
        if (isFirstLoad && getUserVisibleHint()) {
            getRankList(rankingType, dateType);
            isFirstLoad = false;
        }
    }

    private void getRuleImage() {
        // The response is handled on the main looper because it opens a popup, and a null bean
        // opens nothing.
        OkHttpUtil.post(Constants.path.app_config, FightRuleBean.class, (OkHttpUtil.ISuccess<FightRuleBean>) bean -> new Handler(Looper.getMainLooper()).post(() -> {
            if (bean != null) {
                openRulePop(bean);
            }
        }));
    }

    private void getRankList(int rankingType, int dateType) {

        Map<String, String> map = new HashMap<>();
        map.put("rankingType", String.valueOf(rankingType));
        map.put("dateType", String.valueOf(dateType));

        OkHttpUtil.post(Constants.path.ranking_activity, map, AnchorAndFamilyBean.class, (OkHttpUtil.ISuccessList<AnchorAndFamilyBean>) list -> new Handler(Looper.getMainLooper()).post(() -> {
            // The list is refilled in place, not reassigned, because the rank adapter holds this
            // same list. The notify goes to LoadmoreWrapper, the adapter set on the RecyclerView.
            rankBeans.clear();
            rankBeans.addAll(list);
            mLoadMoreWrapper.notifyDataSetChanged();
        }));
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Receives rankBeans by reference, so getRankList updates it without calling setData.
        homeRankAdapter = new AnchorAndFamilyRankAdapter(getActivity(), rankBeans, rankingType);
        initHeaderAndFooter();
        // The adapter chain is rank adapter, then header wrapper, then load-more wrapper, and the
        // RecyclerView sees only the last.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        recyclerView.setAdapter(mLoadMoreWrapper);
    }

    private void initHeaderView() {
        mHeadView = LayoutInflater.from(context).inflate(R.layout.anchor_family_rv_title, null);
        rbToday = mHeadView.findViewById(R.id.rb_today);
        rbYesterday = mHeadView.findViewById(R.id.rb_yesterday);
        TextView tvRule = (TextView) mHeadView.findViewById(R.id.tv_rule);

        TextView tvRank = mHeadView.findViewById(R.id.tv_rank);
        TextView tvName = mHeadView.findViewById(R.id.tv_name);
        TextView tvId = mHeadView.findViewById(R.id.tv_id);
        TextView tvCurrency = mHeadView.findViewById(R.id.tv_currency);
        TextView tvTime = mHeadView.findViewById(R.id.tv_time);

        tvRank.setText("排名");
        // These headings follow the same rankingType split as the adapter's columns, so the two
        // must change together.
        tvName.setText(rankingType == 0 ? "昵称" : "家族");
        tvId.setText(rankingType == 0 ? "ID" : "家族长昵称");
        tvCurrency.setText(rankingType == 0 ? "日流水" : "周流水");
        tvTime.setText(rankingType == 0 ? "时长" : "有效主播");


        // Each button sets both backgrounds to keep the pair consistent, stores dateType for later
        // loads, and reloads at once with the matching value.
        rbToday.setOnClickListener(v -> {
            rbToday.setBackground(context.getResources().getDrawable(R.drawable.rank_left_tab_select));
            rbYesterday.setBackground(context.getResources().getDrawable(R.drawable.rank_right_tab_unselect));
            dateType = 0;
            getRankList(rankingType, 0);
        });

        rbYesterday.setOnClickListener(v -> {
            rbToday.setBackground(context.getResources().getDrawable(R.drawable.rank_left_tab_unselect));
            rbYesterday.setBackground(context.getResources().getDrawable(R.drawable.rank_right_tab_select));
            dateType = 1;
            getRankList(rankingType, 1);
        });

        tvRule.setOnClickListener(v -> getRuleImage());

    }

    private void openRulePop(FightRuleBean bean) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_rule_pop, null);
        // The popup is 339dp wide and as tall as the screen minus 200dp, centred on screen.
        new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(DensityUtil.dp2px(context, 339), ScreenUtils.getScreenHeight(context) - DensityUtil.dp2px(context, 200))
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        ImageView ivRule = contentView.findViewById(R.id.iv_rule);
        // The image size comes from the bean in dp and is converted to pixels before Glide loads
        // the image into ivRule.
        Glide.with(context).
                load(bean.getDwtzsgzxzImg()).
                override(DensityUtil.dp2px(context, bean.getDwtzsgzxzImgWidth()), DensityUtil.dp2px(context, bean.getDwtzsgzxzImgHeight())).
                transition(DrawableTransitionOptions.withCrossFade()).
                into(ivRule);
    }

    private void initTab() {
        // Type 0 labels the buttons today and yesterday and type 1 labels them this week and last
        // week; any other value leaves the layout's labels unchanged.
        switch (rankingType) {
            case 0:
                rbToday.setText("今日");
                rbYesterday.setText("昨日");
                rankingType = 0;
                break;
            case 1:
                rbToday.setText("本周");
                rbYesterday.setText("上周");
                rankingType = 1;
                break;
        }
    }

    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(homeRankAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; rootView is kept so the next onCreateView can reuse it.
        unbinder.unbind();
    }
}
