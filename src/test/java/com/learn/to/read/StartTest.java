package com.learn.to.read;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.learn.to.read.activity.LauncherActivity;
import com.learn.to.read.activity.StartActivity;
import com.learn.to.read.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import adconfig.AdConfigServer;

/**
 * The start as a user makes it, which is also the README's start command: consent dialog, config
 * fetched from the ad-config stand-in, splash ad skipped, main screen with its four tabs.
 */
public class StartTest extends AppTest {

    @Test
    public void startAgreeFetchConfigSkipSplashReachMain() throws Exception {
        HttpServer server = AdConfigServer.start(0, new File(AdConfigServer.DEFAULT_CONFIGS));
        try {
            System.setProperty("rxhttp.domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AdConfig.adsDisabled = false;
            StartActivity start = launch(StartActivity.class, new Intent());
            AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            screen("StartActivity-consent", consent.getWindow().getDecorView());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            LauncherActivity launcher = next(start, LauncherActivity.class);
            waitFor(() -> withText(launcher.getWindow().getDecorView(), "跳过") != null);
            screen(launcher);
            withText(launcher.getWindow().getDecorView(), "跳过").performClick();
            MainActivity main = next(launcher, MainActivity.class);
            idle();
            screen(main);
            assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "图文故事", "启蒙故事", "个人中心")));
        } finally {
            server.stop(0);
        }
    }
}
