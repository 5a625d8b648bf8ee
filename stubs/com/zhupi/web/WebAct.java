// Stand-in for the zhupi web library: a screen with a back button, the page title and a WebView showing the WebExtra's address.
package com.zhupi.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebAct extends Activity {

    private static final String EXTRA = "web_extra";

    private WebView webView;

    public static void start(Context context, WebExtra extra) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra(EXTRA, extra);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebExtra extra = (WebExtra) getIntent().getSerializableExtra(EXTRA);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
        final TextView title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (extra.getBackgroundColorRes() != 0) {
            root.setBackgroundColor(getResources().getColor(extra.getBackgroundColorRes(), getTheme()));
        }
        if (extra.getTitleColorRes() != 0) {
            title.setTextColor(getResources().getColor(extra.getTitleColorRes(), getTheme()));
        }
        if (extra.getBackImgRes() != 0) {
            back.setImageResource(extra.getBackImgRes());
        }
        if (extra.isStateShowBlack()) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        webView.loadUrl(extra.getUrl());
    }

    /** Back goes back in the page history first, then leaves. */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
