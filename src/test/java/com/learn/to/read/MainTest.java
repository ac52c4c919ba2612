/*
 * Drives the main activity through its four tabs under Robolectric and checks what each page shows
 * and which screen each tap starts. openMain launches MainActivity before every test and keeps its
 * view pager. page selects a tab through select, then finds the fragment whose class sits at that
 * index in PAGES, so PAGES must follow the pager's tab order. Each test taps a view and reads the
 * intent of the next started screen of the expected class to check the extras passed to it.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.to.read.activity.ArticleDetailActivity;
import com.learn.to.read.activity.FeedbackActivity;
import com.learn.to.read.activity.MoreActivity;
import com.learn.to.read.activity.PinyinActivity;
import com.learn.to.read.activity.PrivacyActivity;
import com.learn.to.read.activity.SimplePlayer;
import com.learn.to.read.activity.SpellingActivity;
import com.learn.to.read.activity.VideoActivity;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.entity.VideoModel;
import com.learn.to.read.fragment.HomeFrament;
import com.learn.to.read.fragment.ShareFragment4;
import com.learn.to.read.fragment.SettingFragment;
import com.learn.to.read.fragment.Tab2Frament;
import com.learn.to.read.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/**
 * The main screen, its four tabs and what each tab opens (ads off, so a tap opens at once).
 */
public class MainTest extends AppTest {
    /**
     * Fragment classes in tab order. page matches them by exact class, so a subclass would not be
     * found, and index i must be the class the pager shows at position i.
     */
    private static final Class<?>[] PAGES = {HomeFrament.class, Tab2Frament.class, Tab3Frament.class, SettingFragment.class};
    private MainActivity main;
    private QMUIViewPager pager;

    @Before
    public void openMain() {
        // A fresh activity per test, so the selected tab and any started screens don't carry over
        // from one test to the next.
        main = launch(MainActivity.class, new Intent());
        pager = main.viewPager;
    }

    /** Selects a tab as a tap does, once the last selection's animation has ended, and waits for its page. */
    private static void select(QMUITabSegment tabs, QMUIViewPager pages, int tab) {
        // Moves the main looper's clock one second ahead so the animation of any earlier selection
        // has run out before the next selectTab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.selectTab(tab);
        // Waits until the pager's current item reaches the tab, so callers can read that page's
        // view right after select returns.
        waitFor(() -> pages.getCurrentItem() == tab);
    }

    /** Selects a tab as a tap does and returns the view of its page. */
    private View page(int tab) {
        select(main.tabSegment, pager, tab);
        // Takes the first attached fragment whose class equals PAGES[tab]; get() throws if the
        // pager has not created that page yet.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == PAGES[tab]).findFirst().get().getView();
    }

    @Test
    public void fourTabsOverFourPages() {
        // Tab titles must appear in exactly this order in the segment.
        assertEquals(Arrays.asList("首页", "图文故事", "启蒙故事", "个人中心"), texts(main.tabSegment));
        // Walks from the last tab back to the first, so every select is a real switch away from
        // tab 0, the page current at launch; tab 0 is reached last, coming from tab 1.
        for (int tab = 3; tab >= 0; tab--) assertTrue(page(tab).isShown());
    }

    @Test
    public void homeTilesStoriesMoreAndVideo() {
        View home = page(0);
        // Four tiles. Taps on 0, 1 and 3 open PinyinActivity with a different paramsTitle each,
        // while tap 2 opens SpellingActivity instead.
        RecyclerView tiles = home.findViewById(R.id.tab);
        assertEquals(4, tiles.getAdapter().getItemCount());
        tap(tiles, 0);
        assertEquals("声　母", next(main, PinyinActivity.class).getIntent().getStringExtra("paramsTitle"));
        tap(tiles, 1);
        assertEquals("韵　母", next(main, PinyinActivity.class).getIntent().getStringExtra("paramsTitle"));
        tap(tiles, 2);
        next(main, SpellingActivity.class);
        tap(tiles, 3);
        assertEquals("汉字认读", next(main, PinyinActivity.class).getIntent().getStringExtra("paramsTitle"));
        RecyclerView grid = home.findViewById(R.id.list1);
        RecyclerView list = home.findViewById(R.id.list2);
        // The top grid holds 3 stories and the list below it 30.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(30, list.getAdapter().getItemCount());
        tap(grid, 1);
        // The second grid item opens the detail with type 1; the default 0 is what a missing extra
        // would read as, so the assertion fails if the extra is absent.
        assertEquals(1, next(main, ArticleDetailActivity.class).getIntent().getIntExtra("type", 0));
        tap(list, 0);
        next(main, ArticleDetailActivity.class);
        // Plain clicks are followed by idle before next, in the same order throughout the tests.
        home.findViewById(R.id.more1).performClick();
        idle();
        // more1 opens MoreActivity with type 1 and more2 with type 2, so the two buttons are told
        // apart only by that extra.
        assertEquals(1, next(main, MoreActivity.class).getIntent().getIntExtra("type", 0));
        home.findViewById(R.id.more2).performClick();
        idle();
        assertEquals(2, next(main, MoreActivity.class).getIntent().getIntExtra("type", 0));
        // The iv_npc image starts SimplePlayer with a fixed title.
        home.findViewById(R.id.iv_npc).performClick();
        idle();
        assertEquals("经典儿歌和经典古诗词", next(main, SimplePlayer.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void pictureStoriesCoverFlowAndFourTypes() {
        View stories = page(1);
        // The story tab holds a cover flow of 20 items, then a tab segment of four story types
        // over a nested pager.
        RecyclerView covers = stories.findViewById(R.id.vrclow);
        assertEquals(20, covers.getAdapter().getItemCount());
        tap(covers, 0);
        assertEquals("小象找朋友", ((DataModel) next(main, ArticleDetailActivity.class).getIntent()
                .getSerializableExtra("model")).getTitle());
        assertEquals(Arrays.asList("全部", "睡前", "益智", "民间"), texts(stories.findViewById(R.id.tabs)));
        QMUIViewPager types = stories.findViewById(R.id.pager);
        assertEquals(4, types.getAdapter().getCount());
        // The same select helper works here because it takes the segment and pager as arguments,
        // so it waits on the nested pager and not on the main one.
        select(stories.findViewById(R.id.tabs), types, 3);
        // The type pages are child fragments of the Tab2Frament instance, so the lookup goes
        // through its child fragment manager to reach the ShareFragment4 page.
        Fragment folk = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab2Frament).findFirst().get()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment4).findFirst().get();
        RecyclerView grid = folk.getView().findViewById(R.id.list2);
        assertEquals(30, grid.getAdapter().getItemCount());
        tap(grid, 0);
        // Only the first four characters of the description are compared, against the expected
        // type text.
        assertEquals("民间故事", ((DataModel) next(main, ArticleDetailActivity.class).getIntent()
                .getSerializableExtra("model")).getMiaoshu().substring(0, 4));
    }

    @Test
    public void storyVideosAndMoreVideos() {
        View videos = page(2);
        RecyclerView row = videos.findViewById(R.id.list1);
        // Tapping row item 1 and list item 0 each start SimplePlayer with that story's title.
        tap(row, 1);
        assertEquals("乌鸦喝水", next(main, SimplePlayer.class).getIntent().getStringExtra("title"));
        tap(videos.findViewById(R.id.list2), 0);
        assertEquals("孔融让梨", next(main, SimplePlayer.class).getIntent().getStringExtra("title"));
        videos.findViewById(R.id.more1).performClick();
        idle();
        // The screen opened by more1 starts players itself, so the following lookup is made on
        // more and not on main.
        VideoActivity more = next(main, VideoActivity.class);
        RecyclerView list = more.findViewById(R.id.list1);
        // The full video list holds 8 entries, and the first one passes the clip address as rawId.
        assertEquals(8, list.getAdapter().getItemCount());
        tap(list, 0);
        assertEquals(VideoModel.CLIP_URL, next(more, SimplePlayer.class).getIntent().getStringExtra("rawId"));
    }

    @Test
    public void personalCentreOpensFeedbackPrivacyAndAgreement() {
        View centre = page(3);
        centre.findViewById(R.id.feedback).performClick();
        idle();
        next(main, FeedbackActivity.class);
        centre.findViewById(R.id.layoutPrivacy).performClick();
        idle();
        // layoutPrivacy and policy both open PrivacyActivity and are told apart by type 0 and 1;
        // the default of -1 makes a missing extra fail both checks.
        assertEquals(0, next(main, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
        centre.findViewById(R.id.policy).performClick();
        idle();
        assertEquals(1, next(main, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
    }
}
