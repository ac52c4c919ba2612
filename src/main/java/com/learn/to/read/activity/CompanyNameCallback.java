/*
 * Shared, stateless receiver for a WebView script result; the returned string is ignored and
 * nothing is stored.
 */
package com.learn.to.read.activity;

import android.webkit.ValueCallback;

final class CompanyNameCallback implements ValueCallback<String> {
  public static final CompanyNameCallback INSTANCE = new CompanyNameCallback();

  CompanyNameCallback() {
  }

  @Override
  public final void onReceiveValue(String str) {
  }
}
