/*
 * Drives the app's first start under Robolectric, with a loopback HTTP server answering the
 * launcher's config request. StartActivity's consent dialog leads to LauncherActivity, which
 * applies the fetched config to AdConfig's static fields and then either shows the splash with its
 * 跳过 button or finishes into MainActivity. The tests share process-wide state: the rxhttp.domain
 * system property points the next launch at a server, and AdConfig's statics hold the results. So
 * each test sets the property before launching and reads AdConfig once the launch settles. The
 * launchWith helpers wrap one launch against a given config and stop the server once the launcher
 * has reacted.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.learn.to.read.activity.LauncherActivity;
import com.learn.to.read.activity.StartActivity;
import com.learn.to.read.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import adconfig.AdConfigServer;

/**
 * The start as a user makes it, which is also the README's start command: consent dialog, config
 * fetched from the ad-config stand-in, splash ad skipped, main screen with its four tabs.
 */
public class StartTest extends AppTest {

    @Test
    public void startAgreeFetchConfigSkipSplashReachMain() throws Exception {
        // Port 0 takes a free loopback port, which is read back below to build the domain.
        HttpServer server = AdConfigServer.start(0, new File(AdConfigServer.DEFAULT_CONFIGS));
        try {
            System.setProperty("rxhttp.domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // adsDisabled is static, and other tests here leave it true, so it is reset to reach
            // the splash path.
            AdConfig.adsDisabled = false;
            StartActivity start = launch(StartActivity.class, new Intent());
            AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
            screen("StartActivity-consent", consent.getWindow().getDecorView());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            LauncherActivity launcher = next(start, LauncherActivity.class);
            // The splash arrives through callbacks posted to the main looper (SDK init, then ad
            // load), so it is polled for rather than expected right after the launcher starts.
            waitFor(() -> withText(launcher.getWindow().getDecorView(), "跳过") != null);
            screen(launcher);
            withText(launcher.getWindow().getDecorView(), "跳过").performClick();
            MainActivity main = next(launcher, MainActivity.class);
            idle();
            screen(main);
            assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "图文故事", "启蒙故事", "个人中心")));
            // Six seconds passes the splash's 5-second countdown; no further start proves the skip
            // cancelled it, so MainActivity is not opened twice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(shadowOf(launcher).getNextStartedActivity());
        } finally {
            // In finally so the port is freed even when an assertion fails; delay 0 stops it at
            // once.
            server.stop(0);
        }
    }

    private static LauncherActivity launchWith(String configs) throws Exception {
        File file = File.createTempFile("configs", ".json");
        Files.write(file.toPath(), configs.getBytes(StandardCharsets.UTF_8));
        HttpServer server = AdConfigServer.start(0, file);
        try {
            System.setProperty("rxhttp.domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            LauncherActivity launcher = launch(LauncherActivity.class, new Intent());
            // Either outcome means the config answer has been handled: with ads off the launcher
            // goes straight on, with ads on the splash shows. Only then is the server stopped.
            waitFor(() -> launcher.isFinishing() || withText(launcher.getWindow().getDecorView(), "跳过") != null);
            return launcher;
        } finally {
            server.stop(0);
        }
    }

    /** The config answered for the app id, with the given fields of obj (the channel is huawei). */
    private static LauncherActivity launchWith(int closeAd, int vacation, String obj) throws Exception {
        // For example launchWith(0, 2, "\"status\":\"1\"") serves
        // {"YOUR_APP_ID":{"code":200,"closeAd":0,"vacation":2,"obj":{"status":"1"}}}.
        return launchWith(String.format("{\"YOUR_APP_ID\":{\"code\":200,\"closeAd\":%d,\"vacation\":%d,\"obj\":{%s}}}", closeAd, vacation, obj));
    }

    /**
     * Comparing the four values as one list makes a failure show all of them at once.
     */
    private static void assertAds(boolean disabled, int mode, int video, int express) {
        assertEquals(Arrays.asList(disabled, mode, video, express),
                Arrays.asList(AdConfig.adsDisabled, AdConfig.adMode, AdConfig.videoCycleSize, AdConfig.expressCycleSize));
    }

    @Test
    public void statusZeroAndTheChannelsVersionOrCloseAdTurnAdsOff() throws Exception {
        // Status "0" finishes the launcher without a splash and disables ads; vacation 2 is then
        // not applied, leaving mode 0 with cycle sizes 10 and 8.
        assertTrue(launchWith(0, 2, "\"status\":\"0\",\"huawei\":\"1.4\"").isFinishing());
        assertAds(true, 0, 10, 8);
        // With status "1", closeAd 1 (here) and -1 (below) turn ads off, while closeAd 0 keeps
        // them on.
        launchWith(1, 0, "\"status\":\"1\",\"huawei\":\"2.0\"");
        assertTrue(AdConfig.adsDisabled);
        launchWith(0, 0, "\"status\":\"1\",\"huawei\":\"1.4\"");
        assertFalse(AdConfig.adsDisabled);
        launchWith(-1, 0, "\"status\":\"1\",\"huawei\":\"1.4\"");
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void vacationModesAndTheirOverrides() throws Exception {
        // Vacation 1 gives mode 1 with video and express cycles of 3, and the splash is still
        // shown.
        LauncherActivity launcher = launchWith(0, 1, "\"status\":\"1\"");
        assertAds(false, 1, 3, 3);
        assertTrue(withText(launcher.getWindow().getDecorView(), "跳过") != null);
        // A non-numeric channel value ("x") leaves vacation 2 in force: mode 2 with cycles of 1.
        launchWith(0, 2, "\"status\":\"1\",\"meizu\":\"x\"");
        assertAds(false, 2, 1, 1);
        // With vacation 0, meizu sets the video cycle and baidu the express cycle, here 5 and 7.
        launchWith(0, 0, "\"status\":\"1\",\"meizu\":\"5\",\"baidu\":\"7\"");
        assertAds(false, 0, 5, 7);
        // wandoujia forces mode 2, whose cycles of 1 replace meizu's 5.
        launchWith(0, 0, "\"status\":\"1\",\"meizu\":\"5\",\"wandoujia\":\"2\"");
        assertAds(false, 2, 1, 1);
    }

    @Test
    public void splashLeftAloneOpensMainAfterItsCountdown() throws Exception {
        LauncherActivity launcher = launchWith(0, 1, "\"status\":\"1\"");
        // The splash counts down 5 seconds: at 4 seconds nothing has started, and one more second
        // opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(launcher, MainActivity.class);
    }

    @Test
    public void channelConfigSetsTheSlotIdsAndAnUnknownKeyGoesOn() throws Exception {
        // Setting "1" first shows that the fetched config replaces the app id.
        AdConfig.setAppId("1");
        launchWith(new String(Files.readAllBytes(new File(AdConfigServer.DEFAULT_CONFIGS).toPath()), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("5001234", "887001", "946002", "946003", "946004"), Arrays.asList(AdConfig.getAppId(),
                AdConfig.getFeedSlotId(), AdConfig.getFullScreenSlotId(), AdConfig.getExpressFullScreenSlotId(), AdConfig.getBannerSlotId()));
        assertAds(false, 1, 4, 3);
        // With an empty config file the server answers code 404 for every key; the launch still
        // goes on, and adsDisabled keeps its false value.
        launchWith("{}");
        assertFalse(AdConfig.adsDisabled);
    }

    @Test
    public void threeFailedTriesThenTheLaunchGoesOn() throws Exception {
        // AtomicInteger because the handler runs on the server's thread while the test reads the
        // count.
        AtomicInteger tries = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            tries.incrementAndGet();
            // Length -1 sends the 500 with no body, so every try fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            System.setProperty("rxhttp.domain", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            LauncherActivity launcher = launch(LauncherActivity.class, new Intent());
            // The launcher finishes only after its last try, so the count checked next is final.
            waitFor(launcher::isFinishing);
            assertEquals(3, tries.get());
            next(launcher, MainActivity.class);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void declineClosesAndAgreementIsRemembered() {
        StartActivity start = launch(StartActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle lets the negative button's handling run before checking that StartActivity finished
        // without starting anything.
        idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        start = launch(StartActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(start, LauncherActivity.class);
        // Clears the recorded latest dialog, so the null below proves the third launch showed no
        // consent dialog after the earlier agreement.
        ShadowDialog.reset();
        start = launch(StartActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        next(start, LauncherActivity.class);
    }
}
