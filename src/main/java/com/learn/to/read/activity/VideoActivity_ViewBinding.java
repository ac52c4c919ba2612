/*
 * Binds VideoActivity's top bar, list and banner by id, each cast to its field's type. No
 * listeners are attached here, and unbind clears nothing.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoActivity_ViewBinding implements Unbinder {
  public VideoActivity_ViewBinding(VideoActivity target, View view){
    target.topBar= Utils.findRequiredViewAsType(view,R.id.topbar,"field 'topBar'",QMUITopBarLayout.class);
    target.list1= Utils.findRequiredViewAsType(view,R.id.list1,"field 'list1'",RecyclerView.class);
    target.bannerView= Utils.findRequiredViewAsType(view,R.id.bannerView,"field 'bannerView'",FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
