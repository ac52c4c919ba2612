/*
 * Assigns LauncherActivity's splash container from the inflated view by id. If the view is missing
 * or of another type, it throws an error naming the field. unbind releases nothing.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
    launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
