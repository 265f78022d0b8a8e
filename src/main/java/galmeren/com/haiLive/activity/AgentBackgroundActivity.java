/*
 * Runs the agent screen, where the user checks their coin balance, looks up another user by ID
 * number and sends coins to that user. onCreate binds the views, loads the balance through
 * getWallet and wires the keyboard search action. searchUser stores the found user in infoBean and
 * switches tvSearch between a search mode and a change mode, keeping that mode in both the
 * button's text and its tag. onViewClicked reads the tag to decide between searching and
 * resetting, and it only opens the transfer dialog once infoBean is set. Every network callback
 * posts its UI work to the main looper before touching views.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.bean.TransferResultBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.Util;

public class AgentBackgroundActivity extends BaseActivity{

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_cur_balance)
    TextView tvCurBalance;
    @BindView(R.id.et_transfer_num)
    EditText etTransferNum;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;

    //搜索出的结果————存在值
    @BindView(R.id.riv_icon)
    RoundedImageView rivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;

    /**
     * The user picked by the last search. It is null until a lookup succeeds, is set back to null
     * by the change action, and transfer reads its ID number as the target.
     */
    private MyInfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        // Binding has to come first, because initTitle and the getWallet callback both use the
        // bound views.
        ButterKnife.bind(this);
        initTitle(titleTv,"代理后台");
        initTitle(rightTv,"明细");
        getWallet();
        initListener();
    }

    private void initListener() {
        // Returning false does not consume the action, so the editor still gets its default
        // handling after the search starts.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                searchUser();
            }
            return false;
        });
    }

    private void getWallet() {
        //请求 账户
        OkHttpUtil.post(Constants.path.get_wallet, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) bean -> new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If the total is missing, the label keeps its layout text.
                if (bean.getCurrencyTotal() == null) return;
                // A negative total is not formatted and shows a fixed zero message instead. For
                // example, -5.0 shows the prefixed "0" text, while 12.5 goes through
                // doubletoStringFmt and shows only the number.
                if (bean.getCurrencyTotal().doubleValue() >= 0) {
                    String s = StringUtils.doubletoStringFmt(bean.getCurrencyTotal().doubleValue());
                    // The null check covers a callback that arrives after the view fields have
                    // been cleared.
                    if (tvCurBalance != null) tvCurBalance.setText(s);
                } else {
                    if (tvCurBalance != null) tvCurBalance.setText("账户当前剩余金币：" + "0");
                }

            }
        }));
    }

    //根据id搜索用户
    private void searchUser() {
        String s = etSearch.getText().toString().trim();
        // Compares the typed text with the stored own ID, which defaults to 0 when absent, and
        // refuses a transfer to oneself before any request is made.
        if(s.equals(String.valueOf(AppConfig.getInstance().getLong("idNumber",0)))){
            Toast.makeText(getApplicationContext(), "不能给自己转账", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The ID is sent as the trimmed text, exactly as typed.
        map.put("idNumber",s);
        OkHttpUtil.post(Constants.path.search_by_idNumber, map, this, MyInfoBean.class, new OkHttpUtil.ISuccess<MyInfoBean>() {
            @Override
            public void run(MyInfoBean bean) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The result is stored even when it is null, so a failed lookup also clears
                    // any earlier pick.
                    infoBean = bean;
                    if(bean != null){
                        // Found: hides the input, shows the result card and switches the button to
                        // change mode.
                        etSearch.setVisibility(View.GONE);
                        hideKeyboard(etSearch);
                        llSearchResult.setVisibility(View.VISIBLE);
                        ///头像
                        GlideEngine.getInstance().loadGifAsBitmap(AgentBackgroundActivity.this,infoBean.getAvatar(),rivIcon);
                        //name
                        tvName.setText(infoBean.getNickName());
                        //id
                        tvIdNumber.setText(String.format("ID：%s",infoBean.getIdNumber()));

                        // Text and tag are set together, and onViewClicked decides by the tag, not
                        // the text.
                        tvSearch.setText("更换");
                        tvSearch.setTag("更换");
                    }else {
                        // Not found: restores search mode and reopens the keyboard for another
                        // try.
                        etSearch.setVisibility(View.VISIBLE);
                        llSearchResult.setVisibility(View.GONE);
                        tvSearch.setText("搜索");
                        tvSearch.setTag("搜索");
                        showKeyboard(etSearch);
                    }
                });
            }
        });
    }

    //货币转账
    private void transfer() {
        String s = etTransferNum.getText().toString().trim();
        Map<String,Object> map = new HashMap<>();
        // The amount goes to the server as raw trimmed text; it is not parsed or range-checked
        // here.
        map.put("amount",s);
        // infoBean is the searched user, and onViewClicked only reaches this path after checking
        // that it is non-null.
        map.put("targetIdNumber",infoBean.getIdNumber());
        OkHttpUtil.post(Constants.path.wallet_currencyTransfer, map, this, true, TransferResultBean.class, new OkHttpUtil.ISuccess<TransferResultBean>() {
            @Override
            public void run(TransferResultBean bean) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(getApplicationContext(), "转账成功", Toast.LENGTH_SHORT).show();
                    etTransferNum.setText("");
                    // Shows the balance the server returns after the transfer.
                    String s1 = StringUtils.doubletoStringFmt(bean.getCurrencyTotal().doubleValue());
                    if(tvCurBalance!=null) tvCurBalance.setText(s1);
                    //同步钱包信息
                    AppConfig.getInstance().putDouble("currencyTotal",bean.getCurrencyTotal().doubleValue());
                });
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.right_tv, R.id.tv_search,R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("whereFg",0);
                jumpToActivity(this,WalletDetailActivity.class,bundle);
                break;
            case R.id.tv_search:
                // The mode comes from the tag that searchUser and the change branch set.
                String tag = tvSearch.getTag().toString();
                if(tag.equals("搜索")){
                    searchUser();
                }else if(tag.equals("更换")){
                    // Change mode: drops the picked user and returns the screen to an empty search
                    // field with the keyboard open.
                    llSearchResult.setVisibility(View.GONE);
                    infoBean = null;
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                    etSearch.setText("");
                    tvSearch.setTag("搜索");
                    tvSearch.setText("搜索");
                    showKeyboard(etSearch);
                }
                break;
            case R.id.tv_transfer:
                hideKeyboard(etTransferNum);
                // A transfer without a searched user is refused before any dialog opens.
                if(infoBean == null){
                    Toast.makeText(getApplicationContext(), "请选择用户", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When Util.isFastClick reports true, the tap is ignored and no second dialog
                // appears.
                if(Util.isFastClick()) break;
                MessageDialog.show(this, "是否确定转账", null,
                        "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
                    transfer();
                    baseDialog.doDismiss();
                    return true;});
                break;
        }
    }

}
