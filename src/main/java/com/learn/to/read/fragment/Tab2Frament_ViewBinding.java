/*
 * Assigns Tab2Frament's top bar, tab segment, pager and cover flow from the inflated layout, each
 * cast to its field's type. A missing id or wrong view type throws, and the description string
 * names the field in that error. unbind is empty, so the fragment keeps all four references
 * afterwards.
 */
package com.learn.to.read.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.learn.to.read.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class Tab2Frament_ViewBinding implements Unbinder {
  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.coverFlow = Utils.findRequiredViewAsType(source, R.id.vrclow, "field 'coverFlow'", RecyclerCoverFlow.class);
  }

  @Override
  public void unbind() {
  }
}
