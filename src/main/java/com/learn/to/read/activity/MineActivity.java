/*
 * Personal-center screen with a back button in the top bar, a feedback button that opens
 * FeedbackActivity, and a privacy button that opens PrivacyActivity in privacy-policy mode (type
 * 0). All views are looked up through findViewCached.
 */
package com.learn.to.read.activity;

import android.view.View;

import com.learn.to.read.R;
import com.learn.to.read.base.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class MineActivity extends BaseActivity {
  /**
   * Created on first use, mapping each view id to its looked-up view.
   */
  private HashMap viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_setting_ui;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("个人中心");
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.feedbackButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Starts FeedbackActivity with no extras.
        AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.privacyButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Type 0 makes PrivacyActivity load the privacy policy rather than the user agreement.
        PrivacyActivity.start(activity, 0);
      }
    });
  }

  /**
   * Caches findViewById by id. A null result is stored but still fails the view == null check, so
   * the lookup is repeated on the next call.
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
