/*
 * Lets the user trade a wallet balance for another currency, either by picking a preset option
 * from a list or by typing a custom amount. Two network calls fill the screen: one loads the
 * balance into `format` and one loads the preset options into `list`. Both results are posted to
 * the main thread before any view is touched. The `llDiy` tag decides which mode is submitted: "0"
 * means custom amount and "1" means preset. An item click sets it to "1" and a click on the custom
 * panel sets it to "0". After a successful exchange, the input is reset and the balance is
 * reloaded.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.ExchangeAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.ExchangeBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.fg_zd_dhzd_et)
    EditText fgZdDhzdEt;
    @BindView(R.id.fg_zd_dhzb_tv)
    TextView fgZdDhzbTv;
    @BindView(R.id.zd_tv)
    TextView zdTv;
    @BindView(R.id.ll_diy)
    LinearLayout llDiy;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Balance formatted to two decimals, for example 1234.5 becomes "1234.50". It stays null until
     * the wallet call returns, so the input cap and the fill-all button do nothing until then.
     */
    String format;
    BigDecimal mBeanTotal;
    /**
     * Same list object handed to the adapter. initExchangeTypes clears and refills it in place and
     * then notifies the adapter, rather than replacing the list.
     */
    private List<ExchangeBean> list = new ArrayList<>();
    private ExchangeAdapter exchangeAdapter;
    /**
     * Index of the last clicked preset item, used by the commit button in preset mode. It starts
     * at 0.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);

        initTitle(titleTv, "兑换");
        refreshUserWallet();
        initExchangeTypes();
        initEvent();
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        exchangeAdapter = new ExchangeAdapter(this, list, 0);
        recyclerView.setAdapter(exchangeAdapter);
        // Picking a preset switches to preset mode and unhighlights the custom panel before the
        // early return. Clicking an already selected item therefore still leaves custom mode.
        exchangeAdapter.setOnItemClickListener(position -> {
            selectPosition = position;
            llDiy.setTag("1");
            llDiy.setBackgroundResource(R.drawable.shape_exchange_item_unselect);
            if (list.get(position).getSelected()) {
                return;
            }

            // Keeps exactly one item selected: the clicked one becomes true and every other one
            // becomes false.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }
            exchangeAdapter.notifyDataSetChanged();
        });
    }

    private void refreshUserWallet() {
        OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) bean -> new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mBeanTotal = bean.getBeanTotal();
                // Two-decimal pattern with the integer digit forced, so 0.5 displays as "0.50"
                // rather than ".50".
                String pattern = "###0.00";
                DecimalFormat format2 = new DecimalFormat(pattern);
                format = format2.format(mBeanTotal);
                fgZdDhzbTv.setText(format);
            }
        }));
    }

    /**
     * Formats to four decimals with DecimalFormat's default half-even rounding, then cuts to two
     * decimals. For 1.23456, the format gives "1.2346", the dot is at index 1, and substring(0, 4)
     * gives "1.23".
     */
    public String calculateProfit(BigDecimal mBeanTotal) {

        String pattern = "###0.0000";
        DecimalFormat format = new DecimalFormat(pattern);
        String s = format.format(mBeanTotal);
        // Pads a leading zero so that the two-digit cut after the dot still lands on the right
        // characters.
        if (".".equals(s.substring(0, 1))) {
            s = "0" + s;
        }
        int index = firstIndexOf(s, ".");

        return s.substring(0, index + 3);
    }

    /**
     * Plain substring search that returns the first start index of str2 in str, or -1. For "12.34"
     * and ".", positions 0 and 1 fail and position 2 matches, so it returns 2. The outer bound
     * stops where the rest of str is shorter than str2.
     */
    public int firstIndexOf(String str, String str2) {
        char[] ch = str2.toCharArray();
        char[] cht = str.toCharArray();

        int i = 0;
        int j = 0;

        while (i <= str.length() - str2.length()) {
            j = 0;
            while (j < str2.length() && cht[i + j] == ch[j]) {
                j++;
            }
            if (j == str2.length()) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private void initEvent() {
        fgZdDhzdEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制用户输入的值不能高于可兑换额度。
                if (TextUtils.isEmpty(s.toString())) {
                    fgZdDhzdEt.setText("0.00");
                    zdTv.setText("= 0哈币");
                } else {

                    BigDecimal newValue;
                    try {
                        newValue = new BigDecimal(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    BigDecimal bMaxValue = format == null ? null : new BigDecimal(format);//最大值

                    // With a balance of "100.00", typing 150 replaces the text with "100.00" and
                    // moves the cursor to index 6. That setText fires the watcher again, and the
                    // value then equals the cap, so the label updates.
                    if (bMaxValue != null && newValue.compareTo(bMaxValue) > 0) {//输入的值如果大于可兑换值
                        fgZdDhzdEt.setText(String.valueOf(format));
                        fgZdDhzdEt.setSelection(String.valueOf(format).length());
                        Toast.makeText(getApplicationContext(), "超过最大兑换额度，已自动为您调整", Toast.LENGTH_SHORT).show();
                    } else {
                        zdTv.setText(String.format("= %s哈币", s.toString()));
                    }

                }

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.ll_diy, R.id.fg_zd_qbdh_tv, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;
            // Fill-all button: copies the whole balance into the input and the label, and puts the
            // cursor at the end.
            case R.id.fg_zd_qbdh_tv:
                if (format == null) {
                    break;
                }
                zdTv.setText(String.format("= %s哈币", format));
                fgZdDhzdEt.setText(format);
                fgZdDhzbTv.setText(format);
                fgZdDhzdEt.setSelection(format.length());
                break;
            case R.id.ll_diy:
                llDiy.setTag("0");
                llDiy.setBackgroundResource(R.mipmap.ic_exchange_item_select_big);
                for (int i = 0; i < list.size(); i++) list.get(i).setSelected(false);
                exchangeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                // A custom amount must parse and be strictly positive. compareTo < 1 rejects zero
                // as well as negatives, for example "0.00".
                if (llDiy.getTag().toString().equals("0")) {
                    String trim = fgZdDhzdEt.getText().toString().trim();
                    if (StringUtils.isEmpty(trim)) {
                        Toast.makeText(getApplicationContext(), "请输入兑换金额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    BigDecimal newValue = new BigDecimal(trim);
                    BigDecimal mValue = new BigDecimal(0);//判断值
                    if (newValue.compareTo(mValue) < 1) {
                        Toast.makeText(getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Exactly one of amount and type is sent and the other is null. Custom mode
                    // sends the amount; preset mode sends the selected item's type.
                    exchange(trim, null);
                } else {
                    exchange(null, list.get(selectPosition).getType());
                }
                break;
        }
    }

    /**
     * 获取可兑换类型
     */
    private void initExchangeTypes() {
        OkHttpUtil.post(Constants.path.wallet_exchange_type, ExchangeBean.class, new OkHttpUtil.ISuccessList<ExchangeBean>() {
            @Override
            public void run(List<ExchangeBean> bean) {
                // Refills the shared list on the main thread so the adapter sees its new contents
                // together with the notify call.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        list.addAll(bean);
                        exchangeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 兑换
     */
    private void exchange(String amount, String type) {
        Map<String, Object> paramsMap = Maps.newHashMap();
        paramsMap.put("amount", amount);
        paramsMap.put("type", type);
        OkHttpUtil.post(Constants.path.wallet_exchange, paramsMap, this, true, response -> new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(getApplicationContext(), "兑换成功！", Toast.LENGTH_SHORT).show();
            fgZdDhzdEt.setText("0.00");
            zdTv.setText("= 0哈币");
            // Reloads the balance after success so the displayed balance and the input cap reflect
            // the exchange.
            refreshUserWallet();
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key counts, ignoring key repeats. It matches the back
        // icon: RESULT_OK, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
