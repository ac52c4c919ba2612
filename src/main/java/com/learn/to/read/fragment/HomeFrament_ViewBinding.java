package com.learn.to.read.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.learn.to.read.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {

    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tab = c_2.c(source, R.id.tab, "field 'tab'", RecyclerView.class);
        target.list1 = c_2.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = c_2.c(source, R.id.list2, "field 'list2'", RecyclerView.class);

        // All three buttons share one handler, which tells them apart by view ID.
        c_2.b(source, R.id.more1, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        c_2.b(source, R.id.more2, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        c_2.b(source, R.id.iv_npc, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

}
