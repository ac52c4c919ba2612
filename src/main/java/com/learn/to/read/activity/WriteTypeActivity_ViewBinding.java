/*
 * Binds the eight views WriteTypeActivity uses by id and casts each to its field's type: the back
 * button, the timer, the target text, the two counts, the input, the commit button and the banner.
 * The activity sets its own listeners in initView rather than here, and unbind clears nothing.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;

public class WriteTypeActivity_ViewBinding implements Unbinder {
  public WriteTypeActivity_ViewBinding(WriteTypeActivity target, View view){
    target.back= Utils.findRequiredViewAsType(view,R.id.back,"field 'back'",ImageView.class);
    target.tv_time= Utils.findRequiredViewAsType(view,R.id.time,"field 'tv_time'",TextView.class);
    target.tv_content= Utils.findRequiredViewAsType(view,R.id.content,"field 'tv_content'",TextView.class);
    target.count_word= Utils.findRequiredViewAsType(view,R.id.count_word,"field 'count_word'",TextView.class);
    target.edittext= Utils.findRequiredViewAsType(view,R.id.edittext,"field 'edittext'",EditText.class);
    target.count_finish= Utils.findRequiredViewAsType(view,R.id.count_finish,"field 'count_finish'",TextView.class);
    target.commit= Utils.findRequiredViewAsType(view,R.id.commit,"field 'commit'",TextView.class);
    target.bannerView= Utils.findRequiredViewAsType(view,R.id.bannerView,"field 'bannerView'",FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
