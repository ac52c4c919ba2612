/*
 * Fills ShareFragment2's two list fields from the inflated layout; findRequiredViewAsType throws
 * if an id is missing or is not a RecyclerView, and the empty unbind leaves both references set.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;

public class ShareFragment2_ViewBinding implements Unbinder {
  public ShareFragment2_ViewBinding(ShareFragment2 target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
