/*
 * Collects name, ID card number, and phone for identity verification, rejects the request if any
 * field is blank, and sends it through the shared NoHttp request queue. A reply that is empty or
 * not JSON is only logged. A parsed reply opens the success screen and stores verifly = 1, or
 * opens the failure screen and toasts the server message. The verification activity finishes in
 * both parsed cases.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.IdCardVerifiedRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.StringUtils;

public class VerifiedActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.verified_name_et)
    EditText verifiedNameEt;
    @BindView(R.id.verified_cardId_et)
    EditText verifiedCardIdEt;
    @BindView(R.id.verified_phone_number_et)
    EditText verifiedPhoneNumberEt;
    @BindView(R.id.act_ver_apply_tv)
    TextView actVerApplyTv;

    /**
     * 认证-姓名
     */
    private String userName;
    /**
     * 认证-身份证
     */
    private String idCard;
    /**
     * 认证-手机号
     */
    private String phoneNum;
    /**
     * Request builder taken from BeanFactory; it turns the parameter map into the NoHttp request
     * sent below.
     */
    private IdCardVerifiedRequest idCardVerifiedRequest = BeanFactory.getBean(IdCardVerifiedRequest.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        initTitle(titleTv,"实名认证");
    }

    @OnClick(R.id.act_ver_apply_tv)
    protected void onClick() {
        // Fields are trimmed, so whitespace-only input counts as empty in the check that follows.
        userName = verifiedNameEt.getText().toString().trim();
        idCard = verifiedCardIdEt.getText().toString().trim();
        phoneNum = verifiedPhoneNumberEt.getText().toString().trim();
        applyVerifid(userName,idCard,phoneNum);
    }

    private void applyVerifid(String userName, String idCard, String phoneNum) {
        // All three values are required; any single empty one stops the request with a toast.
        if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(idCard)||TextUtils.isEmpty(phoneNum)){
            Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The map keys are the server's parameter names for name, card number, and phone.
        Map<String, Object> requestParamters = new HashMap<>();
        requestParamters.put("idName",userName);
        requestParamters.put("idCard",idCard);
        requestParamters.put("phone",phoneNum);
        Request<String> regReq = idCardVerifiedRequest.zhenGuoRequest(requestParamters);
        // 10004 is the request id passed back as what; it also prefixes every log line for this
        // call.
        CallServer.getRequestInstance().add(this, 10004, regReq, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String regJson = response.get();
                Logger.d("10004->response.get()->%s",regJson);
                // Empty bodies and bodies that StringUtils classifies as non-JSON are logged and
                // dropped, with no message to the user.
                if(TextUtils.isEmpty(regJson)||(StringUtils.getJSONType(regJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR)) {
                    Logger.e("10004->regJson返回为空or不为json数据，不处理->%s",regJson);
                }else{
                    parseApplyBack(regJson);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                Logger.e("10004->请求失败");
                // Network or server failure only shows a retry toast; the entered fields stay as
                // they are.
                Toast.makeText(getApplicationContext(), "认证请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseApplyBack(String regJson) {
        // fastjson maps the reply onto ContentBean, whose success flag decides which screen opens.
        ContentBean contentBean = com.alibaba.fastjson.JSON.parseObject(regJson,ContentBean.class);
        Logger.d("10004->ContentBean->%s",contentBean.toString());
        if(contentBean!=null){
            if(contentBean.isSuccess()){
                Logger.d("10004->认证成功");
                // The success screen is opened first, then the verified flag 1 is saved, then this
                // screen closes.
                jumpToActivity(this,VerifiedSuccess.class);
                AppConfig.getInstance().putInt("verifly", 1);
                finish();
            }else{
                // On failure the failure screen opens and the server's message is also toasted
                // before this screen closes.
                jumpToActivity(this,VerifiedFailActivity.class);
                Logger.d("10004->认证失败->%s msg->%s",contentBean.geteCode(),contentBean.geteMsg());
                Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
