package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Plain stand-in for the Pangle ad SDK's dislike list (an ad service not rebuilt here).
 */
public class TTDislikeListView extends ListView {
    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
