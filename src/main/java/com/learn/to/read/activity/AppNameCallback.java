/*
 * Shared, stateless ValueCallback exposed through INSTANCE; it receives a JavaScript result string
 * and discards it.
 */
package com.learn.to.read.activity;

import android.webkit.ValueCallback;

final class AppNameCallback implements ValueCallback<String> {
  public static final AppNameCallback INSTANCE = new AppNameCallback();

  AppNameCallback() {
  }

  @Override
  public final void onReceiveValue(String str) {
  }
}
