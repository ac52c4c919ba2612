package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served here): an AppCompatActivity
 * whose Back press goes through the overridable doOnBackPressed().
 */
public abstract class QMUIActivity extends AppCompatActivity {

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
