/*
 * Sets ShareFragment's list1 and list2 fields from the inflated layout, so that class needs both
 * RecyclerView fields; a missing id or wrong type throws, and the empty unbind clears nothing.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learn.to.read.R;

public class ShareFragment_ViewBinding implements Unbinder {
    public ShareFragment_ViewBinding(ShareFragment target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
