/*
 * Binds the fragment's views by id: the constructor assigns topBar, tab, list1 and list2 directly
 * to the fragment's fields, then attaches click listeners to more1, more2 and iv_npc that all
 * forward the clicked view to HomeFrament.onClick.
 */
package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {

    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the string only names the field in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", RecyclerView.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);

        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls onClick once.
        Utils.findRequiredView(source, R.id.more1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.more2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.iv_npc, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
