package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam:arch, not served here). The
 * app only initialises it; swipe-back itself is not rebuilt.
 */
public final class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        // Only stored here, whereas QMUI's manager registers activity lifecycle callbacks to track
        // the activity stack.
        application = app;
    }
}
