package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (org.litepal, not served here). The app only initialises it and keeps no
 * data through it.
 */
public final class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
