/*
 * Shows the details of one red packet: who received it in a list, plus an optional header with the
 * amount and any penalty. onCreate reads the packet id and a position from the intent extras,
 * binds the views, and creates the adapter over the shared mRedPacketDetailBeans list. It then
 * posts the id to the gift money detail endpoint. The response is handed to the main looper, which
 * appends the users, refreshes the adapter and fills the header through initView. Position 0 hides
 * the header block; any other position shows it.
 */
package galmeren.com.haiLive.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.RedPacketDetailAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.GiftMoneyDetailBean;
import galmeren.com.haiLive.bean.RedPacketDetailBean;
import galmeren.com.haiLive.bean.RedPacketTopBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

public class RedPacketDetailActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_golds)
    TextView tvGolds;
    @BindView(R.id.img_cf)
    ImageView imgCf;
    @BindView(R.id.tv_cf_name)
    TextView tvCfName;
    @BindView(R.id.tv_gets)
    TextView tvGets;
    @BindView(R.id.tv_cf_num)
    TextView tvCfNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * mId is sent as the "id" request parameter. mPosition only decides whether initView shows the
     * header.
     */
    private long mId;
    /**
     * The adapter wraps this same list instance, so the response's users are added to it in place
     * rather than by replacing the reference.
     */
    private List<GiftMoneyDetailBean> mRedPacketDetailBeans = new ArrayList<>();
    private RedPacketDetailAdapter mRedPacketDetailAdapter;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        // The intent must carry extras; a missing "redPacketId" or "position" key reads as 0, and
        // position 0 hides the header.
        Bundle extras = getIntent().getExtras();
        mId = extras.getLong("redPacketId");
        mPosition = extras.getInt("position");
        initTitle(titleTv, "红包详情");
        // initRV must run before initData so the adapter exists when the response callback calls
        // notifyDataSetChanged.
        initRV();
        initData();
    }

    private void initRV() {
        mRedPacketDetailAdapter = new RedPacketDetailAdapter(this, mRedPacketDetailBeans, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRedPacketDetailAdapter);
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mId));
        // No thread is assumed for the success callback; every list and view change is posted to
        // the main looper, because Android views may only be touched on the UI thread.
        OkHttpUtil.post(Constants.path.giftMoneyDetail, params, RedPacketDetailBean.class, (OkHttpUtil.ISuccess<RedPacketDetailBean>) bean -> {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // addAll appends rather than replaces. initData runs once per onCreate, so the
                // list starts empty; a second request would duplicate the entries.
                mRedPacketDetailBeans.addAll(bean.getUsers());
                mRedPacketDetailAdapter.notifyDataSetChanged();
                initView(bean.getInfo(),mPosition);
            });
        });

    }

    private void initView(RedPacketTopBean dataBean, int position) {
        // Example: with position 1 and isPunish true, the header shows the penalty icon, the
        // message with the nickname, and a struck-through amount. With isPunish false, the icon
        // and message are hidden. With position 0, the whole header is gone.
        if (position == 0) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            tvGolds.setText(dataBean.getAmount() + "");
            if (dataBean.isPunish()) {
                imgCf.setVisibility(View.VISIBLE);
                tvCfName.setVisibility(View.VISIBLE);
                tvCfName.setText("已退还金币，从账户扣除红包3倍金币给【" + dataBean.getNickName() + "】");
                //给中划线
                tvGolds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvCfName.setVisibility(View.GONE);
                imgCf.setVisibility(View.GONE);
            }
        }
        // These two lines run for every position, even when the header is hidden. Example: nowSize
        // 3 and size 10 give "已领取 3/10 ,赔率" followed by the odds text and "倍".
        tvGets.setText(String.format("已领取 %s ,赔率%s倍", dataBean.getNowSize() + "/" + dataBean.getSize(), String.valueOf(dataBean.getOdds())));
        tvCfNum.setText("惩罚数字：" + dataBean.getPunishNumber());
    }

    /**
     * The back icon closes this screen without returning a result.
     */
    @OnClick(R.id.back_iv)
    public void onClick() {
        finish();
    }
}
