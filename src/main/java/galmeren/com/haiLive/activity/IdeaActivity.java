/*
 * Lets the user type feedback, shows a live character count, and posts the text to the server's
 * feedback endpoint. On send, the field's text goes into a map under "content"; when OkHttpUtil
 * calls back, a thank-you toast is shown and the screen closes.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Maps;

import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

//发表意见
public class IdeaActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_idea_send_tv)
    TextView actIdeaSendTv;
    @BindView(R.id.act_idea_et)
    EditText actIdeaEt;
    @BindView(R.id.act_idea_size_tv)
    TextView actIdeaSizeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        ButterKnife.bind(this);
        initTitle(titleTv, "意见反馈");
        // Must follow ButterKnife.bind, since initView uses actIdeaEt and actIdeaSizeTv, which are
        // null until bound.
        initView();
    }

    private void initView() {
        actIdeaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length in chars after each change: typing "abc" shows 3. Java counts
                // UTF-16 units, so a character outside the basic plane counts as 2.
                actIdeaSizeTv.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.act_idea_send_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
           case R.id.act_idea_send_tv://确定发送
               Editable text = actIdeaEt.getText();
               Map<String,String> map = Maps.newHashMap();
               // The text is sent as typed, with no trimming or length check; an empty field sends
               // an empty string.
               map.put("content",text.toString());
               OkHttpUtil.post(Constants.path.feedback_add, map, result -> {
                   // Moves the toast and finish onto the main thread, whatever thread OkHttpUtil
                   // calls back on.
                   runOnUiThread(() -> {
                       Toast.makeText(IdeaActivity.this,"感谢您的反馈，我们会努力优化产品的！",Toast.LENGTH_LONG).show();
                       finish();
                   });
               });
               break;
        }
    }
}
