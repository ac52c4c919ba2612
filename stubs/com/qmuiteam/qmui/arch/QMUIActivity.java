package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served here): an AppCompatActivity
 * whose Back press goes through the overridable doOnBackPressed(), registered with QMUI's default
 * skin manager (which tints the top bar's icons) while it is started.
 */
public abstract class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    @Override
    public final void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Default Back handling: leaves the screen.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
