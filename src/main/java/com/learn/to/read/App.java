/*
 * Application subclass that stores a static reference to itself in onCreate, initialises several
 * libraries at process start, and lazily builds two typefaces from bundled font assets. Other code
 * reaches its shared methods through getContext(), which returns null until onCreate has run.
 */
package com.learn.to.read;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;

import com.learn.to.read.ad.AdConfig;
import com.learn.to.read.util.HttpInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;
import androidx.multidex.MultiDex;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;
    private Typeface poetryFont;
    private Typeface titleFont;

    public static App getContext() {
        return instance;
    }

    /**
     * 复制文本到剪切板
     */
    public void copyToClipboard(String text) {
        // Replaces whatever is on the system clipboard; the first argument of newPlainText is only
        // a label, and the copied content is the text parameter.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("com.learn.to.read", text);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, right after the base context is attached and before
        // code in secondary dex files is loaded.
        MultiDex.install(this);
    }

    public Typeface getPoetryFont() {
        if (poetryFont == null) {
            poetryFont = Typeface.createFromAsset(getAssets(), "font/poetry_font.ttf");
            // The bold variant replaces the plain face in the cache, so every caller receives the
            // bold one.
            poetryFont = Typeface.create(poetryFont, Typeface.BOLD);
        }
        return poetryFont;
    }

    public Typeface getTitleFont() {
        if (titleFont == null) {
            titleFont = Typeface.createFromAsset(getAssets(), "font/title_font.ttf");
        }
        return titleFont;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so code that those calls run can already use
        // getContext().
        instance = this;

        XXPermissions.setDebugMode(true);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initHttp(this);
        LitePal.initialize(this);
        // Passes the key from AdConfig and the channel string resource; this is only the
        // pre-initialisation step of the analytics SDK.
        UMConfigure.preInit(this, AdConfig.appKey, getString(R.string.channel));

    }
}
