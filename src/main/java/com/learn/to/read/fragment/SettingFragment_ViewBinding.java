/*
 * Assigns the top bar view to SettingFragment.topBar and attaches debounced click listeners to the
 * feedback, policy and layoutPrivacy views, each forwarding the clicked view to viewClick, which
 * switches on its id.
 */
package com.learn.to.read.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        // Throws if the layout has no topbar view of type QMUITopBarLayout, so once binding
        // succeeds topBar is not null.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // findRequiredView also throws when the id is absent, so all three rows must exist in the
        // bound layout.
        Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
