/*
 * Shows a summary screen after a live broadcast ends, built from values passed in the launching
 * Intent's extras. onCreate sets the layout and binds the views through ButterKnife. It then
 * copies the extras into fields in initBundleData and writes those fields to the views in
 * initView. That order matters because initView only reads what initBundleData filled in. Tapping
 * the finish text just closes the screen.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DateTimeUtil;
import galmeren.com.haiLive.utils.TintBar;

public class AnchorLiveEndActivity extends BaseActivity {

    @BindView(R.id.act_anchor_start_time_tv)
    TextView actAnchorStartTimeTv;
    @BindView(R.id.act_anchor_end_time_tv)
    TextView actAnchorEndTimeTv;
    @BindView(R.id.act_anchor_live_time_tv)
    TextView actAnchorLiveTimeTv;
    @BindView(R.id.act_anchor_live_count_tv)
    TextView actAnchorLiveCountTv;
    @BindView(R.id.act_anchor_live_jb_tv)
    TextView actAnchorLiveJbTv;
    @BindView(R.id.act_anchor_live_sy_tv)
    TextView actAnchorLiveSyTv;
    @BindView(R.id.anchor_live_end_finish_tv)
    TextView anchorLiveEndFinishTv;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Timestamps that are formatted by DateTimeUtil.formatTimeType5; each stays 0 when its extra
     * is absent.
     */
    private long startTime;
    private long endTiem;
    /**
     * Duration text that is shown exactly as passed; it stays null if the extra is missing.
     */
    private String liveTime;
    private int attCount;
    private double singleCurrency;
    private double singleBean;
    private String icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_live_end);
        TintBar.setStatusBarLightMode(this, false);
        // Binding has to follow setContentView, because the required-view lookups search the
        // layout that is already inflated.
        ButterKnife.bind(this);
        initBundleData();
        initView();
    }

    @OnClick(R.id.anchor_live_end_finish_tv)
    public void onViewClicked() {
        this.finish();
    }

    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, every field keeps its default (zeros and null strings), and initView
        // still runs and displays those defaults.
        if (bundle == null) {
            return;
        }
        startTime = bundle.getLong("startTime", 0L);
        endTiem = bundle.getLong("endTiem", 0L);
        liveTime = bundle.getString("liveTime", null);
        attCount = bundle.getInt("attCount", 0);
        singleCurrency = bundle.getDouble("singleCurrency", 0);
        singleBean = bundle.getDouble("singleBean", 0);
        // May be null; it is handed unchanged to GlideEngine in initView.
        icon = bundle.getString("icon");
    }

    private void initView() {
        GlideEngine.getInstance().loadGifAsBitmap(this,icon,ivIcon);
        actAnchorStartTimeTv.setText(DateTimeUtil.formatTimeType5(startTime));
        actAnchorEndTimeTv.setText(DateTimeUtil.formatTimeType5(endTiem));
        actAnchorLiveTimeTv.setText(liveTime);
        // The count gets the "人" suffix, so an attCount of 12 is shown as "12人".
        actAnchorLiveCountTv.setText(attCount + "人");
        // Both amounts are doubles that are turned into display text by BigDecimalUtil.fmt.
        actAnchorLiveJbTv.setText(BigDecimalUtil.fmt(singleCurrency));
        actAnchorLiveSyTv.setText(BigDecimalUtil.fmt(singleBean));

    }
}
