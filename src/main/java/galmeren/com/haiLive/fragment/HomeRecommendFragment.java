/*
 * Shows the home recommendation screen: a two-column grid of anchors under a banner header, with
 * pull-to-refresh and load-more paging. initView binds the views, initEvent wires the refresh
 * listeners and builds the banner header, and onLazyLoadData then requests the banner and the
 * first page and builds the adapter chain. initRecycleView hands mHeadView from initBanner to the
 * header wrapper, so initEvent has to run first. Each page response updates the shared
 * userBaseDataBeans list (which the adapter reads) on the main thread, and its isLastPage and
 * nextPage steer the next load-more. Item clicks check the room blacklist before opening the live
 * player, and banner clicks open either a custom-scheme link or a web page.
 */
package galmeren.com.haiLive.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import galmeren.com.haiLive.GlideImageLoader;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.HomeRankActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.SearchActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.adapter.DataBaseAnchorInfoRvAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.BannerBean;
import galmeren.com.haiLive.bean.BannerListBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.UserBaseDataBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.GetBannerRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @NAME HomeRecommendFragment
 * @Description 首页 推荐Fragment
 */
public class HomeRecommendFragment extends LazyLoadFragment implements Constants {

    /**
     * Inflated once and reused, so recreating the fragment's view keeps the same view tree.
     */
    private View rootView;
    @BindView(R.id.fg_com_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fg_rd_srl)
    SmartRefreshLayout fgRdSrl;
    @BindView(R.id.img_rank)
    ImageView imgRank;
    /**
     * Same list object the banner was given; parseBannerBack clears and refills it in place.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The adapter is built on this very list, so it is changed only in place (clear, add, remove)
     * and never replaced.
     */
    List<UserBaseDataBean> userBaseDataBeans = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private DataBaseAnchorInfoRvAdapter dataBaseAnchorInfoRvAdapter;
    private View mHeadView;
    private Banner banner;
    LoadmoreWrapper mLoadMoreWrapper;
    private List<BannerBean> bannerBeans;
    private GetBannerRequest getBannerRequest = BeanFactory.getBean(GetBannerRequest.class);
    /**
     * isReFresh and isLoadMore are mode tags compared against getRecommendData's dataType
     * argument, not booleans.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;
    /**
     * isLastPage and nextPage are overwritten by every page response; a nextPage of 0 is treated
     * as having no further page.
     */
    boolean isLastPage = false;
    /**
     * Never changed, so a refresh always asks for page 1.
     */
    private int pageNum = 1;
    int nextPage = 1;
    private int pageSize = 20;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private Unbinder unbinder;
    /**
     * Set in onDestroy and cleared in onResume; the banner callback drops responses while it is
     * true.
     */
    private boolean isFinish = false;

    public static HomeRecommendFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend, null);
        }
        // A cached rootView may still be attached to the container from an earlier onCreateView;
        // adding a view that already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Kept so onDestroyView can clear the bindings; the cached rootView itself survives.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        initRefresh();
        initBanner();
        getAct();
    }

    private MainActivity mainActivity;

    private void getAct() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    private void initBanner() {
        // Inflated without a parent because the header wrapper adds it to the list as its header
        // row.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recommend_head, null);
        banner = mHeadView.findViewById(R.id.fg_com_banner);
        banner.setImageLoader(new GlideImageLoader());
        // Starts empty; the images appear once the banner response is parsed.
        banner.setImages(imageList);
        banner.start();
        banner.setDelayTime(6000);
        banner.setOnBannerListener(bannerListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        isFinish = false;
    }

    @Override
    public void onLazyLoadData() {
        Logger.d("HomeRecommendFragment onLazyLoadData");
        initBannerData();
        initRecycleView();
        getRecommendData(pageNum, pageSize, isReFresh);

    }

    private void initRefresh() {
        // 刷新
        fgRdSrl.setOnRefreshListener((RefreshLayout refreshlayout) -> {
                    // finishRefresh runs right after the requests are sent, not when their
                    // responses arrive.
                    refreshlayout.getLayout().postDelayed(() -> {
                        initBannerData();
                        getRecommendData(pageNum, pageSize, isReFresh);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }, 500);

                }
        );
        // 加载
        fgRdSrl.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            refreshlayout.getLayout().postDelayed(() -> {
                Logger.d("onLoadMore->islastPage->%s", isLastPage);
                // Reflects only the most recent page response, whether from a refresh or a
                // load-more.
                if (isLastPage) {
                    Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (!(nextPage == 0)) {
                        getRecommendData(nextPage, pageSize, isLoadMore);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                    // Also runs after finishLoadMoreWithNoMoreData in the nextPage == 0 branch.
                    refreshlayout.finishLoadMore();
                }
            }, 500);
        });
    }

    // 请求刷新和加载数据
    private void getRecommendData(int pageNum, int pageSize, int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The callback posts its work to the main looper so the list and views are only changed on
        // the UI thread.
        OkHttpUtil.post(Constants.path.page_recommend, params, UserBaseDataBean.class,
                (OkHttpUtil.ISuccessPageInfo<UserBaseDataBean>) (pageInfo -> new Handler(Looper.getMainLooper()).post(
                        () -> {
                            // Only a refresh empties the list; a load-more keeps what is already
                            // shown.
                            if (dataType == isReFresh) {
                                userBaseDataBeans.clear();
                            }
                            isLastPage = pageInfo.isLastPage();
                            nextPage = pageInfo.getNextPage();
                            //当页数为1时候表明是刷新数据 否则是加载数据
                            if (pageNum == 1) {
                                userBaseDataBeans.addAll(pageInfo.getList());
                            } else {
                                for (int i = 0 ; i < pageInfo.getList().size() ; i++) {
                                    int isAdd = 1; // 默认新增
                                    for (int j = 0 ; j < userBaseDataBeans.size() ; j++) {
                                        if (Objects.equals(pageInfo.getList().get(i).getUserId(), userBaseDataBeans.get(j).getUserId())) {
                                            isAdd = 0;//不新增
                                            break;
                                        }
                                    }
                                    if (isAdd != 0) {
                                        userBaseDataBeans.add(pageInfo.getList().get(i));
                                    }
                                }
                            }
                            // Reordering happens before notifying, so the adapter never shows the
                            // unshuffled order.
                            change(userBaseDataBeans);
                            if (userBaseDataBeans.size() > 0) {
                                if (tvNoData != null) {
                                    tvNoData.setVisibility(View.GONE);

                                }
                                // The adapter is notified only when entries remain; with an empty
                                // result only the no-data text changes.
                                mLoadMoreWrapper.notifyDataSetChanged();
                            } else {
                                if (tvNoData != null) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                )));
    }

    /**
     * 更换数据的位置
     *
     * @param userBaseDataBeanList List<UserBaseDataBean>
     */
    final void change(List<UserBaseDataBean> userBaseDataBeanList) {
        // Takes the last entry whose idNumber equals the fixed value, removes it and reinserts it
        // at index 2 to 7, clamped to the list end. Example: 20 items, nextInt gives 0, so it
        // lands at index 2; 5 items left after removal and a draw of 4 gives min(6, 5) = 5, the
        // end. With no match the list is untouched.
        int index = -1;
        for (int i = 0 ; i < userBaseDataBeanList.size() ; i++) {
            if (userBaseDataBeanList.get(i).getIdNumber() == 1015427) {
                index = i;
            }
        }
        if (index < 0) {
            return;
        }
        UserBaseDataBean userBaseDataBean = userBaseDataBeanList.get(index);
        userBaseDataBeanList.remove(index);
        //获取随机位置
        int num = new Random().nextInt(6);
        userBaseDataBeanList.add(Math.min(num + 2, userBaseDataBeanList.size()), userBaseDataBean);
    }

    private void initBannerData() {
        Request rquest = getBannerRequest.zhenGuoRequest(null);
        // The tag 10005 is what httpListener.onSucceed matches to route the response to
        // parseBannerBack.
        CallServer.getRequestInstance().add(context, 10005, rquest, httpListener);
    }


    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        dataBaseAnchorInfoRvAdapter = new DataBaseAnchorInfoRvAdapter(context, userBaseDataBeans, true);
        initHeaderAndFooter();
        // Adapter nesting: anchor adapter inside the header wrapper inside the load-more wrapper;
        // only the outermost one is set on the RecyclerView and notified.
        mLoadMoreWrapper = new LoadmoreWrapper<>(mHeaderAndFooterWrapper);
        recyclerView.setAdapter(mLoadMoreWrapper);
        dataBaseAnchorInfoRvAdapter.setmOnItemClickListener(listener);
    }

    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(dataBaseAnchorInfoRvAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }

    /**
     * Position indexes userBaseDataBeans directly. Entries without a userId are ignored; the
     * user's own entry opens the player with the stored userId and icon, and any other entry first
     * asks the server whether the user is blacklisted in that room.
     */
    private DataBaseAnchorInfoRvAdapter.OnItemClickLListener listener = (position -> {
        if (userBaseDataBeans.get(position).getUserId() == null) {
            return;
        }
        //判断是否是主播自身
        long id = AppConfig.getInstance().getLong("userId",0);
        if (userBaseDataBeans.get(position).getUserId() == id) {
            PlayVideoLiveActivity.start(mainActivity, AppConfig.getInstance().getLong("userId",0),
                    AppConfig.getInstance().getString("icon", ""),userBaseDataBeans.get(position).getName(),"home");
        } else {
            if (CollectionUtils.isEmpty(userBaseDataBeans)) {
                return;
            }
            UserBaseDataBean userBaseDataBean = userBaseDataBeans.get(position);
            long userIdLong = userBaseDataBean.getUserId();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", String.valueOf(userIdLong));
            // 先查询是否在此直播间黑名单中
            OkHttpUtil.post(Constants.path.blacklist_isBlackRoom, params,(String result)->new Handler(Looper.getMainLooper())
                    .post(()->{
                if (result == null) {
                    return;
                }
                if (Boolean.valueOf(result)) {
                    Toast.makeText(context.getApplicationContext(), "您已被加入此直播间黑名单，不可进入", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, PlayVideoLiveActivity.class);
                    intent.putExtra("KEY_ANCHORID", userIdLong);
                    intent.putExtra("KEY_ANCHOR_HEAD", userBaseDataBean.getAvatar());
                    intent.putExtra("KEY_ANCHOR_NAME", userBaseDataBean.getName());
                    intent.putExtra("KEY_FROM", "home");
                    context.startActivity(intent);
                }
            }));
        }
    });

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 10005) {
                if (context == null) {
                    return;
                }
                // Drops responses that arrive after onDestroy, as the banner may have been stopped
                // by then.
                if (isFinish) {
                    return;
                }
                String bannerJson = response.get();
                Logger.d("10005" + " -> bannerJson->%s", bannerJson);

                // Empty or non-JSON replies are logged and ignored, leaving the current banner as
                // it is.
                if (TextUtils.isEmpty(bannerJson) || StringUtils.getJSONType(bannerJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    Logger.e("10005->regJson返回为空or不为json数据，不处理->%s", bannerJson);
                    return;
                }
                parseBannerBack(bannerJson);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };

    private void parseBannerBack(String bannerJson) {
        BannerListBean bannerListBean = getBannerRequest.extractContent(JSON.parseObject(bannerJson));
        if (bannerListBean.isSuccess()) {
            Logger.d(10005 + "->请求轮播图成功");
            bannerBeans = bannerListBean.getData();
            // A successful reply with no items keeps the previous images instead of clearing the
            // banner.
            if (bannerBeans != null && bannerBeans.size() > 0) {
                imageList.clear();
                for (int i = 0 ; i < bannerBeans.size() ; i++) {
                    BannerBean dataBean = bannerBeans.get(i);
                    Logger.d("dataBean%s", dataBean.toString());
                    String url = dataBean.getImgUrl();
                    imageList.add(url);
                }
                // setImages followed by start makes the banner show the new list.
                banner.setImages(imageList);
                banner.start();
            }
        } else {
            Logger.d(10005 + "->请求轮播图失败 %s  %s", bannerListBean.geteMsg(), bannerListBean.geteCode());
            Toast.makeText(context.getApplicationContext(), bannerListBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    // 点击banner图片的监听事件。
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // bannerBeans and imageList are filled in the same order, so the banner's position
            // picks the matching item.
            String clickUrl = bannerBeans.get(position).getClickUrl();
            Bundle bundle = new Bundle();
            if (clickUrl == null) {
                return;
            }
            // A link with this prefix is handed to the system as a VIEW intent; if nothing handles
            // it, the user is told to update the app.
            if (clickUrl.startsWith("hanilive")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context.getApplicationContext(), "请更新版本", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                // Any other link containing "http" opens in WebActivity under the "url" key; the
                // remaining links do nothing.
                if (clickUrl.contains("http")) {
                    bundle.putString("url", clickUrl);
                    jumpToActivity(context, WebActivity.class, bundle);
                }
            }
        }
    };

    @OnClick(R.id.img_rank)
    void toRank() {
        jumpToActivity(context, HomeRankActivity.class);
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        jumpToActivity(mainActivity, SearchActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; rootView stays cached for the next initView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's timed paging along with the flag that drops late banner responses.
        isFinish = true;
        if (banner != null)
            banner.stopAutoPlay();
    }


}
