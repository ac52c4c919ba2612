/*
 * Assigns ShareFragment3's list1 and list2 from the inflated layout; each lookup throws if its id
 * is missing or is not a RecyclerView, and the empty unbind keeps both references.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;

public class ShareFragment3_ViewBinding implements Unbinder {
  public ShareFragment3_ViewBinding(ShareFragment3 target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
