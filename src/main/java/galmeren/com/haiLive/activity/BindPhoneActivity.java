/*
 * Binds a mobile number to the account in two steps: first request a verification code, then
 * submit the number together with the code. The click handler checks the input, builds a parameter
 * map and queues a NoHttp request through CallServer under an id, 10028 for the code and 10029 for
 * the binding. The shared httpListener routes each response by that id to a parse method. A
 * successful code request starts a 60-second countdown on the get-code view. A successful binding
 * saves the phone in AppConfig and closes the screen.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import galmeren.com.haiLive.request.BindPhoneRequest;
import galmeren.com.haiLive.request.GetVerifiedCodeRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.CheckUtil;
import galmeren.com.haiLive.utils.CountDownTimerUtils;
import galmeren.com.haiLive.utils.StringUtils;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhoneTv;
    @BindView(R.id.bind_phone_numb_et)
    EditText bindPhoneNumbEt;
    @BindView(R.id.bind_phone_verifcode_tv)
    TextView bindPhoneVerifcodeTv;
    @BindView(R.id.bind_phone_verifcode_et)
    EditText bindPhoneVerifcodeEt;
    @BindView(R.id.bind_phone_getcode_tv)
    TextView bindPhoneGetcodeTv;
    @BindView(R.id.act_bind_bind_tv)
    TextView actBindBindTv;
    /**
     * Request builders from BeanFactory; zhenGuoRequest turns a parameter map into a
     * Request<String>.
     */
    private GetVerifiedCodeRequest getVerifiedCodeRequest = BeanFactory.getBean(GetVerifiedCodeRequest.class);
    private BindPhoneRequest bindPhoneRequest = BeanFactory.getBean(BindPhoneRequest.class);
    /**
     * Both hold the values read at the last click; phone is read again in parseBindPhoneBack when
     * the number is saved.
     */
    private String code;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initTitle(titleTv, "绑定手机");
    }

    @OnClick({R.id.act_bind_bind_tv, R.id.back_iv, R.id.bind_phone_getcode_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.bind_phone_getcode_tv:
                // A request is sent only when CheckUtil.isMobile accepts the number; otherwise a
                // toast is the only effect.
                phone = bindPhoneNumbEt.getText().toString();
                if (CheckUtil.isMobile(phone)) {
                    getCode(phone);
                } else {
                    Toast.makeText(getApplicationContext(), "输入手机号不合理", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.act_bind_bind_tv:
                phone = bindPhoneNumbEt.getText().toString();
                code = bindPhoneVerifcodeEt.getText().toString();
                if (!CheckUtil.isMobile(phone)) {
                    Toast.makeText(getApplicationContext(), "输入手机号不合理", Toast.LENGTH_LONG).show();
                    return;
                }
                // The code check counts length only: "1234" passes, while "123" or "12345" stops
                // here with a toast.
                if (code.length() != 4) {
                    Toast.makeText(getApplicationContext(), "请输入四位数字验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                bindPhone(phone, code);
                break;
            default:
                break;
        }
    }

    /*
     * 获取验证码接口
     * @param mobile 手机号
     * */
    private void getCode(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        Request<String> request = getVerifiedCodeRequest.zhenGuoRequest(params);
        // 10028 must match the case label in httpListener, otherwise the response is ignored.
        CallServer.getRequestInstance().add(this, 10028, request, httpListener);

    }

    /*
     * 绑定手机号接口
     * @param mobile 手机号
     * */
    private void bindPhone(String mobile, String vcode) {
        // The server receives the keys "phone" and "sCode"; the reply comes back under id 10029.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("sCode", vcode);
        Request<String> request = bindPhoneRequest.zhenGuoRequest(params);
        CallServer.getRequestInstance().add(this, 10029, request, httpListener);

    }

    /**
     * A single listener serves both requests and is created when the activity object is built, so
     * it exists before any click.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            String result;
            switch (what) {
                case 10028:
                    result = response.get();
                    Logger.d("10028->response.get()->%s", result);
                    // A body is parsed only when it is non-empty and StringUtils.getJSONType does
                    // not report JSON_TYPE_ERROR; otherwise it is only logged.
                    if (!TextUtils.isEmpty(result) && StringUtils.getJSONType(result) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        parseGetCodeBack(result);
                    } else {
                        Logger.e("10028->返回为空or不为json数据，不处理->%s", result);
                    }
                    break;
                case 10029:
                    result = response.get();
                    Logger.d("10029->response.get()->%s", result);
                    if (!TextUtils.isEmpty(result) && StringUtils.getJSONType(result) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        parseBindPhoneBack(result);
                    } else {
                        Logger.e("10029->返回为空or不为json数据，不处理->%s", result);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };

    private void parseGetCodeBack(String data) {
        // fastjson maps the body onto ContentBean; isSuccess chooses between the success path and
        // showing geteMsg in a toast.
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        Logger.d("10028 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Toast.makeText(getApplicationContext(), "验证码已发送，请注意查收", Toast.LENGTH_LONG).show();
            // The arguments are 60000 ms in total with 1000 ms ticks, giving 60 ticks on
            // bindPhoneGetcodeTv.
            new CountDownTimerUtils(60000, 1000, bindPhoneGetcodeTv).start();
            Logger.d("10028 获取验证码请求成功");
        } else {
            Logger.d("10028 获取验证码请求失败 %s  %s", contentBean.geteCode(), contentBean.geteMsg());
            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    private void parseBindPhoneBack(String data) {
        ContentBean contentBean = JSON.parseObject(data, ContentBean.class);
        Logger.d("10029 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10029 绑定手机号请求成功");
            Toast.makeText(getApplicationContext(), "手机号绑定成功", Toast.LENGTH_LONG).show();
            // This saves the phone field as it was read at the last bind click, not the field's
            // current text.
            AppConfig.getInstance().putString("phone", phone);
            finish();
        } else {
            Logger.d("10029 绑定手机号请求失败 %s  %s", contentBean.geteCode(), contentBean.geteMsg());
            Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
