/*
 * Shows a remote page in a WebView with JavaScript enabled, and links followed inside it open in
 * the same view. The progress dialog is shared by the activity and its WebViewClient. It is shown
 * before the first load and again for each followed link, then dismissed when a page finishes
 * loading. The toolbar's navigation icon behaves like the back button.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obderex.mylabs.R;

public class AboutUsActivity extends AppCompatActivity {
    private Toolbar toolbar;

    ProgressDialog pd;

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_home_black_24dp);
        WebView mWebView = (WebView) findViewById(R.id.webview);
        // JavaScript is switched on here, which is why the lint warning is suppressed on onCreate.
        mWebView.getSettings().setJavaScriptEnabled(true);
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait Loading...");
        // The dialog is shown before loadUrl so it covers the first load; onPageFinished dismisses
        // it.
        pd.show();

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.loadUrl("http://clinic.example/about-us/");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from outliving the activity.
        if (pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning true tells the WebView the link has been handled, so loading continues only
         * through the loadUrl call here and the page stays inside the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Load every link inside this WebView and show the progress dialog again

            view.loadUrl(url);
            // The isShowing check means redirects or quick repeated clicks never call show twice
            // on the same dialog.
            if (!pd.isShowing())
                pd.show();

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            System.out.println("on finish");
            if (pd.isShowing()) {
                pd.dismiss();
            }

        }
    }
}
