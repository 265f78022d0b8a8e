/*
 * Shows the current user's family: a header with the family's name, today's figures and member
 * count, and a three-column grid of members that pages in and opens a member's live records on
 * tap. The header and the first page load at creation and again on pull-to-refresh, both keyed by
 * the familyId stored in AppConfig. Load-more requests the page number the server last reported.
 * The member list lives in listBeans, which FamilyAdapter holds by reference, so the callbacks
 * change that list and then call notifyDataSetChanged. Tapping the invite field fetches an invite
 * code over a NoHttp queue and shows it in a dialog with a copy button.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.CustomDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.FamilyAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.FamilyInfoBean;
import galmeren.com.haiLive.bean.GetFmListBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.GetInviteCodeRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.ClipboardManagerUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 我的家族
 */
public class FamilyActivity extends BaseActivity {

    @BindView(R.id.act_fm_yq_tv)
    TextView mInviteCode;
    @BindView(R.id.act_fm_rv)
    RecyclerView actFmRv;
    @BindView(R.id.act_fm_srl)
    SmartRefreshLayout actFmSrl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_fm_name)
    TextView actFmName;
    @BindView(R.id.act_fm_lj_md_tv)
    TextView actFmLjMdTv;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.act_fm_today_person_tv)
    TextView actFmTodayPersonTv;
    @BindView(R.id.act_fm_today_sr_tv)
    TextView actFmTodaySrTv;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_family_member)
    TextView tvFamilyMember;
    @BindView(R.id.act_fm_kf_tv)
    TextView actFmKfTv;
    /**
     * Builds the invite-code request; fetched from BeanFactory once for each activity instance.
     */
    private GetInviteCodeRequest getInviteCodeRequest = BeanFactory.getBean(GetInviteCodeRequest.class);
    /**
     * Code from the last successful 10032 response; the dialog's text and its copy handler read
     * it.
     */
    private String inviteCode;
    private View mContentView;
    private FamilyAdapter familyAdapter;
    /**
     * Backing list handed to FamilyAdapter by reference: refresh clears it and load-more appends,
     * so this same instance must be kept rather than replaced.
     */
    private List<GetFmListBean> listBeans = new ArrayList<>();
    /**
     * Set from each page response; load-more stops when this is true.
     */
    private boolean isLastPage = false;
    /**
     * Set from each page response; a value of 0 also stops load-more.
     */
    private int nextPage = 1;
    /**
     * Never changed, so every refresh requests page 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Mode flag for getFmListData: 1 clears the list before adding, while 2 (isLoadMore) appends.
     */
    private int isReFresh = 1;// 刷新
    private int isLoadMore = 2;// 加载更多


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity);
        // Binding must come before initTitle and the init methods, which use the bound views;
        // initRv must create familyAdapter before initData's callback calls notifyDataSetChanged
        // on it.
        ButterKnife.bind(this);
        initTitle(titleTv, "我的家族");
        initRefresh();
        initRv();
        initData();
    }

    private void initData() {
        getFamilyInfo();
        getFmListData(pageNum, pageSize, isReFresh);
    }

    private void getFamilyInfo() {
        Map<String, Object> map = new HashMap<>();
        // Same stored familyId that scopes the member-list request.
        map.put("id",AppConfig.getInstance().getString("familyId", ""));
        OkHttpUtil.post(Constants.path.family_info, map, FamilyInfoBean.class,
                (OkHttpUtil.ISuccess<FamilyInfoBean>) bean -> runOnUiThread(() -> {
                    actFmName.setText(bean.getName());
                    // Today's profit is shown twice: here with the 钻 suffix, and below as a plain
                    // figure.
                    actFmLjMdTv.setText(BigDecimalUtil.fmt(bean.getTodayProfit()) + "钻");
                    actFmTodayPersonTv.setText(bean.getTodayNumber() + "人");
                    actFmTodaySrTv.setText(BigDecimalUtil.fmt(bean.getTodayProfit()));
                    // A max of 0 or less hides the count; for example, current 8 and max 20 shows
                    // "8/20人".
                    if (bean.getMaxNumber() > 0) {
                        tvMemberNum.setVisibility(View.VISIBLE);
                        tvMemberNum.setText(bean.getCurrentNumber() + "/" + bean.getMaxNumber() + "人");
                    } else {
                        tvMemberNum.setVisibility(View.GONE);
                    }
                }));
    }

    private void initRv() {
        // Three members per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        actFmRv.setLayoutManager(layoutManager);
        familyAdapter = new FamilyAdapter(this, listBeans);
        actFmRv.setAdapter(familyAdapter);
        // Row taps and child-view taps go to the listeners defined at the end of the class.
        familyAdapter.setOnFmListItemClickListener(listener);
        familyAdapter.setOnChildClickListner(childListener);
    }

    /**
     * 刷新控件
     */
    private void initRefresh() {
        // SmartRefreshLayout  RefreshLayout 刷新 控件
        actFmSrl.setOnRefreshListener(refreshLayout -> {
            // Requests go out 500 ms after the pull. finishRefresh is then called at once, not
            // when the responses arrive.
            refreshLayout.getLayout().postDelayed(() -> {
                getFamilyInfo();
                getFmListData(pageNum, pageSize, isReFresh);
                refreshLayout.finishRefresh();
                //添加该行关键词后，再次下拉数据可加载
                refreshLayout.resetNoMoreData();
            }, 500);
        });
        actFmSrl.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Load-more ends in the no-more-data state when the last response reported
                // isLastPage or a nextPage of 0; otherwise it requests nextPage in append mode.
                if (isLastPage) {
                    Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (nextPage != 0) {
                        getFmListData(nextPage, pageSize, isLoadMore);
                    } else {
                        Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Reached on every branch where isLastPage is false, whether or not a request
                    // was sent, and before any response arrives.
                    refreshLayout.finishLoadMore();
                }
            }, 500);
        });
    }

    /**
     * 获取 家族成员列表
     */
    private void getFmListData(int pageNum, int pageSize, final int isReFresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("id",AppConfig.getInstance().getString("familyId",""));
        // Status and userId are sent blank; only the family id and paging narrow the list.
        map.put("status", "");
        map.put("userId", "");
        OkHttpUtil.post(Constants.path.family_userPage, map, this, GetFmListBean.class,
                (OkHttpUtil.ISuccessPageInfo<GetFmListBean>) info ->
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Refresh mode (1) clears first so page 1 replaces the grid. Otherwise
                            // rows accumulate: page 1 then page 2 with 10 members each gives 20
                            // rows.
                            if (isReFresh == 1) {
                                listBeans.clear();
                            }
                            // Paging state is taken from every response, so a refresh also resets
                            // nextPage from the page-1 reply.
                            isLastPage = info.isLastPage();
                            nextPage = info.getNextPage();
                            listBeans.addAll(info.getList());
                            familyAdapter.notifyDataSetChanged();
                        }));
    }


    private void getInviteCode() {
        Request<String> inviteCodeRequst = getInviteCodeRequest.zhenGuoRequest(null);
        // The what code 10032 ties this request to its branch in httpListener.onSucceed.
        CallServer.getRequestInstance().add(this, 10032, inviteCodeRequst, httpListener);
    }

    @OnClick({R.id.act_fm_yq_tv, R.id.back_iv, R.id.ll_card, R.id.act_fm_kf_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_fm_yq_tv:
                getInviteCode();
                break;
            case R.id.ll_card:
                jumpToActivity(this, FamilyManageActivity.class);
                break;
            case R.id.act_fm_kf_tv:
                jumpToActivity(this, AboutUsActivity.class);
                break;
        }
    }

    /**
     * 处理 家族邀请码获取 回调
     */
    private void dianZhenRequestBack(String jsonString) {
        Logger.d("%s->response.get()->%s", 10032, jsonString);
        // Empty bodies and non-JSON bodies are logged and dropped, with no feedback to the user.
        if (TextUtils.isEmpty(jsonString) || StringUtils.getJSONType(jsonString) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
            Logger.e("%s->返回为空or不为json数据，不处理->%s", 10032, jsonString);
            return;
        }
        parseGetCodeBack(jsonString);
    }

    /**
     * 邀请码请求的响应回调
     */
    private HttpListener httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            String jsonString;
            // Only what 10032 is handled; other codes fall through and are ignored.
            switch (what) {
                case 10032:
                    jsonString = response.get();
                    dianZhenRequestBack(jsonString);
                    break;
            }
        }

        // Failures produce no UI feedback.
        @Override
        public void onFailed(int what, Response response) {

        }
    };


    /**
     * 解析 邀请码返回结果
     */
    private void parseGetCodeBack(String showData) {
        // fastjson maps the body into ContentBean; isSuccess then chooses between the dialog and a
        // toast of eMsg.
        ContentBean contentBean = JSON.parseObject(showData, ContentBean.class);
        Logger.d("10032 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10032 获取邀请码码请求成功");
            // The data is cast to String and kept in the field, so the dialog callbacks read the
            // latest code.
            inviteCode = (String) contentBean.getData();
            // A fresh content view is inflated for each successful response.
            mContentView = LayoutInflater.from(this).inflate(R.layout.act_fm_yq_item, null);
            // CustomDialog passes back the dialog and its content view; the inner views are looked
            // up and wired in this callback.
            CustomDialog.show(this, mContentView, (dialog, contentView) -> {
                ImageView closeIV = contentView.findViewById(R.id.act_fm_close_iv);
                TextView inviteCodeTV = contentView.findViewById(R.id.act_fm_yqm_tv);
                TextView clone = contentView.findViewById(R.id.act_fm_clone_tv);
                inviteCodeTV.setText(inviteCode);
                /*******************************close***************************************/
                closeIV.setOnClickListener(contentView1 -> dialog.doDismiss());
                /*******************************clone***************************************/
                clone.setOnClickListener(contentView2 -> {
                    Logger.d("点击了复制邀请码");
                    Toast.makeText(this.getApplicationContext(), "邀请码已成功复制到剪切板", Toast.LENGTH_SHORT).show();
                    ClipboardManagerUtils.cloneString(this, inviteCode);
                    dialog.doDismiss();
                });
            });
            Logger.d("家族邀请码 inviteCode->%s", inviteCode);
        } else {
            Logger.d("10032 获取邀请码请求失败 %s  %s", contentBean.geteCode(), contentBean.geteMsg());
            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**************************家族成员列表 事件***************************/

    private FamilyAdapter.OnFmListItemClickListener listener = position -> {
        // An empty list is skipped. Otherwise position indexes listBeans directly, which matches
        // the rows because the adapter shares this list.
        if (!CollectionUtils.isEmpty(listBeans)) {
            GetFmListBean itemData = listBeans.get(position);
            Intent intent = new Intent(this, LiveRecordsActivity.class);
            // The user id is turned into a string by concatenation for the extra.
            intent.putExtra(LiveRecordsActivity.USER_ID, "" + itemData.getUserId());
            startActivity(intent);
        }
    };

    private FamilyAdapter.OnChildClickListener childListener = (position, view) -> {
        // Only the tv_detail child opens records; taps on other child views are ignored. It goes
        // to the same screen as a row tap.
        if (view.getId() == R.id.tv_detail && !CollectionUtils.isEmpty(listBeans)) {
            GetFmListBean itemData = listBeans.get(position);
            Intent intent = new Intent(this, LiveRecordsActivity.class);
            intent.putExtra(LiveRecordsActivity.USER_ID, "" + itemData.getUserId());
            startActivity(intent);
        }
    };
}
