package galmeren.com.haiLive.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import galmeren.com.haiLive.constant.Constants;

/**
 * In-app browser for the H5 pages and banner links: loads the extra "url" under the extra "title";
 * the app's own pages reach the stored login through the JsJavaBridgeBizz bridge.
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
        // Links under the app's own H5 root open inside this screen; other links open in an outside
        // browser, so only the app's own pages reach the bridge.
        actWebWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(Constants.ROOT_H5)) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith(Constants.ROOT_H5)) {
            actWebWv.addJavascriptInterface(new JsJavaBridgeBizz(this, actWebWv), "android");
        }
        actWebWv.loadUrl(url);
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
