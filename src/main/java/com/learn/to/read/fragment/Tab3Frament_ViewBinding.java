/*
 * Binds Tab3Frament's top bar and two lists, then routes clicks on the more1 view to its onClick
 * method. DebouncingOnClickListener drops a click that arrives before the previous click's posted
 * reset has run, so a rapid double tap calls onClick once. Each lookup is required and throws if
 * its id is missing; unbind is empty, so the listener stays attached.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament_ViewBinding implements Unbinder {
  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
