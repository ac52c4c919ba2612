package com.learn.to.read.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * Binds the top bar and routes clicks on feedback, policy and layoutPrivacy to viewClick. The
     * IDs must match SettingFragment's annotations.
     */
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // All three items share one handler, which branches on view ID.
        c_2.b(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c_2.b(source, R.id.policy, "method 'viewClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c_2.b(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }

}
