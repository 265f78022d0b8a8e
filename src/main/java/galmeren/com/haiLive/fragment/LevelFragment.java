/*
 * Shows one user's level page, either wealth (position 0) or charm (position 1): a level label,
 * the current and next thresholds, a percentage bar with a label that slides along it, and a
 * two-column grid of level thresholds. newInstance stores the position in the arguments, and
 * initEvent reads it back, loads the avatar and installs the matching adapter. Network loading is
 * deferred until the page is visible and runs once, through the isFirstLoad flag shared by
 * initEvent and setUserVisibleHint. Each network reply is posted to the main thread before it
 * touches views or the lists the adapters display.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.CharmLevelAdapter;
import galmeren.com.haiLive.adapter.WealthLevelAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.CharmLevel;
import galmeren.com.haiLive.bean.CharmLevelBean;
import galmeren.com.haiLive.bean.UserLevelBean;
import galmeren.com.haiLive.bean.WealthLevel;
import galmeren.com.haiLive.bean.WealthLevelBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * 等级
 */
public class LevelFragment extends LazyLoadFragment {
    /**
     * ButterKnife.bind in initView fills these fields and unbind sets them back to null, so they
     * are null after onDestroyView; the tvLevel check in getUserLevelInfo relies on this.
     */
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_cur_experience)
    TextView tvCurExperience;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    private WealthLevelAdapter mLevelAdapter;
    private CharmLevelAdapter mCharmLevelAdapter;
    /**
     * initRecyclerView hands this same list instance to WealthLevelAdapter, so each refill clears
     * and adds in place instead of replacing the list.
     */
    private List<WealthLevel> mWealthLevels = new ArrayList<>();
    private List<CharmLevel> mCharmLevels = new ArrayList<>();
    /**
     * 0 selects wealth and 1 selects charm; any other value matches no switch case, so no adapter
     * is installed and nothing is fetched.
     */
    private int mPosition=0;
    Unbinder unbinder;
    private View rootView;
    /**
     * Stays false until initEvent runs, so a visibility hint that arrives before the views exist
     * starts no load; it is reset after the single load.
     */
    private boolean isFirstLoad=false;

    public static LevelFragment newInstance(int position) {

        Bundle bundle = new Bundle();
        LevelFragment levelFragment = new LevelFragment();
        bundle.putInt("position",position);
        levelFragment.setArguments(bundle);
        return levelFragment;
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached, so a later initView call reuses it; it must first be
        // removed from its old parent, because Android refuses to add a view that already has one.
        if (rootView==null) {
            rootView=inflater.inflate(R.layout.fragment_level,null);
        }
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group!=null)
            group.removeView(rootView);
         // Binding runs on every initView call, so unbinder always refers to the current binding.
         unbinder = ButterKnife.bind(this,rootView);
        return rootView;

    }
    private int getPosition(){
        return this.getArguments().getInt("position");
    }

    /**
     *  设置预加载
     */
    @Override
    public void initEvent() {
        // mPosition has to be set before initRecyclerView and onLazyLoadData, because both branch
        // on it.
        mPosition=getPosition();
        initAvatar();
        initRecyclerView(mPosition);
        isFirstLoad=true;
        // If the page is already visible the load starts now; otherwise setUserVisibleHint starts
        // it later.
        if (isFirstLoad&&getUserVisibleHint()){
            onLazyLoadData();
            isFirstLoad=false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad&&getUserVisibleHint()){
            onLazyLoadData();
            isFirstLoad=false;
        }
    }

    @Override
    public void onLazyLoadData() {
        // The two requests are independent, so their replies may arrive in either order.
        getUserLevelInfo();
        initData(mPosition);
    }


    private void initAvatar() {
        // The avatar URL is read from AppConfig under "icon", with an empty-string default.
        GlideEngine.getInstance().loadGifAsBitmap(getActivity(), AppConfig.getInstance().getString("icon",""), rivAvatar);
    }
    // 获取用户等级
    private void getUserLevelInfo() {
        OkHttpUtil.post(Constants.path.user_getUserLevel, UserLevelBean.class, (OkHttpUtil.ISuccess<UserLevelBean>) bean -> {
            // The reply is moved to the main thread because views may only be changed there; the
            // null check skips the update once the views have been unbound.
            new Handler(Looper.getMainLooper()).post(
                    () -> { if (tvLevel != null) initLevel(bean); }
            );
        });
    }

    /**
     *   显示等级与进度
     */

    private void initLevel(UserLevelBean bean) {
        // The 295dp fallback covers a missing llProgress; the real width is used when the bar
        // container is present.
        int tV=DensityUtil.dp2px(context,295);
        LinearLayout.LayoutParams marginLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (llProgress!=null){
            tV=llProgress.getWidth();
        }
        if (tvProgress!=null){
            // The existing layout params are reused so that only leftMargin changes and the
            // label's other layout settings are kept.
            marginLayout=(LinearLayout.LayoutParams)tvProgress.getLayoutParams();
        }

        switch (mPosition) {
            case 0:
                tvLevel.setText("Lv." + bean.getWealthLevel());
                tvCurExperience.setText(String.valueOf(bean.getPrevWealthLevel()));
                tvNextLevel.setText(String.valueOf(bean.getNextWealthLevel()));

                double wealthProgress=0;
                // A next threshold of 0 leaves progress at 0; otherwise progress is (exp - prev) /
                // (next - prev), truncated to two decimals, e.g. prev 100, next 300, exp 250 gives
                // 150/200 = 0.75, shown as 75.
                if (bean.getNextWealthLevel()!=0){
                    BigDecimal wealth=BigDecimal.valueOf(bean.getWealthLevelExp()-bean.getPrevWealthLevel()).divide(BigDecimal.valueOf(bean.getNextWealthLevel()-bean.getPrevWealthLevel()),2, BigDecimal.ROUND_DOWN);
                    wealthProgress=wealth.doubleValue();
                    Log.e("wealthProgress","wealthProgress-->"+wealthProgress+"------bean.getWealthLevelExp()-bean.getPrevWealthLevel()/BigDecimal.valueOf(bean.getNextWealthLevel()-bean.getPrevWealthLevel()="+wealth);
                }
                // The fraction is scaled to a whole percentage for both the label and the bar;
                // ROUND_DOWN means 199/300 becomes 0.66, i.e. 66.
                tvProgress.setText(String.valueOf((int) (wealthProgress*100)));
                progressBar.setProgress((int)(wealthProgress*100));
                // The label offset is measured from its left edge without its current margin.
                marginLayout.leftMargin=(int)(tvProgress.getLeft()-marginLayout.leftMargin+tV*wealthProgress);
                tvProgress.setLayoutParams(marginLayout);

                break;
            case 1:

                // The charm branch follows the wealth branch, using the charm fields of the same
                // reply.
                tvLevel.setText("Lv." + bean.getCharmLevel());
                tvCurExperience.setText(String.valueOf(bean.getPrevCharmLevel()));
                tvNextLevel.setText(String.valueOf(bean.getNextCharmLevel()));
                double charmProgress=0;
                if (bean.getNextCharmLevel()!=0){
                    // Example: prev 0, exp 50, next 200 gives 0.25, i.e. 25 percent.
                    charmProgress=BigDecimal.valueOf(bean.getCharmLevelExp()-bean.getPrevCharmLevel()).divide(BigDecimal.valueOf(bean.getNextCharmLevel()-bean.getPrevCharmLevel()),2, BigDecimal.ROUND_DOWN).doubleValue();
                }

                tvProgress.setText(String.valueOf((int) (charmProgress*100)));
                progressBar.setProgress((int)(charmProgress*100));
                // The base is the label's left edge minus its margin, plus the bar width times
                // progress; e.g. left 40, margin 30, width 590, progress 0.5 gives 10 + 295 = 305.
                marginLayout.leftMargin=(int)(tvProgress.getLeft()-marginLayout.leftMargin+tV*charmProgress);
                tvProgress.setLayoutParams(marginLayout);

                break;
        }

    }

    private void initData(int position) {
        switch (position) {
            case 0:
                getWealthLevelList(); // 财富 等级 列表
                break;
            case 1:
                getCharmLevelList();   //魅力 等级 列表
                break;
        }

    }

    /**
     *  初始化 RecyclerView
     */
    private void initRecyclerView(int position) {
        // Two columns per row, so the two header entries added on each refill fill the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        switch (position) {
            case 0:
                mLevelAdapter = new WealthLevelAdapter(getActivity(), mWealthLevels);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mLevelAdapter);
                break;
            case 1:
                mCharmLevelAdapter = new CharmLevelAdapter(getActivity(), mCharmLevels);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mCharmLevelAdapter);
                break;
        }
    }



    private void getWealthLevelList() {
        OkHttpUtil.post(Constants.path.user_getWealthLevelList, WealthLevelBean.class, (OkHttpUtil.ISuccessList) (list) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The list is cleared first so that a repeated load does not duplicate rows.
                // initEvent and LazyLoadFragment.onCreateView both load, so two replies can arrive;
                // each refill runs on the main thread, one at a time.
                mWealthLevels.clear();
                // The header is added twice so that each of the two grid columns starts with its
                // own header cell.
                mWealthLevels.add(new WealthLevel("等级", "经验值"));//固定表头
                mWealthLevels.add(new WealthLevel("等级", "经验值"));//固定表头
                for (int i = 0; i < list.size(); i++) {
                    // Each row shows the level id as the level and minExp as the experience value,
                    // both turned into strings by concatenation.
                    mWealthLevels.add(new WealthLevel(((WealthLevelBean) list.get(i)).getId() + "", ((WealthLevelBean) list.get(i)).getMinExp() + ""));
                }
                mLevelAdapter.notifyDataSetChanged();
            });
        });
    }


    private void getCharmLevelList() {
        OkHttpUtil.post(Constants.path.user_getCharmLevelList, CharmLevelBean.class, (OkHttpUtil.ISuccessList) (list) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Cleared before refilling, as in the wealth list, so that a repeated reply
                // replaces the rows instead of appending to them.
                mCharmLevels.clear();
                mCharmLevels.add(new CharmLevel("等级", "经验值"));//固定表头
                mCharmLevels.add(new CharmLevel("等级", "经验值"));//固定表头
                for (int i = 0; i < list.size(); i++) {
                    mCharmLevels.add(new CharmLevel(((CharmLevelBean) list.get(i)).getId() + "", ((CharmLevelBean) list.get(i)).getMinExp() + ""));
                }
                // notifyDataSetChanged redraws the grid from the list that was refilled in place.
                mCharmLevelAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
