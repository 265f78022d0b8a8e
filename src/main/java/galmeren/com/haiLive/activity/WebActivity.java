package galmeren.com.haiLive.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bizz.JsJavaBridgeBizz;

/**
 * In-app browser for the H5 pages and banner links: loads the extra "url" under the extra "title";
 * pages reach the stored login through the JsJavaBridgeBizz bridge.
 */
public class WebActivity extends BaseActivity {

    WebView actWebWv;
    ImageView backIv;
    TextView titleTv;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        WebSettings settings = actWebWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        actWebWv.setWebViewClient(new WebViewClient());
        actWebWv.addJavascriptInterface(new JsJavaBridgeBizz(this, actWebWv), "android");
        actWebWv.loadUrl(getIntent().getStringExtra("url"));
    }

    void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        actWebWv.destroy();
        super.onDestroy();
    }
}
