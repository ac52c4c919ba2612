/*
 * Binds SimplePlayer's top bar, video player and banner container by id, each cast to its field's
 * type. It attaches no listeners, and unbind clears nothing.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
  public SimplePlayer_ViewBinding(SimplePlayer target, View view){
    target.topBar= Utils.findRequiredViewAsType(view,R.id.topbar,"field 'topBar'",QMUITopBarLayout.class);
    target.videoPlayer=Utils.findRequiredViewAsType(view,R.id.video_player,"field 'videoPlayer'",NiceVideoPlayer.class);
    target.bannerView= Utils.findRequiredViewAsType(view,R.id.bannerView,"field 'bannerView'",ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
