/*
 * Shows a bundled HTML page in a WebView with JavaScript enabled: the user agreement when the type
 * extra is nonzero, and the privacy policy otherwise, each with a matching top-bar title. After
 * every page load, the company name and app name from string resources are passed into functions
 * defined by the page. Callers go through the static start method, which forwards to Companion and
 * puts the type into the intent.
 */
package com.learn.to.read.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.learn.to.read.R;
import com.learn.to.read.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
  public static final Companion COMPANION = new Companion();
  private HashMap viewCache;

  public static final class Companion {
    private Companion() {
    }

    /**
     * Does nothing for a null context. Otherwise it starts PrivacyActivity with the int extra
     * "type" set to i.
     */
    public final void start(Context context, int i) {
      if (context == null) {
        return;
      }
      AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", i)});
    }
  }

  public static final void start(Context context, int i) {
    COMPANION.start(context, i);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privacy;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void initView() {
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    // 0 selects the privacy policy; any other value, such as 1, selects the user agreement.
    int intExtra = getIntent().getIntExtra("type", 0);
    WebView webView = (WebView) findViewCached(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    // JavaScript must be on for evaluateJavascript to call the page's setCompany and textModify
    // functions.
    webSettings.setJavaScriptEnabled(true);
    // onPageFinished runs after each load. It wraps each resource string in single quotes as the
    // call's argument, and the results go to callbacks that ignore them.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((WebView) findViewCached(R.id.webView)).evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", CompanyNameCallback.INSTANCE);
        ((WebView) findViewCached(R.id.webView)).evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", AppNameCallback.INSTANCE);
      }
    });
    if (intExtra != 0) {
      ((WebView) findViewCached(R.id.webView)).loadUrl("file:///android_asset/user_agreement.html");
      ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("用户协议");
      return;
    }
    ((WebView) findViewCached(R.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("隐私政策");
  }

  /**
   * Same lookup cache as MineActivity: results are stored by id, and a null result is searched for
   * again on the next call.
   */
  public View findViewCached(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }
}
