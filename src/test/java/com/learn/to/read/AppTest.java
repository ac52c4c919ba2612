/*
 * Base class for Robolectric tests that run with native graphics. Before each test it deletes the
 * app's database file and resets AdConfig's switches, counters and slot ids and
 * BaseAdActivity.pendingAdClassName, because static state outlives a test in the same JVM. After
 * each test it destroys every screen that launch created. Its helpers drive the main looper,
 * collect visible texts, find views by text, follow started intents, simulate rotation and save
 * screenshots.
 */
package com.learn.to.read;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.to.read.ad.AdConfig;
import com.learn.to.read.ad.BaseAdActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the host part of a device (the app's data folder), ads off unless a test
 * turns them on, and helpers to wait, find views by text and save screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * This list is static and shared by every test in the class loader; launch fills it and
     * destroyDevice-style cleanup in destroyScreens empties it after each test.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUpDevice() {
        // The app's databases folder on the host: it is created if missing, and data.db is deleted
        // so every test starts without a database file.
        File data = new File("/data/data/com.learn.to.read/databases");
        data.mkdirs();
        new File(data, "data.db").delete();
        AdConfig.adsDisabled = true;
        AdConfig.setAppId("YOUR_APP_ID");
        AdConfig.setFeedSlotId("YOUR_FEED_SLOT_ID");
        AdConfig.setFullScreenSlotId("YOUR_FULL_SCREEN_SLOT_ID");
        AdConfig.setExpressFullScreenSlotId("YOUR_EXPRESS_FULL_SCREEN_SLOT_ID");
        AdConfig.setBannerSlotId("YOUR_BANNER_SLOT_ID");
        BaseAdActivity.pendingAdClassName = null;
        AdConfig.adMode = 0;
        AdConfig.videoCounter = 0;
        AdConfig.expressCounter = 0;
    }

    /** Runs the main looper, with its delayed tasks, until the condition holds (work may be on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds of real time. Each round advances the looper clock 100 ms,
        // running any delayed tasks that fall due, then sleeps 20 ms so other threads can
        // progress. For example, a condition that becomes true after 350 ms of looper time holds
        // after the fourth round.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list as a user does. */
    protected static void tap(RecyclerView list, int position) {
        // The row must already be laid out; an unbound position gives a null holder and a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The visible texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The visible texts under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The text of a QMUIQQFaceView, and of each tab in a QMUIBasicTabSegment, is read through
        // their own getters, on top of any texts found among their children.
        if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            out.add(((QMUIQQFaceView) view).getText().toString());
        }
        if (view instanceof QMUIBasicTabSegment) {
            for (int i = 0; i < ((QMUIBasicTabSegment) view).getTabCount(); i++) out.add(((QMUIBasicTabSegment) view).getTab(i).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first visible view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        // Searches depth first, parent before children. Only the matched view's own visibility is
        // checked, and contentEquals compares characters only, ignoring any spans.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the screen's name and visible texts and saves it as target/screens/NAME.png. */
    protected static void screen(String name, View root) throws Exception {
        System.out.println("== " + name + ": " + texts(root));
        // The root must be laid out, because a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is relative to the working directory the tests run in.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Creates and resumes a screen; it is destroyed after the test, as its EventBus registration must end. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass changes the given intent's component to type, so the class launched is always
        // type, while extras such as those that next passes along are kept.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        // The controller is recorded so destroyScreens can end it; setup then creates, starts and
        // resumes the screen and makes it visible.
        launched.add(controller);
        return controller.setup().get();
    }

    /** Turns the device to the orientation that the screen asks for, as the system does, and lays it out. */
    protected static void turn(Activity activity) {
        // Only SCREEN_ORIENTATION_LANDSCAPE turns the device to landscape; any other request, such
        // as unspecified or sensorLandscape, turns it to portrait. Only a screen made by launch
        // receives the configuration change.
        RuntimeEnvironment.setQualifiers(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        for (ActivityController<?> controller : launched) if (controller.get() == activity) controller.configurationChange();
        idle();
    }

    @After
    public void destroyScreens() {
        // Screens are ended in launch order, and the list is then cleared so the next test starts
        // empty.
        for (ActivityController<?> controller : launched) controller.pause().stop().destroy();
        launched.clear();
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes one intent off the list of started intents. With none started, getComponent throws
        // NullPointerException, and a screen of another class fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static void screen(Activity activity) throws Exception {
        // Names the saved picture after the screen's class, e.g. MainActivity.png.
        screen(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }
}
