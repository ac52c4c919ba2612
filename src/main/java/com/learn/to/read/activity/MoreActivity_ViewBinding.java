/*
 * Assigns MoreActivity's top bar, list and banner container from the inflated view by id. Each
 * lookup throws an error naming the field when the view is missing or of another type. unbind
 * clears nothing, so the fields keep their views.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  public MoreActivity_ViewBinding(MoreActivity moreActivity, View view) {
    moreActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    moreActivity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    moreActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
