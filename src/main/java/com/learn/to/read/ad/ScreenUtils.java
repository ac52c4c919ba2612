/*
 * Reads the display metrics from the context's resources on every call and caches nothing, so each
 * value matches the resources at that moment. Width in dp is width in pixels divided by density,
 * e.g. 1080 px at density 2.75 gives about 392.7 dp.
 */
package com.learn.to.read.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density-independent pixels, for sizing ads.
 */
public class ScreenUtils {

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidthPx(context));
    }
}
