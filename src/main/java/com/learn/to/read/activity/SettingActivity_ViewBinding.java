/*
 * Binds SettingActivity's views. It looks up the top bar and banner by id, casting each to its
 * field's type, and gives each of the three rows a click listener that forwards to viewClick. The
 * findRequired lookups throw when an id is missing from the inflated layout.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(SettingActivity target,View view){
    target.topBar= Utils.findRequiredViewAsType(view,R.id.topbar,"field 'topBar'",QMUITopBarLayout.class);
    target.bannerView= Utils.findRequiredViewAsType(view,R.id.bannerView,"field 'bannerView'",FrameLayout.class);
    // DebouncingOnClickListener drops a tap that lands before the previous one has been handled,
    // so a quick double tap opens one screen rather than two.
    Utils.findRequiredView(view,R.id.feedback,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
    Utils.findRequiredView(view,R.id.layoutPrivacy,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
    Utils.findRequiredView(view,R.id.policy,"method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
  }

  /**
   * unbind clears nothing, so fields and listeners stay attached after it is called.
   */
  @Override
  public void unbind() {
  }
}
