/*
 * Lets a room owner manage one of three per-room user lists (admins, muted users or the room
 * blacklist), chosen by the "what" extra in the launching intent. The mode number 1, 2 or 3 is
 * kept in whereAct, and the loaders, search, click handlers and dialog all switch on it to pick
 * the room id field, the list type code sent to the server and the labels. Paged lists arrive
 * through OkHttpUtil callbacks that hop to the main thread and fill liveManagerDataBeans, the one
 * list behind the adapters. Add and remove actions go through CallServer with request codes 10022
 * to 10027, which httpListener routes to a parse method. Each successful action reloads page one
 * of the current list.
 */
package galmeren.com.haiLive.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.LiveSettingAdapter;
import galmeren.com.haiLive.adapter.LiveSettingSearchAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.LiveManagerDataBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.AddAdminRequest;
import galmeren.com.haiLive.request.AddBlackOrJyListRequest;
import galmeren.com.haiLive.request.DeleteAdminRequest;
import galmeren.com.haiLive.request.DeleteBlackOrJyListRequest;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.Utility;

import org.apache.commons.collections4.CollectionUtils;

/**
 * initTitle and hideKeyboard are not declared here, so they come from BaseActivity or a type above
 * it.
 */
public class LiveSettingActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Search box. Focusing or tapping it opens the search panel, and the IME search action sends
     * its text to the server search.
     */
    @BindView(R.id.act_set_lv_et)
    EditText actSetLvEt;
    /**
     * Close label, visible only while the search panel is open. onSearch gives it a click listener
     * that calls hideSearchView.
     */
    @BindView(R.id.act_set_lv_close_tv)
    TextView actSetLvCloseTv;
    /**
     * Empty-state hint. When a first-page load returns no rows it is shown in place of actSetLvTv,
     * and its text depends on which list was loaded.
     */
    @BindView(R.id.act_set_lv_tx_tv)
    TextView actSetLvTxTv;
    /**
     * Explanation line whose text initBundle sets from the mode. It is hidden whenever the
     * empty-state hint is shown.
     */
    @BindView(R.id.act_set_lv_tv)
    TextView actSetLvTv;

    /**
     * Holds both the pull-to-refresh and the load-more gestures; initRefresh installs both
     * listeners.
     */
    @BindView(R.id.act_set_srl)
    SmartRefreshLayout actSetSrl;

    @BindView(R.id.act_set_lv_rv)
    RecyclerView actSetLvRv;

    /**
     * Search panel. onSearch slides it in from below and hideSearchView slides it out, and its
     * visibility is what both onSearch and onKeyDown test.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;

    /**
     * Single backing list shared by the main adapter, the search adapter, every loader and both
     * click listeners. Adapter positions are looked up in it, so any clear or refill changes which
     * row a later click resolves to.
     */
    private List<LiveManagerDataBean> liveManagerDataBeans = new ArrayList<>();

    private LiveSettingAdapter liveSettingAdapter;
    private LiveSettingSearchAdapter liveSettingSearchAdapter;


    /**
     * Row last clicked, set by either click listener before an action is sent.
     */
    private LiveManagerDataBean liveManagerDataBean;
    /**
     * Paging state from the latest server page. isLastPage and nextPage are overwritten by every
     * list load, and load-more stops when isLastPage is true or nextPage is 0.
     */
    private boolean isLastPage = false;

    /**
     * Mode read from the intent extra "what": 1 admins, 2 muted users, 3 room blacklist. It is 0
     * when the extra is absent, and then no switch in this class matches, so nothing loads and no
     * title is set.
     */
    private int whereAct = 0;

    /**
     * Page sent for a refresh. It is never changed, so a refresh always asks for page 1.
     */
    private int pageNum = 1;
    private int nextPage = 1;
    /**
     * Rows requested per page by both paged loaders.
     */
    private int pageSize = 10;
    /**
     * Last text submitted through the IME search action.
     */
    private String data;

    /**
     * One room id per mode. initBundle fills only the field for the current mode and the others
     * stay empty. smRoomId goes through Integer.parseInt for admin actions, so it must hold a
     * number.
     */
    private String smRoomId = "";
    private String jyRoomId = "";
    private String sbRoomId = "";

    /**
     * Load kinds passed as dataType. With 1 a loader clears the list and picks the empty-state
     * view; with 2 it appends and asks for nextPage. The loaders compare dataType with the literal
     * 1, so isReFresh has to stay 1.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;

    /**
     * User id of the clicked row. Each click overwrites it.
     */
    private long userId;

    /**
     * 请求接口对象
     */
    private DeleteAdminRequest deleteAdminRequest = BeanFactory.getBean(DeleteAdminRequest.class);
    /**
     * Each request bean builds a NoHttp Request from a parameter map through zhenGuoRequest. The
     * add and delete methods hand that request to CallServer together with a request code.
     */
    private AddAdminRequest addAdminRequest = BeanFactory.getBean(AddAdminRequest.class);

    private DeleteBlackOrJyListRequest deleteBlackOrJyListRequest = BeanFactory.getBean(DeleteBlackOrJyListRequest.class);
    private AddBlackOrJyListRequest addBlackOrJyListRequest = BeanFactory.getBean(AddBlackOrJyListRequest.class);

    /**
     * 【返回回调:通用】
     */
    private HttpListener httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Routes the reply by the request code given to CallServer: 10022 and 10023 are admin
            // add and remove, 10024 and 10025 mute add and remove, 10026 and 10027 blacklist add
            // and remove. Each branch logs and drops an empty body or one that getJSONType reports
            // as JSON_TYPE_ERROR, so a parse method is reached only with a non-empty body. A code
            // with no case, such as 0, is ignored.
            switch (what) {
                case 10022://添加管理员
                    final String addAdminStr = response.get();
                    Logger.d("10022 addAdminStr->%s", addAdminStr);

                    if (TextUtils.isEmpty(addAdminStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(addAdminStr)) {
                        Logger.e("10022->返回为空or不为json数据，不处理->%s", addAdminStr);
                        return;
                    }
                    parseAddAdminBack(addAdminStr);
                    break;
                case 10023://删除管理员
                    final String deleteAdminStr = response.get();
                    Logger.d("10023 deleteAdminStr->%s", deleteAdminStr);

                    if (TextUtils.isEmpty(deleteAdminStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(deleteAdminStr)) {
                        Logger.e("10023->返回为空or不为json数据，不处理->%s", deleteAdminStr);
                        return;
                    }
                    parseDeleteAdminBack(deleteAdminStr);
                    break;
                case 10024://添加禁言
                    final String addJyStr = response.get();
                    Logger.d("10024 addJyStr->%s", addJyStr);

                    if (TextUtils.isEmpty(addJyStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(addJyStr)) {
                        Logger.e("10024->返回为空or不为json数据，不处理->%s", addJyStr);
                        return;
                    }
                    parseaAddJyBack(addJyStr);
                    break;
                case 10025://删除禁言
                    final String deleteJyStr = response.get();
                    Logger.d("10025 deleteJyStr->%s", deleteJyStr);

                    if (TextUtils.isEmpty(deleteJyStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(deleteJyStr)) {
                        Logger.e("10025->返回为空or不为json数据，不处理->%s", deleteJyStr);
                        return;
                    }
                    parseaDeleteJyBack(deleteJyStr);
                    break;
                case 10026://添加黑名单
                    final String addBlackStr = response.get();
                    Logger.d("10026 addBlackStr->%s", addBlackStr);

                    if (TextUtils.isEmpty(addBlackStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(addBlackStr)) {
                        Logger.e("10026->返回为空or不为json数据，不处理->%s", addBlackStr);
                        return;
                    }
                    parseaAddBlackBack(addBlackStr);
                    break;
                case 10027://删除黑名单
                    final String deleteBlackStr = response.get();
                    Logger.d("10027 deleteBlackStr->%s", deleteBlackStr);

                    if (TextUtils.isEmpty(deleteBlackStr) || StringUtils.JSON_TYPE.JSON_TYPE_ERROR == StringUtils.getJSONType(deleteBlackStr)) {
                        Logger.e("10027->返回为空or不为json数据，不处理->%s", deleteBlackStr);
                        return;
                    }
                    parseaDeleteBlackBack(deleteBlackStr);
                    break;
            }
        }

        // Failed requests show a toast and do not reload.
        @Override
        public void onFailed(int what, Response response) {
            Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        // Binding has to come before initBundle, which writes into titleTv and actSetLvTv.
        ButterKnife.bind(this);

        ActivityManager.getInstance().addActivity(this);

        // whereAct must be set before initView, because the main adapter is built with it, and
        // before the listeners and the first load that switch on it.
        whereAct = initBundle();
        initView();
        initRefresh();

        // The mode is passed in, so the editor listener keeps the value from this point.
        EtListener(whereAct);

        // Gaining focus opens the search panel. A tap on a field that already has focus raises no
        // focus change, so the click listener below covers that case.
        actSetLvEt.setOnFocusChangeListener((view, b) -> {
            if(b) {
                onSearch();
            }
        });

        actSetLvEt.setOnClickListener(view -> onSearch());

        // First load runs as a refresh, so it clears the list and sets the empty-state view.
        initData(whereAct);
    }

    //显示搜索布局
    @OnClick({R.id.act_set_lv_et})
    void onSearch() {
        // Guard that makes repeated focus and click events do nothing while the panel is already
        // open.
        if(llSearch.getVisibility() == View.VISIBLE) {
            return;
        }
        int sh = Utility.getScreenHeight(this);
        //属性动画、实现动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(sh, 0);
        valueAnimator.setDuration(500);
        valueAnimator.start();
        llSearch.setVisibility(View.VISIBLE);
        actSetLvCloseTv.setVisibility(View.VISIBLE);

        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedValue = (Integer) valueAnimator1.getAnimatedValue();
            llSearch.setY(animatedValue);
        });
        // The close listener is set again on each opening, which replaces the one set on the
        // previous opening.
        actSetLvCloseTv.setOnClickListener(view -> hideSearchView());

        // initShRv empties the shared list, so the main list's rows are dropped while the panel is
        // open; hideSearchView reloads them.
        initShRv();
    }

    /**
     * Loads page one for the given mode: mode 1 loads the admin list, mode 2 the type 3 list for
     * jyRoomId and mode 3 the type 1 list for sbRoomId. Any other mode loads nothing. The add and
     * remove parsers and hideSearchView all reload through this method.
     */
    private void initData(int whereAct) {
        switch (whereAct) {
            case 1:
                //设置管理员
                initManagerListData(isReFresh);
                break;
            case 2:
                //设置禁言
                initJyOrBlackListData(jyRoomId, 3, isReFresh);
                break;
            case 3:
                //直播间黑名单
                initJyOrBlackListData(sbRoomId, 1, isReFresh);
                break;
        }
    }

    /**
     * Reads the mode and room id from the intent and sets the title and explanation for that mode.
     * The intent must carry extras, since the bundle is used without a check, and roomId must be
     * stored as a String or the cast throws ClassCastException. A mode outside 1 to 3 is returned
     * with no title or room id set.
     */
    private int initBundle() {
        Bundle bundle = getIntent().getExtras();
        int i = bundle.getInt("what", 0);
        if(i == 1) {
            initTitle(titleTv, "设置管理员");
            actSetLvTv.setText("以下用户可在此直播间进行禁言、踢人操作");
            smRoomId = (String) bundle.get("roomId");
        } else if(i == 2) {
            initTitle(titleTv, "设置禁言");
            actSetLvTv.setText("以下用户不可在此直播间发言");
            jyRoomId = (String) bundle.get("roomId");
        } else if(i == 3) {
            initTitle(titleTv, "直播间黑名单");
            actSetLvTv.setText("以下用户不可进入此直播间或小黑屋");
            sbRoomId = (String) bundle.get("roomId");
        }
        return i;
    }

    /**
     * Attaches the main adapter over the shared list with a vertical layout. The adapter gets
     * whereAct, so initBundle has to run first, and it reports row clicks to linstener.
     */
    private void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        actSetLvRv.setLayoutManager(wrapContentLinearLayoutManager);
        liveSettingAdapter = new LiveSettingAdapter(this, liveManagerDataBeans, whereAct);
        actSetLvRv.setAdapter(liveSettingAdapter);

        liveSettingAdapter.setmOnLiveSetClickLinstener(linstener);
    }

    private void initRefresh() {
        // Waits 500 ms on the layout, reloads page one for the mode, then ends the refresh and
        // clears any no-more-data flag so load-more works again. finishRefresh runs as soon as the
        // request is sent, not when the data arrives.
        actSetSrl.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {

            //刷新数据
            switch (whereAct) {
                case 1:
                    //设置管理员
                    initManagerListData(isReFresh);
                    break;
                case 2:
                    //设置禁言
                    initJyOrBlackListData(jyRoomId, 3, isReFresh);
                    break;
                case 3:
                    //直播间黑名单
                    initJyOrBlackListData(sbRoomId, 1, isReFresh);
                    break;
            }
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        }, 500));

        // After the same 500 ms delay, load-more shows a toast and stops when the last response
        // marked the last page or returned nextPage 0. Otherwise it requests nextPage and appends.
        // For example, if page 1 of 10 rows returned nextPage 2, the next pull sends pageNum 2.
        actSetSrl.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {

            switch (whereAct) {
                case 1:
                    //设置管理员
                    if(isLastPage) {
                        Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // Returning here skips finishLoadMore below, because
                        // finishLoadMoreWithNoMoreData has already ended this load.
                        return;
                    } else {
                        if(nextPage != 0) {
                            initManagerListData(isLoadMore);
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    refreshLayout.finishLoadMore();
                    break;
                case 2:
                    //设置禁言
                    if(isLastPage) {
                        Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        if(nextPage != 0) {
                            initJyOrBlackListData(jyRoomId, 3, isLoadMore);
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    refreshLayout.finishLoadMore();
                    break;
                case 3:
                    //直播间黑名单
                    if(isLastPage) {
                        Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        if(nextPage != 0) {
                            initJyOrBlackListData(sbRoomId, 1, isLoadMore);
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    refreshLayout.finishLoadMore();
                    break;
            }

        }, 500));
    }

    //获取禁言或黑名单列表
    private void initJyOrBlackListData(String roomId, final int type, final int dataType) {
        // A load-more (dataType 2) sends nextPage and anything else sends pageNum, which is 1. The
        // room id is sent as familyId and userId is sent empty.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pageNum", dataType == isLoadMore ? nextPage : pageNum);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("familyId", roomId);
        stringObjectMap.put("type", type);
        stringObjectMap.put("userId", "");
        // OkHttpUtil hands over the parsed PageInfo through ISuccessPageInfo. The work is posted
        // to the main looper because it changes views and notifies the adapter.
        OkHttpUtil.post(Constants.path.page_blacklist_or_notalklist, stringObjectMap, this, LiveManagerDataBean.class, new OkHttpUtil.ISuccessPageInfo<LiveManagerDataBean>() {
            @Override
            public void run(final PageInfo<LiveManagerDataBean> bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On a refresh the list is cleared before new rows are added. When page
                        // one is empty, type chooses the hint: 1 gets the blacklist hint and 3 the
                        // mute hint. Any other type leaves the hint text unchanged.
                        if(dataType == 1) {
                            liveManagerDataBeans.clear();
                            if(bean != null && bean.getList().size() > 0) {
                                actSetLvTxTv.setVisibility(View.GONE);
                                actSetLvTv.setVisibility(View.VISIBLE);
                            } else {
                                switch (type) {
                                    case 1:
                                        //直播间小黑屋：加入黑名单后用户不可进入此房间
                                        actSetLvTxTv.setVisibility(View.VISIBLE);
                                        actSetLvTxTv.setText("加入黑名单后用户不可进入此房间");
                                        actSetLvTv.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        //设置禁言：禁言后用户不可在直播间发言
                                        actSetLvTxTv.setVisibility(View.VISIBLE);
                                        actSetLvTxTv.setText("禁言后用户不可在直播间发言");
                                        actSetLvTv.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }
                        // These fields are overwritten by every response, refresh or load-more, so
                        // a refresh also resets where load-more continues.
                        isLastPage = bean.isLastPage();
                        nextPage = bean.getNextPage();

                        liveManagerDataBeans.addAll(bean.getList());
                        liveSettingAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    //获取管理员列表
    private void initManagerListData(final int dataType) {
        // Uses the same paging rule as the mute and blacklist loader, with the room id sent as id.
        // When page one is empty it shows actSetLvTxTv without setting its text, so the hint keeps
        // whatever text it had before.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", dataType == isLoadMore ? nextPage : pageNum);
        map.put("pageSize", pageSize);
        map.put("id", smRoomId);
        OkHttpUtil.post(Constants.path.page_live_manager_admin, map, this, LiveManagerDataBean.class, new OkHttpUtil.ISuccessPageInfo<LiveManagerDataBean>() {
            @Override
            public void run(final PageInfo<LiveManagerDataBean> bean) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if(dataType == 1) {
                        liveManagerDataBeans.clear();
                        if(bean.getList() != null && bean.getList().size() > 0) {
                            actSetLvTxTv.setVisibility(View.GONE);
                            actSetLvTv.setVisibility(View.VISIBLE);
                        } else {
                            actSetLvTxTv.setVisibility(View.VISIBLE);
                            actSetLvTv.setVisibility(View.GONE);
                        }
                    }
                    isLastPage = bean.isLastPage();
                    nextPage = bean.getNextPage();

                    liveManagerDataBeans.addAll(bean.getList());
                    liveSettingAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Sends the search text, room id and type code, and gets back a plain list rather than a page,
     * so isLastPage and nextPage are left as they were. With dataType 1 it clears the shared list
     * and shows a fixed no-content hint when nothing matched. Results go into the same list behind
     * the main adapter, which is then notified.
     */
    private void searchListData(String sTr, String roomId, int type, final int dataType) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("data", sTr);
        stringObjectMap.put("roomId", roomId);
        stringObjectMap.put("type", type);
        OkHttpUtil.post(Constants.path.page_live_manager_search, stringObjectMap, this, LiveManagerDataBean.class, new OkHttpUtil.ISuccessList<LiveManagerDataBean>() {
            @Override
            public void run(final List<LiveManagerDataBean> bean) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if(dataType == 1) {
                        liveManagerDataBeans.clear();
                        if(bean != null && bean.size() > 0) {
                            actSetLvTxTv.setVisibility(View.GONE);
                            actSetLvTv.setVisibility(View.VISIBLE);
                        } else {
                            actSetLvTxTv.setVisibility(View.VISIBLE);
                            actSetLvTxTv.setText("暂无内容");
                            actSetLvTv.setVisibility(View.GONE);
                        }
                    }
                    liveManagerDataBeans.addAll(bean);
                    liveSettingAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // Only the back arrow is bound here, and it closes the activity.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Starts a server search only on the IME search action. The mode picks the room id and type
     * code: 1 sends smRoomId with type 1, 2 sends jyRoomId with type 3, and 3 sends sbRoomId with
     * type 2. Returning false leaves the action unconsumed, so the editor's default handling still
     * runs.
     */
    private void EtListener(int whereAct) {
        actSetLvEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            if(i == EditorInfo.IME_ACTION_SEARCH) {
                //进行搜索操作的方法实现
                data = actSetLvEt.getText().toString();
                //搜索功能
                switch (whereAct) {
                    case 1:
                        //设置管理员
                        searchListData(data, smRoomId, 1, isReFresh);
                        break;
                    case 2:
                        //设置禁言
                        searchListData(data, jyRoomId, 3, isReFresh);
                        break;
                    case 3:
                        //直播间黑名单
                        searchListData(data, sbRoomId, 2, isReFresh);
                        break;
                }

                hideKeyboard(actSetLvEt);
            }
            return false;
        });
    }

    /**
     * Reverses onSearch. It animates Y from 0 to the screen height over 500 ms, then hides the
     * panel and the close label. It also reloads page one for the mode, so the main list replaces
     * the search results, and resets the search box.
     */
    public void hideSearchView() {
        //属性动画实现布局移动，Y坐标渐变
        int sh = Utility.getScreenHeight(this);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, sh);
        valueAnimator.setDuration(500);
        valueAnimator.start();
        llSearch.setVisibility(View.GONE);
        actSetLvCloseTv.setVisibility(View.GONE);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedValue = (Integer) valueAnimator1.getAnimatedValue();
            llSearch.setY(animatedValue);
        });
        // Emptying the list at once keeps search rows from staying in the shared list while page
        // one is being requested.
        liveManagerDataBeans.clear();
        initData(whereAct);

        hideKeyboard(actSetLvEt);
        // Clearing focus lets the next focus gain on the search box open the panel again through
        // the focus listener.
        actSetLvEt.clearFocus();
        actSetLvEt.setText(null);
    }

    /**
     * Gives the search panel's list a vertical layout and empties the shared list so the search
     * starts with no rows. The search adapter is built over that same list with whereAct and is
     * wired to searchLinstener.
     */
    private void initShRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        liveManagerDataBeans.clear();
        liveSettingSearchAdapter = new LiveSettingSearchAdapter(this, liveManagerDataBeans, whereAct);
        searchRecyclerView.setAdapter(liveSettingAdapter);

        liveSettingSearchAdapter.setmOnLiveSetClickLinstener(searchLinstener);
    }

    /**
     * Handles a row click from the main adapter by looking up the position in the shared list,
     * which must still hold that row. A tap on the row body opens the detail dialog. A tap on the
     * action label sends add or remove at once, based on the row's state: when true the row is
     * already on the list and is removed, otherwise it is added.
     */
    private LiveSettingAdapter.OnLiveSetClickLinstener linstener = new LiveSettingAdapter.OnLiveSetClickLinstener() {
        @Override
        public void onLiveSetClickLisntener(View view, int type, int position) {
            // An empty list ignores the click, so a click that lands after a clear does not index
            // into nothing.
            if(CollectionUtils.isEmpty(liveManagerDataBeans)) {
                return;
            }
            liveManagerDataBean = liveManagerDataBeans.get(position);
            final boolean state = liveManagerDataBean.isState();
            userId = liveManagerDataBean.getUserId();
            final String avatar = liveManagerDataBean.getAvatar();
            final String nickName = liveManagerDataBean.getNickName();
            final Long idNumber = liveManagerDataBean.getIdNumber();
            // A missing gender becomes -1 before it is passed to the dialog.
            int gender = liveManagerDataBean.getGender() == null ? -1 : liveManagerDataBean.getGender();
            int userLevel = liveManagerDataBean.getUserLevel();
            String personality = liveManagerDataBean.getPersonality();
            int vipLevel = liveManagerDataBean.getVipLevel();
            liveManagerDataBean.getId();

            switch (view.getId()) {
                case R.id.set_item_rl:
                    openLiveSetDialog(userId, avatar, nickName, idNumber, gender, userLevel, personality, state, vipLevel);
                    break;
                case R.id.set_item_set_tv:
                    // type comes from the adapter and selects the list: 1 admins, 2 mute, 3
                    // blacklist.
                    switch (type) {
                        case 1:
                            //设置管理员
                            if(state) {
                                //取消管理员
                                deleteAdmin(Integer.parseInt(smRoomId), userId);
                            } else {
                                //设为管理员
                                addAdmin(Integer.parseInt(smRoomId), userId);
                            }
                            break;
                        case 2:
                            //设置禁言
                            if(state) {
                                //移除禁言
                                deleteBlackOrJyList(userId, "", jyRoomId, 3);
                            } else {
                                //设为禁言
                                addBlackOrJyList(userId, "", jyRoomId, 3);
                            }
                            break;
                        case 3:
                            //直播间黑名单
                            if(state) {
                                //移除黑名单
                                deleteBlackOrJyList(userId, "", sbRoomId, 1);
                            } else {
                                //设为黑名单
                                addBlackOrJyList(userId, "", sbRoomId, 1);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Same handling as linstener, for clicks raised by the search adapter. Positions are looked up
     * in the same shared list.
     */
    private LiveSettingSearchAdapter.OnLiveSetClickLinstener searchLinstener = new LiveSettingSearchAdapter.OnLiveSetClickLinstener() {
        @Override
        public void onLiveSetClickLisntener(View view, int type, int position) {
            if(CollectionUtils.isEmpty(liveManagerDataBeans)) {
                return;
            }
            liveManagerDataBean = liveManagerDataBeans.get(position);
            final boolean state = liveManagerDataBean.isState();
            userId = liveManagerDataBean.getUserId();
            final String avatar = liveManagerDataBean.getAvatar();
            final String nickName = liveManagerDataBean.getNickName();
            final Long idNumber = liveManagerDataBean.getIdNumber();
            int gender = liveManagerDataBean.getGender() == null ? -1 : liveManagerDataBean.getGender();
            int userLevel = liveManagerDataBean.getUserLevel();
            String personality = liveManagerDataBean.getPersonality();
            int vipLevel = liveManagerDataBean.getVipLevel();
            liveManagerDataBean.getId();

            switch (view.getId()) {
                case R.id.set_item_rl:
                    openLiveSetDialog(userId, avatar, nickName, idNumber, gender, userLevel, personality, state, vipLevel);
                    break;
                // Action label: the state and type choose remove or add exactly as in linstener.
                case R.id.set_item_set_tv:
                    switch (type) {
                        case 1:
                            //设置管理员
                            if(state) {
                                //取消管理员
                                deleteAdmin(Integer.parseInt(smRoomId), userId);
                            } else {
                                //设为管理员
                                addAdmin(Integer.parseInt(smRoomId), userId);
                            }
                            break;
                        case 2:
                            //设置禁言
                            if(state) {
                                //移除禁言
                                deleteBlackOrJyList(userId, "", jyRoomId, 3);
                            } else {
                                //设为禁言
                                addBlackOrJyList(userId, "", jyRoomId, 3);
                            }
                            break;
                        case 3:
                            //直播间黑名单
                            if(state) {
                                //移除黑名单
                                deleteBlackOrJyList(userId, "", sbRoomId, 1);
                            } else {
                                //设为黑名单
                                addBlackOrJyList(userId, "", sbRoomId, 1);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 设置管理员
     */
    private void addAdmin(int id, long userId) {
        // Both admin calls send the room id as id and the target user as adminId. The reply
        // reaches httpListener under 10022 for add and 10023 for delete.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("adminId", userId);
        Request addAdminRequest = this.addAdminRequest.zhenGuoRequest(params);
        CallServer.getRequestInstance().add(this, 10022, addAdminRequest, httpListener);
    }

    /**
     * 删除管理员
     */
    private void deleteAdmin(int id, long userId) {
        // Same parameters as addAdmin, sent through the delete request under code 10023.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("adminId", userId);
        Request deleteAdminRequest = this.deleteAdminRequest.zhenGuoRequest(params);
        CallServer.getRequestInstance().add(this, 10023, deleteAdminRequest, httpListener);
    }

    /**
     * 添加禁言或黑名单
     */
    private void addBlackOrJyList(long blackId, String userId, String fmId, int type) {
        // blackId is the target user. userId is sent as the caller passes it, and every caller in
        // this class passes an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("blackId", blackId);
        map.put("userId", userId);
        map.put("fmId", fmId);
        map.put("type", type);
        // The request code follows the type: 3 gives 10024 and 1 gives 10026. Any other type keeps
        // 0, which httpListener has no case for, so its reply is ignored.
        int res = 0;
        if(type == 3) {
            res = 10024;
        } else if(type == 1) {
            res = 10026;
        }
        Request addBlackOrJyListRequest = this.addBlackOrJyListRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, res, addBlackOrJyListRequest, httpListener);
    }

    /**
     * 移除禁言或黑名单
     */
    private void deleteBlackOrJyList(long blackId, String userId, String fmId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("blackId", blackId);
        map.put("userId", userId);
        map.put("fmId", fmId);
        map.put("type", type);
        // Request codes for removal: type 3 gives 10025, type 1 gives 10027, and any other type
        // keeps 0, whose reply is not handled.
        int res = 0;
        if(type == 3) {
            res = 10025;
        } else if(type == 1) {
            res = 10027;
        }
        Request deleteBlackOrJyListRequest = this.deleteBlackOrJyListRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, res, deleteBlackOrJyListRequest, httpListener);
    }

    /**
     * 添加管理员回调
     */
    private void parseAddAdminBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // On success it reloads page one for the current mode. On failure it shows the server's
        // eMsg in a toast and leaves the list unchanged.
        Logger.d("10022 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //添加成功
            Logger.d("10022 添加管理员请求成功");
            initData(whereAct);
            // This only redraws the current rows. The updated rows appear when the reload's
            // callback runs.
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10022 添加管理员请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除管理员回调
     */
    private void parseDeleteAdminBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // Same flow as the add-admin reply: on success reload page one, on failure show eMsg.
        Logger.d("10023 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //删除成功
            Logger.d("10023 删除管理员请求成功");
            initData(whereAct);
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10023 删除管理员请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加禁言回调
     */
    private void parseaAddJyBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // Mute-add reply, handled like the admin replies. The reload uses whereAct, not the list
        // that was changed.
        Logger.d("10024 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //添加成功
            Logger.d("10024 添加禁言列表请求成功");
            initData(whereAct);
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10024 添加禁言列表请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除禁言回调
     */
    private void parseaDeleteJyBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // Mute-removal reply, with the same reload-or-toast handling.
        Logger.d("10025 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //删除成功
            Logger.d("10025 删除禁言列表请求成功");
            initData(whereAct);
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10025 删除禁言列表请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加黑名单回调
     */
    private void parseaAddBlackBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // Blacklist-add reply, with the same reload-or-toast handling.
        Logger.d("10026 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //添加成功
            Logger.d("10026 添加黑名单请求成功");
            initData(whereAct);
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10026 添加黑名单请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除黑名单回调
     */
    private void parseaDeleteBlackBack(String data) {
        //对返回值解析
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        // Blacklist-removal reply, with the same reload-or-toast handling.
        Logger.d("10027 contentBean->%s", contentBean.toString());
        if(contentBean.isSuccess()) {

            //删除成功
            Logger.d("10027 删除黑名单请求成功");
            initData(whereAct);
            liveSettingAdapter.notifyDataSetChanged();
        } else {
            Logger.d("10027 删除黑名单请求失败 %s  %s", contentBean.geteMsg(), contentBean.geteCode());

            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancelable dialog with the user's avatar, nickname, id number, signature, gender,
     * level and VIP icon, plus one action label. The values are captured when the dialog opens, so
     * it does not follow later list reloads.
     */
    private void openLiveSetDialog(final long userId, final String avatar, final String nickName, final long idNumber, final int gender, final int userLevel, final String personality, final boolean state, final int vipLevel) {
        CustomDialog.build(this, R.layout.live_set_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView cancelIV = v.findViewById(R.id.live_set_dialog_close_iv);

                RoundedImageView riv = v.findViewById(R.id.live_set_dialog_riv);
                TextView name = v.findViewById(R.id.live_set_dialog_name_tv);
                TextView id = v.findViewById(R.id.live_set_dialog_id_tv);
                ImageView sex = v.findViewById(R.id.live_set_dialog_sex_iv);
                TextView levelTV = v.findViewById(R.id.live_set_dialog_level_tv);
                TextView sign = v.findViewById(R.id.live_set_dialog_sign_tv);
                TextView jcTV = v.findViewById(R.id.live_set_jc_tv);
                ImageView vipIv = v.findViewById(R.id.live_set_dialog_vip_iv);

                GlideEngine.getInstance().loadGifAsBitmap(LiveSettingActivity.this, avatar, riv);
                name.setText(nickName);
                id.setText(idNumber + "");
                // LiveRoomDataHelper maps the raw values (signature, gender code, level, VIP
                // level) onto the text and image views.
                sign.setText(LiveRoomDataHelper.getInstance().setSign(personality));
                LiveRoomDataHelper.getInstance().setSex(gender, sex);
                LiveRoomDataHelper.getInstance().setLevel(userLevel, levelTV);
                LiveRoomDataHelper.getInstance().setSmallVipLevel(vipLevel, vipIv);

                // The label text follows the mode and state: a remove label when state is true, an
                // add label otherwise.
                switch (whereAct) {
                    case 1:
                        //设置管理员
                        if(state) {
                            jcTV.setText("移除管理员");
                        } else {
                            jcTV.setText("设为管理员");
                        }
                        break;
                    case 2:
                        //设置禁言
                        if(state) {
                            jcTV.setText("移除禁言");
                        } else {
                            jcTV.setText("设为禁言");
                        }
                        break;
                    case 3:
                        //直播间黑名单
                        if(state) {
                            jcTV.setText("移除黑名单");
                        } else {
                            jcTV.setText("设为黑名单");
                        }
                        break;
                }

                // Sends the same add or remove request as the row's action label, then closes the
                // dialog without waiting for the reply. The list updates only when httpListener
                // gets a success.
                jcTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (whereAct) {
                            case 1:
                                //设置管理员
                                if(state) {
                                    //取消管理员
                                    deleteAdmin(Integer.parseInt(smRoomId), userId);
                                } else {
                                    //设为管理员
                                    addAdmin(Integer.parseInt(smRoomId), userId);
                                }
                                break;
                            case 2:
                                //设置禁言
                                if(state) {
                                    //移除禁言
                                    deleteBlackOrJyList(userId, "", jyRoomId, 3);
                                } else {
                                    //设为禁言
                                    addBlackOrJyList(userId, "", jyRoomId, 3);
                                }
                                break;
                            case 3:
                                //直播间黑名单
                                if(state) {
                                    //移除黑名单
                                    deleteBlackOrJyList(userId, "", sbRoomId, 1);
                                } else {
                                    //设为黑名单
                                    addBlackOrJyList(userId, "", sbRoomId, 1);
                                }
                                break;
                        }
                        dialog.doDismiss();
                    }
                });

                // The close icon only dismisses the dialog and sends nothing.
                cancelIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCancelable(true).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open search panel and consumes the key. Otherwise the key goes to the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(llSearch != null && llSearch.getVisibility() == View.VISIBLE) {
                hideSearchView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
